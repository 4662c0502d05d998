/*
 * Receives detected steps and activity-level updates from a step detector.
 */
package app.steps;

public interface StepCallback {
   void onStep();

   void onActivityChanged(int activity, float confidence);
}
