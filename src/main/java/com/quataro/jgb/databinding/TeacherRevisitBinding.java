/*
 * Fills four text views of a revisit row from a TeacherStudentRevisitModel. It also exposes a
 * RecyclerView from the same layout, which this class gives no data. setModel observes the model
 * in slot 0 and sets bit 0x1. Property events pass through onFieldChange to onChangeModel, which
 * sets one bit per displayed field. executeBindings takes the bits under the lock, fetches only
 * the fields whose masks matched and writes those views.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;

/**
 * Binds item_teacher_revisit to a TeacherStudentRevisitModel. Bits: 0x1 is the whole model, 0x2
 * memTitle, 0x4 addTime, 0x8 treatTitle, 0x10 typeTitle, and 0x20 a full refresh from invalidateAll.
 */
public class TeacherRevisitBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Unlike the null maps in the sibling bindings, this map is created here and filled in the
     * static block. That lets mapBindings place a view found by resource id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView memTitleText;
    @NonNull
    private final TextView addTimeText;
    @NonNull
    private final TextView treatTitleText;
    @NonNull
    private final TextView typeTitleText;
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll narrows the flags to
     * 0x20.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TeacherStudentRevisitModel model;

    static {
        // The recycler view is found by this id rather than by tag, and it lands in slot 5. The
        // slot must stay below the count of 6 passed to mapBindings(...).
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public TeacherRevisitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-object slot, which setModel and onFieldChange use as slot 0.
        super(bindingComponent, root, 1);
        // Six slots: the root at 0, the four tagged text views at 1 to 4, and the recycler view at
        // 5, mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.memTitleText = (TextView) bindings[1];
        this.memTitleText.setTag(null);
        this.addTimeText = (TextView) bindings[2];
        this.addTimeText.setTag(null);
        this.treatTitleText = (TextView) bindings[3];
        this.treatTitleText.setTag(null);
        this.typeTitleText = (TextView) bindings[4];
        this.typeTitleText.setTag(null);
        // Unlike the views above, the recycler view has no setTag(null) call here; it is reached
        // by id, not by binding tag.
        this.recyclerView = (RecyclerView) bindings[5];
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
     * Moves the observer to the new model, stores it, sets 0x1, notifies listeners of variable id
     * 114 and schedules a rebind. A null model passes null to all four setText calls on the next
     * pass.
     */
    public void setModel(@Nullable TeacherStudentRevisitModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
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
                return onChangeModel((TeacherStudentRevisitModel) object, fieldId);
        }
        return false;
    }

    // Marks the bindings that depend on the changed model property as dirty.
    private boolean onChangeModel(TeacherStudentRevisitModel Model, int fieldId) {
        // fieldId 0 sets 0x1 and refreshes everything. Ids 84, 2, 162 and 165 set 0x2, 0x4, 0x8
        // and 0x10 in that order. Any other id returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 165) {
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
        String modelTreatTitle = null;
        String modelAddTime = null;
        String modelTypeTitle = null;
        String modelMemTitle = null;

        // Swapping the flags under the lock keeps any bit set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherStudentRevisitModel model = this.model;
        // 0x3f is the union of all six bits, so an empty flag set skips every getter.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The getters run in a different order from the writes below. That is harmless because
            // each result goes into its own local, and a lone 0x8 calls only getTreatTitle.
            if (((dirtyFlags & 0x29L) != 0)) {
                if (model != null) {
                    modelTreatTitle = model.getTreatTitle();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (model != null) {
                    modelAddTime = model.getAddTime();
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                if (model != null) {
                    modelTypeTitle = model.getTypeTitle();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                if (model != null) {
                    modelMemTitle = model.getMemTitle();
                }
            }
        }
        // After setModel (0x1) all four masks match and all four views are rewritten; recyclerView
        // is never touched here.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.memTitleText, modelMemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.addTimeText, modelAddTime);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.treatTitleText, modelTreatTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.typeTitleText, modelTypeTitle);
        }
    }

    @NonNull
    public static TeacherRevisitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects roots from other layouts and reports the tag actually found.
        if (!"layout/item_teacher_revisit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherRevisitBinding(bindingComponent, view);
    }
}
