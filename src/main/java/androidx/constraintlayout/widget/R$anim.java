/*
 * Maps animation and interpolator resource names to integer identifiers, one public constant per
 * resource, with no methods and no state beyond these fields. Callers pass a constant wherever an
 * animation resource ID is expected, and the Android resource system resolves it to the matching
 * entry. The values start at 0x7f010000 and rise by exactly one per field, in alphabetical name
 * order. The listing therefore forms a single unbroken block with no gaps and no duplicate values.
 */
package androidx.constraintlayout.widget;

/**
 * The class is final and holds only static fields, so nothing creates an instance of it or changes
 * it. Each field is a static final int set from a literal, which makes it a Java constant variable
 * that javac copies into every class that reads it. If a number here changes, those readers keep
 * the old value until they are recompiled.
 */
public final class R$anim {

	/**
	 * The first entry sets the base of the block. Every later field equals this base plus its
	 * position in the list, so abc_fade_out at position one is 2130771968 + 1 = 2130771969.
	 */
	public final static int abc_fade_in = 2130771968; // 0x7f010000

	public final static int abc_fade_out = 2130771969; // 0x7f010001

	public final static int abc_grow_fade_in_from_bottom = 2130771970; // 0x7f010002

	public final static int abc_popup_enter = 2130771971; // 0x7f010003

	public final static int abc_popup_exit = 2130771972; // 0x7f010004

	public final static int abc_shrink_fade_out_from_bottom = 2130771973; // 0x7f010005

	public final static int abc_slide_in_bottom = 2130771974; // 0x7f010006

	public final static int abc_slide_in_top = 2130771975; // 0x7f010007

	public final static int abc_slide_out_bottom = 2130771976; // 0x7f010008

	public final static int abc_slide_out_top = 2130771977; // 0x7f010009

	public final static int abc_tooltip_enter = 2130771978; // 0x7f01000a

	public final static int abc_tooltip_exit = 2130771979; // 0x7f01000b

	/**
	 * The order is purely alphabetical across prefixes, which is why these animate_ entries follow
	 * the abc_ ones directly. Inserting a new name here would shift the value of every field below
	 * it by one.
	 */
	public final static int animate_card_enter = 2130771980; // 0x7f01000c

	public final static int animate_card_exit = 2130771981; // 0x7f01000d

	public final static int animate_diagonal_right_enter = 2130771982; // 0x7f01000e

	public final static int animate_diagonal_right_exit = 2130771983; // 0x7f01000f

	public final static int animate_fade_enter = 2130771984; // 0x7f010010

	public final static int animate_fade_exit = 2130771985; // 0x7f010011

	public final static int animate_in_out_enter = 2130771986; // 0x7f010012

	public final static int animate_in_out_exit = 2130771987; // 0x7f010013

	public final static int animate_shrink_enter = 2130771988; // 0x7f010014

	public final static int animate_shrink_exit = 2130771989; // 0x7f010015

	public final static int animate_slide_down_enter = 2130771990; // 0x7f010016

	public final static int animate_slide_down_exit = 2130771991; // 0x7f010017

	public final static int animate_slide_in_left = 2130771992; // 0x7f010018

	public final static int animate_slide_left_enter = 2130771993; // 0x7f010019

	public final static int animate_slide_left_exit = 2130771994; // 0x7f01001a

	public final static int animate_slide_out_right = 2130771995; // 0x7f01001b

	public final static int animate_slide_up_enter = 2130771996; // 0x7f01001c

	public final static int animate_slide_up_exit = 2130771997; // 0x7f01001d

	public final static int animate_spin_enter = 2130771998; // 0x7f01001e

	public final static int animate_spin_exit = 2130771999; // 0x7f01001f

	public final static int animate_split_enter = 2130772000; // 0x7f010020

	public final static int animate_split_exit = 2130772001; // 0x7f010021

	public final static int animate_swipe_left_enter = 2130772002; // 0x7f010022

	public final static int animate_swipe_left_exit = 2130772003; // 0x7f010023

