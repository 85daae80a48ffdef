// Stand-in for the EasyWayLocation library (no registry here serves it).
// It holds only what this app calls: startLocation(), endUpdates() and onActivityResult(int),
// getting a fix from android.location.LocationManager and reporting it to the Listener.
package com.example.easywaylocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyWayLocation {

    private final Context context;
    private final Listener listener;
    private final LocationManager locationManager;
    private LocationListener updateListener;

    /** Every caller passes false for the flag; this stand-in gives it no behaviour. */
    public EasyWayLocation(Context context, boolean flag, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reports the newest last known location of an enabled provider, or asks that provider for
     * one update. Calls locationCancelled when no location permission is held or no provider is on.
     */
    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.locationCancelled();
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            listener.locationCancelled();
            return;
        }
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            listener.currentLocation(best);
            return;
        }
        updateListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.currentLocation(location);
            }
        };
        locationManager.requestSingleUpdate(providers.get(0), updateListener, Looper.getMainLooper());
    }

    /** Stops the update that startLocation asked for, if it is still pending. */
    public void endUpdates() {
        if (updateListener != null) {
            locationManager.removeUpdates(updateListener);
            updateListener = null;
        }
    }

    /** The answer to the location settings request: on RESULT_OK location is on and is fetched. */
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            listener.locationOn();
            startLocation();
        } else {
            listener.locationCancelled();
        }
    }
}
