// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.noonesdk): a local push service that keeps the bound account.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    // the account bound now, null when none
    public static String account;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void bindAccount(String newAccount, CommonCallback callback) {
            account = newAccount;
            callback.onSuccess(newAccount);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String old = account;
            account = null;
            callback.onSuccess(old);
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
