package com.quataro.jgb.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.SearchBean;
import com.quataro.jgb.bean.AddImageToCourseBean;
import com.quataro.jgb.bean.BranchListBean;
import com.quataro.jgb.bean.ClueDetailBean;
import com.quataro.jgb.bean.ClueLevelBean;
import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.bean.ContractCheckListBean;
import com.quataro.jgb.bean.ContractListBean;
import com.quataro.jgb.bean.ContractStaticBean;
import com.quataro.jgb.bean.CourseDetailBean;
import com.quataro.jgb.bean.CourseListBean;
import com.quataro.jgb.bean.ExistLevelListBean;
import com.quataro.jgb.bean.ImageListBean;
import com.quataro.jgb.bean.LessonListBean;
import com.quataro.jgb.bean.LoginBean;
import com.quataro.jgb.bean.PromoListBean;
import com.quataro.jgb.bean.SalerAdminBean;
import com.quataro.jgb.bean.SalerMainBean;
import com.quataro.jgb.bean.SalerStaticBean;
import com.quataro.jgb.bean.TeacherAdminBean;
import com.quataro.jgb.bean.TeacherCommentBean;
import com.quataro.jgb.bean.TeacherLeaveApplyBean;
import com.quataro.jgb.bean.TeacherLessonChangeTotalBean;
import com.quataro.jgb.bean.TeacherListBean;
import com.quataro.jgb.bean.TeacherListTopicBean;
import com.quataro.jgb.bean.TeacherMainBean;
import com.quataro.jgb.bean.TeacherRevisitListBean;
import com.quataro.jgb.bean.TeacherStatueContractListBean;
import com.quataro.jgb.bean.TeacherStatueLessonCountBean;
import com.quataro.jgb.bean.TeacherStatueLessonCountDetailListBean;
import com.quataro.jgb.bean.TeacherStatueTransferDetailListBean;
import com.quataro.jgb.bean.TeacherStatueTransferListBean;
import com.quataro.jgb.bean.TeacherStudentDetailBean;
import com.quataro.jgb.bean.TeacherStudentListBean;
import com.quataro.jgb.bean.TeacherTransferMainBean;
import com.quataro.jgb.bean.TeacherTransferableListBean;
import com.quataro.jgb.bean.TopicListBean;
import com.quataro.jgb.bean.TopicTagListBean;
import com.quataro.jgb.bean.TopicTypeListBean;
import com.quataro.jgb.bean.TotalBean;
import com.quataro.jgb.bean.TransferredClueListBean;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.bean.VideoListBean;

import moe.renbezo.network.BaseBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * RetrofitApi
 */

public class RetrofitApi {

    public interface branch {
        /**
         * 获取老师列表
         *
         * @return 老师列表
         */
        @POST("branch/teacher/")
        Observable<TeacherListBean> getTeacherList();

        /**
         * 获取老师列表
         * @param type type = 2
         * @return 老师列表
         */
        @FormUrlEncoded
        @POST("branch/teacher/")
        Observable<TeacherListBean> getTeacherList(@Field("type") @Nullable String type);

        /**
         * 获取用户所管理的校区列表
         *
         * @return 校区列表
         */
        @POST("branch/list_ga/")
        Observable<BranchListBean> getBranchList();

        /**
         * 获取当前用户所有课程列表
         *
         * @param iclass 一对一到one , 小班到more
         * @return 课程列表
         */
        @FormUrlEncoded
        @POST("branch/promo/")
        Observable<PromoListBean> getPromoList(@Field("iclass") @Nullable String iclass);

    }


    //公共操作
    public interface base {
        /**
         * 获取等级列表
         *
         * @param sid 0 线索 | 1 学员
         * @return List
         */
        @FormUrlEncoded
        @POST("base/level/")
        Observable<ClueLevelBean> getClueLevelList(@Field("sid") @Nullable String sid);
    }


    //登录相关
    public interface user {
        /**
         * 用户登录
         *
         * @param branchNo branchNo
         * @param username 用户名
         * @param password 密码
         * @return token , user name , user permission
         */
        @FormUrlEncoded
        @POST("user/login/")
        Observable<LoginBean> login(@Field("branch_no") @Nullable String branchNo,
                           @Field("username") @NonNull String username,
                           @Field("password") @NonNull String password);

