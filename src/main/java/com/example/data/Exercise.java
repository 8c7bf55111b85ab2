/*
 * Holds one workout exercise as three values: a name, an image name string and an int length. The
 * constructor sets them once, and they are only read back through getters.
 */
package com.example.data;

/**
 * One exercise of a workout: its name, the drawable name of its image and its length.
 */
public class Exercise {

	private String exerciseName;
	private String exerciseLargeImagePath;
	/**
	 * Nothing checks this value, so zero or a negative length is stored as given.
	 */
	private int exerciseLength;

	public Exercise(String exerciseName, String exerciseLargeImagePath, int exerciseLength) {
		this.exerciseName = exerciseName;
		this.exerciseLargeImagePath = exerciseLargeImagePath;
		this.exerciseLength = exerciseLength;
	}

	public String getExerciseName() {
		return exerciseName;
	}

	public String getExerciseLargeImagePath() {
		return exerciseLargeImagePath;
	}

	public int getExerciseLength() {
		return exerciseLength;
	}
}
