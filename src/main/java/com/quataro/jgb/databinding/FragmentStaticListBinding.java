/*
 * Binds a layout with a swipe-refresh root, a content layout, a list and an included date
 * selector. Its only data flow passes a StaticBaseBean on to that selector. setStaticBase records
 * the bean, sets dirty bit 0x2 and requests a rebind. executeBindings hands the bean to the
 * selector when bit 0x2 or the full-refresh bit 0x4 is set, then always runs the selector's
 * pending bindings. The RecyclerView is only exposed as a field; nothing here fills it.
 */
package com.quataro.jgb.databinding;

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

public class FragmentStaticListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // variables
    @Nullable
    private StaticBaseBean staticBase;
    // values
    @NonNull
    private final LinearLayout contentLayout;
    // runtime
    private long mDirtyFlags = -1;

    static {
        // Four slots: the root is 0, the content layout 1, the included selector 2 and the list 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"view_date_select"}, new int[]{2}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no bound values, so it is placed by id at slot 3.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // All variable ids are rejected; the bean is set only through setStaticBase.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeDateSelect((ViewDateSelectBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDateSelect(ViewDateSelectBinding dateSelect, int fieldId) {
        // Bit 0x1 alone does not pass the 0x6 test in executeBindings; the selector's own changes
        // are applied when executeBindingsOn runs it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public FragmentStaticListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.dateSelect = (ViewDateSelectBinding) bindings[2];
        setContainedBinding(this.dateSelect);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with only the full-refresh bit and passes the refresh on to the
            // selector.
            mDirtyFlags = 0x4L;
        }
        dateSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dateSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setStaticBase(@Nullable StaticBaseBean staticBase) {
        // ORing 0x2 keeps any bits already pending; the rebind is only requested here and runs
        // later.
        this.staticBase = staticBase;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaticBaseBean staticBase = this.staticBase;
        // When a refresh is pending but no bean was ever set, the selector receives null.
        if ((dirtyFlags & 0x6L) != 0) {
            //handle date selector
            dateSelect.setStaticBean(staticBase);
        }
        executeBindingsOn(dateSelect);
    }

    @NonNull
    public static FragmentStaticListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_static_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStaticListBinding(bindingComponent, view);
    }
}
