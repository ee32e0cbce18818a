/*
 * Click handler tied to one folder position in a MediaFolderAdapter, built with that adapter and
 * position.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.view.View;

public final class AdapterPositionClickListener implements View.OnClickListener {
    public final MediaFolderAdapter adapter;
    public final int position;

    @Override public final void onClick(View v) {
        adapter.selectedIndex = position;
        // The index is set before the redraw so rebound views see the new selection; the listener
        // is told only afterwards.
        adapter.notifyDataSetChanged();
        adapter.listener.onFolderSelected(position);
    }

    public AdapterPositionClickListener(MediaFolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
