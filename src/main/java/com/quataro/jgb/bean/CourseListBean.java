/*
 * Gson response model for a paged course list. The "lists" JSON arrives as groups, each holding
 * CourseModel entries, and getLessonList flattens those groups into one list. The next_page value
 * is kept as a raw string for the caller's paging.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.network.BaseBean;

public class CourseListBean extends BaseBean {
    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Setters let callers replace the page data in code, and getLessonList always reads the
     * current lists field.
     */
    public static class DataEntity extends StaticBaseBean {

        @SerializedName("next_page")
        private String nextPage;

        public String getNextPage() {
            return nextPage;
        }

        public void setNextPage(String nextPage) {
            this.nextPage = nextPage;
        }

        @SerializedName("lists")
        private List<CourseLessonGroup> lists;

        public List<CourseLessonGroup> getLists() {
            return lists;
        }

        public void setLists(List<CourseLessonGroup> lists) {
            this.lists = lists;
        }

        // Flattens the grouped courses into one list
        public List<CourseModel> getLessonList() {
            // A new list is built on each call, so adding to or removing from the result leaves
            // the groups untouched, though the CourseModel objects themselves are shared.
            List<CourseModel> list = new ArrayList<>();
            // Group order and the order inside each group are kept: groups [[A,B],[C]] give
            // [A,B,C], and an empty group adds nothing.
            for (CourseLessonGroup courseLessonGroup : lists)
                for (CourseModel lessonListBeanLessonInfo : courseLessonGroup.getLists())
                    list.add(lessonListBeanLessonInfo);
            return list;
        }

        /**
         * Only its "lists" key is mapped, so any other group fields in the JSON are ignored.
         */
        public static class CourseLessonGroup {
            @SerializedName("lists")
            private List<CourseModel> lists;

            public List<CourseModel> getLists() {
                return lists;
            }
        }
    }

}
