/*
 * Drives the workout screen through its timed phases by moving the paused main looper's clock
 * forward. Every start first saves a difficulty and a rest time through SavingData, so the
 * activity is built with them. Each expected wait is a per-phase unit times the rest time. For
 * example, get-ready lasts 166 ms per unit, which is 4980 ms at rest time 30.
 */
package com.elridex.topwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStartActivityTest {

	/**
	 * Returns the controller rather than the activity, so a test can destroy the activity later.
	 */
	private ActivityController<ExerciseStartActivity> launch(int difficulty, int restTime) {
		// Drawn frames then take no time, so only idle() moves the countdowns.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		SavingData.setDifficulty(difficulty);
		SavingData.setRestTime(restTime);
		return Robolectric.buildActivity(ExerciseStartActivity.class).setup();
	}

	private ExerciseStartActivity start(int difficulty, int restTime) {
		return launch(difficulty, restTime).get();
	}

	/**
	 * Advances the looper clock by millis and runs every task that falls due by then. idle(0) runs
	 * only the tasks already due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(ExerciseStartActivity activity, int id) {
		return activity.<TextView>findViewById(id).getText().toString();
	}

	private static boolean shown(ExerciseStartActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static int progress(ExerciseStartActivity activity) {
		return activity.<ProgressBar>findViewById(R.id.progressBar).getProgress();
	}

	@Test
	public void wholeWorkoutRunsToTheFinishScreen() {
		ExerciseStartActivity activity = start(R.id.radio_easy, 30);
		assertEquals("Seated Yoga Pose", text(activity, R.id.txtExerciseName));
		assertEquals("Start", text(activity, R.id.btnDone));
		assertTrue(activity.<ImageView>findViewById(R.id.imageView)
				.getDrawable() instanceof AnimationDrawable);

		// The first done starts get-ready and plays the ready sound. The SoundPool is read from
		// the private field sp.
		activity.done(null);
		SoundPool soundPool = ReflectionHelpers.getField(activity, "sp");
		assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.ready));
		// The first tick is already due, so idle(0) shows it without moving the clock.
		idle(0);
		assertTrue(shown(activity, R.id.getReady));
		assertEquals("5", text(activity, R.id.textViewCounter));

		// Get-ready takes 166 × 30 = 4980 ms. After it the exercise phase starts and the button
		// reads Done.
		idle(166 * 30);
		assertEquals("Done", text(activity, R.id.btnDone));
		assertTrue(shown(activity, R.id.exerciseTime));
		// Pressing Done ends the exercise early and counts one of ten exercises, giving progress
		// 10.
		activity.findViewById(R.id.btnDone).performClick();
		assertEquals(10, progress(activity));
		assertEquals("Rest Time", text(activity, R.id.txtExerciseName));
		assertTrue(shown(activity, R.id.btnSkip));

		// Easy rest takes 333 × 30 = 9990 ms, and then the next exercise loads without any press.
		idle(333 * 30);
		assertEquals("Seated Side Bend", text(activity, R.id.txtExerciseName));
		activity.done(null);
		// Nothing is pressed here. Get-ready (4980 ms) plus the easy exercise (666 × 30 = 19980
		// ms) runs out on its own, rest begins, and progress reaches 20.
		idle(166 * 30 + 666 * 30);
		assertEquals(20, progress(activity));
		assertEquals("Rest Time", text(activity, R.id.txtExerciseName));

		// Skip ends rest at once and brings up the next exercise with its Start button.
		activity.findViewById(R.id.btnSkip).performClick();
		assertEquals("Seated Side Bend", text(activity, R.id.txtExerciseName));
		assertEquals("Start", text(activity, R.id.btnDone));
		// For exercises 3 to 10: start, wait out get-ready, press Done, and skip rest on all but
		// the tenth. No activity may start before the tenth is done.
		for (int i = 3; i <= 10; i++) {
			assertNull(shadowOf(activity).getNextStartedActivity());
			activity.done(null);
			idle(166 * 30);
			activity.done(null);
			if (i < 10) {
				activity.skipRestTime(null);
			}
		}
		// After the tenth exercise the name stays on the last one, progress is 100, and the finish
		// screen is started.
		assertEquals("Lotus Pose", text(activity, R.id.txtExerciseName));
		assertEquals(100, progress(activity));
		assertEquals(FinishExerciseActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The ads stand-in never loads the interstitial, so nothing opens over the finish screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void countdownsScaleWithDifficultyAndRestTimeZeroSkipsThem() {
		// Units are milliseconds per rest-time unit, ordered easy, medium, hard. At rest time 20,
		// hard's exercise takes 1300 × 20 = 26000 ms and its rest takes 10000 ms.
		int[] difficulties = { R.id.radio_easy, R.id.radio_medium, R.id.radio_hard };
		int[] exerciseUnit = { 666, 967, 1300 };
		int[] restUnit = { 333, 333, 500 };
		for (int i = 0; i < difficulties.length; i++) {
			ExerciseStartActivity activity = start(difficulties[i], 20);
			activity.done(null);
			// Each boundary is checked 1 ms before and then exactly at its time, which pins every
			// length. Get-ready here is 166 × 20 = 3320 ms.
			idle(166 * 20 - 1);
			assertTrue(shown(activity, R.id.getReady));
			idle(1);
			assertTrue(shown(activity, R.id.exerciseTime));
			idle(exerciseUnit[i] * 20 - 1);
			assertTrue(shown(activity, R.id.exerciseTime));
			idle(1);
			assertEquals("Rest Time", text(activity, R.id.txtExerciseName));
			idle(restUnit[i] * 20 - 1);
			assertEquals("Rest Time", text(activity, R.id.txtExerciseName));
			idle(1);
			assertEquals("Seated Side Bend", text(activity, R.id.txtExerciseName));
		}

		// Rest time 0 makes every countdown zero long. One done then completes an exercise, and
		// ten of them finish the workout.
		ExerciseStartActivity activity = start(R.id.radio_easy, 0);
		activity.done(null);
		assertEquals("Seated Side Bend", text(activity, R.id.txtExerciseName));
		assertEquals("Start", text(activity, R.id.btnDone));
		assertEquals(10, progress(activity));
		for (int i = 2; i <= 10; i++) {
			assertNull(shadowOf(activity).getNextStartedActivity());
			activity.done(null);
		}
		assertEquals(100, progress(activity));
		assertEquals(FinishExerciseActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingTheWorkoutStopsItsCountdown() {
		ExerciseStartActivity activity = start(R.id.radio_easy, 30);
		activity.done(null);

		// Back asks for confirmation. The negative button keeps the workout, and its countdown
		// goes on into the exercise phase.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(166 * 30);
		assertFalse(activity.isFinishing());
		assertEquals("Done", text(activity, R.id.btnDone));

		// Confirming finishes the activity. The easy exercise's 19980 ms then passes without the
		// screen moving on to rest, which shows the countdown has stopped.
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		idle(0);
		assertTrue(activity.isFinishing());
		idle(666 * 30);
		assertEquals("Done", text(activity, R.id.btnDone));
		assertTrue(shown(activity, R.id.exerciseTime));

		// Destroyed mid-countdown, e.g. on rotation: the old screen's get-ready timer stops.
		ActivityController<ExerciseStartActivity> controller = launch(R.id.radio_easy, 30);
		controller.get().done(null);
		// Destroying the activity stops its get-ready timer, so waiting the full 4980 ms never
		// reaches the exercise phase.
		controller.destroy();
		idle(166 * 30);
		assertFalse(shown(controller.get(), R.id.exerciseTime));
	}
}
