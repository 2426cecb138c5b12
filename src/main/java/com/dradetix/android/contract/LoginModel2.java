/*
 * IModel contract that adds no methods to its parent.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface LoginModel2 extends IModel {

}
