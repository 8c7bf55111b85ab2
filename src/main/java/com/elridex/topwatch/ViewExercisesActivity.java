/*
 * Loads the saved difficulty and rest time into a radio group and a number picker, lets the user
 * change them, and saves both before it starts the workout screen. The values live in SavingData,
 * so the workout screen can read what startExercise wrote without any extras in the intent.
 */
package com.elridex.topwatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.example.data.SavingData;

/**
 * Chooses the difficulty and the rest time of the workout, then starts it.
 */
public class ViewExercisesActivity extends Activity {

	private RadioGroup radioGroupDifficulty;
	private NumberPicker restTimePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_exercises);

		radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);
		restTimePicker = findViewById(R.id.restTimePicker);

		// The saved value is a radio button id, so checking that id restores the earlier choice.
		// With nothing saved it is the easy button.
		radioGroupDifficulty.check(SavingData.getDifficulty());
		// The range is set before setValue, so the saved rest time (30 by default) falls inside 0
		// to 60. The tests show that 0 makes the workout skip its countdowns.
		restTimePicker.setMinValue(0);
		restTimePicker.setMaxValue(60);
		restTimePicker.setValue(SavingData.getRestTime());
	}

	public void startExercise(View v) {
		// The checked id is saved as it is. RadioGroup reports -1 when no button is checked.
		SavingData.setDifficulty(radioGroupDifficulty.getCheckedRadioButtonId());
		SavingData.setRestTime(restTimePicker.getValue());
		startActivity(new Intent(ViewExercisesActivity.this, ExerciseStartActivity.class));
	}
}
