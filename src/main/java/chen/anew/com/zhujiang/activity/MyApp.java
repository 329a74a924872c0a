/*
 * Application class that wires up app-wide services once per process in onCreate: a crash handler,
 * ARouter with a pre-seeded route cache, a second URI router with two activity routes, H5
 * commands, a greenDAO session, an xUtils database backing the H5 model store, and two network
 * stacks. It also tracks every live Activity through lifecycle callbacks, so that
 * finishAllActivity can close them all at once. The static instance and the DAO session are only
 * valid after onCreate has run.
 */
package chen.anew.com.zhujiang.activity;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.db.DBInit;
import com.fendarel.ActivityRoute;
import com.fendarel.Router;
import com.fendarel.web.H5ModelController;
import com.fendarel.web.H5ModelDownloaderImpl;
import com.fendarel.web.H5ModelSaveImpl;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import chen.anew.com.zhujiang.activity.iterestnotice.IterestNoticeActivity;
import chen.anew.com.zhujiang.activity.sign.StartSignActivity;
import chen.anew.com.zhujiang.common.CrashHandler;
import chen.anew.com.zhujiang.greendao.gen.DaoMaster;
import chen.anew.com.zhujiang.greendao.gen.DaoSession;
import chen.anew.com.zhujiang.h5.H5CMD_GetUserInfo;
import chen.anew.com.zhujiang.h5.H5CMD_NetRequest;
import chen.anew.com.zhujiang.h5.H5CMD_Navigate;
import chen.anew.com.zhujiang.net.DefaultNetBundler;
import chen.anew.com.zhujiang.net.MyNetRequest;
import chen.anew.com.zhujiang.net.RequestURL;

public class MyApp extends Application {
    /**
     * ARouter's route tables (generated, under com.alibaba.android.arouter.routes); ARouter reads this
     * list from its cache instead of scanning the dex files.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    /**
     * Set at the start of onCreate; getApplication returns null before that.
     */
    private static MyApp instance;
    /**
     * Filled and emptied only by ActivityTracker, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    private DaoSession daoSession;

    public static MyApp getApplication() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The loop runs over a copy so that changes to the list during the loop cannot disturb it. The
     * list is then cleared at once, without waiting for each onActivityDestroyed callback.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered first so that every activity created afterwards is recorded in activities.
        registerActivityLifecycleCallbacks(new ActivityTracker());

        CrashHandler.getInstance().init(this);
        // The same CrashHandler singleton is both initialised with the context and installed as
        // the default handler for uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());

        // Runs before the other routers. ARouter.init happens inside, after its cache has been
        // written.
        initARouter();

        Router.getInstance().init(this);
        ActivityRoute activityRoute = new ActivityRoute(this);
        activityRoute.addRoute("activity://iterestnotice", IterestNoticeActivity.class);
        activityRoute.addRoute("activity://startsign", StartSignActivity.class);
        Router.getInstance().addRoute(activityRoute);
        H5ModelController.getInstance().registCmd(new H5CMD_GetUserInfo());
        H5ModelController.getInstance().registCmd(new H5CMD_Navigate());
        H5ModelController.getInstance().registCmd(new H5CMD_NetRequest());

        // Opens or creates the greenDAO database "zhujiang.db" and keeps one session for the whole
        // process, shared through getDaoSession.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "zhujiang.db").getWritableDb()).newSession();
        DBInit dbInit = new DBInit();
        // Installs the "common" database at schema version 1. Its DbManager then backs the H5
        // model store below.
        dbInit.install(this, "common", 1);
        // If the database manager throws, the H5 controller is left uninitialised, but startup
        // continues and the network stacks are still set up.
        try {
            H5ModelController.getInstance().init(this, new H5ModelDownloaderImpl(RequestURL.H5Host + "/h5/checkUpdate"),
                    new H5ModelSaveImpl(dbInit.getDbManager()));
        } catch (DbException e) {
            e.printStackTrace();
        }

        MyNetRequest.getInstance().init(this);
        com.net.NetRequest.getInstance().init(this, new DefaultNetBundler());
    }

    /**
     * Writes the three route-table class names plus the current versionName and versionCode into
     * ARouter's cache preferences, then calls ARouter.init. commit() is synchronous, so the values
     * are stored before init reads them. If the package lookup fails, nothing is written and
     * ARouter.init still runs with whatever cache exists.
     */
    private void initARouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }

    /**
     * Only creation and destruction are used, to add and remove entries in activities. The other
     * callbacks are intentionally empty.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
