/*
 * One selectable withdrawal option; the constructor always starts it unselected, and callers
 * toggle the public selected field.
 */
package com.dradetix.android.entity;

public class WithdrawItemBean {

    public int num;
    public String dec;

    public boolean selected;


    public WithdrawItemBean(int num, String dec) {
        this.num = num;
        this.dec = dec;
        this.selected = false;
    }
}
