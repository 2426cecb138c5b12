/*
 * Adds spacing around grid cells based on each item's column, which is its adapter position modulo
 * spanCount. includeEdge chooses whether the outer edges also get spacing.
 */
package com.dradetix.android.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;  //列数
    private int spacing;  //间隔
    private boolean includeEdge;   //是否包含边缘

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);   //获取每个item位置
        int column = position % spanCount;  //当前列

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and
            // 10/30. Every gap between neighbours and both outer edges then sum to 30. Integer
            // division rounds when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; //左边缘距离
            outRect.right = (column + 1) * spacing / spanCount;  //右边距离
            if (position < spanCount) { outRect.top = spacing; }   //边缘上界
            outRect.bottom = spacing;   //下界
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, so inner gaps are
            // 20+10=30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;        //左边距离
            outRect.right = spacing - (column + 1) * spacing / spanCount; //右边距离
            if (position >= spanCount) { outRect.top = spacing;  }  //第一行不写 top
        }
    }
}
