/*
 * Holds int identifiers for animation and interpolator resources, one constant per entry, which
 * code in this package can pass to Android resource APIs that take an anim resource ID. The class
 * has only static final fields and no methods, so nothing is shared at runtime beyond these
 * constants, and no call order applies.
 */
package androidx.drawerlayout;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it,
 * and a changed value here reaches those classes only when they are compiled again.
 */
public final class R$anim {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: 0x7f is the package byte, 0x01
   * is the type byte shared by every field in this class, and the low four hex digits are the
   * entry index, so abc_fade_in is entry 0.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * Indices rise by one in name order, so animate_card_enter at 0x000c, which is 12, comes right
   * after abc_tooltip_exit at 0x000b, which is 11.
   */
  public static final int animate_card_enter = 0x7f01000c;
  public static final int animate_card_exit = 0x7f01000d;
  public static final int animate_diagonal_right_enter = 0x7f01000e;
  public static final int animate_diagonal_right_exit = 0x7f01000f;
  public static final int animate_fade_enter = 0x7f010010;
  public static final int animate_fade_exit = 0x7f010011;
  public static final int animate_in_out_enter = 0x7f010012;
  public static final int animate_in_out_exit = 0x7f010013;
  public static final int animate_shrink_enter = 0x7f010014;
  public static final int animate_shrink_exit = 0x7f010015;
  public static final int animate_slide_down_enter = 0x7f010016;
  public static final int animate_slide_down_exit = 0x7f010017;
  public static final int animate_slide_in_left = 0x7f010018;
  public static final int animate_slide_left_enter = 0x7f010019;
  public static final int animate_slide_left_exit = 0x7f01001a;
  public static final int animate_slide_out_right = 0x7f01001b;
  public static final int animate_slide_up_enter = 0x7f01001c;
  public static final int animate_slide_up_exit = 0x7f01001d;
  public static final int animate_spin_enter = 0x7f01001e;
  public static final int animate_spin_exit = 0x7f01001f;
  public static final int animate_split_enter = 0x7f010020;
  public static final int animate_split_exit = 0x7f010021;
  public static final int animate_swipe_left_enter = 0x7f010022;
  public static final int animate_swipe_left_exit = 0x7f010023;
  public static final int animate_swipe_right_enter = 0x7f010024;
  public static final int animate_swipe_right_exit = 0x7f010025;
  public static final int animate_windmill_enter = 0x7f010026;
  public static final int animate_windmill_exit = 0x7f010027;
  public static final int animate_zoom_enter = 0x7f010028;
  public static final int animate_zoom_exit = 0x7f010029;
  /**
   * The btn_checkbox and btn_radio entries come in matching pairs, to_checked with to_unchecked
   * and to_off with to_on, so each part of the control has one animation in each direction.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01002a;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01002b;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01002c;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01002d;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01002e;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01002f;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010030;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010031;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010032;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010033;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010034;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010035;
  public static final int design_bottom_sheet_slide_in = 0x7f010036;
  public static final int design_bottom_sheet_slide_out = 0x7f010037;
  public static final int design_snackbar_in = 0x7f010038;
  public static final int design_snackbar_out = 0x7f010039;
  public static final int fragment_fast_out_extra_slow_in = 0x7f01003a;
  /**
   * Interpolator entries carry the same 0x01 type byte as the animations, so an interpolator ID
   * and an animation ID differ only in their index, not in their range.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f01003b;
  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01003c;
  public static final int linear_indeterminate_line2_head_interpolator = 0x7f01003d;
  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01003e;
  public static final int m3_bottom_sheet_slide_in = 0x7f01003f;
  public static final int m3_bottom_sheet_slide_out = 0x7f010040;
  public static final int m3_motion_fade_enter = 0x7f010041;
  public static final int m3_motion_fade_exit = 0x7f010042;
  public static final int m3_side_sheet_enter_from_left = 0x7f010043;
  public static final int m3_side_sheet_enter_from_right = 0x7f010044;
  public static final int m3_side_sheet_exit_to_left = 0x7f010045;
  public static final int m3_side_sheet_exit_to_right = 0x7f010046;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010047;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010048;
  public static final int mtrl_card_lowers_interpolator = 0x7f010049;
  /**
   * slide_in at 0x004a and slide_out at 0x004b close the run, giving 76 indices from 0 to 75 with
   * no gaps or repeats; any new field needs an index that no other field here uses, or two names
   * would map to one resource.
   */
  public static final int slide_in = 0x7f01004a;
  public static final int slide_out = 0x7f01004b;
}
