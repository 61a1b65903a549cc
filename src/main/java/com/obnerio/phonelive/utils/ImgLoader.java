package com.obnerio.phonelive.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImgLoader {

    public static void display(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
