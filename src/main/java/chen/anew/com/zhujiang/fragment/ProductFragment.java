/*
 * Shows the products of one shopping channel in a pull-to-refresh list. The channel comes in
 * through the "itemChannel" argument set by ShopingFragment. initViews wires the adapter and
 * listeners and starts a refresh, and onRefresh resets to page 1 and calls getRemoteProductList.
 * That method posts the channel name to the product-list URL and fills the shared productLists.
 * Its callbacks then toggle the refresh spinner, the no-data image and the load-more footer.
 * Tapping a product or its buy action opens the same H5 detail page.
 */
package chen.anew.com.zhujiang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.ProductAdapter;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.GetItemChannelResp;
import chen.anew.com.zhujiang.bean.GetProductReq;
import chen.anew.com.zhujiang.bean.GetProductResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.OkHttpUtils;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.widget.LoadMoreFooterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "ProductFragment";
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.no_data)
    ImageView no_data;
    private ProductAdapter productAdpter;
    private List<GetProductResp.ItemListBean> productLists;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Page number sent to getRemoteProductList; onRefresh sets it back to 1, and the callbacks
     * treat page 1 as "replace the list".
     */
    private int mcurrentPage = 1;
    /**
     * Channel whose name is sent as the className filter; it is read from the arguments in
     * initViews and must be set before any request runs.
     */
    private GetItemChannelResp.ItemChannel itemChannel;


    public static ProductFragment newInstance(Bundle args) {
        ProductFragment productFragment = new ProductFragment();
        productFragment.setArguments(args);
        return productFragment;
    }

    @Override
    protected void initViews() {
        mPageName = TAG;
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        // The key must match the one ShopingFragment puts in the bundle; with no "itemChannel"
        // argument this is null and the request later fails on itemChannel.getName().
        itemChannel= (GetItemChannelResp.ItemChannel) getArguments().getSerializable("itemChannel");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given this same list instance, so later addAll/clear calls change the
        // data it shows before updateView is called.
        productLists = new ArrayList<>();
        productAdpter = new ProductAdapter(productLists, getContext(),itemChannel);
        iRecyclerView.setIAdapter(productAdpter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // Deferred until the view is attached; onRefresh is the only caller of
        // getRemoteProductList here, so the first load rides on this refresh.
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);
            }
        });
        productAdpter.setOnProductItemClickListener(new ProductAdapter.OnProductItemClickListener() {

            @Override
            public void onBuy(GetProductResp.ItemListBean product) {
                // Empty when no user is logged in, so the request still carries a birthday key.
                String birthday = "";
                if (Common.userInfo != null) {
                    birthday = Common.userInfo.getBirthday();
                }
                String url = "/mobile/item/item.action?action=getItemInfo";
                // Built by string concatenation; for item code A1 and no user this gives
                // {"itemCode":"A1", "birthday": ""}.
                String data = "{\"itemCode\":\"" + product.getItemCode() + "\", \"birthday\": \"" + birthday + "\"}";
                H5Router.toProductDetial(getActivity(), url, data, product.getItemName(),product.getItemCode());
            }

            @Override
            public void onProductClicked(GetProductResp.ItemListBean product) {
                toProductDetial(product);
            }
        });
    }

    /**
     * Same request as onBuy: item code plus the user's birthday, sent to the H5 detail page
     * together with the item name for its title.
     */
    private void toProductDetial(GetProductResp.ItemListBean product) {
        String birthday = "";
        if (Common.userInfo != null) {
            birthday = Common.userInfo.getBirthday();
        }
        String url = "/mobile/item/item.action?action=getItemInfo";
        String data = "{\"itemCode\":\"" + product.getItemCode() + "\", \"birthday\": \"" + birthday + "\"}";
        H5Router.toProductDetial(getActivity(), url, data, product.getItemName(),product.getItemCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_product;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        mcurrentPage = 1;
        getRemoteProductList(mcurrentPage);
    }

    /**
     * The parameter shadows the field; the callbacks compare against this final copy, the page
     * that was asked for.
     */
    private void getRemoteProductList(final int mcurrentPage) {
        // When offline, only the spinner is stopped; the list and the placeholder stay as they
        // were.
        if (OkHttpUtils.isNetworkAvailable(getActivity())) {
            String className = itemChannel.getName();
            Log.d(TAG, "getRemoteProductList: "+itemChannel.getName());
            GetProductReq.ParamListBean bean = new GetProductReq.ParamListBean();
            bean.setClassName(className);
            List<GetProductReq.ParamListBean> paramListBeen = new ArrayList<>();
            paramListBeen.add(bean);
            GetProductReq req = new GetProductReq();
            req.setItemCode("");
            req.setItemName("");
            req.setParamList(paramListBeen);
            NetRequest.getInstance().addRequest(RequestURL.GetAppWebsiteProductListUrl, req, new ResultListener() {
                @Override
                public void onSuccess(int code, String message, Object result) {
                    // A first-page reply replaces rather than appends, so a refresh never
                    // duplicates items.
                    if (mcurrentPage == 1){
                        productLists.clear();

                    }
                    JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                    //判断果itemList字段的长度为空，则显示无数据的占位图
                    if (!jsonObject.containsKey("itemList")||TextUtils.isEmpty(jsonObject.getString("itemList"))) {
                        iRecyclerView.setRefreshing(false);
                        no_data.setVisibility(View.VISIBLE);
                        return;
                    }
                    GetProductResp resp = JSONObject.parseObject(String.valueOf(result), GetProductResp.class);
                    List<GetProductResp.ItemListBean> itemList = resp.getItemList();
                    productLists.addAll(itemList);
                    // Page 1 shows either the placeholder or the list. Later pages keep the list
                    // and only set the footer: hidden if items arrived, THE_END if none did.
                    if (mcurrentPage == 1) {
                        if (productLists.size() == 0) {
                            iRecyclerView.setRefreshing(false);
                            no_data.setVisibility(View.VISIBLE);
                        } else {
                            iRecyclerView.setRefreshing(false);
                            no_data.setVisibility(View.GONE);
                            productAdpter.updateView(productLists);
                        }
                    } else {
                        if (itemList.size() > 0) {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                            productAdpter.updateView(productLists);
                        } else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String message, Object result) {
                    // An empty list gets the placeholder and a filled one keeps its items with the
                    // footer at THE_END; any exception from these view calls is dropped.
                    try {
                        if (productLists.size() == 0) {
                            iRecyclerView.setRefreshing(false);
                            no_data.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            iRecyclerView.setRefreshing(false);
        }
    }

    /**
     * Paired with onPageStart in onResume under the same TAG so the analytics page time is closed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
