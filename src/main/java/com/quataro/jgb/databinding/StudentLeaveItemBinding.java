/*
 * Binds one leave-application row layout to a TeacherLeaveApplyModel and keeps its eleven views in
 * step with the model's observable fields. setModel, or a change reported by the model, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * clears them, calls only the model getters that the set bits touch, and writes the results into
 * the matching views. The confirm and toCalId values also choose the button visibilities, the icon
 * drawable and whether layoutToCal is visible. The static bind checks the root view's layout tag
 * before it builds the binding.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherLeaveApplyModel;

public class StudentLeaveItemBinding extends ViewDataBinding {

    /**
     * No included layouts and no views found by id alone, so mapBindings locates all eleven views
     * through their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Observed through local field slot 0, so property changes on this object reach onFieldChange.
     */
    @Nullable
    private TeacherLeaveApplyModel model;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x400. The
     * masks in executeBindings give each bit its views: 0x1 is a new model (every view), 0x2 is
     * tvAddTime, 0x4 is the icon and layoutToCal, 0x8 is tvTitle, 0x10 is tvMemTitle, 0x20 is
     * tvMemTel, 0x40 and 0x80 are tvFromCal, 0x100 is tvReason, 0x200 is both buttons and 0x400 is
     * everything.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final AppCompatButton btnConfirmed;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvAddTime;
    @NonNull
    private final AppCompatButton btnUnconfirmed;
    @NonNull
    private final ImageView ivIcon;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvMemTitle;
    @NonNull
    private final TextView tvMemTel;
    @NonNull
    private final LinearLayout layoutToCal;
    @NonNull
    private final TextView tvFromCal;
    @NonNull
    private final TextView tvReason;

    public StudentLeaveItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable local fields; setModel uses slot 0 for the model.
        super(bindingComponent, root, 1);

        // Fills an 11-slot array by binding index: 0 is the root LinearLayout, 1 to 8 are the
        // texts, the icon and layoutToCal, and 9 and 10 are the two buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.btnConfirmed = (AppCompatButton) bindings[9];
        // Clearing the tag removes the binding marker that was used to find this view.
        this.btnConfirmed.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvAddTime = (TextView) bindings[1];
        this.tvAddTime.setTag(null);
        this.btnUnconfirmed = (AppCompatButton) bindings[10];
        this.btnUnconfirmed.setTag(null);
        this.ivIcon = (ImageView) bindings[2];
        this.ivIcon.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvMemTitle = (TextView) bindings[4];
        this.tvMemTitle.setTag(null);
        this.tvMemTel = (TextView) bindings[5];
        this.tvMemTel.setTag(null);
        this.layoutToCal = (LinearLayout) bindings[6];
        this.layoutToCal.setTag(null);
        this.tvFromCal = (TextView) bindings[7];
        this.tvFromCal.setTag(null);
        this.tvReason = (TextView) bindings[8];
        this.tvReason.setTag(null);

        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Forces a complete first bind; without it the views would show the layout's defaults
        // until some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x400 on its own passes every mask in
                // executeBindings, so any pending partial bits would add nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, 0x400 included, means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setModel(@Nullable TeacherLeaveApplyModel Model) {
        // Registers the new model in slot 0 so its property-change callbacks arrive at
        // onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 is part of every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that the variable changed, then schedules the rebind.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id; the model is set only through setModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return updateFlags((TeacherLeaveApplyModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the changed property id to one dirty bit and returns true so that a rebind follows; an
     * unknown id returns false and nothing is rebound. Id 0 sets 0x1, the same bit as a new model,
     * so every view refreshes. For example, id 149 sets 0x4, which only the 0x405 mask tests, so
     * only the icon and layoutToCal are updated.
     */
    private boolean updateFlags(TeacherLeaveApplyModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // Ids 47 and 46 set separate bits, but both fall inside mask 0x4c1, so either one
            // rebuilds the whole tvFromCal string.
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // Id 26 sets 0x200, which only mask 0x601 tests, so both button visibilities are
            // recomputed together.
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the same lock, so a change signalled during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int btnConfirmedVisibility = 0;
        Drawable modelToCalIdDrawable = null;
        java.lang.String modelFromCalTimeEmpTySpaceModelFromCalTeacher = null;
        TeacherLeaveApplyModel model = this.model;
        int btnUnconfirmedVisibility = 0;
        java.lang.String modelConfirm = null;
        java.lang.String modelMemTitle = null;
        java.lang.String modelTitle = null;
        int modelToCalIdEqualsStringInt0ViewGONEViewVISIBLE = 0;
        java.lang.String modelMemTel = null;
        java.lang.String modelAddtime = null;
        java.lang.String modelReason = null;
        java.lang.String modelToCalId = null;
        java.lang.String modelFromCalTime = null;
        java.lang.String modelFromCalTimeEmpTySpace = null;
        java.lang.String modelFromCalTeacher = null;

        // 0x7ff covers all eleven bits. Each inner block calls its getter only when its own bit,
        // 0x1 or 0x400 is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // A confirm value of "1" hides btnConfirmed and shows btnUnconfirmed. Any other
                // value, null or a null model included, does the reverse, so exactly one of the
                // two buttons is visible.
                if ((dirtyFlags & 0x601L) != 0) {
                    if (model != null) {
                        // read model.confirm
                        modelConfirm = model.getConfirm();
                    }


                    // read "1".equals(model.confirm)
                    boolean modelConfirmEqualsStringInt1 = "1".equals(modelConfirm);
                    if((dirtyFlags & 0x601L) != 0) {
                        if(modelConfirmEqualsStringInt1) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read "1".equals(model.confirm) ? View.GONE : View.VISIBLE
                    btnConfirmedVisibility = ((modelConfirmEqualsStringInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read !"1".equals(model.confirm)
                    boolean modelConfirmNotEqualsStringInt1 = !modelConfirmEqualsStringInt1;
                    if((dirtyFlags & 0x601L) != 0) {
                        if(modelConfirmNotEqualsStringInt1) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // read !"1".equals(model.confirm) ? View.GONE : View.VISIBLE
                    btnUnconfirmedVisibility = ((modelConfirmNotEqualsStringInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // A toCalId of "0" selects ic_leave_leave and hides layoutToCal. Any other value,
                // null included, selects ic_leave_adjustment and shows layoutToCal.
                if ((dirtyFlags & 0x405L) != 0) {
                    if (model != null) {
                        // read model.toCalId
                        modelToCalId = model.getToCalId();
                    }


                    // read "0".equals(model.toCalId)
                    boolean modelToCalIdEqualsStringInt0 = "0".equals(modelToCalId);
                    if((dirtyFlags & 0x405L) != 0) {
                        if(modelToCalIdEqualsStringInt0) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                    // read "0".equals(model.toCalId) ? @drawable/ic_leave_leave : @drawable/ic_leave_adjustment
                    modelToCalIdDrawable = ((modelToCalIdEqualsStringInt0) ? (getDrawableFromResource(this.ivIcon, R.drawable.ic_leave_leave)) : (getDrawableFromResource(this.ivIcon, R.drawable.ic_leave_adjustment)));
                    // read "0".equals(model.toCalId) ? View.GONE : View.VISIBLE
                    modelToCalIdEqualsStringInt0ViewGONEViewVISIBLE = ((modelToCalIdEqualsStringInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x403L) != 0) {
                    if (model != null) {
                        // read model.addtime
                        modelAddtime = model.getAddtime();
                    }
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    if (model != null) {
                        // read model.memTitle
                        modelMemTitle = model.getMemTitle();
                    }
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    if (model != null) {
                        // read model.memTel
                        modelMemTel = model.getMemTel();
                    }
                }
                // Joins fromCalTime, a space and fromCalTeacher: "10:00" and "T1" give "10:00 T1".
                // String concatenation turns a null part into the text null, so a null model
                // produces "null null".
                if ((dirtyFlags & 0x4c1L) != 0) {
                    if (model != null) {
                        // read model.fromCalTime
                        modelFromCalTime = model.getFromCalTime();
                    }
                        // read model.fromCalTime + Emp_space
                        modelFromCalTimeEmpTySpace = modelFromCalTime + Emp_space;
                    if (model != null) {
                        // read model.fromCalTeacher
                        modelFromCalTeacher = model.getFromCalTeacher();
                    }
                        // read model.fromCalTime + Emp_space + model.fromCalTeacher
                        modelFromCalTimeEmpTySpaceModelFromCalTeacher = modelFromCalTimeEmpTySpace + modelFromCalTeacher;
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                }
                if ((dirtyFlags & 0x501L) != 0) {
                    if (model != null) {
                        // read model.reason
                        modelReason = model.getReason();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {

            // Both visibilities are applied in the same step, so the buttons stay complementary.
            this.btnConfirmed.setVisibility(btnConfirmedVisibility);
            this.btnUnconfirmed.setVisibility(btnUnconfirmedVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            TextViewBindingAdapter.setText(this.tvAddTime, modelAddtime);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // The icon and layoutToCal follow the same toCalId test, so the drawable and the
            // visibility always agree.
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, modelToCalIdDrawable);
            this.layoutToCal.setVisibility(modelToCalIdEqualsStringInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.tvMemTitle, modelMemTitle);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.tvMemTel, modelMemTel);
        }
        if ((dirtyFlags & 0x4c1L) != 0) {

            // Receives the joined string built under the same 0x4c1 mask.
            TextViewBindingAdapter.setText(this.tvFromCal, modelFromCalTimeEmpTySpaceModelFromCalTeacher);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            TextViewBindingAdapter.setText(this.tvReason, modelReason);
        }
    }
    @NonNull
    public static StudentLeaveItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A different tag, or no tag, throws a
        // RuntimeException before any views are mapped.
        if (!"layout/item_student_leave_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StudentLeaveItemBinding(bindingComponent, view);
    }
    /**
     * Separator placed between the from-calendar time and the teacher in tvFromCal.
     */
    private static final java.lang.String Emp_space = " ";
}
