/*
 * Saves hard and 12, then opens the chooser to check that it shows them. It then changes both
 * values and presses Start, and checks that the new values are saved and the workout screen
 * starts.
 */
package com.elridex.topwatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewExercisesActivityTest {

	@Test
	public void showsSavedChoiceAndStartSavesTheNewOne() {
		// Saved before setup, because the activity reads these values only in onCreate.
		SavingData.setDifficulty(R.id.radio_hard);
		SavingData.setRestTime(12);
		ViewExercisesActivity activity = Robolectric.buildActivity(ViewExercisesActivity.class)
				.setup().get();
		RadioGroup difficulty = activity.findViewById(R.id.radioGroupDifficulty);
		NumberPicker restTime = activity.findViewById(R.id.restTimePicker);
		assertEquals(R.id.radio_hard, difficulty.getCheckedRadioButtonId());
		assertEquals(12, restTime.getValue());

		difficulty.check(R.id.radio_medium);
		// 5 lies inside the picker's 0 to 60 range, so it is kept as set.
		restTime.setValue(5);
		activity.findViewById(R.id.btnStart).performClick();

		// Start writes to SavingData before starting the next screen, so the new values can be
		// read right after the click.
		assertEquals(R.id.radio_medium, SavingData.getDifficulty());
		assertEquals(5, SavingData.getRestTime());
		assertEquals(ExerciseStartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
