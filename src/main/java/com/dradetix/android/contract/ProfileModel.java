/*
 * Model contract with nothing declared beyond IModel's methods.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface ProfileModel extends IModel {
}
