/*
 * Example password filter that accepts only passwords exactly six characters long, showing a short
 * toast and rejecting anything else.
 */
package com.garvolin.lib.check;

import android.content.Context;
import android.widget.Toast;

import com.garvolin.lib.abs.ICheckPasswordFilter;

/**
 * 有些时候，用户需要处理下自己的密码逻辑，这里提供很简单的例子：
 * 密码长度需为6位
 */
public class CountCheckFilter implements ICheckPasswordFilter {
    @Override
    public boolean onCheckPassword(Context context, CharSequence password) {
        // Counts characters of any kind, so six letters pass as well as six digits.
        if (password.length() != 6) {
            Toast.makeText(context, "密码需为6位", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
