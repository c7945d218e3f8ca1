/*
 * Shows a teacher's title and topic count from a TeacherTopicItem in a list row. setTeacher stores
 * the item, sets bit 0x1 and requests a rebind. executeBindings then reads both getters once and
 * writes both text views together. No observed-object slot is reserved, so the row shows the item
 * as it was at the last pass.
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

import com.quataro.jgb.bean.TeacherListTopicBean;

/**
 * Binds item_teacher_list_with_topic to a TeacherTopicItem. Bits: 0x1 is a new item and 0x2 a full
 * refresh from invalidateAll. Both views share mask 0x3, so they always update together.
 */
public class TeacherListWithTopicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final TextView teacherTitleText;
    private final TextView topicText;
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private TeacherListTopicBean.DataEntity.TeacherTopicItem teacher;

    public TeacherListWithTopicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no objects, which matches the setter never registering
        // the item.
        super(bindingComponent, root, 0);
        // Captures three views: the root at index 0, the title at 1 and the topic count at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.teacherTitleText = (TextView) bindings[1];
        this.teacherTitleText.setTag(null);
        this.topicText = (TextView) bindings[2];
        this.topicText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 falls inside the shared mask 0x3, so a full refresh rewrites both views.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    /**
     * This setter does not pass the item to updateRegistration(0, ...), and onFieldChange always returns false.
     * The text therefore changes only through setTeacher or invalidateAll.
     */
    public void setTeacher(@Nullable TeacherListTopicBean.DataEntity.TeacherTopicItem teacher) {
        this.teacher = teacher;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks on this binding that variable id 154 changed, then schedules the pass
        // that applies bit 0x1.
        notifyPropertyChanged(154);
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
        long dirtyFlags = 0;
        String modelTeacherTitle = null;
        String modelTopicNum = null;

        // Copying and clearing under the lock means bits set during the pass start another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so both views come from the same item.
        TeacherListTopicBean.DataEntity.TeacherTopicItem teacher = this.teacher;
        if ((dirtyFlags & 0x3L) != 0) {


            if (((dirtyFlags & 0x3L) != 0)) {
                // With a null item both strings stay null, and both setText calls below get null.
                if (teacher != null) {
                    modelTeacherTitle = teacher.getTeacherTitle();
                    modelTopicNum = teacher.getTopicNum();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.teacherTitleText, modelTeacherTitle);
            TextViewBindingAdapter.setText(this.topicText, modelTopicNum);
        }
    }

    @NonNull
    public static TeacherListWithTopicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the root is not tagged as item_teacher_list_with_topic, and the message shows
        // the tag found.
        if (!"layout/item_teacher_list_with_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherListWithTopicBinding(bindingComponent, view);
    }
}
