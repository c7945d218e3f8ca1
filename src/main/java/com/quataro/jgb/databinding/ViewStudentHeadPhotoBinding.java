/*
 * Binds a layout with a RelativeLayout root, an ImageView and two TextViews, plus one bound value,
 * url, which is loaded into the ImageView. setUrl stores the string, sets bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 and does the same. executeBindings takes both bits, and if
 * either is set it passes the current url to ImageUtils.loadAvatar. Both setters write their bit
 * before requesting the rebind, so the scheduled pass sees it.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.utils.ImageUtils;

public class ViewStudentHeadPhotoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = new SparseIntArray();
    @NonNull
    public final TextView cameraText;
    @NonNull
    public final TextView galleryText;
    @NonNull
    public final ImageView headImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private String url;
    private long dirtyFlags = -1;

    static {
        // Only the two TextViews are found by id. headImage at slot 1 comes from its own tag,
        // which the constructor clears.
        bindingViewIds.put(R.id.from_gallery, 2);
        bindingViewIds.put(R.id.from_camera, 3);
    }

    public ViewStudentHeadPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the head image, then the two id-mapped TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, bindingIncludes, bindingViewIds);
        this.cameraText = (TextView) bindings[3];
        this.galleryText = (TextView) bindings[2];
        this.headImage = (ImageView) bindings[1];
        this.headImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces any pending 0x1, but executeBindings still loads because 0x2 lies
            // inside the 0x3 mask.
            dirtyFlags = 0x2L;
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

    /**
     * setUrl ORs in its bit, so a pending 0x2 from invalidateAll is kept.
     */
    public void setUrl(@Nullable String Url) {
        // Written before the flag, so a pass triggered by this call reads the new value.
        this.url = Url;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once into a local, so the load uses a single value for the whole pass.
        String url = this.url;

        // After setUrl the flags are 0x1, and 0x1 & 0x3 = 0x1; after invalidateAll they are 0x2,
        // and 0x2 & 0x3 = 0x2. Both cases load the image. With flags at 0 nothing loads.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageUtils.loadAvatar(this.headImage, url, 0x4);
        }
    }
    @NonNull
    public static ViewStudentHeadPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root marker, which the constructor then
        // clears.
        if (!"layout/view_student_head_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewStudentHeadPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): url
        flag 1 (0x2L): null
    flag mapping end*/
}
