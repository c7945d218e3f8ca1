/*
 * Shows four counts from a TeacherLessonCountModel in a header row and refreshes each one when its
 * model property changes. setModel observes the model in slot 0 and sets bit 0x1. Property events
 * come back through onFieldChange to onChangeModel, which sets the bit for that count.
 * executeBindings takes the pending bits under the lock, calls only the getters whose masks match
 * and writes those views.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherLessonCountModel;

/**
 * Binds item_teacher_lesson_count_detail_header to a TeacherLessonCountModel. Bits: 0x1 is the
 * whole model, 0x2 ksNum, 0x4 memNum, 0x8 commentNum, 0x10 leaveNum, and 0x20 is a full refresh
 * from invalidateAll.
 */
public class TeacherLessonCountDetailHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView ksNumText;
    @NonNull
    private final TextView memNumText;
    @NonNull
    private final TextView commentNumText;
    @NonNull
    private final TextView leaveNumText;
    /**
     * Starting at -1 sets every bit, so the binding is pending from the start until invalidateAll
     * in the constructor narrows the flags to 0x20.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TeacherLessonCountModel model;

    public TeacherLessonCountDetailHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-object slot, which is used as slot 0 by setModel and by
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Returns five views indexed by binding tag: the root at 0 and the four count views at 1
        // to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.ksNumText = (TextView) bindings[1];
        this.ksNumText.setTag(null);
        this.memNumText = (TextView) bindings[2];
        this.memNumText.setTag(null);
        this.commentNumText = (TextView) bindings[3];
        this.commentNumText.setTag(null);
        this.leaveNumText = (TextView) bindings[4];
        this.leaveNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x20, which every mask in executeBindings() contains.
            mDirtyFlags = 0x20L;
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
     * Moves the observer to the new model before storing it, then sets 0x1, notifies listeners
     * that variable 34 changed and schedules a rebind. A null model still hits every mask, so the
     * next pass passes null to all four setText calls.
     */
    public void setModel(@Nullable TeacherLessonCountModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
                return onChangeModel((TeacherLessonCountModel) object, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed model property as dirty.
    private boolean onChangeModel(TeacherLessonCountModel Model, int fieldId) {
        // Traced against the write masks: fieldId 0 sets 0x1 and refreshes all four views. 67
        // reaches ksNumText through 0x23, 81 reaches memNumText through 0x25, 25 reaches
        // commentNumText through 0x29, and 68 reaches leaveNumText through 0x31. Other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String modelKsNum = null;
        String modelLeaveNum = null;
        String modelCommentNum = null;
        String modelMemNum = null;

        // Copying and zeroing the flags under the lock keeps any bits set during this pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherLessonCountModel model = this.model;
        // 0x3f covers all six bits, so the getters run only when something is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x23L) != 0)) {
                if (model != null) {
                    modelKsNum = model.getKsNum();
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                if (model != null) {
                    modelLeaveNum = model.getLeaveNum();
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                if (model != null) {
                    modelCommentNum = model.getCommentNum();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (model != null) {
                    modelMemNum = model.getMemNum();
                }
            }
        }
        // Each write uses the same mask as its read, so for example a lone 0x8 rewrites
        // commentNumText and leaves the other three views alone.
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ksNumText, modelKsNum);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memNumText, modelMemNum);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumText, modelCommentNum);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leaveNumText, modelLeaveNum);
        }
    }

    @NonNull
    public static TeacherLessonCountDetailHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects a root view from a different layout and puts its actual tag in the
        // exception message.
        if (!"layout/item_teacher_lesson_count_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherLessonCountDetailHeaderBinding(bindingComponent, view);
    }
}
