// Stand-in for MaterialCalendarView 1.x (com.prolificinteractive.materialcalendarview): told when another month is shown.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
