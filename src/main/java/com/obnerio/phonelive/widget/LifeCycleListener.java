/*
 * Declares seven no-argument callbacks named after activity lifecycle stages, from onCreate to
 * onDestroy.
 */
package com.obnerio.phonelive.widget;

public interface LifeCycleListener {

    public void onCreate();

    public void onStart();

    public void onReStart();

    public void onResume();

    public void onPause();

    public void onStop();

    public void onDestroy();
}
