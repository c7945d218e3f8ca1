/*
 * Binds one ClueInfoModel to the name and phone text views of a list row. setClue registers the
 * model at local slot 0 and sets bit 0x1, and onChangeClue turns two property ids into bit 0x2
 * (name) and bit 0x4 (phone); 0x8 is the full-refresh bit set by invalidateAll. executeBindings
 * takes and clears the flags under the lock, calls only the getters whose masks match, and sets
 * only those views, so a phone change leaves the name untouched.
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

import com.quataro.jgb.bean.model.ClueInfoModel;

public class ItemSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private ClueInfoModel clue;

    /**
     * Bits: 0x1 model, 0x2 name, 0x4 phone, 0x8 full refresh; -1 keeps hasPendingBindings true
     * until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView phone;

    public ItemSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable locals, matching registration slot 0 in setClue.
        super(bindingComponent, root, 1);
        // Three slots in layout order: the root at 0, name at 1, phone at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.phone = (TextView) bindings[2];
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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

    public void setClue(@Nullable ClueInfoModel Clue) {
        // Registers the new model at slot 0 so its property notifications arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Clue);
        this.clue = Clue;
        synchronized (this) {
            // OR-ing keeps earlier property bits that have not been executed yet.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
                return onChangeClue((ClueInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClue(ClueInfoModel Clue, int fieldId) {
        // fieldId 0 marks the whole model as changed
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            // Id 86 sets bit 0x2, which only the name mask 0xb contains.
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 99) {
            // Id 99 sets bit 0x4, which only the phone mask 0xd contains.
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other ids return false, so the base class treats the change as irrelevant to this row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String clueName = null;
        String cluePhone = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClueInfoModel Clue = this.clue;

        // 0xf covers all four bits, so the getters are skipped only when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: flags 0x4 after id 99; 0x4 & 0xd is nonzero and 0x4 & 0xb is zero, so only
            // getPhone runs and only the phone view is set.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (Clue != null) {
                        // read clue.phone
                        cluePhone = Clue.getPhone();
                    }
            }
            if (((dirtyFlags & 0xbL) != 0)) {

                    // A null model leaves the string null, and that null is still handed to
                    // setText when the mask matches.
                    if (Clue != null) {
                        // read clue.name
                        clueName = Clue.getName();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.name, clueName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.phone, cluePhone);
        }
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string throws before the constructor casts
        // any view.
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBinding(bindingComponent, view);
    }
}
