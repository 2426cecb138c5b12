package com.dradetix.baseproject.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.collecting.audiohelper.R;
import com.dradetix.android.mvp.ui.fragment.NewsListFragment;
import com.dradetix.baseproject.base.BaseApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseListFragmentTest.LocalApp.class)
public class BaseListFragmentTest {
    static final MockWebServer SERVER = new MockWebServer();

    /** Sends every API call, whatever its host, to the local server. */
    public static class LocalApp extends BaseApplication {
        @Override
        protected OkHttpClient createHttpClient() {
            return new OkHttpClient.Builder().addInterceptor(chain -> {
                HttpUrl local = SERVER.url("/");
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(local.scheme()).host(local.host()).port(local.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }).build();
        }
    }

    private static String page(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append("{\"title\":\"news ").append(i).append("\"}");
        }
        return "{\"status\":\"200\",\"data\":{\"content\":[" + items + "]}}";
    }

    private RecordedRequest awaitPage(RecyclerView list, int expectedCount) throws InterruptedException {
        RecordedRequest request = SERVER.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expectedCount; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedCount, list.getAdapter().getItemCount());
        return request;
    }

    @After
    public void tearDown() throws Exception {
        SERVER.shutdown();
    }

    @Test
    public void newsListLoadsTheFirstPageThenTheNextAtTheEndUntilAShortPage() throws Exception {
        SERVER.enqueue(new MockResponse().setBody(page(20)));
        SERVER.enqueue(new MockResponse().setBody(page(5)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewsListFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.base_recycler);

        RecordedRequest first = awaitPage(list, 20);
        assertEquals("0", first.getRequestUrl().queryParameter("page"));
        assertEquals("20", first.getRequestUrl().queryParameter("size"));

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", awaitPage(list, 25).getRequestUrl().queryParameter("page"));

        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SERVER.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
