/*
 * Grid picker over device media that returns the chosen items, a single camera shot or a cropped
 * image to the caller. initView reads a PickConfigModel from the "pick_model" extra and sets the
 * adapter and the needCrop and pickType fields. initData then uses those fields to choose a scan
 * task, so initView has to run first. The scan runs on a one-off worker thread, and its callback
 * hops to the UI thread, where onLoadedFinished shows the first folder and builds the folder
 * popup. Taps go through MediaPickerListener to the camera, UCrop or ImageGalleryActivity, and
 * onActivityResult turns their results into this screen's result.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ellevan.baselibrary.base.BaseActivity;
import com.ellevan.destiny.R;
import com.ellevan.destiny.databean.mediapicker.MediaFolder;
import com.ellevan.destiny.databean.mediapicker.MediaInfo;
import com.ellevan.destiny.databean.mediapicker.PickConfigModel;

import app.common2.UCropHelper;
import com.yalantis.ucrop.UCrop;
import app.common2.ToastUtil;
import picker.FolderPopupWindow;
import picker.FolderScanCallback;
import picker.MediaQueryTask;
import picker.MediaScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static app.core.AppUtils.getStringRes;

public class MediaPickerActivity extends BaseActivity implements MediaFolderAdapter.FolderChangeListener, View.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayout albumLayout;
    public TextView titleView;
    public TextView albumButton;
    public TextView confirmView;
    public TextView previewButton;
    public LinearLayout originLayout;
    public ImageView backButton;
    public View anchorView;
    public CheckBox originCheckBox;
    public FolderPopupWindow folderPopup;
    public MediaInfoAdapter mediaAdapter;

    /**
     * With count 2 and next-step text T, the confirm view is enabled and reads "T(2)", and the
     * preview button is enabled and white. At 0 both are disabled, confirm shows the bare text,
     * and preview is greyed.
     */
    public final void updateSelectionButton(int count) {
        if (count > 0) {
            confirmView.setEnabled(true);
            String text = pickConfig.getNextStepText() + "(" + count + ")";
            confirmView.setText(text);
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
     * Target file of the latest camera capture. onActivityResult checks that it exists before
     * using it.
     */
    public File cameraFile;
    /**
     * A single list object reused for every folder. It is cleared and refilled, and the adapter's
     * items point at it.
     */
    public ArrayList<MediaInfo> mediaList;
    public ArrayList<MediaFolder> folderList;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public final class MediaPickerFolderLoadCallback implements FolderScanCallback {
        public MediaPickerFolderLoadCallback() {
        }

        @Override
        public void onFoldersLoaded(final List<MediaFolder> folderList) {
            // An empty result is ignored, so onLoadedFinished always has a folder at get(0).
            if (!folderList.isEmpty()) {
                // The scan task runs on the executor's worker thread, so view updates are posted
                // back to the UI thread.
                runOnUiThread(() -> {
                    MediaPickerActivity.this.onLoadedFinished(folderList);
                });

            }
        }
    }

    /**
     * Returns the adapter's selected list under "selectedlist" and the original-quality checkbox
     * state under "upload_origin", then closes.
     */
    public final void returnSelection() {
        ArrayList<MediaInfo> mediaInfoList = mediaAdapter.selectedItems;
        Intent intent = new Intent();
        intent.putExtra("upload_origin", originCheckBox.isChecked());
        intent.putParcelableArrayListExtra("selectedlist", mediaInfoList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public boolean showCamera;

    @Override
    public void initData() {
        // pickType 0 uses MediaQueryTask and 2 uses MediaScanTask with 1. Any other value uses
        // MediaScanTask without that argument when cropping, or with 0 otherwise.
        Runnable loadTask;
        switch (pickType) {
            default: {
                if (needCrop) {
                    loadTask = new MediaScanTask(this, new MediaPickerFolderLoadCallback());
                } else {
                    loadTask = new MediaScanTask(this, new MediaPickerFolderLoadCallback(), 0);
                }
            }
            break;
            case 2:
                loadTask = new MediaScanTask(this, new MediaPickerFolderLoadCallback(), 1);
                break;
            case 0:
                loadTask = new MediaQueryTask(this, new MediaPickerFolderLoadCallback());
                break;
        }
        // A fresh single-thread executor serves each load. shutdown right after execute still lets
        // the queued scan run to completion, then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(loadTask);
        executor.shutdown();
    }

    public boolean showAlbum;
    public boolean needCrop;
    public boolean cropSquare = true;
    public int maxCount, pickType;

    @Override
    public void onFolderSelected(int currentIndex) {
        // currentIndex comes from the folder popup and indexes folderList as stored by
        // onLoadedFinished. A folder with an empty name keeps the previous title.
        MediaFolder folder = folderList.get(currentIndex);
        String folderName = folder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            titleView.setText(folderName);
        }
        // Clearing and refilling, instead of replacing, keeps mediaList the same object the
        // adapter already holds.
        mediaList.clear();
        mediaList.addAll(folder.getMediaInfoList());
        this.mediaAdapter.items = this.mediaList;
        this.mediaAdapter.notifyDataSetChanged();
        this.folderPopup.dismiss();
    }

    private void onLoadedFinished(List<MediaFolder> imageFolders) {
        // The cast requires the scan task to deliver an ArrayList. Until this runs, folderList and
        // folderPopup are null, so the album tap does nothing.
        this.folderList = (ArrayList<MediaFolder>) imageFolders;
        this.folderPopup = new FolderPopupWindow(this, imageFolders, this);
        this.folderPopup.bindPickConfig(this.pickConfig);
        // The first folder is the one shown by default.
        MediaFolder mediaFolder = imageFolders.get(0);
        String folderName = mediaFolder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            titleView.setText(folderName);
        }

        mediaList.clear();
        mediaList.addAll(mediaFolder.getMediaInfoList());
        this.mediaAdapter.items = this.mediaList;
        this.mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // the camera is handed a file Uri: a VM policy without the file-Uri check lets it through
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        super.onCreate(savedInstanceState);
    }

    /**
     * Adapter callbacks: selection changes refresh the footer buttons, and taps lead to the
     * camera, UCrop or the preview gallery.
     */
    class MediaPickerListener implements MediaInfoAdapter.SelectionListener {
        @Override
        public void onSelectionChanged(int count) {
            updateSelectionButton(count);
        }

        public void onCameraClick() {
            // A timestamped name in the external cache dir gives each capture its own file.
            // Request 100 is matched in onActivityResult.
            cameraFile = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, 100);
        }

        @Override
        public void onItemClick(boolean isPreview, int position) {
            // Cropping takes precedence, so with needCrop the tapped item goes straight to UCrop
            // and no preview opens.
            if (needCrop) {
                String path = mediaAdapter.items.get(position).getPath();
                Uri uri = Uri.fromFile(new File(path));
                UCropHelper.start(MediaPickerActivity.this, uri, cropSquare);
            } else if (isPreview) {
                // Preview mode pages over a copy of the selection, so unticking in the gallery
                // leaves that page in place. The real selectedItems list is still passed, so the
                // toggles take effect here.
                ArrayList<MediaInfo> previewList = new ArrayList<>();
                previewList.addAll(mediaAdapter.selectedItems);
                ImageGalleryActivity.start(MediaPickerActivity.this,
                        previewList, mediaAdapter.selectedItems, maxCount, position);
            } else {
                // A normal tap pages over every item of the current folder, starting at the tapped
                // position.
                ImageGalleryActivity.start(MediaPickerActivity.this,
                        mediaAdapter.items, mediaAdapter.selectedItems, maxCount, position);
            }
        }
    }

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
        this.originCheckBox = findViewById(R.id.checkbox_origin);
        TextView tvOrigin = findViewById(R.id.tv_origin);
        this.originLayout = findViewById(R.id.origin_layout);
        this.backButton.setOnClickListener(this);
        this.albumLayout.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
        this.previewButton.setOnClickListener(this);
        this.originLayout.setOnClickListener(this);

        Intent intent = getIntent();
        this.pickConfig = intent.getParcelableExtra("pick_model");
        // With no config, the screen stays open, but the adapter, list and limits are never set
        // up.
        if (null == this.pickConfig) {
            ToastUtil.showResId(R.string.error_config);
            return;
        }
        maxCount = this.pickConfig.getMaxCount();
        this.needCrop = this.pickConfig.isNeedCrop();
        // Cropping handles one image, so the limit is forced to 1 whatever the config says, and
        // the adapter below receives that 1.
        if (this.needCrop) {
            maxCount = 1;
        }
        this.cropSquare = this.pickConfig.isCropSquare();
        this.showAlbum = this.pickConfig.isShowAlbum();
        this.albumButton.setVisibility(this.showAlbum ? View.VISIBLE : View.GONE);
        boolean showOrigin = this.pickConfig.isShowOrigin();
        this.originLayout.setVisibility(showOrigin ? View.VISIBLE : View.GONE);
        this.showCamera = this.pickConfig.isShowCamera();
        this.pickType = this.pickConfig.getPickType();
        this.mediaList = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(this, this.pickConfig.getColumnNum());
        this.recyclerView.setLayoutManager(layoutManager);
        this.mediaAdapter = new MediaInfoAdapter(this, maxCount, showCamera, needCrop, new MediaPickerListener());
        this.recyclerView.setAdapter(this.mediaAdapter);
        this.confirmView.setText(this.pickConfig.getNextStepText());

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
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera or crop, leaves the picker open and
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            // UCrop reports a failed crop with result code 96
            if (resultCode == UCrop.RESULT_ERROR) {
                ((Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR)).getMessage();
                ToastUtil.showMessage(getStringRes(R.string.crop_failed));
            }
            return;
        }
        switch (requestCode) {
            case 100: { //拍照的文件
                // When no file was written, the picker stays open and no result is set.
                if (cameraFile == null || !cameraFile.exists()) {
                    return;
                }

                String imagePath = cameraFile.getAbsolutePath();
                // With needCrop, the photo goes through UCrop first. Otherwise it is returned at
                // once as a one-item list with only its path set.
                if (needCrop) {
                    Uri uri = Uri.fromFile(new File(imagePath));
                    UCropHelper.start(MediaPickerActivity.this, uri, cropSquare);
                } else {
                    ArrayList<MediaInfo> resultList = new ArrayList<>();
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setPath(imagePath);
                    resultList.add(mediaInfo);
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectedlist", resultList);
                    intent.putExtra("upload_origin", originCheckBox.isChecked());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            break;
            case UCrop.REQUEST_CROP: { //调用UCrop裁剪优化图片
                // UCrop's result Intent is forwarded unchanged, so the caller reads the crop
                // output from it.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
            break;
            case 200: { // preivew force select
                // The gallery edited selectedItems in place, so either return that selection now
                // or redraw the ticks and footer count to match it.
                boolean force = data.getBooleanExtra("preview_confirm", false);
                if (force) {
                    returnSelection();
                } else {
                    mediaAdapter.notifyDataSetChanged();
                    updateSelectionButton(mediaAdapter.selectedItems.size());
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) {
            finish();
            return;
        }

        if (v.getId() == R.id.album_layout) {
            // folderPopup only exists after onLoadedFinished, so taps before the scan finishes are
            // ignored.
            if (showAlbum && null != folderPopup) {
                folderPopup.showAsDropDown(this.anchorView, 0, 0);
                albumButton.setText(getStringRes(R.string.album_up));
                Drawable upDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_arrow_up, null);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                albumButton.setCompoundDrawables(null, null, upDrawable, null);
            }
            return;
        }

        if (v.getId() == R.id.button_preview) {
            ArrayList<MediaInfo> totalList = new ArrayList<>();
            // Preview opens at index 0 of a copy of the current selection.
            totalList.addAll(mediaAdapter.selectedItems);
            ImageGalleryActivity.start(this, totalList, mediaAdapter.selectedItems, maxCount, 0);
            return;
        }

        if (v.getId() == R.id.button_confirm) {
            returnSelection();
            return;
        }

        if (v.getId() == R.id.origin_layout) {
            // The whole row toggles the checkbox. Its state is read in returnSelection and for
            // camera results.
            originCheckBox.setChecked(!originCheckBox.isChecked());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_picker;
    }
}
