/*
 * Pages through a moment's attachments, showing type-8 attachments in a gesture image view and all
 * other types in a subsampling large-image view. For type-8 pages a background task checks the
 * cached large file against its MD5 and passes the result, with the adapter, position, view and
 * display options, to MomentPictureLoadCallback; the static loadPicture exposes the private loader
 * to such callers. Other pages go straight to the attach loader. Taps on either kind send the same
 * MessageProxy message, and a long press on an image whose cached file is present and non-empty
 * opens a dialog to save it or, for another user's moment, report it. setPrimaryItem moves the
 * transition name to the current page's view and records the position.
 */
package moment.adapter;

import app.context.AppContext;
import app.context.FileUtils;

import app.gift.ImageLoader2;

import app.moment2.MomentHelper;

import app.prefs.PrefsStore;

import async.AsyncTasks;

import moment.comment.MomentPictureLoadCallback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.graphics.ImageOptions;
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.OnViewTapListener;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import image.view.GestureWebImageProxyView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

public class MomentPictureAdapter extends PagerAdapter implements OnViewTapListener, View.OnLongClickListener {

    /**
     * Raw list whose elements are cast to AttachInfo, so any other element type fails with
     * ClassCastException.
     */
    private List  attachList;
    /**
     * Held weakly; the save dialog is simply not shown once the context is gone.
     */
    private WeakReference               contextRef;
    private ImageOptions.Builder        optionsBuilder;
    private MomentInfo                  momentInfo;

    private int     currentPosition;
    private View    currentView;
    private String  transitionName;

    /**
     * Lets other classes reach the private loadImage; the size tag "l" is fixed inside it.
     */
    public static void loadPicture(MomentPictureAdapter momentPictureAdapter, int position, GestureWebImageProxyView imageView, DisplayOptions options, Boolean isLongImg) {
        momentPictureAdapter.loadImage(position, imageView, options, isLongImg);
    }
    private Boolean checkAttachFile(AttachInfo attachInfo) {
        return isAttachFileValid(attachInfo);
    }

