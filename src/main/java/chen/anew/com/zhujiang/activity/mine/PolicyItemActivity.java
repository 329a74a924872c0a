/*
 * Shows the detail rows of one policy in a list and, when the server allows it, offers an online
 * revisit through the options menu. If started with "url" and "param" extras, it posts those
 * params to that url and lists the risk columns it gets back. Otherwise it loads the policy by
 * contract number and may turn on the revisit item. A successful load of either kind makes a
 * points call, and a successful points call plays a one-shot animation. The revisit item fetches
 * the questions into resp and shows them in a dialog; confirming sends that same list back, so the
 * fetch must succeed first.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.OrderDetailAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.base.CustomAnimationDrawableNew;
import chen.anew.com.zhujiang.bean.GetPolicyFeedReq;
import chen.anew.com.zhujiang.bean.GetPolicyFeedbackResp;
import chen.anew.com.zhujiang.bean.OrderDetialColumn;
import chen.anew.com.zhujiang.bean.PolicyFeedbackReq;
import chen.anew.com.zhujiang.bean.ProlicyDetialReq;
import chen.anew.com.zhujiang.bean.ProlicyItemResp;
import chen.anew.com.zhujiang.bean.ProlicyItemRespRisk;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.BaseRespSuccess;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.AddPointUtil;
import chen.anew.com.zhujiang.utils.MyTips;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PolicyItemActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvShowDetailData)
    ListView lvShowDetailData;
    @BindView(R.id.query_imageview)
    ImageView queryImageview;

    /**
     * Contract number used by every request here. initViews replaces the initial "" with the
     * "contNo" extra, which is null if the caller did not pass one.
     */
    private String contNo = "";
    /**
     * Null until onCreateOptionsMenu has run, which is why the url-mode success path checks it
     * before removing the revisit item.
     */
    private Menu menu;
    /**
     * Becomes true only when the contract-number load reports that a revisit is allowed.
     * onCreateOptionsMenu reads it.
     */
    private boolean canRevisit;
    /**
     * Marks url mode. canRevisit is only set while this is false.
     */
    private boolean isSecond = false;
    /**
     * Reply from getFeedInfo. onlineReturnVisit sends its question list back, so it must be filled
     * before the revisit is confirmed.
     */
    private GetPolicyFeedbackResp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_policy_result;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.my_pilicy_item);
        contNo = getIntent().getStringExtra("contNo");

        // Url mode needs both extras. The param extra is cast to a String map, so the caller must
        // have put a serializable HashMap.
        if (getIntent().hasExtra("url") && getIntent().hasExtra("param")) {
            isSecond = true;
            getPolicyItem(getIntent().getStringExtra("url"), (HashMap<String, String>) getIntent().getSerializableExtra("param"));
        } else {
            getPolicyItem();
        }
    }

    /**
     * Copies every param entry into the inner request object, wraps it with fixed order-type and
     * platform-type values and the current token, and posts the JSON string to the url the caller
     * gave.
     */
    private void getPolicyItem(String url, HashMap<String, String> param) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        for (String key : param.keySet()) {
            jsonObject.put(key, param.get(key));
        }

        BaseReqWrapper baseReqWrapper = new BaseReqWrapper();
        baseReqWrapper.setToken(TokenMgr.getToken());

        JSONObject req = new JSONObject();
        req.put("orderType", "32");
        req.put("platType", "3");
        req.put("token", TokenMgr.getToken());
        req.put("requestObject", jsonObject);
        NetRequest.getInstance().addRequest(url, req.toJSONString(), new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object resultObj) {
                dismissProgressDialog();
                String result = String.valueOf(resultObj);
                // Parsed as a risk-level result; its risk column list fills the list view.
                ProlicyItemRespRisk resp = JSONObject.parseObject(result, ProlicyItemRespRisk.class);
                adapter(resp.getRiskColumnList());
                // This mode never shows the revisit item.
                if (menu != null) menu.removeItem(R.id.complete_iv);
                addPoint();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                MyTips.makeText(PolicyItemActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the policy by contract number and customer id with a fixed version string. The reply
     * carries the contract info and the column list.
     */
    private void getPolicyItem() {
        showProgressDialog();
        ProlicyDetialReq req = new ProlicyDetialReq();
        req.setContNo(contNo);
        req.setCustomerId(Common.customer_id);
        req.setVersion("20170802");
        NetRequest.getInstance().addRequest(RequestURL.GetPolicyInfoUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object resultObj) {
                dismissProgressDialog();
                String result = String.valueOf(resultObj);
                ProlicyItemResp resp = JSONObject.parseObject(result, ProlicyItemResp.class);
                // Only a canRevisit of "1" outside url mode turns the menu on.
                // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, so the
                // item gets inflated.
                if ("1".equals(resp.getContInfo().getCanRevisit()) && !isSecond) {
                    canRevisit = true;
                    invalidateOptionsMenu();
                }
                adapter(resp.getContColumnList());
                addPoint();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                MyTips.makeText(PolicyItemActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a new adapter on each call and replaces the list's adapter, so the list shows only
     * the newest columns.
     */
    private void adapter(List<OrderDetialColumn> contColumnList) {
        OrderDetailAdpter orderDetailAdapter = new OrderDetailAdpter(this);
        orderDetailAdapter.setUpdate(contColumnList);
        lvShowDetailData.setAdapter(orderDetailAdapter);
    }

    private void getPolicyValue() {
        final ProlicyDetialReq req = new ProlicyDetialReq();
        req.setCustomerId(Common.customer_id);
        req.setContNo(contNo);
        NetRequest.getInstance().addRequest(RequestURL.GetContValueByContNoUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object resultObj) {
                dismissProgressDialog();
                String result = String.valueOf(resultObj);
                org.json.JSONObject jsonObject = null;
                try {
                    jsonObject = new org.json.JSONObject(result);
                    jsonObject.getString("resultCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                MyTips.makeText(PolicyItemActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt after the policy info allows a revisit; the answer may come before the menu exists.
        this.menu = menu;
        if (canRevisit) getMenuInflater().inflate(R.menu.menu_online, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the revisit item is handled. Any other id returns false, so default handling still
        // applies.
        boolean returnResult = false;
        switch (item.getItemId()) {
            case R.id.complete_iv:
                getFeedInfo();
                returnResult = true;
                break;
        }
        return returnResult;
    }

    /**
     * Reports a query action for points. The animation runs only when that call succeeds.
     */
    private void addPoint() {
        AddPointUtil addPoint = new AddPointUtil();
        addPoint.addPoint(AddPointUtil.QUERY, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                showPoint(true);
            }

            @Override
            public void onFailed(int code, String message, Object result) {

            }
        });
    }

    /**
     * With true, shows the image running the login animation, wrapped so that when it finishes the
     * frames stop and the image is hidden again. With false, only hides the image.
     */
    private void showPoint(boolean isShow) {
        if (isShow) {
            queryImageview.setVisibility(View.VISIBLE);
            AnimationDrawable drawable;
            drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.login_animation);
            CustomAnimationDrawableNew cad = new CustomAnimationDrawableNew(drawable) {
                @Override
                public void onAnimationFinish() {
                    drawable.stop();
                    queryImageview.setVisibility(View.GONE);
                }
            };
            queryImageview.setBackgroundDrawable(cad);
            cad.start();
        } else {
            queryImageview.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for revisit info on this contract and stores the parsed reply in resp for
     * onlineReturnVisit.
     */
    public void getFeedInfo() {
        showProgressDialog();
        GetPolicyFeedReq req = new GetPolicyFeedReq();
        req.setContNo(contNo);

        NetRequest.getInstance().addRequest(RequestURL.queryRevisitInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                resp = JSONObject.parseObject(String.valueOf(result), GetPolicyFeedbackResp.class);
                // The dialog opens only when both the result code and canRevisit are "1". Any
                // other result code shows the server's message, and any other canRevisit shows a
                // fixed tip.
                if ("1".equals(resp.getResultCode())) {
                    if ("1".equals(resp.getCanRevisit())) {
                        String content = "";
                        int step = 0;
                        // Numbers the questions from 1 and puts a blank line after each. Two
                        // questions A and B give "1. A\n\n2. B\n\n".
                        for (GetPolicyFeedbackResp.RevisitDetailListBean bean : resp.getRevisitDetailList()) {
                            step++;
                            content = content + step + ". " + bean.getContent() + "\n\n";
                        }
                        showTipKnow(content);
                    } else {
                        MyTips.makeText(PolicyItemActivity.this, "不能回访", Toast.LENGTH_SHORT);
                        MyTips.show();
                    }
                } else {
                    MyTips.makeText(PolicyItemActivity.this, resp.getResultMessage(), Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(PolicyItemActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    /**
     * Puts the numbered questions in a scrollable text view inside a dialog. The close image only
     * dismisses the dialog; the confirm button dismisses it and starts the revisit.
     */
    private void showTipKnow(String result) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.prolicy_popup,
                findViewById(R.id.tip_linear));
        TextView content_tv = layout.findViewById(R.id.content_tv);
        content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        content_tv.setText(result);
        Button konw_btn = layout.findViewById(R.id.konw_btn);
        konw_btn.setText(getResources().getString(R.string.next_confirm));
        View cancel = layout.findViewById(R.id.imageView2);

        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(layout, true).show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        konw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                onlineReturnVisit();
            }
        });
        materialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    //开始回访
    private void onlineReturnVisit() {
        showProgressDialog();
        // Uses the device's local clock; HH is 24-hour, so 2:05 pm is written as 14:05:00.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String currentTime = formatter.format(curDate);
        PolicyFeedbackReq req = new PolicyFeedbackReq();
        req.setContNo(contNo);
        req.setRevisitDate(currentTime);
        // Sends the question list that getFeedInfo stored in resp.
        req.setRevisitResult("1");
        req.setRevisitDetailList(resp.getRevisitDetailList());
        NetRequest.getInstance().addRequest(RequestURL.doRevisit, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // Shows the server's message whatever its result code.
                BaseRespSuccess respSuccess = JSONObject.parseObject(String.valueOf(result), BaseRespSuccess.class);
                MyTips.makeText(PolicyItemActivity.this, respSuccess.getResultMessage(), Toast.LENGTH_SHORT);
                MyTips.show();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(PolicyItemActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }
}
