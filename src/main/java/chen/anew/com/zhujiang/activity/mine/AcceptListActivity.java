/*
 * Lists the logged-in customer's online acceptance records. initViews attaches an empty
 * RecordDetailAdpter and immediately calls doQuery, which posts one request through NetRequest and
 * hands the returned list to the adapter. Both callbacks dismiss the progress dialog. A null,
 * empty or failed result shows the no-data image.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.RecordDetailAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetAccpetListReq;
import chen.anew.com.zhujiang.bean.GetAccpetListResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;

@Route(path = "/mine/accept_list")
public class AcceptListActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.lvShowRecordDetail) ListView lvShowRecordDetail;
  @BindView(R.id.no_data) ImageView noData;
  /**
   * These filters start as empty strings and are sent unchanged by doQuery.
   */
  private String contNo = "";
  private String beginDate = "";
  private String endDate = "";
  private RecordDetailAdpter recordDetailAdpter;

  @Override
  protected void initViews() {
    tvTitle.setText("在线受理查询");
    recordDetailAdpter = new RecordDetailAdpter(this);
    lvShowRecordDetail.setAdapter(recordDetailAdpter);

    doQuery();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_accept_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 查询在线受理记录
   */
  private void doQuery() {
    showProgressDialog();

    // Asks for page 1 with up to 999 records, so this request fetches nothing beyond the 999th.
    GetAccpetListReq.PageParamsBean params = new GetAccpetListReq.PageParamsBean();
    params.setQueryAll("false");
    params.setCurrentPage("1");
    params.setPageSize("999");

    GetAccpetListReq req = new GetAccpetListReq();
    req.setCustomerId(Common.customer_id);
    req.setContNo(contNo);
    req.setBeginDate(beginDate);
    req.setEndDate(endDate);
    req.setPageParams(params);

    NetRequest.getInstance().addRequest(RequestURL.GetAcceptList, req, new ResultListener() {
      @Override public void onSuccess(int statusCode, String msg, Object data) {
        dismissProgressDialog();
        // The payload is turned into a string and parsed with fastjson. The adapter gets the list
        // even when it is null, and the placeholder is then shown for a null or empty list.
        GetAccpetListResp resp = JSONObject.parseObject(String.valueOf(data), GetAccpetListResp.class);
        recordDetailAdpter.setUpdate(resp.getAcceptList());

        if (resp.getAcceptList() == null || resp.getAcceptList().size() == 0) {
          noData.setVisibility(View.VISIBLE);
        }
      }

      // On failure the server message is shown as a toast and the placeholder is revealed; the
      // list keeps whatever it already held.
      @Override public void onFailed(int statusCode, String msg, Object data) {
        dismissProgressDialog();
        MyTips.makeText(AcceptListActivity.this, msg, Toast.LENGTH_SHORT);
        MyTips.show();
        noData.setVisibility(View.VISIBLE);
      }
    });
  }
}
