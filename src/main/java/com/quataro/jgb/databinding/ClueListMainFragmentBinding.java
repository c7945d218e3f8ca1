/*
 * Holds the views of a tabbed clue-list screen: the tab layout, the view pager, an empty-state
 * view and their root container. There are no bound variables, so setVariable and onFieldChange
 * always return false, and executeBindings only clears dirtyFlags. Callers use the public views
 * directly, for example to wire tabs to the pager. invalidateAll and the constructor leave a
 * pending flag that lasts only until the next binding pass.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quataro.jgb.R;

public class ClueListMainFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final FrameLayout container;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    private long dirtyFlags = -1L;

    static {
        // The tabs, pager and empty view are found by layout id in slots 1 to 3; the root
        // container is slot 0.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    public ClueListMainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[3];
        this.container = (FrameLayout) bindings[0];
        // Only the root container has its tag cleared; the id-mapped views keep theirs.
        this.container.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // No views depend on data, so this bit only makes hasPendingBindings report true until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock; there is nothing to write, so a pass just
        // leaves no work pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ClueListMainFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root's tag does not match this layout, which catches a view inflated
        // from the wrong layout.
        if (!"layout/fragment_clue_list_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClueListMainFragmentBinding(bindingComponent, view);
    }
}
