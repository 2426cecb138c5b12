package com.draralio.sdk.ylad.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.net.YLHttpClient;
import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.ylad.download.db.DBEntity;
import com.draralio.sdk.ylad.download.db.DownloadSQLiteHelper;
import com.draralio.sdk.ylad.entity.ExtraData;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.report.AdReport;
import com.draralio.sdk.ylad.util.AdUtils;
import com.draralio.sdk.ylad.util.YLAdJumpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * Downloads ad apps. A start with EXTRA_ENTITY adds the ad's download URL, or installs or
 * continues the download of a URL already added; a tap on its notification ("notify" 1 with
 * "notifyID") pauses or continues it, and a continued download starts over. Progress goes to
 * the notification, the event bus (DownEvent) and the download table; a finished APK is handed to
 * the installer.
 */
public class YLAdDownloadService extends Service {
    public static final String EXTRA_ENTITY = "entity";
    /**
     * Download.getState(): 1 running, 2 paused, 3 done, 0 failed.
     */
    static final int RUNNING = 1, PAUSED = 2, DONE = 3, FAILED = 0;

    private DownLoadNotification notification;
    private final SparseArray<AdTask> tasks = new SparseArray<>();
    private final Map<AdTask, Thread> workers = new ConcurrentHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (notification == null) {
            notification = new DownLoadNotification(this);
        }
        if (intent != null) {
            if (intent.getIntExtra("notify", 0) == 1) {
                AdTask task = tasks.get(intent.getIntExtra("notifyID", 0));
                if (task != null) {
                    pauseOrContinue(task);
                }
            } else if (intent.getSerializableExtra(EXTRA_ENTITY) instanceof YLAdEntity) {
                add((YLAdEntity) intent.getSerializableExtra(EXTRA_ENTITY));
            }
        }
        return START_NOT_STICKY;
    }

    private void add(YLAdEntity entity) {
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) return;
        String url = entity.getMaterials().get(0).getDownloadUrl();
        if (TextUtils.isEmpty(url)) return;
        ITask known = YLDownloadManager.getInstance().findTaskByUrl(url);
        if (known != null) {
            // Another click on the ad: a fetched app goes to the installer, a paused or failed
            // download goes on; a running one is left alone.
            if (known.getDownload().getState() == DONE) {
                YLAdJumpUtil.install(this, new File(known.getDownload().getAbsolutePath()));
            } else if (known.getDownload().getState() != RUNNING) {
                tasks.put(known.getDownload().getIntID(), (AdTask) known);
                pauseOrContinue((AdTask) known);
            }
            return;
        }
        AdTask task = new AdTask(new Download(url), entity);
        tasks.put(task.getDownload().getIntID(), task);
        YLDownloadManager.getInstance().addTask(task);
        DownloadSQLiteHelper.getInstance(this).insert(toRow(task));
        AdReport.getInstance().reportUrls(entity.getExtraData().getDown().getBegin(), entity.getAdReportParams(), null, 0, entity.getHeader());
        notification.show(task);
        start(task);
    }

    private void pauseOrContinue(AdTask task) {
        if (task.getDownload().getState() == RUNNING) {
            task.getDownload().setState(PAUSED);
        } else if (task.getDownload().getState() != DONE) {
            start(task);
        }
        notification.pauseOrContinue(task);
    }

    private void start(final AdTask task) {
        task.getDownload().setState(RUNNING);
        ExecutorUtil.instance.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    /**
     * Runs on a worker thread; stops early once the task is no longer running.
     */
    void download(final AdTask task) {
        Download download = task.getDownload();
        synchronized (task) {
            if (download.getState() != RUNNING) return;
            workers.put(task, Thread.currentThread());
        }
        ExtraData.Down down = task.getExtra().getExtraData().getDown();
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), download.getIntID() + ".apk");
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(download.getRequestUrl());
        for (Map.Entry<String, String> header : down.getHeader().entrySet()) {
            if (!TextUtils.isEmpty(header.getKey()) && !TextUtils.isEmpty(header.getValue())) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        try (Response response = YLHttpClient.instance.getClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (task) {
                        if (download.getState() != RUNNING || workers.get(task) != Thread.currentThread()) return;
                        out.write(buffer, 0, n);
                    }
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last && progress < 100) {
                        last = progress;
                        download.setProgress(progress);
                        notification.updateProgress(task);
                        changed(task, DownState.DOWNLOAD_ING, null);
                    }
                }
            }
            synchronized (task) {
                if (workers.get(task) != Thread.currentThread()) return;
                download.setProgress(100);
                download.setAbsolutePath(file.getAbsolutePath());
                download.setState(DONE);
            }
            changed(task, DownState.DOWNLOAD_SUCCESS, file.getAbsolutePath());
            ExecutorUtil.instance.executeInMain(new Runnable() {
                @Override
                public void run() {
                    notification.cancel(task);
                    YLAdJumpUtil.install(YLAdDownloadService.this, new File(task.getDownload().getAbsolutePath()));
                }
            });
        } catch (IOException e) {
            download.setState(FAILED);
            changed(task, DownState.NONE, null);
            ExecutorUtil.instance.executeInMain(new Runnable() {
                @Override
                public void run() {
                    notification.pauseOrContinue(task);
                }
            });
        }
    }

    /**
     * Stores the new state on the task's ad and in the table, posts it, and sends the finish
     * tracking URLs once done.
     */
    private void changed(AdTask task, DownState state, String path) {
        YLAdEntity entity = task.getExtra();
        ExtraData.Down down = entity.getExtraData().getDown();
        DownState before = down.getState();
        down.setState(state);
        down.setProgress(task.getDownload().getProgress());
        if (path != null) {
            down.setLocalPath(path);
        }
        if (before != state) {
            DownloadSQLiteHelper.getInstance(this).update(toRow(task));
        }
        if (state == DownState.DOWNLOAD_SUCCESS) {
            AdReport.getInstance().reportUrls(down.getFinish(), entity.getAdReportParams(), null, 0, entity.getHeader());
        }
        YLEventEngine.getDefault().post(new DownEvent(entity));
    }

    private DBEntity toRow(AdTask task) {
        YLAdEntity entity = task.getExtra();
        DBEntity row = new DBEntity();
        row.setReqID(entity.getAdRequestBody().getReqID());
        row.setUrl(task.getDownload().getRequestUrl());
        row.setAppName(entity.getMaterials().get(0).getTitle());
        row.setPackageName(entity.getExtraData().getConf().getPkg());
        row.setDownHash(entity.getExtraData().getConf().getDown_hash());
        row.setState(entity.getExtraData().getDown().getState().value);
        row.setApkPath(entity.getExtraData().getDown().getLocalPath());
        row.setAdDownData(AdUtils.GSON.toJson(entity));
        return row;
    }
}
