/*
 * Holds typed references to the big-picture item layout: the ImageView found by id and the root
 * RelativeLayout. bind() checks the root's tag, and the constructor takes both views from the
 * mapBindings array and requests a rebind. With no variables, executeBindings only clears the
 * dirty flags and setVariable always returns false.
 */
package moe.renbezo.gallery.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quataro.jgb.R;

public class ItemBigPicBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the two-element array mapBindings returns below; slot 0 holds the root.
        sViewsWithIds.put(R.id.pic, 1);
    }

    @NonNull
    public final ImageView pic;
    @NonNull
    private final RelativeLayout container;
    /**
     * -1 means pending until the first executeBindings; invalidateAll sets it to 1 again.
     */
    private long mDirtyFlags = -1L;

    public ItemBigPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.pic = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings; hasPendingBindings stays true until
        // that pass runs.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBigPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; otherwise the thrown message includes the tag
        // found, null included.
        if (!"layout/item_big_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBigPicBinding(bindingComponent, view);
    }
}
