/*
 * Replacement of io.techery's ProperRatingBar, which no registry serves: a row of stars showing
 * a whole-number rating; a tap on a star picks that rating and tells the listener. The layout's
 * prb_totalTicks (stubs/res/values/properratingbar_attrs.xml) sets the number of stars, five by
 * default as in the library.
 */
package io.techery.properratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProperRatingBar extends AppCompatTextView {
    private final int totalTicks;
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProperRatingBar);
        totalTicks = a.getInt(R.styleable.ProperRatingBar_prb_totalTicks, 5);
        a.recycle();
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(totalTicks, rating));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < totalTicks; i++) {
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
            setRating((int) (event.getX() * totalTicks / getWidth()) + 1);
            if (listener != null) {
                listener.onRatePicked(this);
            }
        }
        return true;
    }
}
