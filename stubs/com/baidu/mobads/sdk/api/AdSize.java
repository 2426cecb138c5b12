// Stand-in for the Baidu Mobads SDK (9.x API): kinds of banner.
package com.baidu.mobads.sdk.api;

public enum AdSize {
    Banner
}
