/*
 * Callback for an outcome: success or failure, each given a code, a message and a result.
 */
package chen.anew.com.zhujiang.net;

public interface ResultListener {
    void onSuccess(int code, String msg, Object result);

    void onFailed(int code, String msg, Object result);
}
