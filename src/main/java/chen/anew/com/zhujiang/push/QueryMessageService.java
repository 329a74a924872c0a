/*
 * A started service acts on two intent extras: "id" fetches a push message's content, and "unbind"
 * detaches the device from the Alibaba Cloud push account. Each fetched message is saved unread
 * through greenDAO. When the message's account equals Common.customer_id, it is also sent as a
 * local broadcast with action PUSH and the message in the "data" extra. Binding is not supported.
 */
package chen.anew.com.zhujiang.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.bean.GetMessageReq;
import chen.anew.com.zhujiang.bean.PushMsgResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.PushMsgRespDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.log.Logger;

public class QueryMessageService extends Service {
    /**
     * Receivers listen for this action through LocalBroadcastManager to get newly fetched messages
     * for the current customer.
     */
    public static final String PUSH="chen.anew.com.zhujiang.push";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only through startService; any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent makes getStringExtra throw, and the empty catch swallows it, so that start
        // does nothing.
        try{
            String id = intent.getStringExtra("id");
            String unbindCustomerId = intent.getStringExtra("unbind");
            if (!TextUtils.isEmpty(id)){
                getMessage(id);
            }
            // Only the presence of the "unbind" extra matters; its value is not passed on, and
            // unbindAccount acts on whatever account is currently bound.
            if (!TextUtils.isEmpty(unbindCustomerId)){
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.d("push","解绑成功");
                    }
                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Logger.d("push","解绑失败 "+errorCode+" "+errorMessage);
                    }
                });
            }
        } catch (Exception e) {
        }
        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    private void getMessage(String id) {
        GetMessageReq req=new GetMessageReq();
        req.setId(id);
        // The fetch is asynchronous; onStartCommand returns before the message is stored.
        NetRequest.getInstance().addRequest(RequestURL.PushContent, req, new ResultListener() {
            @Override
            public void onSuccess(int type, String msg, Object result) {
                PushMsgResp resp = JSONObject.parseObject(String.valueOf(result), PushMsgResp.class);
                //无论是否接收到跳转语句，都把收到的消息存到DB中
                resp.setIsRead(false);
                PushMsgRespDao msgRespDao = MyApp.getApplication().getDaoSession().getPushMsgRespDao();
                // insertOrReplace means a message fetched again with the same key overwrites its
                // row, which also resets it to unread.
                msgRespDao.insertOrReplace(resp);
                // Messages for another account, or any message when no customer is logged in, are
                // stored but not broadcast.
                if (Common.customer_id != null && Common.customer_id.equals(resp.getAccount())) {
                    //通过广播通知
                    Intent intent = new Intent(PUSH);
                    // Passing resp as an extra requires PushMsgResp to be Serializable or
                    // Parcelable.
                    intent.putExtra("data", resp);
                    LocalBroadcastManager.getInstance(QueryMessageService.this).sendBroadcast(intent);
                }
            }

            // Failed fetches are ignored, so nothing is stored or broadcast for that id.
            @Override
            public void onFailed(int type, String msg, Object result) {
            }
        });
    }

}
