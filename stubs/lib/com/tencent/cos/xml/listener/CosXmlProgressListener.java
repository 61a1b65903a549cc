/*
 * Stand-in for the COS SDK's CosXmlProgressListener.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long progress, long max);
}
