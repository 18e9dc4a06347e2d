/*
 * Robolectric tests for the lock-screen service and the pieces around it, driven through
 * broadcasts, alarms and started intents as the system would deliver them. The service is started
 * through ActivityNavigator and built up to its first start command. Its screen receiver decides
 * on screen-on whether to open the main screen in lock mode, the PIN screen or nothing, depending
 * on the off time, quiet hours and PIN settings reset before each test. Other tests cover the
 * foreground notification's word and tap target, restarts after boot, package update and task
 * removal, and setting and checking a PIN.
 */
package lib.lannovik.lockservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.page.core.BaseApplication2;
import lib.wordbit.ActivityNavigator;
import lib.wordbit.MainActivity2_;
import lib.wordbit.pinlock.PinActivity;
import lib.wordbit.pinlock.PinActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import unnamed.BookmarkRepository;
import unnamed.SettingPrefs;
import unnamed.TextFormatter;

/**
 * The lock-screen service, its review notification, the screen, boot and alarm receivers, and the
 * PIN, run as Android runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private Application app;
    private ShadowApplication shadowApp;
    private ScreenService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Off time 0, quiet hours off and no PIN, so a screen-on opens the lock screen unless a
        // test changes one of these.
        SettingPrefs.INSTANCE.setOffApp(0L);
        SettingPrefs.INSTANCE.setOffForAlarm(false);
        SettingPrefs.INSTANCE.setUsePin(false);
        SettingPrefs.INSTANCE.setPincode("");
    }

    /** Starts the service the way the app does and runs it up to its first start command. */
    private ScreenService startService() {
        ActivityNavigator.INSTANCE.startLockService();
        // The navigator only asks the system to start the service; the queued intent is taken so
        // the real service can be built from it.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
        // create() then startCommand with flags 0 and start id 1, the point where the service
        // posts its foreground notification.
        return Robolectric.buildService(ScreenService.class, started).create().startCommand(0, 1).get();
    }

    private static String mainText(Notification notification, Context context) {
        // The notification carries RemoteViews, so they are inflated to read the text the user
        // would see.
        View view = notification.contentView.apply(context, null);
        return ((TextView) view.findViewById(R.id.text_main_content)).getText().toString();
    }

    private static String shown(CategoryItem2 item) {
        // Formatted the same way as the notification text, so the two strings can be compared
        // directly.
        return TextFormatter.format(item.getItem().getText(), true).toString();
    }

    /** Screen on as the service's receiver gets it (the service is started once per test). */
    private Intent screenOn() {
        // The service field is reset by JUnit's new instance per test, so each test starts the
        // service at most once.
        if (service == null) {
            service = startService();
        }
        // Drains activities already started, such as by an earlier screen-on, so the one returned
        // is from this broadcast.
        while (shadowApp.getNextStartedActivity() != null) {
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Runs the receiver and its check 300 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowApp.getNextStartedActivity();
    }

    private static String clock(long offsetMinutes) {
        // Local time as HH:mm, shifted by the given minutes; quiet hours are given as such
        // strings.
        return new SimpleDateFormat("HH:mm", Locale.US).format(System.currentTimeMillis() + offsetMinutes * 60000L);
    }

    @Test
    public void serviceShowsStoredWordAndNextShowsAnother() {
        CategoryItem2 first = CategoryRepository.INSTANCE.getFirstItem();
        CategoryItem2 second = CategoryRepository.INSTANCE.listItemsExcept(first, 1).get(0);
        BookmarkRepository.INSTANCE.addItem(1, first);

        service = startService();
        // The service holds its foreground notification under id 10, which is also read from the
        // notification manager below.
        assertEquals(10, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(shown(first), mainText(shadowOf(service).getLastForegroundNotification(), service));

        // The first word is learned and another one is unknown now; "next" shows that one, and
        // a tap on the notification opens the popup for it.
        BookmarkRepository.INSTANCE.addItem(3, first);
        BookmarkRepository.INSTANCE.addItem(1, second);
        // The refresh broadcast makes the service pick its word again from the changed store.
        app.sendBroadcast(new Intent(BaseApplication2.INTENT_ACTION_REFRESH_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(shown(second), mainText(shadowOf(manager).getNotification(10), app));
        // FLAG_NO_CREATE returns only the pending intent the service already built with request
        // code 1 and the same intent, so this reads its real tap target.
        PendingIntent tap = PendingIntent.getActivity(app, 1,
                new Intent(BaseApplication2.INTENT_ACTION_CONTENT_POPUP_ACTIVITY),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertEquals(second.getItemId(), shadowOf(tap).getSavedIntent().getIntExtra("item_id", 0));
    }

    @Test
    public void screenOnOpensLockModeMainScreenAndScreenOffClosesIt() {
        Intent main = screenOn();
        assertEquals(MainActivity2_.class.getName(), main.getComponent().getClassName());
        // The extra marks the main screen as opened in lock mode.
        assertTrue(main.getBooleanExtra(ScreenService.Companion.getLOCK_SCREEN_KEY(), false));

        // Without the overlay permission the full-screen notification follows; screen off drops it.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 33 is the full-screen one posted instead of an overlay.
        assertNotNull(shadowOf(manager).getNotification(33));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Screen off must cancel it again.
        assertNull(shadowOf(manager).getNotification(33));
    }

    @Test
    public void bootAndPackageUpdatesStartTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // After an update both the package monitor and the resurrection receiver restart it.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        // One package-replaced broadcast yields two start requests, so two are taken off the
        // queue.
        assertEquals(ScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(ScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void taskRemovalSchedulesTheAlarmThatRestartsTheService() {
        service = startService();
        service.onTaskRemoved(null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm restart = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Only a broadcast pending intent can reach the restart receiver; the last such alarm
            // is kept.
            if (shadowOf(alarm.operation).isBroadcast()) {
                restart = alarm;
            }
        }
        assertEquals(ServiceAlarmReceiver.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
        // Firing the alarm sends its broadcast, and the receiver starts the service again.
        alarms.fireAlarm(restart);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offTimeAndQuietHoursAcrossMidnightKeepTheLockScreenAway() {
        SettingPrefs.INSTANCE.setOffApp(System.currentTimeMillis() + 3600000L);
        // An off time an hour ahead suppresses the lock screen.
        assertNull(screenOn());

        // Once the off time has passed it is cleared and the lock screen shows again.
        SettingPrefs.INSTANCE.setOffApp(System.currentTimeMillis() - 1000L);
        assertNotNull(screenOn());
        assertEquals(0L, SettingPrefs.INSTANCE.getOffApp());

        // A start after the end crosses midnight: from an hour ahead round to half an hour ahead
        // holds now, from half an hour ahead round to half an hour ago does not.
        SettingPrefs.INSTANCE.setOffForAlarm(true);
        // Example at 10:00: quiet hours from 11:00 to 10:30 wrap over midnight and cover 10:00, so
        // nothing opens.
        SettingPrefs.INSTANCE.setOffForAlarmTimeInterval(clock(60), clock(30));
        assertNull(screenOn());
        // At 10:00 again: quiet hours from 10:30 to 09:30 wrap the other way and leave 10:00 out,
        // so the lock screen opens.
        SettingPrefs.INSTANCE.setOffForAlarmTimeInterval(clock(30), clock(-30));
        assertNotNull(screenOn());
    }

    @Test
    public void pinSetInSettingsIsAskedOnScreenOn() {
        // Built without the unlock extra, the PIN screen sets a new PIN instead of checking one.
        PinActivity_ setPin = Robolectric.buildActivity(PinActivity_.class).setup().get();
        ((EditText) setPin.findViewById(R.id.edit_pin)).setText("1234");
        setPin.findViewById(R.id.button_pin_ok).performClick();
        assertTrue(SettingPrefs.INSTANCE.getUsePin());
        assertEquals("1234", SettingPrefs.INSTANCE.getPincode());

        service = startService();
        // The screen-off comes before the screen-on, as it does on a device; screenOn() reuses the
        // running service.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent pin = screenOn();
        assertEquals(PinActivity_.class.getName(), pin.getComponent().getClassName());
        // With a PIN set, screen-on starts the PIN screen in unlock mode instead of the lock-mode
        // main screen.
        assertTrue(pin.getBooleanExtra(PinActivity.UNLOCK_KEY, false));

        // Built from the intent the service started, so it runs in unlock mode.
        PinActivity_ unlock = Robolectric.buildActivity(PinActivity_.class, pin).setup().get();
        EditText field = unlock.findViewById(R.id.edit_pin);
        field.setText("0000");
        unlock.findViewById(R.id.button_pin_ok).performClick();
        // A wrong PIN keeps the screen open; only the stored PIN finishes it.
        assertFalse(unlock.isFinishing());
        field.setText("1234");
        unlock.findViewById(R.id.button_pin_ok).performClick();
        assertTrue(unlock.isFinishing());
    }
}
