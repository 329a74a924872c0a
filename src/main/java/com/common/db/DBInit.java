/*
 * Sets up the app's shared xUtils SQLite database, in the main process only. install records the
 * name and version, initialises xUtils and opens the database through getDbManager. It then
 * creates the AppConfig table and hands the DbManager to the AppConfigHelper singleton.
 * getDbManager caches one DbManager and rebuilds it only when the configured name changes. An
 * optional upgrade listener has to be set before the manager is first built, which the
 * four-argument install does.
 */
package com.common.db;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.db.appconfig.AppConfig;
import com.db.appconfig.AppConfigHelper;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 通过 DbManager 封装数据库
 */
public class DBInit {

    private static final String LOG_TAG = "DBInit";

    /**
     * Read only when getDbManager builds a new DaoConfig; when it is null, any version upgrade
     * drops the whole database.
     */
    private DbManager.DbUpgradeListener upgradeListener;

    /**
     * Defaults that apply if getDbManager is called before install has set the name and version.
     */
    private String dbName = "common";
    private int dbVersion = 1;


    /**
     * 安装数据库
     */
    public void install(Application application, String dbName, int dbVersion, DbManager.DbUpgradeListener upgradeListener) {
        // Must come before install so the listener is already in place when getDbManager builds
        // the DaoConfig.
        setUpgradeListener(upgradeListener);
        install(application, dbName, dbVersion);
    }

    public void install(Application application, String dbName, int dbVersion) {
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        // Other processes skip setup entirely, so AppConfigHelper gets no store there and its
        // reads fall back to the cache or "".
        if (isMainProcess(application)) {
            try {
                // xUtils has to be initialised with the application before getDbManager calls
                // x.getDb.
                x.Ext.init(application);
                db = getDbManager();

                //创建表
                db.getTable(AppConfig.class).createTableIfNotExists();

                //初始化公共配数据库处理帮助类
                AppConfigHelper.getInstance().init(db);

            } catch (DbException e) {
                // The failure is only logged; if it happens after db is assigned, AppConfigHelper
                // is left without a store.
                e.printStackTrace();
                Log.d(LOG_TAG, "创建数据库失败");
            }
        }
    }


    /**
     * 提供一个数据库管理类
     */
    private DbManager db;

    public synchronized DbManager getDbManager() throws DbException {
        // Reuses the cached manager unless none exists yet or install switched to another database
        // name; a version change alone does not rebuild it.
        if (db == null || !db.getDaoConfig().getDbName().equals(dbName)) {
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();
            daoConfig.setDbName(dbName);
            daoConfig.setAllowTransaction(true);
            daoConfig.setDbVersion(dbVersion);

            if (upgradeListener != null)
                daoConfig.setDbUpgradeListener(upgradeListener);
            else
                daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        try {
                            db.dropDb();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });

            daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            });

            db = x.getDb(daoConfig);
        }
        return db;
    }


    /**
     * 取得当前进程名
     */
    private static String getCurProcessName(Context context) {
        // Finds this process's name by matching its pid against the running processes; returns
        // null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Application application) {
        // The main process is named after the package; a null name never equals it, so setup is
        // skipped in that case.
        return application.getPackageName().equals(getCurProcessName(application));
    }


    private void setUpgradeListener(DbManager.DbUpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
}
