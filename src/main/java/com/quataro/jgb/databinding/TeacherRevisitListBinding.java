/*
 * Wraps a list screen whose LinearLayout includes a view_date_select child binding, and forwards a
 * bean to that child. setBean records the bean and sets bit 2; a change reported by the child sets
 * bit 1; invalidateAll sets bit 4 and also invalidates the child. executeBindings hands the bean
 * to the child only when bit 2 or 4 is set. It then always runs the child's pending bindings, so
 * the child is brought up to date on every pass. hasPendingBindings checks this binding first and
 * then the child.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.StaticBaseBean;

public class TeacherRevisitListBinding extends ViewDataBinding {

    /**
     * Four slots. The include on slot 1 places the child's root at slot 2, using the
     * view_date_select layout.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    private long mDirtyFlags;
    @Nullable
    private StaticBaseBean mBean;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    static {
        sIncludes.setIncludes(1, new String[]{"view_date_select"}, new int[]{2}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public TeacherRevisitListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field. The included child uses it as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dateSelect = (ViewDateSelectBinding) bindings[2];
        // Makes the child part of this binding, so its changes come back through onFieldChange.
        setContainedBinding(this.dateSelect);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The child is invalidated as well, so a full refresh reaches both levels.
        this.dateSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.dateSelect.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setBean(@Nullable StaticBaseBean bean) {
        this.mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Listeners see property id 127 change. The bean itself only reaches the child in
        // executeBindings.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDateSelectChange((ViewDateSelectBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onDateSelectChange(ViewDateSelectBinding ChilddateSelect, int fieldId) {
        // Only field id 0 from the child sets bit 1. Any other id is ignored and reported as
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaticBaseBean bean = this.mBean;
        // Mask 6 covers bits 2 and 4. A pass triggered by bit 1 alone does not call setStaticBean
        // again.
        if ((dirtyFlags & 6) != 0) {
            this.dateSelect.setStaticBean(bean);
        }
        // Runs whatever the flags are, so the child's own pending changes are applied here as
        // well.
        executeBindingsOn(this.dateSelect);
    }

    @NonNull
    public static TeacherRevisitListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_teacher_revisit_list_0".equals(view.getTag())) {
            return new TeacherRevisitListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
