/*
 * Shows one customer's orders for one order-status filter in a pull-to-refresh, load-more list,
 * fetched five per page from the order-list service. initViews wires the list, adapter and
 * listeners, then starts a refresh. onRefresh resets to page 1 and onLoadMore moves one page
 * ahead, and both go through getRemoteOrderList. Its callbacks add the parsed page to orderLists,
 * the list the adapter was built on, and set the spinner and footer state. The footer state in
 * turn decides whether another load-more may start.
 */
package chen.anew.com.zhujiang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.OrderAdpter;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.OrderList;
import chen.anew.com.zhujiang.bean.OrderListReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.OkHttpUtils;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.widget.LoadMoreFooterView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page last requested, starting at 1. It never drops below 1 because the only decrement is
     * clamped by Math.max.
     */
    private int mcurrentPage = 1;
    /**
     * Read from the arguments and sent unchanged as the status filter of every request.
     */
    private String orderStatus;
    private ArrayList<OrderList> orderLists;
    private OrderAdpter orderAdpter;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.no_data)
    ImageView no_data;
    /**
     * The bundle should carry an "orderStatus" string, which initViews reads; a missing key leaves
     * the filter null. Creating the fragment without arguments makes getArguments() null and
     * initViews fail.
     */
    public static OrderFragment newInstance(Bundle args) {
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getNoStatusBar() {
        return -1;
    }

    @Override
    protected void initViews() {
        mPageName = "OrderFragment";
        // Fetched once and cast, so the layout must supply a LoadMoreFooterView as this list's
        // footer. Its status is the only record of whether a load is running or the end has been
        // reached.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        orderStatus=getArguments().getString("orderStatus");
        MyLogUtil.i("msg","-orderStatus-"+orderStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(layoutManager);

        orderLists = new ArrayList<>();
        orderAdpter = new OrderAdpter(orderLists, getContext());
        iRecyclerView.setIAdapter(orderAdpter);

        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // Posted so the indicator is set after the view is attached. Nothing here loads page 1
        // directly, so the first fetch depends on this refresh reaching onRefresh.
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics service can time visits to this page
        // by name.
        MobclickAgent.onPageStart("OrderFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_product_loadmore;
    }

    @Override
    public void onLoadMore() {
        // No request is sent while one is loading, after the footer reports no more pages, or
        // while the list is empty. The page number is advanced before the call; it is given back
        // only when no network lets the call go out, not when the call fails.
        if ((!loadMoreFooterView.isLoadding() && loadMoreFooterView.canLoadMore()) && orderAdpter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            mcurrentPage += 1;
            getRemoteOrderList(mcurrentPage);
        }
    }

    @Override
    public void onRefresh() {
        // Setting the footer to GONE replaces any earlier LOADING or THE_END state before page 1
        // is requested.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        mcurrentPage = 1;
        getRemoteOrderList(mcurrentPage);
    }


    /**
     * The parameter shadows the field of the same name. The callbacks capture this parameter, so
     * each response is handled for the page it asked for even if the field has moved on, while
     * this.mcurrentPage refers to the field.
     */
    private void getRemoteOrderList(final int mcurrentPage) {
        if (!OkHttpUtils.isNetworkAvailable(getActivity())) {

            ToastUtil.showShort(getActivity(), "暂时没有可用的网络");
            iRecyclerView.setRefreshing(false);
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            // Gives back the page taken by onLoadMore. Asking for page 3 offline sets the field to
            // max(1, 2) = 2, so the next load-more asks for 3 again; an offline refresh gives
            // max(1, 0) = 1.
            this.mcurrentPage = Math.max(1, mcurrentPage - 1);
            return;

        } else {

            OrderListReq.PageParams pageParams=new OrderListReq.PageParams();
            pageParams.setCurrentPage(mcurrentPage);
            // Five items per page. Common.customer_id is read at send time and, with the status
            // filter, completes the query.
            pageParams.setPageSize(5);
            pageParams.setQueryAll("false");
            OrderListReq  req=new OrderListReq();
            req.setPageParams(pageParams);
            req.setCustomerId(Common.customer_id);
            req.setOrderStatusType(orderStatus);

            // Unlike the request in PolicyFragment, the order request is sent inside a
            // BaseReqWrapper.
            BaseReqWrapper wrapper = new BaseReqWrapper();
            wrapper.setOrderType("");
            wrapper.setRequestObject(req);


            NetRequest.getInstance().addRequest(RequestURL.GetOrderListUrl, wrapper, new ResultListener() {
                @Override
                public void onSuccess(int code, String message, Object resultObj) {
                    // A first page replaces the list, so it is cleared before parsing and refresh
                    // results do not stack on old ones.
                    if (mcurrentPage == 1) {
                        orderLists.clear();
                    }
                    // String.valueOf turns a null result into the text "null". That text is not
                    // empty, so it reaches the JSON parse and ends in onFailed through the
                    // JSONException.
                    String result = String.valueOf(resultObj);

                    try {
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            // The body must be a JSON object holding "orderList". If that key is
                            // missing, the JSONException is handled as a failed request.
                            ArrayList<OrderList> nowOrderList = gson.fromJson(new JSONObject(result).getString("orderList"), new TypeToken<ArrayList<OrderList>>() {
                            }.getType());
                            orderLists.addAll(nowOrderList);
                            // Page 1 always stops the spinner and redraws, even when it parsed to
                            // no items. A later page redraws only when it added items, and an
                            // empty later page sets THE_END so onLoadMore stops asking.
                            if (mcurrentPage == 1) {
                                iRecyclerView.setRefreshing(false);
                                orderAdpter.updateView(orderLists);
                            } else if (nowOrderList.size() > 0) {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                                orderAdpter.updateView(orderLists);
                            } else {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                            }

                        } else {
                            // On page 1 the list is empty after the clear above, so an empty body
                            // shows the no-data image; on a later page it only marks the end.
                            if (orderLists.size() == 0) {
                                iRecyclerView.setRefreshing(false);
                                no_data.setVisibility(View.VISIBLE);
                            } else {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors go through the same failure handling as a failed request.
                        onFailed(code, "数据解析异常", null);
                    }

                }

                @Override
                public void onFailed(int code, String message, Object result) {
                    // Only a failed first page empties the list and stops the spinner; a failed
                    // later page keeps what is shown and leaves the page field advanced. Either
                    // way the footer becomes THE_END until onRefresh sets it back to GONE.
                    if (mcurrentPage == 1) {
                        orderLists.clear();
                        iRecyclerView.setRefreshing(false);
                        orderAdpter.updateView(orderLists);
                    }
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }

            });

        }

    }




}
