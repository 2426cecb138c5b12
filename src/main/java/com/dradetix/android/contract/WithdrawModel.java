/*
 * Model contract that declares nothing beyond IModel's inherited methods.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface WithdrawModel extends IModel {

}
