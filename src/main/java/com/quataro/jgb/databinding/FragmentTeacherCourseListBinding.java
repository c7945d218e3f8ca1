/*
 * Binds the layout tagged layout/fragment_teacher_course_list_0: it captures six views, keeps a
 * course entry and a count text, and pushes them into the views and into an included date-select
 * binding. Setters mark a bit in dirtyFlags and request a rebind. executeBindings later takes and
 * clears the bits under the lock, then updates only the views whose mask matches. The included
 * binding is observed as local field 0, and its pending work counts as pending here.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.CourseListBean;

public class FragmentTeacherCourseListBinding extends android.databinding.ViewDataBinding{

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six views mapBindings collects; the included view_date_select layout
        // sits inside view 1 and lands in slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"view_date_select"}, new int[]{4}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        // The recycler view has no binding expression, so it is found only by its id and stored in
        // slot 5.
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Nullable
    public final ViewDateSelectBinding dateSelect;
    @NonNull
    private final TextView titleView;
    // variables
    @Nullable
    private CourseListBean.DataEntity course;
    @Nullable
    private String countText;

    // 0x1 dateSelect, 0x2 course, 0x4 countText, 0x8 all
    private long dirtyFlags = -1L;

    public FragmentTeacherCourseListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed local fields: one, the included dateSelect
        // binding, reported as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        dateSelect = (ViewDateSelectBinding) bindings[4];
        setContainedBinding(dateSelect);
        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // This assigns instead of ORing. 0x8 alone selects every branch in executeBindings(), because
                // both masks (0xa and 0xc) contain it.
                dirtyFlags = 0x8L;
        }
        dateSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dateSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setCourse(@Nullable CourseListBean.DataEntity course) {
        // Only the flag update is synchronized. The rebind is scheduled rather than run here, so
        // several setter calls fold into one binding pass.
        this.course = course;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    public void setCountText(@Nullable String countText) {
        this.countText = countText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so no variable can be set through this generic path; use setCourse and
        // setCountText.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDateSelectChanged((ViewDateSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDateSelectChanged(ViewDateSelectBinding dateSelect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is in neither the 0xa nor the 0xc mask, so it updates none of this
                        // binding's own views.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CourseListBean.DataEntity course = this.course;
        boolean countTextNotNull = false;
        boolean countNegative = false;
        String countText = this.countText;

        // 0xc covers countText (0x4) and all (0x8); 0x20 then marks non-null text and 0x10 marks
        // null text.
        if ((dirtyFlags & 0xcL) != 0) {
            countTextNotNull = (countText) != (null);
            if ((dirtyFlags & 0xcL) != 0) {
                if (countTextNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Example: setCountText("-3") sets 0x4, which becomes 0x24 here; the text parses to
            // -3, so countNegative is true and the empty layout is hidden.
            countNegative = safeUnbox(Integer.valueOf(countText)) < 0;
        }

        int emptyLayoutVisibility;
        if ((dirtyFlags & 0xcL) != 0) {
            // Null text is never parsed and counts as non-negative, which leaves the empty layout
            // visible.
            if (!countTextNotNull) {
                countNegative = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (countNegative) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // hidden while the count is negative
            emptyLayoutVisibility = countNegative ? View.GONE : View.VISIBLE;
        } else {
            emptyLayoutVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            // Runs when course (0x2) or all (0x8) is dirty.
            dateSelect.setStaticBean(course);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Example: "5" shows 5 in the title and keeps the empty layout visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, countText);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        executeBindingsOn(dateSelect);
    }

    @NonNull
    public static FragmentTeacherCourseListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag comes from the generated layout; any other view is rejected before a cast can
        // fail.
        if (!"layout/fragment_teacher_course_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherCourseListBinding(bindingComponent, view);
    }
}
