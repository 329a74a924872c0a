/*
 * Asks the server for the signed-in user's real-name authentication state and turns it into a
 * numeric Response code for the caller's ResultListener. It can also check whether a certificate
 * image upload failed. judgeAutoJumpType keys its request on the third-party open id or on
 * Common.customer_id. It copies the returned authentication fields into Common.userInfo, writes
 * that object through the greenDAO UserInfoDao and calls Common.updateUserInfo before notifying
 * the listener. Both methods read Common.userInfo, so a user must be loaded before either is
 * called.
 */
package chen.anew.com.zhujiang.presenter;

import android.text.TextUtils;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.bean.GetCertifyUploadStateResp;
import chen.anew.com.zhujiang.bean.GetCertifyUploadStatusReq;
import chen.anew.com.zhujiang.bean.QueryUserInfoResp;
import chen.anew.com.zhujiang.bean.QueryUserInfofReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;

public class RealNameAuthenticationPresenter {


    /**
     * Maps the server's idAuth to a Response code: "1" gives 99, "01" gives -1, and "03" gives -99
     * only when reTryFlag is false. Any other value, including "03" with reTryFlag true, uses
     * idAuthWay parsed as an integer, so idAuthWay "2" yields code 2.
     */
    public void judgeAutoJumpType(final ResultListener resultListener, final boolean reTryFlag){
        QueryUserInfofReq queryUserInfofReq=new QueryUserInfofReq();
        String userType = Common.userInfo.getThirdUserType();
        // WX and ALIPAY users are identified by their open id; every other user type, including
        // null, is identified by customer_id.
        if ("WX".equals(userType)||"ALIPAY".equals(userType))queryUserInfofReq.setCode(Common.userInfo.getOpenId());
        else queryUserInfofReq.setCode(Common.customer_id);
        // A null or empty user type is sent as an empty string rather than null.
        if (TextUtils.isEmpty(userType)){
            queryUserInfofReq.setThirdUserType("");
        }else {
            queryUserInfofReq.setThirdUserType(userType);
        }
        NetRequest.getInstance().addRequest(RequestURL.QueryUserInfo, queryUserInfofReq, new chen.anew.com.zhujiang.net.ResultListener() {
            @Override
            public void onSuccess(int type, String msg, Object result) {
                JSONObject obj = JSON.parseObject(String.valueOf(result));
                try {
                    if (obj.containsKey("userInfo")) {
                        String userInfo = obj.getString("userInfo");
                        // An empty userInfo value is reported through onFaild.
                        if (!TextUtils.isEmpty(userInfo)) {
                            // The whole result is parsed a second time into the typed response;
                            // the first parse only checks that userInfo is present and non-empty.
                            QueryUserInfoResp reponse = JSONObject.parseObject(String.valueOf(result), QueryUserInfoResp.class);
                            // In the three idAuth branches only idAuth is copied locally. Each
                            // branch sets the field, stores the row and then calls updateUserInfo,
                            // so the database and Common agree before the listener runs.
                            if ("1".equals(reponse.getUserInfo().getIdAuth())){
                                Common.userInfo.setIdAuth(reponse.getUserInfo().getIdAuth());
                                UserInfoDao dao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                                dao.insertOrReplace(Common.userInfo);
                                Common.updateUserInfo(MyApp.getApplication());
                                resultListener.onSuccess(new Response(99, msg, reponse));
                            }else if("01".equals(reponse.getUserInfo().getIdAuth())){
                                Common.userInfo.setIdAuth(reponse.getUserInfo().getIdAuth());
                                UserInfoDao dao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                                dao.insertOrReplace(Common.userInfo);
                                Common.updateUserInfo(MyApp.getApplication());
                                resultListener.onSuccess(new Response(-1, msg, reponse));
                            }else if("03".equals(reponse.getUserInfo().getIdAuth())&&reTryFlag==false){//上传失败后重试
                                Common.userInfo.setIdAuth(reponse.getUserInfo().getIdAuth());
                                UserInfoDao dao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                                dao.insertOrReplace(Common.userInfo);
                                Common.updateUserInfo(MyApp.getApplication());
                                resultListener.onSuccess(new Response(-99, msg, reponse));
                            }else {
                                // The fallback branch stores idAuthWay and contNum but leaves the
                                // local idAuth unchanged.
                                Common.userInfo.setIdAuthWay(reponse.getUserInfo().getIdAuthWay());
                                Common.userInfo.setContNum(reponse.getUserInfo().getContNum());
                                UserInfoDao dao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                                dao.insertOrReplace(Common.userInfo);
                                Common.updateUserInfo(MyApp.getApplication());
                                Common.contNum = reponse.getUserInfo().getContNum();
                                // A non-numeric or null idAuthWay makes Integer.valueOf throw; the
                                // catch below turns that into onFaild.
                                resultListener.onSuccess(new Response(Integer.valueOf(reponse.getUserInfo().getIdAuthWay()), msg, reponse));
                            }
                        } else {
                            resultListener.onFaild(new Response());
                        }
                    } else {
                        resultListener.onFaild(new Response());
                    }
                } catch (Exception e) {
                    // Any exception in parsing or in the branches above, such as a missing
                    // userInfo object, is reported as an empty Response.
                    resultListener.onFaild(new Response());
                }
            }

            @Override
            public void onFailed(int type, String msg, Object result) {
                // A transport failure passes the request layer's type and message through
                // unchanged.
                resultListener.onFaild(new Response(type, msg));
            }
        });
    }

    /**
     * Checks the upload status for the current customer and id number with image type "1" and
     * isSelf "1". A result of "0" is reported with the same -99 code that judgeAutoJumpType uses
     * for "03"; any other result goes to onFaild.
     */
    public void getFailedReason(final ResultListener resultListener){
        GetCertifyUploadStatusReq getCertifyUploadStatusReq=new GetCertifyUploadStatusReq();
        getCertifyUploadStatusReq.setCustomerId(Common.customer_id);
        getCertifyUploadStatusReq.setIdno(Common.userInfo.getIdNo());
        getCertifyUploadStatusReq.setImageType("1");
        getCertifyUploadStatusReq.setIsSelf("1");
        NetRequest.getInstance().addRequest(RequestURL.getCertifyUploadStatus, getCertifyUploadStatusReq, new chen.anew.com.zhujiang.net.ResultListener() {
            @Override
            public void onSuccess(int type, String msg, Object result) {
                try {
                    GetCertifyUploadStateResp reponse = JSONObject.parseObject(String.valueOf(result), GetCertifyUploadStateResp.class);
                    if ("0".equals(reponse.getResult())){//上传失败
                        resultListener.onSuccess(new Response(-99, msg, reponse));
                    }else {
                        resultListener.onFaild(new Response());
                    }
                } catch (Exception e) {
                    resultListener.onFaild(new Response());
                }
            }

            @Override
            public void onFailed(int type, String msg, Object result) {
                resultListener.onFaild(new Response(type, msg));
            }
        });
    }

}
