package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * The root itself is the RecyclerView, stored at slot 0. No data is bound.
 */
public class FragmentOnlyRecyclerViewBinding extends android.databinding.n {
    private static final android.databinding.n.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    public FragmentOnlyRecyclerViewBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds only the root, since sViewsWithIds is null.
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        b(root);
        // rebind dirty flags
        refreshAll();
    }

    public void refreshAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        Y();
    }

    @Override
    public boolean W() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean a(int LOCAL_FIELD_ID, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void V() {
        // There is nothing to apply. Flags are only cleared, so W reports false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOnlyRecyclerViewBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
        if (!"layout/fragment_only_recycler_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnlyRecyclerViewBinding(bindingComponent, view);
    }
}
