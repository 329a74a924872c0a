/*
 * Shows the customer's entries from the policy-list request, filtered by the contStatus argument,
 * in a pull-to-refresh, load-more list fetched five per page. initViews wires the list and starts
 * a refresh. onRefresh restarts at page 1 and onLoadMore advances one page, and both call
 * getRemotePolicyList. Its callbacks fill orderLists and set the spinner and footer state that
 * gates the next load. It follows the same paging flow as OrderFragment, but passes the status to
 * the adapter, sends the request without a wrapper and shows the failure message to the user.
 */
package chen.anew.com.zhujiang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.PolicyAdpter;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.ContList;
import chen.anew.com.zhujiang.bean.ProlicyReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.OkHttpUtils;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.MyTips;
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

public class PolicyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page last requested, starting at 1. onLoadMore advances it before each request, and it is
     * moved back only when no network is available.
     */
    private int mcurrentPage = 1;
    /**
     * Taken from the "contStatus" argument and used both as the request filter and by the adapter.
     */
    private String contStatus;
    /**
     * Holds ContList items despite its name. The adapter is built on this list, and updateView is
     * handed the same object after each change.
     */
    private ArrayList<ContList> orderLists;
    private PolicyAdpter policyAdpter;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.no_data)
    ImageView no_data;
    /**
     * Expects a bundle with "contStatus"; without any arguments, initViews fails on
     * getArguments().
     */
    public static PolicyFragment newInstance(Bundle args) {
        PolicyFragment fragment = new PolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getNoStatusBar() {
        return -1;
    }

    @Override
    protected void initViews() {
        mPageName = "PolicyFragment";
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        contStatus=getArguments().getString("contStatus");
        MyLogUtil.i("msg","-orderStatus-"+ contStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(layoutManager);

        orderLists = new ArrayList<>();
        policyAdpter = new PolicyAdpter(orderLists, getActivity(), contStatus);
        iRecyclerView.setIAdapter(policyAdpter);

        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // Deferred until the view is attached. The first page is loaded only once this refresh
        // reaches onRefresh.
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_product_loadmore;
    }

    @Override
    public void onLoadMore() {
        // Skipped while loading, after the footer marks the end, or while the list is empty. The
        // page is advanced before the request and stays advanced if the request fails; it is given
        // back only when no network lets the request go out.
        if ((!loadMoreFooterView.isLoadding() && loadMoreFooterView.canLoadMore()) && policyAdpter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            mcurrentPage += 1;
            getRemotePolicyList(mcurrentPage);
        }
    }

    @Override
    public void onRefresh() {
        // The footer goes back to GONE, replacing LOADING or THE_END, before page 1 is requested.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        mcurrentPage = 1;
        getRemotePolicyList(mcurrentPage);
    }


    /**
     * The parameter shadows the field. The callbacks use this parameter, the page they asked for,
     * while this.mcurrentPage is the field.
     */
    private void  getRemotePolicyList(final int mcurrentPage) {
        if (!OkHttpUtils.isNetworkAvailable(getActivity())) {

            ToastUtil.showShort(getActivity(), "暂时没有可用的网络");
            iRecyclerView.setRefreshing(false);
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            // Undoes onLoadMore's step. Going offline while asking for page 2 sets the field to
            // max(1, 1) = 1, and an offline refresh also stays at 1.
            this.mcurrentPage = Math.max(1, mcurrentPage - 1);
            return;

        } else {
            // Five per page for Common.customer_id and contStatus. The ProlicyReq is passed to
            // addRequest directly, with no BaseReqWrapper.
            ProlicyReq.PageParams pageParams=new ProlicyReq.PageParams();
            pageParams.setQueryAll("false");
            pageParams.setCurrentPage(mcurrentPage);
            pageParams.setPageSize(5);
            ProlicyReq req=new ProlicyReq();
            req.setPageParams(pageParams);
            req.setContStatus(contStatus);
            req.setCustomerId(Common.customer_id);
            NetRequest.getInstance().addRequest(RequestURL.GetPolicyListUrl, req, new ResultListener() {
                @Override
                public void onSuccess(int code, String message, Object resultObj) {
                    // Page 1 clears the list first, so a refresh replaces the list rather than
                    // extending it.
                    if (mcurrentPage == 1) {
                        orderLists.clear();
                    }
                    // A null result becomes the string "null", which is not empty, so it fails
                    // JSON parsing and ends in onFailed.
                    String result = String.valueOf(resultObj);

                    try {
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            // Reads the "contList" array. If the key is missing, the JSONException
                            // is handled as a failed request.
                            ArrayList<ContList> nowPolicyList = gson.fromJson(new JSONObject(result).getString("contList"), new TypeToken<ArrayList<ContList>>() {
                            }.getType());
                            orderLists.addAll(nowPolicyList);
                            // The first page always stops the spinner and redraws. A later page
                            // redraws only when it is non-empty, and an empty one sets THE_END to
                            // stop further loading.
                            if (mcurrentPage == 1) {
                                iRecyclerView.setRefreshing(false);
                                policyAdpter.updateView(orderLists);

                            } else if (nowPolicyList.size() > 0) {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                                policyAdpter.updateView(orderLists);
                            } else {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                            }

                        } else {
                            // After the clear on page 1 the list is empty, so an empty body shows
                            // the no-data image; on a later page the end is marked instead.
                            if (orderLists.size() == 0) {
                                iRecyclerView.setRefreshing(false);
                                no_data.setVisibility(View.VISIBLE);
                            } else {
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors take the failure path, so the parse-error text is what the
                        // user sees in the tip.
                        onFailed(code, "数据解析异常", null);
                    }

                }

                // A failed page 1 empties the list and stops the spinner. Any failure sets
                // THE_END, so load-more stays off until onRefresh resets the footer, and the page
                // field stays advanced.
                @Override
                public void onFailed(int code, String message, Object result) {
                    // Every exception from the view updates or the tip is swallowed, so a failure
                    // here is neither logged nor rethrown.
                    try {
                        if (mcurrentPage == 1) {
                            orderLists.clear();
                            iRecyclerView.setRefreshing(false);
                            policyAdpter.updateView(orderLists);
                        }
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        MyTips.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                        MyTips.show();
                    } catch (Exception e) {
                    }
                }

            });

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics service can time this page.
        MobclickAgent.onPageStart("PolicyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PolicyFragment");
    }
}
