/*
 * The menu screen the app opens on. Each of its two button handlers starts one screen with an
 * explicit intent: the workout chooser or the reminder setup.
 */
package com.elridex.topwatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The menu the app starts on: the workout and the daily reminder.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	/**
	 * Takes a View so that a button click can call it. The argument is never read.
	 */
	public void viewExercises(View v) {
		startActivity(new Intent(MainActivity.this, ViewExercisesActivity.class));
	}

	public void setReminder(View v) {
		startActivity(new Intent(MainActivity.this, SetReminderActivity.class));
	}
}
