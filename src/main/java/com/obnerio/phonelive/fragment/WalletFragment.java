/*
 * Shows the server's reason for a refused withdrawal in a dialog, or a fixed "not verified" text
 * with a button to the verification page. The caller passes "type" and "msg" in the fragment's
 * arguments. On creation the type is read once to pick the text and show or hide the verify
 * button. Either button dismisses the dialog.
 */
package com.obnerio.phonelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.WebUploadImgActivity;
import com.obnerio.phonelive.api.Constants;

/**
 * Why a withdrawal was refused: "msg" from the server, or for "type" 1003 (not verified) a way to
 * the verification page.
 */
public class WalletFragment extends DialogFragment {

    public static final int TYPE_NOT_VERIFIED = 1003;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_wallet, container, false);
        // getInt returns 0 when "type" is absent, so a missing type shows "msg" and hides the
        // verify button.
        boolean notVerified = getArguments().getInt("type") == TYPE_NOT_VERIFIED;
        ((TextView) view.findViewById(R.id.tv_msg)).setText(notVerified ? getString(R.string.not_verified) : getArguments().getString("msg"));
        View verify = view.findViewById(R.id.btn_verify);
        verify.setVisibility(notVerified ? View.VISIBLE : View.GONE);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebUploadImgActivity.class);
                // The page address is the app config's real-auth URL with the string from
                // getH5Data appended directly, with no separator added here.
                intent.putExtra("url", Constants.getInstance().getAppConfig().getH5_url().getReal_auth().getUrl() + Constants.getInstance().getH5Data());
                intent.putExtra("title", getString(R.string.verify));
                startActivity(intent);
                // Dismissing after startActivity means the dialog is gone when the user comes back
                // from the verification page.
                dismiss();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
