/*
 * Holds one point in time as a primitive long plus nine separately stored string fields, each with
 * a plain getter and setter. No method computes one field from another, so whoever fills the
 * object must keep the strings consistent with time. The class is Serializable with no declared
 * serialVersionUID, so the runtime derives one from the class structure, and adding or removing
 * fields changes it.
 */
package com.selronix.vttv2.api.remote.model;

import java.io.Serializable;

public class DateEntry implements Serializable {

    /**
     * Primitive long, so an entry whose setter never ran reads 0 rather than null.
     */
    private long time;
    private String md;

    /**
     * These strings are independent of time and of each other; setTime does not refresh them, and
     * each stays null until its own setter runs.
     */
    private String yyMMddHHmm;
    private String full;
    private String hhmm;
    private String ddMMyy;
    private String yyyy_mm_dd;
    private String mmdd;
    private String yyyy;
    private String def;
    private String sim;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getYyMMddHHmm() {
        return yyMMddHHmm;
    }

    public void setYyMMddHHmm(String yyMMddHHmm) {
        this.yyMMddHHmm = yyMMddHHmm;
    }

    public String getFull() {
        return full;
    }
    public void setFull(String full) {
        this.full = full;
    }

    public String getHhmm() {
        return hhmm;
    }

    public void setHhmm(String hhmm) {
        this.hhmm = hhmm;
    }

    public String getDdMMyy() {
        return ddMMyy;
    }

    public void setDdMMyy(String ddMMyy) {
        this.ddMMyy = ddMMyy;
    }

    public String getYyyy_mm_dd() {
        return yyyy_mm_dd;
    }

    public void setYyyy_mm_dd(String yyyy_mm_dd) {
        this.yyyy_mm_dd = yyyy_mm_dd;
    }

    public String getMmdd() {
        return mmdd;
    }

    public void setMmdd(String mmdd) {
        this.mmdd = mmdd;
    }

    public String getYyyy() {
        return yyyy;
    }

    public void setYyyy(String yyyy) {
        this.yyyy = yyyy;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }
}
