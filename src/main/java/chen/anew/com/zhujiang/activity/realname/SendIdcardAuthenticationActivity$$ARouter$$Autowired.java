/*
 * Copies four string extras from the activity's launching Intent into its public fields, reading
 * each under a key equal to the field's name; an absent extra leaves its field null.
 */
package chen.anew.com.zhujiang.activity.realname;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class SendIdcardAuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    SendIdcardAuthenticationActivity substitute = (SendIdcardAuthenticationActivity)target;
    substitute.IdNo = substitute.getIntent().getStringExtra("IdNo");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.validType = substitute.getIntent().getStringExtra("validType");
    substitute.endTime = substitute.getIntent().getStringExtra("endTime");
  }
}
