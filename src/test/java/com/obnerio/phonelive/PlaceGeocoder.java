package com.obnerio.phonelive;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's Geocoder for tests: it names every place as the addresses a test sets, and
 * finds a place by its name among them.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    public static final List<Address> ADDRESSES = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(ADDRESSES);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : ADDRESSES) {
            if (name.equals(address.getLocality())) {
                found.add(address);
            }
        }
        return found;
    }
}
