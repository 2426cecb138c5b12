package com.draralio.sdk.ui.littlevideo.album;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LittleAlbumActivityTest {
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    private static String video(int order) {
        return "{\"video_id\":\"a" + order + "\",\"album_info\":{\"album_id\":\"al\",\"order_num\":" + order + "}}";
    }

    @Test
    public void albumPagerPagesUpFromTheVideoAndItsListPagesDown() throws Exception {
        support.replies.put("/video/albumvideo", "{\"code\":\"200\",\"data\":[" + video(1) + "," + video(2) + "]}");
        Application app = RuntimeEnvironment.getApplication();
        LittleAlbumActivity.start(app, UiTestSupport.media(video(3)));
        LittleAlbumActivity activity = Robolectric.buildActivity(LittleAlbumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.ui_recycler);

        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("a1", activity.getAlbumPresenter().getMediaList().get(0).getVideo_id());
        assertTrue(support.has("/video/albumvideo", "load_type=0") && support.has("/video/albumvideo", "order_num=3"));

        support.replies.put("/video/albumvideo", "{\"code\":\"200\",\"data\":[" + video(4) + "]}");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.album_view).performClick();
        until(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(support.has("/video/albumvideo", "load_type=2"));
        RecyclerView albumList = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("LittleAlbumFragment").getView();
        assertEquals(4, albumList.getAdapter().getItemCount());
    }
}
