/*
 * Builds the shopping screen as tabs over a ViewPager, one tab per item channel returned by the
 * server. initViews creates the lists and calls loadData. On success each channel becomes a tab
 * title and a ProductFragment that receives the channel under "itemChannel". On failure the
 * content is hidden and the no-data view is shown.
 */
package chen.anew.com.zhujiang.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.FragmentAdapter;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.GetItemChannelResp;
import chen.anew.com.zhujiang.net.BaseReq;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShopingFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.no_data)
    View no_data;
    private List<Fragment> fragments;
    private List<String> fragment_titles;

    @Override
    protected void initViews() {
        mPageName="ShopingFragment";
        fragments = new ArrayList<>();
        fragment_titles = new ArrayList<>();
        loadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_shopping;
    }

    private void loadData() {
        showProgressDialog();
        BaseReq req = new BaseReq();
        NetRequest.getInstance().addRequest(RequestURL.getItemChannel, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                // The dialog is closed first, and the reply is then dropped if the fragment is no
                // longer attached, since the adapter needs getChildFragmentManager.
                if (getActivity() == null) {
                    return;
                }
                GetItemChannelResp resp = JSONObject.parseObject(String.valueOf(result), GetItemChannelResp.class);
                fragments.clear();
                fragment_titles.clear();
                for (int i= 0 ;i<resp.getItemChannelList().size();i++) {
                    tabs.addTab(tabs.newTab().setText(resp.getItemChannelList().get(i).getDescription()));
                    Bundle bundle = new Bundle();
                    // The key must equal the one ProductFragment reads in initViews.
                    bundle.putSerializable("itemChannel",resp.getItemChannelList().get(i));
                    fragment_titles.add(resp.getItemChannelList().get(i).getDescription());
                    ProductFragment productFragment = ProductFragment.newInstance(bundle);
                    fragments.add(productFragment);
                }
                // The child fragment manager makes the pages belong to this fragment; titles and
                // pages match by index.
                FragmentAdapter fragmentPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, fragment_titles);
                viewpager.setAdapter(fragmentPagerAdapter);
                // Links tabs and pager, so selecting a tab switches the page and swiping moves the
                // tab.
                tabs.setupWithViewPager(viewpager);
                tabs.setTabsFromPagerAdapter(fragmentPagerAdapter);

            }


            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                content.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            }
        });
    }


}
