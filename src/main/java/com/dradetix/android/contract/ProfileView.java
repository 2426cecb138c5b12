/*
 * IView contract that adds no methods of its own.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IView;

public interface ProfileView extends IView {

}
