/*
 * Binds a teacher's comment screen. A TeacherCommentData bean passed to setCommentBean fills the
 * header texts, the editable comment and the history summary. The bean's LessonModel is observed,
 * so a change to one lesson property refreshes only the views that read it. Each change sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings takes and clears those bits in one locked
 * step, then rewrites just the views whose masks they hit. The constructor ends with
 * invalidateAll, so the first pass fills every bound view. Views without a binding expression,
 * such as the two picture lists, are left public for the fragment to drive.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherCommentBean;
import com.quataro.jgb.bean.model.LessonModel;

public class FragmentTeacherStudentCommentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText commentEdit;
    @NonNull
    public final LinearLayout historyCommentLayout;
    @NonNull
    public final LinearLayout lastCommentOpenLayout;
    @NonNull
    public final TextView lastCommentOpenTxt;
    @NonNull
    private final TextView calTimeTxt;
    @NonNull
    private final TextView commentNumTxt;
    @NonNull
    public final TextView historyCommentTxt;
    @NonNull
    private final TextView kcTitleTxt;
    @NonNull
    private final TextView memTitleTxt;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final RecyclerView pictureAddedRecyclerView;
    @NonNull
    public final RecyclerView pictureToAddRecyclerView;
    /**
     * Source of the lesson and the comment counts; may be null, in which case every bound text is
     * built from null values.
     */
    @Nullable
    private TeacherCommentBean.TeacherCommentData mCommentBean;
    /**
     * Pending-change bits: 1 lesson replaced or all its properties changed, 2 bean set,
     * 4/8/16/32/64 one per observed lesson field, 128 full refresh. Starts at -1 (all bits) until
     * the constructor's invalidateAll replaces it with 128.
     */
    private long mDirtyFlags = -1L;

    // Views with an id but without a binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(R.id.history_comment, 7);
        sViewsWithIds.put(R.id.last_comment_open, 8);
        sViewsWithIds.put(R.id.last_comment_open_txt, 9);
        sViewsWithIds.put(R.id.picture_added_recycler_view, 10);
        sViewsWithIds.put(R.id.picture_to_add_recycler_view, 11);
    }

    public FragmentTeacherStudentCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable listener slot, slot 0, which executeBindings points at the
        // current LessonModel.
        super(bindingComponent, root, 1);
        // Locates the 12 tagged views under root: indexes 0 to 6 are views with binding
        // expressions, and 7 to 11 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds);
        this.commentEdit = (EditText) bindings[6];
        this.commentEdit.setTag(null);
        this.historyCommentLayout = (LinearLayout) bindings[7];
        this.lastCommentOpenLayout = (LinearLayout) bindings[8];
        this.lastCommentOpenTxt = (TextView) bindings[9];
        this.historyCommentTxt = (TextView) bindings[5];
        this.historyCommentTxt.setTag(null);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.memTitleTxt = (TextView) bindings[1];
        this.memTitleTxt.setTag(null);
        this.kcTitleTxt = (TextView) bindings[2];
        this.kcTitleTxt.setTag(null);
        this.calTimeTxt = (TextView) bindings[3];
        this.calTimeTxt.setTag(null);
        this.commentNumTxt = (TextView) bindings[4];
        this.commentNumTxt.setTag(null);
        this.pictureAddedRecyclerView = (RecyclerView) bindings[10];
        this.pictureToAddRecyclerView = (RecyclerView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentTeacherStudentCommentBinding bind(@NonNull View view,
                                                            @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from the matching layout, or one whose tag is null, fails here
        // before any child is cast to the wrong type.
        if (!"layout/fragment_teacher_student_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherStudentCommentBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 128 alone is in every mask tested in executeBindings, so
            // the next pass recomputes all views.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings, which resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 2 is part of every mask, so a new bean recomputes all bound texts and re-points slot 0
     * at the new bean's lesson on the next pass.
     */
    public void setCommentBean(@Nullable TeacherCommentBean.TeacherCommentData CommentBean) {
        this.mCommentBean = CommentBean;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; the bean can be supplied only through setCommentBean.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so only lesson events reach a handler; any other
        // slot is reported as not handled.
        switch (localFieldId) {
            case 0:
                return onLessonFieldChanged((LessonModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each known lesson field id to its own dirty bit and returns true so a rebind follows;
     * id 0 marks the whole lesson, and any other id returns false without changing the flags.
     */
    private boolean onLessonFieldChanged(LessonModel Lesson, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 23) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: changes that arrive during the pass set new bits
            // and cause another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LessonModel model = null;
        String calTimeStr = null;
        String kcTitleStr = null;
        String comment = null;
        TeacherCommentBean.TeacherCommentData CommentBean = this.mCommentBean;
        String commentLast = null;
        String historyCommentStr;
        String memTitle;
        if ((dirtyFlags & 255) != 0) {
            if (CommentBean != null) {
                model = CommentBean.getLesson();
            }
            // Re-points slot 0 at the lesson the bean holds now, so later field events come from
            // that lesson.
            updateRegistration(0, model);
            // 139 = 128|8|2|1 (full refresh, bean set, lesson replaced, field id 64). A null model
            // yields the text "(null)", because string concatenation renders null that way.
            if ((dirtyFlags & 139) != 0) {
                kcTitleStr = "(" + (model != null ? model.getKcTitle() : null) + ")";
            }
            // 179 = 128|32|16|2|1, so field ids 16 and 18 both refresh this text. A date "Mon" and
            // a time "9:00" give "Mon 9:00"; a null model gives "null null".
            if ((dirtyFlags & 179) != 0) {
                String calDated;
                String calTime;
                if (model != null) {
                    calDated = model.getCalDated();
                    calTime = model.getCalTime();
                } else {
                    calTime = null;
                    calDated = null;
                }
                calTimeStr = calDated + " " + calTime;
            }
            // 195 adds bit 64 (field id 23). With a null model, comment stays null and null is
            // what the edit box receives.
            if ((dirtyFlags & 195) != 0 && model != null) {
                comment = model.getComment();
            }
            // 135 adds bit 4 (field id 84).
            if ((dirtyFlags & 135) != 0 && model != null) {
                memTitle = model.getMemTitle();
            } else {
                memTitle = null;
            }
            // 130 means bean set or full refresh only. The counts and the last comment come from
            // the bean, not the lesson, so lesson field events never rewrite them. photoNum is
            // placed before commentNum, so values 3 and 5 appear in that order in the label.
            if ((dirtyFlags & 130) != 0) {
                String commentNum;
                String photoNum;
                if (CommentBean != null) {
                    commentNum = CommentBean.getCommentNum();
                    photoNum = CommentBean.getCommentPhotoNum();
                    commentLast = CommentBean.getCommentLast();
                } else {
                    commentLast = null;
                    photoNum = null;
                    commentNum = null;
                }
                historyCommentStr = "历史点评（图 " + photoNum + "张；课评 " + commentNum + "次)";
            } else {
                historyCommentStr = null;
            }
        } else {
            memTitle = null;
            comment = null;
            kcTitleStr = null;
            calTimeStr = null;
            historyCommentStr = null;
        }
        // Each view is written only under the same mask that computed its value, so a view whose
        // mask was not hit keeps its text even though its local is still null.
        if ((195 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.commentEdit, comment);
        }
        if ((179 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.calTimeTxt, calTimeStr);
        }
        if ((dirtyFlags & 130) != 0) {
            TextViewBindingAdapter.setText(this.commentNumTxt, historyCommentStr);
            TextViewBindingAdapter.setText(this.historyCommentTxt, commentLast);
        }
        if ((dirtyFlags & 135) != 0) {
            TextViewBindingAdapter.setText(this.memTitleTxt, memTitle);
        }
        if ((dirtyFlags & 139) != 0) {
            TextViewBindingAdapter.setText(this.kcTitleTxt, kcTitleStr);
        }
    }
}
