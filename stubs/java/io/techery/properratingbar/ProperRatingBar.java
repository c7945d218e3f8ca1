/*
 * Replacement of io.techery's ProperRatingBar, which no registry serves: a row of stars showing
 * a whole-number rating; a tap on a star picks it and tells the listener.
 */
package io.techery.properratingbar;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProperRatingBar extends AppCompatTextView {
    private static final int TOTAL_TICKS = 5;

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(TOTAL_TICKS, rating));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < TOTAL_TICKS; i++) {
            stars.append(i < this.rating ? '★' : '☆');
        }
        setText(stars);
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setRating((int) (event.getX() * TOTAL_TICKS / getWidth()) + 1);
            if (listener != null) {
                listener.onRatePicked(this);
            }
        }
        return true;
    }
}
