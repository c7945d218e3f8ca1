/*
 * Gives typed access to the views of a two-section layout, where each section (in-branch and
 * other-branch) has a LinearLayout, an ImageView and a RecyclerView, and binds no data. Its
 * dirty-flag handling only records whether the first pass has run: invalidateAll sets bit 0x1 and
 * executeBindings clears it without writing any view.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quataro.jgb.R;

public class FragmentClueTransferBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // All six child views are id-only; each value is its slot after the root at slot 0, so
        // mapBindings needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_branch_layout, 1);
        sViewsWithIds.put(R.id.in_branch_show_detail, 2);
        sViewsWithIds.put(R.id.in_branch_recycler_view, 3);
        sViewsWithIds.put(R.id.other_branch_layout, 4);
        sViewsWithIds.put(R.id.other_branch_show_detail, 5);
        sViewsWithIds.put(R.id.other_branch_recycler_view, 6);
    }

    @NonNull
    public final LinearLayout inBranchLayout;
    @NonNull
    public final RecyclerView inBranchRecyclerView;
    @NonNull
    public final ImageView inBranchShowDetail;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout otherBranchLayout;
    @NonNull
    public final RecyclerView otherBranchRecyclerView;
    @NonNull
    public final ImageView otherBranchShowDetail;
    private long mDirtyFlags = -1L;

    public FragmentClueTransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, so nothing in this binding reacts to model changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inBranchLayout = (LinearLayout) bindings[1];
        this.inBranchRecyclerView = (RecyclerView) bindings[3];
        this.inBranchShowDetail = (ImageView) bindings[2];
        this.scrollView = (NestedScrollView) bindings[0];
        // Only the root had a binding tag to clear; the id-only views keep their tags.
        this.scrollView.setTag(null);
        this.otherBranchLayout = (LinearLayout) bindings[4];
        this.otherBranchRecyclerView = (RecyclerView) bindings[6];
        this.otherBranchShowDetail = (ImageView) bindings[5];
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Accepts only a root tagged with this layout's tag string; any other tag, null included,
     * throws a RuntimeException.
     */
    @NonNull
    public static FragmentClueTransferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag isn't one we expect
        if (!"layout/fragment_clue_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClueTransferBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single full-pass bit; hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No field was registered, so the switch has no cases and every change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // batch finished
    }
}
