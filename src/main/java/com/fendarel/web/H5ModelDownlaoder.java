/*
 * Update-check contract: an implementation calls needUpdate before fetching a newer zip into the
 * given file, then reports success or failure.
 */
package com.fendarel.web;

import com.common.ResultListener;

import java.io.File;

public interface H5ModelDownlaoder {
    void checkUpdate(String modelName, File zipDir, String md5, CheckUpdateListener listener);

    interface CheckUpdateListener extends ResultListener {
        void needUpdate(H5UpdateResp resp);
    }
}
