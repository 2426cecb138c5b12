/*
 * AppView contract adding no members to what it inherits.
 */
package com.dradetix.android.contract;

import com.dradetix.baseproject.base.AppView;

public interface WithdrawPresenter extends AppView {
}
