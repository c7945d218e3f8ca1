/*
 * Shows one sales clue as an info block bound from the loaded bean, with the clue's topics listed
 * below it. Buttons open a web page for the clue, contract creation, clue transfer and topic
 * creation. On first view creation the fragment builds its presenter, which registers itself
 * through setPresenter. loadClueDetail then fetches by the CLUE_ID argument and answers through
 * showClueDetail. The data is fetched again by pull-to-refresh through reload, without a dialog on
 * every onResume, and when a transfer-success event arrives on the RxBus while the fragment is
 * attached. Topic taps come back through the ClueTopicListener methods.
 */
package com.quataro.jgb.saler.clue_detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ClueDetailFragmentBinding;
import com.quataro.jgb.bean.ClueDetailBean;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.saler.clue_transfer.ClueTransferFragment;
import com.quataro.jgb.saler.contract_add.ContractAddFragment;
import com.quataro.jgb.saler.tip_detail.TipDetailFragment;
import com.quataro.jgb.saler.topic_add_edit.TopicAddOrEditFragment;
import com.quataro.jgb.utils.Analytics;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import moe.renbezo.webviewutils.WebViewActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

public class ClueDetailFragment extends BaseRefreshFragment implements ClueDetailContract.ClueDetailView, ClueTopicAdapter.ClueTopicListener {
    private ClueDetailFragmentBinding binding;

    /**
     * Filled by ClueDetailPresenterImpl's constructor through setPresenter, not assigned directly
     * here. It stays null until onViewCreated first runs.
     */
    private ClueDetailContract.ClueDetailPresenter presenter;

    /**
     * Wraps ClueTopicAdapter so the list can show an empty view when there are no topics.
     */
    private StateAdapter<TopicModel> topicAdapter;

    /**
     * Kept so onDestroy can end the bus subscription, which lives from first view creation until
     * the fragment is destroyed.
     */
    private Subscription busSubscription;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only while mViewCreated is false. Otherwise the earlier binding's
        // root is returned again, with its adapter and listeners still in place.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clue_detail, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // Uses the same flag that guards inflation in createView, so a reused view does not get a
        // second presenter, a second adapter or duplicate click subscriptions.
        if (!mViewCreated) {
            // The instance is not stored here, because its constructor calls setPresenter(this)
            // and so fills the field used on the next line.
            new ClueDetailPresenterImpl(this);
            presenter.start();

            ClueTopicAdapter adapter = new ClueTopicAdapter(this);
            topicAdapter = new StateAdapter<>(adapter, mContext);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A bare View serves as the empty view, so an empty or cleared topic list shows
            // nothing in its place.
            View emptyView = new View(mContext);
            topicAdapter.setEmptyView(emptyView);
            binding.recyclerView.setAdapter(topicAdapter);

            binding.recyclerView.setNestedScrollingEnabled(false);

            // A missing argument falls back to an empty id, which is still sent to the server.
            presenter.loadClueDetail(getArguments().getString("CLUE_ID", ""));

            RxView.clicks(binding.addShopIn)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("进入体验课页面");

                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // The clue id is passed as the mid query parameter of the opened page.
                            intent.putExtra("URL_LOAD", "http://crm.example/experience/new_experience.php?mid=" + getArguments().getString("CLUE_ID", ""));
                            startActivity(intent);
                        }
                    });

            RxView.clicks(binding.addContract)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Passes whatever clue the last successful load bound, which is null
                            // until a load has succeeded.
                            replaceFragment(ContractAddFragment.newInstance(binding.getClue()), true);
                        }
                    });

            RxView.clicks(binding.transferClue)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            replaceFragment(ClueTransferFragment.newInstance(getArguments().getString("CLUE_ID", "")), true);
                        }
                    });

            RxView.clicks(binding.addTopic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            replaceFragment(TopicAddOrEditFragment.newInstance(getArguments().getString("CLUE_ID", ""), null), true);
                        }
                    });

            busSubscription = RxBus.getInstance()
                    .getObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // The bus is shared, so every other event type is ignored here.
                            if (o instanceof ClueTransferFragment.TransferSuccessEvent) {
                                // The subscription lasts until onDestroy, so an event can arrive
                                // while the fragment is detached. Refreshing is skipped in that
                                // case.
                                if (isAdded()) {
                                    startRefresh();
                                }
                            }
                        }
                    });
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        presenter.loadClueDetail(getArguments().getString("CLUE_ID", ""));
    }

    /**
     * Stores the id under the CLUE_ID key that every later read in this class uses. The analytics
     * event is logged each time an instance is created, not each time it is shown.
     */
    public static ClueDetailFragment newInstance(@NonNull String clueID) {
        ClueDetailFragment fragment = new ClueDetailFragment();
        Bundle args = new Bundle();
        args.putString("CLUE_ID", clueID);
        fragment.setArguments(args);

        Analytics.logEvent("查看客户详情页");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_clue_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true when this fragment handles the item. Other items report whatever super
        // returns.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.edit:
                // Opens the editor with the currently bound clue, which is null before the first
                // successful load.
                replaceFragment(ClueNewOrEditFragment.newInstance(binding.getClue(), "2"), true);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void setPresenter(@NonNull ClueDetailContract.ClueDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showClueDetail(@Nullable ClueDetailBean bean) {
        // On a failed fetch only the topic list is cleared. Clue info bound earlier stays on
        // screen.
        if (bean == null) {
            topicAdapter.setData(null);
        } else {
            // Assumes getData() is non-null whenever the bean is non-null.
            binding.setClue(bean.getData().getClueInfo());
            topicAdapter.setData(bean.getData().getTopicLists());
        }
    }

    @Override
    protected String getTitle() {
        return "客户详情";
    }

    @Override
    public void onImagesClick(@NonNull List<String> images, int position) {
        // Opens the gallery over the full picture list, starting at the tapped index.
        startActivity(GalleryActivity.newIntent(mContext,
                images,
                position,
                true
        ));
    }

    @Override
    public void onTipClick(@NonNull TopicModel tip) {
        replaceFragment(TipDetailFragment.newInstance(tip), true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 返回时重新加载一下数据
        presenter.fetchClueDetail(getArguments().getString("CLUE_ID", ""), false);
    }
}