        /**
         * Both openid and registrationid are required. The reply is a plain BaseBean, so a
         * subscriber gets back only the status and error fields defined there.
         */
        @FormUrlEncoded
        @POST("other/start/")
        Observable<BaseBean> start(@Field("openid") @NonNull String openid, @Field("registrationid") @NonNull String registrationid);
    }


    //线索相关
    public interface clue {

        /**
         * 获取已有等级列表（线索）
         *
         * @param teacherId 教师ID
         */
        @FormUrlEncoded
        @POST("mem/level_exist/")
        Observable<ExistLevelListBean> getExistLevelList(@Field("teacher_id") @Nullable String teacherId);

        @FormUrlEncoded
        @POST("mem/detail/")
        Observable<ClueDetailBean> getClueDetail(@Field("mem_id") @NonNull String memId);


        /**
         * 修改线索
         */
        @FormUrlEncoded
        @POST("mem/up/")
        Observable<BaseBean> updateClue(@Field("mem_id") @NonNull String memId,
                               @Field("tel") @NonNull String tel,
                               @Field("title") @NonNull String title,
                               @Field("promo_id") @NonNull String promoId,
                               @Field("level_id") @NonNull String levelId,
                               @Field("score") @NonNull String score,
                               @Field("parents_name") @Nullable String parent_name,
                               @Field("birth") @Nullable String birth,
                               @Field("cont") @Nullable String cont,
                               @Field("rec_teacher_id") @Nullable String recTeacherId,
                               @Field("introducer") @Nullable String introducer,
                               @Field("parents_tel") @Nullable String parentsTel);

        /**
         * 添加线索
         */
        @FormUrlEncoded
        @POST("mem/add/")
        Observable<BaseBean> addClue(@Field("tel") @NonNull String tel,
                            @Field("title") @NonNull String title,
                            @Field("promo_id") @NonNull String promoId,
                            @Field("level_id") @NonNull String levelId,
                            @Field("score") @NonNull String score,
                            @Field("parents_name") @Nullable String parent_name,
                            @Field("birth") @Nullable String birth,
                            @Field("cont") @Nullable String cont,
                            @Field("rec_teacher_id") @Nullable String recTeacherId,
                            @Field("introducer") @Nullable String introducer,
                            @Field("parents_tel") @Nullable String parentsTel);

        /**
         * 获取线索列表
         *
         * @param teacher_id 老师id，不必填，默认为该用户所有老师
         * @param level_id   等级id，筛选等级用
         * @param page       页码，不填为0
         * @return 线索列表
         */
        @FormUrlEncoded
        @POST("mem/list/")
        Observable<ClueListBean> getClueList(@Field("teacher_id") @Nullable String teacher_id,
                                    @Field("level_id") @Nullable String level_id,
                                    @Field("page") @Nullable String page);

        /**
         * 转让线索
         *
         * @param memId       线索ID
         * @param toTeacherId 转让至老师ID
         * @return status
         */
        @FormUrlEncoded
        @POST("mem/up/")
        Observable<BaseBean> transferClue(@Field("mem_id") @NonNull String memId,
                                 @Field("to_teacher_id") @NonNull String toTeacherId);

        /**
         * 转交线索至其他校区
         *
         * @param memId      线索ID
         * @param toBranchId 目标校区ID
         * @return status
         */
        @FormUrlEncoded
        @POST("mem/branch_change/")
        Observable<BaseBean> transferToOtherBranch(@Field("mem_id") @NonNull String memId,
                                          @Field("to_branch_id") @NonNull String toBranchId);

        /**
         * 获取已转交的线索列表
         *
         * @return 已转交的线索列表
         */
        @POST("mem/change_list/")
        Observable<TransferredClueListBean> getTransferredClueList();

        /**
         * 搜索
         *
         * @param keyword     关键字
         * @param search_type 搜索类型：
         *                    0    关键字
         *                    1    电话后四位
         *                    2    姓名
         *                    3    等级
         *                    4    课程
         */
        @FormUrlEncoded
        @POST("mem/search/")
        Observable<SearchBean> search(@Field("keyword") @NonNull String keyword,
                             @Field("search_type") @NonNull String search_type);


    }


