/*
 * Shows three string values of an observable CourseModel in TextViews above a RecyclerView.
 * setCourseModel registers the model as observed local field 0, so its property changes come back
 * through onFieldChange and each sets one bit. executeBindings gives each TextView a mask made of
 * its own bit, the whole-model bit 1 and the full-refresh bit 16. It rebuilds and writes only the
 * texts whose mask matches. The two count texts get a fixed prefix and suffix around the model
 * value; the third value is written as it is.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CourseModel;

public class TeacherSignInBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView imageListLayout;
    /**
     * Bits: 1 is the whole model; 2, 4 and 8 are single properties; 16 is a full refresh. Together
     * they make the mask 31.
     */
    private long mDirtyFlags;
    @Nullable
    private CourseModel mCourseModel;
    @NonNull
    private final TextView commentNotTxt;
    @NonNull
    private final TextView signNotTxt;
    @NonNull
    private final TextView photoNumTxt;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_list_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public TeacherSignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, slot 0, which setCourseModel fills.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        // Six slots: the root at 0, the three TextViews at 1 to 3 from tags, then the id-mapped
        // card and list at 4 and 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageListLayout = (CardView) bindings[4];
        this.signNotTxt = (TextView) bindings[1];
        this.signNotTxt.setTag(null);
        this.commentNotTxt = (TextView) bindings[2];
        this.commentNotTxt.setTag(null);
        this.photoNumTxt = (TextView) bindings[3];
        this.photoNumTxt.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is not set by any property handler, but it is part of every TextView mask, so
            // all three texts are rewritten.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setCourseModel(@Nullable CourseModel courseModel) {
        // Moves observation to the new model before storing it, so later field changes come from
        // this model.
        updateRegistration(0, courseModel);
        this.mCourseModel = courseModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Listeners see property id 35 change.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public CourseModel getCourseModel() {
        return this.mCourseModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCourseModelChange((CourseModel) object, fieldId);
            default:
                return false;
        }
    }

    // dirty bits: 1 whole model, 2 signNot, 4 commentNot, 8 photoNum
    private boolean onCourseModelChange(CourseModel CourseModel, int fieldId) {
        // Field id 0 means the whole model changed. It sets bit 1, which every text mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 101) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String signNotTxtString = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseModel courseModel = this.mCourseModel;
        String courseModelSignNot = null;
        String commentNotTxtString = null;
        String courseModelPhotoNum = null;
        // Mask 31 means any bit. Each block inside then tests its own mask.
        if ((dirtyFlags & 31) != 0) {
            // Mask 25 is bits 1, 8 and 16. A null model leaves the photo text null.
            if ((dirtyFlags & 25) != 0 && courseModel != null) {
                courseModelPhotoNum = courseModel.getPhotoNum();
            }
            if ((dirtyFlags & 19) != 0) {
                // With a null model the value stays null, and StringBuilder appends it as the
                // letters null between the prefix and the suffix.
                StringBuilder append = new StringBuilder().append("未签到 ");
                if (courseModel != null) {
                    signNotTxtString = courseModel.getSignNot();
                }
                // The variable now holds the prefix plus the value. The suffix is added only in
                // the string written to signNotTxt.
                signNotTxtString = append.append(signNotTxtString).toString();
                courseModelSignNot = signNotTxtString + " 人";
            }
            // Mask 21 is bits 1, 4 and 16. For example, flags of 4 alone give 4 & 21 = 4, so only
            // this text is rebuilt.
            if ((dirtyFlags & 21) != 0) {
                StringBuilder append2 = new StringBuilder().append("未点评 ");
                if (courseModel != null) {
                    commentNotTxtString = courseModel.getCommentNot();
                }
                commentNotTxtString = append2.append(commentNotTxtString).toString();
                commentNotTxtString += " 人";
            }
        }
        // Mask 19 is bits 1, 2 and 16. courseModelSignNot holds the finished text, with both
        // prefix and suffix.
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.signNotTxt, courseModelSignNot);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.commentNotTxt, commentNotTxtString);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.photoNumTxt, courseModelPhotoNum);
        }
    }

    @NonNull
    public static TeacherSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_teacher_sign_in_0".equals(view.getTag())) {
            return new TeacherSignInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
