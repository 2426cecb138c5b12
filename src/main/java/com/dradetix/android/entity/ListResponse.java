/*
 * Returns a new empty list when getData() is null, and otherwise whatever getContent() of the
 * payload returns.
 */
package com.dradetix.android.entity;

import com.dradetix.android.mvp.model.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ListResponse<T> extends BaseResponse<ListEntity<T>> {

    public List<T> getListData() {
        return getData() == null ? new ArrayList<>() : getData().getContent();
    }
}
