/*
 * IModel contract declaring no members of its own.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface SplashModel extends IModel {
}
