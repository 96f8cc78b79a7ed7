package com.selronix.vttv2.events;

/**
 * Posted when the user picks another city.
 */
public class CityChangeEvent {

    /**
     * Set only by the constructor.
     */
    private String city;

    public CityChangeEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
