// Stand-in for the EasyWayLocation library (no registry here serves it).
// It holds only what this app implements: the three results of EasyWayLocation.
package com.example.easywaylocation;

import android.location.Location;

public interface Listener {

    void locationOn();

    void currentLocation(Location location);

    void locationCancelled();
}
