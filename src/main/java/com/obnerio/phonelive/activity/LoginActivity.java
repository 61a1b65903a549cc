/*
 * Reads the account and password, rejects either when empty, and sends them through BaseApi.login.
 * A reply code of 1 is success: uid and token go into Constants, the raw data JSON is saved to
 * shared preferences, a UserInfo parsed from it is posted on the EventBus, and the screen closes.
 * Any other code only shows the server's message.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.SharedPreferencesUtil;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in: the account and password go to the server; its uid, token and user are kept and the
 * user is posted for the screens that wait for it.
 */
public class LoginActivity extends BaseActivity {

    private EditText mAccount;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAccount = findViewById(R.id.et_account);
        mPassword = findViewById(R.id.et_password);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces around the password are sent
        // as typed.
        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtils.showShort(WordUtil.getString(R.string.login_empty));
            return;
        }
        BaseApi.login(account, password, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code != 1) {
                    ToastUtils.showShort(msg);
                    return;
                }
                // The same data string is parsed twice: once as a plain object for uid and token,
                // and once into UserInfo for the event.
                JSONObject reply = JSON.parseObject(data);
                Constants.getInstance().login(reply.getString("uid"), reply.getString("token"));
                SharedPreferencesUtil.getInstance().saveUserBeanJson(data);
                // Posted after Constants and preferences are updated, so subscribers that read
                // them find the new user.
                EventBus.getDefault().post(JSON.parseObject(data, UserInfo.class));
                finishActivity();
            }
        });
    }
}
