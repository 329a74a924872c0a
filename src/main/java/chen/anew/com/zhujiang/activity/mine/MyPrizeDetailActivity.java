/*
 * Shows one prize's details. The name and activity come from the Intent's extra, while the claim
 * time, the image and, for gift type "5", a card key come from a detail request. onCreate calls
 * initData before getMyPrizeDetail because the request sends the giftId, giftStatus and giftTypes
 * that initData stores. A long press on the card key copies it to the clipboard.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.GetMyPrizeDetialReq;
import chen.anew.com.zhujiang.bean.MyPrize;
import chen.anew.com.zhujiang.bean.MyPrizeDetail;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 *  我的奖品详情页
 */
@Route(path = "/mine/prize_detail")
public class MyPrizeDetailActivity extends BaseActivity{


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tvGiftName)
    TextView tvGiftName;
    @BindView(R.id.tvActiviyName)
    TextView tvActiviyName;

    @BindView(R.id.tvGetTime)
    TextView tvGetTime;
    @BindView(R.id.ivMyPrize)
    ImageView ivMyPrize;

    @BindView(R.id.tvCardSecrect)
    TextView tvCardSecrect;
    @BindView(R.id.rlSecrect)
    RelativeLayout rlSecrect;

    @BindView(R.id.vSecrect)
    View vSecrect;


    /**
     * Set by initData from either extra. When neither extra is present, the request goes out with
     * null status and types and giftId 0.
     */
    private String giftStatus = null;
    private String giftTypes;
    private int giftId;
    @Override
    protected void initViews() {
        tvTitle.setText("奖品详细");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_prize_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        initData();
        getMyPrizeDetail();
        contentAndListener();
    }

    private void initView() {

    }

    private void initData() {
        // Two extras are accepted: "prize" holds a MyPrize, as sent by MyPrizeActivity, and
        // "prize1" holds a MyPrizeDetail. "prize" wins if both are present, and both types supply
        // the same fields here.
        if(getIntent().hasExtra("prize")){
            MyPrize prize = (MyPrize)getIntent().getSerializableExtra("prize");
            giftStatus = prize.getGiftStatus();
            giftTypes = prize.getGiftTypes();
            giftId = prize.getGiftId();
            tvGiftName.setText(prize.getGiftName());
            tvActiviyName.setText(prize.getActivityName());
        }else if(getIntent().hasExtra("prize1")){
            MyPrizeDetail prize = (MyPrizeDetail)getIntent().getSerializableExtra("prize1");
            giftStatus = prize.getGiftStatus();
            giftTypes = prize.getGiftTypes();
            giftId = prize.getGiftId();
            tvGiftName.setText(prize.getGiftName());
            tvActiviyName.setText(prize.getActivityName());
        }
    }

    private void getMyPrizeDetail(){
        BaseReqWrapper wrapper = new BaseReqWrapper();
        GetMyPrizeDetialReq req = new GetMyPrizeDetialReq();
        req.setCustomerId(Common.customer_id);
        req.setGiftId(giftId);
        req.setGiftStatus(giftStatus);
        req.setGiftTypes(giftTypes);
        wrapper.setOrderType("32");
        wrapper.setPlatType("3");
        wrapper.setRequestObject(req);
        showProgressDialog();

        NetRequest.getInstance().addRequest(RequestURL.GetMyPrizeDetail, wrapper, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                    List<MyPrizeDetail> prizeList =  JSON.parseArray(jsonObject.getString("activityPrizeList"),MyPrizeDetail.class);
                    // Only the first entry of activityPrizeList fills the page; a null or empty
                    // list leaves the time, image and card key unchanged.
                    if(prizeList!=null&&prizeList.size()>0){
                        MyPrizeDetail myPrize = prizeList.get(0);
                        tvGetTime.setText(myPrize.getCreatedDate());
                        // Glide loads the image link asynchronously and ties the load to this
                        // activity's lifecycle.
                        Glide.with(MyPrizeDetailActivity.this).load(myPrize.getImageLink()).into(ivMyPrize);

                        // Because the call is "5".equals(...), a null gift type takes the else
                        // branch, which hides the card key row and its divider.
                        if("5".equals(myPrize.getGiftTypes())){
                                //卡密
                            tvCardSecrect.setText(myPrize.getCardKey());
                            vSecrect.setVisibility(View.VISIBLE);
                            rlSecrect.setVisibility(View.VISIBLE);

                        }else{
                            vSecrect.setVisibility(View.GONE);
                            rlSecrect.setVisibility(View.GONE);

                        }
                    }

                }catch (Exception e){
                    // Parse errors are only printed; the screen keeps the name and activity taken
                    // from the extra.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                ToastUtil.showShort(MyPrizeDetailActivity.this,message);
            }
        });


    }

    private void contentAndListener(){
        // The listener reads the text at press time, so it copies the trimmed key that the detail
        // request set, if any.
        tvCardSecrect.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) MyPrizeDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvCardSecrect.getText().toString().trim());
                ToastUtil.showLong(MyPrizeDetailActivity.this,"复制卡密成功");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


}
