/*
 * Stand-in for MVPArms (com.jess.arms): ArmsUtils under one of its shrunk names.
 */
package com.jess.arms.gzip;

public class a_2 extends ArmsUtils {
}
