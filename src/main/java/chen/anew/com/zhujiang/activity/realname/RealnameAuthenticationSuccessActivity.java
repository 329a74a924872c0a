/*
 * Shows the result of a real-name verification for the name and ID number passed in through the
 * route. The extras are injected into the public fields, and initViews then fills the inputs and
 * picks a layout from state: failed, under review, or unchanged. In the failed case it also loads
 * the failure reason from the server. The retry button asks the presenter which verification flow
 * to reopen, then routes there and finishes this screen.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetCertifyUploadStateResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.presenter.RealNameAuthenticationPresenter;
import chen.anew.com.zhujiang.presenter.UserInfoUpdatePresenter;
import chen.anew.com.zhujiang.utils.DoubleViewActiveUtil;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.Response;
import com.common.ResultListener;

@Route(path = "/realname/success")
public class RealnameAuthenticationSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @Autowired
    public int state = 0;

    @Autowired
    public String name;
    @Autowired
    public String sid;
    @Autowired
    public String id;
    @Autowired
    public String authCode;

    @BindView(R.id.etRealName)
    EditText etRealName;

    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.etIdCardNo)
    EditText etIdCardNo;

    /**
     * peekDecorView returns null before the window has a decor view; in that case nothing is
     * hidden.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here fills the extra-backed fields as soon as the activity is created.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText("实名认证");
        // Injecting again re-reads the same extras, so the fields are set here whatever the order
        // of onCreate and initViews.
        ARouter.getInstance().inject(this);
        // The ID number is shown through VerifyUtil.encryptIdNo rather than as passed in.
        etIdCardNo.setText(VerifyUtil.encryptIdNo(id));
        etRealName.setText(name);

        // State -99 shows the failure icon and text, the retry button and the reason request; -1
        // shows the review text. State 0 is the default when no state extra is sent, and it leaves
        // the layout's own content.
        switch (state) {
            case -99:
                ivState.setImageResource(R.drawable.ic_renzheng_fail);
                tvState.setText("实名认证审核失败");
                tvState.setTextColor(getResources().getColor(R.color.orange_txt));
                btnRetry.setVisibility(View.VISIBLE);
                requestFailedInfo();
                break;
            case -1:
                ivState.setImageResource(R.drawable.ic_yirenzheng);
                tvState.setText("实名认证审核中");
                tvState.setTextColor(getResources().getColor(R.color.orange_txt));
                break;
            default:
        }
    }

    private void updateUserInfo() {
        new UserInfoUpdatePresenter().queryUserInfo(RealnameAuthenticationSuccessActivity.this, new ResultListener() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFaild(Response response) {

            }
        });
    }

    private void requestFailedInfo() {
        showProgressDialog();
        RealNameAuthenticationPresenter presenter = new RealNameAuthenticationPresenter();
        presenter.getFailedReason(new ResultListener() {
            @Override
            public void onSuccess(Response response) {
                dismissProgressDialog();
                // The result is cast to GetCertifyUploadStateResp. The text reads "失败原因:" plus the
                // message, then a line break, then "审核时间:" plus the inspect time.
                GetCertifyUploadStateResp resp = (GetCertifyUploadStateResp) response.getResult();
                tvReason.setText("失败原因:" + resp.getResultMessage() + "\n审核时间:" + resp.getInspectTime());
                tvReason.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFaild(Response response) {
                // On failure only the dialog closes; tvReason is not made visible.
                dismissProgressDialog();

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_realname_authentication_success;
    }

    @OnClick({R.id.btnRetry})
    public void onClick(View view) {
        // Taps that DoubleViewActiveUtil judges to be fast repeats on this view are ignored before
        // any request starts.
        if (DoubleViewActiveUtil.isFastDoubleClickByViewTag(view))
            return;
        switch (view.getId()) {
            case R.id.btnRetry:
                jumpAuth();
                break;
        }
    }

    private void jumpAuth() {
        RealNameAuthenticationPresenter realNameAuthenticationPresenter = new RealNameAuthenticationPresenter();
        realNameAuthenticationPresenter.judgeAutoJumpType(new ResultListener() {
            @Override
            public void onSuccess(Response response) {
                dismissProgressDialog();
                // The response code chooses the flow: 0 opens fast verification and 1 opens
                // ordinary verification, each only if no phone verification is pending. Any other
                // code, such as 2, shows "认证方式获取失败" and stays on this screen.
                switch (response.getCode()) {
                    case 0:    //快速认证
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(RealnameAuthenticationSuccessActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                            return;
                        }
                        ARouter.getInstance().build("/realname/fastauth").navigation();
                        finish();
                        break;
                    case 1:  //普通认证
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(RealnameAuthenticationSuccessActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                            return;
                        }
                        ARouter.getInstance().build("/realname/idcardauth").navigation();
                        finish();
                        break;
                    default:
                        MyTips.makeText(RealnameAuthenticationSuccessActivity.this, "认证方式获取失败", Toast.LENGTH_SHORT);
                        MyTips.show();
                        break;
                }

            }

            @Override
            public void onFaild(Response response) {
                // Only the dialog is closed; no message is shown.
                dismissProgressDialog();
            }
        }, true);
    }
}
