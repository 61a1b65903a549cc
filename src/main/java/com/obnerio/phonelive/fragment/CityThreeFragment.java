/*
 * Shows the frag_city_three layout as a dialog whose one wired control, btn_cancel, dismisses it;
 * it takes no arguments and hands back no result.
 */
package com.obnerio.phonelive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnerio.phonelive.R;

/**
 * The area screen's "more" menu: a sheet that closes.
 */
public class CityThreeFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in its own dialog
        // window.
        View view = inflater.inflate(R.layout.frag_city_three, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
