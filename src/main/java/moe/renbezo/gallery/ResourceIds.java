/*
 * Gathers integer resource ids as compile-time constants in two nested holder classes, one for
 * layouts and one for drawables, so code can name a resource by field instead of by number. Within
 * the document, ImagePagerAdapter reads only LayoutIds.item_big_pic, to inflate each pager page,
 * and DrawableIds.img_holder, as the Glide placeholder shown while a URL loads. Nothing holds
 * mutable state or needs a call order: every member is a static final int set by a literal.
 * Because such fields are constant expressions, the Java compiler copies their values into the
 * classes that read them, so a changed value reaches ImagePagerAdapter only once that class is
 * compiled again.
 */
package moe.renbezo.gallery;

/**
 * Final, so it cannot be subclassed; it has no fields or methods of its own and only groups the
 * two nested classes, and being public it lets code outside this package read ids that the
 * package-private adapter also uses.
 */
public final class ResourceIds {

    /**
     * Layout ids, ordered by name with strictly increasing values that are not consecutive:
     * activity_gallery is 2131427355 and the next entry, design_bottom_navigation_item, is
     * 2131427368, a step of 13. No id can therefore be worked out by adding an offset to another;
     * each must be read by its name.
     */
    public static final class LayoutIds {
        /**
         * Lowest layout value, 2131427328; every later entry is larger, up to 2131427496 for
         * support_simple_spinner_dropdown_item, and all stay below the int maximum of 2147483647.
         */
        public static final int abc_action_bar_title_item = 2131427328;

        public static final int abc_action_bar_up_container = 2131427329;

        public static final int abc_action_bar_view_list_nav_layout = 2131427330;

        public static final int abc_action_menu_item_layout = 2131427331;

        public static final int abc_action_menu_layout = 2131427332;

        public static final int abc_action_mode_bar = 2131427333;

        public static final int abc_action_mode_close_item_material = 2131427334;

        public static final int abc_activity_chooser_view = 2131427335;

        public static final int abc_activity_chooser_view_list_item = 2131427336;

        public static final int abc_alert_dialog_button_bar_material = 2131427337;

        public static final int abc_alert_dialog_material = 2131427338;

        public static final int abc_alert_dialog_title_material = 2131427339;

        public static final int abc_dialog_title_material = 2131427340;

        public static final int abc_expanded_menu_layout = 2131427341;

        public static final int abc_list_menu_item_checkbox = 2131427342;

        public static final int abc_list_menu_item_icon = 2131427343;

        public static final int abc_list_menu_item_layout = 2131427344;

        public static final int abc_list_menu_item_radio = 2131427345;

        public static final int abc_popup_menu_header_item_layout = 2131427346;

        public static final int abc_popup_menu_item_layout = 2131427347;

        public static final int abc_screen_content_include = 2131427348;

        public static final int abc_screen_simple = 2131427349;

        public static final int abc_screen_simple_overlay_action_mode = 2131427350;

        public static final int abc_screen_toolbar = 2131427351;

        public static final int abc_search_dropdown_item_icons_2line = 2131427352;

        public static final int abc_search_view = 2131427353;

        public static final int abc_select_dialog_material = 2131427354;

        /**
         * Sits between the abc_ entries and the design_ entries; abc_select_dialog_material just
         * before it is 2131427354, so this is a step of one, unlike the gap of 13 that follows it.
         */
        public static final int activity_gallery = 2131427355;

        public static final int design_bottom_navigation_item = 2131427368;

        public static final int design_bottom_sheet_dialog = 2131427369;

        public static final int design_layout_snackbar = 2131427370;

        public static final int design_layout_snackbar_include = 2131427371;

        public static final int design_layout_tab_icon = 2131427372;

        public static final int design_layout_tab_text = 2131427373;

        public static final int design_menu_item_action_area = 2131427374;

        public static final int design_navigation_item = 2131427375;

        public static final int design_navigation_item_header = 2131427376;

        public static final int design_navigation_item_separator = 2131427377;

        public static final int design_navigation_item_subheader = 2131427378;

        public static final int design_navigation_menu = 2131427379;

