package com.obnerio.phonelive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input that can mention users: a mention adds "@name " to the text, and the users mentioned
 * are kept for the server.
 */
public class AtEditText extends AppCompatEditText {

    private final List<JSONObject> mAtUsers = new ArrayList<>();

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAtSpan(String uid, String nickName) {
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("nickname", nickName);
        mAtUsers.add(user);
        getText().insert(getSelectionStart(), "@" + nickName + " ");
    }

    /**
     * The mentioned users still named in the text, as a JSON list of uid and nickname.
     */
    public String getAtUserInfo() {
        List<JSONObject> named = new ArrayList<>();
        for (JSONObject user : mAtUsers) {
            if (getText().toString().contains("@" + user.getString("nickname"))) {
                named.add(user);
            }
        }
        return JSON.toJSONString(named);
    }
}
