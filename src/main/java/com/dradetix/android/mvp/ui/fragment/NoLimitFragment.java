/*
 * Variant of LimitFragment whose isLimited check always returns false.
 */
package com.dradetix.android.mvp.ui.fragment;

public class NoLimitFragment extends LimitFragment{

    @Override
    protected boolean isLimited() {
        return false;
    }
}
