/*
 * Binds the student-leave layout: a swipe-refresh root, a header with an included date selector
 * and a count text, and a list below. Setters store a value, set its dirty bit and request a
 * rebind. executeBindings later takes and clears the bits, then writes only the views whose bits
 * are set. The dateRange include is invalidated, checked for pending work and executed together
 * with this binding.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.CourseListBean;

/**
 * Binds fragment_teacher_student_leave. dataEntity is passed to the included date selector, and
 * total is the text of the count beside the change-record row.
 */
public class FragmentTeacherStudentLeaveBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions: change_record goes to index 5 and
     * recycler_view to index 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the header) holds a view_date_select include, whose binding lands at index 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"view_date_select"}, new int[]{4}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_record, 5);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView totalText;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final ViewDateSelectBinding dateRange;
    @NonNull
    public final View changeRecord;
    // variables
    @Nullable
    private CourseListBean.DataEntity dataEntity;
    @Nullable
    private String total;

    // 0x1 dateRange, 0x2 dataEntity, 0x4 total, 0x8 all
    private long dirtyFlags = -1L;

    public FragmentTeacherStudentLeaveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; local field 0 is the dateRange include,
        // which onFieldChange checks for.
        super(bindingComponent, root, 1);
        // Array indices: 0 refreshLayout (the root), 1 headerLayout, 2 totalText, 3 recyclerView,
        // 4 dateRange, 5 changeRecord.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the layout tags that were used to locate the bound views, once those views have
        // been found.
        this.refreshLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.dateRange = (ViewDateSelectBinding) bindings[4];
        // Links the include to this binding as a child binding.
        setContainedBinding(dateRange);
        this.changeRecord = (View) bindings[5];
        setRootTag(root);

        // Starts with a full pass pending, so the first executeBindings hands the entity to the
        // date selector and sets the count text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1, which had every bit set, with only the full-invalidation
            // bit.
            dirtyFlags = 0x8L;
        }
        // Without this, a full rebind would leave the include showing stale values.
        dateRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the include still has dirty bits.
        return dateRange.hasPendingBindings();
    }

    public void setDataEntity(@Nullable CourseListBean.DataEntity dataEntity) {
        // Only the flag update is locked; the value is stored before the lock is taken.
        this.dataEntity = dataEntity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public void setTotal(@Nullable String total) {
        this.total = total;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id, so setVariable always returns false; setDataEntity and
        // setTotal are the only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the dateRange include; field id 0 from it sets bit 0x1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0xa = 0x8 | 0x2, so the selector gets the entity on a full pass or after setDataEntity.
        // A null entity is passed on as null.
        if ((dirtyFlags & 0xaL) != 0) {
            dateRange.setStaticBean(dataEntity);
        }
        // 0xc = 0x8 | 0x4. Example: after setTotal("3") the flags are 0x4, and 0x4 & 0xa is 0, so
        // the selector is left alone. 0x4 & 0xc is 0x4, so totalText shows 3.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, total);
        }
        // Runs after setStaticBean, so the include renders the new entity in the same pass.
        executeBindingsOn(dateRange);
    }

    @NonNull
    public static FragmentTeacherStudentLeaveBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view inflated from any other layout, instead of casting the wrong views.
        if (!"layout/fragment_teacher_student_leave_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherStudentLeaveBinding(bindingComponent, view);
    }
}
