package com.draralio.sdk.common.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download tasks of this session, looked up by url.
 */
public class YLDownloadManager {
    private static final YLDownloadManager instance = new YLDownloadManager();
    /**
     * Copy-on-write, so a lookup can iterate while another thread adds a task.
     */
    private final List<ITask> tasks = new CopyOnWriteArrayList<>();

    public static YLDownloadManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are kept too. findTaskByUrl returns the first one added for a url.
     */
    public void addTask(ITask task) {
        tasks.add(task);
    }


    public ITask findTaskByUrl(String url) {
        for (ITask task : tasks) {
            // A null url finds nothing.
            if (task.getDownload().getRequestUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }
}
