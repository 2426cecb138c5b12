package com.draralio.sdk.ylad.engine.third;

import com.draralio.sdk.bytelib.ByteEngine;
import com.draralio.sdk.gdtlib.GDTEngine;
import com.draralio.sdk.ksadlib.KSEngine;
import com.draralio.sdk.ylad.entity.AdBottom;

/**
 * Picks the third-party engine of a bottom by alliance code: 1xxx GDT, 2xxx Pangle (TouTiao),
 * 3xxx Kuaishou, and the older single codes of the same networks.
 */
public class ThirdEngineFactory {
    private static final ThirdEngineFactory factory = new ThirdEngineFactory();

    public static ThirdEngineFactory getFactory() {
        return factory;
    }

    /**
     * A new engine per request, since an engine holds the request it made; null for an unknown
     * alliance.
     */
    public ThirdEngine createThirdEngine(AdBottom bottom) {
        int alli = bottom.getAlli();
        // alli / 1000 == 1 matches 1000 to 1999. A small code such as 21 gives 0, so it needs its
        // explicit check. Checks run in order, so a code listed twice would go to the first
        // engine.
        if (alli / 1000 == 1 || alli == 1 || alli == 21 || alli == 22 || alli == 28 || alli == 29) {
            return new GDTEngine();
        }
        if (alli / 1000 == 2 || alli == 4 || alli == 20 || alli == 27) {
            return new ByteEngine();
        }
        if (alli / 1000 == 3 || alli == 23 || alli == 26) {
            return new KSEngine();
        }
        return null;
    }
}
