/*
 * Maps one row of the xUtils "config" table, keyed by config_name. Only the value has a getter and
 * setter; the name is set through the two-argument constructor or by the database mapping.
 */
package com.db.appconfig;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "config")
public class AppConfig {

    @Column(name = "config_name", isId = true)
    private String config_name;

    @Column(name = "config_value")
    private String config_value;

    public AppConfig() {
    }

    public AppConfig(String config_name, String config_value) {
        this.config_name = config_name;
        this.config_value = config_value;
    }

    public String getConfig_value() {
        return config_value;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }
}
