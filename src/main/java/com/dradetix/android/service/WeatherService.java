package com.dradetix.android.service;

import com.dradetix.android.api.ControlApi;
import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.app.util.DeviceIdEncoder;
import com.dradetix.android.app.util.LocationHelper;
import com.dradetix.android.cache.ServiceHolder;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.util.AppComponentHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Commands sent to a 4G device through the control endpoint: the local weather and volume steps.
 */
public class WeatherService extends ServiceHolder<ControlApi> {

    @Override
    protected Class<ControlApi> getServiceClass() {
        return ControlApi.class;
    }

    /**
     * Looks up the current weather of the saved city and sends it to the device; the time of the
     * update is stored under sp_device_weather_update_time.
     */
    public Observable<BaseResponse> getWeather() {
        // Looks up the live weather for the saved adcode. Only the first entry of lives is sent on
        // to the device.
        return getService().getWeather("YOUR_AMAP_WEB_KEY", LocationHelper.getInstance().getSavedAdcode(), "base", "JSON", null)
                .flatMap(weather -> {
                    // A missing or empty lives list becomes an error carrying the response's
                    // status and info. No command is sent and the update time stays unchanged.
                    if (weather.getLives() == null || weather.getLives().isEmpty()) {
                        throw new ServerCodeErrorException(String.valueOf(weather.getStatus()), weather.getInfo());
                    }
                    // Stored before the send is subscribed, so it records the lookup even if the
                    // device command then fails.
                    AppComponentHolder.getInstance().put("sp_device_weather_update_time", System.currentTimeMillis());
                    return sendAction("weather", weather.getLives().get(0));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> sendVolumeAction(boolean up) {
        // Volume steps carry an empty params map rather than null.
        return sendAction(up ? "volumeUp" : "volumeDown", new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body is {action, params}. The device id is read from sp_device_id on every call and
     * passed encoded.
     */
    private Observable<BaseResponse> sendAction(String action, Object params) {
        Map<String, Object> body = new HashMap<>();
        body.put("action", action);
        body.put("params", params);
        return getService().postControl(DeviceIdEncoder.encode(AppComponentHolder.getInstance().getString("sp_device_id")), body);
    }
}
