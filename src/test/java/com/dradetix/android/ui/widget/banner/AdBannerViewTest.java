package com.dradetix.android.ui.widget.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.service.ProfitService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AdBannerViewTest extends AppServerTestCase {

    /** The mine screen's banner, shown under the ad config the server gives. */
    private AdBannerView show(boolean banner) {
        server.start().advertConfig.put("banner", banner);
        ServiceCache.getInstance(ProfitService.class).fetchAdvertConfig().subscribe();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBannerView view = new MineBannerView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void theBannerLoadsAtAQuarterOfItsWidthWhenTheConfigTurnsItOn() {
        AdBannerView view = show(true);

        assertEquals(1, view.getChildCount());
        assertEquals(view.getWidth() / 4, view.getHeight(), 1);
    }

    @Test
    public void aBannerAttachedAgainShowsOnlyItsNewAd() {
        AdBannerView view = show(true);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, view.getChildCount());
    }

    @Test
    public void theBannerStaysEmptyWhenTheConfigTurnsItOff() {
        assertEquals(0, show(false).getChildCount());
    }
}
