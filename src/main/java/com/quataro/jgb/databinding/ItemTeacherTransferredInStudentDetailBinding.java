/*
 * Binds one transferred-in student detail row to an observable ClueInfoModel, showing a name, an
 * add time, a prefixed status line and a prefixed teacher line. setModel registers the model in
 * observable slot 0, and property changes come back through onFieldChange to onChangeModel, which
 * sets one bit per property in mDirtyFlags. executeBindings takes and clears those bits and
 * rewrites each TextView only when its mask is hit. Bit 0x1 (new model) and bit 0x20
 * (invalidateAll) feed every view.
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

public class ItemTeacherTransferredInStudentDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private ClueInfoModel model;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView addTimeView;
    @NonNull
    private final TextView statusView;
    @NonNull
    private final TextView teacherView;

    public ItemTeacherTransferredInStudentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five views are mapped: the root LinearLayout at index 0 and the four text views at
        // indices 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        nameView = ((TextView) bindings[1]);
        nameView.setTag(null);
        addTimeView = ((TextView) bindings[2]);
        addTimeView.setTag(null);
        statusView = ((TextView) bindings[3]);
        statusView.setTag(null);
        teacherView = ((TextView) bindings[4]);
        teacherView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static @NonNull
    ItemTeacherTransferredInStudentDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_teacher_transferred_in_student_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeacherTransferredInStudentDetailBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is present in masks 35, 37, 41 and 49, so every text view is rewritten on the
            // next pass.
            mDirtyFlags = 0x20;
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

    public void setModel(@Nullable ClueInfoModel model) {
        // Registering first routes this object's later property changes to onFieldChange as slot
        // 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1;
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
        // Only slot 0 exists, and any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ClueInfoModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(ClueInfoModel model, int fieldId) {
        // fieldIds map to bits as follows: 0 to 0x1 (all views), 86 to 0x2 (name), 2 to 0x4 (add
        // time), 73 to 0x8 (status) and 139 to 0x10 (teacher). Any other id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so a property change during
            // the writes below keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusText = null;
        ClueInfoModel model = this.model;
        java.lang.String addTime = null;
        java.lang.String modelName = null;
        java.lang.String teacherText = null;

        // 63 is the union of all six bits. Each inner mask is 0x21 plus one view bit: 49 adds
        // 0x10, 41 adds 0x8, 37 adds 0x4 and 35 adds 0x2.
        if ((dirtyFlags & 63) != 0) {
            if ((49 & dirtyFlags) != 0) {
                teacherText = "\u987e\u95ee:" + (model != null ? model.getTeacherTitle() : null);
            }
            if ((41 & dirtyFlags) != 0) {
                // The status line reads getLevelTitle behind its fixed prefix, so it follows
                // fieldId 73 through bit 0x8.
                statusText = "\u72b6\u6001\uff1a" + (model != null ? model.getLevelTitle() : null);
            }
            if ((37 & dirtyFlags) != 0) {
                if (model != null) {
                    addTime = model.getAddTime();
                }
            }
            if ((35 & dirtyFlags) != 0) {
                if (model != null) {
                    modelName = model.getName();
                }
            }
        }
        // Each write uses the same mask as the value it sends. With a null model, name and add
        // time are set to null, while the two prefixed lines still show their prefixes.
        if ((37 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.addTimeView, addTime);
        }
        if ((41 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
        if ((35 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameView, modelName);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.teacherView, teacherText);
        }
    }
}
