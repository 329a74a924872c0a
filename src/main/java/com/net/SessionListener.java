/*
 * NetRequest calls sessionDead on code 188 replies and sessionAlive on every success.
 */
package com.net;

public interface SessionListener {
    int SESSION_ERROR_CODE = 188;

    public void sessionDead();

    public void sessionAlive();
}
