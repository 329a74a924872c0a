/*
 * add and remove track calls; cancel stops only the first call whose request tag equals the
 * argument, cancelAll every one. All four methods synchronize on the instance, so none runs while
 * another iterates the list.
 */
package com.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * In-flight calls that carry a tag, so they can be cancelled by tag.
 */
public class CallManager {
    private final List<Call> calls = new ArrayList<>();

    public synchronized void add(Call call) {
        calls.add(call);
    }

    public synchronized void remove(Call call) {
        calls.remove(call);
    }

    public synchronized void cancel(Object tag) {
        for (Call call : calls) {
            // A null tag argument throws here; untagged requests never match.
            if (tag.equals(call.request().tag())) {
                call.cancel();
                return;
            }
        }
    }

    public synchronized void cancelAll(Object tag) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
