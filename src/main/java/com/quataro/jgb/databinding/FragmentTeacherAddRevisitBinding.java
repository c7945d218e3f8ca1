/*
 * Finds and exposes the views of a form layout: three TextViews, an AppCompatEditText and a
 * RecyclerView under a NestedScrollView root. No variables or values are bound. setVariable
 * rejects every id, onFieldChange ignores every change, and executeBindings only clears the dirty
 * mask. Callers use the public view fields directly after bind has checked the root tag.
 */
package com.quataro.jgb.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.R;

public class FragmentTeacherAddRevisitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final TextView afterLessonRevisit;
    @NonNull
    public final AppCompatEditText commentText;
    @NonNull
    public final TextView datedRevisit;
    @NonNull
    public final TextView lowLessonRevisit;
    @NonNull
    public final RecyclerView recyclerView;
    // values
    @NonNull
    private final NestedScrollView scrollView;
    // runtime
    private long mDirtyFlags = -1;

    static {
        // Each child view is placed by id in slots 1 through 5; the root scroll view takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.low_lesson_revisit, 1);
        sViewsWithIds.put(R.id.dated_revisit, 2);
        sViewsWithIds.put(R.id.after_lesson_revisit, 3);
        sViewsWithIds.put(R.id.comment_txt, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentTeacherAddRevisitBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // No observed objects, so no observable slots are reserved.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.afterLessonRevisit = (TextView) bindings[3];
        this.commentText = (AppCompatEditText) bindings[4];
        this.datedRevisit = (TextView) bindings[2];
        this.lowLessonRevisit = (TextView) bindings[1];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit. It just keeps hasPendingBindings true until the next
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
            // Clearing the mask is the whole pass, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTeacherAddRevisitBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag, or construction is refused with a
        // RuntimeException.
        if (!"layout/fragment_teacher_add_revisit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherAddRevisitBinding(bindingComponent, view);
    }
}
