/*
 * Copies the phoneNum, authCode and sid intent extras into ResetPasswdActivity's public fields
 * when ARouter injects it; a missing extra leaves null.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class ResetPasswdActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ResetPasswdActivity substitute = (ResetPasswdActivity)target;
    substitute.phoneNum = substitute.getIntent().getStringExtra("phoneNum");
    substitute.authCode = substitute.getIntent().getStringExtra("authCode");
    substitute.sid = substitute.getIntent().getStringExtra("sid");
  }
}
