/*
 * Stand-in for MagicIndicator's CommonNavigator: the adapter's titles in a row, the indicator
 * under them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends LinearLayout implements IPagerNavigator {

    private final LinearLayout mTitles;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTitles = new LinearLayout(context);
        addView(mTitles, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Ignored: titles always share the width equally, as in the library's adjust mode, and the row
     * never scrolls as the library's does when adjust mode is off.
     */
    public void setAdjustMode(boolean adjustMode) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        mTitles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            mTitles.addView((View) adapter.getTitleView(getContext(), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (mIndicator != null) {
            removeView((View) mIndicator);
        }
        mIndicator = adapter.getIndicator(getContext());
        addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        mIndicator.onPageSelected(position, count);
    }
}
