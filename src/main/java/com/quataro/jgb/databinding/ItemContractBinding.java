/*
 * Binds a contract row from one observable ContractModel: member title, price with a fixed prefix,
 * date text, and a pay view whose visibility depends on the pay code. setContractModel and the
 * property callbacks set bits in dirtyFlags: 0x1 for a new model or all properties, 0x2 addtime,
 * 0x4 memTitle, 0x8 priceWithCommas and 0x10 payCode. invalidateAll sets 0x20. executeBindings
 * drains the bits under the lock and updates only the views whose masks match.
 */
package com.quataro.jgb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ContractModel;

public class ItemContractBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;
    @android.support.annotation.Nullable
    private ContractModel contractModel;
    /**
     * All bits are set at first. The constructor's invalidateAll narrows this to 0x20, so the
     * binding already reports pending work before that call.
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    private final TextView memberView;
    @android.support.annotation.NonNull
    private final TextView payView;
    /**
     * priceView and dateView are public, while memberView and payView are private. Only the first
     * two can be reached from outside the binding.
     */
    @android.support.annotation.NonNull
    public final TextView priceView;
    @android.support.annotation.NonNull
    public final TextView dateView;

    /**
     * Slot indices do not follow field order: the root is slot 0, dateView 1, memberView 2,
     * priceView 3 and payView 4. Each lookup tag is cleared, the binding is stored on the root,
     * and invalidateAll schedules the first full pass.
     */
    public ItemContractBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberView = (TextView) bindings[2];
        this.memberView.setTag(null);
        this.payView = (TextView) bindings[4];
        this.payView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits. 0x20 alone still satisfies every view mask in executeBindings().
            dirtyFlags = 0x20L;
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
     * Registers the new model in observable slot 0 so its property callbacks reach onFieldChange.
     * It then sets 0x1, which is part of all four view masks and forces a full refresh.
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

    /**
     * Returns false for every id, so the model can only be set through setContractModel.
     */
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
        // Ids not handled here return false, so those properties never redraw the row. Moving a
        // property to a new bit also means changing the matching masks in executeBindings.
        if (fieldId == 0) { // all properties
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) { // addtime
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) { // memTitle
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
        else if (fieldId == 97) { // payCode
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local copy shadows the field. The field is zeroed under the lock, and every later
        // test in this method reads the copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ContractModelAddtime = null;
        java.lang.String contractModelPriceWithCommas = null;
        int payViewVisibility = 0;
        java.lang.String contractModelMemTitle = null;
        boolean payCodeNotEmpty = false;
        com.quataro.jgb.bean.model.ContractModel contractModel = this.contractModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0 && contractModel != null) {
                // read contractModel.memTitle
                contractModelMemTitle = contractModel.getMemTitle();
            }
            if ((dirtyFlags & 0x23L) != 0 && contractModel != null) {
                // read contractModel.addtime
                ContractModelAddtime = contractModel.getAddtime();
            }
            // Mask 0x31 is 0x10 (payCode) | 0x20 | 0x1. With a null model, null is passed to
            // StringUtils.isNotEmpty, and its result decides the visibility below.
            if ((dirtyFlags & 0x31L) != 0) {
                // read StringUtils.isNotEmpty(contractModel.payCode)
                payCodeNotEmpty = moe.renbezo.baseutils.utils.StringUtils.isNotEmpty(contractModel != null ? contractModel.getPayCode() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(payCodeNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // A pay code that passes the check shows payView. Otherwise payView is GONE and
                // takes no space. payView gets only a visibility, never text.
                payViewVisibility = payCodeNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x29L) != 0 && contractModel != null) {
                // read contractModel.priceWithCommas
                contractModelPriceWithCommas = contractModel.getPriceWithCommas();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberView, contractModelMemTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.payView.setVisibility(payViewVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The prefix is always concatenated, so a null model or a null priceWithCommas shows
            // the prefix followed by null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, ("￥ ") + (contractModelPriceWithCommas));
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, ContractModelAddtime);
        }
    }
    @android.support.annotation.NonNull
    public static ItemContractBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view that was not tagged for this row layout and puts the tag it found in the
        // exception message.
        if (!"layout/item_contract_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractBinding(bindingComponent, view);
    }
}
