/*
 * Shows the lessons of one course that can still take a leave request, and handles the three row
 * actions. On first view creation it builds the presenter, which registers itself through
 * setPresenter, then wraps a LeaveInCourseAdapter in a StateAdapter. On every view creation and on
 * pull-to-refresh it asks the presenter to load the course by the id stored in its arguments. A
 * leave tap opens a reason dialog that calls submitLeave, and success comes back as
 * markLeaveSigned; transfer and origin taps either show a popup or open the transfer picker.
 */
package com.quataro.jgb.teacher.leave.leave_in_course;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.CourseDetailBean;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.databinding.AlertDialogInputBinding;
import com.quataro.jgb.databinding.FragmentTeacherStudentLeaveInCourseBinding;
import com.quataro.jgb.databinding.PopTeacherLeaveInfoBinding;
import com.quataro.jgb.teacher.leave.transfer.TeacherTransferSelectFragment;
import com.quataro.jgb.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.ScreenUtils;
import moe.renbezo.baseutils.utils.StringUtils;

public class TeacherLeaveInCourseFragment extends BaseRefreshFragment
        implements LeaveInCourseAdapter.ActionListener, LeaveInCourseContract.View {

    /**
     * Kept across view recreation: createView inflates only while mViewCreated is false, and
     * otherwise returns the same root.
     */
    private FragmentTeacherStudentLeaveInCourseBinding binding;
    private LeaveInCourseContract.Presenter presenter;
    /**
     * Wraps the LeaveInCourseAdapter. getAdapter().getItems() reaches the lesson list that
     * markLeaveSigned edits in place.
     */
    private StateAdapter<LessonModel> adapter;

    /**
     * The id goes under "COURSE_ID"; onViewCreated and reload read it back with an empty-string
     * fallback.
     */
    public static TeacherLeaveInCourseFragment newInstance(
            @NonNull String courseId) {
        Bundle args = new Bundle();
        args.putString("COURSE_ID", courseId);
        TeacherLeaveInCourseFragment fragment =
                new TeacherLeaveInCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected View createView(LayoutInflater inflater, @Nullable ViewGroup
            container,
            @Nullable Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout
                    .fragment_teacher_student_leave_in_course, container, false);
        }
        return binding.getRoot();
    }

    @Override protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // The constructor calls setPresenter, which assigns the presenter field, so presenter
            // is non-null from the next line on.
            new LeaveInCoursePresenter(this);
            presenter.start();

            binding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext));
            LeaveInCourseAdapter itemAdapter = new LeaveInCourseAdapter(this);
            adapter = new StateAdapter<>(itemAdapter, mContext);
            binding.recyclerView.setAdapter(adapter);
        }
        // Runs on every view creation, not just the first, so coming back to this screen reloads
        // the course.
        presenter.loadCourseDetail(getArguments().getString("COURSE_ID", ""));
    }

    @Nullable @Override protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override protected void reload() {
        presenter.loadCourseDetail(getArguments().getString("COURSE_ID", ""));
    }

    @Override public void setPresenter(@NonNull LeaveInCourseContract
            .Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public String getTitle() {
        return "教务";
    }

    @Override public void showCourseDetail(
            @Nullable CourseDetailBean.CourseDetailData courseDetailData) {
        // Bound before the null check, so the header data and the list both reflect the same
        // response, including null after a failed load.
        binding.setDetailBean(courseDetailData);

        if (courseDetailData == null) {
            adapter.setData(null);
        } else {
            // only lessons whose sign is "0" or "4" are listed
            List<LessonModel> openLessons = new ArrayList<>();
            for (LessonModel lesson : courseDetailData.getLists()) {
                // A lesson carrying any other sign value is left out of the list.
                if (LessonModel.EMPTY_CODE.equals(lesson.getSign()) || LessonModel.LEAVE_CODE.equals(lesson.getSign())) {
                    openLessons.add(lesson);
                }
            }
            adapter.setData(openLessons);
        }
    }

    @Override public void markLeaveSigned(@NonNull String lessonId,
            @Nullable String reason) {
        // Linear search by lesson id that stops at the first match. If the lesson is no longer
        // listed, for example after a reload, nothing changes.
        for (int i = 0; i < adapter.getAdapter().getItems().size(); i++) {
            LessonModel model = adapter.getAdapter().getItems().get(i);
            if (lessonId.equals(model.getLessonId())) {
                model.setSign(LessonModel.LEAVE_CODE);
                model.setSignTitle("已请假");
                model.setLeaveReason(reason);
                break;
            }
        }
    }

    @Override public void onLeaveClicked(@NonNull final LessonModel model,
            @NonNull View v) {
        // A lesson already on leave shows its stored reason in a popup instead of opening the
        // dialog again.
        if (LessonModel.LEAVE_CODE.equals(model.getSign())) {
            showPopupInfo("请假原因：\n" + model.getLeaveReason(), v);
        } else {
            final AlertDialogInputBinding dialogInputBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext), R
                    .layout.alert_dialog_input, null, false);
            dialogInputBinding.alertInput.setHint("输入请假理由");
            dialogInputBinding.alertInput.setMinLines(3);
            new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light)
                    .setTitle("请假理由")
                    .setView(dialogInputBinding.getRoot())
                    .setPositiveButton("确认", new DialogInterface
                            .OnClickListener() {
                        @Override public void onClick(DialogInterface dialog,
                                int which) {
                            // Whatever was typed is submitted, including an empty string; the
                            // presenter branches on it only for analytics.
                            presenter.submitLeave(model.getLessonId(),
                                    dialogInputBinding.alertInput.getText()
                                            .toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @Override public void onTransferClicked(@NonNull LessonModel model,
            @NonNull View v) {
        // A non-empty target lesson means the lesson has already been moved, so a popup with the
        // target appears instead of the picker.
        if (StringUtils.isNotEmpty(model.getToLesson())) {
            showPopupInfo("已调至：\n" + model.getToLesson(), v);
            Analytics.logEvent("已调课显示调课具体信息");
        } else {
            // getDetailBean is non-null here: rows are filled only in the branch of
            // showCourseDetail that binds a non-null detail at the same time.
            replaceFragment(TeacherTransferSelectFragment.newInstance(model, binding
                    .getDetailBean().getCourse()), true);
        }
    }

    @Override public void onOriginClicked(@NonNull LessonModel model,
            @NonNull View v) {
        // Tapping the badge does nothing when no origin lesson is recorded.
        if (StringUtils.isNotEmpty(model.getFromLesson())) {
            showPopupInfo("原课程：\n" + model.getFromLesson(), v);
        }
    }

    private void showPopupInfo(@NonNull String message, @NonNull View v) {
        PopTeacherLeaveInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.pop_teacher_leave_info, null, false);
        binding.setMessage(message);
        // The last argument makes the popup focusable. showAsDropDown places it below v, shifted
        // down by 8 dp.
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(v, 0, ScreenUtils.dpToPx(8));
    }
}
