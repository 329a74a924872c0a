/*
 * Lets the user edit their real name and send it to the server, and on success updates the cached
 * profile. initViews fills the input with the current name from Common.userInfo. Pressing the
 * complete menu item first checks the text locally, then posts an update request that also repeats
 * the unchanged id type and id number. A successful response writes the new name into
 * Common.userInfo, saves that object through the local DAO, calls Common.updateUserInfo and closes
 * the screen. Any other response, or a failed request, only shows a message and leaves the cached
 * data untouched.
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

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.name_et)
    EditText nameEt;

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.modify_name));
        // Prefills the input so the user edits the stored name rather than typing it again.
        nameEt.setText(Common.userInfo.getRealName());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    /**
     * Kept as a field so the success callback writes back exactly the name that was validated and
     * sent, even if the input changes while the request runs.
     */
    private String realname;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete_iv:
                realname = nameEt.getText().toString();
                // Checks run in this order and stop at the first failure: empty text, then any
                // non-Chinese text as judged by VerifyUtil.isChinse, then more than 20 characters;
                // a 21-character Chinese name reaches the third check and is rejected.
                if (TextUtils.isEmpty(realname)) {
                    ToastUtil.showShort(this, "姓名不能为空");
                } else if (!VerifyUtil.isChinse(realname)) {
                    ToastUtil.showShort(this, "姓名必须为中文");
                } else if (realname.length() > 20) {
                    ToastUtil.showShort(this, "姓名过长");
                } else {
                    showProgressDialog();
                    UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();

                    // The server request carries the cached id type and id number unchanged, so
                    // only the name differs from the stored profile.
                    updateUserInfoReq.setCustomerId(Common.customer_id);
                    updateUserInfoReq.setRealName(realname);
                    updateUserInfoReq.setIdType(Common.userInfo.getIdType());
                    updateUserInfoReq.setIdNo(Common.userInfo.getIdNo());

                    NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, updateUserInfoReq, new ResultListener() {
                        @Override
                        public void onSuccess(int code, String message, Object result) {
                            dismissProgressDialog();
                            UpdateUserInfoResp.ResponseObjectBean responseObjectBean = JSONObject.parseObject(String.valueOf(result), UpdateUserInfoResp.ResponseObjectBean.class);
                            // Only an update result of exactly "1" counts as success; any other
                            // value shows the server's result message instead.
                            if ("1".equals(responseObjectBean.getUpdateResult())) {
                                // The cache is updated first, then the same object is persisted
                                // with insertOrReplace, so the local database row matches the
                                // in-memory profile before the screen closes.
                                Common.userInfo.setRealName(realname);
                                MyApp.getApplication().getDaoSession().getUserInfoDao()
                                        .insertOrReplace(Common.userInfo);

                                Common.updateUserInfo(ModifyNameActivity.this);

                                finish();
                            } else {
                                ToastUtil.showShort(ModifyNameActivity.this, responseObjectBean.getResultMessage());
                            }
                        }

                        @Override
                        public void onFailed(int code, String message, Object result) {
                            dismissProgressDialog();

                            // The failure message comes from the network layer rather than from a
                            // parsed response body.
                            MyTips.makeText(ModifyNameActivity.this, message, Toast.LENGTH_SHORT);
                            MyTips.show();
                        }
                    });
                }

                break;
        }
        // Every item, complete_iv included, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
