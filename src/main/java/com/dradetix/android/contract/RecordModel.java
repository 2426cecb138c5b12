/*
 * IModel contract with no additional methods declared here.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IModel;

public interface RecordModel extends IModel {
}
