/*
 * Builds the Intent that opens MoviePickerUI. Each setter writes one option into the builder's
 * Bundle under a string key and returns the builder, so calls chain. toIntent then targets the
 * picker class and copies the Bundle's entries into the Intent, and startForResult does both and
 * launches it. All setters must be called before toIntent, because later changes only reach the
 * Bundle, not the extras already copied.
 */
package chatroom.movie.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class MoviePickerIntentBuilder {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Intent intent = new Intent();
        private Bundle extras = new Bundle();

        public Intent toIntent(Context context) {
            intent.setClass(context, MoviePickerUI.class);
            intent.putExtras(extras);
            return intent;
        }

        public Builder setSharingVideo(boolean isSharingVideo) {
            extras.putBoolean("is_sharing_video", isSharingVideo);
            return this;
        }

        public Builder setShowSelectionCount(boolean isShowSelectionCount) {
            extras.putBoolean("PhotoPickerUI_Is_Show_Selection_Count", isShowSelectionCount);
            return this;
        }

        /**
         * If never set, the picker falls back to MAX_SELECTION_COUNT_DEFAULT, which is 9.
         */
        public Builder setMaxSelectionCount(int maxSelectionCount) {
            extras.putInt("PhotoPickerUI_Max_Selection_Count", maxSelectionCount);
            return this;
        }

        public Builder setSupportGif(boolean isSupportGif) {
            extras.putBoolean("support_gif", isSupportGif);
            return this;
        }

        public Builder setSupportVideo(boolean isSupportVideo) {
            extras.putBoolean("support_video", isSupportVideo);
            return this;
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(toIntent(activity), requestCode);
        }
    }
}
