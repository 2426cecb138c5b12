/*
 * Adapts a list of User entries for a RecyclerView by supplying one row layout and wrapping each
 * inflated row in a UserItemHolder, which binds the row's data.
 */
package com.dradetix.android.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.dradetix.android.mvp.model.entity.User;
import com.dradetix.android.mvp.ui.holder.UserItemHolder;
import com.collecting.audiohelper.R;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {

    public UserAdapter(final List<User> data) {
        super(data);
    }
    /**
     * Every row gets the same holder type, because viewType is ignored here and in getLayoutId.
     */
    @NonNull
    @Override
    public BaseHolder<User> getHolder(@NonNull View view, int viewType) {
        return new UserItemHolder(view);
    }

    /**
     * Returns the same layout for every viewType, so the list has only one kind of row.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }
}
