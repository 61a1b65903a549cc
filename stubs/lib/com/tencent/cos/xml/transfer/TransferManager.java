/*
 * Stand-in for the COS SDK's TransferManager: makes upload tasks.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {

    private final CosXmlService mService;

    public TransferManager(CosXmlService service, TransferConfig config) {
        mService = service;
    }

    /**
     * Unlike the SDK, this ignores config and uploadId.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(mService, bucket, cosPath, srcPath);
    }
}
