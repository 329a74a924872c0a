/*
 * Callback that receives the Throwable a subscription ends with.
 */
package chen.anew.com.zhujiang.rxandroid;

/**
 * onError函数回调接口.
 */
public interface SubscriberOnErrorListener<T> {
    void onError(Throwable e);
}
