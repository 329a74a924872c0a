/*
 * Shows rate announcements as two swipeable tabs: a settlement-rate notice fragment and a
 * loan-rate notice fragment. Both sit in a FragmentAdapter on the view pager, and the tab layout
 * follows that pager and takes its tab labels from the adapter's titles.
 */
package chen.anew.com.zhujiang.activity.iterestnotice;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.FragmentAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.fragment.LoanNoticeFragment;
import chen.anew.com.zhujiang.fragment.SettleNoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class IterestNoticeActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.appbar) AppBarLayout appbar;
  private List<Fragment> fragments;
  private List<String> fragmentTitles;

  @Override
  protected void initViews() {
    tvTitle.setText("利率公告");
    getResources().getStringArray(R.array.interest_notice);
    // The two lists are parallel: the fragment at index i appears under the title at index i. An
    // entry added to one list must be added to the other at the same position.
    fragments = new ArrayList<>();
    fragmentTitles = new ArrayList<>();
    fragments.add(new SettleNoticeFragment());
    fragments.add(new LoanNoticeFragment());
    fragmentTitles.add("结算利率公告");
    fragmentTitles.add("借贷利率公告");
    final FragmentAdapter fragmentPagerAdapter =
        new FragmentAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
    viewpager.setAdapter(fragmentPagerAdapter);
    // setupWithViewPager links tab selection and paging in both directions; the tabs are then
    // filled again from the adapter's titles.
    tabs.setupWithViewPager(viewpager);
    tabs.setTabsFromPagerAdapter(fragmentPagerAdapter);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_iterest_notice;
  }
}
