/*
 * A generate listener that can also register further generate listeners through addListner.
 */
package com.obnerio.phonelive.callback;

import com.tencent.ugc.TXVideoEditer;

public interface ResultListner extends TXVideoEditer.TXVideoGenerateListener {

    void addListner(TXVideoEditer.TXVideoGenerateListener listener);

}
