/*
 * Fills a list of album folders. Each row shows the folder's first file as a cover, its name, its
 * item count in parentheses, and a marker when any of its files is selected. Rows are recycled
 * through a holder kept in the view tag. Each bind first recounts the selected files and writes
 * the total back into the folder before reading it, so the marker follows the current selection
 * without any separate update call.
 */
package gallery.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.gift.WebImageManager;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;
import cn.velmeria.lmkit.utils.UriUtils;
import cn.velmeria.pengpeng.R;

import common.gallery.model.ImageFile;
import common.gallery.model.ImageFolder;
import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.util.List;

/**
 * 相册文件夹列表适配器
 */
public class FolderAdapter extends BaseListAdapter {

    /**
     * One options object is built once and reused for every cover request, asking for a 200 by 200
     * resize.
     */
    private final DisplayOptions displayOptions;

    public FolderAdapter(Context context, List itemList) {
        super(context, itemList);
        displayOptions = new DisplayOptions();
        displayOptions.setResizeOptions(new DisplayResizeOptions(200, 200));
    }

    /**
     * Views looked up once per inflated row and cached in the row's tag, so rebinding a recycled
     * row skips findViewById.
     */
    public static class FolderViewHolder {
        public WebImageProxyView thumbnail;
        public TextView nameView;
        public TextView countView;
        public View selectedContainer;
    }

    private void bindFolder(FolderViewHolder holder, ImageFolder folder) {
        // A null folder returns early, so the row keeps whatever content it showed before.
        if (folder == null) {
            return;
        }

        // The cover is the first entry of getItems(); an empty folder has no cover to load.
        if (folder.getItems().size() > 0) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            ImageFile imageFile = folder.getItems().get(0);
            WebImageManager.INSTANCE.getPresenter().display(UriUtils.fromFilePath(imageFile.getPath()), holder.thumbnail, displayOptions);
        } else {
            // A recycled row may still hold an earlier cover, so the thumbnail is hidden.
            holder.thumbnail.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(folder.getName());
        // The count comes from getItemCount, not from the size of getItems, e.g. a folder
        // reporting 12 shows "(12)".
        holder.countView.setText("(" + folder.getItemCount() + ")");

        // Must run before getSelectionCount is read. Otherwise the marker would reflect the count
        // stored the last time the folder was bound. This step also changes the folder object
        // itself.
        updateSelectionCount(folder);
        if (folder.getSelectionCount() > 0) {
            holder.selectedContainer.setVisibility(View.VISIBLE);
        } else {
            holder.selectedContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks every file on each bind. For example, 3 selected files out of 40 store 3, and an empty
     * folder stores 0.
     */
    private void updateSelectionCount(ImageFolder folder) {
        int count = 0;
        for (ImageFile imageFile : folder.getItems()) {
            if (imageFile.isSelected()) {
                count++;
            }
        }
        folder.setSelectionCount(count);
    }

    public View getFolderView(ImageFolder folder, int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, and the holder is attached through setTag so later
            // recycled calls can fetch it.
            convertView = getLayoutInflater().inflate(R.layout.item_gallery, null);
            holder = new FolderViewHolder();
            holder.thumbnail = convertView.findViewById(R.id.item_gallery_thumbnail);
            holder.nameView = convertView.findViewById(R.id.item_gallery_name);
            holder.countView = convertView.findViewById(R.id.item_gallery_count);
            holder.selectedContainer = convertView.findViewById(R.id.item_gallery_selected_container);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        bindFolder(holder, folder);

        return convertView;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        // The base adapter hands over an untyped item, which is cast here; the list must hold only
        // ImageFolder objects.
        return getFolderView((ImageFolder) item, position, convertView, parent);
    }
}
