/*
 * A generic callback with one abstract result method. By default it shows no loading dialog and
 * creates none, so subclasses override both methods to get one.
 */
package com.obnerio.phonelive.callback;

import android.app.Dialog;

public abstract class CommonCallback<T> {

    public abstract void callback(T bean);

    public boolean showLoadingDialog(){
        return false;
    }

    public Dialog createLoadingDialog(){
        return null;
    }

}
