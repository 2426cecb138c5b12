package com.draralio.sdk.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.draralio.sdk.ui.R;

/**
 * Hosts an ad's landing page (WebAdFragment) under a title bar; back steps back in the page
 * before it closes.
 */
public class WebAdActivity extends FragmentActivity {
    private WebAdFragment mFragment;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebAdActivity.class)
                .putExtra(WebAdFragment.URL, url).putExtra(WebAdFragment.TITLE, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_web);
        final TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra(WebAdFragment.TITLE));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // The fragment gets the title as the TextView shows it, so a missing title extra arrives
        // as an empty string.
        mFragment = WebAdFragment.newInstance(getIntent().getStringExtra(WebAdFragment.URL), title.getText().toString());
        // Titles reported by the page later replace the one from the intent.
        mFragment.setOnTitleListener(title::setText);
        getSupportFragmentManager().beginTransaction().replace(R.id.web_container, mFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment steps back in its page history first; the activity closes only when the
        // page has nothing to go back to.
        if (!mFragment.onBackPress()) super.onBackPressed();
    }
}
