/*
 * Lists the user's prizes page by page in an XRecyclerView and lets the user open a prize's detail
 * screen or claim it. onCreate sets up the list and loads page 1. Each load-more raises pageNo and
 * appends the next page, and a failed load-more lowers pageNo again. Claiming a prize sends an
 * accept request, then resets pageNo to 1, reloads the list from scratch and shows the first
 * returned prize in a success dialog. pageNo, perNo and prizeList are shared by all these paths.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.NewPrizeAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.AcceptMyPrizeReq;
import chen.anew.com.zhujiang.bean.GetMyPrizeReq;
import chen.anew.com.zhujiang.bean.MyPrize;
import chen.anew.com.zhujiang.bean.MyPrizeDetail;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.dialog.GetPrizeSuccessDialogFragment;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的奖品列表
 */
@Route(path = "/mine/prize")
public class MyPrizeActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.no_data)
    ImageView no_data;

    @BindView(R.id.rvMyPrize)
    XRecyclerView rvMyPrize;


    private static final String TAG = "MyPrizeActivity";
    private NewPrizeAdapter adapter;
    /**
     * Holds the items of every page loaded since the last non-load-more fetch, which clears it.
     */
    private List<MyPrize> prizeList = new ArrayList<>();
    /**
     * 1-based page index sent as currentPage; perNo is the page size sent as pageSize and also the
     * threshold for detecting the last page.
     */
    private int pageNo = 1;
    private int perNo = 20;
    @Override
    protected void initViews() {
        tvTitle.setText("我的奖品");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_prizes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses rvMyPrize, so it needs the view to be set when super.onCreate returns. The
        // first fetch comes after it so the adapter exists when results arrive.
        initView();
        getMyPrize(false);
    }

    private void initView() {
        adapter = new NewPrizeAdapter(this);
        rvMyPrize.setLayoutManager(new LinearLayoutManager(this));
        rvMyPrize.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        rvMyPrize.setAdapter(adapter);

        rvMyPrize.setLoadingMoreEnabled(true);
        // Only load-more paging is used; pull-to-refresh is off, so onRefresh stays empty.
        rvMyPrize.setPullRefreshEnabled(false);
        rvMyPrize.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                Log.e(TAG, "onLoadMore");
                // pageNo is raised before the request so getMyPrize asks for the next page. The
                // handler stops the loading indicator after 2000 ms whether or not the response
                // has arrived.
                pageNo++;
                getMyPrize(true);
                mHandler.sendEmptyMessageDelayed(LOAD_MORE,2000);
            }
        });

        adapter.setListener(new NewPrizeAdapter.OnPrizeClickListener() {
            @Override
            public void queryDetail(MyPrize prize) {
                Intent intent = new Intent(MyPrizeActivity.this,MyPrizeDetailActivity.class);
                intent.putExtra("prize",prize);
                startActivity(intent);
            }

            @Override
            public void getPrize(MyPrize prize) {
                acceptPrize(prize);
            }
        });

    }

    private static final int LOAD_MORE = 1;
    private static final int PULL_DOWN = 2;
    /**
     * Created on the main thread, this Handler runs its messages on the main looper, so
     * loadMoreComplete and refreshComplete touch the view on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MORE:
                    rvMyPrize.loadMoreComplete();
                    break;
                case PULL_DOWN:
                    rvMyPrize.refreshComplete();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 获取列表
     */
    private void getMyPrize(boolean isLoadMore) {
        showProgressDialog();
        // Page parameters are sent as strings; for example, pageNo 2 and perNo 20 become "2" and
        // "20".
        GetMyPrizeReq.PageParamsBean bean = new GetMyPrizeReq.PageParamsBean();
        bean.setCurrentPage(pageNo+"");
        bean.setQueryAll("false");
        bean.setPageSize(perNo+"");

        BaseReqWrapper wrapper = new BaseReqWrapper();
        GetMyPrizeReq req = new GetMyPrizeReq();
        req.setCustomerId(Common.customer_id);
        req.setPageParams(bean);
        wrapper.setOrderType("32");
        wrapper.setPlatType("3");
        wrapper.setRequestObject(req);

        NetRequest.getInstance().addRequest(RequestURL.GetMyPrize, wrapper, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                    List<MyPrize> prizes = new ArrayList<>();
                    // The empty list created above is replaced at once by the parsed
                    // activityPrizeList; the null check below covers a missing list.
                    prizes =  JSON.parseArray(jsonObject.getString("activityPrizeList"),MyPrize.class);
                    // A first or fresh load drops old items and turns load-more back on, undoing
                    // any earlier no-more or disabled state.
                    if(!isLoadMore){
                        prizeList.clear();
                        rvMyPrize.setNoMore(false);
                        rvMyPrize.setLoadingMoreEnabled(true);
                    }
                    // Examples with perNo 20: page 1 returning 7 items disables load-more, and
                    // page 3 returning 5 marks no more. A full page of 20 leaves load-more on, and
                    // an empty or null page leaves it as it is.
                    if(prizes!=null&&prizes.size()>0){
                        prizeList.addAll(prizes);
                        if(prizes.size()<perNo&&pageNo>1){
                            rvMyPrize.setNoMore(true);
                        }else if(prizes.size()<perNo){
                            rvMyPrize.setLoadingMoreEnabled(false);
                        }

                    }

                    // The adapter always gets the whole accumulated list, not just the new page,
                    // and the empty view is shown when that list has no items.
                    adapter.setDataChanged(prizeList);
                    if(prizeList.size()==0){
                        no_data.setVisibility(View.VISIBLE);
                        rvMyPrize.setVisibility(View.GONE);
                    }else{
                        no_data.setVisibility(View.GONE);
                        rvMyPrize.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // Any parse or UI error shows the empty view instead of the list, even if
                    // items were loaded earlier.
                    no_data.setVisibility(View.VISIBLE);
                    rvMyPrize.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                // The failed page is asked for again on the next load-more.
                if (isLoadMore) {
                    pageNo--;
                }
                ToastUtil.showShort(MyPrizeActivity.this,message);
            }
        });
    }



    //领取奖品
    private void acceptPrize(MyPrize prize){

        // Claims one prize by its gift code and id, using the same order and platform types as the
        // list request.
        BaseReqWrapper wrapper = new BaseReqWrapper();
        AcceptMyPrizeReq req = new AcceptMyPrizeReq();
        req.setCustomerId(Common.customer_id);
        req.setGiftCode(prize.getGiftCode());
        req.setGiftId(prize.getGiftId()+"");
        wrapper.setOrderType("32");
        wrapper.setPlatType("3");
        wrapper.setRequestObject(req);
        showProgressDialog();

        NetRequest.getInstance().addRequest(RequestURL.AcceptMyPrize, wrapper, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                    List<MyPrizeDetail> prizes = new ArrayList<>();
                    prizes =  JSON.parseArray(jsonObject.getString("activityPrizeList"),MyPrizeDetail.class);
                    // After a successful claim the list is reloaded from page 1, which drops any
                    // extra pages; the reload is skipped if parsing the reply throws.
                    pageNo = 1;
                    getMyPrize(false); //刷新列表
                    // Only the first returned detail is shown in the success dialog; an empty or
                    // null list shows no dialog.
                    if(prizes!=null&&prizes.size()>0) {
                        GetPrizeSuccessDialogFragment fragment = GetPrizeSuccessDialogFragment.newInstance(prizes.get(0));
                        fragment.show(getSupportFragmentManager(), "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }



            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                ToastUtil.showShort(MyPrizeActivity.this,message);
            }
        });

    }

}
