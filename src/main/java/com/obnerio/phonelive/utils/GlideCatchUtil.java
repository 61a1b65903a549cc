package com.obnerio.phonelive.utils;

import com.bumptech.glide.Glide;
import com.obnerio.phonelive.App;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Glide's image cache: its size and clearing it.
 */
public class GlideCatchUtil {

    private static final GlideCatchUtil sInstance = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return sInstance;
    }

    /**
     * The disk cache's size, as "0.0Byte", "1.5KB", "2.0MB" and so on.
     */
    public String getCacheSize() {
        File cache = Glide.getPhotoCacheDir(App.getInstance());
        return format(cache == null ? 0 : size(cache));
    }

    /**
     * Clears the memory cache now and the disk cache on a background thread.
     */
    public void clearImageAllCache() {
        Glide.get(App.getInstance()).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(App.getInstance()).clearDiskCache();
            }
        }).start();
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static String format(double size) {
        String[] units = {"Byte", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.0").format(size) + units[unit];
    }
}
