package com.dradetix.android.mvp.model.entity;

/**
 * Current weather of one city, sent on to the device as it comes.
 */
public class WeatherBean {
    /**
     * Every value is a string, including temperature and humidity.
     */
    private String city;

    private String adcode;

    private String weather;

    private String temperature;

    private String winddirection;

    private String windpower;

    private String humidity;

    private String reporttime;
}
