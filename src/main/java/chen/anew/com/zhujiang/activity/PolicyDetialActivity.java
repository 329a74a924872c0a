/*
 * Shows one online acceptance record on the /policy/detial route. The record arrives as a
 * serializable AcceptListBean under the intent's "data" extra. Seven text views are looked up by
 * hand and filled from the bean's getters in a fixed order, and the page is then titled.
 */
package chen.anew.com.zhujiang.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAccpetListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/policy/detial")
public class PolicyDetialActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  protected TextView tv1;
  protected TextView tv2;
  protected TextView tv3;
  protected TextView tv4;
  protected TextView tv5;
  protected TextView tv6;
  protected TextView tv7;

  @Override
  protected void initViews() {
    // Callers must put the bean under "data"; its getters below are called without a null check.
    ARouter.getInstance().inject(this);
    GetAccpetListResp.AcceptListBean data =
        (GetAccpetListResp.AcceptListBean) getIntent().getSerializableExtra("data");
    // The seven text views are not bound by annotation, so this lookup must run before any setText
    // call.
    initView();
    tv1.setText(data.getContNo());
    tv2.setText(data.getEdorNo());
    tv3.setText(data.getAcceptType());
    tv4.setText(data.getChannel());
    tv5.setText(data.getApplyDate());
    tv6.setText(data.getStatus());
    tv7.setText(data.getWithdrawMoney());

    tvTitle.setText("受理详情");
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_policy_detial;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void initView() {
    tv1 = findViewById(R.id.tv1);
    tv2 = findViewById(R.id.tv2);
    tv3 = findViewById(R.id.tv3);
    tv4 = findViewById(R.id.tv4);
    tv5 = findViewById(R.id.tv5);
    tv6 = findViewById(R.id.tv6);
    tv7 = findViewById(R.id.tv7);
  }
}
