/*
 * Shows a TeacherModel's title in a list row that has one text view. setModel observes the model
 * in slot 0 and sets bit 0x1. A change event for the whole object, or for property 148, comes back
 * through onFieldChange and onChangeModel. executeBindings then calls getTitle and writes
 * titleText.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherModel;

/**
 * Binds item_teacher_list to a TeacherModel's title. Bits: 0x1 is the whole model, 0x2 the
 * property with id 148, and 0x4 a full refresh from invalidateAll. 0x7 covers all three, so any
 * pending change rewrites titleText.
 */
public class TeacherListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleText;
    /**
     * -1 sets every bit, so the binding is pending until the constructor's invalidateAll narrows
     * the flags to 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TeacherModel model;

    public TeacherListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Captures two views: the root at index 0 and titleText at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x4 discards any other pending bits, and nothing is lost because titleText is the
     * only view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    /**
     * Moves the observer to the new model, stores it, sets 0x1, reports variable id 137 as changed
     * and schedules a rebind. With a null model the next pass passes null to setText.
     */
    public void setModel(@Nullable TeacherModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TeacherModel) object, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed model property as dirty.
    private boolean onChangeModel(TeacherModel Model, int fieldId) {
        // Only fieldId 0 and 148 count as changes; any other id returns false, so the binding asks
        // for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 148) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String modelTitle = null;

        // The flags are taken and cleared under the lock, so a change that arrives during the pass
        // triggers a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherModel model = this.model;
        if ((dirtyFlags & 0x7L) != 0) {


            if (((dirtyFlags & 0x7L) != 0)) {
                if (model != null) {
                    modelTitle = model.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    @NonNull
    public static TeacherListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view was not inflated from item_teacher_list, and the message reports the
        // tag found.
        if (!"layout/item_teacher_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherListItemBinding(bindingComponent, view);
    }
}
