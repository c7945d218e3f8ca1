/*
 * Binds a statistics object with today and week figures to six TextViews inside a
 * SwipeRefreshLayout: three for today and three for the week. setStatistic stores the object, sets
 * bit 1 and requests a rebind; invalidateAll sets bit 2 for a full refresh. executeBindings takes
 * a snapshot of the flags and clears them under the object's lock. It then reads the figures with
 * a null check at each level and writes all six texts whenever either bit is set. The list and the
 * course layout are exposed to callers but never written by the binding.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherMainBean;

public class TeacherMainFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the two views without binding tags are found by id, at slots 7 and 8. Slots 0 to 6 are
     * filled from tags.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout allCourseLayout;
    @NonNull
    private final TextView commentNotOtherText;
    @NonNull
    private final TextView commentNotText;
    private long mDirtyFlags;
    @Nullable
    private TeacherMainBean.TeacherMainData mStatistic;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final TextView stuLeaveOtherText;
    @NonNull
    private final TextView stuLeaveText;
    @NonNull
    private final TextView signNotOtherText;
    @NonNull
    private final TextView signNotText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_course_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public TeacherMainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so hasPendingBindings is true before invalidateAll narrows the value
        // to 2.
        mDirtyFlags = -1;
        // Nine slots: the root at 0, the six TextViews at 1 to 6, then the two id-mapped views at
        // 7 and 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.allCourseLayout = (LinearLayout) bindings[7];
        this.signNotText = (TextView) bindings[1];
        this.signNotText.setTag(null);
        this.commentNotText = (TextView) bindings[2];
        this.commentNotText.setTag(null);
        this.stuLeaveText = (TextView) bindings[3];
        this.stuLeaveText.setTag(null);
        this.signNotOtherText = (TextView) bindings[4];
        this.signNotOtherText.setTag(null);
        this.commentNotOtherText = (TextView) bindings[5];
        this.commentNotOtherText.setTag(null);
        this.stuLeaveOtherText = (TextView) bindings[6];
        this.stuLeaveOtherText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full refresh. It passes the mask 3 test in executeBindings just like
            // bit 1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setStatistic(@Nullable TeacherMainBean.TeacherMainData statistic) {
        // The field is assigned before the lock is taken; only the flag update is synchronized.
        this.mStatistic = statistic;
        synchronized (this) {
            // Bit 1 marks the statistic as changed. For example, flags 0 become 1, and 1 & 3 is
            // nonzero, so the texts are rewritten.
            mDirtyFlags |= 1;
        }
        // Tells property listeners that id 137 changed, before the rebind is scheduled.
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, so data can only arrive through a direct call to setStatistic.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released. A setStatistic call that lands during this pass sets
        // bit 1 again, which leads to another pass.
        TeacherMainBean.TeacherMainData statistic = this.mStatistic;
        String weekValueCommentNot = null;
        String weekValueStuLeave = null;
        String todayValueCommentNot = null;
        String weekValueSignNot = null;
        String todayValueStuLeave = null;
        String todayValueSignNot = null;
        // Either bit triggers the read. If the statistic is null, or its week or today part is
        // null, the matching strings stay null.
        if ((dirtyFlags & 3) != 0) {
            if (statistic != null) {
                TeacherMainBean.TeacherMainData.TeacherDayStat week = statistic.getWeek();
                TeacherMainBean.TeacherMainData.TeacherDayStat today = statistic.getToday();
                if (week != null) {
                    weekValueCommentNot = week.getCommentNot();
                    weekValueStuLeave = week.getStuLeave();
                    weekValueSignNot = week.getSignNot();
                }
                if (today != null) {
                    todayValueCommentNot = today.getCommentNot();
                    todayValueSignNot = today.getSignNot();
                    todayValueStuLeave = today.getStuLeave();
                }
            }
        }
        // The same mask guards the writes, so all six TextViews are written together even when
        // only one value changed. Null strings are passed to setText as they are.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.signNotText, todayValueSignNot);
            TextViewBindingAdapter.setText(this.commentNotText, todayValueCommentNot);
            TextViewBindingAdapter.setText(this.stuLeaveText, todayValueStuLeave);
            TextViewBindingAdapter.setText(this.signNotOtherText, weekValueSignNot);
            TextViewBindingAdapter.setText(this.commentNotOtherText, weekValueCommentNot);
            TextViewBindingAdapter.setText(this.stuLeaveOtherText, weekValueStuLeave);
        }
    }

    @NonNull
    public static TeacherMainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_teacher_main_0".equals(view.getTag())) {
            return new TeacherMainFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
