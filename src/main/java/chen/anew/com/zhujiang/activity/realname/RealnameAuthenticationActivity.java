/*
 * Shows the choice between fast and ordinary real-name verification and uses two chained server
 * calls to decide whether to skip the screen or preselect a method. initViews starts
 * querUserStatus, which opens the progress dialog and queries the user's record. A verified user
 * is sent to the success screen; otherwise the suggested method's row is remembered in
 * preselected. Whatever that call returns, getCertifyUploadStatus follows: it closes the dialog,
 * shows the upload review state and may set ing. Row taps, real or performed in code, go through
 * onClick, which does nothing once ing is set and otherwise routes to one of the two verification
 * flows.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetCertifyUploadStateResp;
import chen.anew.com.zhujiang.bean.GetCertifyUploadStatusReq;
import chen.anew.com.zhujiang.bean.QueryUserInfoResp;
import chen.anew.com.zhujiang.bean.QueryUserInfofReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

@Route(path = "/realname/auth")
public class RealnameAuthenticationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivFast)
    ImageView ivFast;
    @BindView(R.id.ivCommom)
    ImageView ivCommom;
    @BindView(R.id.reFast)
    RelativeLayout reFast;
    @BindView(R.id.reCommon)
    RelativeLayout reCommon;
    @BindView(R.id.tvTopArrow)
    ImageView tvTopArrow;
    @BindView(R.id.tvBtmArraw)
    ImageView tvBtmArraw;
    @BindView(R.id.tvBtmStatus)
    TextView tvBtmStatus;
    @BindView(R.id.tvTopStatus)
    TextView tvTopStatus;

    @Override
    protected void initViews() {
        tvTitle.setText("实名认证");
        ARouter.getInstance().inject(this);

        querUserStatus();
    }

    /**
     * Asks for the review state of the user's own ID image, with image type "1" and self "1".
     * Result "2" shows under review and sets ing, which locks both rows. "0" shows the failure
     * text with a retry arrow. Any other result hides the bottom status. The preselected row, if
     * any, is tapped after that.
     */
    private void getCertifyUploadStatus() {
        // Common.userInfo is read without a null check, so a user record must exist before this
        // screen opens.
        GetCertifyUploadStatusReq req = new GetCertifyUploadStatusReq();
        req.setCustomerId(Common.customer_id);
        req.setIdno(Common.userInfo.getIdNo());
        req.setImageType("1");
        req.setIsSelf("1");

        NetRequest.getInstance().addRequest(RequestURL.getCertifyUploadStatus, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // This closes the dialog opened in querUserStatus; the chain keeps one dialog open
                // across both requests and closes it here on either outcome.
                dismissProgressDialog();
                try {
                    // A parse error or missing field is swallowed by the empty catch, so the
                    // labels keep their layout state and the preselected tap below still runs.
                    GetCertifyUploadStateResp resp = JSONObject.parseObject(String.valueOf(result), GetCertifyUploadStateResp.class);
                    if ("2".equals(resp.getResult())) {
                        tvBtmArraw.setVisibility(View.GONE);
                        tvBtmStatus.setText("审核中");
                        tvTopArrow.setVisibility(View.GONE);
                        ing=true;
                    }else if ("0".equals(resp.getResult())){
                        tvBtmArraw.setVisibility(View.VISIBLE);
                        tvBtmStatus.setText("审核失败\n重新上传");
                    }else{
                        tvBtmArraw.setVisibility(View.VISIBLE);
                        tvBtmStatus.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                // The tap goes through onClick, so it can navigate and finish this screen.
                if (preselected != null) {
                    preselected.performClick();
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                // On failure the review labels stay as laid out, but the preselected row is still
                // tapped afterwards.
                MyTips.makeText(RealnameAuthenticationActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                if (preselected != null) {
                    preselected.performClick();
                }
            }
        });

    }

    /**
     * 实名认证查询状态接口
     */
    public void querUserStatus() {
        // The dialog is not closed in this method; getCertifyUploadStatus, which runs after every
        // outcome, dismisses it.
        showProgressDialog();

        QueryUserInfofReq req = new QueryUserInfofReq();
        // Third-party logins are identified by open id and all others by customer id. For "WX" the
        // request carries the open id and "WX"; for a null type it carries the customer id and "".
        String thirdUserType = Common.userInfo.getThirdUserType();
        if ("WX".equals(thirdUserType)
                || "ALIPAY".equals(thirdUserType)) {
            req.setCode(Common.userInfo.getOpenId());
        } else {
            req.setCode(Common.customer_id);
        }

        // Null and empty both map to "", so the request never sends null for the type.
        if (TextUtils.isEmpty(thirdUserType)) {
            req.setThirdUserType("");
        } else {
            req.setThirdUserType(thirdUserType);
        }

        NetRequest.getInstance().addRequest(RequestURL.QueryUserInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                JSONObject jsonObject = JSON.parseObject(String.valueOf(result));

                try {
                    // The full result is parsed only when it has a non-empty userInfo; otherwise
                    // nothing changes here and preselected stays null.
                    if (jsonObject.containsKey("userInfo")) {
                        String userInfo = jsonObject.getString("userInfo");
                        if (!TextUtils.isEmpty(userInfo)) {
                            QueryUserInfoResp resp = JSONObject.parseObject(String.valueOf(result), QueryUserInfoResp.class);

                            // Only the string "1" counts as verified. The value is copied to the
                            // shared user record, which insertOrReplace then writes over the
                            // stored row with the same key.
                            if ("1".equals(resp.getUserInfo().getIdAuth())) {    //客户已实名认证
                                tvTopStatus.setText("已认证");
                                tvTopArrow.setVisibility(View.GONE);
                                Common.userInfo.setIdAuth(resp.getUserInfo().getIdAuth());
                                UserInfoDao userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                                userDao.insertOrReplace(Common.userInfo);

                                ARouter.getInstance().build("/realname/success")
                                        .withString("name", Common.userInfo.getRealName())
                                        .withString("id", Common.userInfo.getIdNo()).navigation();
                                // Finishing does not stop the chain: getCertifyUploadStatus still
                                // runs after this block, but preselected is not set on this path,
                                // so no row gets tapped.
                                finish();
                            } else {    //客户暂处于未/待实名认证
                                tvTopStatus.setVisibility(View.GONE);
                                tvTopArrow.setVisibility(View.VISIBLE);
                                Common.userInfo.setIdAuthWay(resp.getUserInfo().getIdAuthWay());
                                Common.userInfo.setContNum(resp.getUserInfo().getContNum());

                                // ContNum is stored both on the shared user record and in the
                                // static Common.contNum.
                                Common.contNum = resp.getUserInfo().getContNum();
                                // idAuthWay 0 or 1 preselects fast or ordinary verification: that
                                // row is tapped in code once the upload review state is known, so
                                // an upload under review (ing) keeps this screen. Other values
                                // leave the choice to the user.
                                if (Integer.valueOf(resp.getUserInfo().getIdAuthWay()) == 0) {    //快速认证
                                    preselected = findViewById(R.id.reFast);
                                } else if (1 == Integer.valueOf(resp.getUserInfo().getIdAuthWay())) {  //普通认证
                                    preselected = findViewById(R.id.reCommon);
                                }
                            }
                        }
                   }
                } catch (Exception e) {
                }
                // This runs on every success path, including after finish(), so the dialog is
                // always dismissed.
                getCertifyUploadStatus();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                MyTips.makeText(RealnameAuthenticationActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                // The failure toast is shown, and the chain still continues so that the dialog
                // gets closed.
                getCertifyUploadStatus();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_realname_authentication;
    }

    /**
     * Set only when the upload is under review and never cleared in this class; while it is true,
     * onClick ignores every tap, including the preselected one.
     */
    private boolean ing=false;
    /**
     * The row the server's idAuthWay preselects, tapped after the upload review state arrives.
     */
    private View preselected;
    /**
     * Both rows follow the same order of checks. A user whom Common.isRealNameAuth() reports as
     * verified goes to the success screen, and this screen stays open. A user who still needs
     * phone verification gets a toast and stays here. Anyone else opens the chosen flow, and this
     * screen finishes.
     */
    @OnClick({R.id.reFast, R.id.reCommon})
    public void onClick(View view) {
        if (ing)return;
        switch (view.getId()) {
            case R.id.reFast:
                if (Common.isRealNameAuth()) {
                    // The success screen gets only name and id, so its state extra defaults to 0
                    // and it shows neither the failure layout nor the review layout.
                    ARouter.getInstance().build("/realname/success")
                            .withString("name", Common.userInfo.getRealName())
                            .withString("id", Common.userInfo.getIdNo()).navigation();
                    return;
                }
                if (Common.isNeedPhoneAuth()) {
                    MyTips.makeText(RealnameAuthenticationActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                    MyTips.show();
                    return;
                }

                ARouter.getInstance().build("/realname/fastauth").navigation();
                finish();
                break;
            case R.id.reCommon:
                if (Common.isRealNameAuth()) {
                    ARouter.getInstance().build("/realname/success")
                            .withString("name", Common.userInfo.getRealName())
                            .withString("id", Common.userInfo.getIdNo()).navigation();
                    return;
                }
                if (Common.isNeedPhoneAuth()) {
                    MyTips.makeText(RealnameAuthenticationActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                    MyTips.show();
                    return;
                }

                ARouter.getInstance().build("/realname/idcardauth").navigation();
                finish();
                break;
        }
    }
}
