// Stand-in for the GDT (Tencent) ad SDK: the class the callers probe for (Class.forName) to
// learn that the SDK is present.
package com.qq.e.ads.nativ;

public class NativeAD {
}
