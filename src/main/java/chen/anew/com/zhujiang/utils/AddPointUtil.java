/*
 * Asks the server to award a fixed 10 points to the logged-in customer under the given activity
 * code. The server's success or failure is relayed unchanged to the caller's listener. The
 * customer comes from the shared Common state, so failure is reported at once, without a request,
 * when no user is logged in.
 */
package chen.anew.com.zhujiang.utils;

import chen.anew.com.zhujiang.bean.AddPointReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;

public class AddPointUtil {

    public static String LOGIN = "4";
    public static String QUERY = "5";

    public void addPoint(String type, final ResultListener resultListener) {
        try {
            if (Common.userInfo == null) {
                // Reason -1 marks the not-logged-in case, and the method returns before any
                // request is built.
                resultListener.onFailed(-1, "没有登录", null);
                return;
            }
            AddPointReq bean = new AddPointReq();
            bean.setCustomerName(Common.userInfo.getName());
            bean.setCustomerId(Common.customer_id);
            bean.setPoint("10");
            bean.setActivityCode(type);
            NetRequest.getInstance().addRequest(RequestURL.addPoint, bean,
                    new ResultListener() {
                        @Override
                        public void onSuccess(int reason, String message, Object data) {
                            resultListener.onSuccess(reason, message, data);
                        }

                        @Override
                        public void onFailed(int reason, String message, Object data) {
                            resultListener.onFailed(reason, message, data);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building or queuing the request is only printed, and the
            // caller's listener is then never called.
            e.printStackTrace();
        }

    }
}
