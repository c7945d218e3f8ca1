/*
 * Hosts the topic lists in a ViewPager with tabs and opens the clue detail screen when any child
 * list posts a TopicModel on the RxBus. In today mode it shows a single page with the tabs hidden,
 * and it offers a menu item that replaces it with the all-topics variant, which has untreated and
 * treated tabs. The bus subscription is made on first view creation and released in onDestroy.
 */
package com.quataro.jgb.saler.tip_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.databinding.FragmentViewPagerBinding;
import com.quataro.jgb.saler.clue_detail.ClueDetailFragment;
import com.quataro.jgb.utils.Analytics;
import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.rx.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class TipListMainFragment extends BaseFragment {

    private FragmentViewPagerBinding mBinding;
    private TipPagerAdapter mPagerAdapter;
    private Subscription mBusSubscription;

    public static TipListMainFragment newInstance(boolean today) {
        TipListMainFragment fragment = new TipListMainFragment();

        Bundle args = new Bundle();
        args.putBoolean("IS_TODAY", today);
        fragment.setArguments(args);
        // The event is logged each time an instance is created, for either mode.
        Analytics.logEvent("进入今日提醒列表页");
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!mViewCreated) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, container, false);

            // Open the clue detail when a topic is clicked in one of the lists
            mBusSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // isAdded keeps a detached fragment from starting a fragment transaction.
                    if (o instanceof TopicModel && isAdded()) {
                        replaceFragment(ClueDetailFragment.newInstance(((TopicModel) o).getClueID()), true);
                    }
                }
            });
        }

        return mBinding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        if (!mViewCreated) {
            boolean today = getArguments().getBoolean("IS_TODAY", true);
            // Child fragments are managed by this fragment's child manager, so the pages live and
            // die with it.
            mPagerAdapter = new TipPagerAdapter(getChildFragmentManager(), today);

            mBinding.viewPager.setAdapter(mPagerAdapter);
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
            // Today mode has one page, so the tab strip is hidden.
            if (today) {
                mBinding.tabLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        if (mBusSubscription != null) {
            mBusSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu item for all topics appears only in today mode, because the all-topics variant
        // is its target.
        if (getArguments().getBoolean("IS_TODAY", true)) {
            inflater.inflate(R.menu.fragment_tip_list, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.all_tip:
                KeyboardUtils.hideKeyboard(mBinding.getRoot());
                // Hides the keyboard first, then opens the all-topics variant.
                replaceFragment(TipListMainFragment.newInstance(false), true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
