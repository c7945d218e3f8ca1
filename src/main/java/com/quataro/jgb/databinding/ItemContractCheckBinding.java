package com.quataro.jgb.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractCheckListBean;

/**
 * Binds one ContractCheckGroup. Only datedView is filled; recyclerView is exposed for the caller
 * to fill. Dirty bits: 0x1 item, 0x2 full refresh.
 */
public class ItemContractCheckBinding extends android.databinding.n {

    @android.support.annotation.Nullable
    private static final android.databinding.n.b includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // recycler_view has an id, so it is found into slot 2. Its tag is left as is, and V()
        // never sets its content.
        viewsWithIds.put(R.id.recycler_view, 2);
    }
    @android.support.annotation.Nullable
    private ContractCheckListBean.ContractCheckData.ContractCheckGroup checkItem;
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final TextView datedView;
    @android.support.annotation.NonNull
    public final RecyclerView recyclerView;

    public ItemContractCheckBinding(@android.support.annotation.NonNull android.databinding.d bindingComponent, @android.support.annotation.NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = a(bindingComponent, view, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.datedView = (TextView) bindings[1];
        this.datedView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        b(view);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        Y();
    }

    @Override
    public boolean W() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Unlike the other setters here, the item is not passed to a(0, ...), and a(...) below always
     * returns false. Changes inside the item therefore never mark datedView dirty; only calling
     * this setter again does.
     */
    public void setCheckItem(@android.support.annotation.Nullable ContractCheckListBean.ContractCheckData.ContractCheckGroup checkItem) {
        this.checkItem = checkItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.Y();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void V() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String checkItemDated = null;
        com.quataro.jgb.bean.ContractCheckListBean.ContractCheckData.ContractCheckGroup checkItem = this.checkItem;

        // 0x3 covers both bits. With a null item, datedView receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (checkItem != null) {
                    // read checkItem.dated
                    checkItemDated = checkItem.getDated();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.a.e.a(this.datedView, checkItemDated);
        }
    }
    @android.support.annotation.NonNull
    public static ItemContractCheckBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.d bindingComponent) {
        if (!"layout/item_contract_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractCheckBinding(bindingComponent, view);
    }
}
