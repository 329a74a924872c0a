/*
 * Base RxJava subscriber that forwards each emitted item to an optional listener and keeps an
 * error listener for subclasses.
 */
package chen.anew.com.zhujiang.rxandroid;

import rx.Subscriber;

/**
 * Hands each item to the next-listener; subclasses handle completion and errors.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected SubscriberOnNextListener<T> onNextListener;
    protected SubscriberOnErrorListener<T> onErrorListener;

    public BaseSubscriber(SubscriberOnNextListener<T> onNextListener, SubscriberOnErrorListener<T> onErrorListener) {
        this.onNextListener = onNextListener;
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void onNext(T t) {
        // With a null next-listener, items are dropped without error.
        if (onNextListener != null) {
            onNextListener.onNext(t);
        }
    }
}
