/*
 * Copies the launch intent's extras into the success activity's fields when ARouter injects it. A
 * missing string extra leaves its field null. A missing state gives 0, which that screen treats as
 * neither failed nor under review.
 */
package chen.anew.com.zhujiang.activity.realname;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class RealnameAuthenticationSuccessActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    RealnameAuthenticationSuccessActivity substitute = (RealnameAuthenticationSuccessActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.sid = substitute.getIntent().getStringExtra("sid");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.authCode = substitute.getIntent().getStringExtra("authCode");
    substitute.state = substitute.getIntent().getIntExtra("state", 0);
  }
}
