/*
 * Binds one ContractCheckModel to three text views of a list item: a member title, a server price
 * and a system price. setContract stores the model, registers it at local slot 0 so the base class
 * forwards its property changes to onFieldChange, and sets dirty bit 0x1. onChangeContract turns
 * individual property ids into bits 0x2, 0x4 and 0x8. executeBindings swaps the flags out under
 * the lock and tests one mask per view, so a change to a single property calls only that getter
 * and rewrites only that view.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ContractCheckModel;

public class ItemItemContractCheckBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private ContractCheckModel contract;

    /**
     * Bit layout, read from the masks in executeBindings: 0x1 whole model, 0x2 member title, 0x4
     * server price, 0x8 system price, 0x10 set by invalidateAll; -1 keeps hasPendingBindings true
     * until the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView memTitle;
    @NonNull
    private final TextView serverPrice;
    @NonNull
    private final TextView sysPrice;

    public ItemItemContractCheckBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable locals, matching the single registration slot 0 that
        // setContract uses.
        super(bindingComponent, root, 1);
        // With no id table, the four views come back in layout order, with the root at slot 0 and
        // the three texts at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.memTitle = (TextView) bindings[1];
        this.memTitle.setTag(null);
        this.serverPrice = (TextView) bindings[2];
        this.serverPrice.setTag(null);
        this.sysPrice = (TextView) bindings[3];
        this.sysPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings(), so all three texts are re-read and rewritten.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setContract(@Nullable ContractCheckModel Contract) {
        // Registers the new model at slot 0 so its property notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Contract);
        this.contract = Contract;
        synchronized (this) {
            // OR-ing keeps bits from earlier changes that executeBindings has not yet consumed.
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
        switch (localFieldId) {
            case 0 :
                return onChangeContract((ContractCheckModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContract(ContractCheckModel Contract, int fieldId) {
        // fieldId 0 marks the whole model as changed
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            // Id 84 sets only bit 0x2, which appears only in the member-title mask 0x13.
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 120) {
            // Id 120 sets only bit 0x4, which appears only in the server-price mask 0x15.
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 134) {
            // Id 134 sets only bit 0x8, which appears only in the system-price mask 0x19.
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id returns false, telling the base class this binding is unaffected
        // and no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String contractServerPrice = null;
        String contractMemTitle = null;
        String contractSysPrice = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContractCheckModel Contract = this.contract;

        // Example: after id 120 the flags are 0x4; 0x4 & 0x19 and 0x4 & 0x13 are zero while 0x4 &
        // 0x15 is not, so only getServerPrice runs and only serverPrice is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {

                    // With a null model the string stays null, and that null is still passed to
                    // setText below whenever the mask matches.
                    if (Contract != null) {
                        // read Contract.sysPrice
                        contractSysPrice = Contract.getSysPrice();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (Contract != null) {
                        // read Contract.memTitle
                        contractMemTitle = Contract.getMemTitle();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (Contract != null) {
                        // read Contract.serverPrice
                        contractServerPrice = Contract.getServerPrice();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitle, contractMemTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.serverPrice, contractServerPrice);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sysPrice, contractSysPrice);
        }
    }

    @NonNull
    public static ItemItemContractCheckBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string throws instead of being cast to the
        // wrong view types.
        if (!"layout/item_item_contract_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemItemContractCheckBinding(bindingComponent, view);
    }
}
