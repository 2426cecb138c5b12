package com.draralio.sdk.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.search.history.SearchHistoryFragment;
import com.draralio.sdk.ui.search.keyword.KeywordFragment;
import com.draralio.sdk.ui.search.result.SearchResultFragment;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YlSearchActivityTest extends SdkServerTestCase {
    private View fragmentView(YlSearchActivity activity, Class<?> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void typingSuggestsThenSearchShowsResultsOpensThePagerAndKeepsHistory() throws Exception {
        AdTestSupport.awaitAdConfig();
        ActivityController<YlSearchActivity> controller = Robolectric.buildActivity(YlSearchActivity.class).setup();
        YlSearchActivity activity = controller.get();
        // the history's banner reports its show
        until(() -> server.ads.hits().contains("show:banner-1"));
        ((EditText) activity.findViewById(R.id.et_search)).setText("cat");
        ListView suggestions = (ListView) fragmentView(activity, KeywordFragment.class);
        until(() -> suggestions.getAdapter().getCount() == 5);
        assertTrue(suggestions.getAdapter().getItem(0).toString().startsWith("cat"));

        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView results = fragmentView(activity, SearchResultFragment.class).findViewById(R.id.ui_recycler);
        // the stand-in's little videos whose title holds "cat"
        until(() -> results.getAdapter().getItemCount() == 3);
        assertEquals("2", server.lastCall("/video/search").param("video_type"));
        assertEquals(1, calls("/video/search", "keyword", "cat"));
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
    public void anEmptySearchIsNotSentAndOneWithoutResultsShowsTheEmptyState() throws Exception {
        YlSearchActivity activity = Robolectric.buildActivity(YlSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("  ");
        activity.findViewById(R.id.tv_search).performClick();
        assertNull(server.lastCall("/video/search"));

        activity.onSearch("giraffe");
        View empty = fragmentView(activity, SearchResultFragment.class).findViewById(R.id.tv_empty);
        until(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecreatedPageShowsOnlyItsHistory() throws Exception {
        ActivityController<YlSearchActivity> controller = Robolectric.buildActivity(YlSearchActivity.class).setup();
        controller.recreate();
        List<android.support.v4.app.Fragment> shown = controller.get().getSupportFragmentManager().getFragments()
                .stream().filter(android.support.v4.app.Fragment::isVisible).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof SearchHistoryFragment);
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchHistoryFragment || f instanceof KeywordFragment || f instanceof SearchResultFragment).count());
    }

    @Test
    public void aNextPageArrivingAfterThePageWasLeftIsTakenQuietly() throws Exception {
        ActivityController<YlSearchActivity> controller = Robolectric.buildActivity(YlSearchActivity.class).setup();
        controller.get().onSearch("a");
        RecyclerView results = fragmentView(controller.get(), SearchResultFragment.class).findViewById(R.id.ui_recycler);
        until(() -> results.getAdapter().getItemCount() == 8);
        results.layout(0, 0, 1080, 300);
        results.scrollBy(0, 5000);
        controller.pause().stop().destroy();
        until(() -> calls("/video/search", "pg", "2") == 1);
        AdTestSupport.awaitRequests();
    }
}
