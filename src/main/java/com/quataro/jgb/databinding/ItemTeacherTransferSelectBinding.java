/*
 * Binds a course selection row to an observable CourseModel, showing one line that joins date,
 * time and teacher title, and a current-over-maximum student count. A radio button is also
 * exposed, but it is found by id and receives no bound values. setModel and onChangeModel mark
 * bits in mDirtyFlags. executeBindings takes and clears them and rewrites only the text view whose
 * mask is hit.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CourseModel;

public class ItemTeacherTransferSelectBinding extends ViewDataBinding {
    /**
     * Public and never set by executeBindings. It is the only view located through sViewsWithIds.
     */
    public final AppCompatRadioButton selectButton;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the view id select_btn to index 3 of the bindings array, so mapBindings locates the
        // radio button by id.
        sViewsWithIds.put(R.id.select_btn, 3);
    }

    private long mDirtyFlags = -1L;
    private CourseModel model;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView infoView;
    @NonNull
    private final TextView stuNumView;

    public ItemTeacherTransferSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots are filled: indices 0 to 2 come from tagged views and index 3 from the id
        // table above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        infoView = ((TextView) bindings[1]);
        infoView.setTag(null);
        stuNumView = ((TextView) bindings[2]);
        stuNumView.setTag(null);
        // Unlike the three views above, this one has its tag left as it is.
        selectButton = ((AppCompatRadioButton) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public static @NonNull
    ItemTeacherTransferSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_teacher_transfer_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeacherTransferSelectBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit and is contained in both masks 79 and 113.
            mDirtyFlags = 0x40;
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

    public void setModel(@Nullable CourseModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(35);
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
                return onChangeModel((CourseModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(CourseModel model, int fieldId) {
        if (fieldId == 0) {
            // fieldIds 39, 143 and 139 set bits 0x2, 0x4 and 0x8, which all feed infoView.
            // fieldIds 132 and 76 set 0x10 and 0x20, which feed stuNumView. fieldId 0 sets 0x1,
            // which feeds both.
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == 143) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoText = null;
        CourseModel model = this.model;
        java.lang.String modelDated = null;
        java.lang.String maxNum = null;
        java.lang.String stuNumText = null;
        java.lang.String stuNum = null;
        java.lang.String teacherTitle = null;
        java.lang.String time = null;

        // 127 covers all seven bits. 79 is 0x40|0x8|0x4|0x2|0x1 and 113 is 0x40|0x20|0x10|0x1, so
        // only bits 0x1 and 0x40 refresh both views.
        if ((dirtyFlags & 127) != 0) {
            if ((79 & dirtyFlags) != 0) {
                if (model != null) {
                    teacherTitle = model.getTeacherTitle();
                    modelDated = model.getDated();
                    time = model.getTime();
                }
                // All three getters are read again even when only one property changed. For
                // example, dated "d", time "t" and teacher "T" give "d t T".
                infoText = modelDated + " " + time + " " + teacherTitle;
            }
            if ((113 & dirtyFlags) != 0) {
                if (model != null) {
                    stuNum = model.getStuNum();
                    maxNum = model.getMaxNum();
                }
                // For example, stuNum "3" and maxNum "10" place "3/10" between the two fixed
                // characters.
                stuNumText = "\uff08" + stuNum + "/" + maxNum + "\uff09";
            }
        }
        // Each view is written only under the mask that computed its text, so a skipped branch's
        // null never reaches the screen.
        if ((79 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.infoView, infoText);
        }
        if ((113 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.stuNumView, stuNumText);
        }
    }
}
