/*
 * Binds one TeacherStudentRevisitModel to a row of three texts: its add time, type title and treat
 * title. It also exposes a RecyclerView whose content this class leaves to callers. setRevisit
 * registers the model as observed slot 0 and sets bit 0x1; onChangeRevisit maps property ids to
 * bits 0x2 to 0x8, and invalidateAll sets 0x10. executeBindings snapshots and clears the bits
 * under the lock, then rereads and writes each text only when its mask overlaps the snapshot.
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

public class ItemTeacherStudentRevisitBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The recycler view has no binding expression, so it is found by its id and stored at
        // index 4 of the mapped views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mAddTime;
    @NonNull
    private final TextView mTypeTitle;
    @NonNull
    private final TextView mTreatTitle;
    @NonNull
    public final RecyclerView mRecyclerView;
    // variables
    @Nullable
    private TeacherStudentRevisitModel mRevisit;
    // 0x1: the model itself, 0x2..0x8: its properties, 0x10: rebind everything
    private long mDirtyFlags = -1L;

    public ItemTeacherStudentRevisitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five views are mapped: indices 0 to 3 come from binding tags and index 4 from the id
        // table above. Only the tagged views have their tag cleared below, so the recycler view's
        // own tag is left as it was.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAddTime = (TextView) bindings[1];
        this.mAddTime.setTag(null);
        this.mTypeTitle = (TextView) bindings[2];
        this.mTypeTitle.setTag(null);
        this.mTreatTitle = (TextView) bindings[3];
        this.mTreatTitle.setTag(null);
        this.mRecyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        // The first pass after invalidateAll writes all three texts, with null values until a
        // revisit is set.
        invalidateAll();
    }

    // Pushes the model's values into the views whose dirty bits are set.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps changes that arrive mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String treatTitle = null;
        java.lang.String addTime = null;
        java.lang.String typeTitle = null;
        com.quataro.jgb.bean.model.TeacherStudentRevisitModel revisit = mRevisit;

        // 0x1f covers every bit. 0x13, 0x15 and 0x19 each add one property bit to 0x10 and 0x1,
        // selecting the add time, type title and treat title.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (revisit != null) {
                    // read revisit.treatTitle
                    treatTitle = revisit.getTreatTitle();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (revisit != null) {
                    // read revisit.addTime
                    addTime = revisit.getAddTime();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (revisit != null) {
                    // read revisit.typeTitle
                    typeTitle = revisit.getTypeTitle();
                }
            }
        }
        // The writes use the same masks as the reads, so a text is written only with a value
        // loaded in this pass; a null revisit writes null to each.
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.mAddTime, addTime);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mTypeTitle, typeTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mTreatTitle, treatTitle);
        }
    }

    /**
     * Replaces pending bits with 0x10, present in all three masks, and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
     * Registers the new model in slot 0 before storing it so its property changes reach
     * onFieldChange. It then sets 0x1 so all three texts reload, and announces variable id 114
     * before requesting the rebind.
     */
    public void setRevisit(@Nullable TeacherStudentRevisitModel revisit) {
        updateRegistration(0, revisit);
        this.mRevisit = revisit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects all variable ids; only setRevisit sets the model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered in setRevisit, is the only observed object; other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeRevisit((TeacherStudentRevisitModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property id.
    private boolean onChangeRevisit(TeacherStudentRevisitModel Revisit, int fieldId) {
        // Id 0 marks the whole revisit. Id 2 sets 0x2 for the add time, 165 sets 0x4 for the type
        // title and 162 sets 0x8 for the treat title. Example: id 162 gives 0x8, which only 0x19
        // contains, so only the treat title is rewritten. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 162) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static ItemTeacherStudentRevisitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The view must still carry this layout's tag, or a RuntimeException naming the found tag
        // is thrown.
        if (!"layout/item_teacher_student_revisit_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemTeacherStudentRevisitBinding(bindingComponent, view);
    }
}
