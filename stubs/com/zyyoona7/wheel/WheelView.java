/*
 * Stand-in for WheelView (com.zyyoona7.wheel, not served): a wheel picker over a data list, built
 * on the platform NumberPicker.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();
    private boolean integerNeedFormat;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<T> data) {
        this.data = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = data.get(i);
            labels[i] = integerNeedFormat && item instanceof Integer
                    ? String.format(Locale.getDefault(), "%02d", item) : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length == 0 ? null : labels);
    }

    /**
     * Shows integers with two digits (7 as "07").
     */
    public void setIntegerNeedFormat(boolean integerNeedFormat) {
        this.integerNeedFormat = integerNeedFormat;
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public T getSelectedItemData() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        // Below API 29 this does nothing, and from 29 it colours every item; the library colours
        // only the selected one.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * The platform picker draws all items in one colour, so the normal colour is not kept apart.
     */
    public void setNormalItemTextColorRes(int colorRes) {
    }

    public void setShowDivider(boolean showDivider) {
        if (Build.VERSION.SDK_INT >= 29 && !showDivider) {
            setSelectionDividerHeight(0);
        }
    }

    /**
     * The platform picker's divider keeps its theme colour.
     */
    public void setDividerColorRes(int colorRes) {
    }
}
