package com.obnerio.phonelive.activity;

import com.obnerio.phonelive.R;

/**
 * The videos I liked: the list screen of type 2.
 */
public class LikesActivity extends FollowActivity {

    @Override
    protected int getListType() {
        return 2;
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_likes;
    }
}
