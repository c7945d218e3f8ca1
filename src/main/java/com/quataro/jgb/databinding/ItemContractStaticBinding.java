/*
 * Binds a contract card with a teacher title, a total and a price total, each read as a string
 * from one observable ContractStaticModel. Setting the model or a property change sets bits: 0x1
 * for a new model or all properties, 0x2 teacherTitle, 0x4 total and 0x8 priceTotal. invalidateAll
 * sets 0x10, and executeBindings copies and clears the bits under the lock before updating the
 * matching views. No text is prefixed or assembled, so each view shows its getter's value as is.
 */
package com.quataro.jgb.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ContractStaticModel;

public class ItemContractStaticBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;
    @android.support.annotation.Nullable
    private ContractStaticModel staticModel;
    /**
     * Begins with every bit set, and the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final CardView cardView;
    @android.support.annotation.NonNull
    private final TextView teacherView;
    @android.support.annotation.NonNull
    private final TextView totalView;
    @android.support.annotation.NonNull
    private final TextView priceView;

    /**
     * Slot 0 is the card root and slots 1 to 3 are the teacher, total and price views. Tags are
     * cleared after lookup, and invalidateAll schedules the first full write.
     */
    public ItemContractStaticBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.teacherView = (TextView) bindings[1];
        this.teacherView.setTag(null);
        this.totalView = (TextView) bindings[2];
        this.totalView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Registers the model in slot 0, sets 0x1 so all three views refresh, and requests a rebind. A
     * null model is accepted, and every view then receives null.
     */
    public void setContractStaticModel(@android.support.annotation.Nullable ContractStaticModel staticModel) {
        updateRegistration(0, staticModel);
        this.staticModel = staticModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Every id is refused, so the model must be set through setContractStaticModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so callbacks for any other slot are ignored.
        switch(localFieldId) {
            case 0 :
                return onChangeModel((ContractStaticModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit of the property named by the generated field id.
    private boolean onChangeModel(ContractStaticModel staticModel, int fieldId) {
        // A property id outside the four handled here returns false, so its change does not redraw
        // the card.
        if (fieldId == 0) { // all properties
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 139) { // teacherTitle
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 157) { // total
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 106) { // priceTotal
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String StaticModelPriceTotal = null;
        java.lang.String StaticModelTotal = null;
        java.lang.String StaticModelTeacherTitle = null;
        com.quataro.jgb.bean.model.ContractStaticModel staticModel = this.staticModel;

        // Each read is guarded by its own mask and a null check. Example: after invalidateAll the
        // flags are 0x10, and 0x19, 0x15 and 0x13 all contain 0x10. So every getter runs if a
        // model is set, and with no model every view receives null.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0 && staticModel != null) {
                // read staticModel.priceTotal
                StaticModelPriceTotal = staticModel.getPriceTotal();
            }
            if ((dirtyFlags & 0x15L) != 0 && staticModel != null) {
                // read staticModel.total
                StaticModelTotal = staticModel.getTotal();
            }
            if ((dirtyFlags & 0x13L) != 0 && staticModel != null) {
                // read staticModel.teacherTitle
                StaticModelTeacherTitle = staticModel.getTeacherTitle();
            }
        }
        // Writes follow the masks of the reads. A null local is written only when its mask
        // matched, which empties that view rather than skipping it.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherView, StaticModelTeacherTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, StaticModelTotal);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // priceTotal is written with no prefix, unlike the price views of the contract rows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, StaticModelPriceTotal);
        }
    }
    @android.support.annotation.NonNull
    public static ItemContractStaticBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with the wrong tag throws here, before any slot lookup.
        if (!"layout/item_contract_static_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractStaticBinding(bindingComponent, view);
    }
}
