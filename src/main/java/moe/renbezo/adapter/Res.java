/*
 * Holds named int constants in two nested groups, Dimen and Layout. SpaceItemDecoration passes
 * Dimen.dp to Resources.getDimensionPixelSize, which treats it as a dimension resource id. Most
 * fields are set from literals, which makes them compile-time constants that other classes copy
 * into their own code when compiled. dp, view_empty, view_error and view_loading are blank finals
 * set in static blocks, so readers load them at run time.
 */
package moe.renbezo.adapter;

/**
 * Has no instance state, and all access goes through the static nested classes, as in
 * Res.Dimen.dp. Initializing one nested class does not initialize the other or Res itself.
 */
public final class Res {

    /**
     * When dp is read from another class, Dimen is initialized and its static block runs. Reading
     * a literal-initialized field here does not initialize Dimen, because the compiler has already
     * put the number in place of that read.
     */
    public static final class Dimen {

        /**
         * dp has no initializer, so Java requires the static block below to assign it exactly
         * once. It is therefore not a constant variable: callers load it at run time, and it
         * cannot be used as a switch case label or as an annotation argument.
         */
        public static final int dp;

        /**
         * The literal initializer makes this field, like each literal-initialized field in this
         * class, a constant expression. A class that reads it stores the number in its own
         * compiled code, so a change here only reaches that class once it is recompiled too.
         */
        public static final int disabled_alpha_material_light = 2131165302;
        /**
         * The fields are not in numeric order; this one is listed after the field whose value is
         * one higher. Finding a name from a value therefore means scanning the whole group rather
         * than relying on position.
         */
        public static final int disabled_alpha_material_dark = 2131165301;
        public static final int highlight_alpha_material_colored = 2131165310;
        public static final int highlight_alpha_material_light = 2131165312;
        public static final int highlight_alpha_material_dark = 2131165311;
        public static final int hint_alpha_material_dark = 2131165313;
        public static final int hint_alpha_material_light = 2131165314;
        public static final int hint_pressed_alpha_material_dark = 2131165315;
        public static final int hint_pressed_alpha_material_light = 2131165316;
        /**
         * To Java these are plain ints, and nothing checks at compile time that a value names an
         * existing resource. A wrong number only shows up when a Resources lookup made with it
         * fails at run time.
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
        public static final int abc_disabled_alpha_material_light = 2131165223;
        public static final int abc_disabled_alpha_material_dark = 2131165222;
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

        static {
            // Runs once, when Dimen is first initialized. Because dp is assigned here rather than
            // at its declaration, a new value reaches its readers without recompiling them, unlike
            // the literal fields above.
            dp = 2131165303;
        }

    }

    /**
     * Built the same way as Dimen: literal constants first, then three blank finals completed in a
     * static block. The same inlining rule applies: readers copy the literal fields at compile
     * time but fetch the last three at run time.
     */
    public static final class Layout {

        /**
         * Like the Dimen literals, each value here is inlined into the classes that read it.
         * Editing a number therefore needs a rebuild of every reader, or they keep using the old
         * value.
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
        public static final int select_dialog_item_material = 2131427493;
        public static final int select_dialog_multichoice_material = 2131427494;
        public static final int select_dialog_singlechoice_material = 2131427495;
        public static final int support_simple_spinner_dropdown_item = 2131427496;
        /**
         * view_empty, view_error and view_loading have no initializer, so each must be assigned
         * exactly once in the static block below. Leaving one out or assigning it twice is a
         * compile error.
         */
        public static final int view_empty;
        public static final int view_error;
        public static final int view_loading;

        static {
            // These are set when Layout is initialized, so readers get them at run time. They
            // cannot be used where Java needs a constant, such as a switch case label.
            view_empty = 2131427500;
            view_error = 2131427507;
            view_loading = 2131427508;
        }

    }
}
