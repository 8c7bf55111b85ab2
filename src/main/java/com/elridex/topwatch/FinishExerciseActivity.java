package com.elridex.topwatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.database.DBAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shown after a workout ends. The completion date is stored as soon as it is first created.
 */
public class FinishExerciseActivity extends Activity {

	private AdView mAdView;
	private TextView textViewFinishMessage;
	private DBAdapter db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_exercise);
		mAdView = findViewById(R.id.adViewad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		textViewFinishMessage = findViewById(R.id.textViewFinishMessage);
		textViewFinishMessage.setText(getString(R.string.finish_exercise_text));
		// input the date to the db
		db = new DBAdapter(this);
		// A fixed pattern and Locale.US keep the stored dates in the same digit format on every
		// device.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar cal = Calendar.getInstance();
		// Only on a fresh start, so recreating the activity (e.g. on rotation) adds no second row.
		if (savedInstanceState == null) {
			insertDate(dateFormat.format(cal.getTime()));		
		}
	}

	public void goToMenu(View v) {
		Intent i = new Intent(FinishExerciseActivity.this, MainActivity.class);
		// CLEAR_TOP removes the activities above an existing MainActivity instead of stacking a
		// new one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);	
	}
	
	public void insertDate(String date) {
		db.open();
		db.insertDate(date);
		db.close();
	}
	@Override
	  public void onBackPressed() {          
	     // Back opens ViewExercisesActivity rather than returning to the finished workout.
	     Intent i = new Intent(FinishExerciseActivity.this, ViewExercisesActivity.class);
			startActivity(i);
	  }

}
