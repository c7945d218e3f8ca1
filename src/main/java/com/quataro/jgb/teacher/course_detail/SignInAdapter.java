/*
 * Lists a course's lessons, one row per LessonModel, each with a sign-in button and an add-comment
 * button whose taps go to a SignInListener. Row positions index the SortedAdapter items directly.
 * onCreateViewHolder and onBindViewHolder delegate to createItemHolder and bindItem.
 */
package com.quataro.jgb.teacher.course_detail;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTeacherSignInBinding;
import com.quataro.jgb.bean.model.LessonModel;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class SignInAdapter extends SortedAdapter<LessonModel, RecyclerView.ViewHolder> {
    /**
     * TeacherCourseDetailFragment implements this and checks the lesson's sign state before acting
     * on either tap.
     */
    interface SignInListener {
        void showSignInDialog(@NonNull LessonModel lesson);

        void openComment(@NonNull LessonModel lesson);
    }

    @NonNull private SignInListener signInListener;

    SignInAdapter(@NonNull SignInListener listener) {
        super(LessonModel.class);
        this.signInListener = listener;
    }

    /**
     * viewType is ignored since every lesson uses one row layout.
     */
    public SignInViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemTeacherSignInBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_sign_in,
                parent,
                false
        );
        return new SignInViewHolder(itemBinding.getRoot());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void bindItem(SignInViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns SignInViewHolder.
        bindItem((SignInViewHolder) holder, position);
    }

    class SignInViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherSignInBinding itemBinding;

        SignInViewHolder(View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }

        /**
         * lesson is final so both click handlers capture the lesson bound at this moment. Each
         * bind adds two new click subscriptions.
         */
        void bind(final LessonModel lesson) {
            itemBinding.setLesson(lesson);
            // Bindings are applied at once so the row shows this lesson's values before it is laid
            // out.
            itemBinding.executePendingBindings();

            RxView.clicks(itemBinding.signButton)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            signInListener.showSignInDialog(lesson);
                        }
                    });
            RxView.clicks(itemBinding.addCommentButton)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            signInListener.openComment(lesson);
                        }
                    });
        }
    }
}
