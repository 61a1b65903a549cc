package com.obnerio.phonelive.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.base.BaseActivity;

/**
 * A screen that names its layout and starts in main(); its title shows in the layout's titleView.
 */
public abstract class AbsActivity extends BaseActivity {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void main();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        main();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
