/*
 * Reads the boolean extra "justLogin" from the launch intent into PhoneLoginActivity.justLogin,
 * with false when the extra is absent.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PhoneLoginActivity substitute = (PhoneLoginActivity)target;
    substitute.justLogin = substitute.getIntent().getBooleanExtra("justLogin", false);
  }
}
