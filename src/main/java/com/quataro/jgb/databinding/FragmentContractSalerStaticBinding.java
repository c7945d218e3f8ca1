package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractListBean;

/**
 * Shows the start and end dates of a ContractListBean.DataEntity and writes edits of those two
 * texts back to it. Bit 0x2 is the full refresh.
 */
public class FragmentContractSalerStaticBinding extends android.databinding.n {
    private static final android.databinding.n.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout dateSelectLayout;
    @NonNull
    public final TextView endDateText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView startDateText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private ContractListBean.DataEntity dataEntity;
    /**
     * Write-back for the end date. It is dropped while no entity is set.
     */
    private android.databinding.g endListener = new android.databinding.g() {
        @Override
        public void R() {
            String text = android.databinding.a.e.a(FragmentContractSalerStaticBinding.this.endDateText);

            ContractListBean.DataEntity dataEntity = FragmentContractSalerStaticBinding.this.dataEntity;
            if ((dataEntity != null)) {
                dataEntity.setEnd(text);
            }
        }
    };
    private android.databinding.g startListener = new android.databinding.g() {
        @Override
        public void R() {
            String text = android.databinding.a.e.a(FragmentContractSalerStaticBinding.this.startDateText);

            ContractListBean.DataEntity dataEntity = FragmentContractSalerStaticBinding.this.dataEntity;
            if ((dataEntity != null)) {
                dataEntity.setStart(text);
            }
        }
    };
    private long dirtyFlags = -1;

    public FragmentContractSalerStaticBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 5 covers slots 0–4, used below and in sViewsWithIds.
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Views reached through sViewsWithIds keep their tags. Only the tagged views have their
        // tags cleared.
        this.dateSelectLayout = (LinearLayout) bindings[3];
        this.endDateText = (TextView) bindings[2];
        this.endDateText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.startDateText = (TextView) bindings[1];
        this.startDateText.setTag(null);
        b(root);
        // rebind dirty flags
        refreshAll();
    }

    public void refreshAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        Y();
    }

    @Override
    public boolean W() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean a(int LOCAL_FIELD_ID, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void V() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock, so changes arriving during this pass are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataEntityStart = null;
        java.lang.String dataEntityEnd = null;
        ContractListBean.DataEntity dataEntity = this.dataEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entity, both texts stay null and null is what gets set on the views.
                if (dataEntity != null) {
                    // read dataEntity.start
                    dataEntityStart = dataEntity.getStart();
                    // read dataEntity.end
                    dataEntityEnd = dataEntity.getEnd();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.a.e.a(this.endDateText, dataEntityEnd);
            android.databinding.a.e.a(this.startDateText, dataEntityStart);
        }
        // Listeners are attached only on a full refresh, after the texts above are set.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.a.e.a(this.endDateText, (android.databinding.a.e.b)null, (android.databinding.a.e.c)null, (android.databinding.a.e.a)null, endListener);
            android.databinding.a.e.a(this.startDateText, (android.databinding.a.e.b)null, (android.databinding.a.e.c)null, (android.databinding.a.e.a)null, startListener);
        }
    }

    @NonNull
    public static FragmentContractSalerStaticBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
        if (!"layout/fragment_contract_saler_static_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContractSalerStaticBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array and must match the cast in the constructor.
        sViewsWithIds.put(R.id.date_select, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
}
