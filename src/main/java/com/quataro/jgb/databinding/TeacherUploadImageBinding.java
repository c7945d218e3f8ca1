/*
 * Holds direct references to the views of an image-upload fragment layout: an add button, a size
 * text and a recycler view, with no bound variables or observed models. The constructor maps the
 * four views, and a binding pass only clears the dirty mask. All content in these views is set by
 * whatever code holds the binding.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class TeacherUploadImageBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quataro.jgb.R.id.add_image, 1);
        sViewsWithIds.put(com.quataro.jgb.R.id.image_size_txt, 2);
        sViewsWithIds.put(com.quataro.jgb.R.id.recycler_view, 3);
    }

    @NonNull
    public final android.widget.ImageButton addImage;
    @NonNull
    public final android.widget.TextView imageSizeText;
    /**
     * The only bit is 0x1, set by invalidateAll. Its only effect is that hasPendingBindings
     * returns true until the next pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    public TeacherUploadImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No local observable slots, since nothing is observed.
        super(bindingComponent, root, 0);
        // Slot 0 is the tagged root scroll view; slots 1 to 3 are the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.addImage = (android.widget.ImageButton) bindings[1];
        this.imageSizeText = (android.widget.TextView) bindings[2];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static TeacherUploadImageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view lacks this layout's tag.
        if (!"layout/fragment_teacher_upload_image_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TeacherUploadImageBinding(bindingComponent, view);
    }
}
