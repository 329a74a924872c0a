/*
 * Static helpers that build a NoticeDialogFragment from a title and content, attach a callback and
 * show it with no tag. Either a one-button or a two-button callback can be attached. The
 * one-button overload leaves the back button hidden, because the two-button listener stays null.
 */
package com.ui.dialog;

import android.support.v4.app.FragmentManager;

public class DialogHelper {

    public static void showMsgDialog(FragmentManager fragmentManager, String title, String Content, DialogCallback simpleListener) {
        NoticeDialogFragment dialogFragment = NoticeDialogFragment.newInstance(title, Content);
        dialogFragment.setSimpleListener(simpleListener);
        dialogFragment.show(fragmentManager, null);
    }

    /**
     * Overloads differ only in the callback type, so a null literal for the last argument is
     * ambiguous and will not compile.
     */
    public static void showMsgDialog(FragmentManager fragmentManager, String title, String Content, DialogCallbackAndNo Listener) {
        NoticeDialogFragment dialogFragment = NoticeDialogFragment.newInstance(title, Content);
        dialogFragment.setListener(Listener);
        dialogFragment.show(fragmentManager, null);
    }

    public interface DialogCallbackAndNo {
        void callback();
        void callbackNo();
    }

    public interface DialogCallback {
        void callback();
    }
}
