/*
 * Stand-in for the COS SDK's TransferStateListener.
 */
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
