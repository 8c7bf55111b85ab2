/*
 * Resolves the launcher intent against the app's manifest, as a home screen would. It checks that
 * exactly one activity matches and that it is the menu. It then clicks both menu buttons and
 * follows the workout intent to confirm that easy is checked by default.
 */
package com.elridex.topwatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app as the launcher does and opens its screens from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsMenuWhichOpensWorkoutAndReminder() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// queryIntentActivities reads the manifest's intent filters, so this fails if no activity,
		// or more than one, claims MAIN and LAUNCHER in the package.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		assertEquals(1, found.size());
		// The class is loaded from the resolved name, so the test does not assume which activity
		// the manifest lists.
		Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(start, launcher).setup().get();
		assertEquals(MainActivity.class, menu.getClass());

		menu.findViewById(R.id.btnWorkout).performClick();
		Intent workout = shadowOf(menu).getNextStartedActivity();
		assertEquals(ViewExercisesActivity.class.getName(), workout.getComponent().getClassName());
		// Building the chooser from the captured intent proves that intent can start it. With
		// nothing saved, difficulty falls back to the easy button.
		Activity choose = Robolectric.buildActivity(ViewExercisesActivity.class, workout).setup().get();
		assertEquals(R.id.radio_easy, choose.<android.widget.RadioGroup>findViewById(
				R.id.radioGroupDifficulty).getCheckedRadioButtonId());

		menu.findViewById(R.id.btnReminder).performClick();
		assertEquals(SetReminderActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
