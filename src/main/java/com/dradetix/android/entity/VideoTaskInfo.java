package com.dradetix.android.entity;

/**
 * A reserved reward video task.
 */
public class VideoTaskInfo {
    /**
     * Public and null until assigned.
     */
    public String taskId;
}
