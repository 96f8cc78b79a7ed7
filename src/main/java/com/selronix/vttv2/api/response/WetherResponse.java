/*
 * Adds an icon, a weather text, a temperature and a city code to the envelope, all as strings.
 */
package com.selronix.vttv2.api.response;

/**
 * Weather of the user's city.
 */
public class WetherResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String weatherIcon;
    private String weather;
    /**
     * Kept as text; nothing here parses it, so any unit or sign stays inside the string.
     */
    private String temp;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String cityCode;

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
