/*
 * Builds the home screen: on creation and on each pull-to-refresh it fires three independent
 * network requests, for carousel pictures, for the hot product list, and for quick-entrance tiles
 * plus an optional popup, and each callback fills its own views. Taps on banners, tiles, products
 * and the popup are dispatched by comparing a link string against fixed keywords, then opening
 * native screens through ARouter or intents, or web pages through H5Router or Router. Two static
 * values are shared: Common.userInfo gates most actions behind login, and Common.showGetEka
 * decides whether the popup may appear. The app bar offset decides whether pull-to-refresh is
 * allowed.
 */
package chen.anew.com.zhujiang.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.MyPolicyActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.MyTaskActivity;
import chen.anew.com.zhujiang.activity.mine.OnlineActivityActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.adpter.GlideImageLoader;
import chen.anew.com.zhujiang.adpter.HomeProductAdapter;
import chen.anew.com.zhujiang.adpter.QuickEntranceGridAdapter;
import chen.anew.com.zhujiang.base.BaseFragment;
import chen.anew.com.zhujiang.bean.GetPicUrlReq;
import chen.anew.com.zhujiang.bean.GetProductReq;
import chen.anew.com.zhujiang.bean.GetProductResp;
import chen.anew.com.zhujiang.bean.GetQuickEntranceReq;
import chen.anew.com.zhujiang.bean.GetQuickEntranceResp;
import chen.anew.com.zhujiang.bean.PicBean;
import chen.anew.com.zhujiang.bean.PicUrls;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.presenter.RealNameAuthenticationPresenter;
import chen.anew.com.zhujiang.utils.DensityUtil;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.Response;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the offset listener so that onOffsetChanged can switch pull-to-refresh on and off as
 * the app bar moves.
 */
