/*
 * Supplies the TipListFragment pages for the pager. Today mode gives one page of today's topics.
 * Otherwise there are two pages, untreated and treated, both using the filtered list.
 */
package com.quataro.jgb.saler.tip_list;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TipPagerAdapter extends FragmentStatePagerAdapter {
    private boolean mToday = false;

    TipPagerAdapter(@NonNull FragmentManager fm, boolean today) {
        super(fm);
        mToday = today;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged,
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                // In today mode this page shows today's topics. Otherwise it shows the filtered
                // list with treated false.
                fragment = TipListFragment.newInstance(false, mToday);
                break;
            case 1:
                // The treated page always uses the filtered list, whatever the mode.
                fragment = TipListFragment.newInstance(true, false);
                break;
            default:
                fragment = TipListFragment.newInstance(false, mToday);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Pages are counted from 0, so today mode only ever asks for position 0.
        return mToday ? 1 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;

        switch (position) {
            case 0:
                title = "未处理";
                break;
            case 1:
                title = "已处理";
                break;
            default:
                // Positions past the last page fall back to the untreated title, matching getItem.
                title = "未处理";
                break;
        }

        return title;
    }
}
