/*
 * Result callback with an extra onProcess hook for Response objects, alongside the inherited
 * success and failure callbacks.
 */
package com.common;

public interface ProcessResultListener extends ResultListener {
    void onProcess(Response response);
}
