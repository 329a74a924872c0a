/*
 * Shows the user's account page: a toolbar with avatar and name, counters for assets, points,
 * orders and sign-in days, and entries that open other screens or send a logged-out user to login.
 * When a user is already held in Common at view setup, queryUserInfo fetches the profile, stores
 * it in Common and the greenDAO table, then chains requestUserDataInfo, whose counters go into
 * Common fields that updateNum paints. A login-points call runs alongside and plays an animation
 * when it succeeds. Two local broadcasts re-run the counter request or redraw the toolbar; they
 * are registered in initViews and unregistered in onDestroy. The hosting context must implement
 * OnDrawListener.
 */
package chen.anew.com.zhujiang.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.MyPointsActivity;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.MyTaskActivity;
import chen.anew.com.zhujiang.activity.mine.OrderActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.base.CustomAnimationDrawableNew;
import chen.anew.com.zhujiang.bean.GetCustomerHomeInfoReq;
import chen.anew.com.zhujiang.bean.QueryUserInfoResp;
import chen.anew.com.zhujiang.bean.QueryUserInfofReq;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.bean.UserInfoResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.AddPointUtil;
import chen.anew.com.zhujiang.utils.GlideCircleTransform;
import chen.anew.com.zhujiang.utils.ImageTool;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.ViewUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;

