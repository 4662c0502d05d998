/*
 * Detects steps by finding peaks in the magnitude of three-axis sensor readings. Each event
 * computes the magnitude and keeps the last 180 values in magnitudes. Once the window is full, an
 * activity level is chosen from their mean absolute deviation and sent to callback. While the
 * level is nonzero, turns from rising to falling mark peaks, and a peak that is late enough after
 * the last step and high enough above the last valley calls callback.onStep. Per-level tables set
 * the minimum interval and an accepted peak range, and threshold adapts to recent amplitudes.
 */
package app.steps;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;

public final class SensorStepDetector implements SensorEventListener {
   public StepCallback callback;
   public float[] accel;
   /**
    * Holds the last four peak-to-valley amplitudes; peakCount fills it up to four, after which
    * entries shift.
    */
   public float[] peaks;
   public int peakCount;
   public boolean wasRising;
   /**
    * upCount counts consecutive non-decreasing samples; lastUpCount keeps that run's length when a
    * fall ends it.
    */
   public int upCount;
   public int lastUpCount;
   public float peakHigh;
   public float valleyLow;
   public long lastStepTime;
   public long prevStepTime;
   public long currentTime;
   public float magnitude;
   public float prevMagnitude;
   /**
    * Minimum peak-to-valley amplitude for a step; it starts at 2.0 and is replaced once four
    * amplitudes are stored.
    */
   public float threshold;
   public int[] minIntervals;
   public int level;
   public LinkedList<Float> magnitudes;
   public int[] maxBounds;
   public int[] minBounds;

   @Override
   public final void onSensorChanged(SensorEvent event) {
      for(int i = 0; i < 3; ++i) {
         accel[i] = event.values[i];
      }

      float sumOfSquares = accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2];
      magnitude = (float)Math.sqrt(sumOfSquares);
      // Until 180 samples have arrived level stays at its initial 0, so no step detection runs.
      if (magnitudes.size() < 180) {
         magnitudes.add(magnitude);
      } else {
         magnitudes.removeFirst();
         magnitudes.addLast(magnitude);
         float sum = 0.0F;

         for(int i = 0; i < 180; ++i) {
            sum += magnitudes.get(i).floatValue();
         }

         float avg = sum / 180.0F;
         float deviationSum = 0.0F;

         for(int i = 0; i < 180; ++i) {
            float diff = magnitudes.get(i).floatValue() - avg;
            if (diff < 0.0F) {
               diff = 0.0F - diff;
            }

            deviationSum += diff;
         }

         // The mean absolute deviation of the last 180 magnitudes selects the activity level.
         float dev = deviationSum / 180.0F;
         // Examples: dev 3.0 gives level 1, dev 1.0 gives level 4, dev 0.3 gives level 5, and dev
         // 0.1 falls below 0.16 and gives level 0.
         if (dev > 2.0F && dev <= 5.0F) {
            level = 1;
         } else if (dev > 5.0F) {
            level = 2;
         } else if (dev <= 2.0F && dev > 1.7) {
            level = 3;
         } else if (dev <= 1.7 && dev > 0.5) {
            level = 4;
         } else if (!(dev <= 0.5) || !(dev >= 0.16)) {
            level = 0;
         } else {
            level = 5;
         }

         callback.onActivityChanged(level, dev);
      }

      int currentLevel = level;
      if (currentLevel != 0) {
         float current = magnitude;
         float previous = prevMagnitude;
         // prevMagnitude starts at 0, so the first processed sample only seeds it.
         if (previous == 0.0F) {
            prevMagnitude = current;
         } else {
            boolean wasRisingBefore = wasRising;
            if (current >= previous) {
               wasRising = true;
               ++upCount;
            } else {
               lastUpCount = upCount;
               upCount = 0;
               wasRising = false;
            }

            // A turn from rising to falling is a peak; from falling to rising, a valley.
            boolean isPeak;
            // A turn counts if the rise lasted at least two samples, or if the peak lies in the
            // level's minBounds to maxBounds range; level 4 accepts a one-sample rise peaking
            // between 8 and 11.
            if (!wasRising && wasRisingBefore && (lastUpCount >= 2 || previous >= minBounds[currentLevel] && previous <= maxBounds[currentLevel])) {
               peakHigh = previous;
               isPeak = true;
            } else {
               if (!wasRisingBefore && wasRising) {
                  valleyLow = previous;
               }
               isPeak = false;
            }

            if (isPeak) {
               prevStepTime = lastStepTime;
               currentTime = System.currentTimeMillis();
               // Example at level 4: a peak 500 ms after the last step with amplitude 2.5 against
               // threshold 2.0 fires onStep, but one at 300 ms does not.
               if (currentTime - prevStepTime >= minIntervals[level] && peakHigh - valleyLow >= threshold) {
                  lastStepTime = currentTime;
                  callback.onStep();
               }

               // Amplitudes of at least 0.81 that pass the interval feed the adaptive threshold
               // even if they were too small to count as a step.
               if (currentTime - prevStepTime >= minIntervals[level] && (peakHigh - valleyLow) >= 0.81F) {
                  lastStepTime = currentTime;
                  float newThreshold = threshold;
                  if (peakCount < 4) {
                     // The first four amplitudes only fill the array, and threshold keeps its
                     // earlier value.
                     peaks[peakCount] = peakHigh - valleyLow;
                     peakCount++;
                  } else {
                     // Adapt the threshold to the average of the last four peak-to-valley amplitudes.
                     float amp = 0.0F;

                     for(int i = 0; i < 4; ++i) {
                        amp += peaks[i];
                     }

                     float avgAmp = amp / 4.0F;
                     float peakDiff;
                     // Example: stored amplitudes 3, 4, 5 and 6 average 4.5, so the new threshold
                     // is 2.3.
                     if (avgAmp >= (float)8) {
                        peakDiff = 4.3F;
                     } else if (avgAmp >= (float)7) {
                        peakDiff = 3.3F;
                     } else if (avgAmp >= (float)4) {
                        peakDiff = 2.3F;
                     } else if (avgAmp >= (float)3) {
                        peakDiff = 2.0F;
                     } else {
                        peakDiff = 1.3F;
                     }

                     // Shifting drops the oldest amplitude, and the newest goes to index 3.
                     for(int i = 1; i < 4; ++i) {
                        peaks[i - 1] = peaks[i];
                     }

                     peaks[3] = peakHigh - valleyLow;
                     newThreshold = peakDiff;
                  }

                  threshold = newThreshold;
               }
            }
         }

         // Updated only while level is nonzero, so rising and falling are judged against the last
         // processed sample.
         prevMagnitude = current;
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public SensorStepDetector() {
      accel = new float[3];
      peaks = new float[4];
      wasRising = false;
      lastStepTime = 0L;
      prevStepTime = 0L;
      currentTime = 0L;
      magnitude = 0.0F;
      prevMagnitude = 0.0F;
      threshold = 2.0F;
      // The tables are indexed by level; index 0 is never read because level 0 skips detection.
      // Intervals are in milliseconds, matching currentTimeMillis differences.
      minIntervals = new int[]{0, 250, 250, 450, 450, 450};
      level = 0;
      magnitudes = new LinkedList<>();
      maxBounds = new int[]{0, 25, 55, 16, 11, 11};
      minBounds = new int[]{0, 16, 30, 13, 8, 8};
   }
}
