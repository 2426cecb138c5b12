package com.dradetix.baseproject.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.mvp.ui.fragment.NewsListFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Call;

public class BaseListFragmentTest extends AppServerTestCase {

    @Test
    public void newsListLoadsTheFirstPageThenTheNextAtTheEndUntilAShortPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewsListFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.base_recycler);
        // The first page is 20 rows, asked for as page 0 with size 20.
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the last row asks for page 1, which returns only 5 rows.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());

        // After that short page, reaching the end asks for nothing more: still two calls.
        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        List<Call> calls = server.calls();
        assertEquals(2, calls.size());
        assertEquals("0", calls.get(0).param("page"));
        assertEquals("20", calls.get(0).param("size"));
        assertEquals("1", calls.get(1).param("page"));
    }
}
