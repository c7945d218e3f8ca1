/*
 * Binds a header that shows a course's title and date above a list. setDetailBean supplies a
 * CourseDetailData whose CourseModel is observed through listener slot 0. A course field event
 * sets one dirty bit, and executeBindings then rewrites only titleTxt or datedTxt as the bits
 * require; bean replacement and invalidateAll refresh both. The recycler view has no binding
 * expression and is left public for the fragment to populate.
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
import com.quataro.jgb.bean.CourseDetailBean;
import com.quataro.jgb.bean.model.CourseModel;

public class FragmentTeacherStudentLeaveInCourseBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final TextView datedTxt;
    @Nullable
    private CourseDetailBean.CourseDetailData mDetailBean;
    /**
     * Bits: 1 course replaced or wholly changed, 2 bean set, 4 field id 140, 8 field id 64, 16
     * field id 39, 32 full refresh. Starts at -1 until invalidateAll sets 32.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final TextView titleTxt;

    // Views with an id but without a binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragmentTeacherStudentLeaveInCourseBinding(@NonNull DataBindingComponent bindingComponent,
                                                      @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four views: indexes 0 to 2 are bound, and 3 is the id-only recycler view.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.titleTxt = (TextView) bindings[1];
        this.titleTxt.setTag(null);
        this.datedTxt = (TextView) bindings[2];
        this.datedTxt.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentTeacherStudentLeaveInCourseBinding bind(@NonNull View view,
                                                                  @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_teacher_student_leave_in_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherStudentLeaveInCourseBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is in both masks, so both texts are recomputed.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 2 is in both masks. A new bean also re-points slot 0 at its course on the next pass.
     */
    public void setDetailBean(@Nullable CourseDetailBean.CourseDetailData DetailBean) {
        this.mDetailBean = DetailBean;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public CourseDetailBean.CourseDetailData getDetailBean() {
        return this.mDetailBean;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCourseFieldChanged((CourseModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field ids 140 and 64 both feed the title and 39 feeds the date; 0 marks the whole course;
     * any other id returns false.
     */
    private boolean onCourseFieldChanged(CourseModel Course, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 39) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String title = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so events that arrive mid-pass are kept for
            // another pass.
            this.mDirtyFlags = 0;
        }
        CourseDetailBean.CourseDetailData DetailBean = this.mDetailBean;
        String dated;
        if ((63 & dirtyFlags) != 0) {
            CourseModel Course = DetailBean != null ? DetailBean.getCourse() : null;
            updateRegistration(0, Course);
            // 51 = 32|16|2|1: the date follows field id 39 only, among the course fields.
            if ((dirtyFlags & 51) != 0 && Course != null) {
                dated = Course.getDated();
            } else {
                dated = null;
            }
            // 47 = 32|8|4|2|1: the title depends on field ids 140 and 64. Team "A" and kcTitle "B"
            // give "A(B)"; a null course leaves both parts null and gives "null(null)".
            if ((dirtyFlags & 47) != 0) {
                String teamTitle;
                if (Course != null) {
                    teamTitle = Course.getTeamTitle();
                    title = Course.getKcTitle();
                } else {
                    teamTitle = null;
                }
                title = teamTitle + "(" + title + ")";
            }
        } else {
            dated = null;
        }
        // Writes use the same masks, so a date-only event leaves the title untouched.
        if ((47 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleTxt, title);
        }
        if ((51 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.datedTxt, dated);
        }
    }
}
