// Stand-in for the old Baidu Mobads SDK (mobad.feeds API): why a feed request failed.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
