/*
 * Model contract with no methods beyond the inherited IModel ones.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface TaskModel extends IModel {
}
