/*
 * Keeps five text views of a transferred-clue row in step with one observable
 * TransferredClueModel. setClueModel registers the model for change callbacks, sets bit 0x1 and
 * schedules a rebind. Later property changes arrive through onFieldChange, which sets one bit per
 * property from 0x2 to 0x20. executeBindings takes and clears those bits under the lock, calls
 * only the getters whose bits are set, and writes only the matching views. Bit 0x40 is the
 * invalidate-all bit, so the first pass after construction fills every view.
 */
package com.quataro.jgb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TransferredClueModel;

public class ItemClueTransferredBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;
    @android.support.annotation.Nullable
    private TransferredClueModel clueModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final TextView titleView;
    @android.support.annotation.NonNull
    private final TextView levelView;
    @android.support.annotation.NonNull
    private final TextView teacherView;
    @android.support.annotation.NonNull
    private final TextView branchView;
    @android.support.annotation.NonNull
    private final TextView descView;

    /**
     * Pulls the six tagged views out of the inflated tree by binding slots 0 to 5 and clears each
     * lookup tag. It then stores this binding on the root and calls invalidateAll, so the first
     * pass writes every view even if no model is ever set. The 1 passed to super is the number of
     * observable slots; slot 0 is the clue model.
     */
    public ItemClueTransferredBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.levelView = (TextView) bindings[2];
        this.levelView.setTag(null);
        this.teacherView = (TextView) bindings[3];
        this.teacherView.setTag(null);
        this.branchView = (TextView) bindings[4];
        this.branchView.setTag(null);
        this.descView = (TextView) bindings[5];
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending per-property bits are dropped.
            // Nothing is lost, because 0x40 is part of every view mask in executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings. It is true again after any
            // setter call or property change, until the next pass.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Replacing the model re-registers slot 0, so change callbacks come from the new object. Bit
     * 0x1 is in every view mask, so all five views are rewritten. Null is accepted; four views
     * then receive null, and teacherView gets the text described in executeBindings.
     */
    public void setClueModel(@android.support.annotation.Nullable TransferredClueModel clueModel) {
        updateRegistration(0, clueModel);
        this.clueModel = clueModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Every variable id is rejected, so the model can only be set through setClueModel and not
     * through the generic variable path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 exists. Any other slot returns false, and a false result triggers no
        // rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeModel((TransferredClueModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit of the property named by the generated field id.
    private boolean onChangeModel(TransferredClueModel clueModel, int fieldId) {
        // Returns true only for the ids handled below, which tells the caller that a rebind is
        // needed. Any other property id is ignored and the views stay as they are.
        if (fieldId == 0) { // all properties
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) { // title
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 73) { // levelTitle
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 139) { // teacherTitle
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) { // branchTitle
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 40) { // desc
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that lands while views are
        // being written therefore sets fresh bits and schedules another pass, instead of being
        // wiped by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ClueModelTeacherTitle = null;
        java.lang.String ClueModelDesc = null;
        java.lang.String ClueModelTitle = null;
        java.lang.String ClueModelBranchTitle = null;
        java.lang.String ClueModelLevelTitle = null;
        com.quataro.jgb.bean.model.TransferredClueModel clueModel = this.clueModel;

        // 0x7f is the union of all seven bits. Each view mask is its own property bit plus 0x1 and
        // 0x40. For example, titleView uses 0x2 | 0x1 | 0x40 = 0x43, so a change of only
        // levelTitle (0x4) skips the title getter.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0 && clueModel != null) {
                // read clueModel.title
                ClueModelTitle = clueModel.getTitle();
            }
            if ((dirtyFlags & 0x61L) != 0 && clueModel != null) {
                // read clueModel.desc
                ClueModelDesc = clueModel.getDesc();
            }
            // Unlike the other reads, this one has no null guard on the model, so the prefix is
            // always built. With a null model, Java string concatenation yields the prefix
            // followed by the text null.
            if ((dirtyFlags & 0x49L) != 0) {
                // read "现顾问:" + clueModel.teacherTitle
                ClueModelTeacherTitle = ("现顾问:") + (clueModel != null ? clueModel.getTeacherTitle() : null);
            }
            if ((dirtyFlags & 0x51L) != 0 && clueModel != null) {
                // read clueModel.branchTitle
                ClueModelBranchTitle = clueModel.getBranchTitle();
            }
            if ((dirtyFlags & 0x45L) != 0 && clueModel != null) {
                // read clueModel.levelTitle
                ClueModelLevelTitle = clueModel.getLevelTitle();
            }
        }
        // The write masks equal the read masks above, so a view is written only when its value was
        // just computed. A view whose bit is clear keeps its current text.
        if ((dirtyFlags & 0x43L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ClueModelTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, ClueModelLevelTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherView, ClueModelTeacherTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.branchView, ClueModelBranchTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descView, ClueModelDesc);
        }
    }
    @android.support.annotation.NonNull
    public static ItemClueTransferredBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view is refused with a
        // RuntimeException that names the tag it actually found.
        if (!"layout/item_clue_transferred_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClueTransferredBinding(bindingComponent, view);
    }
}
