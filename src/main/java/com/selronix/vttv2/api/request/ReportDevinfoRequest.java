/*
 * Carries five device strings (an id, the IMEI, brand, model and OS version) as one request body;
 * the setters store values as given and every field reads null until set.
 */
package com.selronix.vttv2.api.request;

/**
 * Request body reporting device info.
 */
public class ReportDevinfoRequest {

    /**
     * Nothing validates these values, so empty or null strings pass through unchanged.
     */
    private String devid;
    private String imei;
    private String brand;
    private String model;
    private String osVersion;

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
