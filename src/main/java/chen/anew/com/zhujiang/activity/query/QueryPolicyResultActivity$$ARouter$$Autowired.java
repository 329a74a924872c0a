/*
 * When ARouter.inject is called on QueryPolicyResultActivity, this copies the "contNo",
 * "sessionId" and "verificationCode" string extras from the launching intent into the matching
 * public fields; any extra that is absent becomes null.
 */
package chen.anew.com.zhujiang.activity.query;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class QueryPolicyResultActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    QueryPolicyResultActivity substitute = (QueryPolicyResultActivity)target;
    substitute.contNo = substitute.getIntent().getStringExtra("contNo");
    substitute.sessionId = substitute.getIntent().getStringExtra("sessionId");
    substitute.verificationCode = substitute.getIntent().getStringExtra("verificationCode");
  }
}
