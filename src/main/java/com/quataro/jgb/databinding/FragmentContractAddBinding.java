/*
 * Shows a ClueInfoModel's name and phone, one way, in two TextViews, and exposes the price and
 * code EditTexts and a detail layout for callers to read or wire. setClueInfo registers the model
 * as observed field 0, and onChangeClueInfo turns change ids 0, 86 and 99 into bits 0x1, 0x2 and
 * 0x4. executeBindings takes a snapshot of the bits, calls only the getters whose mask matches and
 * writes the matching views; bit 0x8 is the full pass set by invalidateAll.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;

public class FragmentContractAddBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-only views at slots 3 to 5, after the root at 0 and the two bound texts at 1 and 2,
        // so mapBindings needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.code, 4);
        sViewsWithIds.put(R.id.detail_layout, 5);
    }

    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    public final EditText priceEdit;
    /**
     * Null until setClueInfo runs; while null, both texts are set to null on each pass.
     */
    @Nullable
    private ClueInfoModel clueInfo;
    private long dirtyFlags = -1L;

    public FragmentContractAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, slot 0, used by the registration in setClueInfo.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.codeEdit = (EditText) bindings[4];
        this.detailLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root and the two bound texts have binding tags to clear; priceEdit, codeEdit
        // and detailLayout keep theirs.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.priceEdit = (EditText) bindings[3];
        setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentContractAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag isn't one we expect
        if (!"layout/fragment_contract_add_0".equals(view.getTag())) {
            // Thrown for any root whose tag is not this layout's tag string, null included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContractAddBinding(bindingComponent, view);
    }

    /**
     * 0x8 belongs to both view masks, 0xb and 0xd, so the first pass fills both name and phone.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * updateRegistration(0, ...) first moves the change listener to the new model, then the field
     * is stored and bit 0x1, contained in both masks, marks both texts dirty before the pass is
     * scheduled.
     */
    public void setClueInfo(@Nullable ClueInfoModel clueInfo) {
        this.updateRegistration(0, clueInfo);
        this.clueInfo = clueInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public ClueInfoModel getClueInfo() {
        return clueInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the model can only be set through setClueInfo.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeClueInfo((ClueInfoModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a change id to a bit and returns true; other ids return false with no effect. Example:
     * id 99 sets 0x4, which mask 0xd (0x8, 0x4, 0x1) matches and mask 0xb (0x8, 0x2, 0x1) does
     * not, so only phoneText is re-read and rewritten.
     */
    private boolean onChangeClueInfo(ClueInfoModel clueInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String clueInfoName = null;
        String clueInfoPhone = null;
        // Snapshot and clear under the lock so that a change arriving mid-pass sets fresh bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClueInfoModel clueInfo = this.clueInfo;

        // 0xf is the union of all four bits; with none set, no getter runs.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.phone
                        clueInfoPhone = clueInfo.getPhone();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                    if (clueInfo != null) {
                        // read clueInfo.name
                        clueInfoName = clueInfo.getName();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // No text watchers are attached, so these views only display the model and never write
            // back to it.
            TextViewBindingAdapter.setText(this.nameText, clueInfoName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, clueInfoPhone);
        }
    }
}
