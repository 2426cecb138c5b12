/*
 * Runs a one-shot AMap location request, saves the area code and coordinates through
 * AppComponentHolder, and passes them to every callback in the listener list. getInstance returns
 * one lazily created shared helper. Each requestLocation call builds its own client and destroys
 * it after its first result, whether that result succeeded or not. getSavedAdcode reads the saved
 * code back, with a fallback when none exists.
 */
package com.dradetix.android.app.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.util.AppComponentHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位工具类
 */
public class LocationHelper {
    private static LocationHelper instance;

    private List<LocationCallback> listeners = new ArrayList<>();

    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * instances.
     */
    public static LocationHelper getInstance(){
        if(instance == null){
            synchronized (LocationHelper.class){
                if(instance == null){
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }



    //请求定位
    public void requestLocation(){
        AMapLocationClient locationClient = null;
        try{
            locationClient = new AMapLocationClient(BaseApplication.getInstance());
        }catch (Exception e){
            e.printStackTrace();
        }
        // If the client constructor throws, the method returns without requesting a location or
        // notifying anyone.
        if(locationClient == null) return;
        // The lambda needs an effectively final reference to destroy the client from inside its
        // own callback.
        AMapLocationClient finalLocationClient = locationClient;
        locationClient.setLocationListener(aMapLocation -> {
            try{
                //保存并且触发监听器
                if(aMapLocation.getErrorCode() == 0){
                    saveAndNotify(aMapLocation.getAdCode(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
                finalLocationClient.onDestroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // One fix only, so the listener runs once per request.
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    public String getSavedAdcode(){
        String adcode = AppComponentHolder.getInstance().getString("sp_location_adcode");
        if(TextUtils.isEmpty(adcode)){
            // Used both when nothing has been saved and when an empty string was saved.
            adcode = "1100";    //设置一个默认值
        }
        return adcode;
    }

    public void saveAndNotify(String adcode, double latitude, double longitude){
        //保存到本地
        AppComponentHolder.getInstance().putString("sp_location_adcode", adcode);
        // Coordinates are stored as decimal strings, so readers must parse them back to double.
        AppComponentHolder.getInstance().putString("sp_location_lat", String.valueOf(latitude));
        AppComponentHolder.getInstance().putString("sp_location_lng", String.valueOf(longitude));
        //触发监听器
        for(LocationCallback cb : listeners){
            cb.onLocationChanged(adcode, latitude, longitude);
        }
    }

    public interface LocationCallback{
        void onLocationChanged(String adcode, double latitude, double longitude);
    }
}
