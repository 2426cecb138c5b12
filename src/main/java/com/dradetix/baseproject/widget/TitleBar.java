package com.dradetix.baseproject.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.collecting.audiohelper.R;

/**
 * The title bar of the base screens: a left slot (icon and text), the title and a right text.
 */
public class TitleBar extends LinearLayout {
    private final View leftView;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView titleText;
    private final TextView rightText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.colorPrimary);
        // Inflates into this bar itself, so the base_* views become its children. The layout has
        // to contain all five ids for the lookups below to find them.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this);
        leftView = findViewById(R.id.base_ll_left);
        leftIcon = findViewById(R.id.base_iv_left);
        leftText = findViewById(R.id.base_tv_left);
        titleText = findViewById(R.id.base_tv_title);
        rightText = findViewById(R.id.base_tv_right);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextSize(int sp) {
        // The size is in scaled pixels, so it follows the user's font scale.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setLeftVisible(boolean visible) {
        // INVISIBLE keeps the space of the left slot in the layout while it is hidden.
        leftView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Shows the icon, or hides it when iconRes is 0.
     */
    public void setLeftIcon(int iconRes) {
        if (iconRes == 0) {
            hideLeftIcon();
        } else {
            leftIcon.setImageResource(iconRes);
            leftIcon.setVisibility(VISIBLE);
        }
    }

    public void hideLeftIcon() {
        // GONE drops the icon's space as well, unlike setLeftVisible.
        leftIcon.setVisibility(GONE);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * Shows the right text, or hides the right slot when the text is empty.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        // A null or empty text hides the view and frees its space.
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Lays the bar out again after its texts or sizes changed.
     */
    public void refresh() {
        // requestLayout measures again after a size change. invalidate redraws when the bounds
        // stay the same.
        requestLayout();
        invalidate();
    }
}
