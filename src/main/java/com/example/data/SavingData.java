/*
 * Opens the private "settings" preferences once in onCreate and exposes static getters and setters
 * over them. Activities and tests can then share one store without passing a Context around. Every
 * static method depends on onCreate having run first, because the field is null until then. The
 * setters use apply, which updates memory at once and writes to disk later.
 */
package com.example.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.elridex.topwatch.R;

/**
 * The app's Application. It keeps the settings in SharedPreferences, so that every screen can
 * read and save them statically.
 */
public class SavingData extends Application {

	private static final String DIFFICULTY = "difficulty";
	private static final String REST_TIME = "restTime";
	private static final String REMINDER_TIME = "reminderTime";
	private static final String REMINDER_STATE = "reminderState";

	/**
	 * It is static so the static accessors can reach it, and only onCreate assigns it.
	 */
	private static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("settings", MODE_PRIVATE);
	}

	/**
	 * The id of the checked difficulty radio button; easy when none is saved.
	 */
	public static int getDifficulty() {
		return preferences.getInt(DIFFICULTY, R.id.radio_easy);
	}

	public static void setDifficulty(int difficulty) {
		preferences.edit().putInt(DIFFICULTY, difficulty).apply();
	}

	/**
	 * The rest time unit that every countdown of the workout scales.
	 */
	public static int getRestTime() {
		// Gives 30 when nothing has been saved yet.
		return preferences.getInt(REST_TIME, 30);
	}

	public static void setRestTime(int restTime) {
		preferences.edit().putInt(REST_TIME, restTime).apply();
	}

	/**
	 * The reminder time as SetReminderActivity.TIME_FORMAT, or null when none was saved.
	 */
	public static String getReminderTime() {
		return preferences.getString(REMINDER_TIME, null);
	}

	/**
	 * Gives false until a reminder is saved, so the reminder starts out off.
	 */
	public static boolean getReminderState() {
		return preferences.getBoolean(REMINDER_STATE, false);
	}

	/**
	 * Time and state go into one edit and one apply, so they are stored together rather than one
	 * at a time.
	 */
	public static void setReminder(String time, boolean state) {
		preferences.edit().putString(REMINDER_TIME, time).putBoolean(REMINDER_STATE, state).apply();
	}
}
