/*
 * Grid adapter for picking images and videos. It can put a take-picture cell at position 0, which
 * shifts every file's index by one. There are three view types: the camera cell, images, and
 * videos (file type 3). Each row is inflated once and its holder is kept in the tag. Each bind
 * works out which selection markers to show from the constructor flags and the selected list. It
 * attaches a checkbox click that reports the file to the OnCheckListener. It reloads the thumbnail
 * only when the row's file path changes. The adapter never changes selection itself; markers
 * change only when rows are bound again.
 */
package gallery.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.TimeFormatter;

import app.gift.WebImageManager;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.utils.UriUtils;
import cn.velmeria.pengpeng.R;

import common.gallery.model.ImageFile;
import common.ui.BaseListAdapter;
import common.widget.SquareLayout;

import image.view.WebImageProxyView;

import java.util.List;

public class GalleryAdapter extends BaseListAdapter {
    private final boolean selectable;//为true时图片和视频条目都不显示选择标识
    private final DisplayOptions displayOptions;
    /**
     * When null, no checkbox click handler is attached and the selection markers are not refreshed
     * during binds.
     */
    private OnCheckListener listener;
    /**
     * The same list given to the base class. getCount and every bind index into it directly.
     */
    private final List<ImageFile> items;
    /**
     * For images, the order of this list gives the number shown on selected items. For videos, its
     * size and first entry decide the gray overlay. bindVideo tolerates it being null.
     */
    private final List<ImageFile> selectedItems;
    private final Context context;
    private final int selectMode;//选择模式 为1且不显示序号时 图片条目不显示选择标识
    private final boolean showSelectNumber;//仅显示数字进行标识
    private final boolean hasTakePicture;//是否含有拍照条目
    private final boolean showVideoCheckbox;//视频条目中是否显示checkbox

    /**
     * isNumber becomes showSelectNumber; selectMode is only ever compared with 1.
     */
    public GalleryAdapter(Context context, List<ImageFile> items, List<ImageFile> selectedItems, int
            selectMode, boolean isNumber, boolean selectable, boolean takePicture, boolean showVideoCheckbox) {
        super(context, items);
        this.items = items;
        this.selectedItems = selectedItems;
        this.context = context;
        this.selectable = selectable;
        this.selectMode = selectMode;
        this.showSelectNumber = isNumber;
        this.hasTakePicture = takePicture;
        this.showVideoCheckbox = showVideoCheckbox;
        displayOptions = new DisplayOptions();
        displayOptions.setResizeOptions(new DisplayResizeOptions(200, 200));
        //设置图片的缩放方式
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
    }

