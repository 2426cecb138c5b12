/*
 * Produces keyword suggestions from a fixed local list rather than a request. searchByKeyword
 * builds five strings, and a background task pairs each with a highlighted copy. The list is then
 * posted to the presenter on the main thread. The entities and count fields persist across calls.
 */
package com.draralio.sdk.ui.search.keyword;

import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.executor.handler.YLCoroutineScopeNew;
import com.draralio.sdk.common.ui.mvp.YLModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordModel extends YLModel<KeywordPresenter> {
    String[] mock = {"是的", "爱活动", "闪电发货iOS", "筛选好好", "先看看书回电话", "是好习惯"};
    /**
     * Never reset. Each call adds five and indexes modulo mock.length - 1 = 5, so every call
     * restarts at index 0.
     */
    int count = 0;
    List<SearchEntity> entities;
    private List<String> generateMockData(String keyword) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            stringList.add(keyword + mock[count % (mock.length - 1)]);
            count++;
        }
        return stringList;
    }

    private void generateMockWrapper(String keyword, List<String> mockDatas) {
        // The inner main-thread task reads the entities field when it runs, so it delivers the
        // list that the latest IO task stored.
        YLCoroutineScopeNew.instance.execute(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                entities = new ArrayList<>();
                for (String data : mockDatas) {
                    entities.add(new SearchEntity(data, findSearch(Color.parseColor("#2791E8"), data, keyword)));
                }
                YLCoroutineScope.instance.execute(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        presenter.onSearchResultAvailable(entities);
                    }
                });
            }
        });
    }

    /**
     * Colours each non-overlapping literal match; keyword "ab" in "abxab" gets spans 0–2 and 3–5.
     */
    public SpannableString findSearch(int color, String current, String keyword) {
        SpannableString spannableString = new SpannableString(current);
        // the keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void searchByKeyword(String keyword) {
        generateMockWrapper(keyword, generateMockData(keyword));
    }
}
