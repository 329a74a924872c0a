/*
 * Refreshes the cached user profile and home-page figures from the server into the static fields
 * of Common and the greenDAO UserInfo table. queryUserInfo replaces Common.userInfo and
 * Common.customer_id with the server's copy, but keeps the head image URL already held in
 * Common.userHeadImgUrl. getCustomerHomeHeadImg sets that URL and the home counters, then writes
 * the URL into the current Common.userInfo. A head image fetched by the second method therefore
 * survives a later profile refresh done by the first.
 */
package chen.anew.com.zhujiang.presenter;

import android.content.Context;
import android.text.TextUtils;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.bean.GetCustomerHomeInfoReq;
import chen.anew.com.zhujiang.bean.QueryUserInfoResp;
import chen.anew.com.zhujiang.bean.QueryUserInfofReq;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.bean.UserInfoResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;

public class UserInfoUpdatePresenter {

    /**
     * When Common.userInfo is null, no request is made and the listener is never called.
     */
    public void queryUserInfo(final Context context, final ResultListener listener){
        if (Common.userInfo!=null) {
            QueryUserInfofReq queryUserInfofReq = new QueryUserInfofReq();
            String userType = Common.userInfo.getThirdUserType();
            if ("WX".equals(userType) || "ALIPAY".equals(userType))
                queryUserInfofReq.setCode(Common.userInfo.getOpenId());
            else queryUserInfofReq.setCode(Common.customer_id);
            if (TextUtils.isEmpty(userType)) {
                queryUserInfofReq.setThirdUserType("");
            } else {
                queryUserInfofReq.setThirdUserType(userType);
            }
            NetRequest.getInstance().addRequest(RequestURL.QueryUserInfo, queryUserInfofReq, new chen.anew.com.zhujiang.net.ResultListener() {
                @Override
                public void onSuccess(int type, String msg, Object result) {
                    JSONObject obj = JSON.parseObject(String.valueOf(result));
                    try {
                        if (obj.containsKey("userInfo")) {
                            String userInfoStr = obj.getString("userInfo");
                            // An empty userInfo value is reported through onFaild.
                            if (!TextUtils.isEmpty(userInfoStr)) {
                                QueryUserInfoResp reponse = JSONObject.parseObject(String.valueOf(result), QueryUserInfoResp.class);
                                UserInfo userInfo = reponse.getUserInfo();
                                // The server's copy replaces the whole object, so the locally
                                // known head image URL is put back into it first.
                                String headimgurlOld = Common.userHeadImgUrl;
                                userInfo.setHeadimgurl(headimgurlOld);
                                Common.userInfo = userInfo;
                                // customer_id is taken from the response, so later requests keyed
                                // on Common.customer_id use the server's value.
                                Common.customer_id = userInfo.getCustomerId();
                                UserInfoDao dao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                                dao.insertOrReplace(userInfo);
                                // Here updateUserInfo gets the caller's context, while the other
                                // presenter methods pass MyApp.getApplication().
                                Common.updateUserInfo(context);
                                listener.onSuccess(new Response());
                            } else {
                                listener.onFaild(new Response());
                            }
                        } else {
                            listener.onFaild(new Response());
                        }
                    } catch (Exception e) {
                        listener.onFaild(new Response());
                    }
                }

                @Override
                public void onFailed(int type, String msg, Object result) {
                    // Unlike the other presenter, a transport failure here drops the type and
                    // message and sends an empty Response.
                    listener.onFaild(new Response());
                }
            });
        }
    }

    /**
     * Fills several Common counters and the head image URL from the home-info response for
     * Common.customer_id.
     */
    public void getCustomerHomeHeadImg(final ResultListener listener){
        final GetCustomerHomeInfoReq getCustomerHomeInfoReq = new GetCustomerHomeInfoReq();
        getCustomerHomeInfoReq.setCustomerId(Common.customer_id);
        NetRequest.getInstance().addRequest(RequestURL.GetCustomerHomeInfo, getCustomerHomeInfoReq, new chen.anew.com.zhujiang.net.ResultListener() {
            @Override
            public void onSuccess(int type, String msg, Object result) {
                // A parse failure or a null Common.userInfo (the user logged out meanwhile) is
                // reported through onFaild.
                try {
                    UserInfoResp response = JSONObject.parseObject(String.valueOf(result), UserInfoResp.class);
                    Common.contNum=response.getContNum();
                    Common.signinDays=response.getSigninDays();
                    Common.totalAsset=response.getTotalAsset();
                    Common.totalPoint=response.getTotalPoint();
                    Common.wiatPayOrderNum=response.getWiatPayOrderNum();
                    // The URL is kept both in Common.userHeadImgUrl and in Common.userInfo.
                    // queryUserInfo reads the former, and the DAO row stores the latter.
                    Common.userHeadImgUrl = response.getHeadImage();
                    Common.userInfo.setHeadimgurl(response.getHeadImage());
                    Common.updateUserImg(MyApp.getApplication());
                    UserInfoDao userInfoDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                    userInfoDao.insertOrReplace(Common.userInfo);
                    // Success uses code 0 with an empty message and the parsed response as
                    // payload.
                    listener.onSuccess(new Response(0,"",response));
                } catch (Exception e) {
                    listener.onFaild(new Response());
                }
            }
            @Override
            public void onFailed(int type, String msg, Object result) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null.
                listener.onFaild(new Response(-1,""+msg));
            }
        });
    }
}
