/*
 * Sets the user's phone number directly, with no verification code. The complete item checks that
 * the typed number is non-empty and format-valid. It then sends it to the account-edit endpoint
 * with the cached customer id and ID type and number. When the server's updateResult is "1", the
 * number goes into the cached user info, is persisted through the DAO, is passed to
 * Common.updateUserInfo, and the screen closes; otherwise the server's message is toasted.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.UpdateUserInfoReq;
import chen.anew.com.zhujiang.bean.UpdateUserInfoResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 设置手机活动
 */

public class ModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.name_et)
    EditText nameEt;
    /**
     * Kept in a field so the success callback stores exactly the number that was submitted, even
     * if the text is edited while the request runs.
     */
    private String mobile;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("设置手机");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete_iv:
                // The empty check runs before the format check so each failure gets its own toast,
                // and nothing is sent on either one.
                mobile = nameEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort(this, "手机号不能为空");
                } else if (!VerifyUtil.VerificationPhone(mobile)) {
                    ToastUtil.showShort(this, "请输入正确的手机号");
                } else {
                    // The progress dialog is dismissed in both the success and the failure
                    // callback.
                    showProgressDialog();
                    UpdateUserInfoReq req = new UpdateUserInfoReq();
                    req.setCustomerId(Common.customer_id);
                    req.setMobile(mobile);
                    // The request carries the cached ID type and number unchanged alongside the
                    // new mobile.
                    req.setIdType(Common.userInfo.getIdType());
                    req.setIdNo(Common.userInfo.getIdNo());
                    NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, req, new ResultListener() {
                        @Override
                        public void onSuccess(int code, String message, Object result) {
                            dismissProgressDialog();
                            // fastjson maps the raw result straight onto ResponseObjectBean; any
                            // updateResult other than "1" shows resultMessage and keeps the screen
                            // open.
                            UpdateUserInfoResp.ResponseObjectBean resp=JSONObject.parseObject(String.valueOf(result),UpdateUserInfoResp.ResponseObjectBean.class);
                            if ("1".equals(resp.getUpdateResult())){
                                Common.userInfo.setMobile(mobile);
                                MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                                Common.updateUserInfo(ModifyPhoneActivity.this);
                                ModifyPhoneActivity.this.finish();
                            }else {
                                ToastUtil.showShort(ModifyPhoneActivity.this,resp.getResultMessage());
                            }
                        }

                        @Override
                        public void onFailed(int code, String message, Object result) {
                            dismissProgressDialog();
                            MyTips.makeText(ModifyPhoneActivity.this, message, Toast.LENGTH_SHORT);
                            MyTips.show();
                        }
                    });
                }
                break;
        }
        // Every item, including the complete item after it is handled, then reaches the base
        // handler.
        return super.onOptionsItemSelected(item);
    }
}
