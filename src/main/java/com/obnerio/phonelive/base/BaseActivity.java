/*
 * Base screen that adds itself to AppManager when created and removes itself when destroyed. Its
 * finishActivity just calls finish(), and subclasses override it to act on closing.
 */
package com.obnerio.phonelive.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnerio.phonelive.utils.AppManager;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    public void finishActivity() {
        finish();
    }
}
