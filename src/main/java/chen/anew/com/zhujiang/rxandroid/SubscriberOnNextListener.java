/*
 * Callback that receives each value a subscription emits, typed as T.
 */
package chen.anew.com.zhujiang.rxandroid;

/**
 * onNext函数回调接口.
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
