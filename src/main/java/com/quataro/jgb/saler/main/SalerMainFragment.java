/*
 * Runs the salesperson home screen: a summary with lists of topics and shop visits, cards that
 * open other screens, and a search view that swaps the main layout for a list of matching clues.
 * Data comes from SalerMainPresenterImpl, which the fragment creates in onViewCreated and which
 * hands itself back through setPresenter; the presenter then calls showSalerMain, showClueList and
 * setContractCheckVisible. searchLayout and mainLayout are shown one at a time, and search, menu
 * collapse and onBackPressed are the places that switch them. Pull-to-refresh reruns
 * presenter.start.
 */
package com.quataro.jgb.saler.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.SalerMainBean;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.ShopInModel;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.databinding.FragmentSalerMainBinding;
import com.quataro.jgb.saler.clue_detail.ClueDetailFragment;
import com.quataro.jgb.saler.clue_list.ClueListMainFragment;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.saler.contact_list.ContractListFragment;
import com.quataro.jgb.saler.contract_check.ContractCheckFragment;
import com.quataro.jgb.saler.tip_list.TipListMainFragment;
import com.quataro.jgb.setting.AboutFragment;
import com.quataro.jgb.statue.saler.SalerAdminFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.utils.UserPrefs;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.webviewutils.WebViewActivity;

import rx.functions.Action1;

