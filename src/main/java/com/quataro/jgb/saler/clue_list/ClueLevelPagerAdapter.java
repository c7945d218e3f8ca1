/*
 * Supplies the tab pages of a pager: one clue-list page per level, in the order of the level list,
 * plus one trailing page for transferred clues while that flag is on. Both the level list and the
 * flag are set from outside, and each change rebuilds every page.
 */
package com.quataro.jgb.saler.clue_list;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quataro.jgb.bean.model.ClueLevelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索列表分层级ViewPager适配器
 */
class ClueLevelPagerAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private List<ClueLevelModel> levels = new ArrayList<>();

    ClueLevelPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    // 给Adapter装配上数据
    void setLevels(@NonNull List<ClueLevelModel> clueLevels) {
        // The caller's list is kept by reference and used as given, so its order is the tab order.
        levels = clueLevels;
        notifyDataSetChanged();
    }

    // 是否显示转出客户页
    private boolean transferredVisible = false;

    void setTransferredVisible(boolean visible) {
        // Skipping the refresh when the value is unchanged avoids recreating every page, since
        // getItemPosition forces a full rebuild on each notify.
        if (transferredVisible != visible) {
            transferredVisible = visible;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // 这样每次调用notifyDataSetChanged都会刷新
    }

    @Override
    public Fragment getItem(int position) {

        // The extra page sits at index levels.size(). With 3 levels and the flag on, the count is
        // 4 and position 3 yields the transferred page. With the flag off, the count stops before
        // that index, so it is never asked for.
        if (position == levels.size()) {
            return TransferredFragment.newInstance();
        }
        return ClueListFragment.newInstance(levels.get(position).getLevelId());
    }

    @Override
    public int getCount() {

        int extra = 0;
        if (transferredVisible) {
            extra++;
        }

        return levels.size() + extra;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Must match getItem: the same index that yields the transferred page gets the fixed
        // title.
        if (position == levels.size()) {
            return "转中心"; // 固定显示加上转出的客户
        }
        return levels.get(position).getTitle();
    }
}
