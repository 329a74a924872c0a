/*
 * Process-wide registry that hands each H5 command to the first registered handler that claims its
 * action.
 */
package com.fendarel.web;

import com.common.Response;
import com.common.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class H5CmdExcuterMgr {

    private static H5CmdExcuterMgr ourInstance = new H5CmdExcuterMgr();
    /**
     * Handlers are kept in registration order, and that order decides which one wins when several
     * accept the same action.
     */
    private List<H5CmdExcuter> h5CmdExcuterList = new ArrayList<>();

    public static H5CmdExcuterMgr getInstance() {
        return ourInstance;
    }

    private H5CmdExcuterMgr() {

    }

    /**
     * 注册命令
     *
     * @param h5CmdExcuter
     */
    public void regist(H5CmdExcuter h5CmdExcuter) {
        // A handler that is already present by equals is not added again.
        if (!h5CmdExcuterList.contains(h5CmdExcuter)) {
            h5CmdExcuterList.add(h5CmdExcuter);
        }
    }

    /**
     * 执行命令
     *
     * @param h5Cmd
     */
    public void dispatchExcuter(H5Cmd h5Cmd, ResultListener listener) {
        for (H5CmdExcuter h5CmdExcuter : h5CmdExcuterList) {
            // Only the first matching handler runs, and it receives only the command's data.
            if (h5CmdExcuter.canExcute(h5Cmd.action)) {
                h5CmdExcuter.excute(h5Cmd.data, listener);
                return;
            }
        }
        // With no match, including an empty list, the listener gets a -1 failure.
        listener.onFaild(new Response(-1, "未识别的操作"));
    }

}
