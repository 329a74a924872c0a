/*
 * Builds every app API endpoint as Host plus "/app/" plus a method name, and encodes request JSON
 * into the query part appended to those endpoints. Host and H5Host come from system properties
 * when set, else from the build config. All endpoint strings are fixed once, when the class is
 * first loaded.
 */
package chen.anew.com.zhujiang.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import chen.anew.com.zhujiang.BuildConfig;

/**
 * Host must stay declared before the endpoint constants, because static fields initialise in text
 * order; declared after them, every endpoint would start with "null".
 */
public class RequestURL {
    /**
     * System.getProperty returns BuildConfig.Host when "zhujiang.host" is unset. Host is not
     * final, but reassigning it after class load leaves every endpoint constant with the old
     * value, since each was concatenated once at initialisation.
     */
    public static String Host = System.getProperty("zhujiang.host", BuildConfig.Host);
    /**
     * Same lookup for the H5 page host; none of the endpoints below use it.
     */
    public static String H5Host = System.getProperty("zhujiang.h5host", BuildConfig.H5Host);

    /**
     * Each constant is Host followed by "/app/" and the name, e.g. Host + "/app/checkToken" for
     * checkToken; case follows the server method name, so mixed capitals are kept as they are.
     */
    public static final String AcceptMyPrize = Host + "/app/AcceptMyPrize";
    public static final String addPoint = Host + "/app/addPoint";
    public static final String addRelationThirdCustomer = Host + "/app/addRelationThirdCustomer";
    public static final String appForgetPasswordUrl = Host + "/app/appForgetPasswordUrl";
    public static final String changePasswordUrl = Host + "/app/changePasswordUrl";
    public static final String checkToken = Host + "/app/checkToken";
    public static final String checkVerificationCode = Host + "/app/checkVerificationCode";
    public static final String checkVersion = Host + "/app/checkVersion";
    public static final String ConfirmRefundUrl = Host + "/app/ConfirmRefundUrl";
    public static final String DeleteBindCardUrl = Host + "/app/DeleteBindCardUrl";
    public static final String doRevisit = Host + "/app/doRevisit";
    public static final String DoSignIn = Host + "/app/DoSignIn";
    public static final String editAccountHeadInfoUrl = Host + "/app/editAccountHeadInfoUrl";
    public static final String editAccountInfoUrl = Host + "/app/editAccountInfoUrl";
    public static final String ExecuteMerge = Host + "/app/ExecuteMerge";
    public static final String ExistsPayPasswordFlagUrl = Host + "/app/ExistsPayPasswordFlagUrl";
    public static final String FeedbackUrl = Host + "/app/FeedbackUrl";
    public static final String GetAcceptList = Host + "/app/GetAcceptList";
    public static final String GetAppActivityListUrl = Host + "/app/GetAppActivityListUrl";
    public static final String GetAppWebsiteProductListUrl = Host + "/app/GetAppWebsiteProductListUrl";
    public static final String GetBindCardListUrl = Host + "/app/GetBindCardListUrl";
    public static final String GetCarouselPicture = Host + "/app/GetCarouselPicture";
    public static final String getCertifyUploadStatus = Host + "/app/getCertifyUploadStatus";
    public static final String GetContValueByContNoUrl = Host + "/app/GetContValueByContNoUrl";
    public static final String GetCustomerHomeInfo = Host + "/app/GetCustomerHomeInfo";
    public static final String GetCustomerList = Host + "/app/GetCustomerList";
    public static final String GetInterestRateYear = Host + "/app/GetInterestRateYear";
    public static final String GetIsMobileAuthUrl = Host + "/app/GetIsMobileAuthUrl";
    public static final String getItemChannel = Host + "/app/getItemChannel";
    public static final String GetMergedUserList = Host + "/app/GetMergedUserList";
    public static final String GetMyMoney = Host + "/app/GetMyMoney";
    public static final String GetMyMoneyDetial = Host + "/app/GetMyMoneyDetial";
    public static final String GetMyPoints = Host + "/app/GetMyPoints";
    public static final String GetMyPointsDetial = Host + "/app/GetMyPointsDetial";
    public static final String GetMyPrize = Host + "/app/GetMyPrize";
    public static final String GetMyPrizeDetail = Host + "/app/GetMyPrizeDetail";
    public static final String GetOrderDetailUrl = Host + "/app/GetOrderDetailUrl";
    public static final String GetOrderListUrl = Host + "/app/GetOrderListUrl";
    public static final String GetPolicyInfoUrl = Host + "/app/GetPolicyInfoUrl";
    public static final String GetPolicyListUrl = Host + "/app/GetPolicyListUrl";
    public static final String GetPolicyQueryCodeUrl = Host + "/app/GetPolicyQueryCodeUrl";
    public static final String GetPolicyQueryInfo = Host + "/app/GetPolicyQueryInfo";
    public static final String GetProductDetail = Host + "/app/GetProductDetail";
    public static final String getProductIntroductionUrl = Host + "/app/getProductIntroductionUrl";
    public static final String getProductShareInfo = Host + "/app/getProductShareInfo";
    public static final String getQuickEntrance = Host + "/app/getQuickEntrance";
    public static final String GetRateByYearAndProductId = Host + "/app/GetRateByYearAndProductId";
    public static final String GetRateProduct = Host + "/app/GetRateProduct";
    public static final String GetRefundCalUrl = Host + "/app/GetRefundCalUrl";
    public static final String GetRefundInfoUrl = Host + "/app/GetRefundInfoUrl";
    public static final String GetSignIn = Host + "/app/GetSignIn";
    public static final String GetSignInRecord = Host + "/app/GetSignInRecord";
    public static final String getTaskListStatus = Host + "/app/getTaskListStatus";
    public static final String LoginUrl = Host + "/app/LoginUrl";
    public static final String mobileAuth = Host + "/app/mobileAuth";
    public static final String noticeContent = Host + "/app/noticeContent";
    public static final String PushContent = Host + "/app/PushContent";
    public static final String queryRevisitInfo = Host + "/app/queryRevisitInfo";
    public static final String QueryUserInfo = Host + "/app/QueryUserInfo";
    public static final String RealNameAuthentication = Host + "/app/RealNameAuthentication";
    public static final String RealNameSendVerificationCode = Host + "/app/RealNameSendVerificationCode";
    public static final String RegistUrl = Host + "/app/RegistUrl";
    public static final String SendVerificationCodeUrl = Host + "/app/SendVerificationCodeUrl";
    public static final String SetPayPasswordUrl = Host + "/app/SetPayPasswordUrl";
    public static final String tradeContent = Host + "/app/tradeContent";
    public static final String ValidateAccountSecurityUrl = Host + "/app/ValidateAccountSecurityUrl";

    /**
     * Returns only the query part, "?param=" plus the encoded JSON, and leaves it to the caller to
     * append it to an endpoint. Example: {"a":1} becomes ?param=%7B%22a%22%3A1%7D, and any space
     * becomes +.
     */
    public static String CreatRequestUrl(String reqJSON) {
        try {
            return "?param=" + URLEncoder.encode(reqJSON, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run;
            // wrapping keeps callers free of a checked exception.
            throw new RuntimeException(e);
        }
    }
}
