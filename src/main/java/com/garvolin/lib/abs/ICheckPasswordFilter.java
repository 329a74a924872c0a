/*
 * Single-method callback that answers a boolean for a password and its Context.
 */
package com.garvolin.lib.abs;

import android.content.Context;

public interface ICheckPasswordFilter {
    boolean onCheckPassword(Context context, CharSequence password);
}
