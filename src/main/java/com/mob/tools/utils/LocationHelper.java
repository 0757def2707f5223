package com.mob.tools.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.mob.commons.telemetry.TaskScheduler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One location fix. Blocks the calling thread, so it must not run on the main thread.
 */
public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        return instance;
    }

    /**
     * type 1 asks GPS, 2 the network, any other the best enabled provider. With useCache the last
     * known fix is returned when there is one; otherwise one fresh fix is awaited for up to
     * timeout seconds, and the last known fix (or null) is returned when none comes.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public Location getLocation(Context context, int timeout, int type, boolean useCache) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = type == 1 ? LocationManager.GPS_PROVIDER
                : type == 2 ? LocationManager.NETWORK_PROVIDER : lm.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return null;
        }
        Location last = lm.getLastKnownLocation(provider);
        if (useCache && last != null) {
            return last;
        }
        // The array lets the listener hand the fix back. It is read after the latch releases or
        // times out.
        final Location[] fix = new Location[1];
        final CountDownLatch latch = new CountDownLatch(1);
        LocationListener listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                fix[0] = location;
                latch.countDown();
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        // Callbacks arrive on the scheduler's looper, not on this thread. That is why this thread
        // can block on the latch without holding up delivery.
        lm.requestSingleUpdate(provider, listener, TaskScheduler.getInstance().getLooper());
        try {
            latch.await(timeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The method then falls back to the last known fix.
            Thread.currentThread().interrupt();
        } finally {
            // Done in finally, so the request is withdrawn after a fix, a timeout or an interrupt
            // alike.
            lm.removeUpdates(listener);
        }
        return fix[0] != null ? fix[0] : last;
    }
}
