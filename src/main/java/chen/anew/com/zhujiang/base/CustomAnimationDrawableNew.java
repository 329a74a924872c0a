/*
 * Copies the source's frames into a one-shot animation and, on each start, schedules
 * onAnimationFinish on the main looper after the total frame time, e.g. three 100 ms frames call
 * it 300 ms later.
 */
package chen.anew.com.zhujiang.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the frames of the given animation once and calls onAnimationFinish() when the summed frame
 * durations have passed.
 */
public abstract class CustomAnimationDrawableNew extends AnimationDrawable {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CustomAnimationDrawableNew(AnimationDrawable source) {
        for (int i = 0; i < source.getNumberOfFrames(); i++) {
            addFrame(source.getFrame(i), source.getDuration(i));
        }
        setOneShot(true);
    }

    @Override
    public void start() {
        super.start();
        int total = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) total += getDuration(i);
        // Drops the callback of an earlier start so a restart reports completion once, timed from
        // the latest start.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAnimationFinish();
            }
        }, total);
    }

    public abstract void onAnimationFinish();
}
