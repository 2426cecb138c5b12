/*
 * Plain public-field holder for sign-in counters, status and coin, with no logic.
 */
package com.dradetix.android.entity;

public class SignInfo {
    public int signCon;
    public int signSum;
    public int status;
    public int coin;
}
