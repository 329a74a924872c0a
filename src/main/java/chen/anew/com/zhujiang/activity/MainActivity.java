/*
 * Hosts the app's main screen: a pager of three fragments switched by a bottom tab bar, and a side
 * drawer whose header and account entries reflect the login held in Common.userInfo. Local
 * broadcasts trigger refreshes of the drawer and the MineFragment toolbar, and onResume repeats
 * the drawer refresh. onCreate starts a user-info query, which overwrites Common.userInfo and
 * stores it through the DAO, and a version check that can lead to an update dialog, an APK
 * download and an install. Every drawer action except logout first checks Common.userInfo and
 * sends a logged-out user to the gesture or password login screen instead.
 */
package chen.anew.com.zhujiang.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.PersonalActivity;
import chen.anew.com.zhujiang.activity.mine.set.ModifyPwdActivity;
import chen.anew.com.zhujiang.activity.mine.set.MyBankCardActivity;
import chen.anew.com.zhujiang.activity.mine.set.PayPasswordActivity;
import chen.anew.com.zhujiang.activity.mine.set.SetPayPasswordActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.adpter.FragmentAdapter;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.AppUpdateReq;
import chen.anew.com.zhujiang.bean.AppUpdateResp;
import chen.anew.com.zhujiang.bean.ExistsPayPasswordReq;
import chen.anew.com.zhujiang.bean.QueryUserInfoResp;
import chen.anew.com.zhujiang.bean.QueryUserInfofReq;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.dialog.CheckUpdateDialogFragment;
import chen.anew.com.zhujiang.dialog.UpdateInfoDialogFragment;
import chen.anew.com.zhujiang.fragment.HomeFragment;
import chen.anew.com.zhujiang.fragment.MineFragment;
import chen.anew.com.zhujiang.fragment.ShopingFragment;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.presenter.RealNameAuthenticationPresenter;
import chen.anew.com.zhujiang.utils.AppUpdateUtil;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.PackageUtil;
import chen.anew.com.zhujiang.utils.update.DownloadRequest;
import chen.anew.com.zhujiang.utils.update.DownloadStatusListenerV1;
import chen.anew.com.zhujiang.widget.NoScrollViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.Response;
import com.log.Logger;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MineFragment.OnDrawListener {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.llMyInfo)
    LinearLayout llMyInfo;
    @BindView(R.id.llLoginPsw)
    LinearLayout llLoginPsw;
    @BindView(R.id.llPayPsw)
    LinearLayout llPayPsw;
    @BindView(R.id.llAuthRealName)
    LinearLayout llAuthRealName;
    @BindView(R.id.llAccountCon)
    LinearLayout llAccountCon;
    @BindView(R.id.llMyBankInfo)
    LinearLayout llMyBankInfo;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Drawer header views, looked up in initViews and later written by updateUserName and the
     * head-image receiver.
     */
    private TextView nameTv;
    private CircleImageView headImg;


    /**
     * Parallel lists passed to the pager adapter; the index of each fragment is the pager position
     * the bottom-bar listener selects.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * DAO for persisting UserInfo rows, fetched in onCreate before queryUserInfo is started.
     */
    private UserInfoDao userDao;


    private BroadcastReceiver LoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Refreshes the drawer's auth status and name, then the MineFragment toolbar; the isAdded
     * check skips the fragment while it is not attached to an activity.
     */
    private BroadcastReceiver updateUserInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateStatus();
            updateUserName();
            for (Fragment fragment : fragments) {
                if (fragment instanceof MineFragment && fragment.isAdded()) {
                    ((MineFragment) fragment).updateToolbar();
                }
            }
        }
    };

    /**
     * Reloads the drawer avatar from Common.userHeadImgUrl, falling back to ic_bigtopmember if
     * loading fails; an empty or null URL leaves the current image untouched.
     */
    private BroadcastReceiver updateUserInfoImgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(Common.userHeadImgUrl)) {
                Glide.with(MainActivity.this).load(Common.userHeadImgUrl).
                        error(R.mipmap.ic_bigtopmember).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(headImg);
            }
        }
    };

    /**
     * Vibrates once when a push message is broadcast inside the app.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The first value is the delay before starting, then off/on times alternate: wait 100
            // ms, vibrate 400, pause 100, vibrate 400, about 1 s in all; repeat index -1 plays it
            // only once.
            long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Common.showGetEka = true;
        super.onCreate(savedInstanceState);
        // Receivers are matched by action string, so senders must use exactly these actions;
        // LocalBroadcastManager delivers only in-process broadcasts, and all four are unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(LoginBroadcastReceiver, new IntentFilter("login"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateUserInfoReceiver, new IntentFilter("CHEN.COM.UPDATEPERSONDATA"));
        LocalBroadcastManager.getInstance(this).registerReceiver(updateUserInfoImgReceiver, new IntentFilter("CHEN.COM.UPDATEPERSONDATA_IMG"));
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("chen.anew.com.zhujiang.push"));

        userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
        // Both calls are asynchronous, so this method returns before either server response
        // arrives.
        queryUserInfo();
        checkAppUpdate();
    }

    @Override
    protected void initViews() {

        navigationView.setNavigationItemSelectedListener(this);
        // Passing null stops NavigationView from tinting item icons, so they draw in their own
        // colors.
        navigationView.setItemIconTintList(null);

        View headerLayout = navigationView.getHeaderView(0);


        // The header is child 0 of the navigation view; nameTv and headImg must be found here
        // before updateUserName or the avatar receiver write to them.
        headImg = headerLayout.findViewById(R.id.head_img);
        nameTv = headerLayout.findViewById(R.id.name_tv);
        // Taps on the avatar only act when logged out; for a logged-in user the click does
        // nothing.
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.userInfo == null) {
                    toLoginAction();
                }
            }
        });

        // Order matters: Home at 0, Shopping at 1, Mine at 2, matching the tab switch below and
        // selectTabAtPosition(2).
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ShopingFragment());
        fragments.add(MineFragment.newInstance());

        titles.add(getString(R.string.home_txt));
        titles.add(getString(R.string.shopping_txt));
        titles.add(getString(R.string.mine_txt));
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentPagerAdapter);

        // Maps each tab id to a pager index; a tab id not listed leaves the current page
        // unchanged.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    case R.id.tab_home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tab_mall:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.tab_my:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });



        // The drawer footer is the logout entry; onResume shows it only while logged in.
        navigationView.findViewById(R.id.foot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitdialog();

            }
        });

        // Uses request code 100, the same code the annotated result handlers further down listen
        // for.
        requestPermission();

        // 绑定用户到推送服务
        if (Common.userInfo != null){
            // Ties the push channel to the customer id, so pushes can be addressed to this
            // account; success or failure is only logged.
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            pushService.bindAccount(Common.userInfo.getCustomerId(),
                    new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.d("MyMessageReceiver", "注册成功" + s);

                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Log.d("MyMessageReceiver", s + " --- " + s1);
                        }
                    }
            );
        }

        // A caller that just completed login passes loginSuccess=true so the screen opens on the
        // third tab rather than the default one.
        boolean loginSuccess = getIntent().getBooleanExtra("loginSuccess", false);
        if (loginSuccess){
            bottomBar.selectTabAtPosition(2);
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {


            }
        });


    }


    /**
     * Finishes this activity after starting the login screen, so Back from login does not return
     * here.
     */
    public void login() {
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Shows the real name, or an empty string when none is set; logged-out users see the "please
     * login" string instead.
     */
    private void updateUserName() {
        if (Common.userInfo != null) {
            if (TextUtils.isEmpty(Common.userInfo.getRealName())) {
                nameTv.setText("");
            } else {
                nameTv.setText(Common.userInfo.getRealName());
            }

            // A haveExchange of "1" shows the bottom bar's circle marker; any other value,
            // including null, hides it.
            if ("1".equals(Common.userInfo.getHaveExchange())) {
                bottomBar.controlShowCircle();
            } else {
                bottomBar.hideShowCircle();
            }
        } else {
            nameTv.setText(R.string.please_login);
        }

    }

    // 跳转到手势的界面
    private void goGesLogin() {
        Intent intent = new Intent(this, GesturePatternActivity.class);
        intent.putExtra("isLogin", true);
        startActivity(intent);
    }

    /**
     * Users with gesture login enabled get the gesture screen in login mode; others get the
     * password login screen.
     */
    private void toLoginAction() {
        boolean loginGesFlag = isLoginGesFlag();
        if (loginGesFlag) {
            goGesLogin();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    // 是否开启手势登录
    private boolean isLoginGesFlag() {
        return Common.isLoginGesFlag(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so returning from login or logout updates the footer,
        // status and name without any broadcast.
        navigationView.findViewById(R.id.foot).setVisibility(Common.userInfo
                != null ? View.VISIBLE : View.GONE);
        updateStatus();
        updateUserName();
    }

    /**
     * tvTitle1 and tvTitle2 are searched in the whole activity layout each call, not cached.
     */
    private void updateStatus() {
        TextView tv1 = findViewById(R.id.tvTitle1);
        TextView tv2 = findViewById(R.id.tvTitle2);

        if (Common.userInfo == null) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            // tvTitle2 is hidden in both branches; only tvTitle1 ever becomes visible, and only
            // when logged in.
            tv2.setVisibility(View.GONE);

            tv1.setText(Common.getRealNameStatus());
            //1 认证通过
            if ("1".equals(Common.userInfo.getIdAuth())) {
                tv1.setTextColor(getResources().getColor(R.color.tv_authed));
            } else {
                tv1.setTextColor(getResources().getColor(R.color.tv_not_auth));
            }
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main_view;
    }

    private void requestPermission() {
        // Requests storage, network-change, phone-state and camera permissions together under one
        // request code.
        AndPermission.with(this).requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //自动将请求结果分发到{@link #getLocationYes}和{@link #getLocationNo}，权限多的话就分发给多少，无需人工一个个分发。
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
    }

    @PermissionNo(100)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it fall through to
        // the default behavior.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the tapped item as selected; no other action is taken.
        return true;
    }


    private void showExitdialog() {
        new MaterialDialog.Builder(this)
                .title("退出登录")
                .content("确定退出当前账户?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Logout runs first so the login or gesture screen opens after the session
                        // is cleared, then this activity finishes so Back cannot return to it.
                        logout();
                        toLoginAction();
                        finish();
                    }
                })
                .show();
    }

    private void logout() {

        // Passes the DAO so Common.logout can use it to remove the stored user.
        Common.logout(userDao, MainActivity.this);
    }

    /**
     * Asks the server whether the customer already has a pay password and opens the matching
     * screen; the progress dialog is dismissed in both callbacks.
     */
    private void isCheckPay() {
        showProgressDialog();
        ExistsPayPasswordReq req = new ExistsPayPasswordReq();
        // The request uses Common.customer_id, which queryUserInfo may have refreshed.
        req.setCustomerId(Common.customer_id);
        NetRequest.getInstance().addRequest(RequestURL.ExistsPayPasswordFlagUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                try {
                    // getString throws JSONException when a key is missing, which skips navigation
                    // entirely.
                    JSONObject responseObject = new JSONObject(String.valueOf(result));
                    responseObject.getString("resultMessage");
                    String resultCode = responseObject.getString("resultCode");
                    // "1" means a pay password exists, so the manage screen opens; "0" opens the
                    // set-password screen; any other code does nothing.
                    if ("1".equals(resultCode)) {
                        startActivity(new Intent(MainActivity.this, PayPasswordActivity.class));
                    } else if ("0".equals(resultCode)) {
                        startActivity(new Intent(MainActivity.this, SetPayPasswordActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering is wrapped so one failing call does not escape onDestroy, though it skips
        // the unregister calls after it.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(LoginBroadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateUserInfoReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateUserInfoImgReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.llAuthRealName, R.id.llAccountCon, R.id.llMyInfo, R.id.llLoginPsw, R.id.llPayPsw, R.id.llMyBankInfo})
    public void onClick(View view) {
        // Logged-out users are routed to login and the method returns before the drawer-closing
        // step, so the drawer stays open behind the login screen.
        if (Common.userInfo == null){
            toLoginAction();
            return;
        }
        switch (view.getId()) {
            case R.id.llAuthRealName: // 实名认证
                // Already-authenticated users see the success page with their name and ID number;
                // others go through the server-driven flow in jumpAuth.
                if (Common.isRealNameAuth()) {
                    ARouter.getInstance().build("/realname/success")
                            .withString("name", Common.userInfo.getRealName())
                            .withString("id", Common.userInfo.getIdNo())
                            .navigation();
                } else {
                    jumpAuth();
                }
                break;
            case R.id.llAccountCon: //账户合并
                // Merging requires real-name authentication; without it a dialog offers to start
                // authentication.
                if (Common.isRealNameAuth()) {
                    ARouter.getInstance().build("/mine/account_merge").navigation();
                } else {
                    showMobileDialog();
                }
                break;
            case R.id.llMyInfo: // 个人信息
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.llLoginPsw: // 修改登录密码
                Intent intent = new Intent(this, ModifyPwdActivity.class);
                intent.putExtra("title", "修改登录密码");
                startActivity(intent);
                break;
            case R.id.llPayPsw: // 支付密码管理
                // Opens no screen directly; navigation waits for the server reply in isCheckPay.
                isCheckPay();
                break;
            case R.id.llMyBankInfo: // 我的银行卡
                startActivity(new Intent(this, MyBankCardActivity.class));
                break;
            default:
                break;

        }

        // 关闭左侧
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void jumpAuth(){
        // The progress dialog shown here is dismissed in both onSuccess and onFaild, whatever the
        // response code.
        showProgressDialog();
        RealNameAuthenticationPresenter realNameAuthenticationPresenter = new RealNameAuthenticationPresenter();
        realNameAuthenticationPresenter.judgeAutoJumpType(new com.common.ResultListener() {
            @Override
            public void onSuccess(Response response) {
                dismissProgressDialog();
                // Codes -99, -1 and 99 open the success page and pass the code as "state"; 0
                // selects fast authentication and 1 ID-card authentication; any other code only
                // dismisses the progress dialog.
                switch (response.getCode()) {
                    case -99: {
                        ARouter.getInstance().build("/realname/success")
                                .withString("name", Common.userInfo.getRealName())
                                .withString("id", Common.userInfo.getIdNo())
                                .withInt("state", response.getCode())
                                .navigation();
                    }
                    break;

                    case -1: {
                        ARouter.getInstance().build("/realname/success")
                                .withString("name", Common.userInfo.getRealName())
                                .withString("id", Common.userInfo.getIdNo())
                                .withInt("state", response.getCode())
                                .navigation();
                    }
                    break;

                    case 0: {
                        // Both new-authentication routes are blocked with a tip while phone-number
                        // authentication is still required.
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(MainActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                        } else {
                            ARouter.getInstance().build("/realname/fastauth").navigation();
                        }
                    }
                    break;

                    case 1: {
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(MainActivity.this, "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！", Toast.LENGTH_SHORT);
                            MyTips.show();
                        }else {
                            ARouter.getInstance().build("/realname/idcardauth").navigation();
                        }
                    }
                    break;

                    case 99: {
                        ARouter.getInstance().build("/realname/success")
                                .withString("name", Common.userInfo.getRealName())
                                .withString("id", Common.userInfo.getIdNo())
                                .withInt("state", response.getCode())
                                .navigation();
                    }
                    break;
                }
            }

            @Override
            public void onFaild(Response response) {
                dismissProgressDialog();
            }
        }, false);
    }

    /**
     * 用户信息查询
     */
    private void queryUserInfo() {
        // Without a logged-in user there is no code to query with, so no request is sent.
        if (Common.userInfo == null) {
            return;
        }

        QueryUserInfofReq req = new QueryUserInfofReq();
        String thirdUserType = Common.userInfo.getThirdUserType();
        // WeChat and Alipay users are identified by their openId; all other users, including those
        // with no thirdUserType, by the customer id.
        if ("WX".equals(thirdUserType) || "ALIPAY".equals(thirdUserType)) {
            req.setCode(Common.userInfo.getOpenId());
        } else {
            req.setCode(Common.customer_id);
        }

        // TextUtils.isEmpty is true for null, so a missing type is sent as an empty string instead
        // of null.
        if (TextUtils.isEmpty(thirdUserType)) {
            req.setThirdUserType("");
        } else {
            req.setThirdUserType(thirdUserType);
        }

        NetRequest.getInstance().addRequest(RequestURL.QueryUserInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                try {
                    // The stored user is replaced only when the reply carries a non-empty
                    // userInfo; otherwise Common.userInfo keeps its previous value.
                    boolean contains = jsonObject.containsKey("userInfo");
                    if (contains) {
                        String userInfoStr = jsonObject.getString("userInfo");
                        if (!TextUtils.isEmpty(userInfoStr)) {
                            // The whole reply is parsed again, this time into the typed response,
                            // to obtain the UserInfo object.
                            QueryUserInfoResp resp = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(result), QueryUserInfoResp.class);
                            UserInfo userInfo = resp.getUserInfo();
                            // Updates the shared session first, so later reads of Common.userInfo
                            // and Common.customer_id see the server's values, then persists it.
                            Common.userInfo = userInfo;
                            Common.customer_id = userInfo.getCustomerId();
                            Common.updateUserInfo(MainActivity.this);
                            // Fetched again here in case the field is still null when this
                            // callback runs.
                            if (userDao == null) {
                                userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                            }
                            userDao.insertOrReplace(userInfo);
                            UserInfoDao userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                            userDao.insertOrReplace(Common.userInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {

            }
        });
    }

    private void showMobileDialog() {
        // Not cancelable, so the user must press a button: the positive button only dismisses,
        // while the negative button dismisses and starts jumpAuth.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content("尚未认证, 无法进行账户合并!")
                .cancelable(false)
                .positiveText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText("去认证")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        jumpAuth();
                    }
                })
                .cancelable(false)
                .build();
        materialDialog.show();
    }

    /**
     * 检查更新
     */
    private void checkAppUpdate() {
        AppUpdateReq req = new AppUpdateReq();
        // Sends the installed version code so the server can reply with its current version.
        req.setVersion(PackageUtil.getVersionCode(this));

        NetRequest.getInstance().addRequest(RequestURL.checkVersion, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                AppUpdateResp resp = JSON.parseObject(String.valueOf(result), AppUpdateResp.class);
                // An empty or missing download URL or current version is treated as no update.
                if (!TextUtils.isEmpty(resp.getDownloadUrl()) && !TextUtils.isEmpty(resp.getCurrentVersion())) {
                    try {
                        // Versions compare as integers: server "12" against installed 11 shows the
                        // dialog, "11" against 11 does not, and a non-numeric value throws and is
                        // only logged.
                        int verNew = Integer.valueOf(resp.getCurrentVersion());
                        int verOld = Integer.valueOf(PackageUtil.getVersionCode(MainActivity.this));
                        if (verNew > verOld) {
                            showUpadateAppDialog(resp);
                        } else {
                            Logger.d("暂无更新");
                        }
                    } catch (Exception e) {
                        Logger.d("应用版本校验异常");
                    }
                } else {
                    Logger.d("暂无更新");
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                Logger.d("" + message);
            }
        });
    }

    private void showUpadateAppDialog(final AppUpdateResp resp) {
        UpdateInfoDialogFragment dialogFragment = UpdateInfoDialogFragment.newInstance(resp);
        dialogFragment.setListener(new UpdateInfoDialogFragment.UpdateInfoListener() {
            @Override
            public void goDownload() {
                downloadApk(resp);
            }
        });
        // The fragment has just been created, so show is reached before the check can see it
        // attached.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "showUpadateAppDialog");
        }
    }

    private void downloadApk(final AppUpdateResp resp) {
        // A progress dialog is shown while the APK downloads; each callback checks isAdded before
        // updating or dismissing it.
        final CheckUpdateDialogFragment checkUpdateDialogFragment = CheckUpdateDialogFragment.newInstance();
        if (!checkUpdateDialogFragment.isAdded()) {
            checkUpdateDialogFragment.show(getSupportFragmentManager(), "downloadApk");
        }
        AppUpdateUtil.downloadApk(resp.getDownloadUrl(), new DownloadStatusListenerV1() {
            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                if (checkUpdateDialogFragment.isAdded()) {
                    checkUpdateDialogFragment.dismiss();
                }
                // Installation starts only after a completed download, once the progress dialog is
                // gone.
                AppUpdateUtil.doInstallDownloadApk(MainActivity.this);
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                if (checkUpdateDialogFragment.isAdded()) {
                    checkUpdateDialogFragment.dismiss();
                }
                // On failure the dialog is closed and the user gets a long toast; no retry is
                // attempted.
                MyTips.makeText(MainActivity.this, "apk下载失败", Toast.LENGTH_LONG);
                MyTips.show();
                Logger.w("apk下载失败");
            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                if (checkUpdateDialogFragment.isAdded()) {
                    // progress is forwarded unchanged to the dialog fragment to display.
                    checkUpdateDialogFragment.onProgress(progress);
                }
            }
        });
    }

    @Override
    public void update() {
        // Called by MineFragment through OnDrawListener; toggles the start drawer, closing it if
        // open and opening it otherwise.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
