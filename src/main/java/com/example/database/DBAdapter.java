/*
 * Manages the topwatch.db file, which holds one table of finished-workout dates with one row per
 * insert. open() must be called before insertDate, because db stays null until then. open returns
 * this so the two calls can be chained.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the date of each finished workout.
 */
public class DBAdapter extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "topwatch.db";
	private static final String TABLE_DATES = "completed_dates";
	private static final String KEY_DATE = "date";
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id autoincrements, so saving the same date twice adds two rows. A null date is rejected
		// by NOT NULL.
		db.execSQL("CREATE TABLE " + TABLE_DATES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_DATE + " TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DBAdapter open() {
		db = getWritableDatabase();
		return this;
	}

	public long insertDate(String date) {
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, date);
		// Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
		return db.insert(TABLE_DATES, null, values);
	}
}
