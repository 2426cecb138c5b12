/*
 * Stand-in for MVPArms (com.jess.arms): ArmsUtils under one of its shrunk names.
 */
package com.jess.arms.e;

import com.jess.arms.gzip.ArmsUtils;

public class a_2 extends ArmsUtils {
}
