/*
 * Holds typed references to the main screen's toolbar, divider, content frame and bottom
 * navigation views, collected once when the binding is built over an inflated layout root. The
 * static id table tells the data-binding base class which view ids to collect and at which array
 * slot, and the constructor casts each slot to its field. No variables are bound here, so the
 * dirty flag only records that a first pass is pending, and executeBindings clears it without
 * touching any view.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quataro.jgb.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the casts in the constructor; slot 0 is taken by the root, so
        // ids start at 1 and mapBindings is asked for 6 slots in total.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tool_bar_div, 2);
        sViewsWithIds.put(R.id.fragment, 3);
        sViewsWithIds.put(R.id.bottomBar_layout, 4);
        sViewsWithIds.put(R.id.bottomBar, 5);
    }

    @NonNull
    public final BottomNavigationView bottomBar;
    @NonNull
    public final LinearLayout bottomBarLayout;
    @NonNull
    public final FrameLayout fragment;

    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports work even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final LinearLayout toolBarDiv;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding observes no local objects, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.bottomBar = (BottomNavigationView) bindings[5];
        this.bottomBarLayout = (LinearLayout) bindings[4];
        this.fragment = (FrameLayout) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout marker string that bind() checks on this same root view, so calling
        // bind() on it again after construction would throw.
        this.root.setTag(null);
        this.toolBar = (Toolbar) bindings[1];
        this.toolBarDiv = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only bit this binding uses; requestRebind
            // then schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left, so a null tag compares unequal and throws here instead of
        // failing with a null dereference.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
