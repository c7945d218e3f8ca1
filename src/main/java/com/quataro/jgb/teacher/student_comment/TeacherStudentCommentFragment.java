/*
 * Screen where a teacher writes a comment for one lesson and picks photos for it. It creates its
 * presenter, sets up two photo grids and requests the existing comment. The loaded photos fill the
 * selectable grid, and those already attached to the lesson also go into the added grid; newly
 * uploaded photos go into both. The added grid is the single source for the checkboxes and for the
 * photo ids sent when the complete menu item is tapped.
 */
package com.quataro.jgb.teacher.student_comment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.SortedList;
import android.support.v7.widget.GridLayoutManager;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentTeacherStudentCommentBinding;
import com.quataro.jgb.bean.TeacherCommentBean;
import com.quataro.jgb.bean.model.CommentPhotoModel;
import com.quataro.jgb.utils.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.getimage.GetImage;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.webviewutils.WebViewActivity;

import rx.Subscriber;
import rx.functions.Action1;

public class TeacherStudentCommentFragment extends BaseFragment implements CommentImageAddAdapter.ImageAddCallback,
        CommentContract.CommentView, CommentSelectAdapter.SelectCallback {
    private FragmentTeacherStudentCommentBinding binding;
    private CommentContract.CommentPresenter presenter;
    private CommentSelectAdapter selectAdapter;
    private CommentImageAddAdapter addedAdapter;

    /**
     * The three ids travel as fragment arguments and are later read back with an empty string as
     * the fallback.
     */
    public static TeacherStudentCommentFragment newInstance(@NonNull String lessonId,
                                                            @NonNull String courseId,
                                                            @NonNull String memberId) {
        TeacherStudentCommentFragment fragment = new TeacherStudentCommentFragment();
        Bundle args = new Bundle();
        args.putString("LESSON_ID", lessonId);
        args.putString("COURSE_ID", courseId);
        args.putString("MEMBER_ID", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only while mViewCreated is false. Later calls return the root of
        // the binding kept from before.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_student_comment, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        if (!mViewCreated) {
            // The presenter's constructor calls setPresenter, which is what makes the presenter
            // field non-null before start() on the next line.
            new CommentPresenterImpl(this);
            presenter.start();

            selectAdapter = new CommentSelectAdapter(this);
            // Selectable photos use three columns, attached photos four.
            binding.pictureToAddRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            binding.pictureToAddRecyclerView.setAdapter(selectAdapter);
            binding.pictureToAddRecyclerView.setNestedScrollingEnabled(false);

            addedAdapter = new CommentImageAddAdapter(this);
            binding.pictureAddedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            binding.pictureAddedRecyclerView.setAdapter(addedAdapter);
            binding.pictureAddedRecyclerView.setNestedScrollingEnabled(false);

            // Both adapters are created first because showComment writes into them.
            presenter.loadComment(getArguments().getString("LESSON_ID", ""));

            RxView.clicks(binding.lastCommentOpenLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Layout layout = binding.historyCommentTxt.getLayout();
                            // getLayout() is null until the text has been laid out, so a tap that
                            // early does nothing.
                            if (null == layout) {
                                return;
                            }
                            // With five lines of text and a limit of three, the first tap lifts
                            // the limit. On the next tap five is not above Integer.MAX_VALUE, so
                            // the text collapses back to three lines.
                            if (layout.getLineCount() > binding.historyCommentTxt.getMaxLines()) {
                                Analytics.logEvent("展开上次课评");
                                binding.historyCommentTxt.setMaxLines(Integer.MAX_VALUE);
                                binding.lastCommentOpenTxt.setText("收起 ");
                                binding.lastCommentOpenTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_course_comments_up, 0);
                            } else {
                                binding.historyCommentTxt.setMaxLines(3);
                                binding.lastCommentOpenTxt.setText("展开 ");
                                binding.lastCommentOpenTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_course_comments_down, 0);
                            }
                        }
                    });

            RxView.clicks(binding.historyCommentLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("历史课评");
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // The history page url ends with the member id taken from the
                            // arguments.
                            intent.putExtra("URL_LOAD",
                                    "http://crm.example/app/comment_history.php?mid=" + getArguments().getString("MEMBER_ID", ""));
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the options menu holding the complete item would not be created for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.only_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.complete:
                // Only the added grid is read, so unchecked photos are left out of the submitted
                // comment.
                SortedList<CommentPhotoModel> photos = addedAdapter.getItems();
                List<String> photoIds = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    photoIds.add(photos.get(i).getPhotoId());
                }
                presenter.addComment(getArguments().getString("LESSON_ID", ""),
                        binding.commentEdit.getText().toString(),
                        photoIds);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setPresenter(@NonNull CommentContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "学生个评";
    }

    @Override
    public void openPhotoPicker() {
        Analytics.logEvent("学生课评上传照片");
        final List<File> files = new ArrayList<>();
        // The picker is set to a single image. Files are gathered until it completes and then
        // uploaded together, so an empty pick still reaches uploadPhotos with an empty list.
        GetImage.newBuilder()
                .setSingle(true)
                .build()
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        files.add(file);
                    }

                    @Override
                    public void onCompleted() {
                        presenter.uploadPhotos(files, getArguments().getString("COURSE_ID", ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }
                });
    }


    @Override
    public void openGallery(@NonNull ArrayList<String> photoList, int position) {
        // The position received is the tapped row's adapter position, which matches its index in
        // photoList.
        startActivity(GalleryActivity.newIntent(mContext, photoList, position, true));
    }

    @Override
    public void showCommentAdded() {
        showMessage("课评已添加");
        pop();
    }

    @Override
    public void showComment(@Nullable TeacherCommentBean.TeacherCommentData bean) {
        // The binding is set even when bean is null, which is the value a failed load passes.
        binding.setCommentBean(bean);
        if (null != bean && null != bean.getPhotos()) {
            // Every loaded photo becomes selectable. Each photo id stored on the lesson is then
            // matched to the first selectable model with that id and added to the attached grid.
            // If the lesson lists C and A out of A, B and C, those two are added and B stays
            // unchecked.
            selectAdapter.addAll(bean.getPhotos());
            for (String photoId : bean.getLesson().getPhotos()) {
                for (CommentPhotoModel photo : selectAdapter.getItemList()) {
                    if (photoId.equals(photo.getPhotoId())) {
                        addedAdapter.add(photo);
                        break;
                    }
                }
            }
            selectAdapter.setSelectedPhotos(addedAdapter.getItemList());
        }
    }

    @Override
    public void showUploadedPhotos(List<CommentPhotoModel> models) {
        // Fresh uploads are attached at once and also made selectable, so their boxes show as
        // checked after the sync below.
        addedAdapter.addAll(models);
        selectAdapter.addAll(models);
        selectAdapter.setSelectedPhotos(addedAdapter.getItemList());
    }

    @Override
    public void onPhotoChecked(@NonNull CommentPhotoModel photo, boolean isChecked) {
        if (isChecked) {
            addedAdapter.add(photo);
        } else {
            addedAdapter.remove(photo);
        }
        // Copying the added grid back after every change keeps the checkboxes matching what will
        // be submitted.
        selectAdapter.setSelectedPhotos(addedAdapter.getItemList());
    }
}
