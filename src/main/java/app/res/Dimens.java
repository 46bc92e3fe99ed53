/*
 * Maps dimension resource names to fixed int ids, one public static final field per name, with the
 * resource path repeated in each trailing comment. Most fields carry a literal initializer, so
 * they are compile-time constants and the compiler copies their value into any class that reads
 * them. A smaller set is declared without a value and filled in by the static block at the end.
 * Reads of those fields go through the field at run time, which first initializes the class and
 * runs that block. Nothing else is stored or computed; the class holds no methods and no mutable
 * state.
 */
package app.res;

/**
 * Utility class for resource integer ids
 */
public final class Dimens {
	/**
	 * Ids ascend in declaration order across the whole class, whether the value is written here or
	 * in the static block. This one is 2131100408 and the next is 2131100409, so a field's place
	 * in the list matches its place in the number sequence.
	 */
	public final static int abc_action_bar_content_inset_material = 2131100408; // dimen/abc_action_bar_content_inset_material
	public final static int abc_action_bar_content_inset_with_nav = 2131100409; // dimen/abc_action_bar_content_inset_with_nav
	public final static int abc_action_bar_default_height_material = 2131100410; // dimen/abc_action_bar_default_height_material
	public final static int abc_action_bar_default_padding_end_material = 2131100411; // dimen/abc_action_bar_default_padding_end_material
	public final static int abc_action_bar_default_padding_start_material = 2131100412; // dimen/abc_action_bar_default_padding_start_material
	public final static int abc_action_bar_elevation_material = 2131100413; // dimen/abc_action_bar_elevation_material
	public final static int abc_action_bar_icon_vertical_padding_material = 2131100414; // dimen/abc_action_bar_icon_vertical_padding_material
	public final static int abc_action_bar_overflow_padding_end_material = 2131100415; // dimen/abc_action_bar_overflow_padding_end_material
	/**
	 * Because its initializer is a literal, this field is a constant variable. If this value is
	 * edited, classes compiled against it keep 2131100416 until they are recompiled too.
	 */
	public final static int abc_action_bar_overflow_padding_start_material = 2131100416; // dimen/abc_action_bar_overflow_padding_start_material
	/**
	 * Blank final: it has no initializer here and gets 2131100417 in the static block, filling the
	 * slot between 2131100416 above and 2131100419 below. It is not a constant expression, so
	 * unlike its initialized neighbours it cannot serve as a switch case label or an annotation
	 * value.
	 */
	public final static int abc_action_bar_stacked_max_height; // dimen/abc_action_bar_stacked_max_height
	/**
	 * Paired with the field above. Both are assigned back to back in the static block, 2131100417
	 * then 2131100418, so the sequence stays unbroken through this pair.
	 */
	public final static int abc_action_bar_stacked_tab_max_width; // dimen/abc_action_bar_stacked_tab_max_width
	public final static int abc_action_bar_subtitle_bottom_margin_material = 2131100419; // dimen/abc_action_bar_subtitle_bottom_margin_material
	public final static int abc_action_bar_subtitle_top_margin_material = 2131100420; // dimen/abc_action_bar_subtitle_top_margin_material
	public final static int abc_action_button_min_height_material = 2131100421; // dimen/abc_action_button_min_height_material
	public final static int abc_action_button_min_width_material = 2131100422; // dimen/abc_action_button_min_width_material
	public final static int abc_action_button_min_width_overflow_material = 2131100423; // dimen/abc_action_button_min_width_overflow_material
	public final static int abc_alert_dialog_button_bar_height = 2131100424; // dimen/abc_alert_dialog_button_bar_height
	public final static int abc_alert_dialog_button_dimen = 2131100425; // dimen/abc_alert_dialog_button_dimen
	public final static int abc_button_inset_horizontal_material = 2131100426; // dimen/abc_button_inset_horizontal_material
	public final static int abc_button_inset_vertical_material = 2131100427; // dimen/abc_button_inset_vertical_material
	public final static int abc_button_padding_horizontal_material = 2131100428; // dimen/abc_button_padding_horizontal_material
	public final static int abc_button_padding_vertical_material = 2131100429; // dimen/abc_button_padding_vertical_material
	/**
	 * Another blank-final pair, given 2131100430 and 2131100431. They close the gap between
	 * 2131100429 two fields up and 2131100432 on the next initialized field.
	 */
	public final static int abc_cascading_menus_min_smallest_width; // dimen/abc_cascading_menus_min_smallest_width
	public final static int abc_config_prefDialogWidth; // dimen/abc_config_prefDialogWidth
	public final static int abc_control_corner_material = 2131100432; // dimen/abc_control_corner_material
	public final static int abc_control_inset_material = 2131100433; // dimen/abc_control_inset_material
	public final static int abc_control_padding_material = 2131100434; // dimen/abc_control_padding_material
	public final static int abc_dialog_corner_radius_material = 2131100435; // dimen/abc_dialog_corner_radius_material
	public final static int abc_dialog_fixed_height_major = 2131100436; // dimen/abc_dialog_fixed_height_major
	public final static int abc_dialog_fixed_height_minor = 2131100437; // dimen/abc_dialog_fixed_height_minor
	public final static int abc_dialog_fixed_width_major = 2131100438; // dimen/abc_dialog_fixed_width_major
	public final static int abc_dialog_fixed_width_minor = 2131100439; // dimen/abc_dialog_fixed_width_minor
	public final static int abc_dialog_list_padding_bottom_no_buttons = 2131100440; // dimen/abc_dialog_list_padding_bottom_no_buttons
	public final static int abc_dialog_list_padding_top_no_title = 2131100441; // dimen/abc_dialog_list_padding_top_no_title
	public final static int abc_dialog_min_width_major = 2131100442; // dimen/abc_dialog_min_width_major
	public final static int abc_dialog_min_width_minor = 2131100443; // dimen/abc_dialog_min_width_minor
	public final static int abc_dialog_padding_material = 2131100444; // dimen/abc_dialog_padding_material
	public final static int abc_dialog_padding_top_material = 2131100445; // dimen/abc_dialog_padding_top_material
	public final static int abc_dialog_title_divider_material = 2131100446; // dimen/abc_dialog_title_divider_material
	public final static int abc_disabled_alpha_material_dark = 2131100447; // dimen/abc_disabled_alpha_material_dark
	public final static int abc_disabled_alpha_material_light = 2131100448; // dimen/abc_disabled_alpha_material_light
	/**
	 * Blank final set to 2131100449; with the next field at 2131100450, the pair sits between
	 * 2131100448 and 2131100451, the same pattern as the other fields left without an initializer.
	 */
	public final static int abc_dropdownitem_icon_width; // dimen/abc_dropdownitem_icon_width
	public final static int abc_dropdownitem_text_padding_left; // dimen/abc_dropdownitem_text_padding_left
	public final static int abc_dropdownitem_text_padding_right = 2131100451; // dimen/abc_dropdownitem_text_padding_right
	public final static int abc_edit_text_inset_bottom_material = 2131100452; // dimen/abc_edit_text_inset_bottom_material
	public final static int abc_edit_text_inset_horizontal_material = 2131100453; // dimen/abc_edit_text_inset_horizontal_material
	public final static int abc_edit_text_inset_top_material = 2131100454; // dimen/abc_edit_text_inset_top_material
	public final static int abc_floating_window_z = 2131100455; // dimen/abc_floating_window_z
	public final static int abc_list_item_height_large_material = 2131100456; // dimen/abc_list_item_height_large_material
	public final static int abc_list_item_height_material = 2131100457; // dimen/abc_list_item_height_material
	public final static int abc_list_item_height_small_material = 2131100458; // dimen/abc_list_item_height_small_material
	public final static int abc_list_item_padding_horizontal_material = 2131100459; // dimen/abc_list_item_padding_horizontal_material
	public final static int abc_panel_menu_list_width = 2131100460; // dimen/abc_panel_menu_list_width
	public final static int abc_progress_bar_height_material = 2131100461; // dimen/abc_progress_bar_height_material
	/**
	 * Assigned 2131100462 in the static block, and the width field below gets 2131100463. Any
	 * outside read of either field triggers class initialization first, so callers never see the
	 * default 0.
	 */
	public final static int abc_search_view_preferred_height; // dimen/abc_search_view_preferred_height
	public final static int abc_search_view_preferred_width; // dimen/abc_search_view_preferred_width
	public final static int abc_seekbar_track_background_height_material = 2131100464; // dimen/abc_seekbar_track_background_height_material
	public final static int abc_seekbar_track_progress_height_material = 2131100465; // dimen/abc_seekbar_track_progress_height_material
	public final static int abc_select_dialog_padding_start_material = 2131100466; // dimen/abc_select_dialog_padding_start_material
	public final static int abc_switch_padding = 2131100467; // dimen/abc_switch_padding
	public final static int abc_text_size_body_1_material = 2131100468; // dimen/abc_text_size_body_1_material
	public final static int abc_text_size_body_2_material = 2131100469; // dimen/abc_text_size_body_2_material
	public final static int abc_text_size_button_material = 2131100470; // dimen/abc_text_size_button_material
	public final static int abc_text_size_caption_material = 2131100471; // dimen/abc_text_size_caption_material
	public final static int abc_text_size_display_1_material = 2131100472; // dimen/abc_text_size_display_1_material
	public final static int abc_text_size_display_2_material = 2131100473; // dimen/abc_text_size_display_2_material
	public final static int abc_text_size_display_3_material = 2131100474; // dimen/abc_text_size_display_3_material
	public final static int abc_text_size_display_4_material = 2131100475; // dimen/abc_text_size_display_4_material
	public final static int abc_text_size_headline_material = 2131100476; // dimen/abc_text_size_headline_material
	public final static int abc_text_size_large_material = 2131100477; // dimen/abc_text_size_large_material
	public final static int abc_text_size_medium_material = 2131100478; // dimen/abc_text_size_medium_material
	public final static int abc_text_size_menu_header_material = 2131100479; // dimen/abc_text_size_menu_header_material
	public final static int abc_text_size_menu_material = 2131100480; // dimen/abc_text_size_menu_material
	public final static int abc_text_size_small_material = 2131100481; // dimen/abc_text_size_small_material
	public final static int abc_text_size_subhead_material = 2131100482; // dimen/abc_text_size_subhead_material
	public final static int abc_text_size_subtitle_material_toolbar = 2131100483; // dimen/abc_text_size_subtitle_material_toolbar
	public final static int abc_text_size_title_material = 2131100484; // dimen/abc_text_size_title_material
	/**
	 * Last entry of the contiguous run that started at 2131100408. The next field jumps from
	 * 2131100485 to 2131100497, so the ids are not densely packed and no id can be computed from
	 * another by a fixed offset.
	 */
	public final static int abc_text_size_title_material_toolbar = 2131100485; // dimen/abc_text_size_title_material_toolbar
	public final static int compat_button_inset_horizontal_material = 2131100497; // dimen/compat_button_inset_horizontal_material
	public final static int compat_button_inset_vertical_material = 2131100498; // dimen/compat_button_inset_vertical_material
	public final static int compat_button_padding_horizontal_material = 2131100499; // dimen/compat_button_padding_horizontal_material
	public final static int compat_button_padding_vertical_material = 2131100500; // dimen/compat_button_padding_vertical_material
	public final static int compat_control_corner_material = 2131100501; // dimen/compat_control_corner_material
	public final static int compat_notification_large_icon_max_height = 2131100502; // dimen/compat_notification_large_icon_max_height
	public final static int compat_notification_large_icon_max_width = 2131100503; // dimen/compat_notification_large_icon_max_width
	/**
	 * Another jump, from 2131100503 to 2131100551. After the next field's 2131100552, the sequence
	 * skips three more values before reaching 2131100556 on the highlight field.
	 */
	public final static int disabled_alpha_material_dark = 2131100551; // dimen/disabled_alpha_material_dark
	public final static int disabled_alpha_material_light = 2131100552; // dimen/disabled_alpha_material_light
	public final static int highlight_alpha_material_colored = 2131100556; // dimen/highlight_alpha_material_colored
	public final static int highlight_alpha_material_dark = 2131100557; // dimen/highlight_alpha_material_dark
	public final static int highlight_alpha_material_light = 2131100558; // dimen/highlight_alpha_material_light
	public final static int hint_alpha_material_dark = 2131100559; // dimen/hint_alpha_material_dark
	public final static int hint_alpha_material_light = 2131100560; // dimen/hint_alpha_material_light
	public final static int hint_pressed_alpha_material_dark = 2131100561; // dimen/hint_pressed_alpha_material_dark
	public final static int hint_pressed_alpha_material_light = 2131100562; // dimen/hint_pressed_alpha_material_light
	/**
	 * Here the sequence jumps from 2131100562 to 2131100736, then runs unbroken through 2131100750
	 * on the notification_top_pad_large_text field.
	 */
	public final static int notification_action_icon_size = 2131100736; // dimen/notification_action_icon_size
	public final static int notification_action_text_size = 2131100737; // dimen/notification_action_text_size
	public final static int notification_big_circle_margin = 2131100738; // dimen/notification_big_circle_margin
	public final static int notification_content_margin_start = 2131100739; // dimen/notification_content_margin_start
	public final static int notification_large_icon_height = 2131100740; // dimen/notification_large_icon_height
	public final static int notification_large_icon_width = 2131100741; // dimen/notification_large_icon_width
	public final static int notification_main_column_padding_top = 2131100742; // dimen/notification_main_column_padding_top
	public final static int notification_media_narrow_margin = 2131100743; // dimen/notification_media_narrow_margin
	public final static int notification_right_icon_size = 2131100744; // dimen/notification_right_icon_size
	public final static int notification_right_side_padding_top = 2131100745; // dimen/notification_right_side_padding_top
	public final static int notification_small_icon_background_padding = 2131100746; // dimen/notification_small_icon_background_padding
	public final static int notification_small_icon_size_as_large = 2131100747; // dimen/notification_small_icon_size_as_large
	public final static int notification_subtext_size = 2131100748; // dimen/notification_subtext_size
	public final static int notification_top_pad = 2131100749; // dimen/notification_top_pad
	public final static int notification_top_pad_large_text = 2131100750; // dimen/notification_top_pad_large_text
	/**
	 * Final group, 2131100761 to 2131100768, in which constant and blank-final fields alternate.
	 * 2131100761 to 2131100763 and 2131100766 are set inline; 2131100764, 2131100765, 2131100767
	 * and 2131100768 are set in the static block.
	 */
	public final static int tooltip_corner_radius = 2131100761; // dimen/tooltip_corner_radius
	public final static int tooltip_horizontal_padding = 2131100762; // dimen/tooltip_horizontal_padding
	public final static int tooltip_margin = 2131100763; // dimen/tooltip_margin
	/**
	 * Like every field here declared without a value, this one must be assigned exactly once
	 * before the static block ends. Removing its assignment would make the class fail to compile,
	 * because a blank final static field has to be definitely assigned by then.
	 */
	public final static int tooltip_precise_anchor_extra_offset; // dimen/tooltip_precise_anchor_extra_offset
	public final static int tooltip_precise_anchor_threshold; // dimen/tooltip_precise_anchor_threshold
	public final static int tooltip_vertical_padding = 2131100766; // dimen/tooltip_vertical_padding
	/**
	 * Gets 2131100767, one past the 2131100766 of the vertical padding field. The touch variant
	 * below holds the highest id in the class, 2131100768.
	 */
	public final static int tooltip_y_offset_non_touch; // dimen/tooltip_y_offset_non_touch
	public final static int tooltip_y_offset_touch; // dimen/tooltip_y_offset_touch

