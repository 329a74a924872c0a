/*
 * Serves app-wide string and boolean config values through a singleton that keeps an in-memory
 * ConcurrentHashMap over a pluggable StoreDataHelper. Reads check the cache first, then fall back
 * to the store, and cache whatever they get, using "" when nothing exists. setConfig writes to
 * both layers, while setCache writes to memory only. DBInit calls init with its DbManager so that
 * DefaultStoreDataHelper backs the store. Until then, reads come from the cache alone and store
 * writes are skipped.
 */
package com.db.appconfig;

import android.text.TextUtils;

import com.common.db.DefaultStoreDataHelper;

import java.util.concurrent.ConcurrentHashMap;

import org.xutils.DbManager;

/**
 * 通用参数的处理类，内部实现利用缓存+本地存储+内存缓存优化数据读取速度
 */
public class AppConfigHelper {

    private  static AppConfigHelper appConfigHelper;
    private AppConfigHelper(){}
    private StoreDataHelper storeDataHelper;

    //内部缓存，内部使用中的缓存，只在应用的当前生命周期内有效
    private ConcurrentHashMap<String,String> cache  = new ConcurrentHashMap<String, String>();


    /**
     * Creates the single shared instance on first use; synchronized so that concurrent first calls
     * receive the same object.
     */
    public static synchronized AppConfigHelper getInstance() {
        if (appConfigHelper == null) {
            appConfigHelper=new AppConfigHelper();
        }
        return appConfigHelper;
    }

    /**
     * 初始化本地存储的帮助类
     * @param dbManager
     */
    public final void init(DbManager dbManager) {
        // Replaces any store helper that was set before.
        setStoreDataHelper(new DefaultStoreDataHelper(dbManager));
    }

    /**
     * 设置持久化存储的帮助类
     * @param storeDataHelper
     */
    public void setStoreDataHelper(StoreDataHelper storeDataHelper) {
        this.storeDataHelper = storeDataHelper;
    }

    /**
     * 更新数据
     * @param configName
     * @param value
     */
    public void setConfig(String configName,String value){
        // Cache first, then store, so later reads return the new value even if the store write
        // fails.
        updataCache(configName,value);
        updataStore(configName, value);
    }

    /**
     * 设置缓存，只存在当前的生命周期
     * @param configName
     * @param value
     */
    public void setCache(String configName,String value){
        updataCache(configName,value);
    }


    /**
     * 获取数据,默认值为""
     * @param configName
     */
    public String getConfig(String configName){
        String _value = getFormCache(configName);
        if(_value == null){
            // A store miss becomes "", and that is cached too, so later reads of an absent key
            // return "" without querying the store until setConfig or clear runs.
            _value = getFromStore(configName);
            if(_value == null)
                _value = "";
            //缓存更新
            updataCache(configName,_value);
        }

        return _value;
    }

    public boolean getConfig(String configName,boolean defaultValue){
        String value = getConfig(configName);
        // Only the exact uppercase "TRUE" reads as true, so "true" or "1" give false; an empty or
        // missing value gives defaultValue.
        if(!TextUtils.isEmpty(value))
            return isSameString(value,"TRUE");
        else
            return defaultValue;
    };

    public void setConfig(String configName,boolean value){
        // Written as the exact strings that getConfig(name, boolean) compares against.
        if(value)
            setConfig(configName,"TRUE");
        else
            setConfig(configName,"FALSE");
    }

    /**
     * 获取缓存中的配置
     * @param configName
     */
    public String getCache(String configName){
        return  getFormCache(configName);
    }

    /**
     * 获取配置参数
     * 如果没有拿到就返回默认的结果
     * @param configName
     * @param defaultValue
     * @return
     */
    public String getConfig(String configName,String defaultValue){
        String _value = getConfig(configName);

        if(!TextUtils.isEmpty(_value))
            return _value;
        else
            return defaultValue;

    }

    /**
     * 获取缓存中的配置参数
     * @param configName
     * @param defaultValue
     * @return
     */
    public String getCachee(String configName,String defaultValue){
        // Looks in memory only; a null or empty value yields defaultValue and the store is never
        // queried.
        String _value = getCache(configName);

        if(!TextUtils.isEmpty(_value))
            return _value;
        else
            return defaultValue;

    }

    private String getFromStore(String configName ){
        if(storeDataHelper!=null)
            return storeDataHelper.getFromStore(configName);
        else
            return null;
    }

    private String getFormCache(String configName ){
        if(cache!=null)
            return  cache.get(configName);
        else
            return null;
    }

    private synchronized void updataCache(String configName,String value){
        if(cache!=null){
            if(value == null)
                value = "";
            cache.put(configName, value);
        }

    }

    private synchronized void updataStore(String configName,String value){
        if(storeDataHelper!=null){
            if(value == null)
                storeDataHelper.updataStore(configName, "");
            else
                storeDataHelper.updataStore(configName, value);
        }
    }


    /**
     * Empties memory and then the persistent store, so both layers agree afterwards.
     */
    public synchronized void clear() {
        if (cache != null) {
            cache.clear();
        }
        if (storeDataHelper != null)
            storeDataHelper.clear();
    }


    /**
     * 判断参数2是否和参数1相同
     * 两者都为null也返回true
     *
     * @param strSource
     * @param strTarget
     * @return
     */
    private static boolean isSameString(String strSource, String strTarget) {
        if (strSource != null && strTarget != null)
            return strSource.equals(strTarget);

        if (strSource == null && strTarget == null)
            return true;

        return false;
    }

}
