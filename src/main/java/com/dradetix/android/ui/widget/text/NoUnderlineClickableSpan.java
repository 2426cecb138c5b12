/*
 * Clickable span drawn in the paint's link colour with no underline; subclasses still supply
 * onClick.
 */
package com.dradetix.android.ui.widget.text;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);//链接的颜色
        ds.setUnderlineText(false);//去除下划线
    }
}
