/*
 * Builds the order screen as tabs over a ViewPager, one OrderFragment page per entry of
 * R.array.order_status. The screen closes itself when a local "PAYSUCCESS" broadcast arrives.
 * initViews builds the pages and titles as parallel lists for FragmentAdapter, links the tabs to
 * the pager and registers the receiver; onDestroy unregisters it.
 */
package chen.anew.com.zhujiang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.FragmentAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * fragments and fragment_titles are filled in the same loop, so index i gives both a page and
     * its label.
     */
    private List<Fragment> fragments;
    private List<String> fragment_titles;

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.my_order);
        String []titles = getResources().getStringArray(R.array.order_status);
        fragments = new ArrayList<>();
        fragment_titles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabs.addTab(tabs.newTab().setText(titles[i]));
            Bundle bundle = new Bundle();
            // Tabs 0, 1 and 2 get orderStatus "1", "2" and "3"; a fourth or later title would get
            // an empty bundle with no orderStatus.
            if (i == 0) {
                bundle.putString("orderStatus", "1");
            }else if (i == 1){
                bundle.putString("orderStatus", "2");
            }else if (i == 2){
                bundle.putString("orderStatus", "3");
            }

            fragments.add(OrderFragment.newInstance(bundle));
            fragment_titles.add(titles[i]);
        }
        FragmentAdapter fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, fragment_titles);
        viewpager.setAdapter(fragmentPagerAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(fragmentPagerAdapter);
        // Only intents sent through LocalBroadcastManager with action "PAYSUCCESS" reach this
        // receiver; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(paySuccessReceiver, new IntentFilter("PAYSUCCESS"));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_tab;
    }

    /**
     * Created with the activity, so it already exists when initViews registers it.
     */
    private BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //支付成功后关闭本页
            OrderActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wrapped in try so a failing unregister is only printed and does not interrupt
        // destruction.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(paySuccessReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