public class SalerMainFragment extends BaseRefreshFragment implements
        SalerMainContract.SalerMainView, TopicTipAdapter.TopicTipListener,
        ShopInAdapter.ShopInListener, ClueInfoAdapter.OnClueClickListener {

    public static SalerMainFragment newInstance() {
        SalerMainFragment fragment = new SalerMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private FragmentSalerMainBinding binding;

    private StateAdapter<TopicModel> topicAdapter;
    private StateAdapter<ShopInModel> shopAdapter;
    private StateAdapter<ClueInfoModel> clueAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and reused when the view is created again, which keeps the
        // adapters and click listeners set up in onViewCreated.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saler_main, container, false);
        }

        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // A new presenter is built and started on every view creation, before the mViewCreated
        // check, so returning to this screen reloads the summary while the setup below is skipped.
        // The constructor calls setPresenter, which is what assigns presenter before start runs.
        new SalerMainPresenterImpl(this);
        presenter.start();

        if (mViewCreated) {
            return;
        }

        RxView.clicks(binding.contractCard).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                replaceFragment(ContractListFragment.newInstance(), true);
            }
        });

        // The topic header and the empty topic view both call onTopicSelected(null); that handler
        // ignores its argument and always opens the topic list.
        RxView.clicks(binding.tipTitleLayout).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onTopicSelected(null);
            }
        });

        RxView.clicks(binding.clueCard).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                replaceFragment(ClueListMainFragment.newInstance(), true);
            }
        });

        // onItemSelected ignores its argument too, so this card opens the same page that a
        // selected shop item would.
        RxView.clicks(binding.toShopCard).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onItemSelected(null);
            }
        });

        RxView.clicks(binding.shouldCheckContractText).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                replaceFragment(ContractCheckFragment.newInstance(), true);
            }
        });

        TopicTipAdapter itemAdapter = new TopicTipAdapter(this);
        topicAdapter = new StateAdapter<>(itemAdapter, mContext);

        binding.tipRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty view is inflated against the list it belongs to and handed to StateAdapter as
        // that list's empty view.
        View viewEmptyTopicList = ImageUtils.inflateView(mContext, R.layout.view_empty_topic_list_in_main, binding.tipRecyclerView);
        topicAdapter.setEmptyView(viewEmptyTopicList);
        binding.tipRecyclerView.setAdapter(topicAdapter);
        // Nested scrolling is disabled on both home lists so they move with the outer scroll
        // instead of scrolling separately.
        binding.tipRecyclerView.setNestedScrollingEnabled(false);

        ShopInAdapter shopInAdapter = new ShopInAdapter(this);
        shopAdapter = new StateAdapter<>(shopInAdapter, mContext);
        binding.toShopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        View viewEmptyShopList = ImageUtils.inflateView(mContext, R.layout.view_empty_to_shop_list_in_main, binding.toShopRecyclerView);
        shopAdapter.setEmptyView(viewEmptyShopList);
        binding.toShopRecyclerView.setAdapter(shopAdapter);
        binding.toShopRecyclerView.setNestedScrollingEnabled(false);

        // 给话题添加个点击事件
        RxView.clicks(viewEmptyTopicList).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onTopicSelected(null);
            }
        });

        ClueInfoAdapter adapter = new ClueInfoAdapter(this);
        clueAdapter = new StateAdapter<>(adapter, mContext);

        // searchLayout is itself the RecyclerView for search results, hidden until search shows
        // it.
        binding.searchLayout.setLayoutManager(new LinearLayoutManager(mContext));
        binding.searchLayout.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.searchLayout.setAdapter(clueAdapter);

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        // reload re-runs start on the existing presenter, fetching the summary and the
        // contract-check list again.
        presenter.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for this fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_saler_main, menu);

        // 权限检查
        if (!UserPrefs.isSalerAdmin()) {
            // Items are hidden rather than removed, so the menu layout stays the same for every
            // role.
            menu.findItem(R.id.salers_statue).setVisible(false);
        }

        if (UserPrefs.isTeacher()) {
            menu.findItem(R.id.setting).setVisible(false);
        }

        MenuItem search = menu.findItem(R.id.search_view);
        final SearchView searchView = (SearchView) search.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint("学员姓名或手机号");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting hides the keyboard and searches the same text that onQueryTextChange
                // has usually already searched.
                KeyboardUtils.hideKeyboard(binding.getRoot());
                search(query);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change runs a search, deletions included; the presenter cancels the
                // previous request, so only the latest text's results arrive.
                search(newText);
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(search, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // 在这里打点。
                Analytics.logEvent("进入搜索页");

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Passing false clears the text without submitting it. The cleared text can reach
                // search("") through onQueryTextChange and show the search layout, and the
                // visibility check after it then restores the main layout.
                searchView.setQuery("", false);
                if (binding.searchLayout.getVisibility() == View.VISIBLE) {
                    binding.searchLayout.setVisibility(View.GONE);
                    binding.mainLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows the results list in place of the main layout, then sets the clue adapter's state from
     * the query length. For "ab" the adapter goes to state 1 and the presenter searches "ab"; for
     * "" no request is made, state 1 becomes 2, and any other state is left unchanged.
     */
    private void search(@NonNull String query) {
        if (binding.searchLayout.getVisibility() == View.GONE) {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.GONE);
        }

        if (query.length() > 0) {
            clueAdapter.setState(1);
            presenter.searchClues(query);
        } else {
            if (clueAdapter.getState() == 1) {
                clueAdapter.setState(2);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_clue:
                replaceFragment(ClueNewOrEditFragment.newInstance(null, "2"), true);
                return true;
            case R.id.salers_statue:
                replaceFragment(SalerAdminFragment.newInstance(), true);
                return true;
            case R.id.setting:
                replaceFragment(AboutFragment.newInstance(), true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //region presenter
    private SalerMainContract.SalerMainPresenter presenter;
    //endregion

    @Override
    public void setPresenter(@NonNull SalerMainContract.SalerMainPresenter p) {
        // Called from the presenter's constructor; this is the only place presenter is assigned.
        presenter = p;
    }

    @Override
    protected String getTitle() {
        String userName = UserPrefs.getUserName();
        // When StringUtils.isNotEmpty reports the stored user name as empty, the fixed title is
        // used instead.
        return !StringUtils.isNotEmpty(userName) ? "顾问" : userName;
    }

    @Override
    public void showSalerMain(@NonNull SalerMainBean salerMain) {
        // The summary goes into the layout's binding variable first, then both lists are replaced
        // from its topic and shop sections.
        binding.setSummary(salerMain.getData());

        topicAdapter.setData(salerMain.getData().getTipToday().getLists());
        shopAdapter.setData(salerMain.getData().getTryData().getLists());
    }

    @Override
    public void setContractCheckVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the prompt takes no space when there is nothing to check.
        binding.shouldCheckContractText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //region RecyclerView

    @Override
    public void onTopicSelected(@Nullable TopicModel topic) {
        replaceFragment(TipListMainFragment.newInstance(true), true);
    }

    @Override
    public void onItemSelected(@Nullable ShopInModel shop) {
        Analytics.logEvent("进入本周预约页");

        // The page address is passed to WebViewActivity under the URL_LOAD extra.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("URL_LOAD", "http://crm.example/portal/new_experience_list.php");
        startActivity(intent);
    }

    @Override
    public boolean onBackPressed() {
        // While search results are showing, back returns to the main layout and is consumed; only
        // otherwise does the base class handle it.
        if (binding.searchLayout.getVisibility() == View.VISIBLE) {
            binding.searchLayout.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);

            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onClueClick(@NonNull ClueInfoModel clue) {
        // Only the clue's member id is passed on to the detail screen.
        replaceFragment(ClueDetailFragment.newInstance(clue.getMemId()), true);
    }

    @Override
    protected void hideBottomBar() {
        // Overridden so that the bottom bar is shown whenever the base class would hide it on this
        // screen.
        showBottomBar();
    }

    //endregion

    //region SEARCH
    @Override
    public void showClueList(@Nullable List<ClueInfoModel> clues) {
        // clues is null after a failed search and is handed to StateAdapter as it is.
        clueAdapter.setData(clues);
    }
    //endregion
}
