/*
 * Shows six values from a TeacherLessonCountDetailModel in a list row and keeps them current as
 * the model reports property changes. setModel observes the model in slot 0 and sets bit 0x1.
 * Later property events come in through onFieldChange, which hands them to onChangeModel to set
 * the bit for that property. Bits gather in mDirtyFlags under the object's lock until
 * executeBindings swaps them out, calls only the getters whose masks match, and writes the
 * affected views. bind checks the root view's tag before building an instance.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherLessonCountDetailModel;

/**
 * Binds the item_teacher_lesson_count_detail layout to a TeacherLessonCountDetailModel. Each
 * mDirtyFlags bit is one reason to refresh: 0x1 is the whole model, 0x2 to 0x80 are single
 * properties, and 0x100 is a full refresh from invalidateAll.
 */
public class TeacherLessonCountDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView calTimeText;
    @NonNull
    private final TextView ksNumText;
    @NonNull
    private final TextView memNumText;
    @NonNull
    private final TextView commentNumText;
    @NonNull
    private final TextView leaveNumText;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending even before the
     * constructor's invalidateAll narrows the flags to 0x100.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TeacherLessonCountDetailModel model;

    public TeacherLessonCountDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which is slot 0 in both updateRegistration(0,
        // model) and the case 0 of onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings returns seven views indexed by binding tag: 0 is the root and 1 to 6 are the
        // text views assigned below. Each tag is cleared with setTag(null) once its view is
        // captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.calTimeText = (TextView) bindings[2];
        this.calTimeText.setTag(null);
        this.ksNumText = (TextView) bindings[3];
        this.ksNumText.setTag(null);
        this.memNumText = (TextView) bindings[4];
        this.memNumText.setTag(null);
        this.commentNumText = (TextView) bindings[5];
        this.commentNumText.setTag(null);
        this.leaveNumText = (TextView) bindings[6];
        this.leaveNumText.setTag(null);
        setRootTag(root);
        // This sets 0x100, which every mask in executeBindings() includes, so the first pass fills all six
        // views.
        invalidateAll();
    }

    /**
     * Assigning instead of OR-ing drops any finer pending bits, and nothing is lost by it because
     * 0x100 alone already rewrites every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
     * Steps run in this order: move the observer to the new model, store it, set 0x1, tell
     * listeners that variable 34 changed, then schedule a rebind. With a null model, 0x1 still
     * hits every mask, so the next pass passes null to all six setText calls.
     */
    public void setModel(@Nullable TeacherLessonCountDetailModel model) {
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
                return onChangeModel((TeacherLessonCountDetailModel) object, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed model property as dirty.
    private boolean onChangeModel(TeacherLessonCountDetailModel Model, int fieldId) {
        // Traced against the masks: fieldId 0 sets 0x1, which every view uses. 140 and 64 set 0x2
        // and 0x4, and the title mask 0x107 is the only mask holding them. 18 sets 0x8 for
        // calTimeText, 67 sets 0x10 for ksNumText, 81 sets 0x20 for memNumText, 25 sets 0x40 for
        // commentNumText, and 68 sets 0x80 for leaveNumText. Any other id returns false and leaves
        // the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String modelKsNum = null;
        String modelTeamTitleKcTitle = null;
        String modelLeaveNum = null;
        String modelCalTime = null;
        String modelKcTitle = null;
        String modelCommentNum = null;
        String modelTeamTitle = null;
        String modelMemNum = null;

        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every view in this pass comes from the same
        // instance even if setModel runs meanwhile.
        TeacherLessonCountDetailModel model = this.model;
        // 0x1ff is the union of all nine bits. Each read and write mask below is a subset of it,
        // so an empty flag set skips every getter and every write.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x111L) != 0)) {
                if (model != null) {
                    modelKsNum = model.getKsNum();
                }
            }
            // The title is built from two properties, so a change to either one (0x2 or 0x4)
            // fetches both.
            if (((dirtyFlags & 0x107L) != 0)) {

                if (model != null) {

                    modelTeamTitle = model.getTeamTitle();
                    modelKcTitle = model.getKcTitle();
                }



                // Java string concatenation turns null into "null", so with no model the title
                // becomes "null(null)". For example, team "A" with course "B" gives "A(B)".
                modelTeamTitleKcTitle = modelTeamTitle + "(" + modelKcTitle
                        + ")";
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                if (model != null) {
                    modelLeaveNum = model.getLeaveNum();
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                if (model != null) {
                    modelCalTime = model.getCalTime();
                }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                if (model != null) {
                    modelCommentNum = model.getCommentNum();
                }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                if (model != null) {
                    modelMemNum = model.getMemNum();
                }
            }
        }
        // The write masks repeat the read masks, so a view is set only when its value was fetched
        // in this pass. For example, dirtyFlags 0x20 updates memNumText alone.
        if ((dirtyFlags & 0x107L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTeamTitleKcTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.calTimeText, modelCalTime);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ksNumText, modelKsNum);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memNumText, modelMemNum);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumText, modelCommentNum);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leaveNumText, modelLeaveNum);
        }
    }

    @NonNull
    public static TeacherLessonCountDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, and the exception message
        // includes the tag it actually has.
        if (!"layout/item_teacher_lesson_count_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherLessonCountDetailBinding(bindingComponent, view);
    }
}
