/*
 * Holds a swipe-to-refresh layout and the list inside it for a screen that binds no data. The
 * constructor finds the two views once. invalidateAll and executeBindings only set and clear bit
 * 0x1 of dirtyFlags, so the pending-binding checks settle to false after one pass.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.R;

public class FragmentOnlyRecyclerViewAndSwipeFreshBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the list is looked up by id; the refresh layout is the root and is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    private long dirtyFlags = -1;

    public FragmentOnlyRecyclerViewAndSwipeFreshBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since nothing here reacts to model changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag, and it stays set until the next executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int LOCAL_FIELD_ID, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so the pass only clears the flags.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOnlyRecyclerViewAndSwipeFreshBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/fragment_only_recycler_view_and_swipe_fresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnlyRecyclerViewAndSwipeFreshBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
}
