package com.obnerio.phonelive.utils;

/**
 * ShareSDK helpers; the withdrawal screen holds one but calls none.
 */
public class SharedSdkUitl {
}
