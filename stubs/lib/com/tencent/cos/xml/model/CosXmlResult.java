/*
 * Stand-in for the COS SDK's CosXmlResult: where the uploaded object can be read.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}
