package com.obnerio.phonelive.activity;

import com.obnerio.phonelive.R;

/**
 * My fans: the list screen of type 5.
 */
public class FansActivity extends FollowActivity {

    @Override
    protected int getListType() {
        return 5;
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_fans;
    }
}