	static {
		// Runs once, in textual order, when the class is initialized. Each assignment targets a
		// field declared above without an initializer, and because those fields are final, a
		// second assignment to any of them would be a compile error.
		abc_action_bar_stacked_max_height = 2131100417;
		abc_action_bar_stacked_tab_max_width = 2131100418;
		// 2131100430 and 2131100431 continue from the 2131100429 of the vertical button padding
		// field. Swapping the two values would silently swap which resource each name denotes,
		// since both are plain ints and the compiler cannot tell them apart.
		abc_cascading_menus_min_smallest_width = 2131100430;
		abc_config_prefDialogWidth = 2131100431;
		abc_dropdownitem_icon_width = 2131100449;
		abc_dropdownitem_text_padding_left = 2131100450;
		// 2131100462 and 2131100463 fall between 2131100461 on the progress bar height field and
		// 2131100464 on the seekbar track background field.
		abc_search_view_preferred_height = 2131100462;
		abc_search_view_preferred_width = 2131100463;
		// The tooltip values interleave with the inline ones. 2131100764 and 2131100765 come after
		// tooltip_margin at 2131100763 and before tooltip_vertical_padding at 2131100766, and the
		// last two fill 2131100767 and 2131100768.
		tooltip_precise_anchor_extra_offset = 2131100764;
		tooltip_precise_anchor_threshold = 2131100765;
		tooltip_y_offset_non_touch = 2131100767;
		tooltip_y_offset_touch = 2131100768;
	}
}
