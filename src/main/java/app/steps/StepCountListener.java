/*
 * Receives the running step count and each reported activity level.
 */
package app.steps;

public interface StepCountListener {
   void onStepCount(int steps);

   void onActivity(int activity);
}
