/*
 * Serializable base request bean carrying only an action string, which NetReq extends.
 */
package com.net.bean;

import java.io.Serializable;

public class BaseReq implements Serializable {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
