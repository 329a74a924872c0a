/*
 * Lets the customer fold other accounts into the current one. onCreate calls getAccountList, and
 * only when that succeeds does it fill the list through showAccountData and then call
 * mergeRecordList. mergeRecordList stores the merged-record response in resp and reveals the link
 * to it. Checkbox changes reach getSunId, which keeps subIds up to date. The merge button joins
 * those ids with commas and passes them to mergeAccount. A successful merge sends a local
 * "updateNum" broadcast and closes the screen.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.ShowAccountAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAccountListReq;
import chen.anew.com.zhujiang.bean.GetAccountListResp;
import chen.anew.com.zhujiang.bean.GetMergeListReq;
import chen.anew.com.zhujiang.bean.GetMergeListResp;
import chen.anew.com.zhujiang.bean.MergeAcccountReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.mInterface.OnSunIdListener;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/account_merge")
public class AccountMergeActivity extends BaseActivity implements OnSunIdListener {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.lvAccoutData) ListView lvAccoutData;
  @BindView(R.id.btnMerge) Button btnMerge;
  @BindView(R.id.llShowData) LinearLayout llShowData;

  /**
   * Ids checked in the account list, in the order they were checked. Unchecking removes the first
   * equal entry, and checking the same id twice keeps both copies.
   */
  private List<String> subIds = new ArrayList<>();
  /**
   * Stays null until mergeRecordList succeeds; mergeList passes it as is.
   */
  GetMergeListResp resp;
  @BindView(R.id.llListUrl) RelativeLayout llListUrl;

  @Override
  protected void initViews() {
    tvTitle.setText("账户合并");
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_account_merge;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The merged-record query is chained from this query's success callback, so a failed account
    // query also leaves the record link hidden.
    getAccountList();
  }

  /**
   * 查询账号列表
   */
  private void getAccountList() {
    showProgressDialog();

    GetAccountListReq req = new GetAccountListReq();
    req.setPassword("");
    req.setMobile("");
    req.setQueryType("");
    // Common.userInfo must already be set, because its id number is read without a check.
    req.setIdNo(Common.userInfo.getIdNo());
    req.setCustomerId(Common.customer_id);

    NetRequest.getInstance().addRequest(RequestURL.GetCustomerList, req, new ResultListener() {
      @Override public void onSuccess(int statusCode, String msg, Object data) {
        dismissProgressDialog();
        GetAccountListResp resp = JSONObject.parseObject(String.valueOf(data), GetAccountListResp.class);
        showAccountData(resp);

        mergeRecordList();
      }

      @Override public void onFailed(int statusCode, String msg, Object data) {
        dismissProgressDialog();
        MyTips.makeText(AccountMergeActivity.this, msg, Toast.LENGTH_SHORT);
        MyTips.show();
      }
    });
  }

  /**
   * 展示账户数据
   *
   * @param resp 数据源
   */
  private void showAccountData(GetAccountListResp resp) {

    // A new adapter is made on every call but attached only when there are customers. With none,
    // the list is hidden and the merge button disabled.
    ShowAccountAdpter showAccountAdapter = new ShowAccountAdpter(this);
    List<GetAccountListResp.CustomerListBean> customerList = resp.getCustomerList();
    if (customerList == null || customerList.size() == 0) {
      lvAccoutData.setVisibility(View.GONE);
      btnMerge.setEnabled(false);
    } else {
      showAccountAdapter.setUpdate(customerList);
      showAccountAdapter.setSubIdListener(this);
      lvAccoutData.setAdapter(showAccountAdapter);
      lvAccoutData.setVisibility(View.VISIBLE);
      btnMerge.setEnabled(true);
    }
  }

  @OnClick(R.id.btnMerge) public void onClick() {
    // Example: subIds ["A", "B"] builds "A,B,", and mergeAccount trims the trailing comma to
    // "A,B". With nothing checked, ids stays empty and only the toast appears.
    String ids = "";
    for (int i = 0; i < subIds.size(); i++) {
      ids += subIds.get(i) + ",";
    }

    if (TextUtils.isEmpty(ids)) {
      ToastUtil.showShort(this, "请选择合并账户");
    } else {
      mergeAccount(Common.customer_id, ids);
    }
  }

  @OnClick(R.id.tvMerge)
  public void mergeList(){
    // Opens the merged-records screen with the last loaded GetMergeListResp under "recordData".
    Intent intent = new Intent(this, MergeListActivity.class);
    intent.putExtra("recordData", resp);
    startActivity(intent);
  }

  /**
   * 合并账户
   *
   * @param subIds 要合并的
   * @param mainId 主id
   */
  private void mergeAccount(String mainId, String subIds) {
    // Strips only one trailing comma, matching the single separator that onClick appends after
    // each id.
    if (subIds.endsWith(",")) {
      subIds = subIds.substring(0, subIds.length() - 1);
    }

    showProgressDialog();

    MergeAcccountReq req = new MergeAcccountReq();
    req.setMainId(mainId);
    req.setSubIds(subIds);
    req.setMergeType("6");

    NetRequest.getInstance().addRequest(RequestURL.ExecuteMerge, req, new ResultListener() {
      @Override public void onSuccess(int statusCode, String msg, Object data) {
        dismissProgressDialog();

        MyTips.makeText(AccountMergeActivity.this, "合并成功", Toast.LENGTH_SHORT);
        MyTips.show();
        // The local broadcast reaches receivers in this process before the screen closes.
        LocalBroadcastManager.getInstance(AccountMergeActivity.this).sendBroadcast(new Intent("updateNum"));
        finish();
      }

      @Override public void onFailed(int statusCode, String msg, Object data) {
        dismissProgressDialog();

        MyTips.makeText(AccountMergeActivity.this, msg, Toast.LENGTH_SHORT);
        MyTips.show();
      }
    });
  }

  public void mergeRecordList() {
    // Asks for page 1 with up to 1000 records. queryAll is sent empty here, while the acceptance
    // query sends "false".
    GetMergeListReq.PageParamsBean pageParams = new GetMergeListReq.PageParamsBean();
    pageParams.setCurrentPage("1");
    pageParams.setPageSize("1000");
    pageParams.setQueryAll("");

    GetMergeListReq req = new GetMergeListReq();
    req.setCustomerId(Common.customer_id);
    req.setPageParams(pageParams);

    showProgressDialog();
    NetRequest.getInstance().addRequest(RequestURL.GetMergedUserList, req, new ResultListener() {
      @Override public void onSuccess(int statusCode, String msg, Object data) {
        dismissProgressDialog();
        resp = JSONObject.parseObject(String.valueOf(data), GetMergeListResp.class);
        // The record link appears only after this succeeds, when resp already holds the data that
        // mergeList passes on.
        llListUrl.setVisibility(View.VISIBLE);
      }

      @Override public void onFailed(int statusCode, String msg, Object data) {
        dismissProgressDialog();
        MyTips.makeText(AccountMergeActivity.this, msg, Toast.LENGTH_SHORT);
        MyTips.show();
      }
    });
  }

  /**
   * Called by ShowAccountAdpter on each checkbox change; empty ids are ignored in both directions.
   * Any check sets the button text to "合并", and an uncheck leaves the text as it is.
   */
  @Override public void getSunId(String subId, boolean isChecked) {
    if (isChecked) {
      if (!TextUtils.isEmpty(subId)) {
        subIds.add(subId);
        btnMerge.setText("合并");
      }
    } else {
      if (!TextUtils.isEmpty(subId)) {
        subIds.remove(subId);
      }
    }
  }
}