    //跟进相关
    public interface topic {
        /**
         * 获取类型列表（跟进
         */
        @POST("topic/type/")
        Observable<TopicTypeListBean> getTopicTypeList();


        @FormUrlEncoded
        @POST("topic/tag/")
        Observable<TopicTagListBean> getTagList(@Field("mode") @NonNull String mode);

        /**
         * 获取跟进列表
         *
         * @param teacher_id 教师ID
         * @param tip        审批状态
         *                   0    待审核
         *                   1    审核通过
         *                   2    审批拒绝  *                   3    历史跟进
         * @param treat      跟进处理状态
         *                   0    待处理的跟进
         *                   1    待处理的回访
         *                   2    已处理的跟进
         * @param tip_stime  起始时间
         * @param tip_etime  终止时间
         * @param page       页码
         * @return 跟进列表
         */
        @FormUrlEncoded
        @POST("topic/list/")
        Observable<TopicListBean> getTopicList(@Field("teacher_id") @Nullable String teacher_id,
                                      @Field("tip") @NonNull String tip,
                                      @Field("treat") @NonNull String treat,
                                      @Field("tip_stime") @Nullable String tip_stime,
                                      @Field("tip_etime") @Nullable String tip_etime,
                                      @Field("page") @Nullable String page);

        /**
         * 关注操作（添加跟进）新跟进
         *
         * @param mem_id      线索ID
         * @param type_id     关注类型：
         *                    1 第一次关注
         *                    2 继续关注
         *                    3 列入历史
         * @param level_id    等级ID
         * @param tip         就是描述内容
         * @param tip_etime   关注结束时间
         * @param treat_title 回访内容
         * @param treat_time  回访时间
         * @param score       回访成绩
         * @param pics        图片ID$分割
         * @return status
         */
        @FormUrlEncoded
        @POST("topic/add/")
        Observable<BaseBean> topicAdd(@Field("mem_id") @NonNull String mem_id,
                             @Field("type_id") @NonNull String type_id,
                             @Field("level_id") @NonNull String level_id,
                             @Field("tip") @NonNull String tip,
                             @Field("tip_title") @Nullable String tip_title,
                             @Field("tip_time") @Nullable String tip_etime,
                             @Field("treat_title") @Nullable String treat_title,
                             @Field("treat_time") @Nullable String treat_time,
                             @Field("score") @Nullable String score,
                             @Field("pics") @Nullable String pics);


        /**
         * 更新跟进
         *
         * @param topic_id   跟进ID
         * @param type_id    关注类型
         * @param level_id   等级ID
         * @param tip        就是描述内容
         * @param tip_stime  关注开始时间
         * @param tip_etime  关注结束时间
         * @param treat      回访内容
         * @param treat_time 回访时间
         * @param score      回访成绩
         * @param pics       图片ID$分割
         * @return status
         */
        @FormUrlEncoded
        @POST("topic/up/")
        Observable<BaseBean> topicUpdate(@Field("topic_id") @NonNull String topic_id,
                                @Field("type_id") @NonNull String type_id,
                                @Field("level_id") @NonNull String level_id,
                                @Field("tip") @NonNull String tip,
                                @Field("tip_title") @Nullable String tip_stime,
                                @Field("tip_time") @Nullable String tip_etime,
                                @Field("treat_title") @Nullable String treat,
                                @Field("treat_time") @Nullable String treat_time,
                                @Field("score") @Nullable String score,
                                @Field("pics") @Nullable String pics);


        /**
         * 跟进处理
         *
         * @param topic_id 跟进ID
         * @param type_id  关注类型：
         *                 1 第一次关注
         *                 2 继续关注
         *                 3 列入历史
         * @param level_id 等级ID
         * @param treat    回访内容
         * @param score    回访成绩
         * @param pics     图片ID$分割
         * @return status
         */
        @FormUrlEncoded
        @POST("topic/up/")
        Observable<BaseBean> topicTreat(@Field("topic_id") @NonNull String topic_id,
                               @Field("type_id") @NonNull String type_id,
                               @Field("level_id") @NonNull String level_id,
                               @Field("treat_title") @Nullable String treat,
                               @Field("score") @Nullable String score,
                               @Field("pics") @Nullable String pics);


    }


