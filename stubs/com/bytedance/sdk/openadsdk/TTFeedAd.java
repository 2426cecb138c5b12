// Stand-in for the Pangle (TouTiao) ad SDK: a feed ad. The stand-in never serves one.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
