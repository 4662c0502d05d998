package app.steps;

import static org.junit.Assert.assertEquals;

import android.hardware.SensorEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The activity level the step detector reads from the spread of the last 180 accelerometer magnitudes. */
@RunWith(RobolectricTestRunner.class)
public class SensorStepDetectorTest {

    /** Light shaking (a mean deviation of 1.85, between 1.7 and 2.0) is level 3, not the walking level 1. */
    @Test
    public void lightShakingIsLevelThree() {
        SensorStepDetector detector = new SensorStepDetector();
        List<Integer> levels = new ArrayList<>();
        detector.callback = new StepCallback() {
            @Override
            public void onStep() {
            }

            @Override
            public void onActivityChanged(int activity, float confidence) {
                levels.add(activity);
            }
        };
        for (int i = 0; i <= 180; i++) {
            SensorEvent event = ReflectionHelpers.callConstructor(SensorEvent.class, ClassParameter.from(int.class, 3));
            event.values[2] = i % 2 == 0 ? 9.8f + 1.85f : 9.8f - 1.85f;
            detector.onSensorChanged(event);
        }
        assertEquals(List.of(3), levels);
    }
}
