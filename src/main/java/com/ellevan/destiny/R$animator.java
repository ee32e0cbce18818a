package com.ellevan.destiny;

public final class R$animator
{
    public final static int design_appbar_state_list_animator = 2130837504;
    public final static int design_fab_hide_motion_spec = 2130837505;
    public final static int design_fab_show_motion_spec = 2130837506;
    public final static int fragment_close_enter = 2130837507;
    public final static int fragment_close_exit = 2130837508;
    public final static int fragment_fade_enter = 2130837509;
    public final static int fragment_fade_exit = 2130837510;
    public final static int fragment_open_enter = 2130837511;
    public final static int fragment_open_exit = 2130837512;
    public final static int linear_indeterminate_line1_head_interpolator = 2130837513;
    public final static int linear_indeterminate_line1_tail_interpolator = 2130837514;
    public final static int linear_indeterminate_line2_head_interpolator = 2130837515;
    public final static int linear_indeterminate_line2_tail_interpolator = 2130837516;
    public final static int mtrl_btn_state_list_anim = 2130837517;
    public final static int mtrl_btn_unelevated_state_list_anim = 2130837518;
    public final static int mtrl_card_state_list_anim = 2130837519;
    public final static int mtrl_chip_state_list_anim = 2130837520;
    public final static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;
    public final static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;
    public final static int mtrl_extended_fab_hide_motion_spec = 2130837523;
    public final static int mtrl_extended_fab_show_motion_spec = 2130837524;
    public final static int mtrl_extended_fab_state_list_animator = 2130837525;
    public final static int mtrl_fab_hide_motion_spec = 2130837526;
    public final static int mtrl_fab_show_motion_spec = 2130837527;
    public final static int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;
    public final static int mtrl_fab_transformation_sheet_expand_spec = 2130837529;

    private R$animator ()
    {
    }
}
