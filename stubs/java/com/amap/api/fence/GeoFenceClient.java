// Stand-in for the AMap location SDK: round geofences judged on the fixes Android's passive location provider sees; entering and leaving are broadcast to the client's pending-intent action as AMap does ("event", "customId", "fenceid", "fence").
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private final LocationManager manager;
    private final List<GeoFence> fences = new CopyOnWriteArrayList<>();
    private final LocationListener listener = this::judge;
    private int activateAction = GEOFENCE_IN;
    private String action;
    private boolean paused;
    private boolean listening;
    private int nextFenceId = 1;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public PendingIntent createPendingIntent(String action) {
        this.action = action;
        return PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Which transitions are broadcast: GEOFENCE_IN, GEOFENCE_OUT, or both or-ed. */
    public void setActivateAction(int action) {
        activateAction = action;
    }

    /**
     * No GeoFenceListener is told of the result, and an invalid point or radius is dropped
     * silently; AMap reports the outcome of each add to its listener.
     */
    public void addGeoFence(DPoint point, float radius, String customId) {
        if (point == null || radius <= 0f) return;
        fences.add(new GeoFence(String.valueOf(nextFenceId++), customId, point, radius));
        updateListening();
    }

    public void removeGeoFence() {
        fences.clear();
        updateListening();
    }

    public boolean removeGeoFence(GeoFence fence) {
        boolean removed = fences.remove(fence);
        updateListening();
        return removed;
    }

    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    public void pauseGeoFence() {
        paused = true;
        updateListening();
    }

    public void resumeGeoFence() {
        paused = false;
        updateListening();
    }

    public boolean isPause() {
        return paused;
    }

    private void updateListening() {
        boolean wanted = !paused && !fences.isEmpty();
        if (wanted == listening) return;
        if (!wanted) {
            manager.removeUpdates(listener);
            listening = false;
            return;
        }
        if (!manager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) return;
        try {
            // Passive updates come only when something else asks for location; AMap's client
            // locates on its own.
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
            listening = true;
        } catch (SecurityException e) {
            listening = false;
        }
    }

    /** A first judgement only records the status; a change from in to out or back is broadcast. */
    private void judge(Location location) {
        AMapLocation fix = new AMapLocation(location);
        for (GeoFence fence : fences) {
            float[] distance = new float[1];
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(),
                    fence.getCenter().getLatitude(), fence.getCenter().getLongitude(), distance);
            int status = distance[0] <= fence.getRadius() ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            int previous = fence.getStatus();
            fence.setStatus(status);
            fence.setCurrentLocation(fix);
            // Only in and out are broadcast; GEOFENCE_STAYED is accepted by setActivateAction but
            // never raised, while AMap also reports a stay inside a fence.
            int transition = status == GeoFence.STATUS_IN ? GEOFENCE_IN : GEOFENCE_OUT;
            boolean changed = previous != status && (previous != GeoFence.STATUS_UNKNOWN || status == GeoFence.STATUS_IN);
            if (changed && action != null && (activateAction & transition) != 0) {
                Bundle extras = new Bundle();
                extras.putInt(GeoFence.BUNDLE_KEY_FENCESTATUS, status);
                extras.putString(GeoFence.BUNDLE_KEY_CUSTOMID, fence.getCustomId());
                extras.putString(GeoFence.BUNDLE_KEY_FENCEID, fence.getFenceId());
                extras.putParcelable(GeoFence.BUNDLE_KEY_FENCE, fence);
                context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtras(extras));
            }
        }
    }
}
