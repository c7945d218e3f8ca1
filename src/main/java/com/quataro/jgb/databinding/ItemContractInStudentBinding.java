/*
 * Binds a contract row from one observable ContractModel: date text, a pay title wrapped in
 * parentheses, and a price with a fixed prefix. The setter and property callbacks set 0x1 for a
 * new model or all properties, 0x2 addtime, 0x4 payTitle and 0x8 priceWithCommas, and
 * invalidateAll sets 0x10. executeBindings clears the bits under the lock and recomputes only what
 * they select.
 */
package com.quataro.jgb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ContractModel;

public class ItemContractInStudentBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;
    @android.support.annotation.Nullable
    private ContractModel contractModel;
    /**
     * All bits are set until the constructor calls invalidateAll, which leaves only 0x10.
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final TextView dateView;
    @android.support.annotation.NonNull
    private final TextView payTitleView;
    @android.support.annotation.NonNull
    private final TextView priceView;

    /**
     * Slots 0 to 3 are, in order, the root layout, dateView, payTitleView and priceView. Their
     * lookup tags are cleared and the first full pass is scheduled.
     */
    public ItemContractInStudentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        this.payTitleView = (TextView) bindings[2];
        this.payTitleView.setTag(null);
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
     * Re-registers slot 0 on the new model, so callbacks from a previously set model no longer
     * reach this binding. It then forces all three views through 0x1.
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
     * No variable id is accepted, so the model must be set through setContractModel.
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
        // Only the four handled ids return true, and the caller rebinds only on true.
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
        else if (fieldId == 98) { // payTitle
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ContractModelAddtime = null;
        java.lang.String stringInputStringValue = null;
        java.lang.String contractModelPriceWithCommas = null;
        java.lang.String payTitleOpen = null;
        com.quataro.jgb.bean.model.ContractModel contractModel = this.contractModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x15 is 0x4 | 0x10 | 0x1. The text is built in two steps: opening parenthesis
            // plus payTitle, then the closing parenthesis. For payTitle X the result is (X), and
            // with a null model or title it is (null).
            if ((dirtyFlags & 0x15L) != 0) {
                // read "(" + contractModel.payTitle
                payTitleOpen = ("(") + (contractModel != null ? contractModel.getPayTitle() : null);
                // read "(" + contractModel.payTitle + ")"
                stringInputStringValue = (payTitleOpen) + (")");
            }
            // The date and price reads are skipped when the model is null, which leaves their
            // locals null. The pay title text above is still built.
            if ((dirtyFlags & 0x13L) != 0 && contractModel != null) {
                // read contractModel.addtime
                ContractModelAddtime = contractModel.getAddtime();
            }
            if ((dirtyFlags & 0x19L) != 0 && contractModel != null) {
                // read contractModel.priceWithCommas
                contractModelPriceWithCommas = contractModel.getPriceWithCommas();
            }
        }
        // Each write uses the same mask as its read, so a view whose bit is clear keeps its
        // previous text.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, ContractModelAddtime);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payTitleView, stringInputStringValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The fixed prefix is prepended even when the price is null, which gives the prefix
            // followed by null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, ("￥ ") + (contractModelPriceWithCommas));
        }
    }
    @android.support.annotation.NonNull
    public static ItemContractInStudentBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag does not name this layout.
        if (!"layout/item_contract_in_student_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractInStudentBinding(bindingComponent, view);
    }
}
