/*
 * Holds int resource identifiers as static constants in two nested classes, one for layouts and
 * one for views, so other code can use names instead of numbers. Every layout value has the upper
 * half 0x7f0b and every view value has 0x7f09, so no layout id equals a view id. Within each class
 * the values rise strictly from top to bottom, following the order of the sorted field names,
 * which also keeps each value unique in its class. All fields but two are compile-time constants.
 * The two others, activity_player and video_view, are blank finals set by static initializers, so
 * they are read at run time rather than copied into callers when those are compiled.
 */
package moe.renbezo.videoplayer;

/**
 * Resource ids of the layouts and views.
 */
public final class ResourceIds {

    /**
     * Layout identifiers spanning 0x7f0b0000 to 0x7f0b00a8. The low halves have gaps, so a
     * neighbouring id cannot be found by adding one across a gap.
     */
    public static final class LayoutIds {
        /**
         * Lowest layout value, with low half 0x0000. The abc_ entries below run without gaps up to
         * 0x001a, leaving no unused value between them.
         */
        public static final int abc_action_bar_title_item = 0x7f0b0000;
        public static final int abc_action_bar_up_container = 0x7f0b0001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f0b0002;
        public static final int abc_action_menu_item_layout = 0x7f0b0003;
        public static final int abc_action_menu_layout = 0x7f0b0004;
        public static final int abc_action_mode_bar = 0x7f0b0005;
        public static final int abc_action_mode_close_item_material = 0x7f0b0006;
        public static final int abc_activity_chooser_view = 0x7f0b0007;
        public static final int abc_activity_chooser_view_list_item = 0x7f0b0008;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0b0009;
        public static final int abc_alert_dialog_material = 0x7f0b000a;
        public static final int abc_alert_dialog_title_material = 0x7f0b000b;
        public static final int abc_dialog_title_material = 0x7f0b000c;
        public static final int abc_expanded_menu_layout = 0x7f0b000d;
        public static final int abc_list_menu_item_checkbox = 0x7f0b000e;
        public static final int abc_list_menu_item_icon = 0x7f0b000f;
        public static final int abc_list_menu_item_layout = 0x7f0b0010;
        public static final int abc_list_menu_item_radio = 0x7f0b0011;
        public static final int abc_popup_menu_header_item_layout = 0x7f0b0012;
        public static final int abc_popup_menu_item_layout = 0x7f0b0013;
        public static final int abc_screen_content_include = 0x7f0b0014;
        public static final int abc_screen_simple = 0x7f0b0015;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
        public static final int abc_screen_toolbar = 0x7f0b0017;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
        public static final int abc_search_view = 0x7f0b0019;
        public static final int abc_select_dialog_material = 0x7f0b001a;
        /**
         * Has no initializer, so under Java's rules it is not a constant variable and must be
         * assigned exactly once, in the static block below. Other classes read it at run time,
         * which triggers LayoutIds initialization, instead of inlining it. Unlike its neighbours,
         * it cannot serve as a switch case label or an annotation element value.
         */
        public static final int activity_player;
        /**
         * Jumps from 0x001e to 0x0036, so 0x001f through 0x0035 are unused in this class. The
         * seven exomedia_ layouts then take 0x0036 to 0x003c in a row.
         */
        public static final int exomedia_default_controls_leanback = 0x7f0b0036;
        public static final int exomedia_default_controls_mobile = 0x7f0b0037;
        public static final int exomedia_default_exo_surface_video_view = 0x7f0b0038;
        public static final int exomedia_default_exo_texture_video_view = 0x7f0b0039;
        public static final int exomedia_default_native_surface_video_view = 0x7f0b003a;
        public static final int exomedia_default_native_texture_video_view = 0x7f0b003b;
        public static final int exomedia_video_view_layout = 0x7f0b003c;
        /**
         * After 0x003c the next value is 0x0095. The fifteen notification_ layouts fill 0x0095
         * through 0x00a3 with no gap.
         */
        public static final int notification_action = 0x7f0b0095;
        public static final int notification_action_tombstone = 0x7f0b0096;
        public static final int notification_media_action = 0x7f0b0097;
        public static final int notification_media_cancel_action = 0x7f0b0098;
        public static final int notification_template_big_media = 0x7f0b0099;
        public static final int notification_template_big_media_custom = 0x7f0b009a;
        public static final int notification_template_big_media_narrow = 0x7f0b009b;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b009c;
        public static final int notification_template_custom_big = 0x7f0b009d;
        public static final int notification_template_icon_group = 0x7f0b009e;
        public static final int notification_template_lines_media = 0x7f0b009f;
        public static final int notification_template_media = 0x7f0b00a0;
        public static final int notification_template_media_custom = 0x7f0b00a1;
        public static final int notification_template_part_chronometer = 0x7f0b00a2;
        public static final int notification_template_part_time = 0x7f0b00a3;
        /**
         * Skips 0x00a4, then runs 0x00a5 to 0x00a8 to the end of the class, so
         * support_simple_spinner_dropdown_item holds the largest layout value.
         */
        public static final int select_dialog_item_material = 0x7f0b00a5;
        public static final int select_dialog_multichoice_material = 0x7f0b00a6;
        public static final int select_dialog_singlechoice_material = 0x7f0b00a7;
        public static final int support_simple_spinner_dropdown_item = 0x7f0b00a8;

