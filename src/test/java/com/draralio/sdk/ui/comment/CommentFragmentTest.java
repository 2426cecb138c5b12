package com.draralio.sdk.ui.comment;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.add.AddCommentFragment;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.ylad.AdTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class CommentFragmentTest extends SdkServerTestCase {
    @Test
    public void sheetListsTheCommentsAndAValidUserAddsOne() throws Exception {
        login("o1", "13800000000");
        CommentFragment fragment = host(CommentFragment.newInstance("v1", 10));
        RecyclerView list = fragment.getView().findViewById(R.id.rv_video);
        until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("What a brave cat!", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        fragment.getView().findViewById(R.id.layout_add_comment).performClick();
        String tag = AddCommentFragment.class.getSimpleName();
        until(() -> fragment.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment add = (DialogFragment) fragment.getFragmentManager().findFragmentByTag(tag);
        EditText input = add.getView().findViewById(R.id.et_comment);
        // an empty comment is not sent
        input.setText(" ");
        add.getView().findViewById(R.id.tv_send).performClick();
        assertNull(server.lastCall("/comment/addcomment"));
        input.setText("nice");
        add.getView().findViewById(R.id.tv_send).performClick();
        until(() -> add.isRemoving() || !add.isAdded());
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("nice", server.community().comments("v1").get(0).get("content"));
    }

    @Test
    public void failuresEmptyListsAndLoggedOutUsersAreTold() throws Exception {
        Urls.COMMENT_URL = server.baseUrl() + "/gone";
        CommentFragment fragment = host(CommentFragment.newInstance("v2", 10));
        LoadingView loading = fragment.getView().findViewById(R.id.loading_view);
        until(() -> ((TextView) loading.getChildAt(1)).getText().toString().startsWith("网络异常"));

        Urls.COMMENT_URL = server.baseUrl();
        loading.performClick();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_video);
        // v2 has no comments yet: one "no comment" row
        until(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(loading.isShown());

        fragment.getView().findViewById(R.id.layout_add_comment).performClick();
        assertEquals(fragment.getString(R.string.yl_like_comment_must_login), ShadowToast.getTextOfLatestToast());

        // a server error code (a video it does not know) is a failure too, not an empty list
        LoadingView failed = host(CommentFragment.newInstance("v9", 10)).getView().findViewById(R.id.loading_view);
        until(() -> server.lastCall("/comment/commentlist").param("video_id").equals("v9"));
        AdTestSupport.awaitRequests();
        assertEquals("网络异常，点击重试", ((TextView) failed.getChildAt(1)).getText().toString());
    }
}
