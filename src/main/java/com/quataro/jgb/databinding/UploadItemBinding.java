/*
 * Shows one upload Task as an image and a status line. Changes reported for observable slot 0 OR
 * bits into dirtyFlags and request a rebind. executeBindings then takes the bits and, per mask,
 * either passes the task's url and file to ImageUtils.loadImageWithFallback or rewrites the status
 * text and its visibility. The text comes from the statue string array indexed by the task's
 * integer statue, and statue 6 hides the line.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.utils.ImageUtils;

import moe.renbezo.fileuploader.Task;

public class UploadItemBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.TextView statusText;
    // variables
    @Nullable
    private Task task;

    
    public UploadItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, for the task.
        super(bindingComponent, root, 1);
        // Three views by position: container at 0, image at 1, statusText at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        // Leaves only 0x10, present in both masks; with no task the first pass loads a null url
        // and file and shows entry 0 of the statue array, visible.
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
            // Assigns rather than ORs; 0x10 already covers every property bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, matching the 1 passed to the base constructor.
                return onChangeTask((Task) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTask(Task Task, int fieldId) {
        // Id 0 means the whole task changed; 0x1 is in both masks.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 127) {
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
        // Stays 0 when there is no task; since 0 is not 6 the status line stays visible.
        int taskStatue = 0;
        java.lang.String taskStatueString = null;
        int taskStatueViewGONEViewVISIBLE = 0;
        Task task = this.task;
        java.io.File taskFile = null;
        int taskStatueShowText = 0;
        java.lang.String taskUrl = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // url and file are always read together, so a change of either reloads the image from
            // both.
            if ((dirtyFlags & 0x17L) != 0) {
                    if (task != null) {
                        // read task.file
                        taskFile = task.getFile();
                        // read task.url
                        taskUrl = task.getUrl();
                    }
            }
            // Worked example: statue 6 gives taskStatueShowText 0 and the line becomes GONE;
            // statue 2 gives 1 and it stays VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (task != null) {
                        // read task.statue
                        taskStatue = task.getStatue();
                    }


                    // read task.statue != 6
                    taskStatueShowText = ((taskStatue) != (6)) ? 1 : 0;
                if((dirtyFlags & 0x19L) != 0) {
                    if(taskStatueShowText != 0) {
                            // Records the branch in the local copy only; this.dirtyFlags is not
                            // touched.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // Indexes the statue array, read through statusText's resources, by
                    // taskStatue.
                    taskStatueString = getFromArray(statusText.getResources().getStringArray(R.array.statue), taskStatue);
                    // read task.statue == 6 ? View.GONE : View.VISIBLE
                    taskStatueViewGONEViewVISIBLE = ((taskStatueShowText != 0) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both arguments are null when there is no task.
            ImageUtils.loadImageWithFallback(this.image, taskUrl, taskFile);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Text is set even while the line is hidden, so it is already current if the status
            // leaves 6.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, taskStatueString);
            this.statusText.setVisibility(taskStatueViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static UploadItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views without this layout's tag, including one already bound, whose tag the
        // constructor cleared.
        if (!"layout/item_teacher_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UploadItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): task.file
        flag 2 (0x4L): task.url
        flag 3 (0x8L): task.statue
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
