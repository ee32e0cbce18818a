/*
 * Shows media in a grid with an optional camera tile in front, and tracks which items are
 * selected, up to maxCount. Adapter positions map to the items list shifted by one whenever the
 * camera tile is shown, and every holder, including the camera's, is a MediaViewHolder. Toggling a
 * tile's checkbox updates selectedItems, repaints that tile and reports the new count through
 * onSelectionChanged. It also rebinds everything when the selection becomes full or stops being
 * full, so the masks on unchecked tiles change. Tile taps and camera taps are handed to separate
 * click objects built with this adapter.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AppUtils2;
import app.common2.ToastUtil;

import com.ellevan.destiny.R;
import com.ellevan.destiny.databean.mediapicker.MediaInfo;
import com.ellevan.destiny.widget.CustomScaleImageView;

import java.io.File;
import java.util.ArrayList;

public final class MediaInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectionListener {
        void onItemClick(boolean isPreview, int position);

        void onSelectionChanged(int count);
    }


    /**
     * Selection in the order items were checked. It starts empty, and contains and remove decide
     * membership through MediaInfo.equals.
     */
    public ArrayList<MediaInfo> selectedItems = new ArrayList<>();

    public LayoutInflater inflater;
    public SelectionListener listener;
    public int maxCount;
    public ArrayList<MediaInfo> items;
    public boolean showCamera;
    /**
     * When true, tiles hide their checkbox and get no checkbox handler, so the selection cannot
     * change from the grid.
     */
    public boolean hideSelect;

    public MediaInfoAdapter(Context context, int maxCount, boolean showCamera, boolean hideSelect, SelectionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.hideSelect = hideSelect;
        this.listener = listener;
    }

    /**
     * A checked tile is never masked; an unchecked one is masked only when selectedItems already
     * holds maxCount items.
     */
    public void updateCheckState(MediaInfoAdapter.MediaViewHolder viewHolder, boolean selected) {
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


    public int getItemCount() {
        // The camera tile adds one row, so a null items list still yields a single camera row, and
        // 20 items yield 21 rows.
        if (showCamera) {
            return items != null ? items.size() + 1 : 1;
        } else {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MediaInfoAdapter.MediaViewHolder holder = (MediaInfoAdapter.MediaViewHolder) viewHolder;
        if (getItemViewType(position) == 1) {
            // With the camera at position 0, the list index is one less, so position 3 reads
            // items[2]; without the camera, position and index match.
            final MediaInfo info = items.get(showCamera ? position - 1 : position);
            String path = info.getPath();
            final File file = new File(path);
            if (file.exists()) {
                AppUtils2.loadImageFile(holder.thumbnail, file);
            } else {
                holder.thumbnail.setImageDrawable(null);
            }
            if (hideSelect) {
                holder.checkContainer.setVisibility(View.GONE);
            } else {
                updateCheckState(holder, selectedItems.contains(info));
                holder.checkContainer.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // Toggling is ignored while no listener is set, which also keeps addSelect
                        // and deselect from calling onSelectionChanged on a null listener.
                        if (MediaInfoAdapter.this.listener != null) {
                            if (MediaInfoAdapter.this.selectedItems.contains(info)) {
                                deselect(info, holder);
                            } else {
                                addSelect(info, holder);
                            }
                        }
                    }
                });
            }
            // The tile's own click gets a MediaSelectClick holding this adapter, the item and its
            // adapter position rather than its list index.
            holder.itemView.setOnClickListener(new MediaSelectClick(this, info, position));
        } else if (getItemViewType(position) == 0) {
            // The camera tile gets a CameraClick holding this adapter.
            holder.itemView.setOnClickListener(new CameraClick(this));
        }
    }

    private void addSelect(MediaInfo info, MediaViewHolder holder){
        if (selectedItems.size() >= maxCount) {
            ToastUtil.showResId(R.string.media_picker_override);
        } else {
            selectedItems.add(info);
            updateCheckState(holder, true);
            // The listener hears the new count after every successful add, such as 3 after the
            // third check; a rejected add at the limit reports nothing.
            listener.onSelectionChanged(selectedItems.size());
            if (selectedItems.size() == maxCount) notifyDataSetChanged(); // the others are masked now
        }
    }

    private void deselect(MediaInfo info, MediaViewHolder holder){
        selectedItems.remove(info);
        updateCheckState(holder, false);
        // Deselection always reports the reduced count, even when it does not cross the limit.
        listener.onSelectionChanged(selectedItems.size());
        if (selectedItems.size() == maxCount - 1) notifyDataSetChanged(); // the others are unmasked now
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both layouts are wrapped in MediaViewHolder. Camera rows never touch its thumbnail or
        // checkbox fields, because onBindViewHolder only sets a click handler for type 0.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.media_picker_item_photo, viewGroup, false);
            return new MediaViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.media_picker_item_camera, viewGroup, false);
            return new MediaViewHolder(view);
        }
    }

    // When the camera entry is shown it takes position 0 (type 0); all others are media (type 1).
    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? 0 : 1;
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public CustomScaleImageView thumbnail;
        public View selectMask;
        public ImageView checkIcon;
        public FrameLayout checkContainer;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            selectMask = itemView.findViewById(R.id.select_mask);
            checkIcon = itemView.findViewById(R.id.iv_checkmark);
            checkContainer = itemView.findViewById(R.id.check_container);
        }
    }
}
