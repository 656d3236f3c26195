// Stand-in for the host map application's geographic point (latitude, longitude, altitude in metres).
package com.atakmap.coremap.maps.coords;

public class GeoPoint {
    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoPoint(double latitude, double longitude) {
        this(latitude, longitude, Double.NaN);
    }

    public GeoPoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** NaN when the altitude is unknown. */
    public double getAltitude() {
        return altitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + "," + altitude;
    }
}
