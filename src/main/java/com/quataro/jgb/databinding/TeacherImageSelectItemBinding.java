/*
 * Binds a selectable image cell, a FrameLayout root holding ivImage and a checkbox, to an image
 * URL loaded through ImageUtils.loadImage. setImageUrl stores the URL, sets bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2, and executeBindings loads the image when either bit is set. The
 * checkbox takes part in no binding expression and is only exposed as a public field for callers
 * to use. The URL is a plain String, so no change observation is registered.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quataro.jgb.R;
import com.quataro.jgb.utils.ImageUtils;

public class TeacherImageSelectItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 2);
    }

    @Nullable
    private String imageUrl;
    private long mDirtyFlags = -1L;

    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    private final FrameLayout flRoot;
    @NonNull
    private final ImageView ivImage;

    public TeacherImageSelectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Three slots: 0 is the root, 1 is ivImage and 2 is the checkbox found by its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // The checkbox tag is not cleared, because the checkbox was found by id rather than
        // through a binding tag.
        this.checkbox = (AppCompatCheckBox) bindings[2];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.ivImage = (ImageView) bindings[1];
        this.ivImage.setTag(null);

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
        // No registration for change callbacks; updating the image means calling setImageUrl
        // again.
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
        // Snapshot and reset under the lock, so a URL set during this pass leaves a bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;

        // Loads on a new URL or a full refresh; the checkbox is never touched here.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageUtils.loadImage(this.ivImage, imageUrl);
        }
    }
    @NonNull
    public static TeacherImageSelectItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root lacks this layout's tag.
        if (!"layout/item_teacher_image_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherImageSelectItemBinding(bindingComponent, view);
    }
}
