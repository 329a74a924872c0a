/*
 * Edits the user's email. The field is prefilled from Common.userInfo, and the complete menu item
 * checks that the text is non-empty and passes VerifyUtil.checkEmail before sending it to the
 * account edit URL. On a result of "1" the new email is written to Common.userInfo, saved through
 * the user DAO and passed to Common.updateUserInfo, then the screen closes; a result of "0" shows
 * the server message.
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
 * 修改邮箱信息
 */
public class ModifyEmailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.emial_et)
    EditText emialEt;
    /**
     * Captured at submit and read again in the success callback, so it holds the value that was
     * sent.
     */
    private String email;

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.email_code));
        // An empty stored email leaves the field blank.
        if (!TextUtils.isEmpty(Common.userInfo.getEmail())) {
            emialEt.setText(Common.userInfo.getEmail());
        }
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
                email = emialEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showShort(this, "邮箱地址不能为空");
                } else if (!VerifyUtil.checkEmail(email)) {
                    ToastUtil.showShort(this, "邮箱地址格式不正确");
                } else {
                    showProgressDialog();
                    UpdateUserInfoReq req = new UpdateUserInfoReq();
                    // The customer id is read from Common.userInfo here, while the address and ID
                    // screens send Common.customer_id.
                    req.setCustomerId(Common.userInfo.getCustomerId());
                    req.setEmail(email);
                    NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, req, new ResultListener() {
                        @Override
                        public void onSuccess(int code, String message, Object result) {
                            dismissProgressDialog();
                            UpdateUserInfoResp.ResponseObjectBean resp = JSONObject.parseObject(String.valueOf(result), UpdateUserInfoResp.ResponseObjectBean.class);
                            // A result other than "1" or "0" only dismisses the dialog, with no
                            // message, and leaves the screen open.
                            if ("1".equals(resp.getUpdateResult())) {
                                Common.userInfo.setEmail(email);
                                MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                                // Runs after Common.userInfo and the database row already hold the
                                // new email.
                                Common.updateUserInfo(ModifyEmailActivity.this);
                                finish();
                            } else if ("0".equals(resp.getUpdateResult())) {
                                ToastUtil.showShort(ModifyEmailActivity.this, resp.getResultMessage());
                            }

                        }

                        @Override
                        public void onFailed(int code, String message, Object result) {
                            dismissProgressDialog();
                            MyTips.makeText(ModifyEmailActivity.this, message, Toast.LENGTH_SHORT);
                            MyTips.show();

                        }
                    });

                }
                break;
        }
        // The superclass also receives every item and supplies the return value.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_email;
    }

}
