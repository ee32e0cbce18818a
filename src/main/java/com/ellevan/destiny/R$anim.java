/*
 * Holds one public integer constant per animation resource name, so code can refer to an animation
 * by a readable field instead of a raw number. The class carries no state and offers only these
 * constants.
 */
package com.ellevan.destiny;

/**
 * Being final, with only a private constructor, the class works purely as a namespace for its
 * static constants.
 */
public final class R$anim
{
    /**
     * Values rise by exactly one per line, from 2130771968 here to 2130772010 at the last entry,
     * so all 43 identifiers are distinct and any added entry must keep that. Each is a static
     * final int compile-time constant, so Java copies the number into every class that reads it,
     * and those classes must be recompiled after a value changes.
     */
    public final static int abc_fade_in = 2130771968;
    public final static int abc_fade_out = 2130771969;
    public final static int abc_grow_fade_in_from_bottom = 2130771970;
    public final static int abc_popup_enter = 2130771971;
    public final static int abc_popup_exit = 2130771972;
    public final static int abc_shrink_fade_out_from_bottom = 2130771973;
    public final static int abc_slide_in_bottom = 2130771974;
    public final static int abc_slide_in_top = 2130771975;
    public final static int abc_slide_out_bottom = 2130771976;
    public final static int abc_slide_out_top = 2130771977;
    public final static int abc_tooltip_enter = 2130771978;
    public final static int abc_tooltip_exit = 2130771979;
    public final static int anim_stay = 2130771980;
    public final static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
    public final static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
    public final static int btn_checkbox_to_checked_icon_null_animation = 2130771983;
    public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
    public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
    public final static int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
    public final static int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
    public final static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
    public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
    public final static int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
    public final static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
    public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
    public final static int design_bottom_sheet_slide_in = 2130771993;
    public final static int design_bottom_sheet_slide_out = 2130771994;
    public final static int design_snackbar_in = 2130771995;
    public final static int design_snackbar_out = 2130771996;
    public final static int fragment_fast_out_extra_slow_in = 2130771997;
    public final static int mtrl_bottom_sheet_slide_in = 2130771998;
    public final static int mtrl_bottom_sheet_slide_out = 2130771999;
    public final static int mtrl_card_lowers_interpolator = 2130772000;
    public final static int pop_bottom_enter = 2130772001;
    public final static int pop_bottom_exit = 2130772002;
    public final static int right_in = 2130772003;
    public final static int right_out = 2130772004;
    public final static int slide_bottom_in = 2130772005;
    public final static int slide_bottom_out = 2130772006;
    public final static int slide_top_in = 2130772007;
    public final static int slide_top_out = 2130772008;
    /**
     * This is the highest identifier, 2130772010, which is 42 above the first and matches the 43
     * consecutive entries.
     */
    public final static int ucrop_loader_circle_path = 2130772009;
    public final static int ucrop_loader_circle_scale = 2130772010;

    /**
     * The constructor is private and empty so no instance can be made outside the class, and every
     * member is read through the class name.
     */
    private R$anim ()
    {
    }
}
