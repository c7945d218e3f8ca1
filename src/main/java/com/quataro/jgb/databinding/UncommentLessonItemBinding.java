/*
 * Shows one LessonModel in a card: team title, time and member title as text, plus a button
 * exposed to callers that the bindings never write. setLesson and the lesson's observer callbacks
 * OR bits into dirtyFlags and request a rebind. executeBindings takes those bits under the lock
 * and rereads and rewrites only the text views whose mask they hit. A new lesson (0x1) or
 * invalidate all (0x10) refreshes all three texts, while each property bit refreshes one.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.LessonModel;

public class UncommentLessonItemBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The button has an id, so this table makes mapBindings place it at index 4 instead of
        // relying on a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_comment_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.Button addCommentBtn;
    @NonNull
    private final android.support.v7.widget.CardView card;
    @NonNull
    private final android.widget.TextView teamTitle;
    @NonNull
    private final android.widget.TextView calTime;
    @NonNull
    private final android.widget.TextView memTitle;
    // variables
    @Nullable
    private LessonModel lesson;

    
    public UncommentLessonItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five views: the card at 0, teamTitle, calTime and memTitle at 1 to 3, and the id-mapped
        // button at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Unlike the bound views, the button's tag is not cleared.
        this.addCommentBtn = (android.widget.Button) bindings[4];
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.teamTitle = (android.widget.TextView) bindings[1];
        this.teamTitle.setTag(null);
        this.calTime = (android.widget.TextView) bindings[2];
        this.calTime.setTag(null);
        this.memTitle = (android.widget.TextView) bindings[3];
        this.memTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10 alone. Every mask in executeBindings contains 0x10, so
        // the first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for executeBindings, which resets the field to zero.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 already covers any pending property bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public void setLesson(@Nullable LessonModel lesson) {
        // Moves the slot-0 observer onto the new lesson so its property changes reach
        // onChangeLesson.
        updateRegistration(0, lesson);
        this.lesson = lesson;
        synchronized(this) {
            // 0x1 is in every mask, so a new lesson rewrites all three texts; a null lesson sets
            // each to null.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the lesson is set only through setLesson.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 exists, matching the 1 passed to the base constructor.
            case 0 :
                return onChangeLesson((LessonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLesson(LessonModel Lesson, int fieldId) {
        // Id 0 means the whole lesson changed and sets the same bit as setLesson.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids leave the flags alone and report no change.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock so a change during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String memTitleLesson = null;
        java.lang.String teamTitleLesson = null;
        java.lang.String calTimeLesson = null;
        com.quataro.jgb.bean.model.LessonModel lesson = this.lesson;
        // 0x1f spans all five mapped bits; with none set every view keeps its text.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                    if (lesson != null) {
                        // read lesson.calTime
                        calTimeLesson = lesson.getCalTime();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (lesson != null) {
                        // read lesson.memTitle
                        memTitleLesson = lesson.getMemTitle();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (lesson != null) {
                        // read lesson.teamTitle
                        teamTitleLesson = lesson.getTeamTitle();
                    }
            }
        }
        // Each write reuses the mask of its read, so only recomputed texts are set.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teamTitle, teamTitleLesson);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.calTime, calTimeLesson);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitle, memTitleLesson);
        }
    }

    @NonNull
    public static UncommentLessonItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views without this layout's tag, including one already bound, whose tag the
        // constructor cleared.
        if (!"layout/item_teacher_uncomment_lesson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UncommentLessonItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): lesson
        flag 1 (0x2L): lesson.teamTitle
        flag 2 (0x4L): lesson.calTime
        flag 3 (0x8L): lesson.memTitle
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
