/*
 * A RadioButton that draws up to four side images at fixed pixel sizes read from the
 * DrawableMyTextView attributes, rather than at their intrinsic sizes. The constructor reads the
 * sizes and drawables, and the setters swap drawables. On every onDraw the drawables are reapplied
 * through setCompoundDrawablesWithIntrinsicBounds, which sets their bounds. User taps do not
 * toggle the button; doToggle does.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.obnerio.phonelive.R;

/**
 * 在drawableTop等设置图片
 */

public class DrawableMyRadioButton extends RadioButton {
    //四个图片
    private Drawable mTopDrawable,mLeftDrawable,mRightDrawable,mBottomDrawable;

    //四个图片大小
    private int mTopwDrawableSize,mLeftwDrawableSize,mRightwDrawableSize,mBottomwDrawableSize;
    /**
     * The w fields are drawable widths and the h fields are heights, in pixels, as passed to
     * setBounds.
     */
    private int mTophDrawableSize,mLefthDrawableSize,mRighthDrawableSize,mBottomhDrawableSize;

    //默认图片大小
    private int mDrawableSize;
    //缩放系数
    private float mScale;
    public DrawableMyRadioButton(Context context)
    {
        this(context,null);
    }
    public DrawableMyRadioButton(Context context, AttributeSet attrs)
    {
        this(context,attrs,0);
    }
    public DrawableMyRadioButton(Context context, AttributeSet attrs,int defStyleAttr)
    {
        super(context, attrs,defStyleAttr);
        // Density must be set before dp2px runs on the following lines.
        mScale = context.getResources().getDisplayMetrics().density;
        TypedArray  typedArray = context.obtainStyledAttributes(attrs,R.styleable.DrawableMyTextView);
        // An unset default size falls back to 20dp, and each unset side size falls back to that
        // default, e.g. 60 px at density 3.
        mDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mDrawableSize, dp2px(20));
        mTopwDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mTopwDrawableSize, mDrawableSize);
        mLeftwDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mLeftwDrawableSize, mDrawableSize);
        mRightwDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mRightwDrawableSize, mDrawableSize);
        mBottomwDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mBottomwDrawableSize, mDrawableSize);
        mTophDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mTophDrawableSize, mDrawableSize);
        mLefthDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mLefthDrawableSize, mDrawableSize);
        mRighthDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mRighthDrawableSize, mDrawableSize);
        mBottomhDrawableSize = (int) typedArray.getDimension(R.styleable.DrawableMyTextView_mBottomhDrawableSize, mDrawableSize);
        // An unset drawable attribute leaves that side null, and null sides are skipped when
        // bounds are set.
        mTopDrawable = typedArray.getDrawable(R.styleable.DrawableMyTextView_mTopDrawable);
        mLeftDrawable = typedArray.getDrawable(R.styleable.DrawableMyTextView_mLeftDrawable);
        mRightDrawable = typedArray.getDrawable(R.styleable.DrawableMyTextView_mRightDrawable);
        mBottomDrawable = typedArray.getDrawable(R.styleable.DrawableMyTextView_mBottomDrawable);
        typedArray.recycle();
    }

    /**
     * Setters only store the drawable; it is sized and shown when onDraw next runs.
     */
    public void setTopDrawable(Drawable toDrawable) {
        this.mTopDrawable = toDrawable;
    }
    public void setBottomDrawable(Drawable Drawable) {
        this.mBottomDrawable = Drawable;
    }
    public void setLeftDrawable(Drawable leftDrawable) {
        this.mLeftDrawable = leftDrawable;
    }
    public void setRightDrawable(Drawable rightDrawable) {
        this.mRightDrawable = rightDrawable;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // After the normal draw, the current four drawables are resized and reattached on every
        // draw.
        super.onDraw(canvas);
//       四个图片设置
        setCompoundDrawablesWithIntrinsicBounds(mLeftDrawable,mTopDrawable,mRightDrawable,mBottomDrawable);
    }

    /**
     * 设置drawable的大小并添加该drawable到button上
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Bounds come from the configured width and height, not from the drawable's intrinsic
        // size; e.g. the left image gets (0, 0, mLeftwDrawableSize, mLefthDrawableSize).
        if (left != null) {
            left.setBounds(0,0,mLeftwDrawableSize,mLefthDrawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, mTopwDrawableSize, mTophDrawableSize);
        }
        if (right != null) {
            right.setBounds(0,0,mRightwDrawableSize,mRighthDrawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0,0,mBottomwDrawableSize,mBottomhDrawableSize);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * dp转px
     */
    private int dp2px(int dp)
    {
        // Adds 0.5 to round to the nearest pixel: 20dp at density 2.625 is 52.5, plus 0.5 gives
        // 53.
        return (int) (dp * mScale + 0.5f);
    }


    /**
     * CompoundButton.performClick calls toggle(), so this empty override keeps taps from checking
     * the button.
     */
    @Override
    public void toggle() {

    }

    /**
     * Runs RadioButton.toggle, which only checks an unchecked button and never unchecks it.
     */
    public void doToggle() {
        super.toggle();
    }
}