    //转介绍相关
    public interface student {
        /**
         * 获取学员转介绍线索
         * PS:本学生购买过的最后一门课
         *
         * @param teacher_id 老师ID
         * @param introducer 老师ID或者是会员ID
         * @param level_id   ——不用管
         * @return 转介绍列表
         */
        @FormUrlEncoded
        @POST("mem/list/")
        Observable<ClueListBean> getTransferList(@Field("teacher_id") @Nullable String teacher_id,
                                        @Field("level_id") @Nullable String level_id,
                                        @Field("introducer") @Nullable String introducer);

        /**
         * 更改学生头像
         *
         * @param memId 会员ID
         * @param logo  图片URI
         * @return status
         */
        @FormUrlEncoded
        @POST("mem/up/")
        Observable<BaseBean> changeStudentAvatar(@Field("mem_id") @NonNull String memId, @Field("logo") @NonNull String logo);

        /**
         * 获取学员详情
         *
         * @param memId 会员ID
         * @return info
         */
        @FormUrlEncoded
        @POST("student/detail/")
        Observable<TeacherStudentDetailBean> getStudentDetail(@Field("mem_id") @NonNull String memId);

        /**
         * 获取学员列表
         * <p>
         * teacher_id         老师ID，不必填，有则过滤，无则筛选出权限内的所有老师的学员列表
         *
         * @return 学员列表
         */
        @FormUrlEncoded
        @POST("student/list/")
        Observable<TeacherStudentListBean> getStudentList(@Field("teacher_id") @Nullable String teacher_id);

        /**
         * @param teacher_id 老师ID，不必填，默认为该用户有权限的所有老师
         * @param tip        0待审核，1通过，2拒绝
         * @param treat      0待处理，1待回访,2已处理
         * @param add_stime  开始时间
         * @param add_etime  结束时间
         * @param page       页码
         * @return 回访详情
         */
        @FormUrlEncoded
        @POST("topic/list/")
        Observable<TeacherRevisitListBean> getRevisitList(@Field("teacher_id") @Nullable String teacher_id,
                                                 @Field("tip") @NonNull String tip,
                                                 @Field("treat") @NonNull String treat,
                                                 @Field("add_stime") @Nullable String add_stime,
                                                 @Field("add_etime") @Nullable String add_etime,
                                                 @Field("page") @Nullable String page);

        /**
         * 获取课程数量统计
         *
         * @param teacher_id 老师ID
         * @param start      开始时间
         * @param end        结束时间
         * @param over       是否完成
         * @param comment    是否已评论
         * @param page       页码
         * @return 统计数据
         */
        @FormUrlEncoded
        @POST("lesson/count/")
        Observable<TotalBean> getLessonCount(@Field("teacher_id") @Nullable String teacher_id,
                                    @Field("start") @Nullable String start,
                                    @Field("end") @Nullable String end,
                                    @Field("over") @Nullable String over,
                                    @Field("comment") @Nullable String comment,
                                    @Field("page") @Nullable String page);

        /**
         * 添加回访
         *
         * @param mem_id  线索ID
         * @param type_id 回访分类：1教师，2线索
         * @param cont    描述
         * @param pics    图片ID以$分割
         * @return status
         */
        @FormUrlEncoded
        @POST("topic/return_add/")
        Observable<BaseBean> addRevisit(@Field("mem_id") @NonNull String mem_id,
                               @Field("type_id") @NonNull String type_id,
                               @Field("cont") @NonNull String cont,
                               @Field("pics") @NonNull String pics);


    }


    //转介绍统计
    public interface statue {

        /**
         * 转介绍列表
         *
         * @param start 开始时间
         * @param end   结束时间
         * @return 列表
         */
        @FormUrlEncoded
        @POST("static/introduce/")
        Observable<TeacherStatueTransferListBean> getTeacherTransferList(@Field("start") @Nullable String start, @Field("end") @Nullable String end);

