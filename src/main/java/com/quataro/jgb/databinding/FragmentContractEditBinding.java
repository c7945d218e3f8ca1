/*
 * Keeps six views of a contract editing form in step with an observable ContractModel, in both
 * directions. setContract and the model's property callbacks, routed through onFieldChange, set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose bits are set. Bit 0x1 means the whole model changed,
 * 0x2, 0x4 and 0x8 each mean one property changed, and 0x10 means everything, including attaching
 * the text watchers. The two inverse listeners work the other way, copying edited text from
 * payCodeEdit and priceEdit back into the current model.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ContractModel;

import moe.renbezo.baseutils.utils.StringUtils;

public class FragmentContractEditBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final EditText payCodeEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView memTitleText;
    @NonNull
    private final EditText priceEdit;
    @NonNull
    private final TextView payCodeLabel;
    @NonNull
    private final TextView payCodeNote;
    @Nullable
    private ContractModel contract;
    /**
     * Runs on each text change in payCodeEdit once executeBindings has attached the watcher; with
     * no contract set, the edited text is dropped rather than stored.
     */
    private android.databinding.InverseBindingListener payCodeListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentContractEditBinding.this.payCodeEdit);

            ContractModel contract = FragmentContractEditBinding.this.contract;
            if ((contract != null)) {
                contract.setPayCode(text);
            }
        }
    };
    /**
     * Same as payCodeListener but for priceEdit, writing the raw text string through setPrice.
     */
    private android.databinding.InverseBindingListener priceListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentContractEditBinding.this.priceEdit);

            ContractModel contract = FragmentContractEditBinding.this.contract;
            if ((contract != null)) {
                contract.setPrice(text);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x10.
     */
    private long dirtyFlags = -1;

    public FragmentContractEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot; setContract registers the model in slot 0, and
        // onFieldChange routes that slot to onChangeContract.
        super(bindingComponent, root, 1);
        // No views are mapped by id, so all six are found through their layout tags; each tag is
        // then cleared with setTag(null) below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.payCodeEdit = (EditText) bindings[4];
        this.payCodeEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memTitleText = (TextView) bindings[1];
        this.memTitleText.setTag(null);
        this.priceEdit = (EditText) bindings[2];
        this.priceEdit.setTag(null);
        this.payCodeLabel = (TextView) bindings[3];
        this.payCodeLabel.setTag(null);
        this.payCodeNote = (TextView) bindings[5];
        this.payCodeNote.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();

    }

    /**
     * Sets bit 0x10 alone, which every mask in executeBindings includes, so the next pass reloads
     * all values and reattaches both text watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, including the 0x10 left by the constructor, so this stays true until the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is registered for callbacks before it is stored, so its later property
     * notifications mark single properties dirty; bit 0x1 makes the next pass reread all three
     * properties.
     */
    public void setContract(@Nullable ContractModel Contract) {
        updateRegistration(0, Contract);
        this.contract = Contract;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public ContractModel getContract() {
        return contract;
    }

    /**
     * Returns false for every variable id, so the model can only be supplied through setContract.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Slot 0, the contract registered in setContract, is the only slot; any other slot reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int LOCAL_FIELD_ID, Object object, int fieldId) {
        switch (LOCAL_FIELD_ID) {
            case 0:
                return onChangeContract((ContractModel) object, fieldId);
        }
        return false;
    }

    // property ids of the model: 84 memTitle, 97 payCode, 105 price
    private boolean onChangeContract(ContractModel ContractId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and is applied by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contractPayCode = null;
        int payCodeVisibility = 0;
        java.lang.String contractMemTitle = null;
        ContractModel contract = this.contract;
        boolean editable = false;
        java.lang.String contractPriceJavaLangObjectNull = null;
        // 0x1f covers every input bit, so when none is set no model getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x10|0x2|0x1: memTitle is reread on invalidateAll, on a whole-model change,
            // or on a memTitle change.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (contract != null) {
                        // read contract.memTitle
                        contractMemTitle = contract.getMemTitle();
                    }
            }
            // 0x15 is 0x10|0x4|0x1. Example: a payCode callback leaves the flags at 0x4. Then 0x4
            // & 0x15 is non-zero while 0x4 & 0x13 and 0x4 & 0x19 are zero, so only the pay code
            // block and its view updates run.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (contract != null) {
                        // read contract.payCode
                        contractPayCode = contract.getPayCode();
                    }


                    // read StringUtils.isNotEmpty(contract.payCode)
                    boolean contractPayCodeNotEmpty = StringUtils.isNotEmpty(contractPayCode);

                if((dirtyFlags & 0x15L) != 0) {
                    if(contractPayCodeNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // A non-empty pay code disables both edits and shows the pay code edit, label
                    // and note. An empty one enables the edits and hides those three views with
                    // GONE, which also removes the space they take.
                    editable = !contractPayCodeNotEmpty;
                    // read StringUtils.isNotEmpty(contract.payCode) ? View.VISIBLE : View.GONE
                    payCodeVisibility = ((contractPayCodeNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x19 is 0x10|0x8|0x1, the price's share of the flags.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (contract != null) {
                        // read contract.price
                        contractPriceJavaLangObjectNull = contract.getPrice();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.payCodeEdit.setEnabled(editable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payCodeEdit, contractPayCode);
            this.payCodeEdit.setVisibility(payCodeVisibility);
            this.priceEdit.setEnabled(editable);
            this.payCodeLabel.setVisibility(payCodeVisibility);
            this.payCodeNote.setVisibility(payCodeVisibility);
        }
        // Watchers are attached only on a pass carrying 0x10, which invalidateAll sets, so
        // ordinary model changes do not reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.payCodeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, payCodeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, priceListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitleText, contractMemTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceEdit, contractPriceJavaLangObjectNull);
        }
    }

    @NonNull
    public static FragmentContractEditBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view, or one without a tag, raises
        // a RuntimeException before any binding is built.
        if (!"layout/fragment_contract_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContractEditBinding(bindingComponent, view);
    }
}
