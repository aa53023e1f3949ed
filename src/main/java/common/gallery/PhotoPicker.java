package common.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds the launch intent for PhotoPickerUI. Only static members and the nested builder are used.
 */
public abstract class PhotoPicker {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * The same intent is reused, so each createIntent call merges the current extras into it.
         * A builder used twice keeps its earlier settings.
         */
        private Intent intent = new Intent();
        private Bundle extras = new Bundle();

        public Intent createIntent(Context context) {
            intent.setClass(context, PhotoPickerUI.class);
            intent.putExtras(extras);
            return intent;
        }

        /**
         * Set the output path.
         * <p>
         * Crop to square of 480 x 480 at most.
         */
        public Builder cropSquare(Uri outputFileUri) {
            // 480 by 480 has equal sides, so the crop is also flagged square.
            return cropWithMaxSize(outputFileUri, new Rect(0, 0, 480, 480));
        }

        /**
         * Enables cropping with the given maximum cropping range.
         */
        public Builder cropWithMaxSize(Uri outputFileUri, Rect maxSize) {
            extras.putBoolean("PhotoPickerUI_Is_Show_Selection_Crop", true);
            extras.putParcelable("PhotoPickerUI_crop_output_path", outputFileUri);
            extras.putParcelable("PhotoPickerUI_crop_with_max_size", maxSize);
            // Rect(0, 0, 480, 480) gives true; Rect(0, 0, 640, 480) gives false.
            extras.putBoolean("PhotoPickerUI_crop_as_square", maxSize.width() == maxSize.height());
            return this;
        }

        /**
         * Enables cropping with the given maximum cropping range and cropping aspect ratio.
         */
        public Builder cropWithAspectSize(Uri outputFileUri, Rect maxSize,
                                          Rect aspectSize) {
            extras.putBoolean("PhotoPickerUI_Is_Show_Selection_Crop", true);
            extras.putParcelable("PhotoPickerUI_crop_output_path", outputFileUri);
            extras.putParcelable("PhotoPickerUI_crop_with_max_size", maxSize);
            extras.putParcelable("PhotoPickerUI_crop_with_aspect_size", aspectSize);
            // Always false, even when maxSize is square.
            extras.putBoolean("PhotoPickerUI_crop_as_square", false);
            return this;
        }

        public Builder setShowSelectionCrop(boolean showSelectionCrop) {
            // All setters share keys, so the last call wins. Calling this after a crop setter can
            // turn the crop view off again.
            extras.putBoolean("PhotoPickerUI_Is_Show_Selection_Crop", showSelectionCrop);
            return this;
        }

        public Builder setSharingVideo(boolean isSharingVideo) {
            extras.putBoolean("is_sharing_video", isSharingVideo);
            return this;
        }

        public Builder setShowSelectionCount(boolean showSelectionCount) {
            extras.putBoolean("PhotoPickerUI_Is_Show_Selection_Count", showSelectionCount);
            return this;
        }

        public Builder setMaxSelectionCount(int count) {
            // Stored as given, with no range check.
            extras.putInt("PhotoPickerUI_Max_Selection_Count", count);
            return this;
        }

        /**
         * Set the list of paths of selected pictures.
         */
        public Builder setPathList(ArrayList<String> paths) {
            extras.putStringArrayList("PhotoPickerUI_Path_List", paths);
            return this;
        }

        /**
         * Whether to support gif
         */
        public Builder setSupportGif(boolean supportGif) {
            extras.putBoolean("support_gif", supportGif);
            return this;
        }

        /**
         * Whether videos can be selected; video editing and compression are always enabled.
         */
        public Builder enableVideo(boolean supportVideo) {
            extras.putBoolean("support_video", supportVideo);
            // Editing and compression are set to true even when supportVideo is false.
            extras.putBoolean("video_need_edit", true);
            extras.putBoolean("is_compress_video", true);
            return this;
        }

        /**
         * Set video options
         *
         * @param supportVideo whether videos can be selected
         * @param needEdit     whether selected videos need editing
         * @param compress     whether selected videos are compressed
         */
        public Builder setVideoOptions(boolean supportVideo, boolean needEdit, boolean compress) {
            // Writes the same keys as enableVideo, so whichever call comes last decides.
            extras.putBoolean("support_video", supportVideo);
            extras.putBoolean("video_need_edit", needEdit);
            extras.putBoolean("is_compress_video", compress);
            return this;
        }

        /**
         * Whether the grid starts with the camera tile (default true).
         */
        public Builder setEnableCamera(boolean enableCamera) {
            extras.putBoolean("enable_camera", enableCamera);
            return this;
        }

        /**
         * Whether the preview bar is shown when several pictures may be picked (default true).
         */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            extras.putBoolean("preview_enabled", previewEnabled);
            return this;
        }

        /**
         * Set the text of the top right button
         */
        public Builder setTopRightButtonText(String text) {
            extras.putString("top_right_btn_text", text);
            return this;
        }

        /**
         * Launch the picture picker with request code 20088.
         */
        public void startPicker(Activity activity) {
            startPickerForResult(activity, 20088);
        }

        public void startPickerForResult(Activity activity, int requestCode) {
            // The result arrives in the activity's onActivityResult under requestCode.
            activity.startActivityForResult(createIntent(activity), requestCode);
        }
    }
}
