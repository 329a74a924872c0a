/*
 * Copies the "sid" string extra from the launching intent into LoginActivity.sid when ARouter
 * injects.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  public void inject(Object target) {
    LoginActivity substitute = (LoginActivity)target;
    substitute.sid = substitute.getIntent().getStringExtra("sid");
  }
}
