/*
 * Stand-in for LoadingLayout (ezy.ui.layout), which no registry serves: shows its content, an
 * empty view or a loading spinner, one at a time. It starts loading.
 */
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Offers loading, empty and content only; the library's layout also shows errors and reads
 * attributes, ignored here.
 */
public class LoadingLayout extends FrameLayout {

    private final ProgressBar mLoading;
    private final TextView mEmpty;
    private View mContent;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        mEmpty = new TextView(context);
        mEmpty.setText("暂无数据");
        mEmpty.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showLoading();
    }

    public void showLoading() {
        show(mLoading);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    public void showContent() {
        show(mContent);
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
    }
}
