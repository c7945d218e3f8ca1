/*
 * Binds a layout made of a LinearLayout root holding four TextViews, each exposed as a public
 * field. bindingViewIds maps each TextView's resource id to one of slots 1 to 4, and mapBindings
 * returns them with the root at slot 0. No data is bound: invalidateAll sets 0x1 and schedules
 * executeBindings, which only clears the flags. bind accepts only a view still carrying this
 * layout's root tag.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;

public class ViewSignInSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = new SparseIntArray();
    @NonNull
    public final TextView arrivalView;
    @NonNull
    public final TextView lateView;
    @NonNull
    public final TextView leaveView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView notComingView;
    private long dirtyFlags = -1;

    static {
        // These slot numbers decide which array index each view is read from in the constructor.
        // Changing one here means changing the matching cast there.
        bindingViewIds.put(R.id.arrival, 1);
        bindingViewIds.put(R.id.leave, 2);
        bindingViewIds.put(R.id.late, 3);
        bindingViewIds.put(R.id.not_coming, 4);
    }

    public ViewSignInSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four mapped TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, bindingIncludes, bindingViewIds);
        this.arrivalView = (TextView) bindings[1];
        this.lateView = (TextView) bindings[3];
        this.leaveView = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the four children are located by id.
        this.rootLayout.setTag(null);
        this.notComingView = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, since no expressions are bound.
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
        // Always false, because the layout has no variables.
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
            // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewSignInSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view is not this layout's root or was already bound, since the constructor
        // nulls the tag.
        if (!"layout/view_sign_in_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSignInSelectorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
