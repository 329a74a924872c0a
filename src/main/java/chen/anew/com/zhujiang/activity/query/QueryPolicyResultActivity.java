/*
 * Shows the policy detail handed over by the query screen. onCreate reads the ProlicyItemResp from
 * the "data" extra and passes its getContColumnList() to an OrderDetailAdpter that backs the list
 * view. initViews sets the title and records a QUERY point through AddPointUtil. The
 * login_animation plays over the image view only when that call succeeds, and the view hides
 * itself when the animation ends.
 */
package chen.anew.com.zhujiang.activity.query;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.OrderDetailAdpter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.base.CustomAnimationDrawableNew;
import chen.anew.com.zhujiang.bean.ProlicyItemResp;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.AddPointUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/policy/result")
public class QueryPolicyResultActivity extends BaseActivity {

    @Autowired
    public String contNo;
    @Autowired
    public String sessionId;
    @Autowired
    public String verificationCode;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lvShowDetailData)
    ListView lvShowDetailData;
    @BindView(R.id.query_imageview)
    ImageView queryImageView;


    @Override
    protected void initViews() {
        tvTitle.setText("保单查询结果");
        // 埋点
        addPoint();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_policy_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Autowired fields from the intent extras with the matching names.
        ARouter.getInstance().inject(this);
        // The query screen puts the parsed response under "data" with putExtra.
        ProlicyItemResp resp = (ProlicyItemResp) getIntent().getSerializableExtra("data");
        // 展示数据
        showDetailData(resp);
    }

    private void showDetailData(ProlicyItemResp resp) {
        OrderDetailAdpter orderDetailAdapter = new OrderDetailAdpter(this);
        orderDetailAdapter.setUpdate(resp.getContColumnList());
        lvShowDetailData.setAdapter(orderDetailAdapter);
    }

    /**
     * A failed point call is ignored, so the animation shows only when the point is recorded.
     */
    private void addPoint() {
        AddPointUtil addPoint = new AddPointUtil();
        addPoint.addPoint(AddPointUtil.QUERY, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                showPoint(true);
            }

            @Override
            public void onFailed(int code, String message, Object result) {
            }
        });
    }

    /**
     * true shows the image view and plays the animation once before hiding it again; false only
     * hides it.
     */
    private void showPoint(boolean isShow) {

        if (isShow) {
            queryImageView.setVisibility(View.VISIBLE);
            // The cast needs login_animation to be a frame-animation resource.
            final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.login_animation);
            CustomAnimationDrawableNew cad = new CustomAnimationDrawableNew(drawable) {
                @Override
                public void onAnimationFinish() {
                        drawable.stop();
                    queryImageView.setVisibility(View.GONE);
                }
            };
            queryImageView.setBackgroundDrawable(cad);
            cad.start();
        } else {
            queryImageView.setVisibility(View.GONE);
        }
    }
}
