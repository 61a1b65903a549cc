package com.obnerio.phonelive.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImgLoader {

    public static void display(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Shows the placeholder until the picture comes, and in its place when it fails.
     */
    public static void display(String url, ImageView imageView, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * As display with a placeholder, with the picture cropped to fill the view.
     */
    public static void display2(String url, ImageView imageView, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes).centerCrop())
                .into(imageView);
    }
}
