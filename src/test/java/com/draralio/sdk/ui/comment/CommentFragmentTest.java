package com.draralio.sdk.ui.comment;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.UiTestSupport;
import com.draralio.sdk.ui.comment.add.AddCommentFragment;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentFragmentTest {
    private static final String TWO = "{\"data\":{\"comment_num\":2,\"list\":[{\"comment_id\":\"c1\",\"content\":\"hi\"},{\"comment_id\":\"c2\"}]}}";
    private final UiTestSupport support = new UiTestSupport();

    @After
    public void tearDown() throws Exception {
        support.server.shutdown();
    }

    private CommentFragment open() {
        return UiTestSupport.host(CommentFragment.newInstance("v1", 10));
    }

    @Test
    public void sheetListsTheCommentsAndAValidUserAddsOne() throws Exception {
        UiTestSupport.user("{\"user_hash\":\"u1\",\"mhash\":\"p1\"}");
        support.replies.put("/comment/commentlist", TWO);
        support.replies.put("/comment/addcomment", "{\"code\":\"200\"}");
        CommentFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_video);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(support.request("/comment/commentlist").contains("video_id=v1"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("hi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        fragment.getView().findViewById(R.id.layout_add_comment).performClick();
        String tag = AddCommentFragment.class.getSimpleName();
        until(() -> fragment.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment add = (DialogFragment) fragment.getFragmentManager().findFragmentByTag(tag);
        ((EditText) add.getView().findViewById(R.id.et_comment)).setText("nice");
        add.getView().findViewById(R.id.tv_send).performClick();
        until(() -> add.isRemoving() || !add.isAdded());
        until(() -> commentListRequests() == 2);
        assertTrue(support.request("/comment/addcomment").contains("content=nice"));
    }

    private long commentListRequests() {
        return support.requests.stream().filter(r -> r.startsWith("/comment/commentlist")).count();
    }

    @Test
    public void failuresEmptyListsAndLoggedOutUsersAreTold() throws Exception {
        CommentFragment fragment = open();
        LoadingView loading = fragment.getView().findViewById(R.id.loading_view);
        until(() -> ((TextView) loading.getChildAt(1)).getText().toString().startsWith("网络异常"));

        support.replies.put("/comment/commentlist", "{\"data\":{\"list\":[]}}");
        loading.performClick();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_video);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(loading.isShown());

        fragment.getView().findViewById(R.id.layout_add_comment).performClick();
        assertEquals(fragment.getString(R.string.yl_like_comment_must_login), ShadowToast.getTextOfLatestToast());
    }
}