    /**
     * Reads attachList at position, so position must be in range for the current list.
     */
    private void loadImage(int position, GestureWebImageProxyView imageView, DisplayOptions options, Boolean isLongImage) {
        ImageLoader2.getAttachLoader().displayGestureImage((AttachInfo) attachList.get(position), imageView, options, "l", isLongImage);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);

    }

    @Override
    public void setPrimaryItem(ViewGroup container, final int position, Object object) {
        super.setPrimaryItem(container, position, object);

        System.out.println();
        // With a transition name set, the previous view loses it and the new primary view receives
        // it, so only one page carries the name at a time.
        if (transitionName != null) {
            if (currentView != null) {
                currentView.setTransitionName("");
            }

            if (object instanceof View) {
                View currentSelectedView = (View) object;

                currentSelectedView.setTransitionName(transitionName);

                currentSelectedView.getViewTreeObserver().addOnPreDrawListener(null);

                if (currentView != null) {
                    currentSelectedView.getViewTreeObserver().removeOnPreDrawListener(null);
                }

                currentView = currentSelectedView;
            }
        }

        // Recorded on every call, with or without a transition name.
        currentPosition = position;
    }

    @Override
    public int getCount() {
        return attachList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View rootView;
        final AttachInfo attachInfo = (AttachInfo) attachList.get(position);
        // Picks layout and viewer by attachment type: type 8 gets the gesture view with
        // placeholder images, every other type the large-image view.
        if (attachInfo.getAttachType() == 8) {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_moment_picture, container, false);
            // Tapping the page background sends the same message as tapping the image.
            rootView.setOnClickListener(v -> MessageProxy.sendEmptyMessage(40200006));
            rootView.setTag(position);
            final GestureWebImageProxyView imageView = (GestureWebImageProxyView) rootView.findViewById(R.id.picture);
            // Weak references keep the load callbacks from holding page views after the page is
            // destroyed.
            final WeakReference<View> progressRef = new WeakReference<>(rootView.findViewById(R.id.loading_progressbar));

            imageView.setOnViewTapListener(this);
            container.addView(rootView);

            // The tag carries the AttachInfo that onLongClick reads back.
            imageView.setTag(attachList.get(position));
            imageView.setOnLongClickListener(this);

            final WeakReference<GestureWebImageProxyView> imageRef = new WeakReference<>(imageView);
            // The load may end off the UI thread, so view updates are posted to it.
            optionsBuilder.onLoadEnd((status, width, height) -> Dispatcher.runOnUiThread(() -> {
                View progressView = progressRef.get();
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                GestureWebImageProxyView webImageProxyView = imageRef.get();
                if (webImageProxyView != null) {
                    webImageProxyView.update(width, height);
                }
            }));
            if (((AttachInfo) attachList.get(position)).getAttachType() == 8) {
                DisplayOptions displayOptions = new DisplayOptions();
                displayOptions.setPlaceholderImageResID(R.drawable.moment_default_pic);
                displayOptions.setFailureImageResID(R.drawable.moment_default_pic);
                displayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
                displayOptions.setFadeDuration(100);
                // On success the view is resized to the image's intrinsic size and an animated
                // image is started; on failure only the progress bar is hidden and the failure
                // placeholder remains.
                displayOptions.setListener(new DisplayListener() {
                    @Override
                    public void onCompleted(int intrinsicWidth, int intrinsicHeight, Animatable animatable) {
                        View progressView = progressRef.get();
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }

                        GestureWebImageProxyView webImageProxyView = imageRef.get();
                        if (webImageProxyView != null) {
                            webImageProxyView.update(intrinsicWidth, intrinsicHeight);
                        }

                        if (animatable != null) {
                            animatable.start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        View progressView = progressRef.get();
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                });

                // The MD5 check reads the whole cached file, so it is run in the background and
                // its Boolean result goes to MomentPictureLoadCallback.
                AsyncTasks.runInBackground(() -> checkAttachFile(attachInfo), new MomentPictureLoadCallback(this, position, imageView, displayOptions));
            }
        } else {
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_moment_large_picture, container, false);
            rootView.setTag(position);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.picture_large);

            imageView.setOnClickListener(v -> MessageProxy.sendEmptyMessage(40200006));
            View progressView = rootView.findViewById(R.id.loading_progressbar);

            container.addView(rootView);

            imageView.setTag(attachList.get(position));
            imageView.setOnLongClickListener(this);

            // Set before build() below, so the built options include this callback that hides the
            // progress bar on the UI thread.
            optionsBuilder.onLoadEnd((status, width, height) -> Dispatcher.runOnUiThread(() -> progressView.setVisibility(View.GONE)));

            ImageLoader2.getAttachLoader().displayLargeImage((AttachInfo) attachList.get(position), imageView, optionsBuilder.build());
        }

        return rootView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so pages match the current list at the cost of reloading images.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Each page object is the root view added in instantiateItem, which is also why
        // isViewFromObject compares by identity.
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Valid only if the large cached file exists, the attachment has a non-empty assist value, and
     * the file's MD5 equals it; short-circuiting skips the hash when either earlier check fails.
     */
    public boolean isAttachFileValid(AttachInfo attachInfo) {
        return FileUtils.isFileExists(ImageLoader2.getAttachLoader().getAttachPath(attachInfo, "l"))
                && !TextUtils.isEmpty(attachInfo.getAssist())
                && MD5Util.getFileMD5String(new File(ImageLoader2.getAttachLoader().getAttachPath(attachInfo, "l"))).equals(attachInfo.getAssist());
    }

    @Override
    public boolean onLongClick(View v) {
        AttachInfo attach = (AttachInfo) v.getTag();
        // Returning false leaves the long press unconsumed so default handling can run.
        if (attach == null) return false;

        String tempFile = ImageLoader2.getAttachLoader().getDisplayPath(attach, "l");
        // Saving is offered only for a cached, non-empty display file; otherwise the press is not
        // consumed.
        if (FileUtils.isFileExists(tempFile) && !FileUtils.isFileEmpty(tempFile)) {
            showSaveDialog(momentInfo, attach);
            return true;
        }
        return false;
    }

    private void showSaveDialog(MomentInfo moment, AttachInfo attach) {
        // Ownership is decided by comparing the moment's user ID with the last logged-in ID.
        boolean isSelf = moment.getUserId() == PrefsStore.getLastLoginId();
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }

        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context, R.style.HoloEx);
        builder.setTitle(R.string.common_prompt);
        String[] items;
        // Report is offered only for another user's moment in state 0; e.g. the owner sees only
        // Save, so which is then only ever 0.
        if (!isSelf && (moment.getState() == 0)) {
            items = new String[] {AppContext.getString2(R.string.vst_string_save_common),
                                  AppContext.getString2(R.string.vst_string_common_accuse)};
        }
        else {
            items = new String[] {AppContext.getString2(R.string.vst_string_save_common)};
        }
        builder.setItems(items, (dialog, which) -> {
            // which indexes the items array: 0 saves the attachment, 1 reports the moment.
            if (which == 0) {
               MomentHelper.saveAttachment(AppContext.getApplication(), attach);
            }
            else if (which == 1) {
                MomentHelper.submitAccuse(moment);
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public void onViewTap(View view, float x, float y) {
        // Same message as the other taps; the tap coordinates are not used.
        MessageProxy.sendEmptyMessage(40200006);
    }
}
