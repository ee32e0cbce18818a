package com.ellevan.destiny;

public final class R$bool
{
    public final static int abc_action_bar_embed_tabs = 2131034112;
    public final static int abc_config_actionMenuItemAllCaps = 2131034113;
    public final static int mtrl_btn_textappearance_all_caps = 2131034114;
    public final static int tbrest_test = 2131034115;

    private R$bool ()
    {
    }
}
