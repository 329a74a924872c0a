/*
 * Contract for a native handler that claims H5 command actions and runs them, answering through a
 * ResultListener.
 */
package com.fendarel.web;

import com.common.ResultListener;

/**
 *   处理H5端口操作
 */
public interface H5CmdExcuter {
    void excute(String parameter, ResultListener listener);

    boolean canExcute(String action);
}
