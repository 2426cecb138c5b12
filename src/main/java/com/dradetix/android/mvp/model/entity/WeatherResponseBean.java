/*
 * A response holder with a status code, info text, info code and a list of WeatherBean entries
 * under lives. Nothing here checks the values; they are kept exactly as set.
 */
package com.dradetix.android.mvp.model.entity;

import java.util.List;

public class WeatherResponseBean {
    private String info;

    private String infocode;

    private List<WeatherBean> lives;

    private int status;

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public List<WeatherBean> getLives() {
        return lives;
    }

    public int getStatus() {
        return status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setLives(List<WeatherBean> lives) {
        this.lives = lives;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
