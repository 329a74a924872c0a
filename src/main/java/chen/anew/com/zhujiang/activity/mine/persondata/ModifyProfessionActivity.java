/*
 * Shows the occupations read from a raw text resource in a list and saves the tapped one to the
 * user's account. initViews fills occupationList through TxtReader and builds a parallel list of
 * names for an ArrayAdapter, so a tapped position indexes both lists alike. modifyOccupation posts
 * the occupation code. On an update result of "1" it updates Common.userInfo, stores it through
 * the DAO, calls Common.updateUserInfo, and returns the occupation name as extra "occupation" with
 * RESULT_OK before finishing.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.OccupationVo;
import chen.anew.com.zhujiang.bean.UpdateUserInfoReq;
import chen.anew.com.zhujiang.bean.UpdateUserInfoResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.TxtReader;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职业：保存后把职业名称以 "occupation" 返回
 */
public class ModifyProfessionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.occupation_lv)
    ListView occupationLv;

    /**
     * Filled once in initViews; its order must match the adapter's names, because clicks look up
     * entries by list position.
     */
    private ArrayList<OccupationVo> occupationList = new ArrayList<>();

    @Override
    protected void initViews() {
        tvTitle.setText("职业");
        TxtReader.getOccupationList(getResources().openRawResource(R.raw.new_occupation), occupationList);
        // Names are copied in the same order as occupationList, so for example row 2 in the list
        // view is occupationList.get(2).
        List<String> names = new ArrayList<>();
        for (OccupationVo vo : occupationList) {
            names.add(vo.getOccupationName());
        }
        occupationLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        occupationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes straight from the adapter built above, so it always lies
                // within occupationList.
                modifyOccupation(occupationList.get(position));
            }
        });
    }

    /**
     * occupation is final so the callback can still read its code and name when the response
     * arrives.
     */
    private void modifyOccupation(final OccupationVo occupation) {
        showProgressDialog();
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.setCustomerId(Common.userInfo.getCustomerId());
        req.setOccupationCode(occupation.getOccupationCode());
        NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                UpdateUserInfoResp.ResponseObjectBean resp = JSONObject.parseObject(String.valueOf(result), UpdateUserInfoResp.ResponseObjectBean.class);
                // Any result other than "1" or "0" only closes the dialog and leaves the screen
                // open with no message.
                if ("1".equals(resp.getUpdateResult())) {
                    // The stored user changes only after the server confirms the update, and is
                    // then saved through the DAO.
                    Common.userInfo.setOccupationCode(occupation.getOccupationCode());
                    MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                    Common.updateUserInfo(ModifyProfessionActivity.this);
                    // The caller receives only the name, while the code is kept in
                    // Common.userInfo.
                    setResult(RESULT_OK, new Intent().putExtra("occupation", occupation.getOccupationName()));
                    finish();
                } else if ("0".equals(resp.getUpdateResult())) {
                    ToastUtil.showShort(ModifyProfessionActivity.this, resp.getResultMessage());
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // On failure nothing is saved, so the user can tap another row to try again.
                dismissProgressDialog();
                MyTips.makeText(ModifyProfessionActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_profession;
    }
}
