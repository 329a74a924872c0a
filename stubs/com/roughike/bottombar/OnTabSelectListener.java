// Stand-in for BottomBar (com.roughike.bottombar): told the id of the newly selected tab.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
