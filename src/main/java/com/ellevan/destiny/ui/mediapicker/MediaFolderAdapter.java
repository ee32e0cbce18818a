/*
 * Shows one row per media folder in a RecyclerView list, each with a cover image loaded from a
 * file path, the folder name, a formatted item count and a checkmark on the row whose position
 * equals selectedIndex. The list passed to the constructor is kept by reference and read on each
 * bind and each count. A click handler is attached to a row only if a FolderChangeListener is
 * already set when that row is bound. So setOnImageFolderChangeListener must be called before
 * binding for rows to respond.
 */
package com.ellevan.destiny.ui.mediapicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AppUtils2;
import app.ui.CommonUtilsKt;

import com.ellevan.baselibrary.widget.VTextView;
import com.ellevan.destiny.R;
import com.ellevan.destiny.databean.mediapicker.MediaFolder;

import java.util.List;

public final class MediaFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<MediaFolder> folders;
    /**
     * Position of the row that shows the checkmark. It starts at 0, so the first folder is marked
     * until this field is changed and the rows are rebound.
     */
    public int selectedIndex;
    public MediaFolderAdapter.FolderChangeListener listener;

    public MediaFolderAdapter(Context context, List<MediaFolder> folders) {
        this.context = context;
        this.folders = folders;
        selectedIndex = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_picker_item_folder, viewGroup, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        // The size of the folder's media list becomes the count text. For example, a folder
        // holding 12 entries formats the media_str_dir_title string with 12.
        MediaFolder imageFolder = folders.get(i);
        String firstMediaPath = imageFolder.getFolderCover();
        String folderName = imageFolder.getFolderName();
        int mediaCount = imageFolder.getMediaInfoList().size();
        // An empty or null name leaves the view's current text as it was.
        if (!TextUtils.isEmpty(folderName)) {
            holder.nameView.setText(folderName);
        }

        holder.countView.setText(
                CommonUtilsKt.format(context.getString(R.string.media_str_dir_title), mediaCount));
        // Visibility is set on both branches because holders are recycled, and a holder that
        // showed the checkmark for another row must hide it here.
        if (selectedIndex == i) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        // Any exception from building the File or loading the cover is printed and swallowed, so
        // one bad path does not stop the row from binding.
        try {
            AppUtils2.loadImageFile(holder.cover, new java.io.File(firstMediaPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no listener set, the row gets no click handler at bind time.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(
                    new AdapterPositionClickListener(this, i));
        }
    }

    @Override
    public int getItemCount() {
        // A null folder list counts as empty.
        return folders == null ? 0 : folders.size();
    }

    public void setOnImageFolderChangeListener(MediaFolderAdapter.FolderChangeListener listener) {
        this.listener = listener;
    }

    public interface FolderChangeListener {
        void onFolderSelected(int position);
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public VTextView nameView;
        public VTextView countView;
        public ImageView checkMark;

        public FolderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.folder_name);
            countView = itemView.findViewById(R.id.photo_count);
            checkMark = itemView.findViewById(R.id.folder_checkmark);
        }
    }
}
