/*
 * Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private int mPosition;
    private int mCount = 1;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Ignored: the line is always mLineWidth wide, as in the library's MODE_EXACTLY.
     */
    public void setMode(int mode) {
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        setMinimumHeight((int) lineHeight);
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * Only the first colour is used; the library picks colours by position.
     */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        mPosition = position;
        mCount = Math.max(totalCount, 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() * (mPosition + 0.5f) / mCount;
        canvas.drawRoundRect(new RectF(center - mLineWidth / 2, 0, center + mLineWidth / 2, mLineHeight),
                mRoundRadius, mRoundRadius, mPaint);
    }
}
