/*
 * Base fragment that stores its host activity in a field when attached, so subclasses can use act.
 */
package com.obnerio.phonelive.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseFragment extends Fragment {

    /**
     * The activity this fragment is attached to.
     */
    protected FragmentActivity act;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only after super.onAttach, so act stays null until the fragment is attached.
        act = getActivity();
    }
}
