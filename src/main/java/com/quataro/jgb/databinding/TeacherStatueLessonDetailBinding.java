/*
 * Binds a detail list whose root LinearLayout includes a view_date_select child, and feeds that
 * child a DataEntity. setDataEntry stores the entity and sets bit 2; invalidateAll sets bit 4; a
 * change in the child sets bit 1. When bit 2 or 4 is present, executeBindings passes the entity to
 * the child's setStaticBean. In every case it then runs the child's pending bindings. Here the
 * include hangs directly off the root, so the SwipeRefreshLayout and the list are both found by id
 * rather than by tag.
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
import com.quataro.jgb.bean.TeacherStatueLessonCountDetailListBean;

public class TeacherStatueLessonDetailBinding extends ViewDataBinding {

    /**
     * Four slots. The include is on slot 0, the root, and the child is placed at slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    private long mDirtyFlags;
    @Nullable
    private TeacherStatueLessonCountDetailListBean.DataEntity mDataEntry;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    static {
        sIncludes.setIncludes(0, new String[]{"view_date_select"}, new int[]{1}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        // The SwipeRefreshLayout takes slot 2 and the list slot 3, both located by id.
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public TeacherStatueLessonDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, which the included child fills as field 0.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dateSelect = (ViewDateSelectBinding) bindings[1];
        // Registers the child with this binding, so its changes reach onFieldChange.
        setContainedBinding(this.dateSelect);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        // Found by id, so there is no binding tag to clear, unlike the root above.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 4 forces setStaticBean on the next pass. The child is invalidated too.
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
        // Work still pending in the child keeps this binding pending even when its own flags are
        // zero.
        if (this.dateSelect.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setDataEntry(@Nullable TeacherStatueLessonCountDetailListBean.DataEntity dataEntry) {
        this.mDataEntry = dataEntry;
        synchronized (this) {
            // Bit 2 records a new entity. For example, flags 0 become 2, and 2 & 6 is nonzero.
            mDirtyFlags |= 2;
        }
        // Listeners are told that property id 127 changed.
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
            case 0:
                return onDateSelectChange((ViewDateSelectBinding) object, fieldId);
            default:
                return false;

        }
    }

    private boolean onDateSelectChange(ViewDateSelectBinding ChilddateSelect, int fieldId) {
        // Only field id 0 from the child counts; it sets bit 1. Other ids give false.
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
        TeacherStatueLessonCountDetailListBean.DataEntity dataEntry = this.mDataEntry;
        // Requires bit 2 or 4. A pass caused only by the child, with bit 1, leaves the child's
        // bean untouched.
        if ((dirtyFlags & 6) != 0) {
            this.dateSelect.setStaticBean(dataEntry);
        }
        // Runs on every pass, so the child's own changes are applied even when this binding had
        // nothing to do.
        executeBindingsOn(this.dateSelect);
    }

    @NonNull
    public static TeacherStatueLessonDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_teacher_statue_lesson_detail_0".equals(view.getTag())) {
            return new TeacherStatueLessonDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
