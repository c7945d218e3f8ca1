/*
 * Shows the teacher's lessons that still need comments, as a paged list with date headers. On
 * first view creation it builds the presenter, which calls back into setPresenter. It then puts
 * the lesson adapter inside a StateAdapter, adds LessonDateDecoration and loads the first page;
 * pull-to-refresh reloads that page. nextPage holds the page to ask for next, taken from each
 * response, and onLoadMore requests it when the last row binds. Tapping a lesson's comment button
 * replaces this fragment with the student comment screen.
 */
package com.quataro.jgb.teacher.no_comment_lesson_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.LessonListBean;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.teacher.student_comment.TeacherStudentCommentFragment;

import moe.renbezo.adapter.StateAdapter;

public class TeacherNoCommentLessonListFragment extends BaseRefreshFragment implements NoCommentLessonListAdapter.OnLessonClickListener, NoCommentLessonListContract.NoCommentLessonListView {
    private FragmentOnlyRecyclerViewAndSwipeFreshBinding binding;
    private NoCommentLessonListContract.NoCommentLessonListPresenter presenter;
    private StateAdapter<LessonModel> adapter;
    /**
     * Starts at 2 because the first request goes out without a page. A value of 0 stops loading
     * and shows a message instead.
     */
    private int nextPage = 2;

    public static TeacherNoCommentLessonListFragment newInstance() {
        TeacherNoCommentLessonListFragment fragment = new TeacherNoCommentLessonListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view_and_swipe_fresh, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        if (mViewCreated) {
            return;
        }

        // The instance isn't kept: its constructor calls setPresenter, which fills the presenter
        // field.
        new NoCommentLessonListPresenterImpl(this);
        presenter.start();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        NoCommentLessonListAdapter lessonAdapter = new NoCommentLessonListAdapter(this);
        adapter = new StateAdapter<>(lessonAdapter, mContext);
        binding.recyclerView.setAdapter(adapter);
        // The decoration reads from the inner lessonAdapter, not the StateAdapter wrapper set on
        // the RecyclerView.
        binding.recyclerView.addItemDecoration(new LessonDateDecoration(lessonAdapter));

        // null asks for the first page.
        presenter.loadLessons(null);
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        presenter.loadLessons(null);
    }

    @Override
    public void setPresenter(@NonNull NoCommentLessonListContract.NoCommentLessonListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "\u5f85\u70b9\u8bc4\u8bfe\u7a0b";
    }

    @Override
    public void onLessonClick(@NonNull LessonModel lesson) {
        // Opens the comment screen with the tapped lesson's lessonId, calId and memId.
        replaceFragment(TeacherStudentCommentFragment.newInstance(lesson.getLessonId(), lesson.getCalId(), lesson.getMemId()), true);
    }

    @Override
    public void onLoadMore() {
        // Example: a response with next page 3 makes the next last-row bind request "3", while a
        // response with 0 turns later binds into a message.
        if (nextPage == 0) {
            showMessage("\u6ca1\u6709\u66f4\u591a\u4e86");
        } else {
            presenter.loadLessons(String.valueOf(nextPage));
        }
    }

    @Override
    public void showLessons(@Nullable LessonListBean.LessonListData data, boolean isLoadMore) {
        // Null data means the request failed. A failed first page empties the list and resets
        // paging to 2; a failed load-more keeps the rows shown and the page to ask for.
        if (data == null && !isLoadMore) {
            adapter.setData(null);
            nextPage = 2;
        } else if (data != null) {
            // The response's next page string is parsed here; a value that is not a number throws
            // NumberFormatException.
            nextPage = Integer.valueOf(data.getNextPage());

            if (isLoadMore) {
                // Load-more appends the page's rows, while a first page or refresh replaces them.
                adapter.addData(data.getLists());
            } else {
                adapter.setData(data.getLists());
            }
        }
    }
}
