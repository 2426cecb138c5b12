/*
 * Paged list view of Bluetooth entries that also displays a Bluetooth state code with a message.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.BluetoothBean;
import com.dradetix.baseproject.base.PageListView;

public interface BluetoothPresenter extends PageListView<BluetoothBean> {
    void showBluetoothState(int state, String message);
}
