/*
 * Holds a table from layout resource ids to binding classes, filled once when the class loads and
 * only read afterwards. getDataBinder finds a layout's class in it and calls that class's
 * bind(View, DataBindingComponent) by reflection, turning reflection failures into unchecked
 * exceptions. getLayoutId turns a root view's tag into a layout id by resource name and answers 0
 * unless the table holds that id, so both lookups agree on which layouts are mapped. The methods
 * for several root views and for BR ids return null for any input.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ActivityMainBinding;
import com.quataro.jgb.databinding.ActivitySplashBinding;
import com.quataro.jgb.databinding.ActivityWebviewBinding;
import com.quataro.jgb.databinding.FragmentAboutBinding;
import com.quataro.jgb.databinding.FragmentContractSalerStaticBinding;
import com.quataro.jgb.databinding.FragmentPreviewBinding;
import com.quataro.jgb.databinding.FragmentClueNewBinding;
import com.quataro.jgb.databinding.FragmentClueTransferBinding;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewBinding;
import com.quataro.jgb.databinding.ItemOneLineTxtBinding;
import com.quataro.jgb.databinding.ItemSearchBinding;
import com.quataro.jgb.databinding.FragmentVideoListBinding;
import com.quataro.jgb.databinding.FragmentVideoPasswordBinding;
import com.quataro.jgb.databinding.FragmentContractAddBinding;
import com.quataro.jgb.databinding.FragmentContractBinding;
import com.quataro.jgb.databinding.FragmentContractEditBinding;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.databinding.FragmentStudentContractListBinding;
import com.quataro.jgb.databinding.ItemContractBinding;
import com.quataro.jgb.databinding.ItemContractCheckBinding;
import com.quataro.jgb.databinding.ItemItemContractCheckBinding;
import com.quataro.jgb.databinding.ItemContractInStudentBinding;
import com.quataro.jgb.databinding.FragmentTopicAddBinding;
import com.quataro.jgb.databinding.LoginInActivityBinding;
import com.quataro.jgb.databinding.UploadItemBinding;
import com.quataro.jgb.databinding.VideoItemBinding;
import com.quataro.jgb.databinding.FragmentSalerStatueBinding;
import com.quataro.jgb.databinding.FragmentStaticListBinding;
import com.quataro.jgb.databinding.ItemContractInStaticBinding;
import com.quataro.jgb.databinding.ItemContractStaticBinding;
import com.quataro.jgb.databinding.ItemSalerStatueBinding;
import com.quataro.jgb.databinding.ViewDateSelectBinding;
import com.quataro.jgb.databinding.TeacherImageAddedItemBinding;
import com.quataro.jgb.databinding.TipBinding;
import com.quataro.jgb.databinding.TipItemBinding;
import com.quataro.jgb.databinding.ViewEmptyAppBinding;
import com.quataro.jgb.databinding.ViewEmptyBinding;
import com.quataro.jgb.databinding.ViewEmptyContractListBinding;
import com.quataro.jgb.databinding.ViewErrorBinding;
import com.quataro.jgb.databinding.ViewEmptyTopicListBinding;
import com.quataro.jgb.databinding.ViewLoadingBinding;
import com.quataro.jgb.databinding.FragmentTeacherAdminBinding;
import com.quataro.jgb.databinding.TeacherLessonCountItemBinding;
import com.quataro.jgb.databinding.ItemTeacherStatueTransferBinding;
import com.quataro.jgb.databinding.TeacherStatueContractBinding;
import com.quataro.jgb.databinding.ItemTeacherStatueContractBinding;
import com.quataro.jgb.databinding.TeacherStatueLessonDetailBinding;
import com.quataro.jgb.databinding.TeacherLessonCountDetailHeaderBinding;
import com.quataro.jgb.databinding.TeacherLessonCountDetailBinding;
import com.quataro.jgb.databinding.TeacherStatueTransferDetailBinding;
import com.quataro.jgb.databinding.ItemTeacherStatueTransferDetailHeaderBinding;
import com.quataro.jgb.databinding.ItemTeacherStatueTransferDetailBinding;
import com.quataro.jgb.databinding.ClueListMainFragmentBinding;
import com.quataro.jgb.databinding.ClueListFragmentBinding;
import com.quataro.jgb.databinding.ItemClueListBinding;
import com.quataro.jgb.databinding.ItemClueTransferredBinding;
import com.quataro.jgb.databinding.ClueDetailFragmentBinding;
import com.quataro.jgb.databinding.ItemTopicInClueDetailBinding;
import com.quataro.jgb.databinding.FragmentViewPagerBinding;
import com.quataro.jgb.databinding.TeacherMainFragmentBinding;
import com.quataro.jgb.databinding.TeacherCourseItemBinding;
import com.quataro.jgb.databinding.FragmentTeacherCourseListBinding;
import com.quataro.jgb.databinding.TeacherSignInBinding;
import com.quataro.jgb.databinding.ItemTeacherSignInBinding;
import com.quataro.jgb.databinding.ViewSignInSelectorBinding;
import com.quataro.jgb.databinding.TeacherUploadImageBinding;
import com.quataro.jgb.databinding.FragmentTeacherStudentCommentBinding;
import com.quataro.jgb.databinding.TeacherImageSelectItemBinding;
import com.quataro.jgb.databinding.UncommentLessonItemBinding;
import com.quataro.jgb.databinding.FragmentTeacherStudentListBinding;
import com.quataro.jgb.databinding.ItemTeacherStudentBinding;
import com.quataro.jgb.databinding.TeacherListItemBinding;
import com.quataro.jgb.databinding.FragmentTeacherStudentDetailBinding;
import com.quataro.jgb.databinding.ItemTeacherTransferredInStudentDetailBinding;
import com.quataro.jgb.databinding.ItemTeacherStudentRevisitDetailBinding;
import com.quataro.jgb.databinding.ViewStudentHeadPhotoBinding;
import com.quataro.jgb.databinding.ViewEmptyTeacherRevisitBinding;
import com.quataro.jgb.databinding.FragmentTeacherAddRevisitBinding;
import com.quataro.jgb.databinding.ItemTeacherStudentRevisitBinding;
import com.quataro.jgb.databinding.TeacherRevisitListBinding;
import com.quataro.jgb.databinding.TeacherListWithTopicBinding;
import com.quataro.jgb.databinding.TeacherRevisitBinding;
import com.quataro.jgb.databinding.TeacherTransferClueBinding;
import com.quataro.jgb.databinding.ItemTeacherTransferClueBinding;
import com.quataro.jgb.databinding.FragmentTeacherStudentLeaveBinding;
import com.quataro.jgb.databinding.ItemTeacherStudentLeaveMainListBinding;
import com.quataro.jgb.databinding.FragmentTeacherStudentLeaveInCourseBinding;
import com.quataro.jgb.databinding.ItemTeacherStudentLeaveBinding;
import com.quataro.jgb.databinding.AlertDialogInputBinding;
import com.quataro.jgb.databinding.PopTeacherLeaveInfoBinding;
import com.quataro.jgb.databinding.TeacherTransferSelectBinding;
import com.quataro.jgb.databinding.ItemTeacherTransferSelectBinding;
import com.quataro.jgb.databinding.StudentLeaveItemBinding;
import com.quataro.jgb.databinding.FragmentSalerMainBinding;
import com.quataro.jgb.databinding.FragmentTeacherBinding;
import com.quataro.jgb.databinding.ViewCustomSummaryBinding;
import com.quataro.jgb.databinding.TipInMainBinding;
import com.quataro.jgb.databinding.ItemToShopInMainBinding;
import com.quataro.jgb.databinding.ViewEmptyTopicListInMainBinding;
import com.quataro.jgb.databinding.ViewEmptyToShopListInMainBinding;

import java.lang.reflect.InvocationTargetException;

import moe.renbezo.baseutils.Init;
import moe.renbezo.gallery.databinding.ActivityGalleryBinding;
import moe.renbezo.gallery.databinding.ItemBigPicBinding;

/**
 * Maps each layout of the app to its binding class, for {@link DataBindingUtil}. Every binding
 * class has a static {@code bind(View, DataBindingComponent)} that checks the layout's tag.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Keyed by R.layout id so lookups use the int without boxing. SparseArray.get yields null for
     * a key that was never put, and both getDataBinder and getLayoutId treat that null as an
     * unmapped layout. Only the static block below writes to it.
     */
    private static final SparseArray<Class<? extends ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        // Each put pairs a layout with the class whose bind accepts views of that layout.
        // SparseArray.put overwrites, so a second class put under the same layout id would replace
        // the first, and a layout can map to one class only.
        BINDINGS.put(R.layout.activity_main, ActivityMainBinding.class);
        BINDINGS.put(R.layout.activity_splash, ActivitySplashBinding.class);
        // The class name need not follow the layout name, as here and for fragment_tip below.
        // Lookups go by the layout id alone, never by a name derived from the class.
        BINDINGS.put(R.layout.activity_login_in, LoginInActivityBinding.class);
        BINDINGS.put(R.layout.view_empty_app, ViewEmptyAppBinding.class);
        BINDINGS.put(R.layout.activity_webview, ActivityWebviewBinding.class);
        BINDINGS.put(R.layout.fragment_about, FragmentAboutBinding.class);
        BINDINGS.put(R.layout.view_empty, ViewEmptyBinding.class);
        BINDINGS.put(R.layout.view_error, ViewErrorBinding.class);
        BINDINGS.put(R.layout.view_loading, ViewLoadingBinding.class);
        BINDINGS.put(R.layout.fragment_clue_new, FragmentClueNewBinding.class);
        BINDINGS.put(R.layout.fragment_only_recycler_view, FragmentOnlyRecyclerViewBinding.class);
        BINDINGS.put(R.layout.item_one_line_txt, ItemOneLineTxtBinding.class);
        BINDINGS.put(R.layout.item_search, ItemSearchBinding.class);
        BINDINGS.put(R.layout.fragment_clue_transfer, FragmentClueTransferBinding.class);
        BINDINGS.put(R.layout.fragment_video_list, FragmentVideoListBinding.class);
        BINDINGS.put(R.layout.fragment_video_password, FragmentVideoPasswordBinding.class);
        BINDINGS.put(R.layout.item_teacher_video, VideoItemBinding.class);
        BINDINGS.put(R.layout.view_date_select, ViewDateSelectBinding.class);
        BINDINGS.put(R.layout.fragment_saler_statue, FragmentSalerStatueBinding.class);
        BINDINGS.put(R.layout.fragment_static_list, FragmentStaticListBinding.class);
        BINDINGS.put(R.layout.item_contract_static, ItemContractStaticBinding.class);
        BINDINGS.put(R.layout.item_saler_statue, ItemSalerStatueBinding.class);
        BINDINGS.put(R.layout.item_contract_in_static, ItemContractInStaticBinding.class);
        BINDINGS.put(R.layout.fragment_contract, FragmentContractBinding.class);
        BINDINGS.put(R.layout.item_contract, ItemContractBinding.class);
        BINDINGS.put(R.layout.view_empty_contract_list, ViewEmptyContractListBinding.class);
        BINDINGS.put(R.layout.fragment_contract_add, FragmentContractAddBinding.class);
        BINDINGS.put(R.layout.fragment_student_contract_list, FragmentStudentContractListBinding.class);
        BINDINGS.put(R.layout.item_contract_in_student, ItemContractInStudentBinding.class);
        BINDINGS.put(R.layout.fragment_contract_edit, FragmentContractEditBinding.class);
        BINDINGS.put(R.layout.fragment_only_recycler_view_and_swipe_fresh, FragmentOnlyRecyclerViewAndSwipeFreshBinding.class);
        BINDINGS.put(R.layout.item_contract_check, ItemContractCheckBinding.class);
        BINDINGS.put(R.layout.item_item_contract_check, ItemItemContractCheckBinding.class);
        BINDINGS.put(R.layout.fragment_topic_add, FragmentTopicAddBinding.class);
        BINDINGS.put(R.layout.fragment_tip, TipBinding.class);
        BINDINGS.put(R.layout.item_tip, TipItemBinding.class);
        BINDINGS.put(R.layout.view_empty_topic_list, ViewEmptyTopicListBinding.class);
        BINDINGS.put(R.layout.item_teacher_image_added, TeacherImageAddedItemBinding.class);
        // The gallery's layouts are reached through the app's own R. Their binding classes are
        // therefore found in this same table, and getLayoutId looks their names up in the app's
        // package like any other.
        BINDINGS.put(R.layout.activity_gallery, ActivityGalleryBinding.class);
        BINDINGS.put(R.layout.item_big_pic, ItemBigPicBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_admin, FragmentTeacherAdminBinding.class);
        BINDINGS.put(R.layout.item_teacher_lesson_count, TeacherLessonCountItemBinding.class);
        BINDINGS.put(R.layout.item_teacher_statue_transfer, ItemTeacherStatueTransferBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_statue_contract, TeacherStatueContractBinding.class);
        BINDINGS.put(R.layout.item_teacher_statue_contract, ItemTeacherStatueContractBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_statue_lesson_detail, TeacherStatueLessonDetailBinding.class);
        BINDINGS.put(R.layout.item_teacher_lesson_count_detail_header, TeacherLessonCountDetailHeaderBinding.class);
        BINDINGS.put(R.layout.item_teacher_lesson_count_detail, TeacherLessonCountDetailBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_statue_transfer_detail, TeacherStatueTransferDetailBinding.class);
        BINDINGS.put(R.layout.item_teacher_statue_transfer_detail_header, ItemTeacherStatueTransferDetailHeaderBinding.class);
        BINDINGS.put(R.layout.item_teacher_statue_transfer_detail, ItemTeacherStatueTransferDetailBinding.class);
        BINDINGS.put(R.layout.fragment_preview, FragmentPreviewBinding.class);
        BINDINGS.put(R.layout.fragment_clue_list_main, ClueListMainFragmentBinding.class);
        BINDINGS.put(R.layout.fragment_clue_list, ClueListFragmentBinding.class);
        BINDINGS.put(R.layout.item_clue_list, ItemClueListBinding.class);
        BINDINGS.put(R.layout.item_clue_transferred, ItemClueTransferredBinding.class);
        BINDINGS.put(R.layout.fragment_clue_detail, ClueDetailFragmentBinding.class);
        BINDINGS.put(R.layout.item_topic_in_clue_detail, ItemTopicInClueDetailBinding.class);
        BINDINGS.put(R.layout.fragment_view_pager, FragmentViewPagerBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_main, TeacherMainFragmentBinding.class);
        BINDINGS.put(R.layout.item_teacher_course, TeacherCourseItemBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_course_list, FragmentTeacherCourseListBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_sign_in, TeacherSignInBinding.class);
        BINDINGS.put(R.layout.item_teacher_sign_in, ItemTeacherSignInBinding.class);
        BINDINGS.put(R.layout.view_sign_in_selector, ViewSignInSelectorBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_upload_image, TeacherUploadImageBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_student_comment, FragmentTeacherStudentCommentBinding.class);
        BINDINGS.put(R.layout.item_teacher_image_select, TeacherImageSelectItemBinding.class);
        BINDINGS.put(R.layout.item_teacher_uncomment_lesson, UncommentLessonItemBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_student_list, FragmentTeacherStudentListBinding.class);
        BINDINGS.put(R.layout.item_teacher_student, ItemTeacherStudentBinding.class);
        BINDINGS.put(R.layout.item_teacher_list, TeacherListItemBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_student_detail, FragmentTeacherStudentDetailBinding.class);
        BINDINGS.put(R.layout.item_teacher_transferred_in_student_detail, ItemTeacherTransferredInStudentDetailBinding.class);
        BINDINGS.put(R.layout.item_teacher_student_revisit_in_detail, ItemTeacherStudentRevisitDetailBinding.class);
        BINDINGS.put(R.layout.view_student_head_photo, ViewStudentHeadPhotoBinding.class);
        BINDINGS.put(R.layout.view_empty_teacher_revisit, ViewEmptyTeacherRevisitBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_add_revisit, FragmentTeacherAddRevisitBinding.class);
        BINDINGS.put(R.layout.item_teacher_student_revisit, ItemTeacherStudentRevisitBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_revisit_list, TeacherRevisitListBinding.class);
        BINDINGS.put(R.layout.item_teacher_list_with_topic, TeacherListWithTopicBinding.class);
        BINDINGS.put(R.layout.item_teacher_revisit, TeacherRevisitBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_transfer_clue, TeacherTransferClueBinding.class);
        BINDINGS.put(R.layout.item_teacher_transfer_clue, ItemTeacherTransferClueBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_student_leave, FragmentTeacherStudentLeaveBinding.class);
        BINDINGS.put(R.layout.item_teacher_student_leave_main_list, ItemTeacherStudentLeaveMainListBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_student_leave_in_course, FragmentTeacherStudentLeaveInCourseBinding.class);
        BINDINGS.put(R.layout.item_teacher_student_leave, ItemTeacherStudentLeaveBinding.class);
        BINDINGS.put(R.layout.alert_dialog_input, AlertDialogInputBinding.class);
        BINDINGS.put(R.layout.pop_teacher_leave_info, PopTeacherLeaveInfoBinding.class);
        BINDINGS.put(R.layout.fragment_teacher_transfer_select, TeacherTransferSelectBinding.class);
        BINDINGS.put(R.layout.item_teacher_transfer_select, ItemTeacherTransferSelectBinding.class);
        BINDINGS.put(R.layout.item_student_leave, StudentLeaveItemBinding.class);
        BINDINGS.put(R.layout.fragment_saler_main, FragmentSalerMainBinding.class);
        BINDINGS.put(R.layout.view_custom_summary, ViewCustomSummaryBinding.class);
        BINDINGS.put(R.layout.item_tip_in_main, TipInMainBinding.class);
        BINDINGS.put(R.layout.item_to_shop_in_main, ItemToShopInMainBinding.class);
        BINDINGS.put(R.layout.view_empty_topic_list_in_main, ViewEmptyTopicListInMainBinding.class);
        BINDINGS.put(R.layout.view_empty_to_shop_list_in_main, ViewEmptyToShopListInMainBinding.class);
        BINDINGS.put(R.layout.fragment_contract_saler_static, FragmentContractSalerStaticBinding.class);
        BINDINGS.put(R.layout.item_teacher_upload, UploadItemBinding.class);
        BINDINGS.put(R.layout.fragment_teacher, FragmentTeacherBinding.class);
    }

    /**
     * Finds the layout's class and then asks that class to bind the given root view with the given
     * component. Nothing is cached, so the table lookup and the reflective method lookup are
     * repeated on every call.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseArray keeps its keys sorted and searches them by halves, so the order of the puts
        // above has no effect on what is found.
        Class<? extends ViewDataBinding> binding = BINDINGS.get(layoutId);
        if (binding == null) {
            // An unmapped layout gives null rather than an exception, and the caller decides what
            // that means. This includes id 0, which no R.layout id takes.
            return null;
        }
        try {
            // getMethod finds only a public method with exactly these two parameter types. The
            // null receiver works only because bind is static, and the component is passed through
            // as given, null included. Example: for R.layout.view_error this calls
            // ViewErrorBinding.bind(view, component) and casts its result.
            return (ViewDataBinding) binding.getMethod("bind", View.class, DataBindingComponent.class)
                    .invoke(null, view, component);
        } catch (InvocationTargetException e) {
            // An exception thrown inside bind arrives wrapped by reflection. Its cause is taken
            // out and wrapped once more in a RuntimeException, even when it was already unchecked,
            // so callers find the real error as getCause() of what they catch.
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            // A mapped class with no public bind(View, DataBindingComponent), or one that
            // reflection may not call, means the table and the classes disagree. This is reported
            // as an IllegalStateException with the reflection error as its cause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null whatever the views or layout, so a binding spanning several root views is never
     * produced here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout of a root tag such as "layout/activity_main_0".
     */
    int getLayoutId(String tag) {
        // Only tags of the form layout/<name>_0 are read, and any other tag, null included, gives
        // 0. Since '/' and '_' differ, the prefix and suffix can't overlap, so the substring below
        // never has its end before its start. Example: "layout/activity_main_0" passes, while
        // "layout/activity_main_1" and "activity_main_0" give 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // 0 is also what Resources.getIdentifier answers for a missing resource, so callers
            // get one answer for every kind of miss.
            return 0;
        }
        // Cuts the 7-character prefix and the 2-character suffix to leave the resource name, for
        // example activity_main. It then asks the application's resources for a layout of that
        // name in the app's own package, and getIdentifier answers 0 when there is none.
        int id = Init.getApplication().getResources().getIdentifier(
                tag.substring("layout/".length(), tag.length() - 2), "layout",
                Init.getApplication().getPackageName());
        // A layout that exists but has no entry in the table also gives 0, so a tag only yields
        // ids that getDataBinder finds in the table. Example: activity_main resolves to
        // R.layout.activity_main, which is mapped, so that id is returned.
        return BINDINGS.get(id) == null ? 0 : id;
    }

    /**
     * Gives null for any id, so no BR field name is available through this mapper.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
