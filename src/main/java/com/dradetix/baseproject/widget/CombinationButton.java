package com.dradetix.baseproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.collecting.audiohelper.R;

/**
 * A settings row: the label given as android:text on the left, a value text on the right.
 */
public class CombinationButton extends LinearLayout {
    private final TextView rightText;

    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is read; index 0 below is its position in this array.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView leftText = new TextView(context);
        leftText.setText(array.getText(0));
        // The array is recycled as soon as the label text has been read.
        array.recycle();
        // Width 0 with weight 1: the label fills the free width and pushes the value to the right
        // edge.
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        rightText.setTextColor(getResources().getColor(R.color.tip_text_color));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
