/*
 * Persists configuration values as AppConfig rows in the xUtils database, keyed by config_name,
 * and serves as AppConfigHelper's store layer. Reads select the first row with the given name.
 * Writes insert a new row or update that row's config_value, and clear deletes every row of the
 * config table. A DbException is printed and swallowed.
 */
package com.common.db;

import com.db.appconfig.AppConfig;
import com.db.appconfig.StoreDataHelper;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class DefaultStoreDataHelper implements StoreDataHelper {

    private DbManager dbManager;

    public DefaultStoreDataHelper(DbManager dbManager){
        this.dbManager = dbManager;
    }

    @Override
    public String getFromStore(String configName) {
        // getAppConfigFormDB always returns an AppConfig, so the value is null only when no row
        // exists or the query failed.
        AppConfig _config = getAppConfigFormDB(configName);
        return _config != null ? _config.getConfig_value(): null;
    }

    @Override
    public void updataStore(String configName, String value) {
        try {
            // Insert-or-update: a missing name is saved as a new row, while an existing row has
            // only its config_value column rewritten.
            AppConfig appConfig = getConfig(configName);

            if(appConfig == null) {
                appConfig = new AppConfig(configName,value);
                dbManager.save(appConfig);
            }else {
                appConfig.setConfig_value(value);
                dbManager.update(appConfig,"config_value");
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private AppConfig getAppConfigFormDB(String configName){
        String result = null;
        try {
            AppConfig appConfig =  getConfig(configName);

            if(appConfig == null )
                result = null;
            else
                result = appConfig.getConfig_value();

        } catch (DbException e) {
            e.printStackTrace();
        }

        // Wraps the value found, or null, in a new unsaved AppConfig under the same name.
        return new AppConfig(configName,result);
    }

    private AppConfig getConfig(String configName) throws DbException {
        return dbManager.selector(AppConfig.class)
                .where("config_name","=",configName)
                .findFirst();
    }


    @Override
    public void clear() {
        try {
            // Raw SQL against the config table that removes every row in a single statement.
            String sql = "DELETE FROM config";
            dbManager.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
