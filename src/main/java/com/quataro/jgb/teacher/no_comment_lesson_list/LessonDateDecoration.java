/*
 * Draws date headers for the uncommented lesson list. Each item whose date differs from the item
 * above gets 24dp of top space with its date drawn in that space. A 30dp band pinned at the top
 * shows the date of the first visible item. Items and the data size are read from the
 * NoCommentLessonListAdapter given at construction, using the RecyclerView's positions.
 */
package com.quataro.jgb.teacher.no_comment_lesson_list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.LessonModel;

import moe.renbezo.baseutils.utils.ScreenUtils;

class LessonDateDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private NoCommentLessonListAdapter adapter;

    LessonDateDecoration(@NonNull NoCommentLessonListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view being removed yields NO_POSITION (-1), and hasDateHeader answers false for it, so
        // it gets no offset.
        int itemPosition = parent.getChildAdapterPosition(view);

        // Example: dates A, A, B give top offsets of 24dp, 0 and 24dp for positions 0, 1 and 2.
        if (hasDateHeader(itemPosition)) {
            outRect.set(0, ScreenUtils.dpToPx(24), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Draws the date of the first visible item as a header pinned to the top.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Assumes a LinearLayoutManager; any other layout manager would throw ClassCastException
        // here.
        int firstPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        Paint paint = new Paint();
        // The holder can be null, for example when nothing is laid out; the band is still drawn,
        // but the text is skipped below.
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(firstPos);
        View child = viewHolder == null ? null : viewHolder.itemView;

        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.paleGrey));
        // The band is drawn on every frame, even with no items, and covers the top 30dp inside the
        // padding.
        c.drawRect(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + ScreenUtils.dpToPx(30),
                paint
        );

        paint.setTextSize(ScreenUtils.dpToPx(14));
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.text_light_color));
        LessonModel lesson;
        // getItem may throw for a position outside the data, such as -1 from an empty list; in
        // that case only the band is drawn.
        try {
            lesson = adapter.getItem(firstPos);
            if (lesson == null || child == null) {
                return;
            }
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        String strDate = lesson.getCalDated();
        Rect textRect = new Rect();
        paint.getTextBounds(strDate, 0, strDate.length(), textRect);
        // The x position is 12dp right of the child's left padding. The baseline is 22dp below the
        // top padding, moved up by half of 12dp minus half the text height. At density 1 with text
        // 10px tall: 22 - (6 - 5) = 21px.
        c.drawText(strDate,
                child.getPaddingLeft() + ScreenUtils.dpToPx(12),
                parent.getPaddingTop() + ScreenUtils.dpToPx(22)
                        - (ScreenUtils.dpToPx(12) / 2 - textRect.height() / 2),
                paint);
    }


    /**
     * Draws each group's date in the 24dp gap that getItemOffsets reserves, with the baseline 6dp
     * above the item's top margin edge; onDraw paints beneath the rows.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils.dpToPx(14));
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.text_light_color));

        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Uses the layout position here, while getItemOffsets uses the adapter position; the
            // two differ only while adapter changes are pending.
            int pos = params.getViewLayoutPosition();
            int top = view.getTop() - params.topMargin - ScreenUtils.dpToPx(6);

            if (hasDateHeader(pos)) {
                LessonModel lesson = adapter.getItem(pos);
                if (lesson != null) {
                    // x is a fixed 12dp, unlike the pinned header, which adds the child's left
                    // padding.
                    c.drawText(lesson.getCalDated(), ScreenUtils.dpToPx(12), top, paint);
                }
            }
        }
    }

    /**
     * Whether the item at this position starts a new date group.
     */
    private boolean hasDateHeader(int index) {
        // Negative indexes such as NO_POSITION, and an empty list, get no header.
        if (index < 0 || adapter.getDataSize() == 0) {
            return false;
        }

        if (index == 0) {
            return true;
        }

        LessonModel current = adapter.getItem(index);
        LessonModel last = adapter.getItem(index - 1);

        if (current == null || last == null) {
            return false;
        }

        // Dates are compared as exact strings, so only identical text continues a group.
        return !current.getCalDated().equals(last.getCalDated());
    }
}
