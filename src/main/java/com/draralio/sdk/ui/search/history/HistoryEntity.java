package com.draralio.sdk.ui.search.history;

/**
 * One saved search; the list is stored as JSON under Item.PREF_HISTORY_JSON.
 */
public class HistoryEntity {
    /**
     * The searched text, shown as it is in the history list.
     */
    private String history;

    public HistoryEntity(String history) {
        this.history = history;
    }

    public String getHistory() {
        return history;
    }
}
