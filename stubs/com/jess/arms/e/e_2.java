/*
 * Stand-in for MVPArms (com.jess.arms): the debug log helper under its other shrunk name.
 */
package com.jess.arms.e;

public class e_2 extends com.jess.arms.gzip.e_2 {
}
