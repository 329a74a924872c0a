/*
 * Lets the user edit the annual salary stored in Common.userInfo. initViews fills the input from
 * that stored value. Choosing the complete menu item checks the trimmed text and posts an update
 * request with the customer id and the salary. On an update result of "1" the new value goes into
 * Common.userInfo, is saved through the DAO and passed to Common.updateUserInfo, and the screen
 * closes. On "0" the server's message is shown.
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

import com.alibaba.fastjson.JSONObject;

/**
 * 修改年收入（万元）
 */
public class ModifyIncomeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.salary_et)
    EditText salaryEt;
    /**
     * Holds the trimmed input of the latest submit, which the success callback reads, so it must
     * not change between sending the request and getting the response.
     */
    private String salary;

    @Override
    protected void initViews() {
        tvTitle.setText("年收入");
        // An empty or null stored salary leaves the input showing its layout default.
        if (!TextUtils.isEmpty(Common.userInfo.getAnnualSalary())) {
            salaryEt.setText(Common.userInfo.getAnnualSalary());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        // Returning true makes the menu, with its complete item, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete_iv:
                // trim() makes input of only spaces count as empty: "  " becomes "" and is
                // rejected below without sending any request.
                salary = salaryEt.getText().toString().trim();
                if (TextUtils.isEmpty(salary)) {
                    ToastUtil.showShort(this, "年收入不能为空");
                } else {
                    showProgressDialog();
                    UpdateUserInfoReq req = new UpdateUserInfoReq();
                    req.setCustomerId(Common.userInfo.getCustomerId());
                    req.setAnnualSalary(salary);
                    NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, req, new ResultListener() {
                        @Override
                        public void onSuccess(int code, String message, Object result) {
                            dismissProgressDialog();
                            UpdateUserInfoResp.ResponseObjectBean resp = JSONObject.parseObject(String.valueOf(result), UpdateUserInfoResp.ResponseObjectBean.class);
                            // Only "1" and "0" are handled; any other updateResult just closes the
                            // dialog and leaves the screen open with no message.
                            if ("1".equals(resp.getUpdateResult())) {
                                // The local copy changes only after the server confirms the
                                // update, and is then saved through the DAO so the stored user
                                // matches it.
                                Common.userInfo.setAnnualSalary(salary);
                                MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                                Common.updateUserInfo(ModifyIncomeActivity.this);
                                finish();
                            } else if ("0".equals(resp.getUpdateResult())) {
                                ToastUtil.showShort(ModifyIncomeActivity.this, resp.getResultMessage());
                            }
                        }

                        @Override
                        public void onFailed(int code, String message, Object result) {
                            dismissProgressDialog();
                            MyTips.makeText(ModifyIncomeActivity.this, message, Toast.LENGTH_SHORT);
                            MyTips.show();
                        }
                    });
                }
                break;
        }
        // Every item, including complete_iv, is still passed on to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_income;
    }
}
