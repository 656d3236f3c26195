// Stand-in for the host map application's MGRS coordinate: converts a WGS84 latitude/longitude to
// a Military Grid Reference System string (UTM zone, band, 100 km square, 5-digit easting/northing).
package com.atakmap.coremap.maps.coords;

import java.util.Locale;

public class MGRSPoint {
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double K0 = 0.9996;
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWXX";
    private static final String[] COLUMNS = {"ABCDEFGH", "JKLMNPQR", "STUVWXYZ"};
    private static final String ROWS = "ABCDEFGHJKLMNPQRSTUV";

    private final int zone;
    private final char band;
    private final double easting;
    private final double northing;

    public MGRSPoint(double latitude, double longitude) {
        int z = (int) Math.floor((longitude + 180) / 6) + 1;
        if (z > 60) z = 60;
        if (latitude >= 56 && latitude < 64 && longitude >= 3 && longitude < 12) z = 32;
        if (latitude >= 72 && latitude < 84) {
            if (longitude >= 0 && longitude < 9) z = 31;
            else if (longitude >= 9 && longitude < 21) z = 33;
            else if (longitude >= 21 && longitude < 33) z = 35;
            else if (longitude >= 33 && longitude < 42) z = 37;
        }
        zone = z;
        int bandIndex = (int) Math.floor((latitude + 80) / 8);
        // In this stub, a latitude south of 80°S or north of 84°N is clamped into band C or X and
        // still given a UTM easting and northing; MGRS instead puts those polar areas on the UPS
        // grid.
        band = BANDS.charAt(Math.max(0, Math.min(BANDS.length() - 1, bandIndex)));

        double e2 = F * (2 - F);
        double ep2 = e2 / (1 - e2);
        double lat = Math.toRadians(latitude);
        double lon0 = Math.toRadians((z - 1) * 6 - 180 + 3);
        double n = A / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
        double t = Math.tan(lat) * Math.tan(lat);
        double c = ep2 * Math.cos(lat) * Math.cos(lat);
        double a = Math.cos(lat) * (Math.toRadians(longitude) - lon0);
        double m = A * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * lat
                - (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * Math.sin(2 * lat)
                + (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * Math.sin(4 * lat)
                - (35 * e2 * e2 * e2 / 3072) * Math.sin(6 * lat));
        easting = K0 * n * (a + (1 - t + c) * a * a * a / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120) + 500000.0;
        double north = K0 * (m + n * Math.tan(lat) * (a * a / 2
                + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
        northing = latitude < 0 ? north + 10000000.0 : north;
    }

    /** For example "33U VP 12345 67890". */
    public String getFormattedString() {
        String columns = COLUMNS[(zone - 1) % 3];
        int col = (int) Math.floor(easting / 100000) - 1;
        int row = ((int) Math.floor(northing / 100000) + (zone % 2 == 0 ? 5 : 0)) % 20;
        return String.format(Locale.US, "%d%c %c%c %05d %05d", zone, band,
                columns.charAt(Math.max(0, Math.min(7, col))), ROWS.charAt(row),
                (int) Math.floor(easting % 100000), (int) Math.floor(northing % 100000));
    }
}
