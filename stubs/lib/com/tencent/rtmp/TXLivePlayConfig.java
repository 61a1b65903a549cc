/*
 * Stand-in for the LiteAV SDK's TXLivePlayConfig.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
