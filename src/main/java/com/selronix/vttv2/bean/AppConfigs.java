/*
 * Holds a flat set of app configuration values, each a private field with a plain getter and
 * setter. Nothing is validated or defaulted, so unset strings read as null and unset ints read as
 * 0.
 */
package com.selronix.vttv2.bean;

public class AppConfigs {
    private String host;
    private String wxkf;
    private String baidu_search_iframe_url;
    private String Android_APP_ID;
    /**
     * Like updateType below, this reads 0 until its setter is called.
     */
    private int versionCode;
    private int updateType;
    private String note;
    private String apkPath;
    private String cdn;
    private String qqKF;
    private String qqGroup;
    private String qqGroupKey;

    public String getAndroid_APP_ID() {
        return Android_APP_ID;
    }

    public void setAndroid_APP_ID(String android_APP_ID) {
        // No this. is needed because the parameter differs from the field only in letter case, so
        // Android_APP_ID here resolves to the field.
        Android_APP_ID = android_APP_ID;
    }

    public String getBaidu_search_iframe_url() {
        return baidu_search_iframe_url;
    }

    public void setBaidu_search_iframe_url(String baidu_search_iframe_url) {
        this.baidu_search_iframe_url = baidu_search_iframe_url;
    }

    public String getWxkf() {
        return wxkf;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getQqKF() {
        return qqKF;
    }

    public void setQqKF(String qqKF) {
        this.qqKF = qqKF;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }
}
