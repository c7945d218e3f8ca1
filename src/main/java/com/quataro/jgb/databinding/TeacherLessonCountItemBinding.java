/*
 * Binds one row of per-teacher lesson statistics to a TeacherLessonCountModel by placing five of
 * its strings in five text views. setLessonCount, or a property change reported by the model, sets
 * bits in mDirtyFlags and schedules a rebind. executeBindings takes a snapshot of the bits, clears
 * them, calls only the getters whose bits are set and writes each value to its view. bind checks
 * the root's layout tag before it constructs the binding.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherLessonCountModel;

public class TeacherLessonCountItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Observed through local field slot 0; when it is null, every text view receives null.
     */
    @Nullable
    private TeacherLessonCountModel lessonCount;
    /**
     * Starts at -1 until invalidateAll sets 0x40. The masks give each bit its view: 0x1 is a new
     * model (all views), 0x2 is tvTeacherTitle, 0x4 is tvKsNum, 0x8 is tvMemNum, 0x10 is
     * tvCommentNum, 0x20 is tvLeaveNum and 0x40 is a full refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvTeacherTitle;
    @NonNull
    private final TextView tvKsNum;
    @NonNull
    private final TextView tvMemNum;
    @NonNull
    private final TextView tvCommentNum;
    @NonNull
    private final TextView tvLeaveNum;

    public TeacherLessonCountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field; setLessonCount uses slot 0.
        super(bindingComponent, root, 1);

        // Six views, with the root LinearLayout at index 0 and the five texts at indexes 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTeacherTitle = (TextView) bindings[1];
        this.tvTeacherTitle.setTag(null);
        this.tvKsNum = (TextView) bindings[2];
        this.tvKsNum.setTag(null);
        this.tvMemNum = (TextView) bindings[3];
        this.tvMemNum.setTag(null);
        this.tvCommentNum = (TextView) bindings[4];
        this.tvCommentNum.setTag(null);
        this.tvLeaveNum = (TextView) bindings[5];
        this.tvLeaveNum.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 on its own passes every mask, so assigning it makes any partial bits
                // redundant.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLessonCount(@Nullable TeacherLessonCountModel LessonCount) {
        // Registers the model in slot 0 so its change callbacks arrive at onFieldChange.
        updateRegistration(0, LessonCount);
        this.lessonCount = LessonCount;
        synchronized (this) {
            // 0x1 is part of every mask, so a new model refreshes all five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return updateFlags((TeacherLessonCountModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit and returns true so a rebind follows; an unknown id
     * returns false. For example, id 68 sets 0x20, which only mask 0x61 tests, so only tvLeaveNum
     * is rewritten. Id 0 sets 0x1 and refreshes every view.
     */
    private boolean updateFlags(TeacherLessonCountModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share one lock, so a change signalled during this pass sets bits
        // for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String LessonCountCommentNum = null;
        java.lang.String LessonCountLeaveNum = null;
        java.lang.String LessonCountTeacherTitle = null;
        TeacherLessonCountModel lessonCount = this.lessonCount;
        java.lang.String LessonCountKsNum = null;
        java.lang.String LessonCountMemNum = null;

        // 0x7f covers all seven bits; each block runs only for its own bit, 0x1 or 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


                // The blocks read the getters in a different order from the views, but each one
                // writes only its own local variable, so the order has no effect.
                if ((dirtyFlags & 0x45L) != 0) {
                    if (lessonCount != null) {
                        // read lessonCount.ksNum
                        LessonCountKsNum = lessonCount.getKsNum();
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (lessonCount != null) {
                        // read lessonCount.leaveNum
                        LessonCountLeaveNum = lessonCount.getLeaveNum();
                    }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (lessonCount != null) {
                        // read lessonCount.commentNum
                        LessonCountCommentNum = lessonCount.getCommentNum();
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (lessonCount != null) {
                        // read lessonCount.teacherTitle
                        LessonCountTeacherTitle = lessonCount.getTeacherTitle();
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (lessonCount != null) {
                        // read lessonCount.memNum
                        LessonCountMemNum = lessonCount.getMemNum();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            // Each write uses the same mask as its read above, so a view is updated only when its
            // value was just read.
            TextViewBindingAdapter.setText(this.tvTeacherTitle, LessonCountTeacherTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.tvKsNum, LessonCountKsNum);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.tvMemNum, LessonCountMemNum);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.tvCommentNum, LessonCountCommentNum);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvLeaveNum, LessonCountLeaveNum);
        }
    }
    @NonNull
    public static TeacherLessonCountItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException, so a mismatched view is
        // never bound.
        if (!"layout/item_teacher_lesson_count_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherLessonCountItemBinding(bindingComponent, view);
    }
}
