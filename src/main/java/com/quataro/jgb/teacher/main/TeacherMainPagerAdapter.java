/*
 * Supplies the six tabs of the teacher main screen, building a new fragment for each position from
 * 0 to 5 and naming it from titles. The page count comes from the titles array, so the switch in
 * getItem and titles must stay in the same order. TeacherMainFragment's page listener also relies
 * on positions 1 and 4.
 */
package com.quataro.jgb.teacher.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quataro.jgb.teacher.leave.main.TeacherStudentLeaveFragment;
import com.quataro.jgb.teacher.main.my_course.TeacherMyCourseFragment;
import com.quataro.jgb.teacher.revisit.TeacherRevisitFragment;
import com.quataro.jgb.teacher.student_list.TeacherStudentListFragment;
import com.quataro.jgb.teacher.transfer_clue.TeacherTransferClueFragment;
import com.quataro.jgb.teacher.video.TeacherVideoFragment;

class TeacherMainPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] titles = new String[]{"课程", "请假", "学生", "转介绍", "回访", "备课"};

    TeacherMainPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // every page is rebuilt through getItem.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TeacherMyCourseFragment.newInstance();
            case 1:
                return TeacherStudentLeaveFragment.newInstance();
            case 2:
                return TeacherStudentListFragment.newInstance(null, null);
            case 3:
                return TeacherTransferClueFragment.newInstance();
            case 4:
                return TeacherRevisitFragment.newInstance();
            case 5:
                return TeacherVideoFragment.newInstance();
            default:
                // Not reached for positions below getCount, but it returns the first tab rather
                // than null.
                return TeacherMyCourseFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the array get a fixed fallback title instead of an index exception.
        return position < titles.length ? titles[position] : "2333";
    }


}
