/*
 * Stand-in for the COS SDK's CosXmlClientException: the upload could not be sent.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
