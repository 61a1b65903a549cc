/*
 * Stand-in for the LiteAV SDK's TXVideoEditConstants: the result of making a video.
 */
package com.tencent.ugc;

public class TXVideoEditConstants {

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }
}
