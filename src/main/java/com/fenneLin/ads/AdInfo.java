/*
 * Mutable data holder for one ad: fields are filled through setters and read back through matching
 * getters, with no checks or derived values in between. Some setters return this for chaining
 * while others return void, so a chain must end before any void setter.
 */
package com.fenneLin.ads;

public class AdInfo {
	private String ad_pic;
	private String[] ad_pics;
	private String actionParams;
	private String actiontype;
	private String[] loadurl;
	private String[] showurl;
	private String[] clickurl;
	private long c_interval;
	private String id;
	private int width, height;
	private boolean isMacro;
	private double ad_rate;
	private int x,y;
	private String source;
	private String dspChannelCode;
	private String appId;
    private String appKey;
	/**
	 * The only field with an explicit default; every other field starts at the Java default of
	 * null, 0, 0.0 or false until its setter runs.
	 */
	private boolean useProxy=true;
	
	public String getActionParams() {
		return actionParams;
	}
	public String getActiontype() {
		return actiontype;
	}
	public String getAd_pic() {
		return ad_pic;
	}
	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to its elements are
	 * seen by every later reader of this object; the other array getters behave the same way.
	 */
	public String[] getAd_pics() {
		return ad_pics;
	}
	public double getAd_rate() {
		return ad_rate;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppKey() {
		return appKey;
	}
	public long getC_interval() {
		return c_interval;
	}
	public String[] getClickurl() {
		return clickurl;
	}
	public String getDspChannelCode() {
		return dspChannelCode;
	}
	public int getHeight() {
		return height;
	}
	public String getId() {
		return id;
	}
	public String[] getLoadurl() {
		return loadurl;
	}
	public String[] getShowurl() {
		return showurl;
	}
	public String getSource() {
		return source;
	}
	public int getWidth() {
		return width;
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public boolean isMacro() {
		return isMacro;
	}
	public boolean isUseProxy() {
		return useProxy;
	}
	public void setActionParams(String actionParams) {
		this.actionParams = actionParams;
	}
	public void setActiontype(String actiontype) {
		this.actiontype = actiontype;
	}
	public void setAd_pic(String ad_pic) {
		this.ad_pic = ad_pic;
	}
	/**
	 * Keeps the caller's array reference as is, so the caller and this object share the array
	 * afterwards; passing null stores null.
	 */
	public void setAd_pics(String[] ad_pics) {
		this.ad_pics = ad_pics;
	}
	public void setAd_rate(double ad_rate) {
		this.ad_rate = ad_rate;
	}
	/**
	 * Returns this so calls can be chained, e.g. new
	 * AdInfo().setAppId(a).setAppKey(k).setWidth(320).setHeight(50) sets four fields in one
	 * expression.
	 */
	public AdInfo setAppId(String appId) {
		this.appId = appId;
		return this;
	}
	public AdInfo setAppKey(String appKey) {
		this.appKey = appKey;
		return this;
	}
	public void setC_interval(long c_interval) {
		this.c_interval = c_interval;
	}
	public void setClickurl(String[] clickurl) {
		this.clickurl = clickurl;
	}
	public AdInfo setDspChannelCode(String dspChannelCode) {
		this.dspChannelCode = dspChannelCode;
		return this;
	}
	public AdInfo setHeight(int height) {
		this.height = height;
		return this;
	}
	public void setId(String id) {
		this.id = id;
	}
	public AdInfo setLoadurl(String[] loadurl) {
		this.loadurl = loadurl;
		return this;
	}
	/**
	 * Returns void like setId and setShowurl, so it cannot appear in the middle of a setter chain.
	 */
	public void setMacro(boolean isMacro) {
		this.isMacro = isMacro;
	}
	public void setShowurl(String[] showurl) {
		this.showurl = showurl;
	}
	public AdInfo setSource(String source) {
		this.source = source;
		return this;
	}
	public void setUseProxy(boolean useProxy) {
		this.useProxy = useProxy;
	}
	public AdInfo setWidth(int width) {
		this.width = width;
		return this;
	}
	public AdInfo setX(int x) {
		this.x = x;
		return this;
	}
	public AdInfo setY(int y) {
		this.y = y;
		return this;
	}
	
}
