/*
 * Binds a teacher's student-detail screen. A TeacherStudentDetailData passed to setDetailBean
 * supplies a TeacherStudentModel that fills the title, ksLeft, leaveNum, tel and teamTitle texts
 * plus the avatar and logo, and the bean's topic list gives the record count. The student model is
 * observed through listener slot 0, so each of its property events sets one dirty bit and only the
 * view reading that property is rewritten on the next executeBindings. Bean replacement and
 * invalidateAll set bits contained in every mask, forcing a full recompute. The revisit and
 * transfer lists and their layouts have no binding expressions and are left public for the
 * fragment to fill.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.bean.TeacherStudentDetailBean;
import com.quataro.jgb.bean.model.TeacherStudentModel;

import java.util.List;

import moe.renbezo.baseutils.utils.StringUtils;

public class FragmentTeacherStudentDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundedImageView avatarImg;
    @NonNull
    public final LinearLayout addRevisitLayout;
    @NonNull
    public final LinearLayout addTransferLayout;
    @NonNull
    public final ImageView logoImg;
    @NonNull
    private final TextView recordCountTxt;
    @NonNull
    public final LinearLayout revisitListLayout;
    @NonNull
    public final RecyclerView revisitRecyclerView;
    @NonNull
    private final TextView ksLeftTxt;
    @NonNull
    private final TextView leaveNumTxt;
    /**
     * May be null. In that case the student is null, the text getters are skipped and the record
     * count reads zero.
     */
    @Nullable
    private TeacherStudentDetailBean.TeacherStudentDetailData mDetailBean;
    /**
     * Bit 1 student replaced or wholly changed, 2 bean set, 4 to 128 one per observed student
     * field, 256 full refresh. Starts at -1 until the constructor's invalidateAll sets 256.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final TextView teamTitleTxt;
    @NonNull
    private final TextView telTxt;
    @NonNull
    public final RecyclerView transferClueRecyclerView;
    @NonNull
    public final TextView transferSummaryTxt;
    @NonNull
    private final TextView titleTxt;

    // Views with an id but without a binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(R.id.add_revisit_layout, 9);
        sViewsWithIds.put(R.id.revisit_recycler_view, 10);
        sViewsWithIds.put(R.id.revisit_list_layout, 11);
        sViewsWithIds.put(R.id.add_transfer_layout, 12);
        sViewsWithIds.put(R.id.transfer_clue_recycler_view, 13);
        sViewsWithIds.put(R.id.transfer_summary_txt, 14);
    }

    public FragmentTeacherStudentDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot, used for the student model.
        super(bindingComponent, root, 1);
        // 15 views: indexes 0 to 8 hold bound views, and 9 to 14 are the id-only views registered
        // in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds);
        this.addRevisitLayout = (LinearLayout) bindings[9];
        this.addTransferLayout = (LinearLayout) bindings[12];
        this.avatarImg = (RoundedImageView) bindings[6];
        this.avatarImg.setTag(null);
        this.logoImg = (ImageView) bindings[7];
        this.logoImg.setTag(null);
        this.recordCountTxt = (TextView) bindings[8];
        this.recordCountTxt.setTag(null);
        this.revisitListLayout = (LinearLayout) bindings[11];
        this.revisitRecyclerView = (RecyclerView) bindings[10];
        this.titleTxt = (TextView) bindings[1];
        this.titleTxt.setTag(null);
        this.ksLeftTxt = (TextView) bindings[2];
        this.ksLeftTxt.setTag(null);
        this.leaveNumTxt = (TextView) bindings[3];
        this.leaveNumTxt.setTag(null);
        this.telTxt = (TextView) bindings[4];
        this.telTxt.setTag(null);
        this.teamTitleTxt = (TextView) bindings[5];
        this.teamTitleTxt.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.transferClueRecyclerView = (RecyclerView) bindings[13];
        this.transferSummaryTxt = (TextView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentTeacherStudentDetailBinding bind(@NonNull View view,
                                                           @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one with no tag, is rejected before any child
        // is cast.
        if (!"layout/fragment_teacher_student_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherStudentDetailBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 256 lies in every mask below, so the next pass rewrites every bound view.
            this.mDirtyFlags = 256;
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
     * Bit 2 is in every mask, so a new bean recomputes the texts, the logo, the avatar and the
     * record count, and re-points slot 0 at the new student.
     */
    public void setDetailBean(@Nullable TeacherStudentDetailBean.TeacherStudentDetailData DetailBean) {
        this.mDetailBean = DetailBean;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Nullable
    public TeacherStudentDetailBean.TeacherStudentDetailData getDetailBean() {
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
                return onStudentFieldChanged((TeacherStudentModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each known student field id sets its own bit and returns true so a rebind follows; 0 marks
     * all fields, and any other id returns false.
     */
    private boolean onStudentFieldChanged(TeacherStudentModel Student, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 148) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 74) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so events that arrive mid-pass set fresh bits for
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TeacherStudentDetailBean.TeacherStudentDetailData DetailBean = this.mDetailBean;
        String teamTitle = null;
        String title = null;
        String ksLeft = null;
        TeacherStudentModel Student = null;
        String leaveNum = null;
        String tel;
        String logo;
        String recordCount;
        int logoVisibility;
        if ((511 & dirtyFlags) != 0) {
            if (DetailBean != null) {
                Student = DetailBean.getStudent();
            }
            // Rebinds slot 0 to the bean's current student on each pass, so that student's field
            // events reach onStudentFieldChanged.
            updateRegistration(0, Student);
            if ((dirtyFlags & 275) != 0) {
                // 275 adds bit 16 (field id 68). A leave count of "2" gives "2 次"; a null student
                // gives "null 次".
                leaveNum = (Student != null ? Student.getLeaveNum() : null) + " 次";
            }
            // 323 adds bit 64 (field id 140), 263 adds bit 4 (148), and 267 adds bit 8 (65). For a
            // null student these getters are skipped and the values stay null.
            if ((dirtyFlags & 323) != 0 && Student != null) {
                teamTitle = Student.getTeamTitle();
            }
            if ((dirtyFlags & 263) != 0 && Student != null) {
                title = Student.getTitle();
            }
            if ((dirtyFlags & 267) != 0 && Student != null) {
                ksLeft = Student.getKsLeft();
            }
            // 387 adds bit 128 (field id 74). The logo drives two views: logoImg is set to GONE
            // when StringUtils.isEmpty reports the logo empty and VISIBLE otherwise, while the
            // avatar is loaded from the same value either way.
            if ((dirtyFlags & 387) != 0) {
                if (Student != null) {
                    logo = Student.getLogo();
                } else {
                    logo = null;
                }
                boolean logoEmpty = StringUtils.isEmpty(logo);
                if ((dirtyFlags & 387) != 0) {
                    if (logoEmpty) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                logoVisibility = logoEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These defaults go unused, because both views are written only under mask 387.
                logoVisibility = View.VISIBLE;
                logo = null;
            }
            // 291 adds bit 32 (field id 141).
            tel = (dirtyFlags & 291) != 0 && Student != null ? Student.getTel() : null;
            // 258 means bean set or full refresh only. The topic list is read from the bean and is
            // not observed, so edits to it show only after setDetailBean or invalidateAll. Four
            // topics give "共4条记录"; a null list counts as 0.
            if ((dirtyFlags & 258) != 0) {
                List<?> topicLists;
                if (DetailBean != null) {
                    topicLists = DetailBean.getTopicLists();
                } else {
                    topicLists = null;
                }
                recordCount = "共" + (topicLists != null ? topicLists.size() : 0) + "条记录";
            } else {
                recordCount = null;
            }
        } else {
            logoVisibility = View.VISIBLE;
            leaveNum = null;
            logo = null;
            tel = null;
            ksLeft = null;
            title = null;
            recordCount = null;
            teamTitle = null;
        }
        // Every view write repeats the mask that computed its value, so unaffected views keep
        // their current content.
        if ((dirtyFlags & 387) != 0) {
            this.logoImg.setVisibility(logoVisibility);
            ImageUtils.loadAvatar(this.avatarImg, logo, 1);
        }
        if ((dirtyFlags & 263) != 0) {
            TextViewBindingAdapter.setText(this.titleTxt, title);
        }
        if ((dirtyFlags & 267) != 0) {
            TextViewBindingAdapter.setText(this.ksLeftTxt, ksLeft);
        }
        if ((dirtyFlags & 275) != 0) {
            TextViewBindingAdapter.setText(this.leaveNumTxt, leaveNum);
        }
        if ((dirtyFlags & 291) != 0) {
            TextViewBindingAdapter.setText(this.telTxt, tel);
        }
        if ((dirtyFlags & 323) != 0) {
            TextViewBindingAdapter.setText(this.teamTitleTxt, teamTitle);
        }
        if ((dirtyFlags & 258) != 0) {
            TextViewBindingAdapter.setText(this.recordCountTxt, recordCount);
        }
    }
}
