/*
 * Builds and shows a fixed-height dialog that previews a screenshot file and lists share targets
 * beneath it; picking a target hands the same file path to InvitationShareHelper. Each call
 * replaces the dialog and helper held in the fields, which the close button and the item listener
 * then use. The context must be an Activity that is also a BaseActivity, since it is cast to both.
 */
package common.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.WebImageManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ShapeDrawableUtils;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import invitation.ui.CommonCustomDialog;
import invitation.ui.InvitationShareHelper;

import java.io.File;
import java.util.List;

import share.ShareRecycleViewAdapter;
import share.model.ShareModel;

/**
 * @Description 截屏分享
 */
public class ScreenshotShareDialog {
    private CommonCustomDialog dialog;
    private InvitationShareHelper shareSheet;

    /**
     * Takes a View so it can serve as the close button's click listener; dismisses the dialog
     * created by the latest showScreenshotDialog call.
     */
    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    /**
     * Sets the screenshot as the helper's image, then shares it through the chosen model; position
     * is not used.
     */
    private void onShareItemSelected(String imagePath, int position, ShareModel model) {
        if (shareSheet != null) {
            shareSheet.setImagePath2(imagePath);
            shareSheet.share(model);
        }
    }


    public void showScreenshotDialog(Context context, String path) {
        // A null context or path shows nothing.
        if (context == null || path == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_share_screenshot, null);
        View containerView = rootView.findViewById(R.id.container);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        WebImageProxyView imageView = rootView.findViewById(R.id.image_view);
        ImageView mCloseView = rootView.findViewById(R.id.close_view);
        int radius = ViewHelper.dp2px(context, 6.0F);
        containerView.setBackground(ShapeDrawableUtils.getRoundCornerDrawable(
                context.getResources().getColor(R.color.media_player_progressbar_background), radius));
        recyclerView.setBackground(ShapeDrawableUtils.getRoundCornerDrawable(
                context.getResources().getColor(R.color.white), 0, 0,
                radius, radius));
        //图片
        mCloseView.setOnClickListener(this::dismissDialog);
        File file = new File(path);
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.FIT_CENTER);
        // The file is loaded through a file URI and scaled to fit inside the preview view.
        WebImageManager.INSTANCE.getPresenter().display(
                Uri.fromFile(file),
                imageView, options);
        //分享列表
        shareSheet = new InvitationShareHelper((BaseActivity) context);
        int itemWidth = context.getResources().getInteger(R.integer.web_page_share_dialog_width);
        shareSheet.setItemWidth(itemWidth);
        List<ShareModel> list = shareSheet.getShareItems();
        // Moves the last share item to the front: [A, B, C] becomes [C, A, B].
        ShareModel talkFriendModel = list.get(list.size() - 1);
        list.remove(talkFriendModel);
        list.add(0, talkFriendModel);
        ShareRecycleViewAdapter adapter = new ShareRecycleViewAdapter(context);
        adapter.setItems(list);
        adapter.setRecyclerView(recyclerView);
        adapter.setOnItemClickListener((position, model) -> onShareItemSelected(path, position, model));

        dialog = new CommonCustomDialog(context);
        // Neither an outside tap nor the back key cancels the dialog, so the close button is the
        // only exit set up here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(rootView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is 72 percent of the screen height in pixels, so 2000 px gives 1440; the
        // width fills the window.
        int height = (int) (displayMetrics.heightPixels * 0.72f);
        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }
}
