/*
 * 我的任务 screen: shows the state of four tasks (sign-in, real-name auth, policy query, login) and
 * routes taps on each one. Every onResume calls initData, which posts Common.customer_id to the
 * task-status endpoint. On success, updateView sets each row's icon, button label, color and
 * enabled state, then reveals llContent. onViewClicked checks for a customer id before navigating
 * and shows a login dialog otherwise. Auth taps go through jumpAuth, which asks
 * RealNameAuthenticationPresenter which auth page applies. The menu's complete_iv item shows the
 * reward rules in a custom dialog.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetTaskInfoResp;
import chen.anew.com.zhujiang.bean.GetTaskReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.presenter.RealNameAuthenticationPresenter;
import chen.anew.com.zhujiang.utils.MyTips;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.common.Response;

/**
 * 我的任务
 */

public class MyTaskActivity extends BaseActivity{

    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.ivAuth)
    ImageView ivAuth;
    @BindView(R.id.ivLogin)
    ImageView ivLogin;
    @BindView(R.id.ivQuery)
    ImageView ivQuery;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvQuery)
    TextView tvQuery;
    @BindView(R.id.day_item_card)
    View dayItemCard;

    private String TAG = MyTaskActivity.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("我的任务");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the rows reflect changes made on the sign, auth, login or
        // policy screens the user returns from.
        initData();
    }

    /**
     * 获取各状态
     */
    private void initData() {
        // Without a customer id nothing is requested, and llContent keeps the visibility the
        // layout gives it, because only updateView sets it to VISIBLE.
        if (Common.customer_id != null){
            showProgressDialog();
            GetTaskReq getTaskReq = new GetTaskReq();
            getTaskReq.setCustomerId(Common.customer_id);
            //请求网络
            NetRequest.getInstance().addRequest(RequestURL.getTaskListStatus, getTaskReq, new ResultListener() {
                @Override
                public void onSuccess(int code, String message, Object result) {
                    // The progress dialog is dismissed on both outcomes before anything else runs.
                    dismissProgressDialog();
                    // The raw result is turned into a string with String.valueOf and then parsed
                    // by fastjson into GetTaskInfoResp.
                    GetTaskInfoResp getTaskInfoResp = JSONObject.parseObject(String.valueOf(result), GetTaskInfoResp.class);
                    updateView(getTaskInfoResp);
                }
                @Override
                public void onFailed(int code, String message, Object result) {
                    // On failure the rows keep whatever state an earlier response left them in.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 更新item状态
     */
    private void updateView(GetTaskInfoResp getTaskInfoResp) {
        //签到状态:0未签到，1-已签到
        if ("0".equals(getTaskInfoResp.getSignStatus())){
            // Only "0" means not signed; null or any other value falls into the done branch. The
            // constant-first equals keeps a null status from throwing.
            ivSign.setVisibility(View.VISIBLE);
            tvSign.setEnabled(true);
        }else {
            // Done state: the icon is hidden and the button is disabled, grayed and relabeled 已签到.
            ivSign.setVisibility(View.INVISIBLE);
            tvSign.setEnabled(false);
            tvSign.setBackgroundResource(R.drawable.btn_gray_border_background);
            tvSign.setText("已签到");
            tvSign.setTextColor(getResources().getColor(R.color.gray));
        }
        //实名认证状态:0-未实名认证,1-实名认证,2-审核中
        if ("1".equals(getTaskInfoResp.getAuthStatus())){
            // Auth status "1" and "2" both lock the button and differ only in the label (已认证 or
            // 审核中).
            ivAuth.setVisibility(View.INVISIBLE);
            tvAuth.setEnabled(false);
            tvAuth.setText("已认证");
            tvAuth.setBackgroundResource(R.drawable.btn_gray_border_background);
            tvAuth.setTextColor(getResources().getColor(R.color.gray));
        }else if ("2".equals(getTaskInfoResp.getAuthStatus())){
            ivAuth.setVisibility(View.INVISIBLE);
            tvAuth.setEnabled(false);
            tvAuth.setText("审核中");
            tvAuth.setBackgroundResource(R.drawable.btn_gray_border_background);
            tvAuth.setTextColor(getResources().getColor(R.color.gray));
        }else {
            // Any other auth status, including "0" or null, leaves the button clickable.
            ivAuth.setVisibility(View.VISIBLE);
            tvAuth.setEnabled(true);
        }
        //查询状态:0:未查询,1已查询
        if ("0".equals(getTaskInfoResp.getQueryPolicyStatus())){
            // Only a query status of "0" keeps the policy-query button active.
            ivQuery.setVisibility(View.VISIBLE);
            tvQuery.setEnabled(true);
        }else {
            ivQuery.setVisibility(View.INVISIBLE);
            tvQuery.setEnabled(false);
            tvQuery.setText("已查询");
            tvQuery.setTextColor(getResources().getColor(R.color.gray));
            tvQuery.setBackgroundResource(R.drawable.btn_gray_border_background);
        }
        //登陆状态：1-已登陆，0-未登陆
        if ("0".equals(getTaskInfoResp.getLoginStatus())){
            // Only a login status of "0" keeps the login button active; anything else shows 已登录.
            ivLogin.setVisibility(View.VISIBLE);
            tvLogin.setEnabled(true);
        }else {
            ivLogin.setVisibility(View.INVISIBLE);
            tvLogin.setEnabled(false);
            tvLogin.setText("已登录");
            tvLogin.setTextColor(getResources().getColor(R.color.gray));
            tvLogin.setBackgroundResource(R.drawable.btn_gray_border_background);
        }
        // The content is revealed only after a successful response has set every row.
        llContent.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvSign, R.id.tvLogin, R.id.tvQuery, R.id.tvAuth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSign://签到
                // Sign-in needs a customer id; otherwise the login dialog is shown instead of
                // routing to /mine/sign.
                if(TextUtils.isEmpty(Common.customer_id)){
                    showLoginDialog();
                }else{
                    ARouter.getInstance().build("/mine/sign").navigation();
                }
                break;
            case R.id.tvLogin://登陆
                // The login tap only acts when no customer id exists. It opens LoginActivity and
                // finishes this screen; when already logged in, the tap does nothing.
                if(TextUtils.isEmpty(Common.customer_id)){
                    Intent intent = new Intent(MyTaskActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tvQuery://查询保单
                if(TextUtils.isEmpty(Common.customer_id)){
                    showLoginDialog();
                }else{
                    Intent intent = new Intent(this, MyPolicyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tvAuth://实名认证
                if(TextUtils.isEmpty(Common.customer_id)){
                    showLoginDialog();
                }else{
                    // The auth flow starts only when Common.isRealNameAuth() is false; otherwise
                    // the tap has no effect.
                    if(!Common.isRealNameAuth()){
                        jumpAuth();
                    }
                }
                break;
        }
    }
    /**
     * 跳转实名认证
     */
    private void jumpAuth() {
        showProgressDialog();
        new RealNameAuthenticationPresenter().judgeAutoJumpType(new com.common.ResultListener() {
            @Override
            public void onSuccess(Response response) {
                dismissProgressDialog();
                // Codes -99, -1 and 99 open the success page with the stored real name, ID number
                // and the code as "state". Code 0 opens fast auth and code 1 opens ID-card auth,
                // but both show a toast instead when Common.isNeedPhoneAuth() is true. Any other
                // code does nothing.
                switch (response.getCode()) {
                    case -99:
                        // This relies on Common.userInfo being set; a null userInfo would throw
                        // here.
                        ARouter.getInstance().build("/realname/success").withString("name", Common.userInfo.getRealName()).withString("id", Common.userInfo.getIdNo()).withInt("state", response.getCode()).navigation();
                        break;
                    case -1:
                        ARouter.getInstance().build("/realname/success").withString("name", Common.userInfo.getRealName()).withString("id", Common.userInfo.getIdNo()).withInt("state", response.getCode()).navigation();
                        break;
                    case 0:
                        if (Common.isNeedPhoneAuth()){
                            // MyTips is prepared with makeText and shown by a separate static show
                            // call.
                            MyTips.makeText(MyTaskActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                        }else {
                            ARouter.getInstance().build("/realname/fastauth").navigation();
                        }
                        break;
                    case 1:
                        if (Common.isNeedPhoneAuth()){
                            MyTips.makeText(MyTaskActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                        }else {
                            ARouter.getInstance().build("/realname/idcardauth").navigation();
                        }
                        break;
                    case 99:
                        ARouter.getInstance().build("/realname/success").withString("name", Common.userInfo.getRealName()).withString("id", Common.userInfo.getIdNo()).withInt("state", response.getCode()).navigation();
                        break;
                }
            }

            @Override
            public void onFaild(Response response) {
                // On failure only the progress dialog is dismissed and no page opens.
                dismissProgressDialog();
            }
        },false);
    }

    //未登录弹窗
    private void showLoginDialog(){
        // The dialog is not cancelable, so the user must pick a button. The positive button (取消)
        // only dismisses; the negative button (立即登录) opens LoginActivity and finishes this screen.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content("您还未登录，请先登录！")
                .cancelable(false)
                .positiveText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .negativeText("立即登录")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(MyTaskActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .cancelable(false)
                .build();
        materialDialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies complete_iv, which onOptionsItemSelected turns into the rules dialog.
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void showTipKnow(String msg){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.prolicy_popup_task, findViewById(R.id.tip_linear));
        TextView content_tv = layout.findViewById(R.id.content_tv);
        // ScrollingMovementMethod lets long rule text scroll inside the TextView.
        content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        content_tv.setText(msg);
        Button konw_btn = layout.findViewById(R.id.konw_btn);
        konw_btn.setText(getResources().getString(R.string.next_confirm));
        View cancel = layout.findViewById(R.id.imageView2);
        // Passing true asks MaterialDialog to wrap the custom layout in a scroll view.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .customView(layout, true)
                .show();
        // The close icon and the confirm button both only dismiss the dialog, and the cancel
        // listener does nothing extra.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        konw_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        materialDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.complete_iv:
                // The rule text is built inline and passed to showTipKnow.
                String msg = "（1）每日登录APP，可获得10金币，每天限领1次；\n" +
                        "（2）每日查询保单，可获得10金币，每日限领1次；\n" +
                        "（3）每日签到，单日送20金币，双日送50金币，连签7天，额外送100金币，周一签到再送100金币； 在APP端连续签满30天，再送1888金币；\n" +
                        "（4）活动期间，每个账号每日仅可签到1次，同时参与官网、微信、APP签到，只能获得1次金币;\n" +
                        "（5）用户登录APP，进行实名认证（普通实名认证和快捷实名认证），即可获得2888金币，每个用户仅限获得1次。";
                this.showTipKnow(msg);
                // complete_iv is reported as handled; every other item returns false without
                // calling super.
                return true;
            default:
                return false;
        }
    }
}
