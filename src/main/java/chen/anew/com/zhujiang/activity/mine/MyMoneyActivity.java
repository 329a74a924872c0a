/*
 * Shows the customer's asset totals and a list of asset categories. onCreate sends one asset
 * request keyed by Common.customer_id. The success callback turns the JSON into the GetMyMoneyResp
 * held in resp, and showMyMonery then fills the totals and shows either the list or the empty
 * image. A tap on a row hands that row's bean to the "/mine/money_detial" route. On failure only
 * the empty image is shown, and the progress dialog opened before the request is dismissed in both
 * callbacks.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.MyAssetAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetMyMoneyReq;
import chen.anew.com.zhujiang.bean.GetMyMoneyResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Other screens open this activity through ARouter by this path.
 */
@Route(path = "/mine/money")
public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvCurrentMonery)
    TextView tvCurrentMonery;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.lvShowTotalData)
    ListView lvShowTotalData;
    @BindView(R.id.no_data)
    ImageView no_data;
    /**
     * Holds the last parsed response; the row click listener indexes its asset list, so positions
     * match the adapter built from this same object in showMyMonery.
     */
    GetMyMoneyResp resp = null;

    @Override
    protected void initViews() {
        tvTitle.setText("我的资产");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts on every creation of the activity, because nothing in this class keeps
        // the response across instances.
        getMyMoney();
    }

    private void getMyMoney(){
        showProgressDialog();
        GetMyMoneyReq req = new GetMyMoneyReq();
        req.setCustomerId(Common.customer_id);
        NetRequest.getInstance().addRequest(RequestURL.GetMyMoney, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                // If the key is present but its string is null or empty, only the four scalar
                // fields are copied into a fresh bean and the list stays unset, which later
                // selects the empty image. A non-empty list or a missing key is parsed straight
                // into GetMyMoneyResp; absent scalar keys simply leave their setter uncalled.
                if(jsonObject.containsKey("assetDetailList")){
                    String assetDetailList = jsonObject.getString("assetDetailList");
                    if(TextUtils.isEmpty(assetDetailList)){
                        resp = new GetMyMoneyResp();
                        if(jsonObject.containsKey("curAccValue")){
                            resp.setCurAccValue(jsonObject.getString("curAccValue"));
                        }
                        if(jsonObject.containsKey("shortProduct")){
                            resp.setShortProduct(jsonObject.getString("shortProduct"));
                        }
                        if(jsonObject.containsKey("mlProduct")){
                            resp.setMlProduct(jsonObject.getString("mlProduct"));
                        }
                        if(jsonObject.containsKey("totalEarning")){
                            resp.setTotalEarning(jsonObject.getString("totalEarning"));
                        }
                    }else{
                        resp = JSONObject.parseObject(String.valueOf(result), GetMyMoneyResp.class);
                    }
                }else{
                    resp = JSONObject.parseObject(String.valueOf(result), GetMyMoneyResp.class);
                }
                showMyMonery(resp);

                // The listener is attached again after each successful load. A click can only come
                // while the list is visible, which showMyMonery allows only for a non-empty asset
                // list.
                lvShowTotalData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GetMyMoneyResp.AssetDetailListBean bean = resp.getAssetDetailList().get(position);
                        Bundle bundle = new Bundle();
                        // MyMoneyDetialActivity reads this bean back with
                        // getSerializableExtra("data"), so the key must match there.
                        bundle.putSerializable("data",bean);
                        ARouter.getInstance().build("/mine/money_detial")
                                .with(bundle)
                                .navigation();
                    }
                });
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(MyMoneyActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                // Failure gives the same view state as a response with no rows, and the totals
                // keep whatever they showed before.
                lvShowTotalData.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Writes the two totals, then chooses list or empty image: a null or zero-length asset list
     * hides the list, otherwise a new MyAssetAdpter is filled and set, replacing any earlier
     * adapter. The parameter shadows the field of the same name.
     */
    private void showMyMonery(GetMyMoneyResp resp){
        tvCurrentMonery.setText(resp.getCurAccValue());
        tvTotalMoney.setText(resp.getTotalEarning());
        MyAssetAdpter myAssetAdatper = new MyAssetAdpter(this);
        List<GetMyMoneyResp.AssetDetailListBean> assetDetailList = resp.getAssetDetailList();
        if(assetDetailList != null && !assetDetailList.isEmpty()) {
            myAssetAdatper.setUpdate(assetDetailList);
            lvShowTotalData.setAdapter(myAssetAdatper);
            no_data.setVisibility(View.GONE);
            lvShowTotalData.setVisibility(View.VISIBLE);
        } else {
            lvShowTotalData.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
    }
}
