/*
 * Marks calendar days with a ring. The calendar asks shouldDecorate about each day and applies
 * decorate to days in the set copied at construction.
 */
package chen.anew.com.zhujiang.activity.sign;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import chen.anew.com.zhujiang.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/** Rings the days of the given set (the signed-in days). */
public class EventDecorator implements DayViewDecorator {
    private final Context context;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(Context context, Collection<CalendarDay> dates) {
        this.context = context;
        // Copying into a HashSet means later changes to the caller's collection have no effect,
        // and each lookup is a hash check.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The stroke is 2 dp converted to pixels. For example, at density 3.0 it is 6 px,
        // truncated by the int cast.
        ring.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), ContextCompat.getColor(context, R.color.colorAccent));
        // A new drawable is built on each call, so decorated days never share one drawable
        // instance.
        view.setBackgroundDrawable(ring);
    }
}
