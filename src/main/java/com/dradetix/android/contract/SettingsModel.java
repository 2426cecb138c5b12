/*
 * Model contract that adds nothing to the IModel methods.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface SettingsModel extends IModel {
}
