/*
 * Shows media files in a grid, where photos and videos get separate layouts chosen from each
 * item's MIME type. Photos can be checked and unchecked up to maxCount and are kept in
 * selectedItems. Once the limit is reached, every unchecked photo is covered by a mask, and
 * tapping a photo's body passes it to the listener. Videos show a thumbnail and an mm:ss duration,
 * and tapping one only shows a toast saying either that videos cannot be picked or that the clip
 * is under five seconds. The items list must be assigned before the grid binds, since the
 * constructor leaves it null.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ThrottledClickListener;
import app.common2.AppUtils2;
import app.common2.ToastUtil;
import app.ui.CommonUtilsKt;

import com.ellevan.destiny.R;
import com.ellevan.destiny.databean.mediapicker.MediaInfo;
import com.ellevan.destiny.widget.CustomScaleImageView;

import java.io.File;
import java.util.ArrayList;

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods. The photo tap casts the listener to
     * PublishMediaPickerActivity.PublishMediaPickerListener to call onItemClick, so a listener
     * passed here must implement that type.
     */
    public interface ItemClickListener {
    }

    /**
     * Current photo selection. It starts as a copy of the list passed to the constructor, and
     * contains and remove decide membership through MediaInfo.equals.
     */
    public ArrayList<MediaInfo> selectedItems = new ArrayList<>();

    public LayoutInflater inflater;
    /**
     * Upper bound on selectedItems; reaching it masks unchecked photos and blocks further adds.
     */
    public int maxCount;
    public ArrayList<MediaInfo> items;
    public ItemClickListener listener;
    // Videos can only be picked while no items were preselected.
    public boolean videoSelectable = true;

    public MediaGridAdapter(Context context, int maxCount, ArrayList<MediaInfo> selectedItems, ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.listener = listener;
        if (selectedItems != null && !selectedItems.isEmpty()) {
            this.selectedItems.addAll(selectedItems);
            this.videoSelectable = false;
        }
    }

    /**
     * A selected photo always shows the checked icon and no mask. An unselected photo is masked
     * only when the selection is already full: with maxCount 9, nine selected masks every other
     * photo, while eight masks none.
     */
    public void updateCheckState(MediaGridAdapter.ImageViewHolder viewHolder, boolean selected) {
        if (selected) {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_cb_checked);
            viewHolder.selectMask.setVisibility(View.GONE);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_cb_normal);
            if (selectedItems.size() >= maxCount) {
                viewHolder.selectMask.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectMask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MediaInfo info = items.get(position);
        String path = info.getPath();
        final File file = new File(path);
        // Holder type follows getItemViewType, so photos arrive as ImageViewHolder and videos as
        // VideoViewHolder.
        if (holder instanceof MediaGridAdapter.ImageViewHolder) {
            ImageViewHolder imageHolder = ((ImageViewHolder) holder);
            if (file.exists()) {
                AppUtils2.loadImageFile(imageHolder.thumbnail, file);
            } else {
                // Clearing the drawable keeps a recycled holder from showing the previous item's
                // picture when this file is missing.
                imageHolder.thumbnail.setImageDrawable(null);
            }
            updateCheckState(imageHolder, selectedItems.contains(info));
            // The checkbox area toggles membership in selectedItems, but only while a listener is
            // set.
            imageHolder.checkContainer.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    if (MediaGridAdapter.this.listener != null) {
                        if (MediaGridAdapter.this.selectedItems.contains(info)) {
                            deselect(info, imageHolder);
                        } else {
                            addSelect(info, imageHolder);
                        }
                    }
                }
            });
            // Tapping the rest of the tile hands the item to the listener's onItemClick instead of
            // toggling the selection.
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                public void onThrottledClick() {
                    if (MediaGridAdapter.this.listener != null) {
                        ((PublishMediaPickerActivity.PublishMediaPickerListener) MediaGridAdapter.this.listener).onItemClick(info);
                    }
                }
            });
        } else if (holder instanceof MediaGridAdapter.VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Thumbnail and duration are updated only for a file that exists.
            if (file.exists()) {
                AppUtils2.loadImageFile(videoHolder.thumbnail, file);
                TextView durationView = videoHolder.durationText;
                // Duration is in milliseconds and is split into whole minutes and seconds. For
                // example, 125300 ms gives 125 s, which is 2 minutes and 5 seconds, shown as
                // 02:05; fractions of a second are dropped.
                long seconds = info.getDuration() / (long) 1000;
                int minutes = (int) (seconds / (long) 60);
                int remainingSeconds = (int) (seconds % (long) 60);
                durationView.setText(CommonUtilsKt.format("%02d:%02d", minutes, remainingSeconds));
            }
            // The mask follows videoSelectable for every video tile, regardless of how many photos
            // are selected.
            if (videoSelectable) {
                videoHolder.selectMask.setVisibility(View.GONE);
            } else {
                videoHolder.selectMask.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new ThrottledClickListener() {

                @Override
                public void onThrottledClick() {
                    // Tapping a video only shows a toast here: the locked message when videos are
                    // off, or the short-clip message for clips under 5000 ms. Longer clips get no
                    // response from this handler.
                    if (!videoSelectable) {
                        ToastUtil.showResId(R.string.can_not_select_video);
                    } else {
                        if (info.getDuration() < 5000) {
                            ToastUtil.showResId(R.string.text_over_duration_less_than_5s);
                        }
                    }
                }
            });
        }
    }

    private void addSelect(MediaInfo info, MediaGridAdapter.ImageViewHolder holder) {
        // A full selection rejects the add with a toast and leaves all state unchanged.
        if (selectedItems.size() >= maxCount) {
            ToastUtil.showResId(R.string.media_picker_override);
        } else {
            selectedItems.add(info);
            updateCheckState(holder, true);
            // Only the add that fills the selection needs a full rebind, since every other
            // unchecked tile must now show its mask; for example, adding the 9th photo when
            // maxCount is 9.
            if (selectedItems.size() == maxCount) notifyDataSetChanged(); // the others are masked now
        }
    }

    private void deselect(MediaInfo info, MediaGridAdapter.ImageViewHolder holder) {
        selectedItems.remove(info);
        updateCheckState(holder, false);
        // Dropping from full to one below full, such as from 9 to 8 with maxCount 9, is the only
        // removal that changes the masks on other tiles.
        if (selectedItems.size() == maxCount - 1) notifyDataSetChanged(); // the others are unmasked now
    }

    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // A MIME type that starts with "video" in any letter case gives type 1, and anything else
        // gives type 0. For example, "VIDEO/mp4" is 1 and "image/jpeg" is 0.
        return (!items.get(position).getMime().toLowerCase().startsWith("video") ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 builds the photo tile with a checkbox; any other type builds the locked video
        // tile.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.media_picker_item_photo, viewGroup, false);
            return new MediaGridAdapter.ImageViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.media_picker_item_video_locked, viewGroup, false);
            return new MediaGridAdapter.VideoViewHolder(view);
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public CustomScaleImageView thumbnail;
        public View selectMask;
        public ImageView checkIcon;
        public FrameLayout checkContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            selectMask = itemView.findViewById(R.id.select_mask);
            checkIcon = itemView.findViewById(R.id.iv_checkmark);
            checkContainer = itemView.findViewById(R.id.check_container);
        }
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public CustomScaleImageView thumbnail;
        public View selectMask;
        public TextView durationText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            selectMask = itemView.findViewById(R.id.select_mask);
            durationText = itemView.findViewById(R.id.text_duration);
        }
    }
}
