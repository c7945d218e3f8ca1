/*
 * Binds one TopicModel to a clue-detail row: a title built from the type and teacher, date and
 * year texts, a clock icon and tip text styled by whether the topic is a tip, up to three picture
 * thumbnails and a picture count. setTopic registers the model in observable slot 0 and sets bit
 * 0x1. onFieldChange turns each property id the model reports into one bit from 0x2 to 0x80, and
 * invalidateAll sets 0x100. executeBindings snapshots and clears the bits, reads only what the set
 * bits need, derives visibility, padding, colour and drawables, and writes each group of views
 * under the mask used to read it.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TopicModel;

import java.util.List;

public class ItemTopicInClueDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.div_line, 11);
    }

    /**
     * These six views are public for callers. The private views below are written only by
     * executeBindings.
     */
    @NonNull
    public final ImageView firstPic;
    @NonNull
    public final ImageView secondPic;
    @NonNull
    public final ImageView thirdPic;
    @NonNull
    public final LinearLayout divLine;
    @NonNull
    public final LinearLayout tipLayout;
    @NonNull
    public final TextView tipText;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView addDateText;
    @NonNull
    private final TextView picCountText;
    @NonNull
    private final TextView addYearText;
    @NonNull
    private final ImageView clockIcon;
    @NonNull
    private final TextView titleText;
    @Nullable
    private TopicModel topic;
    /**
     * Bit 0x1 means the topic was replaced or all its properties changed. 0x2 is addDate, 0x4 is
     * addYear, 0x8 is the tip state, 0x10 and 0x20 are the title parts, 0x40 is the tip text, 0x80
     * is the pictures and 0x100 is a full refresh.
     */
    private long mDirtyFlags = -1;

    public ItemTopicInClueDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Twelve slots: the tagged views at indexes 0 to 10, plus div_line at 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.divLine = (LinearLayout) bindings[11];
        this.firstPic = (ImageView) bindings[7];
        this.firstPic.setTag(null);
        this.secondPic = (ImageView) bindings[8];
        this.secondPic.setTag(null);
        this.thirdPic = (ImageView) bindings[9];
        this.thirdPic.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.addDateText = (TextView) bindings[1];
        this.addDateText.setTag(null);
        this.picCountText = (TextView) bindings[10];
        this.picCountText.setTag(null);
        this.addYearText = (TextView) bindings[2];
        this.addYearText.setTag(null);
        this.clockIcon = (ImageView) bindings[3];
        this.clockIcon.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.tipLayout = (LinearLayout) bindings[6];
        this.tipLayout.setTag(null);
        this.tipText = (TextView) bindings[5];
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so this one bit rebinds every view.
            mDirtyFlags = 0x100L;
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

    public void setTopic(@Nullable TopicModel topic) {
        // Moves the change listener from the previous topic to this one; a null topic only drops
        // it.
        updateRegistration(0, topic);
        this.topic = topic;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners with the variable id; the views change only on the
        // rebind pass requested next.
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles no variable id and always returns false, so a topic must be passed through
        // setTopic.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopicChange((TopicModel) object, fieldId);
        }
        return false;
    }

    private boolean onTopicChange(TopicModel Topic, int fieldId) {
        // Each property id maps to exactly one bit. For example, id 103 sets 0x80, which only the
        // picture mask 0x181 tests, so a picture change reloads the thumbnails and the count but
        // leaves every text alone. Unknown ids mark nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 145) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving mid-pass set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String typeTitle = null;
        String thirdPicUrl = null;
        String addDate = null;
        String tipString = null;
        String typeAndTeacherTitle = null;
        String addYear = null;
        String teacherTitle = null;
        String picCountKh = null;
        final TopicModel topic = this.topic;
        String firstPicUrl = null;
        String secondPicUrl = null;
        List<String> pics = null;
        float tipTextPadding = 0f;
        boolean isTip = false;
        int picCountSize = 0;
        Drawable clockIconDrawable = null;
        int secondPicVisibility = 0;
        int thirdPicVisibility = 0;
        boolean picsSizeIsEmpty = false;
        int tipLayoutVisibility = 0;
        boolean picsSizeGREATERThan1 = false;
        boolean picsSizeGREATERThan2 = false;
        boolean tipTextSelectable = false;
        int tipTextBackgroundColor = 0;

        // 0x1ff is the union of all nine bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x131L) != 0) {
                if (topic != null) {
                    // read topic.typeTitle
                    typeTitle = topic.getTypeTitle();
                    // read topic.teacherTitle
                    teacherTitle = topic.getTeacherTitle();
                }
                // typeTitle(teacherTitle)
                typeAndTeacherTitle = (typeTitle) + ("(");
                // Null parts concatenate as the text null, so a null topic renders as null(null).
                typeAndTeacherTitle = (typeAndTeacherTitle) + (teacherTitle);
                typeAndTeacherTitle = (typeAndTeacherTitle) + (")");
            }
            // The three picture URLs are read when the topic is replaced, its picture list changes
            // or everything is refreshed (mask 0x181).
            if ((dirtyFlags & 0x181L) != 0) {
                if (topic != null) {
                    // Indexes 0 to 2 are requested whatever the list size. The visibility values
                    // computed below hide the second and third views when there are fewer
                    // pictures; the first view's visibility is never changed.
                    thirdPicUrl = topic.getPic(2);
                    firstPicUrl = topic.getPic(0);
                    secondPicUrl = topic.getPic(1);
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (topic != null) {
                    // read topic.addDate
                    addDate = topic.getAddDate();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (topic != null) {
                    // read topic.tipString
                    tipString = topic.getTipString();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (topic != null) {
                    // read topic.addYear
                    addYear = topic.getAddYear();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (topic != null) {
                    // read topic.pics
                    pics = topic.getPics();
                }
                // read topic.pics.size()
                picCountSize = pics != null ? pics.size() : 0;
                // A null topic or a null list counts as zero pictures. For example, with 2
                // pictures: greater than 1 is true, greater than 2 is false and empty is false. So
                // the second picture shows, the third picture and the count hide, and the tip
                // layout shows.
                picsSizeGREATERThan1 = (picCountSize) > 1;
                // The label is built in two steps, with its suffix appended further down; 3
                // pictures yield 共3张.
                picCountKh = "共" + (picCountSize);
                picsSizeGREATERThan2 = (picCountSize) > 2;
                picsSizeIsEmpty = (picCountSize) == 0;
                if ((dirtyFlags & 0x181L) != 0) {
                    if (picsSizeGREATERThan1) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (picsSizeGREATERThan2) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (picsSizeIsEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                secondPicVisibility = (picsSizeGREATERThan1) ? View.VISIBLE : View.GONE;
                picCountKh = picCountKh + "张";
                thirdPicVisibility = (picsSizeGREATERThan2) ? View.VISIBLE : View.GONE;
                // The tip layout follows the picture count, not the tip flag: it is hidden only
                // when the topic has no pictures.
                tipLayoutVisibility = picsSizeIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x109L) != 0) {

                // A null topic counts as not a tip, which selects the plain padding, clock and
                // white background.
                if (topic != null) {
                    // read topic.isTip()
                    isTip = topic.isTip();
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (isTip) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Tip topics and ordinary topics use different padding dimensions, read from
                // tipText's resources on every pass that includes 0x109.
                tipTextPadding = isTip ? this.tipText.getResources().getDimension(R.dimen.padding_tip) : this.tipText.getResources().getDimension(R.dimen.padding_topic);
                // read !topic.isTip()
                tipTextSelectable = !isTip;
                clockIconDrawable = isTip ? getDrawableFromResource(this.clockIcon, R.drawable.ic_clock_colerd) : getDrawableFromResource(this.clockIcon, R.drawable.ic_clock);
                // Tip topics get the clue-detail background colour and non-selectable text; other
                // topics get white and selectable text.
                tipTextBackgroundColor = getColorFromResource(this.tipText, isTip ? R.color.topic_in_clue_detail_background : R.color.white);
            }
        }

        if ((dirtyFlags & 0x181L) != 0) {
            this.secondPic.setVisibility(secondPicVisibility);
            this.thirdPic.setVisibility(thirdPicVisibility);
            TextViewBindingAdapter.setText(this.picCountText, picCountKh);
            // The count label reuses the third picture's visibility, so it appears only when there
            // are more than two pictures.
            this.picCountText.setVisibility(thirdPicVisibility);
            this.tipLayout.setVisibility(tipLayoutVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.addDateText, addDate);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.addYearText, addYear);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.clockIcon, clockIconDrawable);
            // The colour int is wrapped as a drawable to serve as the background. The same padding
            // goes to the bottom, left and right, and the top padding is left unchanged.
            ViewBindingAdapter.setBackground(this.tipText, Converters.convertColorToDrawable(tipTextBackgroundColor));
            ViewBindingAdapter.setPaddingBottom(this.tipText, tipTextPadding);
            ViewBindingAdapter.setPaddingLeft(this.tipText, tipTextPadding);
            ViewBindingAdapter.setPaddingRight(this.tipText, tipTextPadding);
            // setTextIsSelectable exists from API 11 on
            if (getBuildSdkInt() >= 11) {
                this.tipText.setTextIsSelectable(tipTextSelectable);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // All three thumbnails are loaded whenever 0x181 is set, even the hidden ones; with a
            // null topic each URL passed is null.
            com.quataro.jgb.utils.ImageUtils.loadImage(this.firstPic, firstPicUrl);
            com.quataro.jgb.utils.ImageUtils.loadImage(this.secondPic, secondPicUrl);
            com.quataro.jgb.utils.ImageUtils.loadImage(this.thirdPic, thirdPicUrl);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            // The title is rewritten on 0x10 or 0x20 as well as on 0x1 and 0x100, so a change to
            // either part rebuilds the whole type(teacher) string.
            TextViewBindingAdapter.setText(this.titleText, typeAndTeacherTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, tipString);
        }
    }

    @NonNull
    public static ItemTopicInClueDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; otherwise the method throws instead of
        // building a binding.
        if (!"layout/item_topic_in_clue_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopicInClueDetailBinding(bindingComponent, view);
    }
}
