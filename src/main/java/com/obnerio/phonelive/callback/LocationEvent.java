/*
 * A location event with a longitude, a latitude and an optional city name; it has no setters.
 */
package com.obnerio.phonelive.callback;

public class LocationEvent {

    private String city;
    private double lng;
    private double lat;

    public LocationEvent(String city, double lng, double lat) {
        this.city = city;
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * This constructor leaves city null, so callers of getCity must handle that case.
     */
    public LocationEvent(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }
    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

}
