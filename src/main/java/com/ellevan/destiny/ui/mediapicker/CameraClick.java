/*
 * Forwards a throttled tap on the camera tile to the adapter's listener, cast to
 * MediaPickerActivity.MediaPickerListener, and does nothing while no listener is set.
 */
package com.ellevan.destiny.ui.mediapicker;

import app.common.ThrottledClickListener;

public final class CameraClick extends ThrottledClickListener {

    public final MediaInfoAdapter adapter;

    @Override
    public void onThrottledClick() {
        if (this.adapter.listener!=null) {
            ((MediaPickerActivity.MediaPickerListener) this.adapter.listener).onCameraClick();
        }
    }

    public CameraClick(MediaInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
