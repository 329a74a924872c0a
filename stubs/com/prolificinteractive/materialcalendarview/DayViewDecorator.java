// Stand-in for MaterialCalendarView 1.x (com.prolificinteractive.materialcalendarview): decorates the days it picks.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
