/*
 * Stores itself in a static field and opens the history.db database once in onCreate, handing out
 * its one DaoSession; getInstance and getDaoSession both return null if read before onCreate runs.
 */
package com.obnerio.phonelive;

import android.app.Application;

import com.obnerio.phonelive.greendao.DaoMaster;
import com.obnerio.phonelive.greendao.DaoSession;

public class App extends Application {

    private static App sInstance;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "history.db").getWritableDb()).newSession();
    }

    /**
     * The local database of the watch history.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public static App getInstance() {
        return sInstance;
    }
}
