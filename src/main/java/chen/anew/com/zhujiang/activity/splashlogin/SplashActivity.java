/*
 * Start-up screen that restores the last logged-in user into Common unless the gesture flag is
 * set, then opens MainActivity and finishes. restoreLogin() is static and needs only a Context, so
 * it can run from other screens as well.
 */
package chen.anew.com.zhujiang.activity.splashlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.bean.UserInfo;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.utils.SharedPreferencesUtils;

/**
 * 启动页：恢复上次登录的用户后进入首页。开启手势密码时不恢复，由手势登录恢复。
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Common.isLoginGesFlag(this)) {
            restoreLogin(this);
        }
        // MainActivity is opened whether or not a user was restored. Finishing removes the splash
        // screen from the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 按登录时保存的 customer_id_ 从数据库取回用户
     */
    public static boolean restoreLogin(Context context) {
        // The stored id is read with an empty-string default. A missing or empty id returns false
        // without touching Common.
        String customerId = (String) SharedPreferencesUtils.getParam(context, "customer_id_", "");
        if (TextUtils.isEmpty(customerId)) {
            return false;
        }
        // limit(1).unique() yields at most one row, or null when no user has this customer id.
        UserInfo userInfo = MyApp.getApplication().getDaoSession().getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.CustomerId.eq(customerId)).limit(1).unique();
        if (userInfo == null) {
            return false;
        }
        // Both statics are set only after the user row is found, so a failed restore leaves Common
        // as it was.
        Common.userInfo = userInfo;
        Common.customer_id = customerId;
        return true;
    }
}
