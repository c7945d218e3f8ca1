/*
 * Hosts the clue tabs: a pager with one tab per level that currently has clues, plus a tab for
 * transferred clues when any exist. On the first view creation it starts two independent requests.
 * One returns the ids of levels in use, which are matched against the cached level list to pick
 * the tabs. The other only toggles the transferred tab. It also listens on the app-wide bus for
 * tapped clues, opens their detail screen, and ends that subscription in onDestroy.
 */
package com.quataro.jgb.saler.clue_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.ExistLevelListBean;
import com.quataro.jgb.bean.TransferredClueListBean;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.ClueLevelModel;
import com.quataro.jgb.databinding.ClueListMainFragmentBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.saler.clue_detail.ClueDetailFragment;
import com.quataro.jgb.utils.ListCache;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.rx.RxBus;
import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 线索列表，可在各个层级间滑动
 */
public class ClueListMainFragment extends BaseFragment {

    private ClueListMainFragmentBinding binding;

    /**
     * Shared by both request callbacks, which may finish in either order. Either order gives the
     * same tabs because the adapter rebuilds all pages on every change.
     */
    private ClueLevelPagerAdapter pagerAdapter;

    private Subscription busSubscription;

    public static ClueListMainFragment newInstance() {
        ClueListMainFragment fragment = new ClueListMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only once; later passes reuse the same root.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clue_list_main, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Everything below runs only for the first view. Without this guard, a returning view
        // would subscribe to the bus again and repeat both requests.
        if (mViewCreated) return;
        // Uses the child manager because the pages belong to this fragment.
        pagerAdapter = new ClueLevelPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle, including the fixed title of the
        // transferred tab.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // 点击客户后打开客户详情
        busSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                // The bus may carry other objects, so only clue models are acted on. isAdded skips
                // events that arrive while this fragment is not attached.
                if (obj instanceof ClueInfoModel) {
                    if (isAdded()) {
                        replaceFragment(ClueDetailFragment.newInstance(((ClueInfoModel) obj).getMemId()), true);
                    }
                }
            }
        });

        // The dialog closes on a request error, on a cache failure, or after the tabs are set. The
        // transferred request never touches it.
        showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .getExistLevelList(null)
                .compose(RetrofitClient.<ExistLevelListBean>preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onExistLevelList((ExistLevelListBean) o);
                    }

                    public void onExistLevelList(ExistLevelListBean levels) {
                        // Used only for membership checks, so the tab order follows the cached
                        // list, not this one.
                        final List<String> levelIds = levels.getData().getLists();
                        ListCache.loadClueLevels(new ListCache.Listener() {
                            @Override
                            public void onLoaded(@Nullable List<Object> clueLevels) {

                                final List<ClueLevelModel> syncedLevels = new ArrayList<>();

                                // Null means the cached level models could not be loaded. The tabs
                                // are then left as they were.
                                if (clueLevels == null) {
                                    showMessage("网络错误");
                                    dismissProgressDialog();
                                } else {
                                    // With cached levels A, B, C and ids [C, A], the tabs are A
                                    // then C. A cached level that is not in the id list gets no
                                    // tab.
                                    for (ClueLevelModel model : (List<ClueLevelModel>) (List) clueLevels) {
                                        if (levelIds.contains(model.getLevelId())) {
                                            syncedLevels.add(model);
                                        }
                                    }
                                    // The empty view reflects only the level tabs; the transferred
                                    // tab may still appear.
                                    if (syncedLevels.size() > 0) {
                                        binding.emptyView.setVisibility(View.GONE);
                                    } else {
                                        binding.emptyView.setVisibility(View.VISIBLE);
                                    }
                                    pagerAdapter.setLevels(syncedLevels);
                                    dismissProgressDialog();
                                }
                            }
                        });

                    }
                });

        RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .getTransferredClueList()
                .compose(RetrofitClient.<TransferredClueListBean>preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onTransferredClueList((TransferredClueListBean) o);
                    }

                    public void onTransferredClueList(TransferredClueListBean clues) {
                        // Only whether any rows exist matters here. TransferredFragment requests
                        // the list again when its page is built.
                        if (clues.getData().getLists().size() > 0) {
                            pagerAdapter.setTransferredVisible(true);
                        } else {
                            pagerAdapter.setTransferredVisible(false);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Ends the bus subscription so tapped clues no longer trigger navigation from a destroyed
        // fragment.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getTitle() {
        return "我的客户";
    }
}
