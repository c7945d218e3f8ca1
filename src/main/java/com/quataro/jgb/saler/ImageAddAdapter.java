/*
 * Shows a list of image URLs followed by one extra cell for adding an image, and reports taps to
 * an ImageAddListener. The URLs are stored as String items in the SortedAdapter base. For each
 * position, bindImage picks either a stored URL or the sentinel "ADD_IMAGE". The view holder turns
 * that sentinel into the add icon, a visible add label and a call to onAddClick. A tap on a real
 * image passes the whole item list and the holder's current adapter position to onImagesClick.
 */
package com.quataro.jgb.saler;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherImageAddedItemBinding;

import java.util.List;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

public class ImageAddAdapter extends SortedAdapter {
    /**
     * Receives add and image taps. It is set once in the constructor and read inside every cell's
     * click handler.
     */
    @NonNull
    private ImageAddListener listener;

    public ImageAddAdapter(@NonNull ImageAddListener listener) {
        // String.class types the base adapter's items as URLs, which is why bindImage can cast
        // each item to String.
        super(String.class);
        this.listener = listener;
        // one trailing "add image" item after the images
        setExtraCount(1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageAddViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so image cells and the add cell share one layout. The view is inflated
     * unattached because RecyclerView attaches it itself.
     */
    public ImageAddViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        TeacherImageAddedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_image_added, parent, false);
        return new ImageAddViewHolder(binding.getRoot());
    }

    public void bindImage(ImageAddViewHolder holder, int position) {
        // Positions before the extra count map to items. The final position is the add cell.
        // With 3 images, getItemCount() is 4, so position 3 shows the add button.
        if (position < getItemCount() - getExtraCount()) {
            holder.showImage((String) items.get(position));
        } else {
            // showImage and its click handler compare against this same literal, so all three
            // places must change together.
            holder.showImage("ADD_IMAGE");
        }
    }

    class ImageAddViewHolder extends RecyclerView.ViewHolder {
        TeacherImageAddedItemBinding binding;

        ImageAddViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void showImage(final String url) {
            if ("ADD_IMAGE".equals(url)) {
                // The add cell shows a fixed drawable instead of a URL bound through the layout.
                binding.ivImage.setImageResource(R.drawable.ic_add_to_photos);
            } else {
                binding.setImageUrl(url);
            }
            // The add label is GONE on image cells so it takes no space, and visible only on the
            // add cell.
            itemView.findViewById(R.id.add_word).setVisibility("ADD_IMAGE".equals(url) ? View.VISIBLE : View.GONE);
            // Applies the new URL now instead of on the next frame, so a recycled cell does not
            // briefly keep its previous image.
            binding.executePendingBindings();

            // The handler captures url, so a tap acts on the value bound in this call. Each tap
            // passes through DelayTransformer before the listener sees it.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if ("ADD_IMAGE".equals(url)) {
                                listener.onAddClick();
                            } else {
                                // getAdapterPosition is read at tap time. Because the add cell
                                // comes last, an image's position equals its index in
                                // getItemList().
                                listener.onImagesClick(getItemList(), getAdapterPosition());
                            }
                        }
                    });
        }
    }

    public interface ImageAddListener {
        void onAddClick();

        void onImagesClick(@NonNull List<String> images, int position);
    }
}
