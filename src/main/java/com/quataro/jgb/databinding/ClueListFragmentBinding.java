/*
 * Binds a clue-list layout to a nullable Integer count and shows it as a total label. setCount
 * stores the count, marks bit 0x1 and asks for a rebind. invalidateAll marks bit 0x2 to force a
 * full refresh. executeBindings takes and clears the bits under the lock and then rebuilds the
 * label. dirtyFlags is the only shared state, and it is guarded by synchronizing on the binding.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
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

public class ClueListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView totalCount;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    private Integer count;
    private long dirtyFlags = -1L;

    static {
        // Only the recycler view is found by layout id, in slot 2; slots 0 and 1 are located from
        // the layout.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public ClueListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.totalCount = (TextView) bindings[1];
        this.totalCount.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass write the label even if setCount is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The count is stored as a plain value and is not registered for change callbacks, so later
     * changes inside it are only shown after another setCount.
     */
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Nullable
    public Integer getCount() {
        return this.count;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer Count = this.count;
        String countText = null;

        // Mask 0x3 covers both the count bit and the full-refresh bit; for example, setCount(12)
        // sets 0x1, and the label is rebuilt with 12 between the fixed prefix and suffix.
        if ((dirtyFlags & 0x3L) != 0) {
            // build the total label from the count
            countText = "总计：" + Count + "人";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.totalCount, countText);
        }
    }

    @NonNull
    public static ClueListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the root's tag belongs to a different layout.
        if (!"layout/fragment_clue_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClueListFragmentBinding(bindingComponent, view);
    }
}