/**
 * Most display methods read the static fields of Common rather than local state, so any screen
 * that updates Common and sends one of the two broadcasts can refresh this page.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.login_imageview)
    ImageView loginImageview;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.licai_linear)
    LinearLayout licaiLinear;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.jifen_linear)
    LinearLayout jifenLinear;
    @BindView(R.id.tvUnpay)
    TextView tvUnpay;
    @BindView(R.id.order_relayout)
    RelativeLayout orderRelayout;
    @BindView(R.id.tvPayed)
    TextView tvPayed;
    @BindView(R.id.baodan_relayout)
    RelativeLayout baodanRelayout;
    @BindView(R.id.shouli_relayout)
    RelativeLayout shouliRelayout;
    @BindView(R.id.qiandao_relayout)
    RelativeLayout qiandaoRelayout;
    @BindView(R.id.tvSignDays)
    TextView tvSignDays;
    @BindView(R.id.baodan_tag)
    ImageView baodanTag;
    @BindView(R.id.shouli_tag)
    ImageView shouliTag;
    @BindView(R.id.baodansearch_relayout)
    RelativeLayout baodansearchRelayout;
    @BindView(R.id.baodansearch_tag)
    ImageView baodansearchTag;
    @BindView(R.id.invitation_freind_relayout)
    RelativeLayout invitation_freind_relayout;
    @BindView(R.id.set_tag)
    ImageView setTag;
    @BindView(R.id.set_relayout)
    RelativeLayout setRelayout;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;

    /**
     * Fetched lazily on the first successful profile response and then kept for later responses.
     */
    private UserInfoDao userDao;

    /**
     * Stays false until the first home-info response succeeds; while false, requestUserDataInfo
     * shows a progress dialog, so later broadcast-driven refreshes run without one.
     */
    private boolean isUpdated = false;
    public static MineFragment newInstance() {
        return new MineFragment();
    }
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Held only between onAttach and onDetach; onNavigationClick calls update() on it when a
     * logged-in user taps the avatar or name.
     */
    private OnDrawListener onDrawListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // OnDrawListener.
        onDrawListener = (OnDrawListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDrawListener = null;
    }

    @Override
    protected void initViews() {
        // Network calls run only for a user already in Common; otherwise the page keeps its
        // logged-out look from updateToolbar and updateNum.
        if (Common.userInfo != null) {
            queryUserInfo();
            addPoint();
        }

        // The title text and the navigation icon share one handler, so tapping the name or the
        // avatar does the same thing.
        tvToolbar.setOnClickListener(v -> onNavigationClick());

        toolbar.inflateMenu(R.menu.menu_main);
        // Returns true for every item, matched or not, so every menu click counts as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.phone_iv:
                    showPhonedialog();
                    break;
                case R.id.msg_iv:
                    // The message screen needs a logged-in user; without one the
                    // gesture-or-password login choice in toLoginAction runs instead.
                    if (Common.userInfo == null) {
                        toLoginAction();
                    } else {
                        ARouter.getInstance()
                                .build("/mine/msg")
                                .navigation();
                    }
                    break;
            }
            return true;
        });

        toolbar.setNavigationOnClickListener(v -> onNavigationClick());
        // Draws from whatever Common holds now; queryUserInfo redraws once its response, success
        // or failure, arrives.
        updateToolbar();

        // The "updateNum" action triggers a network refresh of the counters, while the image
        // action only redraws the toolbar.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateBroadcastReceiver, new IntentFilter("updateNum"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateUserInfoImgReceiver, new IntentFilter("CHEN.COM.UPDATEPERSONDATA_IMG"));
    }

    private void onNavigationClick() {
        if (Common.userInfo != null) {
            onDrawListener.update();
        } else {
            toLoginAction();
        }
    }

    /**
     * Sends Common.customer_id, which queryUserInfo refreshes just before calling this. On success
     * the string counters are copied into Common unchanged, the user row is saved, and updateNum
     * repaints them.
     */
    private void requestUserDataInfo() {
        GetCustomerHomeInfoReq req = new GetCustomerHomeInfoReq();
        req.setCustomerId(Common.customer_id);
        if (!isUpdated) {
            showProgressDialog();
        }
        NetRequest.getInstance().addRequest(RequestURL.GetCustomerHomeInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog(); //隐藏进度条

                // The result object is turned into a string and parsed again into the typed
                // response.
                UserInfoResp resp = JSONObject.parseObject(String.valueOf(result),UserInfoResp.class);
                Common.contNum = resp.getContNum();
                Common.signinDays = resp.getSigninDays();
                Common.totalAsset = resp.getTotalAsset();
                Common.totalPoint = resp.getTotalPoint();
                Common.wiatPayOrderNum = resp.getWiatPayOrderNum();
                // The avatar URL is kept both in Common.userHeadImgUrl and on the current user, so
                // the DAO row written below carries it.
                Common.userHeadImgUrl = resp.getHeadImage();
                if (Common.userInfo != null)
                    Common.userInfo.setHeadimgurl(resp.getHeadImage());
                // 保存头像设置
                Common.updateUserImg(getActivity());

                UserInfoDao userInfoDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                // insertOrReplace overwrites the row with the same key, so repeated refreshes keep
                // one row per user.
                if (Common.userInfo != null)
                    userInfoDao.insertOrReplace(Common.userInfo);
                //更新数据
                Common.updateUserInfo(getActivity());
                updateNum();

                // Set only after the copies above, so a failed first request still shows the
                // dialog next time.
                isUpdated = true;
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog(); //隐藏进度条
                // Failure changes no Common field; the screen keeps its previous counters.
                ToastUtil.showShort(getActivity(), message);
            }
        });
    }

    /**
     * Precondition: Common.userInfo is non-null, which initViews checks before calling. The lookup
     * code is the openId for WX or ALIPAY users and the customer id for everyone else.
     */
    private void queryUserInfo() {
        QueryUserInfofReq req = new QueryUserInfofReq();

        String thirdUserType = Common.userInfo.getThirdUserType();
        // Example: type "WX" sends the openId; type null or "" sends Common.customer_id.
        if ("WX".equals(thirdUserType) || "ALIPAY".equals(thirdUserType)) {
            req.setCode(Common.userInfo.getOpenId());
        } else {
            req.setCode(Common.customer_id);
        }


        // A null type is sent as an empty string rather than null.
        if (TextUtils.isEmpty(thirdUserType)) {
            req.setThirdUserType("");
        } else {
            req.setThirdUserType(thirdUserType);
        }

        NetRequest.getInstance().addRequest(RequestURL.QueryUserInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                // The result is first read as plain JSON so the typed parse and all updates run
                // only when "userInfo" is present and non-empty; otherwise only the toolbar is
                // redrawn.
                JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                try {
                    if (jsonObject.containsKey("userInfo")) {
                        String userInfoStr = jsonObject.getString("userInfo");
                        if (!TextUtils.isEmpty(userInfoStr)) {
                            QueryUserInfoResp resp = JSONObject.parseObject(String.valueOf(result), QueryUserInfoResp.class);
                            UserInfo userInfo = resp.getUserInfo();
                            if (userInfo != null) {
                                // A haveExchange of "1" shows the ivCircle marker; any other value
                                // hides it.
                                if("1".equals(userInfo.getHaveExchange())){
                                    ivCircle.setVisibility(View.VISIBLE);
                                }else{
                                    ivCircle.setVisibility(View.GONE);
                                }
                            }

                            // The server's own head image URL is replaced by the one held in
                            // Common, so the avatar comes from the headImage field that
                            // requestUserDataInfo stores.
                            String headimgurlOld = Common.userHeadImgUrl;
                            userInfo.setHeadimgurl(headimgurlOld);
                            Common.userInfo = userInfo;
                            // Updated before requestUserDataInfo runs, because that request reads
                            // customer_id.
                            Common.customer_id = userInfo.getCustomerId();
                            Common.updateUserInfo(getActivity());//更新数据
                            if (userDao == null) {
                                userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();

                            }
                            userDao.insertOrReplace(userInfo);
                            UserInfoDao userInfoDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                            userInfoDao.insertOrReplace(Common.userInfo);
                            // The counter request is chained only after a usable profile arrives,
                            // so counters refresh from here only in that case.
                            requestUserDataInfo();
                        }
                    }

                } catch (Exception e) {
                }
                // Runs after every successful response, even when no profile came back or an
                // exception was swallowed above.
                updateToolbar();
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // On failure the toolbar is still redrawn from the cached Common values.
                updateToolbar();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the counters from Common without a network call; the page-tracking start here
        // pairs with the end in onPause.
        updateNum();
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after hide() gets no onResume, so the counters are repainted here
        // when it becomes visible.
        if(!hidden){
            updateNum();
        }
    }

    /**
     * Logged out, only money and points turn grey "--"; the order, purchase and sign-in labels
     * keep their previous state. Logged in, empty or "0" counts hide their labels, e.g.
     * wiatPayOrderNum "3" gives "3单待支付" and contNum "0" hides tvPayed. Any exception, such as
     * unbound views, is swallowed.
     */
    private void updateNum() {
        try {
            if (Common.userInfo == null) {
                tvMoney.setText("--");
                tvMoney.setTextColor(getResources().getColor(R.color.grey_a5a5a5));
                tvPoints.setText("--");
                tvPoints.setTextColor(getResources().getColor(R.color.grey_a5a5a5));
            } else {
                if (!TextUtils.isEmpty(Common.wiatPayOrderNum) && !"0".equals(Common.wiatPayOrderNum)) {
                    tvUnpay.setText(Common.wiatPayOrderNum + "单待支付");
                    tvUnpay.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space so the row layout does not shift.
                    tvUnpay.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(Common.contNum) && !"0".equals(Common.contNum)) {
                    tvPayed.setText("已购买" + Common.contNum + "单");
                    tvPayed.setVisibility(View.VISIBLE);
                } else {
                    tvPayed.setVisibility(View.INVISIBLE);
                }
                // Only an empty value shows "未签到"; a value of "0" shows "已连续签到0天".
                if (TextUtils.isEmpty(Common.signinDays)) {
                    tvSignDays.setText("未签到");
                } else {
                    tvSignDays.setText("已连续签到" + Common.signinDays + "天");
                }
                tvMoney.setText(Common.totalAsset);
                tvMoney.setTextColor(getResources().getColor(R.color.orange_txt));
                tvPoints.setText(Common.totalPoint);
                tvPoints.setTextColor(getResources().getColor(R.color.orange_txt));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Every entry except the policy query needs a logged-in user; when logged out these open
     * LoginActivity directly, without the gesture-login choice the toolbar uses.
     */
    @OnClick({R.id.licai_linear, R.id.reMyPrize, R.id.jifen_linear, R.id.reMyTask, R.id.order_relayout, R.id.baodan_relayout, R.id.shouli_relayout, R.id.qiandao_relayout, R.id.baodansearch_relayout, R.id.invitation_freind_relayout, R.id.set_relayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.licai_linear: //总资产
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ARouter.getInstance()
                            .build("/mine/money")
                            .navigation();
                }
                break;

            case R.id.jifen_linear: // 积分
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyPointsActivity.class));
                }
                break;

            case R.id.qiandao_relayout: //签到兑换
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ARouter.getInstance()
                            .build("/mine/sign")
                            .navigation();
                }
                break;
            case R.id.reMyPrize: //我的奖品
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyPrizeActivity.class));
                }
                break;

            case R.id.reMyTask: //我的任务
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyTaskActivity.class));
                }

                break;

            case R.id.order_relayout: //我的订单
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                }
                break;
            case R.id.baodan_relayout: //我的保单
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyPolicyActivity.class)); //已购保单查询
                }
                break;

            case R.id.shouli_relayout: //受理名单
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ARouter.getInstance()
                            .build("/mine/accept_list")
                            .navigation();
                }

                break;

            case R.id.baodansearch_relayout: //保单查询
                // The policy query opens for everyone, logged in or not.
                ARouter.getInstance()
                        .build("/policy/query")
                        .navigation();
                break;

            case R.id.invitation_freind_relayout: // 邀好友
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Common.encrypt's result is appended to the share URL when non-null;
                    // otherwise the bare URL_SHARE is opened.
                    String url = Common.URL_SHARE;
                    String share = Common.encrypt();
                    if (share != null) {
                        url = url + share;
                    }
                    H5Router.toActivity(getActivity(), url, "邀请有礼", "20170618");
                }
                break;

            case R.id.set_relayout:
                if (Common.userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ARouter.getInstance()
                            .build("/set/set_params")
                            .navigation();
                }
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the "updateNum" action and re-runs the home-info request rather than only
     * repainting.
     */
    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 更新信息
            requestUserDataInfo();
        }
    };


    /**
     * 登录动画
     */
    private void showPoint(boolean show) {
        // With show true the login animation plays once and the view hides when
        // CustomAnimationDrawableNew reports the end; with false the view hides at once.
        if (show) {
            if (loginImageview != null) {
                loginImageview.setVisibility(View.VISIBLE);
                // The cast needs the login_animation resource to be an AnimationDrawable, or a
                // ClassCastException is thrown.
                AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.login_animation);
                // 创建自定义的Drawable
                final CustomAnimationDrawableNew cad = new CustomAnimationDrawableNew(drawable) {
                    @Override
                    public void onAnimationFinish() {
                        try {
                            // The view may already be unbound when the animation ends, so the hide
                            // is guarded and any exception swallowed.
                            if (drawable != null && loginImageview != null) {
                                drawable.stop();
                                loginImageview.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                loginImageview.setBackgroundDrawable(cad);
                cad.start();
            }
        } else {
            loginImageview.setVisibility(View.GONE);
        }
    }

    /**
     * 登录加积分
     */
    private void addPoint() {
        // Asks for the LOGIN point award each time initViews runs for a logged-in user; only
        // success plays the animation, and failure is ignored.
        AddPointUtil addPoint = new AddPointUtil();
        addPoint.addPoint(AddPointUtil.LOGIN, new ResultListener() {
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
     * Redraws the toolbar from Common only, with no network call.
     */
    private BroadcastReceiver updateUserInfoImgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 更新信息
            updateToolbar();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two receivers registered in initViews; any exception here is swallowed
        // so destruction continues.
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateBroadcastReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateUserInfoImgReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the root view that super returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are cleared; callbacks that arrive later and touch them
        // land in the catch blocks of updateNum, updateToolbar and queryUserInfo.
        unbinder.unbind();
    }

    /**
     * Three cases: logged out shows the default icon and the please_login text; logged in without
     * a URL shows the default icon and the real name; with a URL, Glide loads the image
     * asynchronously and sets the icon when ready. An empty real name gives a blank title.
     */
    public void updateToolbar() {
        try {
            if (Common.userInfo != null) {

                if (TextUtils.isEmpty(Common.userHeadImgUrl)) {
                    // The default icon is scaled to a square of dip2px(100) pixels per side before
                    // use.
                    int px = ViewUtils.dip2px(getActivity(), 100);

                    Drawable drawable = ImageTool.zoomDrawable(getResources().getDrawable(R.mipmap.ic_bigtopmember), px, px);
                    toolbar.setNavigationIcon(drawable);
                } else {
                    // Glide.with(this) ties the load to this fragment's lifecycle; a failed load
                    // falls back to ic_bigtopmember, and the 88x88 centre-cropped image gets the
                    // circle transform.
                    Glide.with(this)
                            .load(Common.userHeadImgUrl)
                            .error(R.mipmap.ic_bigtopmember)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(88, 88)
                            .centerCrop()
                            .transform(new GlideCircleTransform(getActivity(), 1, getResources().getColor(R.color.white)))
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    int px = ViewUtils.dip2px(getActivity(), 100);
                                    // The loaded image is scaled to the same 100 dp square as the
                                    // default icon so both cases match in size.
                                    Drawable drawable = ImageTool.zoomDrawable(resource, px, px);
                                    toolbar.setNavigationIcon(drawable);
                                }
                            });
                }
                if (TextUtils.isEmpty(Common.userInfo.getRealName()))
                    tvToolbar.setText("");
                else
                    tvToolbar.setText(Common.userInfo.getRealName());
            } else {
                int px = ViewUtils.dip2px(getActivity(), 100);
                Drawable drawable = ImageTool.zoomDrawable(getResources().getDrawable(R.mipmap.ic_bigtopmember), px, px);
                toolbar.setNavigationIcon(drawable);
                tvToolbar.setText(R.string.please_login);
            }
        } catch (Exception e) {
        }
    }


    private void toLoginAction() {
        //判断是否要使用手势密码
        boolean loginGesFlag = isLoginGesFlag();
        if (loginGesFlag) {
            goGesLogin();
        } else {
            //普通登录
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * @return 是否要进入手势登录
     */
    private boolean isLoginGesFlag() {
        return Common.isLoginGesFlag(getActivity());

    }

    /**
     * 进入手势登录
     */
    private void goGesLogin() {
        Intent intent = new Intent(getActivity(), GesturePatternActivity.class);
        // The gesture screen is opened with the boolean extra isLogin set to true.
        intent.putExtra("isLogin", true);
        startActivity(intent);
    }

    /**
     * 显示拨号界面
     */
    private void showPhonedialog() {

        // The call button places the call only when CALL_PHONE is already granted; otherwise
        // tapping it does nothing, and no permission request is made.
        new MaterialDialog.Builder(getActivity())
                .title("客服热线")
                .content("呼叫客服：4000-000-000")
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            // ACTION_CALL dials at once without the dialer's confirmation, which
                            // is why the CALL_PHONE check comes first.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /**
     * The host implements this; update() is called when a logged-in user taps the toolbar avatar
     * or name.
     */
    public interface OnDrawListener {
        void update();
    }
}
