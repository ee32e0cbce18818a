/*
 * Reports a throttled tap on one media tile to the adapter's listener, telling it whether the item
 * is already selected and passing an index that matches that state.
 */
package com.ellevan.destiny.ui.mediapicker;

import app.common.ThrottledClickListener;

import com.ellevan.destiny.databean.mediapicker.MediaInfo;

public final class MediaSelectClick extends ThrottledClickListener {

    public final MediaInfoAdapter adapter;
    public final MediaInfo info;
    public final int position;

    @Override
    public void onThrottledClick() {
        if(this.adapter.listener!=null) {
            // A selected item reports its index in selectedItems. Any other item reports its
            // adapter position, less one when showCamera is set, so position 3 becomes 2.
            if (adapter.selectedItems.contains(info)) {
                ((MediaPickerActivity.MediaPickerListener) adapter.listener).onItemClick(true, adapter.selectedItems.indexOf(info));
            } else {
                ((MediaPickerActivity.MediaPickerListener) adapter.listener).onItemClick(false, adapter.showCamera ? (position - 1) : position);
            }
        }
    }

    public MediaSelectClick(MediaInfoAdapter adapter, MediaInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }
}
