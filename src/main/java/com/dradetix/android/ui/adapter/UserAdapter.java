package com.dradetix.android.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.dradetix.android.mvp.model.entity.User;
import com.dradetix.android.mvp.ui.holder.UserItemHolder;
import com.collecting.audiohelper.R;
import com.jess.arms.a.g_2;
import com.jess.arms.a.h_2;

import java.util.List;

public class UserAdapter extends h_2<User> {

    public UserAdapter(final List<User> data) {
        super(data);
    }
    @NonNull
    @Override
    public g_2<User> a(@NonNull View view, int viewType) {
        return new UserItemHolder(view);
    }

    @Override
    public int a(int viewType) {
        return R.layout.recycle_list;
    }
}
