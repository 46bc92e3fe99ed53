/*
 * Maps drawable resource names to int ids, one public static final field each, with the resource
 * path echoed in the trailing comment. Unlike the dimension table, many of the fields with the
 * abc_ prefix are blank finals set in the static block, with the inline-constant ones scattered
 * between them. Inline constants are copied into reading classes at compile time and can be switch
 * labels. The blank finals are read from the field at run time, which initializes the class and
 * runs the static block first. The class holds only these ids, with no methods and no mutable
 * state.
 */
package app.res;

/**
 * Utility class for resource integer ids
 */
public final class Drawables {
	/**
	 * First and lowest id, 2131165190, assigned in the static block. The next field is the inline
	 * constant 2131165191, so declaration order follows numeric order no matter where the value is
	 * written.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha; // drawable/abc_ab_share_pack_mtrl_alpha
	/**
	 * An inline constant between two blank finals. Code reading this field gets 2131165191 copied
	 * in at compile time, while the fields around it are read through the class at run time.
	 */
	public final static int abc_action_bar_item_background_material = 2131165191; // drawable/abc_action_bar_item_background_material
	public final static int abc_btn_borderless_material; // drawable/abc_btn_borderless_material
	public final static int abc_btn_check_material; // drawable/abc_btn_check_material
	public final static int abc_btn_check_material_anim; // drawable/abc_btn_check_material_anim
	/**
	 * Inline values resume at 2131165195, right after the 2131165194 the static block gives the
	 * field above. The two places must be read together to see the full sequence.
	 */
	public final static int abc_btn_check_to_on_mtrl_000 = 2131165195; // drawable/abc_btn_check_to_on_mtrl_000
	public final static int abc_btn_check_to_on_mtrl_015 = 2131165196; // drawable/abc_btn_check_to_on_mtrl_015
	public final static int abc_btn_colored_material; // drawable/abc_btn_colored_material
	public final static int abc_btn_default_mtrl_shape; // drawable/abc_btn_default_mtrl_shape
	public final static int abc_btn_radio_material; // drawable/abc_btn_radio_material
	public final static int abc_btn_radio_material_anim; // drawable/abc_btn_radio_material_anim
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131165201; // drawable/abc_btn_radio_to_on_mtrl_000
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202; // drawable/abc_btn_radio_to_on_mtrl_015
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203; // drawable/abc_btn_switch_to_on_mtrl_00001
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204; // drawable/abc_btn_switch_to_on_mtrl_00012
	public final static int abc_cab_background_internal_bg; // drawable/abc_cab_background_internal_bg
	public final static int abc_cab_background_top_material; // drawable/abc_cab_background_top_material
	public final static int abc_cab_background_top_mtrl_alpha; // drawable/abc_cab_background_top_mtrl_alpha
	public final static int abc_control_background_material = 2131165208; // drawable/abc_control_background_material
	public final static int abc_dialog_material_background; // drawable/abc_dialog_material_background
	public final static int abc_edit_text_material; // drawable/abc_edit_text_material
	/**
	 * Assigned 2131165212, which skips 2131165211. The edit text field above has 2131165210, so
	 * not every number in the range belongs to a field here.
	 */
	public final static int abc_ic_ab_back_material; // drawable/abc_ic_ab_back_material
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131165213; // drawable/abc_ic_arrow_drop_right_black_24dp
	public final static int abc_ic_clear_material = 2131165214; // drawable/abc_ic_clear_material
	public final static int abc_ic_commit_search_api_mtrl_alpha; // drawable/abc_ic_commit_search_api_mtrl_alpha
	public final static int abc_ic_go_search_api_material = 2131165216; // drawable/abc_ic_go_search_api_material
	public final static int abc_ic_menu_copy_mtrl_am_alpha; // drawable/abc_ic_menu_copy_mtrl_am_alpha
	public final static int abc_ic_menu_cut_mtrl_alpha; // drawable/abc_ic_menu_cut_mtrl_alpha
	public final static int abc_ic_menu_overflow_material = 2131165219; // drawable/abc_ic_menu_overflow_material
	public final static int abc_ic_menu_paste_mtrl_am_alpha; // drawable/abc_ic_menu_paste_mtrl_am_alpha
	public final static int abc_ic_menu_selectall_mtrl_alpha; // drawable/abc_ic_menu_selectall_mtrl_alpha
	public final static int abc_ic_menu_share_mtrl_alpha; // drawable/abc_ic_menu_share_mtrl_alpha
	public final static int abc_ic_search_api_material = 2131165223; // drawable/abc_ic_search_api_material
	/**
	 * The star icons take six consecutive inline ids, 2131165224 to 2131165229: full star then
	 * half star, each in 16, 36 and 48 order.
	 */
	public final static int abc_ic_star_black_16dp = 2131165224; // drawable/abc_ic_star_black_16dp
	public final static int abc_ic_star_black_36dp = 2131165225; // drawable/abc_ic_star_black_36dp
	public final static int abc_ic_star_black_48dp = 2131165226; // drawable/abc_ic_star_black_48dp
	public final static int abc_ic_star_half_black_16dp = 2131165227; // drawable/abc_ic_star_half_black_16dp
	public final static int abc_ic_star_half_black_36dp = 2131165228; // drawable/abc_ic_star_half_black_36dp
	public final static int abc_ic_star_half_black_48dp = 2131165229; // drawable/abc_ic_star_half_black_48dp
	public final static int abc_ic_voice_search_api_material = 2131165230; // drawable/abc_ic_voice_search_api_material
	public final static int abc_item_background_holo_dark = 2131165231; // drawable/abc_item_background_holo_dark
	public final static int abc_item_background_holo_light = 2131165232; // drawable/abc_item_background_holo_light
	/**
	 * Jumps from 2131165232 to 2131165234, skipping 2131165233; the blank final below then takes
	 * 2131165235.
	 */
	public final static int abc_list_divider_material = 2131165234; // drawable/abc_list_divider_material
	public final static int abc_list_divider_mtrl_alpha; // drawable/abc_list_divider_mtrl_alpha
	public final static int abc_list_focused_holo = 2131165236; // drawable/abc_list_focused_holo
	public final static int abc_list_longpressed_holo = 2131165237; // drawable/abc_list_longpressed_holo
	public final static int abc_list_pressed_holo_dark = 2131165238; // drawable/abc_list_pressed_holo_dark
	public final static int abc_list_pressed_holo_light = 2131165239; // drawable/abc_list_pressed_holo_light
	public final static int abc_list_selector_background_transition_holo_dark = 2131165240; // drawable/abc_list_selector_background_transition_holo_dark
	public final static int abc_list_selector_background_transition_holo_light = 2131165241; // drawable/abc_list_selector_background_transition_holo_light
	public final static int abc_list_selector_disabled_holo_dark = 2131165242; // drawable/abc_list_selector_disabled_holo_dark
	public final static int abc_list_selector_disabled_holo_light = 2131165243; // drawable/abc_list_selector_disabled_holo_light
	public final static int abc_list_selector_holo_dark = 2131165244; // drawable/abc_list_selector_holo_dark
	public final static int abc_list_selector_holo_light = 2131165245; // drawable/abc_list_selector_holo_light
	/**
	 * Start of a run of five blank finals, 2131165246 to 2131165250, with no inline constant
	 * between them. Each still needs its own single assignment in the static block.
	 */
	public final static int abc_menu_hardkey_panel_mtrl_mult; // drawable/abc_menu_hardkey_panel_mtrl_mult
	public final static int abc_popup_background_mtrl_mult; // drawable/abc_popup_background_mtrl_mult
	public final static int abc_ratingbar_indicator_material; // drawable/abc_ratingbar_indicator_material
	public final static int abc_ratingbar_material; // drawable/abc_ratingbar_material
	public final static int abc_ratingbar_small_material; // drawable/abc_ratingbar_small_material
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131165251; // drawable/abc_scrubber_control_off_mtrl_alpha
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165252; // drawable/abc_scrubber_control_to_pressed_mtrl_000
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165253; // drawable/abc_scrubber_control_to_pressed_mtrl_005
	public final static int abc_scrubber_primary_mtrl_alpha = 2131165254; // drawable/abc_scrubber_primary_mtrl_alpha
	public final static int abc_scrubber_track_mtrl_alpha = 2131165255; // drawable/abc_scrubber_track_mtrl_alpha
	/**
	 * Begins a stretch of blank finals from 2131165256 to 2131165263. It is broken only by the
	 * inline 2131165264 on the tab indicator alpha field and then resumes from 2131165265 through
	 * 2131165276.
	 */
	public final static int abc_seekbar_thumb_material; // drawable/abc_seekbar_thumb_material
	public final static int abc_seekbar_tick_mark_material; // drawable/abc_seekbar_tick_mark_material
	public final static int abc_seekbar_track_material; // drawable/abc_seekbar_track_material
	public final static int abc_spinner_mtrl_am_alpha; // drawable/abc_spinner_mtrl_am_alpha
	public final static int abc_spinner_textfield_background_material; // drawable/abc_spinner_textfield_background_material
	public final static int abc_switch_thumb_material; // drawable/abc_switch_thumb_material
	public final static int abc_switch_track_mtrl_alpha; // drawable/abc_switch_track_mtrl_alpha
	public final static int abc_tab_indicator_material; // drawable/abc_tab_indicator_material
	public final static int abc_tab_indicator_mtrl_alpha = 2131165264; // drawable/abc_tab_indicator_mtrl_alpha
	public final static int abc_text_cursor_material; // drawable/abc_text_cursor_material
	public final static int abc_text_select_handle_left_mtrl_dark; // drawable/abc_text_select_handle_left_mtrl_dark
	public final static int abc_text_select_handle_left_mtrl_light; // drawable/abc_text_select_handle_left_mtrl_light
	public final static int abc_text_select_handle_middle_mtrl_dark; // drawable/abc_text_select_handle_middle_mtrl_dark
	public final static int abc_text_select_handle_middle_mtrl_light; // drawable/abc_text_select_handle_middle_mtrl_light
	public final static int abc_text_select_handle_right_mtrl_dark; // drawable/abc_text_select_handle_right_mtrl_dark
	public final static int abc_text_select_handle_right_mtrl_light; // drawable/abc_text_select_handle_right_mtrl_light
	public final static int abc_textfield_activated_mtrl_alpha; // drawable/abc_textfield_activated_mtrl_alpha
	public final static int abc_textfield_default_mtrl_alpha; // drawable/abc_textfield_default_mtrl_alpha
	public final static int abc_textfield_search_activated_mtrl_alpha; // drawable/abc_textfield_search_activated_mtrl_alpha
	public final static int abc_textfield_search_default_mtrl_alpha; // drawable/abc_textfield_search_default_mtrl_alpha
	public final static int abc_textfield_search_material; // drawable/abc_textfield_search_material
	/**
	 * The highest of the abc_ ids, 2131165277, set inline. After it the numbers jump to
	 * 2131165304, so there is no fixed stride between groups.
	 */
	public final static int abc_vector_test = 2131165277; // drawable/abc_vector_test
	/**
	 * Every field from here to the end is an inline constant. The checkbox and radio group runs
	 * from 2131165304 to 2131165311 without gaps.
	 */
	public final static int btn_checkbox_checked_mtrl = 2131165304; // drawable/btn_checkbox_checked_mtrl
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165305; // drawable/btn_checkbox_checked_to_unchecked_mtrl_animation
	public final static int btn_checkbox_unchecked_mtrl = 2131165306; // drawable/btn_checkbox_unchecked_mtrl
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165307; // drawable/btn_checkbox_unchecked_to_checked_mtrl_animation
	public final static int btn_radio_off_mtrl = 2131165308; // drawable/btn_radio_off_mtrl
	public final static int btn_radio_off_to_on_mtrl_animation = 2131165309; // drawable/btn_radio_off_to_on_mtrl_animation
	public final static int btn_radio_on_mtrl = 2131165310; // drawable/btn_radio_on_mtrl
	public final static int btn_radio_on_to_off_mtrl_animation = 2131165311; // drawable/btn_radio_on_to_off_mtrl_animation
	/**
	 * Another jump, from 2131165311 to 2131166289; the notification group then runs unbroken to
	 * 2131166300.
	 */
	public final static int notification_action_background = 2131166289; // drawable/notification_action_background
	public final static int notification_bg = 2131166290; // drawable/notification_bg
	public final static int notification_bg_low = 2131166291; // drawable/notification_bg_low
	public final static int notification_bg_low_normal = 2131166292; // drawable/notification_bg_low_normal
	public final static int notification_bg_low_pressed = 2131166293; // drawable/notification_bg_low_pressed
	public final static int notification_bg_normal = 2131166294; // drawable/notification_bg_normal
	public final static int notification_bg_normal_pressed = 2131166295; // drawable/notification_bg_normal_pressed
	public final static int notification_icon_background = 2131166296; // drawable/notification_icon_background
	public final static int notification_template_icon_bg = 2131166297; // drawable/notification_template_icon_bg
	public final static int notification_template_icon_low_bg = 2131166298; // drawable/notification_template_icon_low_bg
	public final static int notification_tile_bg = 2131166299; // drawable/notification_tile_bg
	public final static int notify_panel_notification_icon_bg = 2131166300; // drawable/notify_panel_notification_icon_bg
	/**
	 * The last two ids, 2131166351 and 2131166352, are both inline, so reading either does not by
	 * itself initialize the class.
	 */
	public final static int tooltip_frame_dark = 2131166351; // drawable/tooltip_frame_dark
	public final static int tooltip_frame_light = 2131166352; // drawable/tooltip_frame_light

