/*
 * Puts a search box in the options menu and lists matching clues. Typing or submitting a query
 * asks the presenter for results, which come back through showResults into a StateAdapter. Tapping
 * a result posts a SearchResultEvent carrying that clue on RxBus and then pops this fragment, so
 * RxBus subscribers receive the choice. The search type comes from the fragment arguments that
 * newInstance sets.
 */
package com.quataro.jgb.teacher.search_student;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewBinding;
import com.quataro.jgb.saler.main.ClueInfoAdapter;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.rx.RxBus;

public class TeacherSearchStudentFragment extends BaseFragment implements
        ClueInfoAdapter.OnClueClickListener,
        SearchContract.SearchResultView {

    private FragmentOnlyRecyclerViewBinding binding;

    private StateAdapter<ClueInfoModel> adapter;

    private SearchContract.SearchPresenter presenter;

    public static TeacherSearchStudentFragment newInstance(@NonNull String type) {
        TeacherSearchStudentFragment fragment = new TeacherSearchStudentFragment();
        Bundle bundle = new Bundle();
        // The type is stored under SEARCH_CODE and read back in searchByKeyword as the second
        // search argument. A missing value becomes an empty string.
        bundle.putString("SEARCH_CODE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflation is skipped once the view exists, so the same binding and the adapter attached
        // to it are reused.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // Setup runs once per instance. The constructor call must set presenter before
        // presenter.start() below, or start() would be called on a null field.
        if (!mViewCreated) {
            // the presenter hands itself back through setPresenter
            new SearchPresenterImpl(this);
            presenter.start();

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.addItemDecoration(
                    new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

            adapter = new StateAdapter<>(new ClueInfoAdapter(this), mContext);
            // The adapter starts in state 2, the same state that an emptied query returns to.
            adapter.setState(2);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_view, menu);
        // Turning off iconified-by-default shows the query field expanded instead of as a
        // collapsed icon.
        SearchView searchView = (SearchView) menu.findItem(R.id.search_view).getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("学员姓名或手机号");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only submission hides the keyboard. Text changes search without closing it, so
                // every keystroke sends a request.
                KeyboardUtils.hideKeyboard(binding.getRoot());
                searchByKeyword(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchByKeyword(newText);
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A non-empty query sets state 1 and requests results. An empty query returns to state 2 only
     * from state 1, so any other state is kept. adapter must already exist from onViewCreated
     * before the listener fires.
     */
    private void searchByKeyword(@NonNull String query) {
        if (query.length() > 0) {
            adapter.setState(1);

            presenter.search(query, getArguments().getString("SEARCH_CODE", ""));
        } else {
            if (adapter.getState() == 1) {
                adapter.setState(2);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "搜索";
    }

    @Override
    public void onClueClick(@NonNull ClueInfoModel clue) {
        // The event carries the tapped clue. pop() then closes this screen, so the result leaves
        // only through the bus.
        RxBus.getInstance().post(new SearchResultEvent(clue));
        pop();
    }

    @Override
    public void showResults(@Nullable List<ClueInfoModel> data) {
        // data is null after a failed request and is passed on to the adapter unchanged.
        adapter.setData(data);
    }

    /**
     * This event type is posted on RxBus; subscribers read the chosen clue from model.
     */
    public static class SearchResultEvent {
        public ClueInfoModel model;

        public SearchResultEvent(ClueInfoModel clueInfoModel) {
            this.model = clueInfoModel;
        }
    }
}
