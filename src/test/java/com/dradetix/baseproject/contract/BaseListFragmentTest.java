package com.dradetix.baseproject.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.collecting.audiohelper.R;
import com.dradetix.android.HostTestCase;
import com.dradetix.android.mvp.ui.fragment.NewsListFragment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseListFragmentTest extends HostTestCase {

    private static String page(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append("{\"title\":\"news ").append(i).append("\"}");
        }
        return "{\"status\":\"200\",\"data\":{\"content\":[" + items + "]}}";
    }

    @Test
    public void newsListLoadsTheFirstPageThenTheNextAtTheEndUntilAShortPage() throws Exception {
        reply(page(20));
        reply(page(5));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewsListFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.base_recycler);

        RecordedRequest first = request();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("0", first.getRequestUrl().queryParameter("page"));
        assertEquals("20", first.getRequestUrl().queryParameter("size"));

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", request().getRequestUrl().queryParameter("page"));
        assertEquals(25, list.getAdapter().getItemCount());

        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
