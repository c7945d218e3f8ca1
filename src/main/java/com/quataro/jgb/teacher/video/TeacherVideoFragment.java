/*
 * Lists lesson videos for the stored extraction code, with the refresh layout driving reloads.
 * reload asks VideoPresenterImpl for videos using the code kept in UserPrefs. The presenter
 * answers through showVideoList, which fills the header binding and the list, or asks on null
 * whether to enter a code. Entering a code means posting a new PassWordFragment on RxBus; that
 * fragment saves the code the next reload reads. Tapping a row opens the player with that video's
 * URL.
 */
package com.quataro.jgb.teacher.video;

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

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.UserPrefs;
import com.quataro.jgb.bean.VideoListBean;
import com.quataro.jgb.bean.model.VideoModel;
import com.quataro.jgb.databinding.FragmentVideoListBinding;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import moe.renbezo.videoplayer.PlayerActivity;

import rx.functions.Action1;

/**
 * 教务上课视频
 */
public class TeacherVideoFragment extends BaseRefreshFragment implements VideoAdapter.OnVideoClickListener, TeacherVideoContract.VideoView {
    private TeacherVideoContract.VideoPresenter presenter;
    private StateAdapter<VideoModel> videoAdapter;

    private FragmentVideoListBinding binding;

    public static TeacherVideoFragment newInstance() {
        TeacherVideoFragment fragment = new TeacherVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "教务";
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first creation and reused later, so the adapter and click
        // subscription set below stay attached.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // Built once. Its constructor calls setPresenter, which sets the presenter field that
            // reload depends on.
            new VideoPresenterImpl(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            VideoAdapter adapter = new VideoAdapter(this);
            videoAdapter = new StateAdapter<>(adapter, mContext);
            binding.recyclerView.setAdapter(videoAdapter);
            binding.recyclerView.addItemDecoration(new SpaceItemDecoration(10));
            RxView.clicks(binding.videoImage)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Tapping the header image opens the code entry directly, without the
                            // confirmation dialog.
                            RxBus.getInstance().post(PassWordFragment.newInstance());
                        }
                    });
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // The base class uses this layout to drive pull-to-refresh and reload.
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        // The code is whatever PassWordFragment last saved, so a newly entered code takes effect
        // on the next reload.
        presenter.loadVideos(UserPrefs.getCode());
    }

    @Override
    public void setPresenter(@NonNull TeacherVideoContract.VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoClick(@NonNull VideoModel model) {
        Analytics.logEvent("教务点击备课点击视频列表");
        startActivity(PlayerActivity.newIntent(mContext, model.getUrl()));
    }

    @Override
    protected void hideBottomBar() {
        // Calls showBottomBar instead, so the bottom bar stays visible whenever the base class
        // asks to hide it.
        showBottomBar();
    }

    @Override
    public void showVideoList(@Nullable VideoListBean bean) {
        // null arrives from the presenter's error path, so every failed load ends in this prompt.
        if (bean == null) {
            new AlertDialog
                    .Builder(mContext, R.style.AppTheme_Dialog_Light)
                    .setTitle("是否输入提取码？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            RxBus.getInstance().post(PassWordFragment.newInstance());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling empties the list through the StateAdapter.
                            videoAdapter.setData(null);
                        }
                    })
                    .show();
        } else {
            // The header is bound to the whole data object, while the rows come from its lists.
            binding.setVideoItem(bean.getData());
            videoAdapter.setData(bean.getData().getLists());
        }
    }
}
