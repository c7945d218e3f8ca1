/*
 * Supplies the two tabs of the leave-change screen, each a new list fragment. Tab 0 uses confirmed
 * value 0 with the creator flag false, and tab 1 uses -1 with the flag true.
 */
package com.quataro.jgb.teacher.leave.change_list;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Adapter of teacher change list
 * 调课列表适配器
 */
class TeacherChangePagerAdapter extends FragmentStatePagerAdapter {

	private static final String[] pageTitles = new String[]{"家长添加", "老师添加"};


	TeacherChangePagerAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as removed on
		// notifyDataSetChanged, so it recreates the fragments.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		TeacherChangeListFragment fragment;
		switch (position) {
			case 0:
				// Students who applied.
				// 学生请假的记录
				fragment = TeacherChangeListFragment.newInstance("0", false);
				break;
			case 1:
				// Teacher applies records.
				// 老师填写请假调课的记录
				fragment = TeacherChangeListFragment.newInstance("-1", true);
				break;
			default:
				// 默认显示“家长添加”
				fragment = TeacherChangeListFragment.newInstance("0", false);
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return pageTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions beyond the title array get a fixed string instead of an index error.
		return position < pageTitles.length ? pageTitles[position] : "2333";
	}
}
