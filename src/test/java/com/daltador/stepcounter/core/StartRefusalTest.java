/*
 * Checks the conditions under which the driving engine declines a journey start. It does so by
 * seeing whether a request sets the static MainManager.minIntervalMs to 1. Setup builds a fresh
 * process, grants the three location permissions, stores a token, starts Cactus, and installs a
 * new DrivingManager in MainManager.drivingManager. Each test then turns one condition against a
 * start, asserts a refusal, undoes that condition, and asserts a start. The two helpers stop the
 * location client and put the interval back to 0 after each check, so the second check in a test
 * reads only its own request.
 */
package com.daltador.stepcounter.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.storage.StorageRegistry;
import com.daltador.report.MileageApp;
import com.daltador.stepcounter.core.manager.MainManager;
import com.gyf.cactus.Cactus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * When the engine refuses to start a journey: a start request switches the location client to 1 s
 * fixes (the fixes JourneyStarter judges), a refused one leaves it alone. This host has no motion
 * sensors, so the requests come from geofence exits (and the 200 m move).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRefusalTest {
    /**
     * The application that permissions are granted on and that the geofence receiver is handed as
     * its context.
     */
    private final MileageApp app = MileageApp.Companion.getApp();
    private DrivingManager engine;

    @Before
    public void engine() throws Exception {
        EngineHost.freshProcess();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
        // A non-empty token is stored by default, so every test's second check passes on token
        // alone; noStartWithoutAToken blanks it and then writes it back.
        StorageRegistry.instance.getStorage("driving").putString("token", "a-token");
        Cactus.getInstance().onProcessCreate(app);
        engine = new DrivingManager();
        // The requests read and write static MainManager fields, so the engine has to be placed
        // there before any helper runs.
        MainManager.drivingManager = engine;
    }

    /** Requests a start as a geofence exit does, then tells whether 1 s fixes were asked for, and resets. */
    private boolean fenceExitRequestsStart() {
        // Goes through the engine's own geofence receiver with event extra 2, so the request meets
        // the same checks a real fence exit would.
        engine.getGeoFenceReceiver().onReceive(app, new Intent("amap_geofence_action").putExtra("event", 2));
        boolean requested = MainManager.minIntervalMs == 1L;
        // Without stopping the client and zeroing the interval, a refused second request would
        // still read the 1 left by an earlier start.
        engine.stopLocationClient("test");
        MainManager.minIntervalMs = 0L;
        return requested;
    }

    private boolean requestStarts() {
        // Unlike fenceExitRequestsStart, this calls the engine's start request directly; the reset
        // after it is the same.
        engine.requestJourneyStart(false);
        boolean requested = MainManager.minIntervalMs == 1L;
        engine.stopLocationClient("test");
        MainManager.minIntervalMs = 0L;
        return requested;
    }

    @Test
    public void noStartWithoutAToken() {
        // The empty token must refuse, and the second call, with a token restored, shows that the
        // token alone made the difference.
        StorageRegistry.instance.getStorage("driving").putString("token", "");
        assertEquals(false, requestStarts());
        StorageRegistry.instance.getStorage("driving").putString("token", "a-token");
        assertEquals(true, requestStarts());
    }

    @Test
    public void noStartWhileAutomaticRecordingIsOff() {
        StorageRegistry.instance.getStorage("key_driving").putBoolean("detection_status", false);
        assertEquals(false, requestStarts());
        StorageRegistry.instance.getStorage("key_driving").putBoolean("detection_status", true);
        assertEquals(true, requestStarts());
    }

    @Test
    public void noStartInLowPowerMode() {
        // Set back to false before the second check so the static flag does not carry into later
        // tests.
        MainManager.lowPowerMode = true;
        assertEquals(false, requestStarts());
        MainManager.lowPowerMode = false;
        assertEquals(true, requestStarts());
    }

    @Test
    public void noStartOnWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one; the second setting swaps it for a
        // connected mobile network, and the same fence exit is then allowed.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(false, fenceExitRequestsStart());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED));
        assertEquals(true, fenceExitRequestsStart());
    }

    @Test
    public void noStartWhileWalking() {
        // Step-counter totals rising 2 a sample: 60 steps or more within the last 60 samples.
        for (int i = 0; i <= 60; i++) MainManager.mStepList.add(1000 + 2 * i);
        assertEquals(false, fenceExitRequestsStart());
        // Cleared so the second run sees only the slowly rising totals.
        MainManager.mStepList.clear();
        // Integer division gives the totals 1000, 1000, 1001, … 1030, a rise of 30 over the 61
        // samples, short of the 60 that refuses.
        for (int i = 0; i <= 60; i++) MainManager.mStepList.add(1000 + i / 2);
        assertEquals(true, fenceExitRequestsStart());
    }
}