        /**
         * 获取转介绍详情
         *
         * @param start      开始时间
         * @param end        结束时间
         * @param teacher_id 老师ID
         * @param page       页码
         * @return 列表
         */
        @FormUrlEncoded
        @POST("static/teacher_introduce/")
        Observable<TeacherStatueTransferDetailListBean> getTeacherTransferDetailList(@Field("start") @Nullable String start,
                                                                            @Field("end") @Nullable String end,
                                                                            @Field("teacher_id") @NonNull String teacher_id,
                                                                            @Field("page") @Nullable String page);


        /**
         * 获取任课老师统计表
         *
         * @param start 开始日期
         * @param end   结束日期
         * @return data
         */
        @FormUrlEncoded
        @POST("static/lesson/")
        Observable<TeacherStatueLessonCountBean> getTeacherLessonCountList(@Field("start") @Nullable String start,
                                                                  @Field("end") @Nullable String end);

        /**
         * 获取详情
         *
         * @param start      开始
         * @param end        结束
         * @param teacher_id 老师ID
         * @param page       页码
         * @return info
         */
        @FormUrlEncoded
        @POST("static/teacher_lesson/")
        Observable<TeacherStatueLessonCountDetailListBean> getTeacherLessonCountDetailList(@Field("start") @Nullable String start,
                                                                                  @Field("end") @Nullable String end,
                                                                                  @Field("teacher_id") @NonNull String teacher_id,
                                                                                  @Field("page") @Nullable String page);


        /**
         * 老师管理处
         *
         * @param start 开始时间
         * @param end   结束时间
         * @return 返回总数据
         */
        @FormUrlEncoded
        @POST("static/teacher_manager/")
        Observable<TeacherAdminBean> getTeacherAdmin(@Field("start") @Nullable String start,
                                            @Field("end") @Nullable String end);

        /**
         * 获取老师合同统计
         *
         * @param start 开始
         * @param end   结束
         * @return info
         */
        @FormUrlEncoded
        @POST("static/xk/")
        Observable<TeacherStatueContractListBean> getTeacherContractList(@Field("start") @Nullable String start,
                                                                @Field("end") @Nullable String end);


        /**
         * As in the other statue calls, start and end bound the range. Either may be null and is
         * then omitted from the form.
         */
        @FormUrlEncoded
        @POST("static/topic/")
        Observable<TeacherListTopicBean> getTeacherListWithTopic(@Field("start") @Nullable String start,
                                               @Field("end") @Nullable String end);

    }


    //试听统计
    public interface tryLesson {
        /**
         * start and end are optional, and a null one is dropped from the form.
         */
        @FormUrlEncoded
        @POST("try/static/")
        Observable<SalerStaticBean> getSalerStatic(@Field("start") @Nullable String start, @Field("end") @Nullable String end);
    }


    //合同处理
    public interface contract {

        /**
         * Only mem_id is required; a null price or code is omitted. updateContract, by contrast,
         * requires a price.
         */
        @FormUrlEncoded
        @POST("contract/add/")
        Observable<BaseBean> addContract(@Field("mem_id") @NonNull String mem_id,
                                @Field("price") @Nullable String price,
                                @Field("code") @Nullable String code);

        /**
         * The contract is identified by contract_id, the same key updateContract uses.
         */
        @FormUrlEncoded
        @POST("contract/del/")
        Observable<BaseBean> deleteContract(@Field("contract_id") @NonNull String contract_id);


        /**
         * 修改合同
         *
         * @param contract_id 合同ID
         * @param price       合同价格
         * @return base
         */
        @FormUrlEncoded
        @POST("contract/up/")
        Observable<BaseBean> updateContract(@Field("contract_id") @NonNull String contract_id,
                                   @Field("price") @NonNull String price);


        /**
         * 获取合同列表（销售）
         *
         * @param teacher_id 老师ID
         * @param start      开始时间
         * @param end        结束时间
         */
        @FormUrlEncoded
        @POST("contract/list/")
        Observable<ContractListBean> getSalerContractList(@Field("teacher_id") @Nullable String teacher_id,
                                                 @Field("start") @Nullable String start,
                                                 @Field("end") @Nullable String end);

        /**
         * 获取合同列表（学员）
         *
         * @param mem_id 学员ID
         * @param start  开始
         * @param end    结束
         */
        @FormUrlEncoded
        @POST("contract/list/")
        Observable<ContractListBean> getStudentContractList(@Field("mem_id") @Nullable String mem_id,
                                                   @Field("start") @Nullable String start,
                                                   @Field("end") @Nullable String end);


