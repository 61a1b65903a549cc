/*
 * Stand-in for the COS SDK's TransferState.
 */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
