/*
 * Shows TeacherStudentRevisitModel rows and reports taps on a row's three pictures to a
 * PicClickListener. Each bind sets the row's model through data binding, then subscribes click
 * streams on firstPic, secondPic and thirdPic. Each stream passes the model's picture list and the
 * tapped index, 0, 1 or 2, to openGallery. The listener is supplied at construction and must not
 * be null; in this package TeacherStudentDetailFragment implements it.
 */
package com.quataro.jgb.teacher.student_detail;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTeacherStudentRevisitDetailBinding;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;

import java.util.ArrayList;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

class RevisitListAdapter extends SortedAdapter {

    @NonNull
    private PicClickListener listener;

    RevisitListAdapter(@NonNull PicClickListener listener) {
        super(TeacherStudentRevisitModel.class);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTeacherStudentRevisitDetailBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_student_revisit_in_detail,
                parent,
                false
        );
        return new RevisitViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RevisitViewHolder) holder).bind((TeacherStudentRevisitModel) items.get(position));
    }

    class RevisitViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherStudentRevisitDetailBinding binding;

        RevisitViewHolder(View itemView) {
            super(itemView);
            // Only the root view reaches the holder, so the binding of that inflated root is
            // looked up again here.
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * The model is final so the three click handlers capture it, which makes a tap open the
         * pictures of the row as it was bound.
         */
        void bind(final TeacherStudentRevisitModel model) {
            binding.setModel(model);
            binding.executePendingBindings();

            RxView.clicks(binding.firstPic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // getPics() is cast to ArrayList because openGallery takes that type;
                            // index 0 opens the gallery at the first picture.
                            listener.openGallery((ArrayList<String>) model.getPics(), 0);
                        }
                    });

            RxView.clicks(binding.secondPic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Same as the first picture, but the gallery starts at index 1.
                            listener.openGallery((ArrayList<String>) model.getPics(), 1);
                        }
                    });

            RxView.clicks(binding.thirdPic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Index 2 opens the gallery at the third picture of the same list.
                            listener.openGallery((ArrayList<String>) model.getPics(), 2);
                        }
                    });

        }
    }

    /**
     * Implemented by the screen that opens a full-screen gallery of src starting at position
     * index.
     */
    interface PicClickListener {
        void openGallery(@NonNull ArrayList<String> src, int index);
    }
}
