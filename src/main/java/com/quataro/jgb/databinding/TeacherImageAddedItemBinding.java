/*
 * Binds an image cell, a FrameLayout root with ivImage inside it, to an image URL and loads the
 * picture with ImageUtils.loadImage. setImageUrl stores the URL, sets bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings takes a snapshot of the bits, clears them,
 * and loads the current URL into ivImage when either bit is set. The URL is a plain String, so
 * nothing is registered for change callbacks and onFieldChange never reacts.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quataro.jgb.utils.ImageUtils;

public class TeacherImageAddedItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private String imageUrl;
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final FrameLayout flRoot;

    public TeacherImageAddedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, because the only variable is a String.
        super(bindingComponent, root, 0);

        // Two views: the root FrameLayout at index 0 and ivImage at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.ivImage = (ImageView) bindings[1];
        this.ivImage.setTag(null);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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

    public void setImageUrl(@Nullable String ImageUrl) {
        // No updateRegistration here, so a new URL reaches the view only through another
        // setImageUrl call.
        this.imageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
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
        // Snapshot and reset under the lock, so a URL set during this pass triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for a new URL (0x1) or a full refresh (0x2) and passes the stored value, null
            // included, straight to ImageUtils.
            ImageUtils.loadImage(this.ivImage, imageUrl);
        }
    }
    @NonNull
    public static TeacherImageAddedItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException instead of a binding.
        if (!"layout/item_teacher_image_added_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherImageAddedItemBinding(bindingComponent, view);
    }
}
