/*
 * Fills the name and signature fields from the user held in Constants, if one with user_info
 * exists, and on save sends the trimmed values through BaseApi.updateUserInfo. A reply code of 1
 * posts a NeedRefreshUserDataEvent of type TYPE_EDIT_PROFILE and closes the screen. Other codes
 * show the server's message and keep the edits.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.callback.NeedRefreshUserDataEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the signed-in user's name and signature; the me page refreshes after a save.
 */
public class UserModifyActivity extends BaseActivity {

    private EditText mName;
    private EditText mSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_modify);
        mName = findViewById(R.id.et_name);
        mSignature = findViewById(R.id.et_signature);
        UserInfo user = Constants.getInstance().getUserBean();
        // With no user or no user_info, both fields start empty instead of failing.
        if (user != null && user.getUser_info() != null) {
            mName.setText(user.getUser_info().getNickname());
            mSignature.setText(user.getUser_info().getSignature());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = mName.getText().toString().trim();
        // Only the name is required; an empty or all-space signature is sent as an empty string
        // after the trim.
        if (name.isEmpty()) {
            ToastUtils.showShort(getString(R.string.name_empty));
            return;
        }
        BaseApi.updateUserInfo(name, mSignature.getText().toString().trim(), new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code != 1) {
                    ToastUtils.showShort(msg);
                    return;
                }
                // The user held in Constants is not changed here, so the new name appears only
                // where the event's subscribers reload it.
                EventBus.getDefault().post(new NeedRefreshUserDataEvent(NeedRefreshUserDataEvent.TYPE_EDIT_PROFILE));
                finishActivity();
            }
        });
    }
}
