/*
 * Draws the date headers of the course list. Each row that starts a new date gets a 24dp gap above
 * it with the date written inside. A 30dp band pinned to the list's top shows the date of the
 * first visible row. The row headers depend on isHeaderPosition, which reads the CourseListAdapter
 * given in the constructor by position, and the pinned band reads the same adapter.
 */
package com.quataro.jgb.teacher.course_list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CourseModel;

import moe.renbezo.baseutils.utils.ScreenUtils;

/**
 * 课程列表的item decoration
 */
class DateHeaderDecoration extends RecyclerView.ItemDecoration {
    @NonNull
    private CourseListAdapter adapter;

    DateHeaderDecoration(@NonNull CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 该位置是否是某一日期的第一节课
     */
    private boolean isHeaderPosition(int pos) {
        // A negative position, such as the -1 RecyclerView gives for a view without an adapter
        // position, or an empty list yields no header.
        if (pos < 0 || adapter.getDataSize() == 0) {
            return false;
        }
        if (pos == 0) return true;
        CourseModel course = (CourseModel) adapter.getItem(pos);
        CourseModel previous = (CourseModel) adapter.getItem(pos - 1);

        // Example: rows dated A, A, B give headers at positions 0 and 2 only. A missing course on
        // either side counts as no header.
        return !(course == null || previous == null) && !course.getDated().equals(previous.getDated());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (isHeaderPosition(parent.getChildAdapterPosition(view))) {
            // This gap is where onDraw writes the date text, 6dp above the row's top edge.
            outRect.set(0, ScreenUtils.dpToPx(24), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes a LinearLayoutManager, and the position is -1 when no row is visible. A
        // position the adapter can't serve, caught below as IndexOutOfBoundsException, or a null
        // course stops drawing after the band has been painted.
        int firstPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        Paint paint = new Paint();
        View firstItem = parent.getLayoutManager().findViewByPosition(firstPos);
        if (firstItem == null) {
            try {
                firstItem = parent.findViewHolderForLayoutPosition(firstPos).itemView;
            } catch (NullPointerException ignore) {

            }
        }

        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.paleGrey));
        c.drawRect(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + ScreenUtils.dpToPx(30),
                paint
        );
        paint.setTextSize(ScreenUtils.dpToPx(14));
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.cloudyBlue));
        CourseModel course;
        try {
            course = (CourseModel) adapter.getItem(firstPos);
            if (course == null) return;
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        String title = course.getDated();
        Rect bounds = new Rect();
        // The measured text height centres the baseline: it sits 22dp below the top padding,
        // raised by half of 12dp minus half the text height. For example, if 12dp is 36px and the
        // text is 30px tall, it rises by 18 - 15 = 3px.
        paint.getTextBounds(title, 0, title.length(), bounds);
        // draw header text
        c.drawText(title,
                firstItem == null ? 0 : firstItem.getPaddingLeft() + ScreenUtils.dpToPx(12),
                parent.getPaddingTop() + ScreenUtils.dpToPx(22) - (ScreenUtils.dpToPx(12) / 2 - bounds.height() / 2),
                paint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils.dpToPx(14));
        paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.text_light_color));

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childAdapterPosition = params.getViewLayoutPosition();
            // Subtracting the top margin and 6dp puts the text baseline inside the 24dp gap that
            // getItemOffsets reserves for header rows.
            int top = child.getTop() - params.topMargin - ScreenUtils.dpToPx(6);
            if (isHeaderPosition(childAdapterPosition)) {
                CourseModel course = (CourseModel) adapter.getItem(childAdapterPosition);
                if (course == null) continue;
                c.drawText(course.getDated(), ScreenUtils.dpToPx(12), top, paint);
            }
        }

    }

}
