/*
 * Starts the engine for a signed-in user, writes one motion-sample CSV and checks that diagnosis
 * .jsonl files exist. It then opens HomeActivity and waits until the CSV appears on OSS under the
 * user's sensor path with exactly the same bytes, a diagnosis object appears under a key holding
 * "/userId=<id>/", and both kinds of file are gone from the app's files directory.
 */
package com.daltador.report.newui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.daltador.stepcounter.core.DrivingManager;
import com.daltador.stepcounter.core.EngineHost;
import com.daltador.stepcounter.core.manager.MainManager;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening the home screen while not driving uploads the motion-sample CSVs
 * (android/sensor/&lt;userId&gt;/) and the finished recording-diagnosis files
 * (android/mileage-loss-diagnosis/…/userId=&lt;userId&gt;/) to OSS, and deletes them locally.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsUploadTest {

    @Test
    public void homeScreenUploadsSensorSamplesAndDiagnosisFiles() throws Exception {
        try (EngineHost host = new EngineHost("13900000006").start()) {
            // One motion sample, as the sensor listener takes it (this host has no motion sensors).
            DrivingManager.analyzeLocationMotion(MainManager.drivingManager);
            File csv = new File(host.app.getFilesDir(), "driving_sensor_0_sensor.csv");
            // The bytes are read before the upload so they can be compared with the uploaded
            // object, since the local file is deleted afterwards.
            byte[] samples = Files.readAllBytes(csv.toPath());
            assertTrue(new String(samples).startsWith("timestamp,typeGyroscopeX,"));
            File diagnosisDir = new File(host.app.getFilesDir(), "mileage_loss_diagnosis");
            assertTrue(diagnosisDir.list((d, n) -> n.endsWith(".jsonl")).length > 0);

            // Starting the home screen while no drive is being recorded is what sets off both
            // uploads.
            Robolectric.buildActivity(HomeActivity.class).setup();
            String sensorKey = "example-bucket/android/sensor/" + host.userId + "/driving_sensor_0_sensor.csv";
            // await polls, advancing the main looper, for up to 20 s, because the upload finishes
            // on other threads.
            EngineHost.await("the samples on OSS", () -> host.server.oss.objects.containsKey(sensorKey));
            assertArrayEquals(samples, host.server.oss.objects.get(sensorKey));
            EngineHost.await("the diagnosis on OSS", () -> host.server.oss.objects.keySet().stream()
                    .anyMatch(k -> k.startsWith("example-bucket/android/mileage-loss-diagnosis/") && k.contains("/userId=" + host.userId + "/")));
            // Both deletions are checked in one condition, so the wait ends only when the CSV is
            // gone and no .jsonl file is left.
            EngineHost.await("the local files removed", () -> !csv.exists()
                    && diagnosisDir.list((d, n) -> n.endsWith(".jsonl")).length == 0);
        }
    }
}
