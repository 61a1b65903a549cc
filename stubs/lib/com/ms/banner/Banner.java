/*
 * Stand-in for the banner library's Banner (com.ms.banner), which no registry serves: a pager over
 * a list whose pages a BannerViewHolder makes, turning on its own while auto-play runs.
 */
package com.ms.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY = 3000;
    private final ViewPager mPager;
    private final List<Object> mPages = new ArrayList<>();
    private BannerViewHolder<Object> mHolder;
    private boolean mAutoPlay;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mPages.isEmpty()) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        mPages.clear();
        mPages.addAll(pages);
        mHolder = (BannerViewHolder<Object>) holder;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * The style is ignored, so no indicator is drawn; in the library the style picks which
     * indicator the banner shows.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner start() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mHolder.createView(getContext());
                mHolder.onBind(getContext(), position, mPages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(listener);
    }

    public void startAutoPlay() {
        removeCallbacks(mTurn);
        if (mAutoPlay) {
            postDelayed(mTurn, DELAY);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurn);
    }
}
