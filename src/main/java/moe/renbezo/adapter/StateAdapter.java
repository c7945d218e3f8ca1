/*
 * Wraps a sorted data adapter and, depending on an int state, shows either its rows or one
 * placeholder row for loading, empty or error. setData, addData and removeItem pick the state from
 * the data and call setState, which refreshes both adapters. getItemCount, getItemViewType and
 * onBindViewHolder all switch on that state. The placeholder's view type then reaches
 * onCreateViewHolder, which builds the row from a supplied view or an inflated layout. A new
 * adapter starts in the loading state.
 */
package moe.renbezo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapterwrapper.RecyclerViewAdapterWrapper;

import java.util.List;

/**
 * Description:
 * 包装数据Adapter, 按加载状态显示加载中、空数据或错误视图
 */
public class StateAdapter<T> extends RecyclerViewAdapterWrapper {

    public static class StateViewHolder extends RecyclerView.ViewHolder {

        public StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    //自定义的布局ID, 为0时使用默认布局
    @LayoutRes
    private static int emptyLayoutId = 0;
    /**
     * These are static, so a non-zero value applies to every StateAdapter instance at once, not to
     * one list.
     */
    @LayoutRes
    private static int loadingLayoutId = 0;
    @LayoutRes
    private static int errorLayoutId = 0;

    /*View视图ID*/
    private static final int ID_EMPTY = 1001;
    /**
     * The three placeholder types are matched before the wrapped adapter's types in
     * onCreateViewHolder, so the wrapped adapter must not use 1001 to 1003 as its own view types.
     */
    private static final int ID_ERROR = 1002;
    private static final int ID_LOADING = 1003;

    /*View*/
    private View emptyView = null;
    /**
     * Only emptyView has a setter here; while a view stays null, onCreateViewHolder inflates a
     * layout for that state instead.
     */
    private View loadingView = null;
    private View errorView = null;

    /*加载状态*/
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Every switch below reads this value. A value other than 1 to 3 falls to the default branches
     * of getItemCount and getItemViewType, but onBindViewHolder binds only states 0 to 3.
     */
    private int state;

    /*被包装的数据Adapter*/
    @NonNull
    private BaseSortedAdapter<T, ? extends RecyclerView.ViewHolder> adapter;

    public StateAdapter(@NonNull BaseSortedAdapter<T, ? extends RecyclerView.ViewHolder> adapter, @NonNull Context context) {
        super(adapter);

        // Starting as loading shows one loading row until setData runs, or until addData leaves
        // the wrapped adapter non-empty.
        state = STATE_LOADING;
        this.adapter = adapter;
    }

    /**
     * 提供设置View
     */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * 获取目前状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置目前状态
     */
    public void setState(int state) {
        this.state = state;
        // Both adapters are told to redraw, because the item count jumps between one placeholder
        // row and the wrapped adapter's own count.
        getWrappedAdapter().notifyDataSetChanged();

        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(@Nullable List<T> data) {
        if (data == null) { //数据错误
            // The wrapped adapter is not cleared here, so its old rows show again if the state
            // later returns to normal.
            this.setState(STATE_ERROR);
        } else if (data.size() == 0 && adapter.getExtraCount() == 0) {
            // Reached only when the list is empty and the wrapped adapter reports no extra rows.
            // With 0 items but 1 extra row, the else branch runs instead: the data is cleared and
            // the state stays normal.
            this.setState(STATE_EMPTY);

            adapter.clear();
        } else {
            // The state is switched before the data is replaced, so the refresh from setState runs
            // while the old rows are still there; clear and addAll then change them.
            this.setState(STATE_NORMAL);

            adapter.clear();
            adapter.addAll(data);
        }
    }

    /**
     * 新增数据
     */
    public void addData(@NonNull List<T> data) {
        adapter.addAll(data);

        // Adding an empty list to an empty adapter leaves the state as it was, for example still
        // loading.
        if (adapter.getItemCount() != 0) {
            this.setState(STATE_NORMAL);
        }
    }

    /**
     * 删除某一项数据
     */
    public void removeItem(@NonNull T data) {
        adapter.remove(data);

        // Once the wrapped adapter's count reaches 0, the empty placeholder replaces the list.
        if (adapter.getItemCount() == 0) {
            this.setState(STATE_EMPTY);
        }
    }

    /**
     * ViewHolder数量
     */
    @Override
    public int getItemCount() {
        int count = 0;
        switch (state) {
            case STATE_LOADING:
            case STATE_EMPTY:
            case STATE_ERROR:
                // A placeholder state always yields exactly one row, whatever the wrapped adapter
                // holds.
                count = 1;
                break;
            default:
                count = super.getItemCount();
                break;
        }
        return count;
    }

    /**
     * 获取ViewHolder类型
     */
    @Override
    public int getItemViewType(int position) {
        int typeId;
        switch (state) {
            case STATE_LOADING:
                typeId = ID_LOADING;
                break;
            case STATE_EMPTY:
                typeId = ID_EMPTY;
                break;
            case STATE_ERROR:
                typeId = ID_ERROR;
                break;
            default:
                // In the normal state the position passes straight through, since no placeholder
                // row shifts positions.
                typeId = super.getItemViewType(position);
                break;
        }
        return typeId;
    }

    /**
     * 获取真实数据
     */
    @NonNull
    public BaseSortedAdapter<T, ? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each placeholder type prefers a supplied view. Otherwise it inflates the custom layout
        // when one is set, else the Res.Layout default.
        switch (viewType) {
            case ID_LOADING:
                if (loadingView != null) {
                    holder = new StateViewHolder(loadingView);
                } else {
                    int layoutId = Res.Layout.view_loading;
                    if (loadingLayoutId != 0) layoutId = loadingLayoutId;

                    // Passing false lets RecyclerView attach the row itself while the parent's
                    // layout params are still applied.
                    View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                    holder = new StateViewHolder(root);
                }
                break;
            case ID_ERROR:
                if (errorView != null) {
                    holder = new StateViewHolder(errorView);
                } else {
                    int layoutId = Res.Layout.view_error;
                    if (errorLayoutId != 0) layoutId = errorLayoutId;

                    View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                    holder = new StateViewHolder(root);
                }
                break;
            case ID_EMPTY:
                if (emptyView != null) {
                    holder = new StateViewHolder(emptyView);
                } else {
                    int layoutId = Res.Layout.view_empty;
                    if (emptyLayoutId != 0) layoutId = emptyLayoutId;

                    View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                    holder = new StateViewHolder(root);
                }
                break;
            default:
                // Any type outside 1001 to 1003 belongs to the wrapped adapter.
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows go to the bindStateViewHolder hook, and only STATE_NORMAL reaches the
        // wrapped adapter's binding.
        switch (state) {
            case STATE_LOADING:
            case STATE_EMPTY:
            case STATE_ERROR:
                bindStateViewHolder(viewHolder, position);
                break;
            case STATE_NORMAL:
                super.onBindViewHolder(viewHolder, position);
                break;
        }
    }

    /**
     * 需要多状态补充 可以修改此方法
     */
    public void bindStateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof StateViewHolder) {

        }
    }
}
