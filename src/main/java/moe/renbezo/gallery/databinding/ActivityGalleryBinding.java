/*
 * Holds typed references to the gallery layout's views: the ViewPager and LinearLayout found by
 * id, plus the root FrameLayout. bind() accepts only a root tagged for this layout, then the
 * constructor takes the views from the array mapBindings fills, marks the binding dirty and
 * requests a rebind. With no variables, setVariable and onFieldChange return false and
 * executeBindings only clears the dirty flags.
 */
package moe.renbezo.gallery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quataro.jgb.R;

public class ActivityGalleryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These values are slots in the array mapBindings returns; slot 0 is the root, which is
        // why 3 slots are requested below.
        sViewsWithIds.put(R.id.picsViewPager, 1);
        sViewsWithIds.put(R.id.point, 2);
    }

    @NonNull
    public final ViewPager picsViewPager;
    @NonNull
    public final LinearLayout point;
    @NonNull
    private final FrameLayout container;
    /**
     * Starts at -1 so the binding reports pending work until the first executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityGalleryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.picsViewPager = (ViewPager) bindings[1];
        this.point = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the same lock that hasPendingBindings reads, so after a pass it
            // reports false until invalidateAll sets a flag again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGalleryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws here, before any view is cast.
        if (!"layout/activity_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGalleryBinding(bindingComponent, view);
    }
}
