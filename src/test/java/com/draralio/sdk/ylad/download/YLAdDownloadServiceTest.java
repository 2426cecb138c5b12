package com.draralio.sdk.ylad.download;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.ylad.AdTestSupport;
import com.draralio.sdk.ylad.download.db.DownloadSQLiteHelper;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.request.AdRequestBody;
import com.draralio.sdk.ylad.request.YLAdRequest;
import com.draralio.sdk.ylad.util.YLAdJumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class YLAdDownloadServiceTest extends SdkServerTestCase {

    @Before
    public void setUp() throws Exception {
        AdTestSupport.awaitAdConfig();
    }

    @Test
    public void clickOnADownloadAdFetchesTheAppRecordsItAndOpensTheInstaller() throws Exception {
        AdRequestBody body = new AdRequestBody();
        body.setAdID("banner-2");
        AdTestSupport.Recorder recorder = new AdTestSupport.Recorder() {
            @Override
            public void onSuccess(int alli, boolean inner, YLAdEntity e) {
                Application app = RuntimeEnvironment.getApplication();
                e.getAdReportParams().dViewX = 24; // where the click was
                YLAdJumpUtil.adJump(app, e);
                Robolectric.buildService(YLAdDownloadService.class, delivered(shadowOf(app).getNextStartedService())).create().startCommand(0, 1);
                events.add("success");
            }
        };
        new YLAdRequest().requestAd(body, recorder);
        Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);

        String url = server.baseUrl() + "/ad/app/banner-2.apk";
        ITask task = YLDownloadManager.getInstance().findTaskByUrl(url);
        assertEquals(16 * 1024, new File(task.getDownload().getAbsolutePath()).length());
        String pkg = "standin.app.banner_2";
        assertEquals(DownState.DOWNLOAD_SUCCESS.value, DownloadSQLiteHelper.getInstance(app).selectByPackage(pkg).getState());
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        until(() -> server.ads.hits().contains("down_finish:banner-2"));
        assertEquals("down_begin:banner-2", server.ads.hits().get(0));
        assertEquals("24", server.lastCall("/ad/track/down_begin").param("x"));
        assertEquals("24", server.lastCall("/ad/track/down_finish").param("x"));
    }

    /** The intent as the service gets it from the system: parcelled, its extras copied. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private static Intent start(String url) {
        YLAdEntity entity = new YLAdEntity();
        entity.setMaterials(new ArrayList<YLAdEntity.Material>());
        entity.getMaterials().add(new YLAdEntity.Material());
        entity.getMaterials().get(0).setDownloadUrl(url);
        Application app = RuntimeEnvironment.getApplication();
        YLAdJumpUtil.download(app, entity);
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void anotherClickInstallsTheFetchedAppAndFetchesAFailedOneAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "/ad/app/again.apk";
        ServiceController<YLAdDownloadService> service = Robolectric.buildService(YLAdDownloadService.class, start(url)).create();
        service.startCommand(0, 1);
        until(() -> shadowOf(app).getNextStartedActivity() != null);
        service.withIntent(start(url)).startCommand(0, 2);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        String lost = server.baseUrl() + "/ad/lost.apk";
        service.withIntent(start(lost)).startCommand(0, 3);
        until(() -> YLDownloadManager.getInstance().findTaskByUrl(lost).getDownload().getState() == YLAdDownloadService.FAILED);
        service.withIntent(start(lost)).startCommand(0, 4);
        until(() -> server.calls().stream().filter(c -> c.path.equals("/ad/lost.apk")).count() == 2);
    }
}
