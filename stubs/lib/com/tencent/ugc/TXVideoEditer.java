/*
 * Stand-in for the LiteAV SDK's TXVideoEditer: the app only releases it and listens to it.
 */
package com.tencent.ugc;

public class TXVideoEditer {

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public void release() {
    }
}