        public static final int design_navigation_menu_item = 2131427380;

        public static final int design_text_input_password_icon = 2131427381;

        /**
         * The one layout the document inflates: ImagePagerAdapter passes it to
         * DataBindingUtil.inflate with attachToRoot false and then adds the root to the container
         * itself. The result is assigned to ItemBigPicBinding and its pic view is used, so this id
         * has to name the layout that binding class was generated for.
         */
        public static final int item_big_pic = 2131427429;

        /**
         * Starts the notification_ run after a gap of 48 from item_big_pic at 2131427429; from
         * here through notification_template_part_time the 15 values rise by exactly one each,
         * ending at 2131427491.
         */
        public static final int notification_action = 2131427477;

        public static final int notification_action_tombstone = 2131427478;

        public static final int notification_media_action = 2131427479;

        public static final int notification_media_cancel_action = 2131427480;

        public static final int notification_template_big_media = 2131427481;

        public static final int notification_template_big_media_custom = 2131427482;

        public static final int notification_template_big_media_narrow = 2131427483;

        public static final int notification_template_big_media_narrow_custom = 2131427484;

        public static final int notification_template_custom_big = 2131427485;

        public static final int notification_template_icon_group = 2131427486;

        public static final int notification_template_lines_media = 2131427487;

        public static final int notification_template_media = 2131427488;

        public static final int notification_template_media_custom = 2131427489;

        public static final int notification_template_part_chronometer = 2131427490;

        public static final int notification_template_part_time = 2131427491;

        /**
         * Skips one value: notification_template_part_time is 2131427491 and this is 2131427493,
         * so 2131427492 belongs to no constant in this class.
         */
        public static final int select_dialog_item_material = 2131427493;

        public static final int select_dialog_multichoice_material = 2131427494;

        public static final int select_dialog_singlechoice_material = 2131427495;

        /**
         * Last and highest layout id. A new layout constant should keep the name order, and its
         * value has to match the resource it names rather than continue from here, since gaps
         * already occur throughout.
         */
        public static final int support_simple_spinner_dropdown_item = 2131427496;
    }

    /**
     * Drawable resource ids, sorted by name with ascending values, like LayoutIds. The steps between
     * neighbours also vary here, for example two from abc_vector_test to avd_hide_password. Values
     * belong to this group only and must not be passed where a layout id is expected, since both
     * are plain int and the compiler cannot tell them apart.
     */
    public static final class DrawableIds {
        /**
         * Lowest drawable id, 2131230726, which is below every layout id (the smallest is
         * 2131427328), so the two groups do not overlap in value.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

        public static final int abc_action_bar_item_background_material = 2131230727;

        public static final int abc_btn_borderless_material = 2131230728;

        public static final int abc_btn_check_material = 2131230729;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

        public static final int abc_btn_colored_material = 2131230732;

        public static final int abc_btn_default_mtrl_shape = 2131230733;

        public static final int abc_btn_radio_material = 2131230734;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

        public static final int abc_cab_background_internal_bg = 2131230739;

        public static final int abc_cab_background_top_material = 2131230740;

        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

        public static final int abc_control_background_material = 2131230742;

        public static final int abc_dialog_material_background = 2131230743;

        public static final int abc_edit_text_material = 2131230744;

        public static final int abc_ic_ab_back_material = 2131230745;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

        public static final int abc_ic_clear_material = 2131230747;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

        public static final int abc_ic_go_search_api_material = 2131230749;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

        public static final int abc_ic_menu_overflow_material = 2131230752;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

        public static final int abc_ic_search_api_material = 2131230756;

        public static final int abc_ic_star_black_16dp = 2131230757;

        public static final int abc_ic_star_black_36dp = 2131230758;

        public static final int abc_ic_star_black_48dp = 2131230759;

        public static final int abc_ic_star_half_black_16dp = 2131230760;

        public static final int abc_ic_star_half_black_36dp = 2131230761;

        public static final int abc_ic_star_half_black_48dp = 2131230762;

        public static final int abc_ic_voice_search_api_material = 2131230763;

        public static final int abc_item_background_holo_dark = 2131230764;

        public static final int abc_item_background_holo_light = 2131230765;

        public static final int abc_list_divider_mtrl_alpha = 2131230766;

        public static final int abc_list_focused_holo = 2131230767;

        public static final int abc_list_longpressed_holo = 2131230768;

        public static final int abc_list_pressed_holo_dark = 2131230769;

        public static final int abc_list_pressed_holo_light = 2131230770;

        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

        public static final int abc_list_selector_background_transition_holo_light = 2131230772;

        public static final int abc_list_selector_disabled_holo_dark = 2131230773;

        public static final int abc_list_selector_disabled_holo_light = 2131230774;

        public static final int abc_list_selector_holo_dark = 2131230775;

        public static final int abc_list_selector_holo_light = 2131230776;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

        public static final int abc_popup_background_mtrl_mult = 2131230778;

        public static final int abc_ratingbar_indicator_material = 2131230779;

        public static final int abc_ratingbar_material = 2131230780;

        public static final int abc_ratingbar_small_material = 2131230781;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

        public static final int abc_seekbar_thumb_material = 2131230787;

        public static final int abc_seekbar_tick_mark_material = 2131230788;

        public static final int abc_seekbar_track_material = 2131230789;

        public static final int abc_spinner_mtrl_am_alpha = 2131230790;

        public static final int abc_spinner_textfield_background_material = 2131230791;

        public static final int abc_switch_thumb_material = 2131230792;

        public static final int abc_switch_track_mtrl_alpha = 2131230793;

        public static final int abc_tab_indicator_material = 2131230794;

        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

        public static final int abc_text_cursor_material = 2131230796;

        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;

        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;

        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;

        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;

        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;

        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;

        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;

        public static final int abc_textfield_default_mtrl_alpha = 2131230804;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;

        public static final int abc_textfield_search_material = 2131230807;

        /**
         * Ends an unbroken run: the 83 entries from abc_ab_share_pack_mtrl_alpha at 2131230726 up
         * to this one at 2131230808 each add exactly one.
         */
        public static final int abc_vector_test = 2131230808;

