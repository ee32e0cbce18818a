/*
 * Grid picker for publishing that starts from a preselected list in the config and returns the
 * chosen items with custom result codes. initView reads the PickConfigModel from "pick_model",
 * hides the original-quality and preview controls, and builds a MediaGridAdapter. initData then
 * reads pickConfig, so it relies on initView having set it, and runs a scan task on a one-off
 * worker thread. The task's callback posts the folders to the UI thread. Tapping an item opens
 * ImageGalleryActivity over the current folder with the adapter's own selection list, and
 * onActivityResult then finishes with that selection or redraws the grid.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ellevan.baselibrary.base.BaseActivity;
import com.ellevan.destiny.R;
import com.ellevan.destiny.databean.mediapicker.MediaFolder;
import com.ellevan.destiny.databean.mediapicker.MediaInfo;
import com.ellevan.destiny.databean.mediapicker.PickConfigModel;

import app.common2.ToastUtil;
import picker.FolderPopupWindow;
import picker.FolderScanCallback;
import picker.MediaQueryTask;
import picker.MediaScanTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static app.core.AppUtils.getStringRes;
import static app.ui.CommonUtilsKt.format;

public class PublishMediaPickerActivity extends BaseActivity implements MediaFolderAdapter.FolderChangeListener, View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView confirmView;
    public LinearLayout albumLayout;
    public TextView titleView;
    public TextView albumButton;
    public TextView previewButton;
    public LinearLayout originLayout;
    public ImageView backButton;
    public View anchorView;
    public FolderPopupWindow folderPopup;
    public MediaGridAdapter mediaAdapter;

    @SuppressLint("DefaultLocale")
    public final void updateSelectionButton(int count) {
        if (count > 0) {
            confirmView.setEnabled(true);
            // With next-step text T and count 3, the text reads "T(3)". At 0 the confirm view is
            // disabled and shows bare T, and the hidden preview button is greyed too.
            String netStep = format("%s(%d)", pickConfig.getNextStepText(), count);
            confirmView.setText(netStep);
            previewButton.setEnabled(true);
            previewButton.setTextColor(getResources().getColor(R.color.C_FFFFFF));
        } else {
            confirmView.setEnabled(false);
            confirmView.setText(pickConfig.getNextStepText());
            previewButton.setEnabled(false);
            previewButton.setTextColor(getResources().getColor(R.color.C_d0d0d0));
        }
    }

    /**
     * Zero duration applied to every item animation in initView.
     */
    public static final int DEFAULT_VALUE = 0;
    public PickConfigModel pickConfig;
    /**
     * A single list reused for every folder. It is cleared and refilled, and the adapter's items
     * point at it.
     */
    public ArrayList<MediaInfo> mediaList;
    public ArrayList<MediaFolder> folderList;

    public final class PublishFolderLoadCallback implements FolderScanCallback {
        public PublishFolderLoadCallback( ) {
        }

        @Override
        public void onFoldersLoaded(final List<MediaFolder> folderList) {
            // An empty result is ignored, so onLoadedFinished always has a folder at get(0). The
            // post to the UI thread is needed because the task runs on the executor's worker
            // thread.
            if (!folderList.isEmpty()) {
                runOnUiThread(() -> PublishMediaPickerActivity.this.onLoadedFinished(folderList));
            }
        }
    }

    public final void returnSelection() {
        ArrayList<MediaInfo> mediaInfoList = mediaAdapter.selectedItems;
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectedlist", mediaInfoList);
        // The result code is -1001 instead of RESULT_OK, so the caller must match that value to
        // read "selectedlist".
        setResult(-1001, intent);
        finish();
    }

    @Override
    public void initData() {
        Runnable loadTask;
        // pickType 0 uses MediaQueryTask and 2 uses MediaScanTask with 1. Every other value uses
        // MediaScanTask with 0, with no crop-dependent branch.
        switch (pickConfig.getPickType()) {
            default: {
                loadTask = new MediaScanTask(this, new PublishFolderLoadCallback(), 0);
            }
            break;
            case 2:
                loadTask = new MediaScanTask(this, new PublishFolderLoadCallback(), 1);
                break;
            case 0:
                loadTask = new MediaQueryTask(this, new PublishFolderLoadCallback());
                break;
        }
        // A fresh single-thread executor serves each load. shutdown after execute lets the queued
        // scan finish, then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(loadTask);
        executor.shutdown();
    }

    @Override
    public void onFolderSelected(int currentIndex) {
        // currentIndex comes from the folder popup. A folder with an empty name keeps the previous
        // title.
        MediaFolder folder = folderList.get(currentIndex);
        String folderName = folder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            titleView.setText(folderName);
        }
        // Refilling the same list object keeps the adapter and mediaList pointing at one list.
        mediaList.clear();
        mediaList.addAll(folder.getMediaInfoList());
        mediaAdapter.items = mediaList;
        mediaAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    private void onLoadedFinished(List<MediaFolder> imageFolders) {
        // The cast requires the scan task to deliver an ArrayList. folderList and folderPopup set
        // here are what onFolderSelected and the album tap need.
        folderList = (ArrayList<MediaFolder>) imageFolders;
        folderPopup = new FolderPopupWindow(this, imageFolders, this);
        folderPopup.bindPickConfig(pickConfig);
        MediaFolder mediaFolder = imageFolders.get(0);
        String folderName = mediaFolder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            titleView.setText(folderName);
        }

        mediaList.clear();
        mediaList.addAll(mediaFolder.getMediaInfoList());
        mediaAdapter.items = mediaList;
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    class PublishMediaPickerListener implements MediaGridAdapter.ItemClickListener {
        public void onItemClick(MediaInfo info) {
            // The gallery opens at the tapped item's index in the current folder. If indexOf finds
            // no match, it gets -1, and the gallery then stays on its first page without setting
            // the checkbox.
            ImageGalleryActivity.start(PublishMediaPickerActivity.this,
                    mediaAdapter.items, mediaAdapter.selectedItems, maxCount, mediaAdapter.items.indexOf(info));
        }
    }

    public boolean showAlbum;
    public int maxCount;

    @Override
    public void initView() {
        this.backButton = findViewById(R.id.button_back);
        this.titleView = findViewById(R.id.text_title);
        this.albumButton = findViewById(R.id.button_album);
        this.albumLayout = findViewById(R.id.album_layout);
        this.confirmView = findViewById(R.id.button_confirm);
        this.anchorView = findViewById(R.id.footer_container);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.previewButton = findViewById(R.id.button_preview);
        CheckBox originCheckBox = findViewById(R.id.checkbox_origin);
        TextView tvOrigin = findViewById(R.id.tv_origin);
        this.originLayout = findViewById(R.id.origin_layout);
        this.backButton.setOnClickListener(this);
        this.albumLayout.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);

        Intent intent = getIntent();
        this.pickConfig = intent.getParcelableExtra("pick_model");
        // With no config, the screen stays open, but no adapter or list is built.
        if (null == this.pickConfig) {
            ToastUtil.showResId(R.string.error_config);
            return;
        }
        maxCount = this.pickConfig.getMaxCount();
        this.showAlbum = this.pickConfig.isShowAlbum();
        this.albumButton.setVisibility(this.showAlbum ? View.VISIBLE : View.GONE);
        boolean showOrigin = this.pickConfig.isShowOrigin();
        // The original-quality row and the preview button are always hidden here, whatever the
        // config says, and neither gets a click listener.
        this.originLayout.setVisibility(View.GONE);
        this.previewButton.setVisibility(View.GONE);
        this.mediaList = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(this, this.pickConfig.getColumnNum());
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter starts from the config's preselected list and enforces maxCount on further
        // ticks.
        this.mediaAdapter = new MediaGridAdapter(this, maxCount, this.pickConfig.getSelectedList(), new PublishMediaPickerListener());
        this.recyclerView.setAdapter(this.mediaAdapter);

        RecyclerView.ItemAnimator animator = this.recyclerView.getItemAnimator();
        // With zero durations and no change animations, items rebound by notifyDataSetChanged, for
        // example after a preview, update without a cross-fade.
        if (animator != null) {
            animator.setAddDuration(DEFAULT_VALUE);
            animator.setChangeDuration(DEFAULT_VALUE);
            animator.setMoveDuration(DEFAULT_VALUE);
            animator.setRemoveDuration(DEFAULT_VALUE);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        confirmView.setText(this.pickConfig.getNextStepText());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Anything else leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) { // preivew force select
                // The gallery edited selectedItems in place, so either return that selection now
                // or redraw the ticks and footer count to match it.
                boolean returnFlag = data.getBooleanExtra("preview_confirm", false);
                if (returnFlag) {
                    returnSelection();
                } else {
                    mediaAdapter.notifyDataSetChanged();
                    updateSelectionButton(mediaAdapter.selectedItems.size());
                }
            } else if (requestCode == 1002) {
                // A successful request 1002 is passed up under result code -1002 with its Intent
                // unchanged.
                setResult(-1002, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int mid = v.getId();
        if (mid == R.id.button_back) {
            finish();
        } else if (mid == R.id.album_layout) {
            // folderPopup only exists after onLoadedFinished, so album taps before the scan
            // finishes are ignored.
            if (showAlbum && null != folderPopup) {
                folderPopup.showAsDropDown(this.anchorView, 0, 0);
                albumButton.setText(getStringRes(R.string.album_up));
                Drawable upDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_arrow_up, null);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                albumButton.setCompoundDrawables(null, null, upDrawable, null);
            }
        } else if (mid == R.id.button_confirm) {
            // Confirm returns the current selection with result code -1001, even when nothing is
            // ticked.
            returnSelection();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_picker;
    }
}