public class HomeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Looked up only in initBanner, so it stays null until the first carousel response arrives;
     * startScroll and stopScroll check for that.
     */
    private Banner banner;
    /**
     * Kept so a banner click position can be mapped back to its PicBean; replaced on every
     * successful carousel response.
     */
    private List<PicBean> pictureUrlBeanList;
    /**
     * Used both as the log tag and as the page name passed to MobclickAgent start and end.
     */
    private static final String TAG = "HomeFragment";
    /**
     * Replaced by each initProducts call; the hot product callback writes into whichever adapter
     * is current at that moment.
     */
    private HomeProductAdapter productAdapter;
    /**
     * The annotated fields are assigned by HomeFragment_ViewBinding, which is why they cannot be
     * private.
     */
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;

    @BindView(R.id.ivGetEka)
    ImageView ivGetEka;
    @BindView(R.id.ivGetEkaClose)
    ImageView ivGetEkaClose;
    /**
     * Container for the popup; hidden until a quick-entrance response carries a popup while the
     * flag allows it.
     */
    @BindView(R.id.rlGetEka)
    View rlGetEka;
    /**
     * Shown after a successful carousel response and hidden after a failed one.
     */
    @BindView(R.id.llHot)
    LinearLayout llHot;

    @Override
    protected void initViews() {

        swf.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        ((AppBarLayout) rootView.findViewById(R.id.appBar)).addOnOffsetChangedListener(this);
        // A refresh reruns the same three requests as the first load; only the hot product
        // callbacks call setRefreshing(false), so the spinner stops when that request finishes,
        // whatever order the others finish in.
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPictureUrl();
                initProducts();
                requestPics();
            }
        });

        // The three requests are not chained, so their callbacks may arrive in any order.
        getPictureUrl();
        initProducts();
        requestPics();
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // Null until the first carousel response has built the banner, so calls made earlier are
        // ignored.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Runs on every successful carousel response; it re-finds the banner, resets its images and
     * click listener, then starts it, so a refresh replaces the pictures rather than adding to
     * them.
     */
    private void initBanner(List<PicBean> images) {
        banner = rootView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        // The listener reads pictureUrlBeanList, not the images argument, so a position indexes
        // whatever list the latest response stored.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Any exception during dispatch, such as a position outside the list, is caught
                // and printed so one bad banner entry cannot crash the screen.
                try {
                    if (pictureUrlBeanList != null) {
                        PicBean picBean = pictureUrlBeanList.get(position);
                        String linkUrl = picBean.getLinkUrl();
                        // Banners without a link URL do nothing when tapped.
                        if (!TextUtils.isEmpty(linkUrl)) {
                            // Link type "3" treats linkUrl as a keyword for a native screen, type
                            // "2" treats it as a web address, and any other type passes it to
                            // Router as a path.
                            if ("3".equals(picBean.getLinkType())) {
                                //原生跳转
                                if (Common.userInfo == null) {
                                    toLoginAction();
                                } else {
                                    // A keyword that matches none of the four checks does nothing.
                                    if ("idAuth".equals(linkUrl)) {
                                        //实名认证
                                        if (Common.isRealNameAuth()) {
                                            // Already verified users go straight to the success
                                            // screen with their stored name and ID number; others
                                            // go through jumpAuth.
                                            ARouter.getInstance().build("/realname/success")
                                                    .withString("name", Common.userInfo.getRealName())
                                                    .withString("id", Common.userInfo.getIdNo())
                                                    .navigation();
                                        } else {
                                            jumpAuth();
                                        }

                                    } else if ("sign".equals(linkUrl)) {
                                        //签到
                                        //去签到
                                        ARouter.getInstance().build("/mine/sign").navigation();
                                    } else if ("policyQuery".equals(linkUrl)) {
                                        //保单查询
                                        ARouter.getInstance().build("/policy/query").navigation();
                                    } else if ("task".equals(linkUrl)) {
                                        //去任务中心
                                        Intent intent = new Intent(getActivity(), MyTaskActivity.class);
                                        getActivity().startActivity(intent);
                                    }
                                }
                            } else if ("2".equals(picBean.getLinkType())) {
                                //H5跳转
                                String url = picBean.getLinkUrl() + "&type=android&customerId=";
                                String encrypt = Common.encrypt();
                                if (encrypt != null) {
                                    url += encrypt;
                                }

                                try {
                                    H5Router.toActivity(getActivity(), url, "活动详情", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Fallback for any other link type: the raw linkUrl becomes the
                                // route path with a fixed title.
                                RouterReqBuilder builder = new RouterReqBuilder();
                                builder.path(linkUrl).title("详情");
                                Router.getInstance().to(getActivity(), builder.build());
                            }

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        //轮播图开始滚动
        banner.start();

    }

    private void requestPics() {
        String deviceSize = DensityUtil.getDeviceSizeString();
        // The same device size string fills all three size fields of the request.
        GetQuickEntranceReq getPicsReq = new GetQuickEntranceReq(deviceSize, deviceSize, deviceSize);

        NetRequest.getInstance().addRequest(RequestURL.getQuickEntrance, getPicsReq, new ResultListener() {
            @Override
            public void onSuccess(int action, String tag, Object result) {
                final GetQuickEntranceResp picsResp = JSONObject.parseObject(String.valueOf(result), GetQuickEntranceResp.class);

                // Tiles are rebuilt on every response, before the popup check.
                initQuickEntrances(picsResp);

                /**
                 * 判断 开关 是否显示领人生卡 图片 和 是否传给了弹窗
                 */
                if (Common.showGetEka && picsResp.getPopup() != null && getActivity() != null) {
                    rlGetEka.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(picsResp.getPopup().getPictureUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .into(ivGetEka);

                    // A view holds a single click listener, so this replaces the onGetEka handler
                    // bound to ivGetEka: a tap now closes the popup and then follows its link.
                    ivGetEka.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onGetEkaClose();

                            // "task" opens the task center directly; any other link is treated as
                            // a web URL and gets the same type and customer suffix as banner
                            // links.
                            if ("task".equals(picsResp.getPopup().getLinkUrl())) {
                                //任务中心
                                //去任务中心
                                Intent intent = new Intent(getActivity(), MyTaskActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                //H5 跳转
                                String url = picsResp.getPopup().getLinkUrl() + "&type=android&customerId=";
                                String encrypt = Common.encrypt();
                                if (encrypt != null) {
                                    url += encrypt;
                                }
                                try {
                                    H5Router.toActivity(getActivity(), url, "活动详情", "20170623");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                }
            }

            @Override
            public void onFailed(int action, String tag, Object result) {
                // Failure only logs; tiles and popup keep whatever state they had.
                Log.d(TAG, "onFailed: " + tag);
            }
        });
    }

    private void initQuickEntrances(final GetQuickEntranceResp picsResp) {
        // Sorting runs before the list reaches the adapter, so tiles appear in that sorted order.
        picsResp.sortEntrances();
        QuickEntranceGridAdapter quickEntranceGridAdapter = new QuickEntranceGridAdapter(getActivity());
        quickEntranceGridAdapter.setDataChanged(picsResp.getEntranceList());

        GridView gvHome = rootView.findViewById(R.id.gvHome);
        gvHome.setAdapter(quickEntranceGridAdapter);
        quickEntranceGridAdapter.notifyDataSetChanged();
        // Keywords are matched exactly; most targets need login, with logged-out users sent
        // straight to LoginActivity rather than through the gesture check used by banner taps,
        // while "activity" and "MyPrize" open without login.
        gvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GetQuickEntranceResp.EntranceItem item = quickEntranceGridAdapter.getItem(i);
                String linkUrl = item.getLinkUrl();
                Log.d("活动URL: ", "onItemClick: " + linkUrl);

                if ("idAuth".equals(linkUrl)) {//实名认证
                    if (Common.userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {

                        if (Common.isRealNameAuth()) {
                            ARouter.getInstance().build("/realname/success")
                                    .withString("name", Common.userInfo.getRealName())
                                    .withString("id", Common.userInfo.getIdNo())
                                    .navigation();
                        } else {
                            jumpAuth();
                        }
                    }
                } else if ("sign".equals(linkUrl) || "appsign".equals(linkUrl)) {//签到
                    if (Common.userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        //去签到
                        ARouter.getInstance().build("/mine/sign").navigation();
                    }

                } else if ("policyQuery".equals(linkUrl)) {//保单查询
                    //保单查询
                    if (Common.userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {

                        ARouter.getInstance().build("/policy/query").navigation();
                    }
                } else if ("invitation".equals(linkUrl)) {//邀请有礼
                    //邀请有礼
                    if (Common.userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // The share URL gets the encrypted value appended directly, without the
                        // type and customerId suffix used for other links.
                        String url = Common.URL_SHARE;
                        String encrypt = Common.encrypt();
                        if (encrypt != null) {
                            url += encrypt;
                        }
                        H5Router.toActivity(getActivity(), url, "邀请有礼", "20170618");
                    }
                } else if ("asset".equals(linkUrl)) {//我的财产

                    if (Common.userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ARouter.getInstance().build("/mine/money").navigation();
                    }

                } else if ("policy".equals(linkUrl)) {//我的保障

                    if (Common.userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyPolicyActivity.class));
                    }

                } else if ("activity".equals(linkUrl)) {//我的活动
                    startActivity(new Intent(getActivity(), OnlineActivityActivity.class));

                } else if ("MyPrize".equals(linkUrl)) {
                    //我的奖品
                    startActivity(new Intent(getActivity(), MyPrizeActivity.class));
                } else {
                    // Only unmatched links containing "getUserInfo=true" get the suffix; e.g.
                    // "x?getUserInfo=true" becomes "x?getUserInfo=true&type=android&customerId="
                    // plus the encrypted value when non-null. A null linkUrl skips the suffix and
                    // reaches Router as is.
                    if (linkUrl != null && linkUrl.contains("getUserInfo=true")) {
                        linkUrl = linkUrl + "&type=android&customerId=";
                        String encrypt = Common.encrypt();
                        if (encrypt != null) {
                            linkUrl += encrypt;
                        }
                    }
                    RouterReqBuilder builder = new RouterReqBuilder();
                    builder.path(linkUrl);
                    builder.title("活动详情");
                    Router.getInstance().to(getActivity(), builder.build());
                }


            }
        });

    }


    /**
     * Binds a new adapter to the product list, then requests the hot products that will fill it.
     */
    private void initProducts() {

        ListView lvHome = rootView.findViewById(R.id.lvHome);
        productAdapter = new HomeProductAdapter(getActivity());

        lvHome.setAdapter(productAdapter);
        lvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GetProductResp.ItemListBean item = productAdapter.getItem(i);

                // Logged-out users send an empty birthday.
                String birthday = "";
                if (Common.userInfo != null) {
                    birthday = Common.userInfo.getBirthday();
                }

                String url = "/mobile/item/item.action?action=getItemInfo";
                // The JSON body is built by string concatenation; e.g. item code "A1" and birthday
                // "B" give {"itemCode":"A1", "birthday": "B"}.
                String data = "{\"itemCode\":\"" + item.getItemCode() + "\", \"birthday\": \"" + birthday + "\"}";
                H5Router.toProductDetial(getActivity(), url, data, item.getItemName(), item.getItemCode());
            }
        });
        // Fired after the adapter is set, so the callback always has an adapter to fill.
        getHotPicUrls();
    }


    /**
     * 跳转认证
     */
    private void jumpAuth() {
        // The progress dialog stays up while the presenter decides which authentication path
        // applies; both callbacks dismiss it.
        showProgressDialog();
        RealNameAuthenticationPresenter realNameAuthenticationPresenter =
                new RealNameAuthenticationPresenter();
        realNameAuthenticationPresenter.judgeAutoJumpType(new com.common.ResultListener() {
            @Override
            public void onSuccess(Response response) {
                dismissProgressDialog();
                // Codes 0 and 1 open fast or ID-card authentication unless phone authentication is
                // still needed, in which case a tip is shown instead; 99, -1 and -99 all open the
                // success screen and pass the code as "state"; any other code just closes the
                // dialog.
                switch (response.getCode()) {
                    case 0:  //跳转快速认证
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(getContext(), "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！",
                                    Toast.LENGTH_SHORT);
                            MyTips.show();
                        } else {
                            ARouter.getInstance().build("/realname/fastauth").navigation();
                        }
                        break;
                    case 1: //跳转身份证认证
                        if (Common.isNeedPhoneAuth()) {
                            MyTips.makeText(getContext(), "手机号码未进行认证，不能进行实名认证,\n请先认证手机号码！",
                                    Toast.LENGTH_SHORT);
                            MyTips.show();
                        } else {
                            ARouter.getInstance().build("/realname/idcardauth").navigation();
                        }
                        break;
                    case 99:
                        ARouter.getInstance().build("/realname/success")
                                .withString("name", Common.userInfo.getRealName())
                                .withString("id", Common.userInfo.getIdNo())
                                .withInt("state", response.getCode())
                                .navigation();
                        break;
                    case -1:
                        ARouter.getInstance().build("/realname/success")
                                .withString("name", Common.userInfo.getRealName())
                                .withString("id", Common.userInfo.getIdNo())
                                .withInt("state", response.getCode())
                                .navigation();
                        break;
                    case -99:
                        ARouter.getInstance().build("/realname/success")
                                .withString("name", Common.userInfo.getRealName())
                                .withString("id", Common.userInfo.getIdNo())
                                .withInt("state", response.getCode())
                                .navigation();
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
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_behavior;
    }

    /**
     * Both callbacks check getActivity first, because a response can arrive after the fragment is
     * detached.
     */
    private void getPictureUrl() {
        GetPicUrlReq getPicUrlReq = new GetPicUrlReq();
        // Requests pictures with the size value "200".
        getPicUrlReq.setPictureSize("200");
        NetRequest.getInstance().addRequest(RequestURL.GetCarouselPicture, getPicUrlReq, new ResultListener() {
            @Override
            public void onSuccess(int action, String tag, Object result) {
                if (getActivity() == null) {
                    return;
                }
                PicUrls picUrls = JSONObject.parseObject(String.valueOf(result), PicUrls.class);
                pictureUrlBeanList = picUrls.getPictureUrlList();
                initBanner(pictureUrlBeanList);
                llHot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int action, String tag, Object result) {
                // Exceptions while showing the toast or hiding llHot are swallowed.
                try {
                    if (getActivity() != null) {
                        // The failure tag is shown to the user as a long toast centered on the
                        // screen.
                        Toast toast = Toast.makeText(getActivity(), tag, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        llHot.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    private void getHotPicUrls() {
        GetProductReq.ParamListBean paramListBean = new GetProductReq.ParamListBean();
        // Filters the product list by the single class name "hotProduct".
        paramListBean.setClassName("hotProduct");

        List<GetProductReq.ParamListBean> paramListBeen = new ArrayList<>();
        paramListBeen.add(paramListBean);
        final GetProductReq getProductReq = new GetProductReq();
        getProductReq.setParamList(paramListBeen);
        NetRequest.getInstance().addRequest(RequestURL.GetAppWebsiteProductListUrl, getProductReq, new ResultListener() {
            @Override
            public void onSuccess(int action, String tag, Object result) {
                // Stops the refresh spinner whether or not the response contains items.
                swf.setRefreshing(false);
                JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                // Items are applied only when itemList is present and not empty as a string; e.g.
                // a response of {"itemList":""} leaves the adapter unchanged.
                if (jsonObject.containsKey("itemList") && !TextUtils.isEmpty(jsonObject.getString("itemList"))) {
                    GetProductResp getProductResp = JSONObject.parseObject(String.valueOf(result), GetProductResp.class);
                    List<GetProductResp.ItemListBean> itemList = getProductResp.getItemList();

                    productAdapter.setDataChanged(itemList);
                }
            }

            @Override
            public void onFailed(int action, String tag, Object result) {
                if (getActivity() != null) {
                    swf.setRefreshing(false);
                }
            }
        });

    }


    @OnClick(R.id.imageMessage)
    public void onMessageClick() {
        // Logged-out users go through toLoginAction, which may show gesture login instead of the
        // password screen.
        if (Common.userInfo == null) {
            toLoginAction();
        } else {
            ARouter.getInstance().build("/mine/msg").navigation();
        }
    }

    /**
     * 获取手势密码并跳转
     */
    private void toLoginAction() {
        // Chooses gesture login when Common.isLoginGesFlag returns true for this activity,
        // otherwise the normal login screen.
        boolean isGuide = isLoginGesFlag();
        if (isGuide) {
            goGesLogin();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 跳转密码
     */
    private void goGesLogin() {
        Intent intent = new Intent(getActivity(), GesturePatternActivity.class);
        // The isLogin extra tells the gesture screen it is being opened for login.
        intent.putExtra("isLogin", true);
        startActivity(intent);
    }

    private boolean isLoginGesFlag() {
        return Common.isLoginGesFlag(getActivity());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is on only when the app bar is fully expanded at offset 0; any collapse
        // gives a negative offset and turns it off, so a downward swipe in scrolled content does
        // not refresh.
        swf.setEnabled(i == 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd pair up across resume and pause so each visit is recorded
        // under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Default click for the popup image just closes it; the listener set in requestPics replaces
     * this once a popup is shown.
     */
    @OnClick(R.id.ivGetEka)
    public void onGetEka() {
        onGetEkaClose();
    }

    @OnClick(R.id.ivGetEkaClose)
    public void onGetEkaClose() {
        // Hides the popup and clears the shared flag so later quick-entrance responses don't show
        // it again.
        rlGetEka.setVisibility(View.GONE);
        Common.showGetEka = false;
    }

}
