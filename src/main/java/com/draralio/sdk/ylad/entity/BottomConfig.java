/*
 * Serializable holder that groups lists of AdBottom entries under string keys, alongside a page
 * name and a channel ID; it only stores data and does no work of its own.
 */
package com.draralio.sdk.ylad.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

public class BottomConfig implements Serializable{
    String pageName;
    String channelID;
    HashMap<String, LinkedList<AdBottom>> bottomMap;

    public HashMap<String, LinkedList<AdBottom>> getBottomMap() {
        // Creates an empty map on first access, so this getter never returns null even when
        // nothing was set.
        if (bottomMap==null){
            bottomMap=new HashMap<>();
        }
        return bottomMap;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getPageName() {
        return pageName;
    }

    public void setBottomMap(HashMap<String, LinkedList<AdBottom>> bottomMap) {
        this.bottomMap = bottomMap;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
