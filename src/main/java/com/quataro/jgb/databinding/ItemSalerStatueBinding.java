/*
 * Binds one SalerStaticModel to five text views on a card: teacher title, total, arrive, arrive
 * percent and contract percent. setSaler registers the model at local slot 0 and sets bit 0x1, and
 * onChangeSaler turns five property ids into bits 0x2 through 0x20, one per view. 0x40 is the
 * full-refresh bit set by invalidateAll. executeBindings takes and clears the flags under the
 * lock; each view's mask is its own bit plus 0x1 and 0x40, so a whole-model or full refresh
 * rewrites all five texts and a single property change rewrites one.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.bean.model.SalerStaticModel;

public class ItemSalerStatueBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private SalerStaticModel saler;

    /**
     * Bits: 0x1 model, 0x2 teacher title, 0x4 total, 0x8 arrive, 0x10 arrive percent, 0x20
     * contract percent, 0x40 full refresh; -1 keeps hasPendingBindings true until invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView teacherTitle;
    @NonNull
    private final TextView total;
    @NonNull
    private final TextView arrive;
    @NonNull
    private final TextView arrivePercent;
    @NonNull
    private final TextView contractPercent;

    public ItemSalerStatueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable locals, matching the single slot 0 used by setSaler and
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Six slots in layout order: the card root at 0 and the five text views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.teacherTitle = (TextView) bindings[1];
        this.teacherTitle.setTag(null);
        this.total = (TextView) bindings[2];
        this.total.setTag(null);
        this.arrive = (TextView) bindings[3];
        this.arrive.setTag(null);
        this.arrivePercent = (TextView) bindings[4];
        this.arrivePercent.setTag(null);
        this.contractPercent = (TextView) bindings[5];
        this.contractPercent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setSaler(@Nullable SalerStaticModel Saler) {
        // Registers the new model at slot 0 so its property notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Saler);
        this.saler = Saler;
        synchronized (this) {
            // OR-ing preserves any property bits still waiting for executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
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
                return onChangeSaler((SalerStaticModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaler(SalerStaticModel Saler, int fieldId) {
        // fieldId 0 marks the whole model as changed
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 139) {
            // Id 139 sets bit 0x2, found only in the teacher-title mask 0x43.
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 157) {
            // Id 157 sets bit 0x4, found only in mask 0x45, which reads getTotal into
            // salerThreeMonth for the total view.
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // Id 8 sets bit 0x8, found only in the arrive mask 0x49.
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // Id 9 sets bit 0x10, found only in the arrive-percent mask 0x51.
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // Id 33 sets bit 0x20, found only in the contract-percent mask 0x61.
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted property ids return false, so the base class schedules no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String salerContractPercent = null;
        String salerArrive = null;
        String salerTeacherTitle = null;
        String salerThreeMonth = null;
        String salerArrivePercent = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SalerStaticModel Saler = this.saler;

        // 0x7f is the union of all seven bits, so the reads are skipped only when nothing at all
        // is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x61L) != 0)) {

                    if (Saler != null) {
                        // read saler.contractPercent
                        salerContractPercent = Saler.getContractPercent();
                    }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (Saler != null) {
                        // read saler.arrive
                        salerArrive = Saler.getArrive();
                    }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                    if (Saler != null) {
                        // read saler.teacherTitle
                        salerTeacherTitle = Saler.getTeacherTitle();
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (Saler != null) {
                        // read saler.total
                        salerThreeMonth = Saler.getTotal();
                    }
            }
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (Saler != null) {
                        // read saler.arrivePercent
                        salerArrivePercent = Saler.getArrivePercent();
                    }
            }
        }
        // Example: setSaler sets 0x1, which lies in 0x43, 0x45, 0x49, 0x51 and 0x61, so all five
        // getters run and all five texts are set, each to null when the model is null.
        if ((dirtyFlags & 0x43L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherTitle, salerTeacherTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.total, salerThreeMonth);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.arrive, salerArrive);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.arrivePercent, salerArrivePercent);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractPercent, salerContractPercent);
        }
    }

    @NonNull
    public static ItemSalerStatueBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string throws rather than yielding a
        // binding over the wrong views.
        if (!"layout/item_saler_statue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSalerStatueBinding(bindingComponent, view);
    }
}
