/*
 * Turns raw step events into a counted total and forwards activity levels to listener. onStep
 * starts counting only after ten steps arrive with gaps of at most 3 s, then adds each further
 * step. onActivityChanged samples levels into StepUtils.stepQueue. Levels 3 to 5 reset the count
 * unless a recent allAreSteps match keeps it.
 */
package app.steps;

import cn.hutool.core.date.DateTime;

import com.daltador.stepcounter.utils.StepUtils;

import java.util.LinkedList;

public final class StepDetector implements StepCallback {
   public int burstCount;
   public long previousTime;
   public long lastTime;
   public int stepCount;
   public StepCountListener listener;
   public long lastUpdate;
   public long lastPeakTime;

   public StepDetector() {
      burstCount = 0;
      previousTime = 0L;
      lastTime = 0L;
      stepCount = 0;
      lastUpdate = 0;
      lastPeakTime = 0;
   }

   @Override
   public final void onActivityChanged(int activity, float confidence) {
      StepUtils stepUtils = StepUtils.INSTANCE;
      LinkedList<Integer> list = StepUtils.stepQueue;
      // Sample the activity level at most once per second into a window of three.
      if (Math.abs(DateTime.now().getTime() - lastUpdate) >= 1000L) {
         lastUpdate = DateTime.now().getTime();
         if (list.size() < 3) {
            list.add(activity);
         } else {
            list.removeFirst();
            list.add(activity);
            if (StepUtils.allAreSteps(list)) {
               lastPeakTime = DateTime.now().getTime();
            }
         }
      }

      // isPeak holds for 120 s after the last allAreSteps match, and only while StepUtils.enabled
      // is set.
      boolean isPeak = lastPeakTime > 0L && DateTime.now().getTime() - lastPeakTime <= 120000L && StepUtils.enabled;
      this.listener.onActivity(activity);
      if (!isPeak) {
         // Levels 3 to 5 discard both the pending run and the total; other levels leave them.
         switch(activity) {
         case 3:
         case 4:
         case 5:
            burstCount = 0;
            stepCount = 0;
         default:
            break;
         }
      }

   }

   @Override
   public final void onStep() {
      previousTime = lastTime;
      lastTime = System.currentTimeMillis();
      // Steps only start counting after ten in a row, each within 3 s of the previous one.
      if (lastTime - (long)previousTime > (long)3000) {
         // A gap over 3 s restarts the run at 1 but keeps stepCount.
         burstCount = 1;
      } else if (burstCount < 9) {
         ++burstCount;
      } else if (burstCount == 9) {
         burstCount += 1;
         stepCount += burstCount;
         if (listener != null) {
            listener.onStepCount(stepCount);
         }
      } else {
         // After that, each step adds one while gaps stay within 3 s.
         stepCount += 1;
         if (listener != null) {
            listener.onStepCount(stepCount);
         }
      }

   }
}
