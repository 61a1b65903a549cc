/*
 * Holds the four local files of one video upload and the names each is stored under. The paths are
 * fixed at construction. Each name starts as its file's own name and can later be replaced through
 * its setter. A null path gives a null name, so beans without a watermark video or cover carry
 * nulls for both fields.
 */
package com.obnerio.phonelive.upload;

import java.io.File;

/**
 * A video to upload: its local files, and the names they are stored under, first the files' own.
 */
public class VideoUploadBean {

    private final String videoPath;
    private final String imgPath;
    private final String wmVideoPath;
    private final String wmCoverPath;
    /**
     * The name fields are not final, unlike the paths, because the setters replace them after
     * construction.
     */
    private String videoName;
    private String imgName;
    private String wmVideoName;
    private String wmoverPicName;

    public VideoUploadBean(String videoPath, String imgPath, String wmVideoPath, String wmCoverPath) {
        this.videoPath = videoPath;
        this.imgPath = imgPath;
        this.wmVideoPath = wmVideoPath;
        this.wmCoverPath = wmCoverPath;
        this.videoName = name(videoPath);
        this.imgName = name(imgPath);
        this.wmVideoName = name(wmVideoPath);
        this.wmoverPicName = name(wmCoverPath);
    }

    /**
     * Keeps only the last part of the path, e.g. "/sdcard/rec/v1.mp4" gives "v1.mp4"; a null path
     * gives null rather than throwing.
     */
    private static String name(String path) {
        return path == null ? null : new File(path).getName();
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getWmVideoPath() {
        return wmVideoPath;
    }

    public String getWmCoverPath() {
        return wmCoverPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getWmVideoName() {
        return wmVideoName;
    }

    public void setWmVideoName(String wmVideoName) {
        this.wmVideoName = wmVideoName;
    }

    public String getWmoverPicName() {
        return wmoverPicName;
    }

    public void setWmoverPicName(String wmoverPicName) {
        this.wmoverPicName = wmoverPicName;
    }
}
