/*
 * Binds a student list screen from two inputs: setListBean supplies the three summary texts, and
 * setHasData chooses whether the data layout or the empty layout is shown. No listener slots are
 * reserved, so neither input is observed for field changes, and views change only when a setter or
 * invalidateAll runs. Each setter sets its own dirty bit and requests a rebind; executeBindings
 * reads and clears the bits together and rewrites only the group of views tied to the bits it
 * found. The recycler view has no binding expression and is left to the fragment.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherStudentListBean;

public class FragmentTeacherStudentListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout dataLayout;
    /**
     * May be null; null is treated like false, which shows the empty layout.
     */
    @Nullable
    private Boolean mHasData;
    @Nullable
    private TeacherStudentListBean.TeacherStudentListData mListBean;
    /**
     * Bits: 1 list bean set, 2 hasData set, 4 full refresh. Starts at -1 until invalidateAll sets
     * 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final TextView nameTxt;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final TextView totalTxt;
    @NonNull
    private final TextView valueTxt;

    // Views with an id but without a binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    public FragmentTeacherStudentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 listener slots, so no field event ever reaches onFieldChange.
        super(bindingComponent, root, 0);
        // Seven views; index 6, the recycler view, is the one found through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds);
        this.dataLayout = (LinearLayout) bindings[4];
        this.dataLayout.setTag(null);
        this.totalTxt = (TextView) bindings[1];
        this.totalTxt.setTag(null);
        this.nameTxt = (TextView) bindings[2];
        this.nameTxt.setTag(null);
        this.valueTxt = (TextView) bindings[3];
        this.valueTxt.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[5];
        this.emptyLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentTeacherStudentListBinding bind(@NonNull View view,
                                                         @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_teacher_student_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherStudentListBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks 5 and 6, so the visibility pair and all three texts are
            // recomputed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setListBean(@Nullable TeacherStudentListBean.TeacherStudentListData ListBean) {
        this.mListBean = ListBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Only the visibility pair depends on this value; the summary texts are not rewritten.
     */
    public void setHasData(@Nullable Boolean HasData) {
        this.mHasData = HasData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TeacherStudentListBean.TeacherStudentListData ListBean = this.mListBean;
        Boolean HasData = this.mHasData;
        int visibilityEmpty = 0;
        boolean hasDataNotNull = false;
        int visibilityHasData = 0;
        String xukeNum;
        String total;
        String xukePrice;
        // Mask 5 means bean set or full refresh. With a null bean, all three texts are written as
        // null.
        if ((5 & dirtyFlags) != 0 && ListBean != null) {
            xukeNum = ListBean.getXukeNum();
            total = ListBean.getTotal();
            xukePrice = ListBean.getXukePrice();
        } else {
            xukeNum = null;
            total = null;
            xukePrice = null;
        }
        if ((6 & dirtyFlags) != 0) {
            hasDataNotNull = HasData != null;
            if ((6 & dirtyFlags) != 0) {
                if (hasDataNotNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        }
        if ((6 & dirtyFlags) != 0) {
            // A null flag counts as false.
            boolean hasData = DynamicUtil.safeUnbox(Boolean.valueOf(hasDataNotNull ? HasData.booleanValue() : false));
            if ((6 & dirtyFlags) != 0) {
                dirtyFlags = hasData ? dirtyFlags | 64 | 256 : dirtyFlags | 32 | 128;
            }
            // True shows dataLayout and sets emptyLayout to GONE; false or null does the reverse.
            // After any pass that hits mask 6, exactly one of the two is visible.
            visibilityEmpty = hasData ? View.GONE : View.VISIBLE;
            visibilityHasData = hasData ? View.VISIBLE : View.GONE;
        }
        if ((6 & dirtyFlags) != 0) {
            this.dataLayout.setVisibility(visibilityHasData);
            this.emptyLayout.setVisibility(visibilityEmpty);
        }
        // The mapping is by position: total goes to totalTxt, xukeNum to nameTxt and xukePrice to
        // valueTxt.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.totalTxt, total);
            TextViewBindingAdapter.setText(this.nameTxt, xukeNum);
            TextViewBindingAdapter.setText(this.valueTxt, xukePrice);
        }
    }
}
