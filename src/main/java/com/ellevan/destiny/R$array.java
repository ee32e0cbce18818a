package com.ellevan.destiny;

public final class R$array
{
    public final static int community_tab_title = 2130903040;
    public final static int me_tab_title = 2130903041;
    public final static int reading_tab_title = 2130903042;

    private R$array ()
    {
    }
}
