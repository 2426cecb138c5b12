package com.dradetix.android.ui.widget.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * Colours the first occurrence of colorText inside text.
     */
    public static SpannableString colorText(String text,String colorText,int color){
        return buildSpan(null,text,colorText,color,null);
    }

    public static SpannableString clickableText(String text,String markText,int color,NoUnderlineClickableSpan clickableSpan){
        return buildSpan(null,text,markText,color,clickableSpan);
    }

    /**
     * 通过文本和所需要的颜色处理文本颜色部分
     * @param text   需要处理的文本
     * @param markText  需要改变颜色的部分文本（只支持一个，多个需要循环调用）
     * @param color     需要改变的颜色
     * @return 处理好的 span
     */
    public static SpannableString buildSpan(SpannableString spannableString, String text, String markText,
                                     int color,NoUnderlineClickableSpan clickableSpan){
        // Only the first match is marked; call again with the returned span to mark more.
        int start=text.indexOf(markText);
        // When the mark is missing, the span passed in, or else the plain text, is returned unmarked.
        if(start==-1) return spannableString!=null?spannableString:new SpannableString(text);   //查找不到匹配字符串时返回
        int end=start+markText.length();
        // A span passed in is extended in place; its text is assumed to match text, or the offsets
        // will be wrong.
        if(spannableString==null) spannableString=new SpannableString(text);
        setColor(spannableString,start,end,color);
        // The colour span is applied before the click span, so updateDrawState runs after it and
        // may change the colour.
        if(clickableSpan!=null) spannableString.setSpan(clickableSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setColor(SpannableString ss,int start,int end,int color){
        ss.setSpan(new ForegroundColorSpan(color),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置span
        return ss;
    }

}
