/*
 * Defines the persistent store that AppConfigHelper reads, writes and clears by config name.
 */
package com.db.appconfig;

/**
 * 持久化数据存储
 */
public interface StoreDataHelper {

    String getFromStore(String configName);

    void updataStore(String configName,String value);

    void clear();

}
