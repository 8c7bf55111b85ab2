/*
 * Runs a guided workout screen that steps through a list of exercises chosen by the saved
 * difficulty. Each exercise moves through four stages: a Start screen, a get-ready countdown, a
 * timed exercise, then a rest countdown that leads to the next exercise. After the last exercise
 * it opens the finish screen and shows an interstitial ad if one has loaded. Button clicks and
 * CountDownTimer callbacks move the screen between stages, and every countdown is sized from the
 * saved rest time. exerciseNbr and maxExercises decide between rest and finish, and the single
 * countDownTimer field holds whichever countdown was started last.
 */
package com.elridex.topwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.data.Exercise;
import com.example.data.SavingData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ExerciseStartActivity extends Activity {

	private TextView txtExerciseName, exerciseTime, getReady;
	public TextView txtExerciseDetails;
	private ImageView imageview;
	private AnimationDrawable exerciseAnimation;
	/**
	 * One timer slot per activity, cancelled in onDestroy. Each init*Timer method overwrites it
	 * without cancelling, so cancel() only reaches the most recently started timer.
	 */
	private CountDownTimer countDownTimer = null;
	/**
	 * Tick period in milliseconds for every countdown, so the whole-second text is rewritten at
	 * least once a second.
	 */
	private final static long interval = 500;
	/**
	 * Length in ms of the next countdown. Every stage overwrites it just before creating its
	 * timer, so this starting value is replaced before use.
	 */
	private long startTime = 30 * 1000;
	private ProgressBar mProgress;
	private TextView txtRestTime;
	private Button btnDone, btnSkip;
	/**
	 * Number of exercises in the loaded list. done and displayRestOrFinish compare exerciseNbr
	 * against it to choose rest or finish.
	 */
	private int maxExercises;
	/**
	 * Count of exercises shown so far, incremented after each is displayed. It is 1 during the
	 * first exercise and equals maxExercises during the last, and the progress bar is set to ten
	 * times this value.
	 */
	public int exerciseNbr;
	private Exercise currentExercise;
	private RadioGroup radioGroupDifficulty;
	private RadioButton easy, medium, hard;
	private FitnessExercise myExercises;
	private AdView mAdView;
	/**
	 * Set while the activity is paused. It only mutes the cue sounds; the timers keep running.
	 */
	private boolean isPaused = false;

	// to load sound with SoundPool
	private SoundPool sp;
	private SoundPool sp1;
	private SoundPool sp2;
	/**
	 * Sound IDs returned by sp.load. Each play call is skipped while its ID is still 0.
	 */
	private int readySound = 0;
	private int restSound = 0;
	private int finishSound = 0;
	private InterstitialAd mInterstitial;

	/**
	 * Resets the count, builds the list for the saved difficulty and shows the first exercise,
	 * which leaves exerciseNbr at 1.
	 */
	private void initExercise() {
		exerciseNbr = 0;
		Exercise[] exercisesArray = loadExercises(SavingData.getDifficulty());
		if (exercisesArray == null) {
			// default exercises
			exercisesArray = difficultyEasy();
		}
		myExercises = new FitnessExercise(exercisesArray);
		maxExercises = myExercises.nbrOfExercises();
		nextExercise();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_start);

		imageview = findViewById(R.id.imageView);
		txtRestTime = findViewById(R.id.textViewCounter);
		txtExerciseName = findViewById(R.id.txtExerciseName);
		txtExerciseDetails = findViewById(R.id.txtExerciseDetails);

		btnDone = findViewById(R.id.btnDone);
		btnSkip = findViewById(R.id.btnSkip);
		mProgress = findViewById(R.id.progressBar);
		mAdView = findViewById(R.id.adViewad);

		exerciseTime= findViewById(R.id.exerciseTime);
		getReady= findViewById(R.id.getReady);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		radioGroupDifficulty = findViewById(R.id.radioGroupDifficulty);
		easy = findViewById(R.id.radio_easy);
		medium = findViewById(R.id.radio_medium);
		hard = findViewById(R.id.radio_hard);

		
		loadSounds();
		// The screen therefore opens on the first exercise's Start stage.
		initExercise();
		
		// The interstitial is requested up front and is shown only if it has finished loading when
		// the workout ends.
		mInterstitial = new InterstitialAd(getApplicationContext());
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.admob_intertestial_id));
		mInterstitial.loadAd(new AdRequest.Builder()
				.build());

	}

	
	/**
	 * Exercise selections methods start here
	 */
	private Exercise[] difficultyEasy() {
		// Each call builds a new array, so reordering one list never alters another. All three
		// difficulty lists use the same ten image names in the same order and differ in the third
		// constructor value.
		Exercise[] easy = { new Exercise("Seated Yoga Pose", "alternateheels",
				20), new Exercise("Seated Side Bend", "armreaching", 20),
				new Exercise("Seated Side Bend", "vcrunches", 10),
				new Exercise("Goddess Pose", "crunch_cycle", 10),
				new Exercise("Warrior pose", "crunch_leg_up", 20),
				new Exercise("Easy Cross Leg", "crunch", 20),
				new Exercise("Mountain Pose", "plank", 20),
				new Exercise("Right bend pose", "flutterkicks", 40),
				new Exercise("Left bend Pose", "verticalcrunches", 10),
				new Exercise("Lotus Pose", "legraises", 10) };
		return easy;
	}

	private Exercise[] difficultyMedium() {
		Exercise[] medium = {
				new Exercise("Seated Yoga Pose", "alternateheels", 30),
				new Exercise("Seated Side Bend", "armreaching", 20),
				new Exercise("Seated Side Bend", "vcrunches", 10),
				new Exercise("Goddess Pose", "crunch_cycle", 10),
				new Exercise("Warrior pose", "crunch_leg_up", 40),
				new Exercise("Easy Cross Leg", "crunch", 30),
				new Exercise("Mountain Pose", "plank", 20),
				new Exercise("Right bend Pose", "flutterkicks", 60),
				new Exercise("Left bend Pose", "verticalcrunches", 20),
				new Exercise("Lotus Pose", "legraises", 10) };
		return medium;
	}

	private Exercise[] difficultyHard() {
		Exercise[] hard = {
				new Exercise("Seated Yoga Pose", "alternateheels", 60),
				new Exercise("Seated Side Bend", "armreaching", 20),
				new Exercise("Seated Side Bend", "vcrunches", 10),
				new Exercise("Goddess Pose", "crunch_cycle", 10),
				new Exercise("Warrior pose", "crunch_leg_up", 90),
				new Exercise("Easy Cross Leg", "crunch", 60),
				new Exercise("Mountain Pose", "plank", 20),
				new Exercise("Right bend Pose", "flutterkicks", 120),
				new Exercise("Left bend Pose", "verticalcrunches", 40),
				new Exercise("Lotus Pose", "legraises", 10) };
		return hard;
	}



	/**
	 * display exercise name and image
	 */

	private void displayExercise() {
		// Sets the Start label that done() tests for, so the next press begins the get-ready
		// stage.
		btnDone.setText("Start");
		String exerciseName = currentExercise.getExerciseName();
		String exerciseImage = currentExercise.getExerciseLargeImagePath();
		imageview.setVisibility(View.VISIBLE);

		exerciseTime.setVisibility(View.GONE);
		getReady.setVisibility(View.GONE);
		txtExerciseDetails.setVisibility(View.GONE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);
		txtExerciseName.setText(exerciseName);

		// set image source
		imageview.setImageResource(getResources().getIdentifier(
				exerciseImage, "drawable", getPackageName()));
		// The drawable named by the exercise's large image path must be an animation drawable, or
		// this cast throws.
		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();
		// hide rest time
		txtRestTime.setVisibility(View.GONE);
	}

	/**
	 * diplay exercise when count down is finished Methods start here
	 * 
	 */
	private void displayExerciseTimer() {
		// The Done label makes the next press end the exercise early through done().
		btnDone.setText("Done");
		getReady.setVisibility(View.GONE);
		exerciseTime.setVisibility(View.VISIBLE);
		// Placeholder text, shown until the exercise timer's first tick replaces it.
		exerciseTime.setText("30");
		String exerciseName = currentExercise.getExerciseName();
		String exerciseImage = currentExercise.getExerciseLargeImagePath();
		imageview.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.VISIBLE);
		btnDone.setVisibility(View.VISIBLE);
		btnSkip.setVisibility(View.GONE);
		txtExerciseName.setText(exerciseName);
		

		// set image source
		imageview.setImageResource(getResources().getIdentifier(
				exerciseImage, "drawable", getPackageName()));
		exerciseAnimation = (AnimationDrawable) imageview.getDrawable();
		exerciseAnimation.start();
		// hide rest time
		txtRestTime.setVisibility(View.GONE);
		// Starts the exercise countdown after the views are set. With a rest time of 0 it moves on
		// at once instead.
		CountExercise();

	}

	/**
	 * Display GETREADY Screen and call ReadyCountDownTimer
	 */
	public void displayReadyTimer() {
		// Hides the button and the image, so during the get-ready countdown the only way forward
		// is the timer finishing.
		exerciseTime.setVisibility(View.GONE);
		String exerciseName = currentExercise.getExerciseName();
		btnDone.setText("Done");
		btnDone.setVisibility(View.GONE);
		getReady.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.VISIBLE);

		imageview.setVisibility(View.GONE);
		btnSkip.setVisibility(View.GONE);
		txtExerciseName.setText(exerciseName);

		startReadyTimer();
		
	}
	
	private void loadSounds() {
		createSoundPoolWithConstructor();
		// load the finish, ready and rest sounds
		finishSound = sp.load(this, R.raw.finish, 1);
		readySound = sp.load(this, R.raw.ready, 1);
		restSound = sp.load(this, R.raw.rest, 1);
	}
	
	/**
	 * Display next exercise Methods start here
	 */
	private void nextExercise() {
		// FitnessExercise wraps back to the first exercise after the last; exerciseNbr is bumped
		// only after the display is updated.
		currentExercise = myExercises.nextExercise();
		displayExercise();
		exerciseNbr++;
	}

	/**
	 * Display rest time Methods start here
	 */
	private void displayRestTime() {
		exerciseTime.setVisibility(View.GONE);
		imageview.setVisibility(View.GONE);
		txtRestTime.setVisibility(View.VISIBLE);
		txtExerciseDetails.setVisibility(View.GONE);
		btnDone.setVisibility(View.GONE);
		// Skip is shown only during rest, where it calls skipRestTime.
		btnSkip.setVisibility(View.VISIBLE);
		txtExerciseName.setText("Rest Time");

		CountRest();

	}

	/**
	 * displays count down before the exercise starts Methods start here
	 */
	private void startReadyTimer() {

		int restTime = SavingData.getRestTime();

		if (restTime != 0) {

			// The get-ready countdown is 166 ms per unit of rest time. For example, 30 gives 4980
			// ms, which the ticks show as 5 down to 1.
			startTime = 166 * restTime;
			initReadyTimer();
		}

		// A rest time of 0 skips the get-ready countdown: any running timer is cancelled and the
		// exercise stage starts at once.
		if (restTime == 0) {

			startTime = 0;
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			displayExerciseTimer();

		}
	}

	/**
	 * displays exercise count down Methods start here
	 */
	private void CountExercise() {

		// The exercise length scales with difficulty, e.g. a rest time of 30 gives 19980 ms easy,
		// 29010 ms medium and 39000 ms hard. An unrecognised difficulty uses the easy factor. A
		// value of 0 skips straight to rest, or to the finish screen after the last exercise.
		int restTime = SavingData.getRestTime();

		if (restTime != 0) {
			if (SavingData.getDifficulty() == R.id.radio_easy) {

				startTime = 666 * restTime;
				initExerciseTimer();

			} else if (SavingData.getDifficulty() == R.id.radio_medium) {

				startTime = 967 * restTime;
				initExerciseTimer();
			} else if (SavingData.getDifficulty() == R.id.radio_hard) {

				startTime = 1300 * restTime;
				initExerciseTimer();
			} else {

				startTime = 666 * restTime;
				initExerciseTimer();

			}
		}

		if (restTime == 0) {

			startTime = 0;
			displayRestOrFinish();

		}
	}

	/**
	 * displays rest time set in the settings. Methods start here
	 */
	private void CountRest() {

		int restTime = SavingData.getRestTime();

		if (restTime != 0) {

			if (SavingData.getDifficulty() == R.id.radio_easy) {

				// Rest lasts 333 ms per unit for easy, medium or an unrecognised difficulty, and
				// 500 ms per unit for hard. For example, 30 gives 9990 ms or 15000 ms.
				startTime = 333 * restTime;
				initRestTimer();

			} else if (SavingData.getDifficulty() == R.id.radio_medium) {

				startTime = 333 * restTime;
				initRestTimer();

			} else if (SavingData.getDifficulty() == R.id.radio_hard) {

				startTime = 500 * restTime;
				initRestTimer();

			} else {

				startTime = 333 * restTime;
				initRestTimer();

			}
		}

		// A rest time of 0 goes straight to the next exercise. Combined with the other 0 branches,
		// one Start press runs through exercise and rest to the next Start screen, or to the
		// finish screen after the last exercise.
		if (restTime == 0) {

			startTime = 0;
			nextExercise();

		}
	}

	/**
	 * initialize count down to get ready Methods start here
	 */
	private void initReadyTimer() {

		/*
		 * Create instance of the ReadyCountDownTimer class
		 */
		countDownTimer = new ReadyCountDownTimer(startTime, interval);
		// Shows the starting seconds rounded down, until the first tick rewrites the text using
		// the rounded-up tick formula.
		if (txtRestTime != null) {
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}
		countDownTimer.start();
	}

	/**
	 * initialize count down to exercise time Methods start here
	 */
	private void initExerciseTimer() {

		/*
		 * Create instance of the MyExercisesCountDownTimer class
		 */
		countDownTimer = new MyExercisesCountDownTimer(startTime, interval);
		if (txtRestTime != null) {
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}
		countDownTimer.start();
	}

	/**
	 * initialize count down to rest time Methods start here
	 */
	private void initRestTimer() {

		/*
		 * Create instance of the MyCountDownTimer class
		 */
		countDownTimer = new MyCountDownTimer(startTime, interval);
		if (txtRestTime != null) {
			txtRestTime.setText(String.valueOf(startTime / 1000));
		}
		countDownTimer.start();
	}

	/*
	 * Set Button Click event Method start here
	 */

	public void done(View v) {
		String btnTextStart = "Start";
		String btnTextDone = "Done";


		// The click is routed by the button's current label: Start begins the get-ready stage and
		// Done ends the exercise early. These strings must match the labels set by the display
		// methods, and any other label does nothing.
		if (btnDone.getText().toString().equals(btnTextStart)) {
			// The ready cue plays only while the activity is in the foreground.
			if (readySound != 0 && !isPaused) {
				sp.play(readySound, 1, 1, 0, 0, 1);
			}
			displayReadyTimer();
		} else if (btnDone.getText().toString().equals(btnTextDone)) {
			// exerciseNbr counts the current exercise, so a value equal to maxExercises means this
			// was the last one.
			if (exerciseNbr < maxExercises) {
				// Stops the exercise timer so its onFinish does not run displayRestOrFinish a
				// second time.
				countDownTimer.cancel();
				// Progress grows by 10 per finished exercise, e.g. 30 after the third.
				mProgress.setProgress(exerciseNbr * 10);
				displayRestTime();
			} else {
				countDownTimer.cancel();
				mProgress.setProgress(exerciseNbr * 10);
				finishedExerciseActivity();
				if (mInterstitial.isLoaded())
				{
				    mInterstitial.show();
				}
			}

		}
	}

	/**
	 * Skip rest time and begin next exercise
	 * 
	 */
	public void skipRestTime(View v) {

		// Stops the rest timer first so its onFinish cannot advance to a further exercise.
		countDownTimer.cancel();
		nextExercise();
	}

	public void start1(int time) {
	}

	/**
	 * After an exercise: sets the progress, then shows rest, or the finish screen after the last
	 * exercise.
	 */
	private void displayRestOrFinish() {
		if (exerciseNbr < maxExercises) {
			mProgress.setProgress(exerciseNbr * 10);
			displayRestTime();
		} else {
			// With ten exercises, progress reaches 100 here before the finish screen opens.
			mProgress.setProgress(exerciseNbr * 10);
			finishedExerciseActivity();
			if (mInterstitial.isLoaded())
			{
			    mInterstitial.show();
			}
		}
	}

	private void finishedExerciseActivity() {
		Intent i = new Intent(ExerciseStartActivity.this,
				FinishExerciseActivity.class);
		// This activity is not finished here, so it stays on the back stack under the finish
		// screen.
		startActivity(i);
	}

		
	/**
	 * if the exercise is not yet completed and view is backed, display alert
	 * asking if they are sure they want to quit
	 */
	@Override
	public void onBackPressed() {
		// The dialog cannot be dismissed by touching outside it or pressing back. Yes cancels the
		// running timer and closes the activity, while No only closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
								ExerciseStartActivity.this.finish();
							}
						}).setNegativeButton("No", null).show();
	}

	/**
	 * Method that handles the count down timer for the rest time
	 * 
	 */
	public class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);

		}

		@Override
		public void onFinish() {
			// Rest has ended: plays the finish cue and shows the next exercise's Start screen.
			if (txtRestTime != null) {
				if (finishSound != 0 && !isPaused) {
					sp.play(finishSound, 1, 1, 0, 0, 1);
				}
				nextExercise();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (txtRestTime != null) {
				// Shows whole seconds rounded up by adding 1000 before dividing, e.g. 9990 ms
				// shows 10 and 400 ms shows 1, so the display never reads 0.
				txtRestTime.setText(""
						+ (millisUntilFinished + 1000) / 1000);
			}

		}
	}

	public class MyExercisesCountDownTimer extends CountDownTimer {

		public MyExercisesCountDownTimer(long startTime, long interval) {
			super(startTime, interval);

		}

		@Override
		public void onFinish() {
			// Exercise time is up: plays the rest cue, then shows rest or the finish screen
			// through the same check a Done press uses.
			if (exerciseTime != null) {
				// play a sound 
				if (restSound != 0 && !isPaused) {
					sp.play(restSound, 1, 1, 0, 0, 1);
				}
				displayRestOrFinish();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (exerciseTime != null) {
				exerciseTime.setText("" + (millisUntilFinished + 1000) / 1000);
			}

		}
	}

	public class ReadyCountDownTimer extends CountDownTimer {

		public ReadyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			if (txtRestTime != null) {
				// The get-ready countdown is over, so the exercise stage and its timer begin.
				displayExerciseTimer();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (txtRestTime != null) {
				txtRestTime.setText(""
						+ (millisUntilFinished + 1000) / 1000);
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Releases the three pools created in createSoundPoolWithConstructor.
		sp.release();
		sp1.release();
		sp2.release();
	}

	/**
	 * load exercises by difficulty
	 * 
	 */
	private Exercise[] loadExercises(int difficulty) {
		Exercise[] exercises;

		// Difficulty is a saved radio button id. Any other value falls back to the easy list.
		switch (difficulty) {
		case R.id.radio_easy:
			exercises = difficultyEasy();
			break;
		case R.id.radio_medium:
			exercises = difficultyMedium();
			break;
		case R.id.radio_hard:
			exercises = difficultyHard();
			break;
		default:
			exercises = difficultyEasy();
		}
		return exercises;
	}
	@SuppressWarnings("deprecation")
	protected void createSoundPoolWithConstructor() {
     	// Each pool allows up to five streams at once on the notification audio stream.
     	sp = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
     	sp1 = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);
     	sp2 = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 0);  	
      }

	
}
