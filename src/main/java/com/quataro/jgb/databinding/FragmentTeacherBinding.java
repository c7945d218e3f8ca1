/*
 * Finds and exposes the views of a layout: a FrameLayout root with a LinearLayout, a
 * SlidingTabLayout, a ViewPager and a RecyclerView. No data is bound. executeBindings only clears
 * the dirty mask, and onFieldChange and setVariable reject everything. Callers set up the tabs,
 * pager and list themselves through the public fields.
 */
package com.quataro.jgb.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.quataro.jgb.R;

public class FragmentTeacherBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RecyclerView searchRecycler;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    // values
    @NonNull
    private final FrameLayout rootFrame;
    // runtime
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        // The search_layout id goes to slot 4, which the constructor casts to RecyclerView, so the
        // view with that id must be a RecyclerView or construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.search_layout, 4);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentTeacherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // No observed objects, so no observable slots are reserved.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.mainLayout = (LinearLayout) bindings[1];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.searchRecycler = (RecyclerView) bindings[4];
        this.tabLayout = (SlidingTabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only marks a pass as pending; the pass has nothing to write.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is all the pass does, and hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTeacherBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; any other tag, including null, throws.
        if (!"layout/fragment_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherBinding(bindingComponent, view);
    }
}
