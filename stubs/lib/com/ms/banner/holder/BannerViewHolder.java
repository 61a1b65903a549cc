/*
 * Stand-in for the banner library's BannerViewHolder (com.ms.banner): makes and binds one page.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
