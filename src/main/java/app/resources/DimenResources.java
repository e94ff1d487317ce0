/*
 * Declares named int constants that other code can use in place of raw numbers, one public static
 * final field per name and nothing else. Callers only read the fields statically; there is no
 * state to set up and no call order. Each initializer is a constant expression, so javac copies
 * the number into every class that reads the field, and a changed value here reaches those classes
 * only once they are recompiled. In the order shown, names run alphabetically and values strictly
 * rise, so no two fields share a value and a lookup from number back to name is unambiguous.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, but with no declared constructor it still gets the
 * default public one; an instance would carry no fields of its own, so access goes through the
 * class name.
 */
public final class DimenResources {

    /**
     * Values in this first run rise by exactly one per field, from 2131099651 here to 2131099728
     * at abc_text_size_title_material_toolbar: 78 fields spanning 2131099728 - 2131099651 = 77.
     * Because every field is a compile-time constant and all values differ, any of them can serve
     * as a case label in one switch without a duplicate-label error.
     */
    public final static int abc_action_bar_content_inset_material = 2131099651;
    public final static int abc_action_bar_content_inset_with_nav = 2131099652;
    public final static int abc_action_bar_default_height_material = 2131099653;
    public final static int abc_action_bar_default_padding_end_material = 2131099654;
    public final static int abc_action_bar_default_padding_start_material = 2131099655;
    public final static int abc_action_bar_elevation_material = 2131099656;
    public final static int abc_action_bar_icon_vertical_padding_material = 2131099657;
    public final static int abc_action_bar_overflow_padding_end_material = 2131099658;
    public final static int abc_action_bar_overflow_padding_start_material = 2131099659;
    public final static int abc_action_bar_stacked_max_height = 2131099660;
    public final static int abc_action_bar_stacked_tab_max_width = 2131099661;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131099662;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131099663;
    public final static int abc_action_button_min_height_material = 2131099664;
    public final static int abc_action_button_min_width_material = 2131099665;
    public final static int abc_action_button_min_width_overflow_material = 2131099666;
    public final static int abc_alert_dialog_button_bar_height = 2131099667;
    public final static int abc_alert_dialog_button_dimen = 2131099668;
    public final static int abc_button_inset_horizontal_material = 2131099669;
    public final static int abc_button_inset_vertical_material = 2131099670;
    public final static int abc_button_padding_horizontal_material = 2131099671;
    public final static int abc_button_padding_vertical_material = 2131099672;
    public final static int abc_cascading_menus_min_smallest_width = 2131099673;
    /**
     * Unlike its neighbours this name mixes upper and lower case; Java identifiers are
     * case-sensitive, so references must match this exact spelling.
     */
    public final static int abc_config_prefDialogWidth = 2131099674;
    public final static int abc_control_corner_material = 2131099675;
    public final static int abc_control_inset_material = 2131099676;
    public final static int abc_control_padding_material = 2131099677;
    public final static int abc_dialog_corner_radius_material = 2131099678;
    public final static int abc_dialog_fixed_height_major = 2131099679;
    public final static int abc_dialog_fixed_height_minor = 2131099680;
    public final static int abc_dialog_fixed_width_major = 2131099681;
    public final static int abc_dialog_fixed_width_minor = 2131099682;
    public final static int abc_dialog_list_padding_bottom_no_buttons = 2131099683;
    public final static int abc_dialog_list_padding_top_no_title = 2131099684;
    public final static int abc_dialog_min_width_major = 2131099685;
    public final static int abc_dialog_min_width_minor = 2131099686;
    public final static int abc_dialog_padding_material = 2131099687;
    public final static int abc_dialog_padding_top_material = 2131099688;
    public final static int abc_dialog_title_divider_material = 2131099689;
    /**
     * Both this field and the next are plain ints like the rest; the words in the name carry no
     * typing, so code reading the field gets only the number.
     */
    public final static int abc_disabled_alpha_material_dark = 2131099690;
    public final static int abc_disabled_alpha_material_light = 2131099691;
    public final static int abc_dropdownitem_icon_width = 2131099692;
    public final static int abc_dropdownitem_text_padding_left = 2131099693;
    public final static int abc_dropdownitem_text_padding_right = 2131099694;
    public final static int abc_edit_text_inset_bottom_material = 2131099695;
    public final static int abc_edit_text_inset_horizontal_material = 2131099696;
    public final static int abc_edit_text_inset_top_material = 2131099697;
    public final static int abc_floating_window_z = 2131099698;
    public final static int abc_list_item_height_large_material = 2131099699;
    public final static int abc_list_item_height_material = 2131099700;
    public final static int abc_list_item_height_small_material = 2131099701;
    public final static int abc_list_item_padding_horizontal_material = 2131099702;
    public final static int abc_panel_menu_list_width = 2131099703;
    public final static int abc_progress_bar_height_material = 2131099704;
    public final static int abc_search_view_preferred_height = 2131099705;
    public final static int abc_search_view_preferred_width = 2131099706;
    public final static int abc_seekbar_track_background_height_material = 2131099707;
    public final static int abc_seekbar_track_progress_height_material = 2131099708;
    public final static int abc_select_dialog_padding_start_material = 2131099709;
    public final static int abc_switch_padding = 2131099710;
    public final static int abc_text_size_body_1_material = 2131099711;
    public final static int abc_text_size_body_2_material = 2131099712;
    public final static int abc_text_size_button_material = 2131099713;
    public final static int abc_text_size_caption_material = 2131099714;
    public final static int abc_text_size_display_1_material = 2131099715;
    public final static int abc_text_size_display_2_material = 2131099716;
    public final static int abc_text_size_display_3_material = 2131099717;
    public final static int abc_text_size_display_4_material = 2131099718;
    public final static int abc_text_size_headline_material = 2131099719;
    public final static int abc_text_size_large_material = 2131099720;
    public final static int abc_text_size_medium_material = 2131099721;
    public final static int abc_text_size_menu_header_material = 2131099722;
    public final static int abc_text_size_menu_material = 2131099723;
    public final static int abc_text_size_small_material = 2131099724;
    public final static int abc_text_size_subhead_material = 2131099725;
    public final static int abc_text_size_subtitle_material_toolbar = 2131099726;
    public final static int abc_text_size_title_material = 2131099727;
    /**
     * Last field of the first run; the next value, 2131099737, is 9 higher rather than 1, so an ID
     * cannot be reached by adding an offset to one in an earlier group.
     */
    public final static int abc_text_size_title_material_toolbar = 2131099728;
    /**
     * Second run: seven fields, 2131099737 through 2131099743, consecutive within the run.
     */
    public final static int compat_button_inset_horizontal_material = 2131099737;
    public final static int compat_button_inset_vertical_material = 2131099738;
    public final static int compat_button_padding_horizontal_material = 2131099739;
    public final static int compat_button_padding_vertical_material = 2131099740;
    public final static int compat_control_corner_material = 2131099741;
    public final static int compat_notification_large_icon_max_height = 2131099742;
    public final static int compat_notification_large_icon_max_width = 2131099743;
    /**
     * Two-field run, 2131099799 and 2131099800; these sit well above the previous run's last
     * value, 2131099743.
     */
    public final static int disabled_alpha_material_dark = 2131099799;
    public final static int disabled_alpha_material_light = 2131099800;
    /**
     * Seven consecutive values, 2131099822 through 2131099828, covering the highlight and hint
     * names.
     */
    public final static int highlight_alpha_material_colored = 2131099822;
    public final static int highlight_alpha_material_dark = 2131099823;
    public final static int highlight_alpha_material_light = 2131099824;
    public final static int hint_alpha_material_dark = 2131099825;
    public final static int hint_alpha_material_light = 2131099826;
    public final static int hint_pressed_alpha_material_dark = 2131099827;
    public final static int hint_pressed_alpha_material_light = 2131099828;
    /**
     * Fifteen consecutive values, 2131100046 through 2131100060; the step from 2131099828 above is
     * the largest inside this class.
     */
    public final static int notification_action_icon_size = 2131100046;
    public final static int notification_action_text_size = 2131100047;
    public final static int notification_big_circle_margin = 2131100048;
    public final static int notification_content_margin_start = 2131100049;
    public final static int notification_large_icon_height = 2131100050;
    public final static int notification_large_icon_width = 2131100051;
    public final static int notification_main_column_padding_top = 2131100052;
    public final static int notification_media_narrow_margin = 2131100053;
    public final static int notification_right_icon_size = 2131100054;
    public final static int notification_right_side_padding_top = 2131100055;
    public final static int notification_small_icon_background_padding = 2131100056;
    public final static int notification_small_icon_size_as_large = 2131100057;
    public final static int notification_subtext_size = 2131100058;
    public final static int notification_top_pad = 2131100059;
    public final static int notification_top_pad_large_text = 2131100060;
    /**
     * Final run of eight, 2131100070 through 2131100077; the last field holds the largest value
     * declared in the class, so every constant here lies between 2131099651 and 2131100077.
     */
    public final static int tooltip_corner_radius = 2131100070;
    public final static int tooltip_horizontal_padding = 2131100071;
    public final static int tooltip_margin = 2131100072;
    public final static int tooltip_precise_anchor_extra_offset = 2131100073;
    public final static int tooltip_precise_anchor_threshold = 2131100074;
    public final static int tooltip_vertical_padding = 2131100075;
    public final static int tooltip_y_offset_non_touch = 2131100076;
    public final static int tooltip_y_offset_touch = 2131100077;
}
