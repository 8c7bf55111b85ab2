/*
 * Opens the finish screen and checks that it shows its message and records today's date once in
 * topwatch.db. It then checks that the menu button opens the menu and the back key opens the
 * workout chooser.
 */
package com.elridex.topwatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FinishExerciseActivityTest {

	@Test
	public void recordsTodayAndLeadsToMenuOrWorkoutChoice() {
		FinishExerciseActivity activity = Robolectric.buildActivity(FinishExerciseActivity.class)
				.setup().get();
		assertEquals(activity.getString(R.string.finish_exercise_text), activity
				.<TextView>findViewById(R.id.textViewFinishMessage).getText().toString());

		// Opens the database file the screen wrote, read-only and directly, so the stored row is
		// checked without going through the activity.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("topwatch.db")
				.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT date FROM completed_dates", null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		// Dates are stored as yyyy-MM-dd text, so the stored value is compared with today
		// formatted the same way. A test that runs across midnight could see two different days.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
				cursor.getString(0));
		cursor.close();
		db.close();

		activity.findViewById(R.id.btnMenu).performClick();
		Intent menu = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// CLEAR_TOP is the only flag set. It makes the menu already in the task come back, and the
		// screens above it close.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());

		// Back does not just close this screen; it starts the workout chooser.
		activity.onBackPressed();
		assertEquals(ViewExercisesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
