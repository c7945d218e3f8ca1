/*
 * Hosts the teacher main screen: a pager of six tabs with a tab strip, a search box in the
 * toolbar, and a search result list that takes the pager's place while searching. onViewCreated
 * creates the presenter, which registers through setPresenter. It also builds the pager and the
 * search list, listens on RxBus for fragments to open, and asks for the change total that puts a
 * dot on tab 1. Typing in the search box calls searchClues, which swaps the pager for the result
 * list and passes the text to the presenter. Collapsing the search or pressing back swaps them
 * back.
 */
package com.quataro.jgb.teacher.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.FragmentTeacherBinding;
import com.quataro.jgb.setting.AboutFragment;
import com.quataro.jgb.statue.teacher.TeacherAdminFragment;
import com.quataro.jgb.teacher.student_detail.TeacherStudentDetailFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.UserPrefs;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.rx.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class TeacherMainFragment extends BaseFragment implements TeacherClueAdapter.ClueClickListener, TeacherMainContract.View {

    private TeacherMainPagerAdapter pagerAdapter;
    private TeacherMainContract.Presenter presenter;
    /**
     * Inflated once and reused when the view is recreated, guarded by mViewCreated.
     */
    private FragmentTeacherBinding binding;
    /**
     * Wraps the clue adapter and tracks a list state. searchClues sets state 1 before each query
     * and changes 1 to 2 when the text is cleared.
     */
    private StateAdapter<ClueInfoModel> clueAdapter;
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Subscription busSubscription;


    public static TeacherMainFragment newInstance() {
        TeacherMainFragment fragment = new TeacherMainFragment();

        // An empty bundle is attached, so getArguments returns a bundle rather than null.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Set-up runs once; a recreated view reuses the binding and everything attached to it.
        if (mViewCreated) return;
        // The constructor calls setPresenter, so presenter is set before start is called.
        new TeacherMainPresenterImpl(this);
        presenter.start();

        pagerAdapter = new TeacherMainPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        // 共6个tab
        binding.viewPager.setOffscreenPageLimit(5);
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions match TeacherMainPagerAdapter: 1 is the leave tab and 4 is the revisit
                // tab. This runs once per page selection.
                if (position == 1) {
                    // Clears the mark that showTabBadge placed on tab 1 once the user opens that
                    // tab.
                    binding.tabLayout.hideMsg(1);
                    Analytics.logEvent("进入请假首页");
                }

                if (position == 4) {
                    Analytics.logEvent("进入回访首页");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Any BaseFragment posted on the bus is opened from this screen; events of other types are
        // ignored.
        busSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // isAdded stops events that arrive while this fragment is not added from starting
                // a fragment.
                if (isAdded() && o instanceof BaseFragment) {
                    startFragment((BaseFragment) o, true);
                }
            }
        });

        // The inner adapter builds the rows; the list itself shows the StateAdapter that wraps it.
        TeacherClueAdapter adapter = new TeacherClueAdapter(this);
        clueAdapter = new StateAdapter<>(adapter, mContext);
        binding.searchRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.searchRecycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        binding.searchRecycler.setAdapter(clueAdapter);

        // Runs after the views exist, because showTabBadge writes to binding.tabLayout.
        presenter.loadChangeTotal();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and the toolbar items and search box do
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // Ends the bus subscription made in onViewCreated. The null check covers a fragment whose
        // view was never set up.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_teacher, menu);

        // Salers lose the settings item, and only teacher admins see the statistics item.
        if (UserPrefs.isSaler()) {
            menu.findItem(R.id.setting).setVisible(false);
        }

        if (!UserPrefs.isTeacherAdmin()) {
            menu.findItem(R.id.teacher_statue).setVisible(false);
        }

        MenuItem searchItem = menu.findItem(R.id.search_view);

        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint("学员姓名或手机号");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtils.hideKeyboard(binding.getRoot());
                // Submitting also hides the keyboard; the query is then searched again, as typing
                // already does.
                searchClues(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change to the text sends a new search, and the presenter drops the
                // previous request first.
                searchClues(newText);
                return true;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Analytics.logEvent("教务_搜索学生");
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing the query can call onQueryTextChange with empty text, and so
                // searchClues, which shows the result list if it is hidden. Hiding the list after
                // the clear keeps it hidden.
                searchView.setQuery("", false);
                if (binding.searchRecycler.getVisibility() == View.VISIBLE) {
                    binding.searchRecycler.setVisibility(View.GONE);
                    binding.mainLayout.setVisibility(View.VISIBLE);
                    // Brings back the bottom bar that searchClues hid.
                    showBottomBar();
                }
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void searchClues(@NonNull String keyword) {
        // The first search hides the pager, and also the activity's bottom bar when the host is
        // MainActivity.
        if (binding.searchRecycler.getVisibility() == View.GONE) {
            binding.searchRecycler.setVisibility(View.VISIBLE);
            binding.mainLayout.setVisibility(View.GONE);
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).hideBottomBar();
            }
        }

        // Empty text sends no request. For example, clearing the text after a search moves state 1
        // to 2, while any other state stays as it is.
        if (keyword.length() > 0) {
            clueAdapter.setState(1);
            presenter.searchClues(keyword);
        } else {
            if (clueAdapter.getState() == 1) {
                clueAdapter.setState(2);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                startFragment(AboutFragment.newInstance(), true);
                return true;
            case R.id.teacher_statue:
                Analytics.logEvent("点击教务统计");
                startFragment(TeacherAdminFragment.newInstance(), true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        return "教务";
    }

    @Override
    protected void hideBottomBar() {
        // Any call to this fragment's hideBottomBar shows the bar instead.
        showBottomBar();
    }

    @Override
    public void showSearchResults(@Nullable List<ClueInfoModel> lists) {
        // A failed search gives null, which is passed to setData as well.
        clueAdapter.setData(lists);
    }

    @Override
    public void showTabBadge(int total) {
        // Zero or negative totals leave the tab as it is. A positive count shows a dot on tab 1
        // with margins of 18 and 0.
        if (total > 0) {
            binding.tabLayout.showDot(1);
            binding.tabLayout.setMsgMargin(1, 18f, 0f);
        }
    }

    @Override
    public void setPresenter(@NonNull TeacherMainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClueClicked(@NonNull ClueInfoModel clue) {
        Analytics.logEvent("教务_搜索学生_学生详情");
        // Opens the student detail for the clue's member id on top of this screen.
        startFragment(TeacherStudentDetailFragment.newInstance(clue.getMemId()), true);
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves search mode; only when the result list is hidden does back go on to
        // BaseFragment.
        if (binding.searchRecycler.getVisibility() == View.VISIBLE) {
            binding.searchRecycler.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            showBottomBar();
            return true;
        }
        return super.onBackPressed();
    }
}