    private void bindTakePicture(TakePictureHolder takePictureHolder) {
        WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.photo_picker_take_picture, takePictureHolder.thumbnail);
    }

    /**
     * 绑定图片文件
     *
     * @param imageHolder 图片
     * @param position    index
     */
    private void bindImage(int position, ImageHolder imageHolder) {
        // Converts a grid position to a list index. For example, grid position 5 with the camera
        // cell refers to items index 4.
        if (hasTakePicture) {
            position = position - 1;
        }
        // There are three outcomes. Markers are hidden when selectable is true. They are also
        // hidden in single mode (selectMode 1) without numbers. Otherwise either the number or the
        // indicator is shown.
        if (!selectable) {//显示选择标识
            if (!showSelectNumber && selectMode == 1) {//单张选取，不显示选择标识
                imageHolder.selectNumber.setVisibility(View.INVISIBLE);
                imageHolder.selectIndicator.setVisibility(View.INVISIBLE);
            } else {//多张选择
                if (showSelectNumber) {
                    imageHolder.selectIndicator.setVisibility(View.INVISIBLE);
                } else {
                    imageHolder.selectNumber.setVisibility(View.INVISIBLE);
                }
                // The click handler is replaced on every bind with the current index captured, so
                // a recycled checkbox reports the file now in the row.
                if (listener != null) {
                    CheckBox checkBox = imageHolder.checkBox;
                    int index = position;
                    imageHolder.checkBox.setOnClickListener(v -> onImageCheckClick(checkBox, index, v));
                    updateImageSelection(imageHolder, items.get(position));
                }
            }
        } else {
            imageHolder.selectNumber.setVisibility(View.INVISIBLE);
            imageHolder.selectIndicator.setVisibility(View.INVISIBLE);
        }
        // Both branches set the background, so a recycled row does not keep the white backing from
        // an earlier file.
        if (items.get(position).getFileType() == 2) {// gif
            imageHolder.gifIcon.setVisibility(View.VISIBLE);
            imageHolder.squareBackground.setBackgroundColor(Color.WHITE);
        } else {
            imageHolder.gifIcon.setVisibility(View.GONE);
            imageHolder.squareBackground.setBackground(null);
        }

        // Holders start with an empty path, so the first bind always loads. Rebinding the same
        // file skips a repeat display request.
        if (!imageHolder.path.equals(items.get(position).getPath())) {
            WebImageManager.INSTANCE.getPresenter().display(UriUtils.fromFilePath(items.get(position).getPath()), imageHolder.thumbnail, displayOptions);
            imageHolder.path = items.get(position).getPath();
        }
    }

    /**
     * 绑定视频文件
     *
     * @param videoHolder 视频
     * @param position    index
     */
    private void bindVideo(int position, VideoHolder videoHolder) {
        if (hasTakePicture) {
            position = position - 1;
        }

        // Both flags true hides every marker on the video row.
        if (showVideoCheckbox && selectable) {
            videoHolder.checkBox.setVisibility(View.INVISIBLE);
            videoHolder.selectNumber.setVisibility(View.INVISIBLE);
            videoHolder.selectIndicator.setVisibility(View.INVISIBLE);
        } else if (showVideoCheckbox) {
            CheckBox checkBox = videoHolder.checkBox;
            checkBox.setVisibility(View.VISIBLE);
            videoHolder.selectNumber.setVisibility(View.VISIBLE);
            if (listener != null) {
                int index = position;
                videoHolder.checkBox.setOnClickListener(v -> onVideoCheckClick(checkBox, index, v));
                updateVideoSelection(videoHolder, items.get(position));// 同步选中状态
            }
        } else {
            if (selectedItems != null && selectedItems.size() > 1) {
                videoHolder.grayBackground.setVisibility(View.VISIBLE);
            } else if (selectedItems != null && selectedItems.size() == 1) {
                if (selectedItems.get(0).getFileType() != 3) {// 只有在选择的文件不是视频的时候 才可以变灰
                    videoHolder.grayBackground.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.grayBackground.setVisibility(View.INVISIBLE);
                }
            } else if (selectedItems != null) {
                videoHolder.grayBackground.setVisibility(View.INVISIBLE);
            }
        }
        // The duration is treated as milliseconds and cut to whole seconds, e.g. 125400 becomes
        // 125 before formatting.
        String min = TimeFormatter.formatMinSec((int) (items.get(position).getDuration() / 1000));
        videoHolder.durationText.setText(min);
        if (!videoHolder.path.equals(items.get(position).getPath())) {
            WebImageManager.INSTANCE.getPresenter().display(UriUtils.fromFilePath(items.get(position).getPath()), videoHolder.thumbnail, displayOptions);
            videoHolder.path = items.get(position).getPath();
        }
    }

    /**
     * 对图片的选择监听
     *
     * @param checkBox 多选框
     * @param position index
     * @param view     被点击的视图
     */
    private void onImageCheckClick(CheckBox checkBox, int position, View view) {
        listener.onCheck(checkBox, items.get(position));
    }

    /**
     * 对视频的选择监听
     *
     * @param checkBox 多选框
     * @param position index
     * @param view     被点击的视图
     */
    private void onVideoCheckClick(CheckBox checkBox, int position, View view) {
        listener.onCheck(checkBox, items.get(position));
    }

    /**
     * 根据选择状态处理显示
     *
     * @param holder    视频条目
     * @param imageFile 视频文件
     */
    private void updateVideoSelection(VideoHolder holder, ImageFile imageFile) {
        // The number shown comes from the position stored on the file itself, not from the order
        // of selectedItems as it does for images.
        if (imageFile.isSelected()) {
            if (showSelectNumber) {
                holder.selectNumber.setEnabled(true);
                holder.selectNumber.setText(String.valueOf(imageFile.getSelectPosition()));
            } else {
                holder.selectIndicator.setEnabled(true);
            }
        } else {
            if (showSelectNumber) {
                holder.selectNumber.setEnabled(false);
                holder.selectNumber.setText("");
            } else {
                holder.selectIndicator.setEnabled(false);
            }
        }
    }

    /**
     * 根据选择状态处理显示
     *
     * @param holder    图片条目
     * @param imageFile 图片文件
     */
    private void updateImageSelection(ImageHolder holder, ImageFile imageFile) {
        if (imageFile.isSelected()) {
            if (showSelectNumber) {
                holder.selectNumber.setEnabled(true);
                // The number is the 1-based place in selectedItems; for example, the third file
                // selected shows "3".
                holder.selectNumber.setText(String.valueOf(selectedItems.indexOf(imageFile) + 1));
            } else {
                holder.selectIndicator.setEnabled(true);
            }
        } else {
            if (showSelectNumber) {
                holder.selectNumber.setEnabled(false);
                holder.selectNumber.setText("");
            } else {
                holder.selectIndicator.setEnabled(false);
            }
        }
    }

    @Override
    public ImageFile getItem(int position) {
        // With the camera cell, position 0 has no file and returns null. Later positions step back
        // by one. An empty or null list also returns null.
        if (hasTakePicture) {
            if (position == 0) {
                return null;
            } else {
                if (items != null && items.size() > 0) {
                    return items.get(position - 1);
                }
            }
        } else {
            if (items != null && items.size() > 0) {
                return items.get(position);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // One extra row is counted for the camera cell.
        if (hasTakePicture) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * with photograph
     * 0 -- photo
     * 1 -- image
     * 2 -- video
     * normal
     * 1 -- image
     * 2 -- video
     */
    @Override
    public int getItemViewType(int position) {
        // Any file type other than 3 is drawn as an image. Each result must be below
        // getViewTypeCount.
        if (hasTakePicture) {
            if (position == 0) {
                return 0;
            } else {
                if (items.get(position - 1).getFileType() != 3) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } else {
            if (items.get(position).getFileType() != 3) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return getItemView((ImageFile) item, position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Covers the three types 0, 1 and 2 that getItemViewType returns.
        return 3;
    }

    /**
     * Binds by position, not by the item argument. When recycling, it relies on the list passing
     * back only a view of the same type, so the tag cast matches.
     */
    public View getItemView(ImageFile item, int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    TakePictureHolder takePictureHolder = new TakePictureHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_take_picture, parent, false);
                    takePictureHolder.thumbnail = convertView.findViewById(R.id.id_item_gallery_take_picture);
                    convertView.setTag(takePictureHolder);

                    bindTakePicture(takePictureHolder);
                    break;
                case 1://图片
                    ImageHolder imageHolder = new ImageHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_folder, null);
                    imageHolder.thumbnail = convertView.findViewById(R.id.item_gallery_folder_image);
                    imageHolder.checkBox = convertView.findViewById(R.id.item_gallery_folder_checkbox);
                    imageHolder.selectNumber = convertView.findViewById(R.id.item_gallery_folder_tv);
                    imageHolder.selectIndicator = convertView.findViewById(R.id.item_gallery_folder_iv);
                    imageHolder.gifIcon = convertView.findViewById(R.id.item_gallery_folder_gif_img);
                    imageHolder.squareBackground = convertView.findViewById(R.id.sl_bg);
                    // An empty path forces the first bindImage call to load the thumbnail.
                    imageHolder.path = "";
                    convertView.setTag(imageHolder);
                    bindImage(position, imageHolder);
                    break;
                case 2:// 视频
                    VideoHolder videoHolder = new VideoHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_folder_video, null);
                    videoHolder.thumbnail = convertView.findViewById(R.id.item_gallery_folder_image);
                    videoHolder.checkBox = convertView.findViewById(R.id.item_gallery_folder_checkbox);
                    videoHolder.selectNumber = convertView.findViewById(R.id.item_gallery_folder_tv);
                    videoHolder.selectIndicator = convertView.findViewById(R.id.item_gallery_folder_iv);
                    videoHolder.durationText = convertView.findViewById(R.id.item_gallery_folder_video_text);
                    videoHolder.videoBackground = convertView.findViewById(R.id.item_gallery_folder_video_bg);
                    videoHolder.grayBackground = convertView.findViewById(R.id.item_gallery_folder_video_gray_bg);
                    videoHolder.path = "";
                    convertView.setTag(videoHolder);
                    bindVideo(position, videoHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    TakePictureHolder takePictureHolder = (TakePictureHolder) convertView.getTag();
                    bindTakePicture(takePictureHolder);
                    break;
                case 1:
                    ImageHolder imageHolder = (ImageHolder) convertView.getTag();
                    bindImage(position, imageHolder);
                    break;
                case 2:
                    VideoHolder videoHolder = (VideoHolder) convertView.getTag();
                    bindVideo(position, videoHolder);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Rows bound before this call get no click handler until they are bound again.
     */
    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public static class TakePictureHolder {
        WebImageProxyView thumbnail;
    }

    /**
     * Per-row views cached in the tag; path records which file the thumbnail currently shows.
     */
    public static class ImageHolder {
        WebImageProxyView thumbnail;
        CheckBox checkBox;
        TextView selectNumber;//选择的序号
        TextView selectIndicator;//提示选择
        ImageView gifIcon;//gif的图标
        SquareLayout squareBackground;//gif时背景设为白色
        String path;//当前已加载的图片路径
    }

    public static class VideoHolder {
        WebImageProxyView thumbnail;
        CheckBox checkBox;
        TextView selectNumber;//选择的序号
        TextView selectIndicator;//提示选择
        TextView durationText;
        RelativeLayout videoBackground;//视频的背景
        ImageView grayBackground;//灰色覆盖层
        String path;//当前已加载的图片路径
    }

    /**
     * Receives the clicked checkbox and its file. Updating the selection and rebinding the rows is
     * up to the implementer.
     */
    public interface OnCheckListener {
        void onCheck(CheckBox checkBox, ImageFile imageFile);
    }
}
