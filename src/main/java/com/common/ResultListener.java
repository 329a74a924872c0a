/*
 * Callback that receives a Response when an operation succeeds or when it fails.
 */
package com.common;

public interface ResultListener {
    void onSuccess(Response response);

    void onFaild(Response response);
}
