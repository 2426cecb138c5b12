package com.draralio.sdk.ui.search.keyword;

import android.text.SpannableString;

/**
 * One keyword suggestion: the plain title used for the search and the text with the typed keyword
 * tinted.
 */
public class SearchEntity {
    private final String title;
    /**
     * Shown in the suggestion list only; the search itself uses title.
     */
    private final SpannableString spannable;

    public SearchEntity(String title, SpannableString spannable) {
        this.title = title;
        this.spannable = spannable;
    }

    public String getTitle() {
        return title;
    }

    public SpannableString getSpannable() {
        return spannable;
    }
}
