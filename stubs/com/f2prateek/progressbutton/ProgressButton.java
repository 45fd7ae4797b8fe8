/*
 * Stand-in for the ProgressButton widget (its library is not served here): a circle whose filled
 * part shows the progress (0 to 100), drawn in its own colour when pinned. The progress is kept by
 * the ProgressBar it extends, and pinned is its activated state.
 */
package com.f2prateek.progressbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressButton extends ProgressBar {

    private static final int UNPINNED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);
    private static final int PINNED_COLOR = Color.rgb(0x43, 0xA0, 0x47);
    private static final int PROGRESS_COLOR = Color.rgb(0x15, 0x65, 0xC0);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /**
     * Pinned is kept as the activated state here, whereas the library's ProgressButton is a
     * CompoundButton and keeps pinned as its checked state.
     */
    public void setPinned(boolean pinned) {
        setActivated(pinned);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        paint.setColor(isActivated() ? PINNED_COLOR : UNPINNED_COLOR);
        canvas.drawOval(bounds, paint);
        bounds.inset(bounds.width() / 6, bounds.height() / 6);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawArc(bounds, -90, 360f * getProgress() / getMax(), true, paint);
    }
}
