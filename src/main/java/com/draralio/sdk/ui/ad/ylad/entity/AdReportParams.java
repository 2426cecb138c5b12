/*
 * Holds touch coordinates, view sizes, touch and play times and location for one ad report, and
 * getValue renders any of them as a string selected by a numeric serial. Some serials return raw
 * fields, others values derived from them, and a few also write fields while reading.
 */
package com.draralio.sdk.ui.ad.ylad.entity;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.LocationUtil;

public class AdReportParams implements java.io.Serializable {

    public float uScreenX,uScreenY;
    public float dScreenX,dScreenY;
    public float uViewX,uViewY;
    public float dViewX,dViewY;
    public int with,height;
    public int reqWith,reqHeight;
    public long downTime,upTime;//按下时间  抬起时间 ms
    public long videoTime;//视频播放时长 ms
    public long currentMill;
    public long beginTimeMill,endTimeMill;//视频播放开始 结束的事件戳
    public double lat,lon;//纬度 ，//经度
    public long playType;
    public long timeStamp;//时间戳 ms

    /**
     * Serials run from 0 to 36; any other serial is logged and returns the empty string that val
     * starts with, so callers get no exception.
     */
    public String getValue(int serial)
    {
        Object val = "";
        switch (serial)
        {
            case 0: val = reqHeight;     break;
            case 1: val = reqWith;             break;
            case 2: val = height;   break;
            case 3: val = with;        break;

            // Serials 4 to 11 truncate coordinates to int, so 12.9f becomes "12"; serials 27 to 34
            // read the same fields as floats and give "12.9".
            case 4: val = (int)dViewX;     break;
            case 5: val = (int)dViewY;     break;
            case 6: val = (int)uViewX;     break;
            case 7: val = (int)uViewY;     break;

            case 8: val = (int)dScreenX;     break;
            case 9: val = (int)dScreenY;     break;
            case 10: val = (int)uScreenX;     break;
            case 11: val = (int)uScreenY;     break;

            // Serials 12 and 35 store the current time in timeStamp before returning it, so the
            // field keeps the time of the last such read.
            case 12: val = (timeStamp = System.currentTimeMillis());  break;
            case 13: val = downTime;        break;
            case 14: val = upTime;          break;
            // Second-valued serials use integer division on milliseconds, so 1999 ms gives 1.
            case 15: val = (downTime/1000); break;
            case 16: val = (upTime/1000);   break;
            case 17: val = (videoTime/1000);   break;
            case 18: val = beginTimeMill;            break;
            case 19: val = endTimeMill;              break;
            case 20: val = beginTimeMill/1000;       break;
            case 21: val = endTimeMill/1000;         break;
            case 22: val = currentMill;              break;
            case 23: val = currentMill/1000;         break;
            case 24: val = playType;                 break;
            // Serials 25 and 26 query LocationUtil on every call and store the result in lat or
            // lon as they return it.
            case 25: val = lat=LocationUtil.getLastLocation(BaseApp.get()).getLocation().getLat();    break;
            case 26: val = lon=LocationUtil.getLastLocation(BaseApp.get()).getLocation().getLng();       break;

            case 27: val = dViewX;        break;
            case 28: val = dViewY;        break;
            case 29: val = uViewX;        break;
            case 30: val = uViewY;        break;

            case 31: val = dScreenX;   break;
            case 32: val = dScreenY;   break;
            case 33: val = uScreenX;   break;
            case 34: val = uScreenY;   break;
            case 35: val = (timeStamp = System.currentTimeMillis())/1000;   break;
            // Touch duration in whole seconds: down at 1000 ms and up at 3500 ms gives 2.
            case 36: val = (upTime-downTime)/1000;   break;

            default: {FSLogcat.e("AdReportParams:","不应该走default！！！");} break;
        }
        return val.toString();
    }
}
