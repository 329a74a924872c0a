/*
 * Shows the user's policies in a tab strip with one PolicyFragment page per entry of the
 * policy_status array, then checks whether the user has passed identity verification. initViews
 * builds the pages, registers a local receiver that closes the screen on a "MyPolicy" broadcast,
 * and asks for user info. If that query succeeds, JudgeIdAuth reads Common.userInfo and, when the
 * user is not verified, puts a banner into flNotice. Tapping the banner runs jumpAuth, which asks
 * a presenter which verification route applies and navigates by its result code. onDestroy
 * unregisters the receiver.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.adpter.FragmentAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.fragment.PolicyFragment;
import chen.anew.com.zhujiang.presenter.RealNameAuthenticationPresenter;
import chen.anew.com.zhujiang.presenter.UserInfoUpdatePresenter;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.widget.TitleNoticeView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.Response;
import com.common.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class MyPolicyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages and their tab titles, filled in the same loop pass, so index i of each list belongs to
     * the same tab.
     */
    private List<Fragment> fragments;
    private List<String> fragment_titles;



    @Override
    protected void initViews() {
        tvTitle.setText(R.string.my_baodan);
        String[] array = getResources().getStringArray(R.array.policy_status);
        fragments = new ArrayList<>();
        fragment_titles = new ArrayList<>();
        // Each status string gets a tab and a page whose bundle carries a contStatus filter: index
        // 0 passes an empty string, 1 passes "00" and 2 passes "01", while any later index gets a
        // bundle without contStatus.
        for (int i=0;i<array.length;i++){
            tabs.addTab(tabs.newTab().setText(array[i]));
            Bundle bundle = new Bundle();
            if (i == 0){
                bundle.putString("contStatus", "");
            }else if(i==1){
                bundle.putString("contStatus", "00");
            }else if(i==2){
                bundle.putString("contStatus","01");
            }
            fragments.add(PolicyFragment.newInstance(bundle));
            fragment_titles.add(array[i]);
        }


        // The adapter pairs fragments and titles by position, and linking the ViewPager to the
        // TabLayout keeps the selected tab and the shown page in step.
        FragmentAdapter fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments,fragment_titles);
        viewpager.setAdapter(fragmentPagerAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(fragmentPagerAdapter);

        // Registered here and removed in onDestroy; any local broadcast with action "MyPolicy"
        // finishes this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(FinishReceiver,new IntentFilter("MyPolicy"));

        //查询用户信息判断是否进行过身份证认证
        new UserInfoUpdatePresenter().queryUserInfo(this, new ResultListener() {
            @Override
            public void onSuccess(Response response) {
                // Only a successful query leads to the check; on failure nothing runs and no
                // banner appears.
                JudgeIdAuth();
            }

            @Override
            public void onFaild(Response response) {

            }
        });
    }



    //判断是否身份证认证过   1 或 01 代表已经认证
    private void JudgeIdAuth() {
        // The value is compared as a string, so "1" and "01" pass, while any other value, for
        // example "0", leads to the banner.
        if(!Common.userInfo.getIdAuth().equals("1")&&!Common.userInfo.getIdAuth().equals("01")){
            final FrameLayout flNotice = findViewById(R.id.flNotice);
            TitleNoticeView mTitleNoticeView = new TitleNoticeView(this);
            mTitleNoticeView.setText("您还未实名认证，马上去认证！");
            mTitleNoticeView.setListener(new TitleNoticeView.NoticeListener() {
                @Override
                public void goNotice() {
                    jumpAuth();
                }

                @Override
                public void close() {
                    flNotice.setVisibility(View.GONE);
                }
            });
            // The banner is added to flNotice and the frame is made visible; close() hides the
            // whole frame rather than removing the banner view.
            flNotice.addView(mTitleNoticeView);
            flNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到认证页面
     */
    private void jumpAuth() {
        // The progress dialog shown here is dismissed in both callbacks, before any navigation or
        // tip.
        showProgressDialog();
        new RealNameAuthenticationPresenter().judgeAutoJumpType(new ResultListener() {
            @Override
            public void onSuccess(Response response) {
                dismissProgressDialog();
                // The result code picks the route. Code 1 goes to ID card verification and code 0
                // to fast verification, but only when Common.isNeedPhoneAuth() is false; otherwise
                // a tip asks for phone verification first. Code -99 opens the success page with
                // the stored real name, ID number and state -99. Any other code shows an error
                // tip.
                switch (response.getCode()) {
                    case 1:
                        //手机验证
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(MyPolicyActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                            break;
                        }
                        ARouter.getInstance().build("/realname/idcardauth").navigation();
                        break;
                    case 0:
                        //手机验证
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(MyPolicyActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                            break;
                        }
                        ARouter.getInstance().build("/realname/fastauth").navigation();
                        break;
                    case -99:
                        ARouter.getInstance().build("/realname/success")
                                .withString("name",Common.userInfo.getRealName())
                                .withString("id",Common.userInfo.getIdNo())
                                .withInt("state",response.getCode())
                                .navigation();
                        break;
                    default:
                        MyTips.makeText(MyPolicyActivity.this, "跳转认证出错", Toast.LENGTH_SHORT);
                        MyTips.show();
                        break;
                }
            }

            @Override
            public void onFaild(Response response) {
                dismissProgressDialog();
            }
        }, false);

    }



    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_tab;
    }


    /**
     * Public field so the same instance can be registered and unregistered by reference; each
     * matching broadcast just calls finish().
     */
    public BroadcastReceiver FinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is caught and ignored, so the rest of teardown is
            // unaffected.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(FinishReceiver);
        }catch (Exception e){
        }
    }
}
