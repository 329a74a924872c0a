/*
 * Shows the list of promotional activities fetched from the server and sends a tap on an entry to
 * the matching screen. onCreate shows a progress dialog and posts one request for every activity.
 * On success, the nested groups in the response are flattened into a single list. That list feeds
 * ShowActivityAdpter and is also read by the item-click handler. Taps first check the entry's
 * status, then dispatch on its activity_url keyword, sending logged-out users (Common.userInfo
 * null) to LoginActivity; any other URL opens through Router. On failure the dialog is closed and
 * the server message is shown as a tip.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.adpter.ShowActivityAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetActivityReq;
import chen.anew.com.zhujiang.bean.GetActivityResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.rsa.RSAUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so ARouter navigation elsewhere can open this screen.
 */
@Route(path = "/mine/activity")
public class OnlineActivityActivity extends BaseActivity {

    @BindView(R.id.lvShowActivities)
    ListView lvShowActivities;
    @BindView(R.id.tv_title)
    TextView tvTitle;



    @Override
    protected void initViews() {
        tvTitle.setText("活动专区");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both callbacks below dismiss this dialog, so it stays up only while the request is
        // pending.
        showProgressDialog();
        // All paging values are strings: page "0", size "1000", queryAll "true". No further page
        // is requested here, so only what this one response carries is listed.
        final GetActivityReq.PageParamsBean pageParamsBean = new GetActivityReq.PageParamsBean();
        pageParamsBean.setCurrentPage("0");
        pageParamsBean.setPageSize("1000");
        pageParamsBean.setQueryAll("true");
        GetActivityReq getActivityReq = new GetActivityReq();
        getActivityReq.setPageParams(pageParamsBean);
        NetRequest.getInstance().addRequest(RequestURL.GetAppActivityListUrl, getActivityReq, new ResultListener() {
            @Override
            public void onSuccess(int action, String message, Object data) {
                dismissProgressDialog();
                // The payload is turned into a string with String.valueOf and parsed by fastjson
                // into the response bean.
                GetActivityResp getActivityResp = JSONObject.parseObject(String.valueOf(data), GetActivityResp.class);
                final List<GetActivityResp.ActivityBean> activityBeens = getActivityResp.getActivity();
                // Final because the click listener below captures it and indexes into it by row
                // position.
                final List<GetActivityResp.ActivityBean.ActivityListBean> activityListBeanList = new ArrayList<>();
                // Groups are flattened in order; for example, groups holding 3 and 2 entries give
                // 5 rows, with the second group's first entry at position 3.
                for (GetActivityResp.ActivityBean activityBean : activityBeens) {
                    activityListBeanList.addAll(activityBean.getActivity_List());
                }
                ShowActivityAdpter showActivityAdpter = new ShowActivityAdpter(OnlineActivityActivity.this);
                showActivityAdpter.setUpdate(activityListBeanList);
                lvShowActivities.setAdapter(showActivityAdpter);
                lvShowActivities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i is used directly as an index into the flattened list that was
                        // handed to the adapter.
                        if (activityListBeanList.get(i) != null) {
                            try {
                                // Only status "1" or "0" opens an entry; any other value,
                                // including null, shows a short tip and returns.
                                if (!"1".equals(activityListBeanList.get(i).getStatus()) && !"0".equals(activityListBeanList.get(i).getStatus())) {
                                    MyTips.makeText(OnlineActivityActivity.this, "活动已过期", Toast.LENGTH_SHORT);
                                    MyTips.show();
                                    return;
                                }
                                String url = activityListBeanList.get(i).getActivity_url();
                                Log.d("活动URL: ", "onItemClick: " + url);
                                // Fixed keywords map to in-app screens, and every keyword branch
                                // sends a logged-out user to LoginActivity instead.
                                if ("idAuth".equals(url)) {
                                    //实名认证或显示实名认证信息
                                    if (Common.userInfo == null) {
                                        startActivity(new Intent(OnlineActivityActivity.this, LoginActivity.class));
                                    } else {
                                        // Verified users see the result page with their real name
                                        // and ID number passed as extras; others go to the
                                        // verification form.
                                        if (Common.isRealNameAuth()) {
                                            ARouter.getInstance().build("/realname/success").withString("name", Common.userInfo.getRealName()).withString("id", Common.userInfo.getIdNo()).navigation();
                                        } else {
                                            ARouter.getInstance().build("/realname/auth").navigation();
                                        }
                                    }
                                } else if ("sign".equals(url) || "appsign".equals(url)) {
                                    //签到
                                    if (Common.userInfo == null) {
                                        startActivity(new Intent(OnlineActivityActivity.this, LoginActivity.class));
                                    } else {
                                        ARouter.getInstance().build("/mine/sign").navigation();
                                    }
                                } else if ("policyQuery".equals(url)) {
                                    //保单查询
                                    if (Common.userInfo == null) {
                                        startActivity(new Intent(OnlineActivityActivity.this, LoginActivity.class));
                                    } else {
                                        ARouter.getInstance().build("/policy/query").navigation();
                                    }
                                } else if ("task".equals(url)) {
                                    //我的任务
                                    if (Common.userInfo == null) {
                                        startActivity(new Intent(OnlineActivityActivity.this, LoginActivity.class));
                                    } else {
                                        startActivity(new Intent(OnlineActivityActivity.this, MyTaskActivity.class));
                                    }
                                } else {
                                    //其他URL跳转
                                    if (url.contains("getUserInfo=true")) {
                                        url += "&type=android&customerId=";
                                        String encrypt = Common.encrypt();
                                        if (encrypt != null) {
                                            url += encrypt;
                                        }
                                    }
                                    // Every non-keyword URL is opened through Router with the same
                                    // fixed page title.
                                    RouterReqBuilder requestBuilder = new RouterReqBuilder();
                                    requestBuilder.path(url);
                                    requestBuilder.title("活动详情");
                                    Router.getInstance().to(OnlineActivityActivity.this, requestBuilder.build());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailed(int action, String message, Object date) {
                dismissProgressDialog();
                MyTips.makeText(OnlineActivityActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    /**
     * RSA-encodes Common.customer_id; returns null if encoding throws, after printing the
     * exception.
     */
    private String encrypt() {
        String result = null;
        try {
            result = RSAUtils.encode(Common.customer_id);
            Log.d("result", "encrypt: " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