	static {
		// Runs once during class initialization and assigns the blank finals in the same order as
		// their declarations. A second assignment to any of them would not compile because they
		// are final. A missing one would leave that field not definitely assigned, which is also a
		// compile error.
		abc_ab_share_pack_mtrl_alpha = 2131165190;
		abc_btn_borderless_material = 2131165192;
		abc_btn_check_material = 2131165193;
		abc_btn_check_material_anim = 2131165194;
		abc_btn_colored_material = 2131165197;
		abc_btn_default_mtrl_shape = 2131165198;
		abc_btn_radio_material = 2131165199;
		abc_btn_radio_material_anim = 2131165200;
		// 2131165205 to 2131165207 follow directly after the inline 2131165204 of the second
		// switch field. A mistyped value here would not be caught, since any int is accepted.
		abc_cab_background_internal_bg = 2131165205;
		abc_cab_background_top_material = 2131165206;
		abc_cab_background_top_mtrl_alpha = 2131165207;
		abc_dialog_material_background = 2131165209;
		abc_edit_text_material = 2131165210;
		abc_ic_ab_back_material = 2131165212;
		abc_ic_commit_search_api_mtrl_alpha = 2131165215;
		abc_ic_menu_copy_mtrl_am_alpha = 2131165217;
		abc_ic_menu_cut_mtrl_alpha = 2131165218;
		abc_ic_menu_paste_mtrl_am_alpha = 2131165220;
		abc_ic_menu_selectall_mtrl_alpha = 2131165221;
		abc_ic_menu_share_mtrl_alpha = 2131165222;
		// 2131165235 is the only blank final between the inline divider at 2131165234 and the
		// focused list item at 2131165236.
		abc_list_divider_mtrl_alpha = 2131165235;
		abc_menu_hardkey_panel_mtrl_mult = 2131165246;
		abc_popup_background_mtrl_mult = 2131165247;
		abc_ratingbar_indicator_material = 2131165248;
		abc_ratingbar_material = 2131165249;
		abc_ratingbar_small_material = 2131165250;
		abc_seekbar_thumb_material = 2131165256;
		abc_seekbar_tick_mark_material = 2131165257;
		abc_seekbar_track_material = 2131165258;
		abc_spinner_mtrl_am_alpha = 2131165259;
		abc_spinner_textfield_background_material = 2131165260;
		abc_switch_thumb_material = 2131165261;
		abc_switch_track_mtrl_alpha = 2131165262;
		abc_tab_indicator_material = 2131165263;
		abc_text_cursor_material = 2131165265;
		// The six text selection handle ids, 2131165266 to 2131165271, pair left, middle and right
		// with dark then light. Swapping two of them would exchange which drawable each name
		// denotes, and the compiler would not report it.
		abc_text_select_handle_left_mtrl_dark = 2131165266;
		abc_text_select_handle_left_mtrl_light = 2131165267;
		abc_text_select_handle_middle_mtrl_dark = 2131165268;
		abc_text_select_handle_middle_mtrl_light = 2131165269;
		abc_text_select_handle_right_mtrl_dark = 2131165270;
		abc_text_select_handle_right_mtrl_light = 2131165271;
		abc_textfield_activated_mtrl_alpha = 2131165272;
		abc_textfield_default_mtrl_alpha = 2131165273;
		abc_textfield_search_activated_mtrl_alpha = 2131165274;
		abc_textfield_search_default_mtrl_alpha = 2131165275;
		// Last assignment, 2131165276; only the inline abc_vector_test value 2131165277 is higher
		// within the abc_ ids.
		abc_textfield_search_material = 2131165276;
	}
}
