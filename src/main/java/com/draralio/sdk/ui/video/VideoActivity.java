package com.draralio.sdk.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.video.feedsytle.VideoFeedFragment;
import com.draralio.sdk.ui.video.normal.VideoFragment;

/**
 * Video detail page: VideoFragment, or VideoFeedFragment in the feed style. A second start with
 * another video is handed to the shown fragment.
 */
public class VideoActivity extends FragmentActivity {
    private static final String FEED_STYLE = "feed_style";
    private BaseVideoFragment mFragment;

    public static void start(Context context, MediaInfo info, boolean feedStyle) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", info);
        intent.putExtra(FEED_STYLE, feedStyle);
        // Starting an Activity from a non-Activity context requires a new task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is read only here; a later start keeps the fragment chosen at creation.
        mFragment = getIntent().getBooleanExtra(FEED_STYLE, false) ? VideoFeedFragment.newInstance() : new VideoFragment();
        Bundle args = new Bundle();
        // The video is handed on as the "data" argument the fragments read.
        args.putSerializable("data", getIntent().getSerializableExtra("data"));
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another video goes to the existing fragment instead of a new page.
        mFragment.onNewIntent((MediaInfo) intent.getSerializableExtra("data"));
    }

    @Override
    public void onBackPressed() {
        // While the fragment refuses, the press is consumed and the page stays.
        if (mFragment.canBack()) super.onBackPressed();
    }
}