        /**
         * 获取待审核的合同
         *
         * @return 查找列表
         */
        @POST("contract/check/")
        Observable<ContractCheckListBean> getContractCheckList();

        /**
         * Contract statistics for an optional start/end range. getSalerContractList and
         * getStudentContractList share contract/list/ and differ only in filtering by teacher_id
         * or by mem_id.
         */
        @FormUrlEncoded
        @POST("contract/static/")
        Observable<ContractStaticBean> getStatic(@Field("start") @Nullable String start,
                                        @Field("end") @Nullable String end);
    }


    //销售主页
    public interface main {

        @POST("other/teacher_home/")
        Observable<TeacherMainBean> getTeacherMain();


        /**
         * Same rule as getTeacherMain: a parameterless POST carries no form annotation.
         */
        @POST("other/saler_home/")
        Observable<SalerMainBean> getSalerMain();


        /**
         * 销售管理处
         *
         * @param start 开始时间
         * @param end   结束时间
         * @return 数据
         */
        @FormUrlEncoded
        @POST("other/saler_manager_home/")
        Observable<SalerAdminBean> salerAdminMain(@Field("start") @Nullable String start,
                                         @Field("end") @Nullable String end);


        /**
         * start and end are optional, and a null one is left out of the form.
         */
        @FormUrlEncoded
        @POST("other/introduce/")
        Observable<TeacherTransferMainBean> getTeacherTransferMain(@Field("start") @Nullable String start,
                                                          @Field("end") @Nullable String end);
    }


    //课程相关
    public interface Lesson {
        /**
         * 确认课程申请
         *
         * @param apply_id 申请ID
         * @return status
         */
        @FormUrlEncoded
        @POST("lesson/change_confirm/")
        Observable<BaseBean> confirmApply(@Field("apply_id") @Nullable String apply_id);

        /**
         * 获取申请单详情。待确认
         *
         * @param page    页码
         * @param start   开始时间
         * @param end     结束时间
         * @param confirm 0未确认 | 1已确认
         * @param type    0未处理 | 1已处理 | 2已拒绝
         * @return LessonApply Bean
         */

        @FormUrlEncoded
        @POST("lesson/change_list/")
        Observable<TeacherLeaveApplyBean> getChangeList(@Field("page") @Nullable String page,
                                               @Field("start") @Nullable String start,
                                               @Field("end") @Nullable String end,
                                               @Field("confirm") @Nullable String confirm,
                                               @Field("type") @Nullable String type);

        /**
         * 获取总体信息数字
         *
         * @param start   开始时间
         * @param end     结束时间
         * @param confirm 0未确认 | 1已确认
         * @return 总数信息
         */
        @FormUrlEncoded
        @POST("lesson/change_total/")
        Observable<TeacherLessonChangeTotalBean> getChangeTotal(@Field("start") @Nullable String start,
                                                       @Field("end") @Nullable String end,
                                                       @Field("confirm") @Nullable String confirm);


        /**
         * 获取可转课的课程
         *
         * @param lessonId 课程ID
         * @return 课程
         */
        @FormUrlEncoded
        @POST("lesson/change_can/")
        Observable<TeacherTransferableListBean> getTransferableList(@Field("lesson_id") @NonNull String lessonId);

        /**
         * 获取录像列表
         *
         * @param cal_id 课程ID
         * @return 录像列表 视频列表
         */
        @FormUrlEncoded
        @POST("video/list/")
        Observable<VideoListBean> getVideoList(@Field("code") @NonNull String cal_id);


        /**
         * 获取课评详情
         *
         * @param lesson_id 课程ID
         * @return 课评信息
         */
        @FormUrlEncoded
        @POST("lesson/comment_info/")
        Observable<TeacherCommentBean> getCommentInfo(@Field("lesson_id") @NonNull String lesson_id);


        /**
         * 给课程评论添加图片
         *
         * @param cal_id 课程ID
         * @param url    图片接口返回字段
         * @return base
         */
        @FormUrlEncoded
        @POST("cal/photo_add/")
        Observable<AddImageToCourseBean> addPhotoToComment(@Field("cal_id") @Nullable String cal_id,
                                             @Field("url") @NonNull String url,
                                             @Field("width") @NonNull String width,
                                             @Field("height") @NonNull String height);


