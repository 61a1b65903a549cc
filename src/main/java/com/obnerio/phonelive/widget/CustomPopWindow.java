/*
 * Builds and shows a focusable PopupWindow and can dim the activity behind it. The builder gathers
 * the view, size, dim level, outside-touch flag and animation, and create passes them to the
 * private constructor. On show, the host window's alpha is lowered if dimming is on. Every
 * dismissal sets the window alpha back to 1.
 */
package com.obnerio.phonelive.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup over the screen that can dim what is behind it while it shows.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final Context mContext;
    private final boolean mDark;
    private final float mDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mDark = builder.mDark;
        mDarkAlpha = builder.mDarkAlpha;
        // The last argument true makes the popup focusable, so it takes key and touch input while
        // open.
        mPopupWindow = new PopupWindow(builder.mView, builder.mWidth, builder.mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // 0 means no style was set, and the PopupWindow keeps its default animation.
        if (builder.mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The alpha is reset on every dismissal, whether or not dimming was enabled.
                dim(1f);
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mDark) {
            // With dimming on but no setBgDarkAlpha call, the alpha stays at its default of 1, so
            // nothing visibly darkens.
            dim(mDarkAlpha);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void onDismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    private void dim(float alpha) {
        // Dimming needs the activity's window; with any other context both dimming and the reset
        // do nothing.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;
        /**
         * Width and height stay 0 unless size is called.
         */
        private int mWidth;
        private int mHeight;
        private boolean mDark;
        /**
         * Window alpha runs from 0, fully transparent, to 1, fully opaque.
         */
        private float mDarkAlpha = 1f;
        private boolean mOutsideTouchable;
        private int mAnimationStyle;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int style) {
            mAnimationStyle = style;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
