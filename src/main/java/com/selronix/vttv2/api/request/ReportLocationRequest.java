/*
 * Carries a coordinate pair and a city name for a location report.
 */
package com.selronix.vttv2.api.request;

/**
 * Request body reporting the location.
 */
public class ReportLocationRequest {

    /**
     * Primitive doubles default to 0.0, so an unset coordinate looks the same as a real 0.0
     * reading.
     */
    private double latitude;
    private double longitude;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
