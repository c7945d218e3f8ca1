/*
 * Binds a summary layout that combines its own contract text views with three included layouts: a
 * date selector, a lesson-count item and a transfer item. setDataEntity stores a
 * TeacherAdminBean.DataEntity and sets dirty bit 0x20. executeBindings then reads the entity's
 * mem, lesson and contract parts null-safely. It registers mem and lesson as observed objects, so
 * their later changes set their own dirty bits. Each part is then pushed to its text view or
 * included binding. The three included bindings are invalidated, polled for pending work and
 * executed together with this one.
 */
package com.quataro.jgb.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherAdminBean;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;
import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

public class FragmentTeacherAdminBinding extends ViewDataBinding {

    /**
     * Slot 1 holds three includes, and their bindings are placed at slots 4, 5 and 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout contractStaticLayout;
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    @Nullable
    public final TeacherLessonCountItemBinding lessonCount;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Nullable
    public final ItemTeacherStatueTransferBinding statueTransfer;
    // variables
    @Nullable
    private TeacherAdminBean.DataEntity dataEntity;
    // values
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView memNumText;
    @NonNull
    private final TextView priceText;
    // runtime
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_date_select", "item_teacher_lesson_count", "item_teacher_statue_transfer"}, new int[]{4, 5, 6}, new int[]{R.layout.view_date_select, R.layout.item_teacher_lesson_count, R.layout.item_teacher_statue_transfer});
        sViewsWithIds = new SparseIntArray();
        // The contract layout has an id but no bound values, so it is placed by id at slot 7.
        sViewsWithIds.put(R.id.contract_static_layout, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 and 1 are the models registered in executeBindings through
        // updateRegistration; fields 2 to 4 are the included bindings. Each handler sets its own
        // bit: 0x1, 0x2, 0x4, 0x8 and 0x10 in case order.
        switch (localFieldId) {

            case 0:
                return onChangeStatueModel((TeacherStatueTransferredModel) object, fieldId);
            case 1:
                return onChangeLessonCountModel((TeacherLessonCountModel) object, fieldId);
            case 2:
                return onChangeStatueTransferBinding((ItemTeacherStatueTransferBinding) object, fieldId);
            case 3:
                return onChangeDateSelect((ViewDateSelectBinding) object, fieldId);
            case 4:
                return onChangeLessonCountBinding((TeacherLessonCountItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatueModel(TeacherStatueTransferredModel statueModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLessonCountModel(TeacherLessonCountModel lessonCountModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatueTransferBinding(ItemTeacherStatueTransferBinding statueTransfer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateSelect(ViewDateSelectBinding dateSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLessonCountBinding(TeacherLessonCountItemBinding lessonCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public FragmentTeacherAdminBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Five observable slots, one for each case in onFieldChange.
        super(bindingComponent, view, 5);
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.contractStaticLayout = (LinearLayout) bindings[7];
        this.dateSelect = (ViewDateSelectBinding) bindings[4];
        setContainedBinding(this.dateSelect);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.memNumText = (TextView) bindings[2];
        this.memNumText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.lessonCount = (TeacherLessonCountItemBinding) bindings[5];
        setContainedBinding(this.lessonCount);
        this.statueTransfer = (ItemTeacherStatueTransferBinding) bindings[6];
        setContainedBinding(this.statueTransfer);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is the full-refresh bit. It is part of every mask tested in executeBindings
            // (0x63, 0x61, 0x62, 0x60), so all branches run.
            mDirtyFlags = 0x40L;
        }
        dateSelect.invalidateAll();
        lessonCount.invalidateAll();
        statueTransfer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three includes counts as pending here.
        if (dateSelect.hasPendingBindings()) {
            return true;
        }
        if (lessonCount.hasPendingBindings()) {
            return true;
        }
        if (statueTransfer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setDataEntity(@Nullable TeacherAdminBean.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
        synchronized (this) {
            // Like 0x40, bit 0x20 is part of every mask, so a new entity refreshes every view and
            // include.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherStatueTransferredModel dataEntityMem = null;
        TeacherAdminBean.DataEntity dataEntity = this.dataEntity;
        TeacherLessonCountModel dataEntityLesson = null;
        String contractPrice = null;
        String memNum = null;
        TeacherAdminBean.DataEntity.ContractSummary dataEntityContract = null;

        // The outer mask 0x63 is the union of the three inner masks. Bits 0x4, 0x8 and 0x10 on
        // their own skip all reads.
        if ((dirtyFlags & 0x63L) != 0) {

            // The mem part is read again on a new entity, on a full refresh, or when the mem model
            // itself reports a change (0x1).
            if ((dirtyFlags & 0x61L) != 0) {
                //Optional to avoid null pointer exception
                if (dataEntity != null) {
                    dataEntityMem = dataEntity.getMem();
                }
                // Points observation slot 0 at the current mem object, or at none when it is null,
                // so later changes on that object set bit 0x1.
                updateRegistration(0, dataEntityMem);
            }
            // Same as for mem, but for the lesson model, which uses slot 1 and bit 0x2.
            if ((dirtyFlags & 0x62L) != 0) {
                //Optional to avoid null pointer exception
                if (dataEntity != null) {
                    dataEntityLesson = dataEntity.getLesson();
                }
                updateRegistration(1, dataEntityLesson);
            }
            // Contract values are plain reads and are not observed, so they refresh only on a new
            // entity or a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {
                //Optional to avoid null pointer exception
                if (dataEntity != null) {
                    dataEntityContract = dataEntity.getContract();
                }
                if (dataEntityContract != null) {
                    //read from bean
                    contractPrice = dataEntityContract.getPrice();
                    memNum = dataEntityContract.getMemNum();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            //handle date selector
            dateSelect.setStaticBean(dataEntity);
            //bind to views
            TextViewBindingAdapter.setText(this.memNumText, memNum);
            TextViewBindingAdapter.setText(this.priceText, contractPrice);
        }
        // Example: if only the lesson model changed, dirtyFlags is 0x2. Since 0x2 & 0x62 is
        // nonzero, the lesson item is updated. Since 0x2 & 0x60 and 0x2 & 0x61 are zero, the text
        // views and the transfer item are left as they are.
        if ((dirtyFlags & 0x62L) != 0) {
            //handle inner view bindings
            lessonCount.setLessonCount(dataEntityLesson);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            //handle inner view bindings
            statueTransfer.setTransferred(dataEntityMem);
        }
        // The included bindings run their pending work on every pass, after they have received the
        // values above.
        executeBindingsOn(dateSelect);
        executeBindingsOn(lessonCount);
        executeBindingsOn(statueTransfer);
    }

    @NonNull
    public static FragmentTeacherAdminBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's marker, null included, throws.
        if (!"layout/fragment_teacher_admin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherAdminBinding(bindingComponent, view);
    }
}
