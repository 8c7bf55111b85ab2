package com.elridex.topwatch;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.example.data.MyReceiver;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lets the user turn a daily reminder alarm on or off and pick its time.
 */
public class SetReminderActivity extends Activity {

	TimePicker timePicker;
	ToggleButton toggleButton;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	private AdView mAdView;

	/**
	 * A 12-hour time with an AM/PM marker. Locale.US keeps the marker parseable whatever the
	 * device locale.
	 */
	public static final String TIME_FORMAT = "hh:mm a";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reminder);

		mAdView = findViewById(R.id.adViewad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		timePicker = findViewById(R.id.timePicker);
		toggleButton = findViewById(R.id.toggleButton);

		// Use a 24 hour clock if the device is set to it
		if (DateFormat.is24HourFormat(this)) {

			// Set clock as 24 hour
			timePicker.setIs24HourView(true);
			// Get current hour of the day
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			// Set current hour of the day
			timePicker.setCurrentHour(hour);
		}

		String timeSet = SavingData.getReminderTime();
		boolean reminderSetting = SavingData.getReminderState();

		// With no saved time, only the toggle state is restored.
		if (timeSet == null) {

			// Set toggle button checked if reminder is set
			toggleButton.setChecked(reminderSetting);

		} else {

			// Parse the saved reminder time
			SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
			Date date;
			try {
				date = sdf.parse(timeSet);

				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				// Only hour and minute are used. HOUR_OF_DAY turns the 12-hour text back into
				// 0–23, e.g. "07:30 PM" gives 19.
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);

				// Set toggle button checked if reminder is set
				toggleButton.setChecked(reminderSetting);
				// Set current hour of the day
				timePicker.setCurrentHour(hour);
				// Set current minute of the day
				timePicker.setCurrentMinute(minute);

			} catch (ParseException e) {
				// On a parse failure, the toggle and picker keep their defaults.
				e.printStackTrace();
			}

		}

	}

	public void cancelSettings(View v) {
		finish();
	}

	public void saveSettings(View v) {

		if (toggleButton.isChecked()) {
			setReminder();
			finish();
		}
		else {
			cancelId();
			finish();
		}

	}

	/**
	 * sets the selected time from SetReminderActivity
	 * 
	 */

	private void setReminder() {
		// Only hour and minute are replaced, so seconds and milliseconds keep their values from
		// the current moment.
		Calendar cal = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		// Save time in shared preferences

		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
		String strDate = sdf.format(cal.getTime());

		SavingData.setReminder(strDate, true);

		long time = cal.getTimeInMillis();
		long currentTime = current.getTimeInMillis();

		// Request code 0 and the same receiver Intent are used in cancelId. That makes both
		// PendingIntents match, so cancel() finds this alarm and a new setRepeating replaces the
		// old one.
		pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(
				getBaseContext(), MyReceiver.class), 0);

		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		// checks if alarm is set for the current day or tomorrow

		if (time < currentTime) {
			cal.add(Calendar.DAY_OF_MONTH, 1);
			time = cal.getTimeInMillis();
		}

		// Wakes the device and repeats every 24 hours from the first trigger.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time,
				AlarmManager.INTERVAL_DAY, pendingIntent);

	}
	
	/**
	 * cancels the alarm 
	 * 
	 */

	private void cancelId() {
		// The picked time is still saved, with the reminder state set to false.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());

		// Save time in shared preferences

		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
		String strDate = sdf.format(cal.getTime());
		
		SavingData.setReminder(strDate, false);

		pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(
				getBaseContext(), MyReceiver.class), 0);

		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		if (alarmManager != null) {
			alarmManager.cancel(pendingIntent);

		}
		
	}
}
