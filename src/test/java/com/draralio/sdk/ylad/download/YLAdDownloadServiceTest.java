package com.draralio.sdk.ylad.download;

import android.app.Application;
import android.content.Intent;

import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.ylad.download.db.DownloadSQLiteHelper;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YLAdDownloadServiceTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void adAppIsDownloadedRecordedAndHandedToTheInstaller() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[20000])));
        final String url = server.url("/app.apk").toString();
        YLAdEntity ad = new Gson().fromJson("{\"pid\":\"s1\",\"materials\":[{\"title\":\"App\",\"download_url\":\""
                + url + "\"}],\"ext\":{\"conf\":{\"pkg\":\"com.app\",\"down_hash\":\"h1\"}}}", YLAdEntity.class);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(YLAdDownloadService.class,
                new Intent(app, YLAdDownloadService.class).putExtra(YLAdDownloadService.EXTRA_ENTITY, ad))
                .create().startCommand(0, 1);

        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        ITask task = YLDownloadManager.getInstance().findTaskByUrl(url);
        assertEquals(100, task.getDownload().getProgress());
        assertEquals(20000, new File(task.getDownload().getAbsolutePath()).length());
        assertEquals(DownState.DOWNLOAD_SUCCESS.value, DownloadSQLiteHelper.getInstance(app).selectByPackage("com.app").getState());
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }
}
