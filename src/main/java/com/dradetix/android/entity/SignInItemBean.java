/*
 * Plain public-field holder pairing a sign-in day with its num value.
 */
package com.dradetix.android.entity;

public class SignInItemBean {
    public int day;
    public int num;
}
