/*
 * Tests the reminder screen. Saving with the toggle on schedules a daily RTC_WAKEUP alarm to
 * MyReceiver at the next occurrence of the picked time, and saving with it off leaves no alarm.
 * Cancel keeps the saved state, and a fired alarm posts a notification that opens the menu. The
 * tests set the activity's timePicker and toggleButton fields directly and press its buttons.
 */
package com.elridex.topwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.data.MyReceiver;
import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SetReminderActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shadows the app's AlarmManager, so the alarms the activity schedules can be read and fired.
	 */
	private final ShadowAlarmManager alarms = shadowOf(
			(AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	/**
	 * Sets the hour, minute and toggle, then presses Save. Save always finishes the screen,
	 * whether the toggle is on or off.
	 */
	private SetReminderActivity save(Calendar time, boolean on) {
		SetReminderActivity activity = Robolectric.buildActivity(SetReminderActivity.class).setup()
				.get();
		activity.timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
		activity.timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
		activity.toggleButton.setChecked(on);
		activity.findViewById(R.id.btnSave).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void saveOnSchedulesTheDailyAlarmAtItsNextOccurrence() {
		// An hour ahead falls within the coming hour; an hour back has passed, so it is tomorrow.
		int[] hoursAhead = { 1, -1 };
		for (int ahead : hoursAhead) {
			Calendar picked = Calendar.getInstance();
			picked.add(Calendar.HOUR_OF_DAY, ahead);
			// The picker keeps only hour and minute, while now keeps seconds. The trigger can
			// therefore miss now plus the hours by up to a minute, which the 60 s delta below
			// allows for.
			long now = System.currentTimeMillis();
			save(picked, true);

			ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
			assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent()
					.getComponent().getClassName());
			// Suppose it is 14:20:45. Ahead 1 picks 15:20 and expects about 15:20:45 today. Ahead
			// -1 picks 13:20, which has already passed, so it expects about 13:20:45 tomorrow, 23
			// hours on.
			long expected = now + (ahead > 0 ? 1 : 23) * AlarmManager.INTERVAL_HOUR;
			// A double delta; with an int one the float overload would round both times to about 2 min.
			assertEquals(expected, alarm.getTriggerAtMs(), 60 * 1000.0);
			Calendar trigger = Calendar.getInstance();
			trigger.setTimeInMillis(alarm.getTriggerAtMs());
			// Both Calendars use the default time zone, so the local hour and minute must match
			// the picked time.
			assertEquals(picked.get(Calendar.HOUR_OF_DAY), trigger.get(Calendar.HOUR_OF_DAY));
			assertEquals(picked.get(Calendar.MINUTE), trigger.get(Calendar.MINUTE));
		}
	}

	@Test
	public void savedReminderIsShownAgainAndCanBeTurnedOffOrLeftUnchanged() {
		Calendar picked = Calendar.getInstance();
		picked.set(Calendar.HOUR_OF_DAY, 19);
		picked.set(Calendar.MINUTE, 30);
		save(picked, true);
		// The stored time is the picked time formatted with TIME_FORMAT in the US locale.
		assertEquals(new SimpleDateFormat(SetReminderActivity.TIME_FORMAT, Locale.US)
				.format(picked.getTime()), SavingData.getReminderTime());
		assertTrue(SavingData.getReminderState());

		SetReminderActivity again = Robolectric.buildActivity(SetReminderActivity.class).setup()
				.get();
		// A fresh screen reads the saved time and state back into its widgets.
		assertTrue(again.<ToggleButton>findViewById(R.id.toggleButton).isChecked());
		assertEquals(19, (int) again.<TimePicker>findViewById(R.id.timePicker).getCurrentHour());
		assertEquals(30, (int) again.<TimePicker>findViewById(R.id.timePicker).getCurrentMinute());

		// Cancel finishes without saving, so the state stays on and the single alarm stays
		// scheduled.
		again.toggleButton.setChecked(false);
		again.findViewById(R.id.btnCancel).performClick();
		assertTrue(again.isFinishing());
		assertTrue(SavingData.getReminderState());
		assertEquals(1, alarms.getScheduledAlarms().size());

		// Saving with the toggle off stores false and leaves no alarm scheduled.
		save(picked, false);
		assertFalse(SavingData.getReminderState());
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void firedAlarmPostsANotificationThatOpensTheMenu() {
		Calendar picked = Calendar.getInstance();
		// The firing is forced below, so picking the current minute makes no difference.
		save(picked, true);
		// fireAlarm sends the alarm's pending broadcast, and idling the main looper delivers it to
		// MyReceiver.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(android.os.Looper.getMainLooper()).idle();

		NotificationManager notifications = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification must be posted, and its content intent must target the menu.
		assertEquals(1, shadowOf(notifications).size());
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}
}
