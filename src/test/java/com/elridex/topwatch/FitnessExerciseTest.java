/*
 * Tests FitnessExercise's cycling and shuffling over a fixed array of three exercises. It uses
 * plain JUnit with no Android runner, because only plain classes are involved.
 */
package com.elridex.topwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.example.data.Exercise;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class FitnessExerciseTest {

	private final Exercise a = new Exercise("A", "plank", 10);
	private final Exercise b = new Exercise("B", "crunch", 20);
	private final Exercise c = new Exercise("C", "legraises", 30);

	@Test
	public void nextExerciseWrapsAroundAfterTheLast() {
		FitnessExercise exercises = new FitnessExercise(new Exercise[] { a, b, c });
		assertEquals(3, exercises.nbrOfExercises());
		// assertSame checks identity, so the same objects must come back, not copies. After the
		// third call the first exercise comes round again.
		assertSame(a, exercises.nextExercise());
		assertSame(b, exercises.nextExercise());
		assertSame(c, exercises.nextExercise());
		assertSame(a, exercises.nextExercise());
	}

	@Test
	public void randomizeKeepsTheSameExercises() {
		Exercise[] array = { a, b, c };
		FitnessExercise exercises = new FitnessExercise(array);
		exercises.randomize();
		// The comparison uses sets, so any order passes. A set built from three calls equals a set
		// of three distinct exercises only if no exercise came back twice.
		assertEquals(new HashSet<>(Arrays.asList(a, b, c)), new HashSet<>(Arrays.asList(
				exercises.nextExercise(), exercises.nextExercise(), exercises.nextExercise())));
	}
}
