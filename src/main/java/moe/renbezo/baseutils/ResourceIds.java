/*
 * Holds int resource ID constants for the module, grouped by resource kind into a dimension class
 * and a string class. Other code passes these values wherever a resource ID is expected, and
 * nothing here checks them against any resource table. Most fields get an inline literal, which
 * makes them compile-time constants that javac copies into every class reading them. Three fields
 * are blank finals set in static blocks, so reads of them go to their nested class at run time and
 * trigger its initialization.
 */
package moe.renbezo.baseutils;

/**
 * Description: 模块的资源ID
 */
public final class ResourceIds {
    /**
     * Dimension IDs. The values ascend in the same alphabetical order as the field names, with
     * gaps where the sequence skips values, for example between
     * abc_text_size_title_material_toolbar and design_appbar_elevation.
     */
    public static final class DimenIds {
        /**
         * An inline literal is copied into each reading class at compile time, so changing one of
         * these values requires recompiling every class that uses it; the old number stays in any
         * class that is not rebuilt.
         */
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material = 2131165187;
        public static final int abc_action_bar_default_padding_start_material = 2131165188;
        public static final int abc_action_bar_elevation_material = 2131165189;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
        public static final int abc_action_bar_progress_bar_size = 2131165193;
        public static final int abc_action_bar_stacked_max_height = 2131165194;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public static final int abc_action_button_min_height_material = 2131165198;
        public static final int abc_action_button_min_width_material = 2131165199;
        public static final int abc_action_button_min_width_overflow_material = 2131165200;
        public static final int abc_alert_dialog_button_bar_height = 2131165201;
        public static final int abc_button_inset_horizontal_material = 2131165202;
        public static final int abc_button_inset_vertical_material = 2131165203;
        public static final int abc_button_padding_horizontal_material = 2131165204;
        public static final int abc_button_padding_vertical_material = 2131165205;
        public static final int abc_cascading_menus_min_smallest_width = 2131165206;
        public static final int abc_config_prefDialogWidth = 2131165207;
        public static final int abc_control_corner_material = 2131165208;
        public static final int abc_control_inset_material = 2131165209;
        public static final int abc_control_padding_material = 2131165210;
        public static final int abc_dialog_fixed_height_major = 2131165211;
        public static final int abc_dialog_fixed_height_minor = 2131165212;
        public static final int abc_dialog_fixed_width_major = 2131165213;
        public static final int abc_dialog_fixed_width_minor = 2131165214;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public static final int abc_dialog_list_padding_top_no_title = 2131165216;
        public static final int abc_dialog_min_width_major = 2131165217;
        public static final int abc_dialog_min_width_minor = 2131165218;
        public static final int abc_dialog_padding_material = 2131165219;
        public static final int abc_dialog_padding_top_material = 2131165220;
        public static final int abc_dialog_title_divider_material = 2131165221;
        public static final int abc_disabled_alpha_material_dark = 2131165222;
        public static final int abc_disabled_alpha_material_light = 2131165223;
        public static final int abc_dropdownitem_icon_width = 2131165224;
        public static final int abc_dropdownitem_text_padding_left = 2131165225;
        public static final int abc_dropdownitem_text_padding_right = 2131165226;
        public static final int abc_edit_text_inset_bottom_material = 2131165227;
        public static final int abc_edit_text_inset_horizontal_material = 2131165228;
        public static final int abc_edit_text_inset_top_material = 2131165229;
        public static final int abc_floating_window_z = 2131165230;
        public static final int abc_list_item_padding_horizontal_material = 2131165231;
        public static final int abc_panel_menu_list_width = 2131165232;
        public static final int abc_progress_bar_height_material = 2131165233;
        public static final int abc_search_view_preferred_height = 2131165234;
        public static final int abc_search_view_preferred_width = 2131165235;
        public static final int abc_seekbar_track_background_height_material = 2131165236;
        public static final int abc_seekbar_track_progress_height_material = 2131165237;
        public static final int abc_select_dialog_padding_start_material = 2131165238;
        public static final int abc_switch_padding = 2131165239;
        public static final int abc_text_size_body_1_material = 2131165240;
        public static final int abc_text_size_body_2_material = 2131165241;
        public static final int abc_text_size_button_material = 2131165242;
        public static final int abc_text_size_caption_material = 2131165243;
        public static final int abc_text_size_display_1_material = 2131165244;
        public static final int abc_text_size_display_2_material = 2131165245;
        public static final int abc_text_size_display_3_material = 2131165246;
        public static final int abc_text_size_display_4_material = 2131165247;
        public static final int abc_text_size_headline_material = 2131165248;
        public static final int abc_text_size_large_material = 2131165249;
        public static final int abc_text_size_medium_material = 2131165250;
        public static final int abc_text_size_menu_header_material = 2131165251;
        public static final int abc_text_size_menu_material = 2131165252;
        public static final int abc_text_size_small_material = 2131165253;
        public static final int abc_text_size_subhead_material = 2131165254;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
        public static final int abc_text_size_title_material = 2131165256;
        public static final int abc_text_size_title_material_toolbar = 2131165257;
        public static final int design_appbar_elevation = 2131165263;
        public static final int design_bottom_navigation_active_item_max_width = 2131165264;
        public static final int design_bottom_navigation_active_text_size = 2131165265;
        public static final int design_bottom_navigation_elevation = 2131165266;
        public static final int design_bottom_navigation_height = 2131165267;
        public static final int design_bottom_navigation_item_max_width = 2131165268;
        public static final int design_bottom_navigation_item_min_width = 2131165269;
        public static final int design_bottom_navigation_margin = 2131165270;
        public static final int design_bottom_navigation_shadow_height = 2131165271;
        public static final int design_bottom_navigation_text_size = 2131165272;
        public static final int design_bottom_sheet_modal_elevation = 2131165273;
        public static final int design_bottom_sheet_peek_height_min = 2131165274;
        public static final int design_fab_border_width = 2131165275;
        public static final int design_fab_elevation = 2131165276;
        public static final int design_fab_image_size = 2131165277;
        public static final int design_fab_size_mini = 2131165278;
        public static final int design_fab_size_normal = 2131165279;
        public static final int design_fab_translation_z_pressed = 2131165280;
        public static final int design_navigation_elevation = 2131165281;
        public static final int design_navigation_icon_padding = 2131165282;
        public static final int design_navigation_icon_size = 2131165283;
        public static final int design_navigation_max_width = 2131165284;
        public static final int design_navigation_padding_bottom = 2131165285;
        public static final int design_navigation_separator_vertical_padding = 2131165286;
        public static final int design_snackbar_action_inline_max_width = 2131165287;
        public static final int design_snackbar_background_corner_radius = 2131165288;
        public static final int design_snackbar_elevation = 2131165289;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165290;
        public static final int design_snackbar_max_width = 2131165291;
        public static final int design_snackbar_min_width = 2131165292;
        public static final int design_snackbar_padding_horizontal = 2131165293;
        public static final int design_snackbar_padding_vertical = 2131165294;
        public static final int design_snackbar_padding_vertical_2lines = 2131165295;
        public static final int design_snackbar_text_size = 2131165296;
        public static final int design_tab_max_width = 2131165297;
        public static final int design_tab_scrollable_min_width = 2131165298;
        public static final int design_tab_text_size = 2131165299;
        public static final int design_tab_text_size_2line = 2131165300;
        public static final int disabled_alpha_material_dark = 2131165301;
        public static final int disabled_alpha_material_light = 2131165302;
        /**
         * Declared without a value and assigned in the static block below. A blank static final
         * must be assigned exactly once there, or the class does not compile.
         */
        public static final int dp;
        public static final int highlight_alpha_material_colored = 2131165310;
        public static final int highlight_alpha_material_dark = 2131165311;
        public static final int highlight_alpha_material_light = 2131165312;
        public static final int hint_alpha_material_dark = 2131165313;
        public static final int hint_alpha_material_light = 2131165314;
        public static final int hint_pressed_alpha_material_dark = 2131165315;
        public static final int hint_pressed_alpha_material_light = 2131165316;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165317;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165318;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165319;
        public static final int notification_action_icon_size = 2131165322;
        public static final int notification_action_text_size = 2131165323;
        public static final int notification_big_circle_margin = 2131165324;
        public static final int notification_content_margin_start = 2131165325;
        public static final int notification_large_icon_height = 2131165326;
        public static final int notification_large_icon_width = 2131165327;
        public static final int notification_main_column_padding_top = 2131165328;
        public static final int notification_media_narrow_margin = 2131165329;
        public static final int notification_right_icon_size = 2131165330;
        public static final int notification_right_side_padding_top = 2131165331;
        public static final int notification_small_icon_background_padding = 2131165332;
        public static final int notification_small_icon_size_as_large = 2131165333;
        public static final int notification_subtext_size = 2131165334;
        public static final int notification_top_pad = 2131165335;
        public static final int notification_top_pad_large_text = 2131165336;
        /**
         * Inline, so unlike dp this is a compile-time constant: readers of sp get the value copied
         * in, while reads of dp load it from DimenIds at run time.
         */
        public static final int sp = 2131165344;