        public static final int avd_hide_password = 2131230810;

        public static final int avd_show_password = 2131230811;

        /**
         * Follows avd_show_password at 2131230811 with a jump of 39; the six design_ entries from
         * here are consecutive, ending with design_snackbar_background at 2131230855.
         */
        public static final int design_bottom_navigation_item_background = 2131230850;

        public static final int design_fab_background = 2131230851;

        public static final int design_ic_visibility = 2131230852;

        public static final int design_ic_visibility_off = 2131230853;

        public static final int design_password_eye = 2131230854;

        public static final int design_snackbar_background = 2131230855;

        /**
         * The only drawable the document uses: ImagePagerAdapter sets it as the Glide placeholder
         * for pages loaded from a URL string, while pages loaded from an Integer resource id get
         * no placeholder. Its value, 2131230909, is 54 above design_snackbar_background.
         */
        public static final int img_holder = 2131230909;

        public static final int navigation_empty_icon = 2131230912;

        public static final int notification_action_background = 2131230913;

        public static final int notification_bg = 2131230914;

        public static final int notification_bg_low = 2131230915;

        public static final int notification_bg_low_normal = 2131230916;

        public static final int notification_bg_low_pressed = 2131230917;

        public static final int notification_bg_normal = 2131230918;

        public static final int notification_bg_normal_pressed = 2131230919;

        public static final int notification_icon_background = 2131230920;

        public static final int notification_template_icon_bg = 2131230921;

        public static final int notification_template_icon_low_bg = 2131230922;

        public static final int notification_tile_bg = 2131230923;

        public static final int notify_panel_notification_icon_bg = 2131230924;

        /**
         * With point_now one step above it, the last two drawable ids; they come after
         * notify_panel_notification_icon_bg at 2131230924 with a gap of 11, so an appended
         * drawable must take its real value rather than the next number in line.
         */
        public static final int point_not_now = 2131230935;

        /**
         * Highest value in DrawableIds, 2131230936, still 196392 below the smallest layout id, so
         * any int listed here appears in at most one of the two groups.
         */
        public static final int point_now = 2131230936;
    }

}
