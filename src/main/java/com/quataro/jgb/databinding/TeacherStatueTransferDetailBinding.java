/*
 * Drives a detail list laid out as a LinearLayout root that includes a view_date_select child
 * binding, with a SwipeRefreshLayout and RecyclerView found by id. setDataEntry keeps a transfer
 * DataEntity and sets bit 2; invalidateAll sets bit 4 and invalidates the child; the child's own
 * change sets bit 1. On each pass, executeBindings hands the entity to the child through
 * setStaticBean if bit 2 or 4 is set. It then always executes the child's bindings, and
 * hasPendingBindings reports work left at either level.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherStatueTransferDetailListBean;

public class TeacherStatueTransferDetailBinding extends ViewDataBinding {

    /**
     * Four slots. Slot 0 is the root carrying the include, and slot 1 holds the child binding.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    private long mDirtyFlags;
    @Nullable
    private TeacherStatueTransferDetailListBean.DataEntity mDataEntry;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    static {
        sIncludes.setIncludes(0, new String[]{"view_date_select"}, new int[]{1}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        // Two id-mapped views: the SwipeRefreshLayout at 2 and the list at 3.
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public TeacherStatueTransferDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves the single observed local field that the child uses.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dateSelect = (ViewDateSelectBinding) bindings[1];
        // Attaches the child to this binding, so its updates come in as local field 0.
        setContainedBinding(this.dateSelect);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        // Located by id, so unlike the root its tag is not cleared.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 4 forces setStaticBean on the next pass. The child is invalidated too so that it
     * rebinds fully.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        this.dateSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only the child has pending work.
        if (this.dateSelect.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setDataEntry(@Nullable TeacherStatueTransferDetailListBean.DataEntity dataEntry) {
        this.mDataEntry = dataEntry;
        synchronized (this) {
            // Bit 2 flags a new entity. For example, 2 & 6 = 2, so the next pass calls
            // setStaticBean.
            mDirtyFlags |= 2;
        }
        // Listeners are notified with property id 158.
        notifyPropertyChanged(158);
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
                return onDateSelectChange((ViewDateSelectBinding) object, fieldId);
            default:
                return false;

        }
    }

    private boolean onDateSelectChange(ViewDateSelectBinding ChilddateSelect, int fieldId) {
        // A change with field id 0 sets bit 1 and returns true; all other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherStatueTransferDetailListBean.DataEntity dataEntry = this.mDataEntry;
        // A pass triggered only by bit 1 does not pass this mask (1 & 6 = 0), so the child keeps
        // its current bean.
        if ((dirtyFlags & 6) != 0) {
            this.dateSelect.setStaticBean(dataEntry);
        }
        // The child's pending bindings run on every pass, whichever bits were set.
        executeBindingsOn(this.dateSelect);
    }

    @NonNull
    public static TeacherStatueTransferDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_teacher_statue_transfer_detail_0".equals(view.getTag())) {
            return new TeacherStatueTransferDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
