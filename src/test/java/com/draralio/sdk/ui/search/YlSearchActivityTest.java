package com.draralio.sdk.ui.search;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.search.keyword.KeywordFragment;
import com.draralio.sdk.ui.search.result.SearchResultFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YlSearchActivityTest {
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    private View fragmentView(YlSearchActivity activity, Class<?> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void typingSuggestsThenSearchShowsResultsOpensThePagerAndKeepsHistory() throws Exception {
        Preference.instance().putString(Item.PREF_HISTORY_JSON, "");
        support.replies.put("/video/search", UiTestSupport.page("v1", "v2"));
        ActivityController<YlSearchActivity> controller = Robolectric.buildActivity(YlSearchActivity.class).setup();
        YlSearchActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("cat");
        ListView suggestions = (ListView) fragmentView(activity, KeywordFragment.class);
        until(() -> suggestions.getAdapter().getCount() == 5);
        assertTrue(suggestions.getAdapter().getItem(0).toString().startsWith("cat"));

        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView results = fragmentView(activity, SearchResultFragment.class).findViewById(R.id.ui_recycler);
        until(() -> results.getAdapter().getItemCount() == 2);
        String request = support.request("/video/search");
        assertTrue(request.contains("keyword=cat") && request.contains("video_type=2") && request.contains("pg=1"));
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(1).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(LittleVideoActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("cat", pager.getStringExtra("keyword"));
        assertEquals(1, pager.getIntExtra("position", -1));

        controller.pause();
        assertEquals("[{\"history\":\"cat\"}]", Preference.instance().getString(Item.PREF_HISTORY_JSON));
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyState() throws Exception {
        support.replies.put("/video/search", UiTestSupport.page());
        YlSearchActivity activity = Robolectric.buildActivity(YlSearchActivity.class).setup().get();
        activity.onSearch("none");
        View empty = fragmentView(activity, SearchResultFragment.class).findViewById(R.id.tv_empty);
        until(() -> empty.getVisibility() == View.VISIBLE);
    }
}
