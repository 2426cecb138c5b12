/*
 * Stand-in for MVPArms (com.jess.arms): a presenter that its view releases when it is destroyed.
 */
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
