/*
 * Contract for Router: verify claims a scheme, open launches the router string.
 */
package com.fendarel;

import android.content.Context;

public interface IRoute {
    boolean verify(String scheme);

    boolean open(Context context, String router);
}
