package com.garlanix.jcpt.data.vo;

import android.net.Uri;

/**
 * A video found on the device: size, duration and date are display texts; dateModified is in
 * seconds. Videos sort newest first.
 */
public class Video implements Comparable<Video> {

    private int id;
    private String path;
    private String name;
    private String resolution;
    private String size;
    private String duration;
    private String date;
    private Uri thumbnail;
    private long dateModified;

    public Video(int id, String path, String name, String resolution, String size, String duration, String date,
                 Uri thumbnail, long dateModified) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.resolution = resolution;
        this.size = size;
        this.duration = duration;
        this.date = date;
        this.thumbnail = thumbnail;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getDate() {
        return date;
    }

    /**
     * Newest first: the video modified last sorts to the front.
     */
    @Override
    public int compareTo(Video other) {
        return Long.compare(other.dateModified, dateModified);
    }
}
