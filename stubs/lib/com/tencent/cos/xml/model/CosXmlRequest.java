/*
 * Stand-in for the COS SDK's CosXmlRequest: the object an upload writes.
 */
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    public final String url;

    public CosXmlRequest(String url) {
        this.url = url;
    }
}
