package com.draralio.sdk.ylad.service;

import android.util.SparseArray;

import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.AdMarkNum;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.entity.YLAdConfig;
import com.draralio.sdk.ylad.serviceimp.AdConfigServiceImp;

/**
 * Ad config of all pages; service is the one instance the SDK uses.
 */
public interface AdConfigService {
    /**
     * Interface fields are static and final, so this single instance is built when the interface
     * is first initialised.
     */
    AdConfigService service = new AdConfigServiceImp();

    void init(YLAdConfig config);

    AdPageConfig getAdConfig(String pageName);

    AdBottom getAdBottom(String page, String name, String currentPsId);

    SparseArray<AdMarkNum> getMarkPos(String pageName);

    int getStyle(String pageName, String adName);
}