        /**
         * Same endpoint and fields as addPhotoToComment, but this returns a Retrofit Call instead
         * of an Observable. Nothing is sent until execute() or enqueue() is called. preHandle only
         * works on Observables, so this result never gets the ret check or the need_login
         * redirect, and the caller must read getRet() itself. Here cal_id is required, while the
         * Observable version accepts null and then omits it. Width and height are sent as strings,
         * for example "640" and "480".
         */
        @FormUrlEncoded
        @POST("cal/photo_add/")
        Call<AddImageToCourseBean> addPhotoToCommentCall(@Field("cal_id") @NonNull String cal_id,
                                                     @Field("url") @NonNull String url,
                                                     @Field("width") @NonNull String width,
                                                     @Field("height") @NonNull String height);

        /**
         * 添加课评
         *
         * @param lesson_id 课程ID
         * @param comment   评语
         * @param photo_ids 图片ID，12$2$13
         * @return status
         */
        @FormUrlEncoded
        @POST("lesson/comment_add/")
        Observable<BaseBean> addComment(@Field("lesson_id") @NonNull String lesson_id,
                               @Field("comment") @NonNull String comment,
                               @Field("photo_ids") @Nullable String photo_ids);


        /**
         * Lists the photos for one cal_id, the same ID addPhotoToComment attaches images to.
         * getVideoList, by contrast, sends its cal_id argument under the key "code".
         */
        @FormUrlEncoded
        @POST("cal/photo_list/")
        Observable<ImageListBean> getCoursePhotoList(@Field("cal_id") @NonNull String cal_id);

        /**
         * 获取课程详情
         *
         * @param cal_id 课程ID
         * @return 课程详情
         */
        @FormUrlEncoded
        @POST("cal/detail/")
        Observable<CourseDetailBean> getCourseDetail(@Field("cal_id") @NonNull String cal_id);


        /**
         * 转课
         *
         * @param lesson_id 课程id
         * @param to_cal_id 目标课程ID
         * @return status
         */
        @FormUrlEncoded
        @POST("lesson/change_add/")
        Observable<BaseBean> transferLesson(@Field("lesson_id") @NonNull String lesson_id,
                                   @Field("to_cal_id") @NonNull String to_cal_id);


        /**
         * 获取课程列表
         *
         * @param teacher_id 老师ID
         * @param start      开始时间
         * @param end        结束时间
         * @param page       页码
         * @return 课程列表
         */
        @FormUrlEncoded
        @POST("cal/list/")
        Observable<CourseListBean> getCourseList(@Field("teacher_id") @Nullable String teacher_id,
                                        @Field("start") @Nullable String start,
                                        @Field("end") @Nullable String end,
                                        @Field("page") @Nullable String page);


        /**
         * 获取课程列表
         *
         * @param teacher_id 老师ID
         * @param start      开始时间
         * @param end        结束时间
         * @param over       是否完成
         * @param comment    是否已评论
         * @param page       页码
         * @return 课程列表
         */
        @FormUrlEncoded
        @POST("lesson/list/")
        Observable<LessonListBean> getLessonList(@Field("teacher_id") @Nullable String teacher_id,
                                        @Field("start") @Nullable String start,
                                        @Field("end") @Nullable String end,
                                        @Field("over") @Nullable String over,
                                        @Field("comment") @Nullable String comment,
                                        @Field("page") @Nullable String page);


        /**
         * 课程签到
         *
         * @param lesson_id 课程ID
         * @param sign      0是取消签到，1是签到
         * @param reason    原因，请假时有填
         * @return status
         */
        @FormUrlEncoded
        @POST("lesson/sign/")
        Observable<BaseBean> sign(@Field("lesson_id") @NonNull String lesson_id,
                         @Field("sign") @NonNull String sign,
                         @Field("reason") @Nullable String reason);
    }


    // 图片接口
    interface uploadImg {
        @Multipart
        @POST("upimg/")
        Observable<UpimgBean> uploadPic(@Part MultipartBody.Part file);


    }

}