        static {
            // Runs once when DimenIds is initialized. Because dp is not a constant expression, it
            // cannot serve as a case label in a switch, unlike the inline fields; its value sits
            // in order between disabled_alpha_material_light and highlight_alpha_material_colored.
            dp = 2131165303;
        }
    }

    /**
     * String IDs, in the same ascending order as DimenIds. The two error fields are left blank and
     * filled in by the static block.
     */
    public static final class StringIds {
        /**
         * The same recompile rule holds here: inline values are copied into callers, so a changed
         * number only reaches classes that are rebuilt.
         */
        public static final int abc_action_bar_home_description = 2131689472;
        public static final int abc_action_bar_home_description_format = 2131689473;
        public static final int abc_action_bar_home_subtitle_description_format = 2131689474;
        public static final int abc_action_bar_up_description = 2131689475;
        public static final int abc_action_menu_overflow_description = 2131689476;
        public static final int abc_action_mode_done = 2131689477;
        public static final int abc_activity_chooser_view_see_all = 2131689478;
        public static final int abc_activitychooserview_choose_application = 2131689479;
        public static final int abc_capital_off = 2131689480;
        public static final int abc_capital_on = 2131689481;
        public static final int abc_font_family_body_1_material = 2131689482;
        public static final int abc_font_family_body_2_material = 2131689483;
        public static final int abc_font_family_button_material = 2131689484;
        public static final int abc_font_family_caption_material = 2131689485;
        public static final int abc_font_family_display_1_material = 2131689486;
        public static final int abc_font_family_display_2_material = 2131689487;
        public static final int abc_font_family_display_3_material = 2131689488;
        public static final int abc_font_family_display_4_material = 2131689489;
        public static final int abc_font_family_headline_material = 2131689490;
        public static final int abc_font_family_menu_material = 2131689491;
        public static final int abc_font_family_subhead_material = 2131689492;
        public static final int abc_font_family_title_material = 2131689493;
        public static final int abc_search_hint = 2131689494;
        public static final int abc_searchview_description_clear = 2131689495;
        public static final int abc_searchview_description_query = 2131689496;
        public static final int abc_searchview_description_search = 2131689497;
        public static final int abc_searchview_description_submit = 2131689498;
        public static final int abc_searchview_description_voice = 2131689499;
        public static final int abc_shareactionprovider_share_with = 2131689500;
        public static final int abc_shareactionprovider_share_with_application = 2131689501;
        public static final int abc_toolbar_collapse_description = 2131689502;
        public static final int app_name = 2131689503;
        public static final int appbar_scrolling_view_behavior = 2131689504;
        public static final int bottom_sheet_behavior = 2131689513;
        public static final int character_counter_pattern = 2131689514;
        /**
         * Blank final like the next field: callers read its value from StringIds at run time
         * rather than an inlined copy, and it cannot be used as a switch case label.
         */
        public static final int error_in_make_dir;
        public static final int error_in_make_file;
        /**
         * Inline constant that continues the ascending sequence right after error_in_make_file.
         */
        public static final int external_disk_not_exits = 2131689525;
        public static final int password_toggle_content_description = 2131689538;
        public static final int path_password_eye = 2131689539;
        public static final int path_password_eye_mask_strike_through = 2131689540;
        public static final int path_password_eye_mask_visible = 2131689541;
        public static final int path_password_strike_through = 2131689542;
        public static final int search_menu_title = 2131689544;
        public static final int status_bar_notification_info_overflow = 2131689545;

        static {
            // Both assignments must stay in this block. Leaving one out, or assigning either field
            // a second time, is a compile error.
            error_in_make_dir = 2131689523;
            error_in_make_file = 2131689524;
        }
    }
}
