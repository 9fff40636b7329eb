package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the SmileRating view (not served by any registry): five faces side by side, from
 * red (1) to green (5); a tap picks the rating under it and reports it to the listener.
 */
public class SmileRating extends View {
    private static final int[] COLORS = {0xFFD32F2F, 0xFFF57C00, 0xFFFBC02D, 0xFF7CB342, 0xFF388E3C};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private e listener;
    private int rating;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingSelectedListener(e listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 5f;
        for (int i = 0; i < 5; i++) {
            paint.setColor(COLORS[i]);
            paint.setAlpha(i + 1 == rating ? 255 : 128);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, Math.min(step, getHeight()) / 2.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int picked = Math.min(5, Math.max(1, (int) (event.getX() * 5 / getWidth()) + 1));
            boolean reselected = picked == rating;
            rating = picked;
            invalidate();
            if (listener != null) {
                listener.a(picked, reselected);
            }
        }
        return true;
    }

    /** Told the rating (1 to 5) the user picked, and whether it was already picked. */
    public interface e {
        void a(int rating, boolean reselected);
    }
}