        static {
            // This is the only assignment of activity_player. Its value, 0x7f0b001e, sits between
            // abc_select_dialog_material at 0x7f0b001a and the exomedia_ ids at 0x7f0b0036,
            // keeping the ascending order. Removing this line, or assigning the field a second
            // time, makes compilation fail, because a blank static final must be definitely
            // assigned exactly once.
            activity_player = 0x7f0b001e;
        }
    }

    /**
     * View identifiers, all with the upper half 0x7f09 and spanning 0x7f09000a to 0x7f090176. As
     * in LayoutIds, the low halves rise with the name order and have gaps.
     */
    public static final class ViewIds {
        /**
         * Smallest view value, with low half 0x000a. The twenty-one ids from action0 through add
         * then run consecutively up to 0x001e.
         */
        public static final int action0 = 0x7f09000a;
        public static final int action_bar = 0x7f09000b;
        public static final int action_bar_activity_content = 0x7f09000c;
        public static final int action_bar_container = 0x7f09000d;
        public static final int action_bar_root = 0x7f09000e;
        public static final int action_bar_spinner = 0x7f09000f;
        public static final int action_bar_subtitle = 0x7f090010;
        public static final int action_bar_title = 0x7f090011;
        public static final int action_container = 0x7f090012;
        public static final int action_context_bar = 0x7f090013;
        public static final int action_divider = 0x7f090014;
        public static final int action_image = 0x7f090015;
        public static final int action_menu_divider = 0x7f090016;
        public static final int action_menu_presenter = 0x7f090017;
        public static final int action_mode_bar = 0x7f090018;
        public static final int action_mode_bar_stub = 0x7f090019;
        public static final int action_mode_close_button = 0x7f09001a;
        public static final int action_text = 0x7f09001b;
        public static final int actions = 0x7f09001c;
        public static final int activity_chooser_view_content = 0x7f09001d;
        public static final int add = 0x7f09001e;
        public static final int alertTitle = 0x7f090028;
        public static final int always = 0x7f09002e;
        public static final int beginning = 0x7f09003d;
        public static final int bottom = 0x7f09003f;
        public static final int buttonPanel = 0x7f090045;
        public static final int cancel_action = 0x7f090047;
        public static final int checkbox = 0x7f09004d;
        public static final int chronometer = 0x7f09004e;
        public static final int collapseActionView = 0x7f090056;
        public static final int contentPanel = 0x7f09005c;
        public static final int custom = 0x7f090062;
        public static final int customPanel = 0x7f090063;
        public static final int decor_content_parent = 0x7f090067;
        public static final int default_activity_button = 0x7f090068;
        public static final int disableHome = 0x7f090070;
        public static final int edit_query = 0x7f090074;
        public static final int end = 0x7f090076;
        public static final int end_padder = 0x7f090078;
        /**
         * The eighteen exomedia_controls_ ids take 0x0081 to 0x0092 with no gap. The two
         * exomedia_video_ ids follow directly at 0x0093 and 0x0094.
         */
        public static final int exomedia_controls_current_time = 0x7f090081;
        public static final int exomedia_controls_description = 0x7f090082;
        public static final int exomedia_controls_end_time = 0x7f090083;
        public static final int exomedia_controls_extra_container = 0x7f090084;
        public static final int exomedia_controls_fast_forward_btn = 0x7f090085;
        public static final int exomedia_controls_interactive_container = 0x7f090086;
        public static final int exomedia_controls_leanback_ripple = 0x7f090087;
        public static final int exomedia_controls_next_btn = 0x7f090088;
        public static final int exomedia_controls_parent = 0x7f090089;
        public static final int exomedia_controls_play_pause_btn = 0x7f09008a;
        public static final int exomedia_controls_previous_btn = 0x7f09008b;
        public static final int exomedia_controls_rewind_btn = 0x7f09008c;
        public static final int exomedia_controls_sub_title = 0x7f09008d;
        public static final int exomedia_controls_text_container = 0x7f09008e;
        public static final int exomedia_controls_title = 0x7f09008f;
        public static final int exomedia_controls_video_loading = 0x7f090090;
        public static final int exomedia_controls_video_progress = 0x7f090091;
        public static final int exomedia_controls_video_seek = 0x7f090092;
        public static final int exomedia_video_preview_image = 0x7f090093;
        public static final int exomedia_video_view = 0x7f090094;
        public static final int expand_activities_button = 0x7f090095;
        public static final int expanded_menu = 0x7f090096;
        /**
         * From home at 0x00a6, six ids run consecutively up to image at 0x00ab before the next
         * gap.
         */
        public static final int home = 0x7f0900a6;
        public static final int homeAsUp = 0x7f0900a7;
        public static final int icon = 0x7f0900a8;
        public static final int icon_group = 0x7f0900a9;
        public static final int ifRoom = 0x7f0900aa;
        public static final int image = 0x7f0900ab;
        public static final int info = 0x7f0900b5;
        public static final int line1 = 0x7f0900c6;
        public static final int line3 = 0x7f0900c7;
        public static final int listMode = 0x7f0900c8;
        public static final int list_item = 0x7f0900c9;
        public static final int media_actions = 0x7f0900d2;
        public static final int middle = 0x7f0900d3;
        public static final int multiply = 0x7f0900d6;
        public static final int never = 0x7f0900d9;
        public static final int none = 0x7f0900da;
        public static final int normal = 0x7f0900db;
        public static final int notification_background = 0x7f0900dd;
        public static final int notification_main_column = 0x7f0900de;
        public static final int notification_main_column_container = 0x7f0900df;
        public static final int parentPanel = 0x7f0900e8;
        public static final int progress_circular = 0x7f0900f5;
        public static final int progress_horizontal = 0x7f0900f6;
        public static final int radio = 0x7f0900f8;
        public static final int right_icon = 0x7f090101;
        public static final int right_side = 0x7f090102;
        public static final int screen = 0x7f090106;
        public static final int scrollIndicatorDown = 0x7f090108;
        public static final int scrollIndicatorUp = 0x7f090109;
        public static final int scrollView = 0x7f09010a;
        public static final int search_badge = 0x7f09010c;
        public static final int search_bar = 0x7f09010d;
        public static final int search_button = 0x7f09010e;
        public static final int search_close_btn = 0x7f09010f;
        public static final int search_edit_frame = 0x7f090110;
        public static final int search_go_btn = 0x7f090111;
        public static final int search_mag_icon = 0x7f090113;
        public static final int search_plate = 0x7f090114;
        public static final int search_src_text = 0x7f090115;
        public static final int search_voice_btn = 0x7f090117;
        public static final int select_dialog_listview = 0x7f09011a;
        public static final int shortcut = 0x7f09011e;
        public static final int showCustom = 0x7f090120;
        public static final int showHome = 0x7f090121;
        public static final int showTitle = 0x7f090122;
        public static final int spacer = 0x7f09012a;
        public static final int split_action_bar = 0x7f09012b;
        public static final int src_atop = 0x7f09012c;
        public static final int src_in = 0x7f09012d;
        public static final int src_over = 0x7f09012e;
        public static final int status_bar_latest_event_content = 0x7f090132;
        public static final int submenuarrow = 0x7f090134;
        public static final int submit_area = 0x7f090135;
        public static final int tabMode = 0x7f090137;
        public static final int text = 0x7f09013e;
        public static final int text2 = 0x7f09013f;
        public static final int textSpacerNoButtons = 0x7f090140;
        public static final int textSpacerNoTitle = 0x7f090141;
        public static final int time = 0x7f090147;
        public static final int title = 0x7f09014f;
        public static final int titleDividerNoCustom = 0x7f090150;
        public static final int title_template = 0x7f090151;
        public static final int top = 0x7f090157;
        public static final int topPanel = 0x7f090158;
        public static final int up = 0x7f09016b;
        public static final int useLogo = 0x7f09016c;
        /**
         * A blank final like LayoutIds.activity_player. It is assigned once in the static block
         * below and is not a compile-time constant. Other classes therefore read it at run time,
         * which triggers ViewIds initialization, and it cannot be used as a case label.
         */
        public static final int video_view;
        /**
         * Holds 0x0170, one above video_view's 0x016f, so the ascending order holds across the
         * statically assigned field.
         */
        public static final int video_view_api_impl_stub = 0x7f090170;
        public static final int withText = 0x7f090175;
        /**
         * Largest view value, 0x0176, one above withText at 0x0175.
         */
        public static final int wrap_content = 0x7f090176;

        static {
            // This is the only assignment of video_view. Its value, 0x7f09016f, falls between
            // useLogo at 0x7f09016c and video_view_api_impl_stub at 0x7f090170. As a static
            // initializer it runs once, when ViewIds is first initialized, before ordinary code
            // can read video_view.
            video_view = 0x7f09016f;
        }
    }
}
