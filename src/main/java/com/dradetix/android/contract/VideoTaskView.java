/*
 * View contract with one method that displays a video count.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IView;

public interface VideoTaskView extends IView {

    void showVideoCount(int videoCount);

}
