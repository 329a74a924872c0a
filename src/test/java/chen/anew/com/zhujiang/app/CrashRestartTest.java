/*
 * Checks the app's crash path. The default uncaught-exception handler must be the CrashHandler
 * singleton. Calling it directly finishes the open main screen, schedules a wall-clock alarm that
 * relaunches SplashActivity, and kills the process. The handler is invoked on the test thread
 * instead of being reached by a real throw, so the test keeps running and can observe each effect.
 */
package chen.anew.com.zhujiang.app;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

import chen.anew.com.zhujiang.activity.MainActivity;
import chen.anew.com.zhujiang.activity.splashlogin.SplashActivity;
import chen.anew.com.zhujiang.common.CrashHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S8: an uncaught exception closes every screen, ends the process and restarts the app at its launcher. */
public class CrashRestartTest extends StartedAppTest {

    @Test
    public void crashRestartsAtTheLauncher() {
        MainActivity main = openMain();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), handler);
        // Taken before the call so that the alarm's trigger time can be bounded from below.
        long crashed = System.currentTimeMillis();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        assertTrue(main.isFinishing());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        waitFor("restart alarm", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The relaunch is delayed by at least 800 ms after the crash.
        assertTrue(alarm.getTriggerAtMs() >= crashed + 800);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The kill is read from Robolectric's record for this process id.
        waitFor("process killed", () -> ShadowProcess.wasKilled(Process.myPid()));
    }
}
