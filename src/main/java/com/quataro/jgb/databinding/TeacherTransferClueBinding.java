/*
 * Binds a fragment layout to a TeacherTransferMainBean.DataEntity. Its total, arrive and contract
 * counts go into three text views, and the same entity is passed to an included date-select
 * binding. Setting the entity or invalidating sets bits in a shared dirtyFlags mask. requestRebind
 * later runs executeBindings, which takes and clears that mask under the lock, reads the entity
 * and writes its values into the views. The included binding is registered as local observable 0,
 * so its changes reach onFieldChange, and executeBindingsOn runs it on every pass.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.bean.TeacherTransferMainBean;

public class TeacherTransferClueBinding extends android.databinding.ViewDataBinding {

    /**
     * Slot 1, the info layout, holds one include of view_date_select, whose binding lands in slot
     * 5 of the ten-slot bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[] {"view_date_select"}, new int[] {5}, new int[] {com.quataro.jgb.R.layout.view_date_select});
        // These views are found by id rather than by binding tag. They go into slots 6 to 9 and
        // are exposed with no bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quataro.jgb.R.id.swipe_refresh, 6);
        sViewsWithIds.put(com.quataro.jgb.R.id.content_view, 7);
        sViewsWithIds.put(com.quataro.jgb.R.id.recycler_view, 8);
        sViewsWithIds.put(com.quataro.jgb.R.id.fab, 9);
    }

    @NonNull
    public final android.support.v4.widget.NestedScrollView contentView;
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    /**
     * Bits: 0x1 means the included date-select binding changed, 0x2 the entity was replaced, 0x4
     * full invalidation. Starting at -1 sets every bit, so the first pass refreshes everything.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout infoLayout;
    @NonNull
    private final android.widget.TextView totalText;
    @NonNull
    private final android.widget.TextView arriveNumText;
    @NonNull
    private final android.widget.TextView contractNumText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @Nullable
    private TeacherTransferMainBean.DataEntity dataEntity;

    public TeacherTransferClueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one local observable slot, which the included binding uses.
        super(bindingComponent, root, 1);
        // Slots 0 to 4 are tagged views, 5 is the include and 6 to 9 are the id-only views. Each
        // cast below depends on the layout matching these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.contentView = (android.support.v4.widget.NestedScrollView) bindings[7];
        this.dateSelect = (ViewDateSelectBinding) bindings[5];
        // Links the included binding to this one, so its changes come back as local field 0.
        setContainedBinding(this.dateSelect);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[9];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the binding tag once the view is mapped; each bound view below gets the same
        // treatment.
        this.rootLayout.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.totalText = (android.widget.TextView) bindings[2];
        this.totalText.setTag(null);
        this.arriveNumText = (android.widget.TextView) bindings[3];
        this.arriveNumText.setTag(null);
        this.contractNumText = (android.widget.TextView) bindings[4];
        this.contractNumText.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x4, which
            // executeBindings treats like a new entity.
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh reaches the date-select
        // views.
        dateSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (dateSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The entity is not registered as an observable, so changes made inside it after this call
     * show only when it is set again or everything is invalidated. Null is accepted and leaves all
     * three texts null.
     */
    public void setDataEntity(@Nullable TeacherTransferMainBean.DataEntity DataEntity) {
        this.dataEntity = DataEntity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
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
                return onChangeDateSelect((ViewDateSelectBinding) object, fieldId);
        }
        return false;
    }
    // property id 0 stands for all properties of the included binding
    private boolean onChangeDateSelect(ViewDateSelectBinding dateSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other property id of the included binding is ignored, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so bits set by another thread during this
        // pass start a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataEntityArriveNum = null;
        com.quataro.jgb.bean.TeacherTransferMainBean.DataEntity dataEntity = this.dataEntity;
        java.lang.String dataEntityTotal = null;
        java.lang.String dataEntityContractNum = null;

        // Mask 0x6 covers a new entity and full invalidation. For example, a pass after
        // setDataEntity sees 0x2; 0x2 & 0x6 is nonzero, so the texts are rebuilt. A pass with only
        // 0x1 skips to the included binding.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null entity the three strings stay null and are still written to the
                // views below.
                if (dataEntity != null) {
                    // read dataEntity.arriveNum
                    dataEntityArriveNum = dataEntity.getArriveNum();
                    // read dataEntity.total
                    dataEntityTotal = dataEntity.getTotal();
                    // read dataEntity.contractNum
                    dataEntityContractNum = dataEntity.getContractNum();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Hands the same entity to the included binding so its views follow it.
            this.dateSelect.setStaticBean(dataEntity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, dataEntityTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.arriveNumText, dataEntityArriveNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractNumText, dataEntityContractNum);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(dateSelect);
    }
    @NonNull
    public static TeacherTransferClueBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, throws a
        // RuntimeException before a binding is built.
        if (!"layout/fragment_teacher_transfer_clue_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TeacherTransferClueBinding(bindingComponent, view);
    }
}
