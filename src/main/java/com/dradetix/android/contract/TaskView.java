/*
 * View contract adding nothing to the inherited IView methods.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IView;

public interface TaskView extends IView {
}
