/*
 * Hands out a workout's exercises one at a time, cycling back to the first after the last. It
 * keeps the caller's array itself, so randomize reorders that same array in place.
 */
package com.elridex.topwatch;

import com.example.data.Exercise;

import java.util.Random;

public class FitnessExercise
{   
    private Exercise[] exercises;
    /**
     * Starts at -1 so the first nextExercise call returns element 0.
     */
    private int index=-1;
    private Random random=new Random();
    
    public FitnessExercise(Exercise[] exercises)
    {
        this.exercises=exercises;        
    }
    
    public int nbrOfExercises()
    {
        return exercises.length;
    }
    
    public Exercise nextExercise()
    {
        index++;
        
        if (index==exercises.length)
            index=0;
        
        return exercises[index];
    }    
    
    public void randomize()
    {
        int swapIndex;
        Exercise temp;
        
        
        // Walks from the end, swapping each slot with a random one at or below it.
        for (int i=exercises.length-1;i>0;--i)
        {
            swapIndex=random.nextInt(i+1);
            
            temp=exercises[i];
            exercises[i]=exercises[swapIndex];
            exercises[swapIndex]=temp;            
        }
    }
}
