/*
 * Model contract declaring no methods beyond those inherited from IModel.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface ProfitModel extends IModel {
}
