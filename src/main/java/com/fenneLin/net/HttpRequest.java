/*
 * Holds one HTTP request's settings and its outcome: URL, method, headers, form fields, callback,
 * transfer progress and a response table. The four-argument constructor fixes up the URL, creates
 * the response table and fills default Accept headers, and the other URL constructors delegate to
 * it. The id-only constructor leaves URL, method, headers and response table unset.
 * setCustomHeader must be called separately to add device, user, network, screen and location
 * headers. Status code and body live in the response table under fixed keys, so they are kept only
 * when that table exists.
 */
package com.fenneLin.net;

import android.location.Location;
import android.os.Build;
import android.text.format.Time;

import com.fenneLin.config.AppConfig;
import com.fenneLin.user.UserManager;
import com.fenneLin.utils.DeviceInfo;
import com.fenneLin.utils.LocationHelper;
import com.fenneLin.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class HttpRequest {
	/**
	 * Each method carries a numeric code, 0 for GET and 1 for POST, read back through getValue.
	 */
	public static enum HttpMethod{
		METHOD_GET(0),
		METHOD_POST(1);
		
		private final int code;
		private HttpMethod(int code) {
			this.code = code;
		}
		
		public int getValue() {
			return code;
		}
		
	}
	
	private int requestId;
	private String saveFilename;
    /**
     * Header names map to one value each, so a later put under the same name replaces the earlier
     * value.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    
    private HttpCallback httpCallback;
    
	private HttpMethod method;
	private Map<String, String> postData;
	private String url;
	
	private boolean useProxy;
	/**
	 * Only a flag: doCancel sets it and code running the request must poll isCancel to stop.
	 */
	private boolean cancel;
	
	private int compeleteSize;
    private int totalSize;
    /**
     * Stays null under the id-only constructor; the status and body accessors then do nothing or
     * return -1 and null.
     */
    private Hashtable<String, Object> responseMap;
    
    public Object extOutParam = null;
    
	/**
	 * Run by the main constructor before any caller headers, so addHeaderField can later override
	 * these defaults by name.
	 */
	protected void initDefaultHeaders() {
		headers.put("Accept-Encoding", "gzip, deflate");
        headers.put("Accept-Language", "en-us,zh-cn,zh-tw,en-gb,en;q=0.7,*;q=0.3");
        
		headers.put("Accept-Charset",
                "big5,gb2312,gbk,utf-8,ISO-8859-1;q=0.7,*;q=0.7");
		headers.put(
	            "Accept",
	            "text/html,application/xml;q=0.9,application/xhtml+xml,text/xml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

	}
	
	public void addHeaderField(String key, String value)
    {
        this.headers.put(key, value);
    }
	public void removeHeaderField(String key) {
		this.headers.remove(key);
	}
    
    public void doCancel() {
    	cancel = true;
    }
    
	public int getCompeleteSize() {
		return compeleteSize;
	}
	/**
	 * Returns the live map, so changes made by the caller go straight into this request's headers.
	 */
	public Map<String, String> getHeadersMap() {
		return headers;
	}
	
	public HttpCallback getHttpCallback() {
		return httpCallback;
	}

	/**
	 * The stored value is an autoboxed int from setHttpStatusCode, so the cast holds; -1 means no
	 * table or no status yet.
	 */
	public int getHttpStatusCode() {
		if (responseMap != null && responseMap.containsKey("status_code")) {
			return (Integer)responseMap.get("status_code");
		}
		return -1;
	}

	public HttpMethod getMethod() {
		return method;
	}
	
	public Map<String, String> getPostData() {
		return postData;
	}
	
	public int getRequestId() {
		return requestId;
	}
	
	public Object getResponseBody() {
		if (responseMap != null && responseMap.containsKey("body_obj")) {
			return responseMap.get("body_obj");
		}
		return null;
	}

	public String getSaveFilename() {
		return saveFilename;
	}
	
	public int getTotalSize() {
		return totalSize;
	}
	
	public String getUrl() {
		return url;
	}
	
	public boolean isCancel() {
		return cancel;
	}
	public boolean isUseProxy() {
		return useProxy;
	}

	public void setCompeleteSize(int compeleteSize) {
		this.compeleteSize = compeleteSize;
	}

	/**
	 * Each call re-reads device, user and location data and recomputes info-time and info-vcode,
	 * so calling it just before sending keeps the timestamp current.
	 */
	public void setCustomHeader() {
		headers.put("info-supgdt", "1");
		headers.put("info-source", "sdk");
		headers.put("info-adver", "25");
		headers.put("info-readerver", "5");
		headers.put("info-releasetime", "2019-07-29 23:00:00");
		
		headers.put("info-imei", DeviceInfo.GetImei());
		headers.put("info-channel", "sdk_default");
		headers.put("info-mac", DeviceInfo.GetMacAddress());
		headers.put("info-imsi", DeviceInfo.GetImsi());
		headers.put("info-androiid", DeviceInfo.GetAndroidId());
		headers.put("info-version", AppConfig.version);
		headers.put("info-subversion", String.valueOf(0));
		headers.put("info-model", Build.MODEL);
		headers.put("info-os", Build.VERSION.RELEASE);
		headers.put("info-manufacturer", Build.MANUFACTURER);
		headers.put("info-brand", Build.BRAND);
		headers.put("info-vendor", Build.PRODUCT);
		headers.put("info-device", Build.DEVICE);
		headers.put("info-board", Build.BOARD);
		headers.put("info-hardware", Build.HARDWARE);
		headers.put("info-totalRam", String.valueOf(DeviceInfo.GetTotalRamSize()));
		headers.put("info-totalRom", String.valueOf(DeviceInfo.GetTotalRomSize()));
		headers.put("info-display", Build.DISPLAY);
		headers.put("info-platform", "android");
		headers.put("info-dt", "phone");
		Time time = new Time();
		time.setToNow();
		// toMillis gives milliseconds since the epoch, and that string is used both as info-time
		// and as input to the vcode.
		String time_s = String.valueOf(time.toMillis(true));
		headers.put("info-time", time_s);
		// verification code derived from the timestamp and the app version
		String vcode = SignUtil.encode(time_s + AppConfig.version);
		headers.put("info-vcode", vcode);
		// The user id, login state and token all come from the same current user object.
		headers.put("info-userid", String.valueOf(UserManager.getUser().getUserId()));
		headers.put("info-login", UserManager.getUser().isLogin()?"1":"0");
		headers.put("x-auth-token", UserManager.getUser().getToken());
		headers.put("info-product", AppConfig.product);
		headers.put("info-adproduct", AppConfig.adProduct);
		headers.put("info-sv", String.valueOf(7526));
		headers.put("info-network", String.valueOf(NetworkUtil.GetNetworkState()));
		headers.put("screen-width", String.valueOf(DeviceInfo.GetRealSize().x));
		headers.put("screen-height", String.valueOf(DeviceInfo.GetRealSize().y));
		// Rounds to one decimal, so a diagonal of 5.96 becomes "6.0".
		headers.put("screen-inches", String.format("%.1f", DeviceInfo.GetScreenInches()));
		headers.put("info-pkg", AppConfig.packageName);
		// Longitude and latitude headers are added only when a location is available, rounded to
		// two decimals, so 116.397 becomes "116.40".
		Location location = LocationHelper.getLocation();
		if (location != null) {
			headers.put("info-lon", String.format("%.2f", location.getLongitude()));
			headers.put("info-lat", String.format("%.2f", location.getLatitude()));
		}
	}
	
	public void setExtOutParam(Object extOutParam) {
		this.extOutParam = extOutParam;
	}

	public void setHttpCallback(HttpCallback httpCallback) {
		this.httpCallback = httpCallback;
	}
	/**
	 * Silently ignored when the response table was never created.
	 */
	public void setHttpStatusCode(int code) {
		if (responseMap != null) {
			responseMap.put("status_code", code);
		}
	}
	
	/**
	 * Merges rather than replaces: the map is created on first use and later calls add keys or
	 * overwrite existing ones.
	 */
	public void setPostData(Map<String, String> params) {
		if (postData == null) {
			postData = new HashMap<>();
		}
		postData.putAll(params);
	}
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
	public void setResponseBody(Object object) {
		if (responseMap != null) {
			responseMap.put("body_obj", object);
		}
	}
	public void setSaveFilename(String saveFilename) {
		this.saveFilename = saveFilename;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUseProxy(boolean useProxy) {
		this.useProxy = useProxy;
	}

	/**
	 * totalSize starts at -1 and compeleteSize at 0 until a transfer reports sizes; useProxy
	 * defaults to true.
	 */
	public HttpRequest(int requestId) {
		this.requestId = requestId;
		useProxy = true;
		cancel = false;
		compeleteSize = 0;
		totalSize = -1;
	}
	
	public HttpRequest(int requestId, String url, HttpMethod method, HttpCallback handler) {
		if(!url.startsWith("http://") && !url.startsWith("https://"))
	    {
	        url = "http://" + url;           
	    }
		this.requestId = requestId;
		this.method = method;
		useProxy = true;
		cancel = false;
		httpCallback = handler;
		compeleteSize = 0;
		totalSize = -1;
		this.url = url.replaceAll(" ", "%20");
		responseMap = new Hashtable<String, Object>();
		initDefaultHeaders();
	}
	/**
	 * Same as the main constructor, plus an opaque object kept in extOutParam for the caller to
	 * read back later.
	 */
	public HttpRequest(int requestId, String url, HttpMethod method, HttpCallback handler, Object param) {
		this(requestId, url, method, handler);
		extOutParam = param;
	}
	public HttpRequest(int requestId, String url, HttpCallback handler) {
		this(requestId, url, HttpMethod.METHOD_GET, handler);
	}
	/**
	 * Uses request id -1 and GET.
	 */
	public HttpRequest(String url, HttpCallback handler) {
		this(-1, url, HttpMethod.METHOD_GET, handler);
	}
}
