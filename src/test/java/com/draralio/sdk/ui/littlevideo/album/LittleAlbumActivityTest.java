package com.draralio.sdk.ui.littlevideo.album;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LittleAlbumActivityTest extends SdkServerTestCase {
    @Test
    public void albumPagerPagesUpFromTheVideoAndItsListPagesDown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LittleAlbumActivity.start(app, media("a3"));
        LittleAlbumActivity activity = Robolectric.buildActivity(LittleAlbumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);

        until(() -> activity.getAlbumPresenter().getMediaList().size() == 3);
        assertEquals("a1", activity.getAlbumPresenter().getMediaList().get(0).getVideo_id());
        assertEquals("3", server.lastCall("/video/albumvideo").param("order_num"));
        assertEquals(1, calls("/video/albumvideo", "load_type", "0"));
        // the pager plays the video it was opened with, not the first of the album
        until(() -> calls("/video/play", "id", "a3") == 1);
        assertEquals(0, calls("/video/play", "id", "a1"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.album_view).performClick();
        until(() -> activity.getAlbumPresenter().getMediaList().size() == 4);
        assertEquals(1, calls("/video/albumvideo", "load_type", "2"));
        RecyclerView albumList = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("LittleAlbumFragment").getView();
        assertEquals(4, albumList.getAdapter().getItemCount());
    }
}