	public final static int animate_swipe_right_enter = 2130772004; // 0x7f010024

	public final static int animate_swipe_right_exit = 2130772005; // 0x7f010025

	public final static int animate_windmill_enter = 2130772006; // 0x7f010026

	public final static int animate_windmill_exit = 2130772007; // 0x7f010027

	public final static int animate_zoom_enter = 2130772008; // 0x7f010028

	public final static int animate_zoom_exit = 2130772009; // 0x7f010029

	public final static int btn_checkbox_to_checked_box_inner_merged_animation = 2130772010; // 0x7f01002a

	public final static int btn_checkbox_to_checked_box_outer_merged_animation = 2130772011; // 0x7f01002b

	public final static int btn_checkbox_to_checked_icon_null_animation = 2130772012; // 0x7f01002c

	public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772013; // 0x7f01002d

	public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772014; // 0x7f01002e

	public final static int btn_checkbox_to_unchecked_icon_null_animation = 2130772015; // 0x7f01002f

	public final static int btn_radio_to_off_mtrl_dot_group_animation = 2130772016; // 0x7f010030

	public final static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772017; // 0x7f010031

	public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772018; // 0x7f010032

	public final static int btn_radio_to_on_mtrl_dot_group_animation = 2130772019; // 0x7f010033

	public final static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772020; // 0x7f010034

	public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772021; // 0x7f010035

	public final static int design_bottom_sheet_slide_in = 2130772022; // 0x7f010036

	public final static int design_bottom_sheet_slide_out = 2130772023; // 0x7f010037

	public final static int design_snackbar_in = 2130772024; // 0x7f010038

	public final static int design_snackbar_out = 2130772025; // 0x7f010039

	public final static int fragment_fast_out_extra_slow_in = 2130772026; // 0x7f01003a

	/**
	 * These four entries and mtrl_card_lowers_interpolator share the same int type and the same
	 * contiguous range as the other entries. Nothing in this class separates interpolator
	 * resources from animation resources, so callers must pick the right field by name.
	 */
	public final static int linear_indeterminate_line1_head_interpolator = 2130772027; // 0x7f01003b

	public final static int linear_indeterminate_line1_tail_interpolator = 2130772028; // 0x7f01003c

	public final static int linear_indeterminate_line2_head_interpolator = 2130772029; // 0x7f01003d

	public final static int linear_indeterminate_line2_tail_interpolator = 2130772030; // 0x7f01003e

	/**
	 * The m3_ entries follow the linear_ ones because of the alphabetical order. This entry sits
	 * at offset 0x3f, which is 63, from the base: 2130771968 + 63 = 2130772031.
	 */
	public final static int m3_bottom_sheet_slide_in = 2130772031; // 0x7f01003f

	public final static int m3_bottom_sheet_slide_out = 2130772032; // 0x7f010040

	public final static int m3_motion_fade_enter = 2130772033; // 0x7f010041

	public final static int m3_motion_fade_exit = 2130772034; // 0x7f010042

	public final static int m3_side_sheet_enter_from_left = 2130772035; // 0x7f010043

	public final static int m3_side_sheet_enter_from_right = 2130772036; // 0x7f010044

	public final static int m3_side_sheet_exit_to_left = 2130772037; // 0x7f010045

	public final static int m3_side_sheet_exit_to_right = 2130772038; // 0x7f010046

	public final static int mtrl_bottom_sheet_slide_in = 2130772039; // 0x7f010047

	public final static int mtrl_bottom_sheet_slide_out = 2130772040; // 0x7f010048

	public final static int mtrl_card_lowers_interpolator = 2130772041; // 0x7f010049

	public final static int slide_in = 2130772042; // 0x7f01004a

	/**
	 * This is the last entry, at offset 0x4b, which is 75, from the base. The block therefore
	 * holds 76 constants, running from 2130771968 through 2130772043 inclusive.
	 */
	public final static int slide_out = 2130772043; // 0x7f01004b
}
