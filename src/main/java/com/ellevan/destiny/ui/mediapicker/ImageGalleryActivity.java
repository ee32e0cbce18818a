/*
 * Full-screen pager preview that lets the user tick or untick images up to a limit, then reports
 * whether they confirmed. A caller uses start, which parks both lists in static fields and
 * launches the screen with request code 200. initView takes the lists out, clears the statics and
 * builds the pager. The selected list is the caller's own object, so each toggle in onClick
 * changes the caller's selection directly, and the result only carries a boolean. currentIndex,
 * kept current by the page listener, tells onClick which item to toggle.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.ellevan.baselibrary.base.BaseActivity;
import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.R;
import com.ellevan.destiny.databean.mediapicker.MediaInfo;
import com.ellevan.destiny.widget.ViewPagerFixed;

import app.common2.ToastUtil;
import picker.PreviewPagerAdapter;

import java.util.ArrayList;

import static app.core.AppUtils.getStringRes;
import static app.ui.CommonUtilsKt.format;

public class ImageGalleryActivity extends BaseActivity implements View.OnClickListener {
    public int startIndex, currentIndex, maxCount, selectedCount;
    public ArrayList<MediaInfo> mediaList, selectedList;
    public String galleryType;
    public ViewPagerFixed viewPager;
    public VTextView indexText;
    public VTextView confirmButton;
    public FrameLayout selectLayout;
    public CheckBox selectCheckBox;
    /**
     * Hand-off slots filled by start and emptied in initView. The lists travel by reference
     * instead of through the Intent, so they are never parcelled.
     */
    public static ArrayList<MediaInfo> pendingMediaList;
    public static ArrayList<MediaInfo> pendingSelectedList;

    public static void start(Activity activity, ArrayList<MediaInfo> mediaList,
                             ArrayList<MediaInfo> selectedList, int maxCount, int position) {
        pendingMediaList = mediaList;
        pendingSelectedList = selectedList;
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        intent.putExtra("gallerytype", "choose");
        intent.putExtra("galleryindex", position);
        intent.putExtra("max_count", maxCount);
        // Request code 200 is the value both picker screens match in onActivityResult.
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen flag is set on the window as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_image_gallery;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    /**
     * The result is always RESULT_OK. The preview_confirm extra tells the caller whether to finish
     * picking (true) or only redraw its grid (false).
     */
    public final void finishWithResult(boolean data) {
        Intent intent = new Intent();
        intent.putExtra("preview_confirm", data);
        ImageGalleryActivity.this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    public final void updateConfirmButton(int size) {
        // With 3 selected, the button is enabled and shows yes_of_count formatted with 3. At 0 it
        // is disabled and shows the plain yes text.
        if (size > 0) {
            confirmButton.setEnabled(true);
            confirmButton.setText(format(getStringRes(R.string.yes_of_count), size));
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setText(getStringRes(R.string.yes));
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with false instead of cancelling, so the caller still redraws
        // after selections changed here.
        finishWithResult(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        indexText = findViewById(R.id.text_image_index);
        confirmButton = findViewById(R.id.button_confirm);
        viewPager = findViewById(R.id.pager);
        selectCheckBox = findViewById(R.id.checkbox_select);
        selectLayout = findViewById(R.id.frame_select);
        findViewById(R.id.gallery_back).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        Intent intent = getIntent();
        galleryType = intent.getStringExtra("gallerytype");
        // -1 marks a missing start position, and the block further down then skips positioning and
        // the checkbox. A missing max_count falls back to 9.
        startIndex = intent.getIntExtra("galleryindex", -1);
        maxCount = intent.getIntExtra("max_count", 9);
        // The statics are read and nulled in one pass, so a later launch that bypasses start finds
        // no list and closes with the no-images toast.
        mediaList = pendingMediaList;
        pendingMediaList = null;
        selectedList = pendingSelectedList;
        pendingSelectedList = null;

        if (null == mediaList || mediaList.isEmpty()) {
            ToastUtil.showMessage(getStringRes(R.string.no_images));
            finish();
            return;
        }

        // Only "publish" hides the confirm button. Any other type, including the "choose" that
        // start sets, shows it with the current count.
        if (TextUtils.equals("publish", galleryType)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            // selectedCount stays 0 when the list is null or empty, which gives a disabled button.
            if (null != selectedList && !selectedList.isEmpty()) {
                selectedCount = selectedList.size();
            }
            updateConfirmButton(selectedCount);
        }
        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(this, mediaList);
        viewPager.setAdapter(pagerAdapter);
        if (-1 != this.startIndex) {
            currentIndex = this.startIndex;
            viewPager.setCurrentItem(this.startIndex);
            // The position is shown 1-based, so index 2 of 5 items reads "3/5". The checkbox is
            // ticked when the selected list contains that item by equals.
            indexText.setText((startIndex + 1) + "/" + mediaList.size());
            selectCheckBox.setChecked(selectedList.contains(mediaList.get(this.startIndex)));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex must be updated here because onClick toggles
                // mediaList.get(currentIndex).
                indexText.setText((1 + position) + "/" + mediaList.size());
                currentIndex = position;
                updateCbChecked(position);
                selectCheckBox.setChecked(selectedList.contains(mediaList.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int mid = v.getId();
        if (mid == R.id.gallery_back) {
            finishWithResult(false);
        } else if (mid == R.id.frame_select) {
            // Unticking is always allowed, but ticking is only allowed while under maxCount. With
            // maxCount 9 and 9 selected, tapping an unticked page shows the limit toast with 9 and
            // changes nothing.
            if (selectCheckBox.isChecked() || selectedList.size() < maxCount) {
                if (selectCheckBox.isChecked()) {
                    selectedList.remove(mediaList.get(currentIndex));
                    selectCheckBox.setChecked(false);
                } else {
                    selectedList.add(mediaList.get(currentIndex));
                    selectCheckBox.setChecked(true);
                }
                // The count comes from the shared list, so it includes items selected before the
                // preview opened.
                updateConfirmButton(selectedList.size());
            } else {
                ToastUtil.showMessage(format(getStringRes(R.string.alert_pic_chooses), maxCount));
            }
        } else if (mid == R.id.button_confirm) {
            finishWithResult(true);
        }
    }

    private void updateCbChecked(int position) {
    }
}
