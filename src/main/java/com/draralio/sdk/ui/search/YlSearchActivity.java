package com.draralio.sdk.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.search.history.SearchHistoryFragment;
import com.draralio.sdk.ui.search.keyword.KeywordFragment;
import com.draralio.sdk.ui.search.result.SearchResultFragment;

/**
 * Search page: the history while the box is empty, keyword suggestions while typing, and the
 * results once a search runs.
 */
public class YlSearchActivity extends FragmentActivity {
    private final SearchHistoryFragment mHistoryFragment = new SearchHistoryFragment();
    private final KeywordFragment mKeywordFragment = new KeywordFragment();
    private final SearchResultFragment mResultFragment = new SearchResultFragment();
    private EditText mSearchText;
    private boolean mSearching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the page adds its three anew.
        super.onCreate(null);
        setContentView(R.layout.yl_activity_search);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.search_container, mHistoryFragment)
                .add(R.id.search_container, mKeywordFragment)
                .add(R.id.search_container, mResultFragment)
                .commitNow();
        show(mHistoryFragment);
        mSearchText = findViewById(R.id.et_search);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSearching) return;
                if (TextUtils.isEmpty(s)) {
                    show(mHistoryFragment);
                } else {
                    show(mKeywordFragment);
                    mKeywordFragment.searchByKeyword(s.toString());
                }
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            String keyword = mSearchText.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) return;
            onSearch(keyword);
            recordHistory(keyword);
        });
    }

    /**
     * Shows the results for the keyword, which is also put in the search box.
     */
    public void onSearch(String keyword) {
        mSearching = true;
        mSearchText.setText(keyword);
        mSearching = false;
        show(mResultFragment);
        mResultFragment.search(keyword);
    }

    public void recordHistory(String keyword) {
        mHistoryFragment.recordHistory(keyword);
    }

    private void show(Fragment shown) {
        getSupportFragmentManager().beginTransaction()
                .hide(mHistoryFragment).hide(mKeywordFragment).hide(mResultFragment)
                .show(shown).commitNow();
    }
}
