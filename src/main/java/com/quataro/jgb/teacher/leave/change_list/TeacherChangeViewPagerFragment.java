/*
 * Hosts the tabbed pager of leave-change lists and its options menu, and sets up the view and
 * pager only once. The processed-records menu item is visible while the first tab is on screen and
 * hidden otherwise. Choosing that item replaces this fragment with a list fragment that asks for
 * confirmed value 1. Selecting any tab other than the first logs an analytics event.
 */
package com.quataro.jgb.teacher.leave.change_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentViewPagerBinding;
import com.quataro.jgb.utils.Analytics;

/**
 * Show the List.
 * 显示调课列表
 */
public class TeacherChangeViewPagerFragment extends BaseFragment {
	private FragmentViewPagerBinding binding;
	private Menu optionsMenu;

	private TeacherChangePagerAdapter pagerAdapter;

	public TeacherChangeViewPagerFragment() {
		// Required empty public constructor
	}

	public static TeacherChangeViewPagerFragment newInstance() {
		TeacherChangeViewPagerFragment fragment = new TeacherChangeViewPagerFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!mViewCreated) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, container, false);
		}
		return binding.getRoot();
	}

	@Override
	protected void onViewCreated(View view) {
		if (mViewCreated) return;

		// The child fragment manager makes this fragment, not the activity, the owner of the tab
		// fragments.
		pagerAdapter = new TeacherChangePagerAdapter(getChildFragmentManager());
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setupWithViewPager(binding.viewPager);

		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (position == 0) {
					// onPageScrolled reports the leftmost visible page, so the item stays visible
					// while tab 0 is partly on screen; optionsMenu must already have been set by
					// onCreateOptionsMenu.
					optionsMenu.findItem(R.id.confirmed).setVisible(true);
				} else {
					optionsMenu.findItem(R.id.confirmed).setVisible(false);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (position != 0) {
					Analytics.logEvent("点击老师添加的请假调课记录");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the framework never calls onCreateOptionsMenu, and optionsMenu stays
		// unset.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_teacher_change_list, menu);
		// The menu is kept so the page listener can toggle the processed-records item.
		optionsMenu = menu;
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.confirmed:
				Analytics.logEvent("已处理记录");
				// The list fragment created here has a confirmed value of 1, so its title becomes
				// 已处理记录; the true flag is passed through to replaceFragment.
				replaceFragment(TeacherChangeListFragment.newInstance("1", false), true);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public String getTitle() {
		return "请假调课记录";
	}

}
