/*
 * Binds a layout with a list and a total-price text view, and shows a
 * ContractListBean.DataEntity's total price after a fixed prefix. setDataEntity stores the entity,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings clears the
 * mask under the lock and rewrites the text when either bit is set. No objects are observed, so
 * onFieldChange never reacts.
 */
package com.quataro.jgb.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractListBean;

public class FragmentStudentContractListBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    // variables
    @Nullable
    private ContractListBean.DataEntity dataEntity;
    // values
    @NonNull
    private final TextView totalPriceText;
    // runtime
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is placed by id, at slot 2. Slot 0 (the root) and slot 1 (the total text)
        // are found through their binding tags.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentStudentContractListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Zero observable slots, matching an onFieldChange that handles nothing.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.totalPriceText = (TextView) bindings[1];
        this.totalPriceText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit, and it forces the text to be written even when no
            // entity is set.
            mDirtyFlags = 0x2L;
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

    public void setDataEntity(@Nullable ContractListBean.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
        synchronized (this) {
            // Bit 0x1 marks a new entity; ORing keeps a pending full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContractListBean.DataEntity dataEntity = this.dataEntity;
        String dataEntityTotalPrice = null;
        String dataEntityStringBuilder1TotalPrice = null;

        // Mask 0x3 covers a new entity (0x1) and a full refresh (0x2). Example: a total price of
        // "120" produces the prefix character, a space and 120. A null entity or a null price
        // produces the prefix followed by the text "null", because Java string concatenation turns
        // null into "null".
        if ((dirtyFlags & 0x3L) != 0) {

            //Optional to avoid null pointer exception
            if (dataEntity != null) {
                //read from bean
                dataEntityTotalPrice = dataEntity.getTotalPrice();
            }
            // build data
            dataEntityStringBuilder1TotalPrice = "\uffe5 " + dataEntityTotalPrice;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            //bind to views
            TextViewBindingAdapter.setText(this.totalPriceText, dataEntityStringBuilder1TotalPrice);
        }
    }

    @NonNull
    public static FragmentStudentContractListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's marker, null included, throws.
        if (!"layout/fragment_student_contract_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStudentContractListBinding(bindingComponent, view);
    }
}
