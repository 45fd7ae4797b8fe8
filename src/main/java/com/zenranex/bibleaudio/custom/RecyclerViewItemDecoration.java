/*
 * Reads the theme's list divider once, then gives every row a gap as tall as the divider in
 * getItemOffsets and paints the divider into that gap in onDraw. Both methods use the same
 * mDivider, so its intrinsic height sets both the gap and the painted band.
 */
package com.zenranex.bibleaudio.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the rows of a vertical list.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public RecyclerViewItemDecoration(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // no divider below the last row
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The band starts below the child's bottom margin. A child ending at y=120 with a
            // bottom margin of 8 and a 2-pixel divider gets bounds 128 to 130.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets the gap too; onDraw just leaves it blank.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
