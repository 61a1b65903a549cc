/*
 * Hosts one ListFragment of the type from getListType under the title from getTitleRes, so a
 * subclass changes the list by overriding only those two methods.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.fragment.ListFragment;

/**
 * The users I follow: the list screen of type 1.
 */
public class FollowActivity extends BaseActivity {

    /** The list type, as ListFragment numbers them. */
    protected int getListType() {
        return 1;
    }

    protected int getTitleRes() {
        return R.string.my_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ((TextView) findViewById(R.id.title)).setText(getTitleRes());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // Added only on a first start, because after recreation the fragment manager brings back
        // the list already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ListFragment.newInstance(getListType()))
                    .commitNow();
        }
    }
}
