/*
 * Pairs the course sign-in view and presenter. The presenter loads a course's details and submits
 * a sign state for a lesson. The view shows the details, where null clears the list, and marks a
 * lesson signed after the request succeeds.
 */
package com.quataro.jgb.teacher.course_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseDetailBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface SignInContract {
    interface SignInView extends BaseView<SignInPresenter> {
        void showDetail(@Nullable CourseDetailBean.CourseDetailData data);

        void markSigned(@NonNull String lessonId, @NonNull String sign);
    }

    interface SignInPresenter extends BasePresenter {
        void loadData(@NonNull String courseId);

        /**
         * sign is a numeric state code in string form, as produced from
         * SignInSelectorView.getSignState.
         */
        void signIn(@NonNull String lessonId, @NonNull String sign);
    }
}
