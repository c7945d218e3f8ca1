/*
 * Binds a contract card from one observable ContractModel: member title, date text and an amount
 * line with a fixed prefix, plus a delete button exposed to callers. The flow matches the other
 * contract rows, but the bit layout is its own: 0x1 new model or all properties, 0x2 memTitle, 0x4
 * addtime, 0x8 priceWithCommas and 0x10 invalidate-all. Masks from ItemContractBinding cannot be
 * copied here, because addtime and memTitle swap bits.
 */
package com.quataro.jgb.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ContractModel;

public class ItemContractInStaticBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // delete_btn is found by resource id into slot 4, after the four tagged views in slots 0
        // to 3.
        viewsWithIds.put(R.id.delete_btn, 4);
    }
    @android.support.annotation.Nullable
    private ContractModel contractModel;
    private long dirtyFlags = -1L;
    /**
     * Public and never written by executeBindings. The binding only looks it up, so whatever it
     * shows or does is set from outside this class.
     */
    @android.support.annotation.NonNull
    public final Button deleteButton;
    @android.support.annotation.NonNull
    private final CardView cardView;
    @android.support.annotation.NonNull
    private final TextView memberView;
    @android.support.annotation.NonNull
    private final TextView dateView;
    @android.support.annotation.NonNull
    private final TextView priceView;

    public ItemContractInStaticBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        // No setTag(null) follows this line as it does for the other views, because this view was
        // located by id rather than by a binding tag.
        this.deleteButton = (Button) bindings[4];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.memberView = (TextView) bindings[1];
        this.memberView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all three view masks (0x13, 0x15, 0x19), so the pass after this
            // rewrites every text view.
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
     * Registering slot 0 routes the model's property callbacks to onFieldChange. The 0x1 bit then
     * makes all three views refresh.
     */
    public void setContractModel(@android.support.annotation.Nullable ContractModel contractModel) {
        updateRegistration(0, contractModel);
        this.contractModel = contractModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeModel((ContractModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit of the property named by the generated field id.
    private boolean onChangeModel(ContractModel contractModel, int fieldId) {
        // Ids 84, 5 and 107 map to 0x2, 0x4 and 0x8 in this class. Any other id returns false and
        // causes no rebind.
        if (fieldId == 0) { // all properties
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) { // memTitle
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) { // addtime
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 107) { // priceWithCommas
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock covers only the copy and the clear. Reading the model and writing views happen
        // outside it, so callbacks can set new bits meanwhile without waiting.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ContractModelAddtime = null;
        java.lang.String contractModelMemTitle = null;
        com.quataro.jgb.bean.model.ContractModel contractModel = this.contractModel;
        java.lang.String contractModelPriceWithCommas = null;

        // 0x1f is the union of all five bits. Example: if only priceWithCommas changed, the flags
        // are 0x8. Then 0x13 & 0x8 and 0x15 & 0x8 are zero, so only the price getter runs and only
        // priceView is written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0 && contractModel != null) {
                // read contractModel.memTitle
                contractModelMemTitle = contractModel.getMemTitle();
            }
            if ((dirtyFlags & 0x15L) != 0 && contractModel != null) {
                // read contractModel.addtime
                ContractModelAddtime = contractModel.getAddtime();
            }
            if ((dirtyFlags & 0x19L) != 0 && contractModel != null) {
                // read contractModel.priceWithCommas
                contractModelPriceWithCommas = contractModel.getPriceWithCommas();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberView, contractModelMemTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, ContractModelAddtime);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The prefix is always prepended, so a null model or a null price shows the prefix
            // followed by null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, ("签单金额: ") + (contractModelPriceWithCommas));
        }
    }
    @android.support.annotation.NonNull
    public static ItemContractInStaticBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag names another layout is refused, with the found tag in the message.
        if (!"layout/item_contract_in_static_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractInStaticBinding(bindingComponent, view);
    }
}
