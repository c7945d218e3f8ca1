/*
 * setVideo and the video's observer callbacks OR bits into dirtyFlags and request a rebind, and
 * executeBindings later takes those bits under the lock and refreshes only the affected views. The
 * cover goes through ImageUtils.loadImage with the model's logo string, while title and duration
 * are set as text. A new video (0x1) or invalidate all (0x10) refreshes all three, and each
 * property bit refreshes exactly one.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.bean.model.VideoModel;

/**
 * Binds a VideoModel to a cover image, a title and a duration. numberText is public, but
 * executeBindings never writes it.
 */
public class VideoItemBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_num has an id, so this table makes mapBindings place it at index 4, where it becomes
        // numberText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.TextView title;
    @NonNull
    private final android.widget.TextView duration;
    // variables
    @Nullable
    private VideoModel video;

    
    public VideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five views by position: container 0, cover 1, title 2, duration 3, numberText 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[1];
        this.cover.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.duration = (android.widget.TextView) bindings[3];
        this.duration.setTag(null);
        // Its tag is not cleared, unlike the four bound views.
        this.numberText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Starts with only 0x10 set. Every mask in executeBindings contains it, so the first pass
        // fills cover, title and duration.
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

    public void setVideo(@Nullable VideoModel video) {
        // Moves the slot-0 observer onto the new video so its property changes reach
        // onChangeVideo.
        updateRegistration(0, video);
        this.video = video;
        synchronized(this) {
            // 0x1 is in every mask; a null video gives null title and duration and passes a null
            // logo to loadImage.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        // No variable id is accepted; the video is set only through setVideo.
        return false;

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, matching the 1 passed to the base constructor.
                return onChangeVideo((VideoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideo(VideoModel Video, int fieldId) {
        // Id 0 means the whole video changed and sets the same bit as setVideo.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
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
        java.lang.String titleVideo = null;
        java.lang.String logoVideo = null;
        java.lang.String durationVideo = null;
        com.quataro.jgb.bean.model.VideoModel video = this.video;
        // 0x1f spans all five mapped bits; with none set no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                    if (video != null) {
                        // read video.title
                        titleVideo = video.getTitle();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (video != null) {
                        // read video.logo
                        logoVideo = video.getLogo();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (video != null) {
                        // read video.duration
                        durationVideo = video.getDuration();
                    }
            }
        }
        // The cover is reloaded only when 0x1, 0x2 or 0x10 is pending; a title or duration change
        // leaves it alone.
        if ((dirtyFlags & 0x13L) != 0) {
            ImageUtils.loadImage(this.cover, logoVideo);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleVideo);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.duration, durationVideo);
        }
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views without this layout's tag, including one already bound, whose tag the
        // constructor cleared.
        if (!"layout/item_teacher_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoItemBinding(bindingComponent, view);
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): video.logo
        flag 2 (0x4L): video.title
        flag 3 (0x8L): video.duration
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
