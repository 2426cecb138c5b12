package com.draralio.sdk.ui.follow;

import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.event.FollowListEvent;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowFragmentTest extends SdkServerTestCase {
    private void follow(String user, String cp) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id", cp);
        params.put("is_del", "0");
        params.put("user_hash", user);
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
            }
        });
        until(() -> server.community().follows(user).contains(cp));
    }

    @Test
    public void followedAuthorsAndTheirVideosLoadAndReloadWhenAFollowChanges() throws Exception {
        String user = login("o1", null).getUserHash();
        follow(user, "cp2");
        RecyclerView list = (RecyclerView) host(new FollowFragment()).getView();

        // the authors' row, then Bob's six videos in wide rows
        until(() -> list.getAdapter().getItemCount() == 7);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        until(() -> ((RecyclerView) list.getChildAt(0)).getAdapter().getItemCount() == 1);
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof MediaRecycleHViewHolder);
        assertEquals(1, calls("/community/followvideo", "user_hash", user));
        list.getChildAt(1).findViewById(R.id.rl_like).performClick();
        until(() -> server.community().likes(user).equals(Collections.singleton("v1")));

        follow(user, "cp3");
        YLEventEngine.getDefault().post(new FollowListEvent());
        // a page of ten of their twelve videos
        until(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(2, calls("/community/myfollows", "user_hash", user));
    }
}
