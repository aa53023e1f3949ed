/*
 * Share panel of the invitation screen: a two-column grid of share entries built from its own
 * InvitationShareHelper. A tap passes through gates in order. If requiresDownload is set,
 * setQrCodeUrl must have been called. A non-empty qrCodeUrl opens a QR dialog instead of sharing.
 * If requiresImage is set, an image path is needed. Only then does the helper share, with the
 * image path as its tag, and the tap is reported. RegCodeInputPresenter feeds qrCodeUrl and
 * imagePath through the setters.
 */
package app.invitation;

import analytics2.StatisticsReporter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import common.ui.BaseActivity;
import common.ui.Presenter;
import common.ui.PresenterContainer;

import java.util.List;

import logging.Logger2;

import share.ShareRecycleViewAdapter;
import share.model.ShareModel;
import share.presenter.ShareMenuBuilder;

/**
 * 邀请中心分享 分享面板
 */
public class SharePanelPresenter extends Presenter implements ShareRecycleViewAdapter.OnItemClickListener2 {
    private RecyclerView recyclerView;
    private ShareRecycleViewAdapter adapter;
    private InvitationShareHelper shareHelper;
    private boolean requiresImage;
    private boolean requiresDownload;
    /**
     * Becomes true after setQrCodeUrl even when the URL is null, so it records that a URL was
     * delivered, not that one exists.
     */
    private boolean urlReady;

    private String qrCodeUrl;
    private String imagePath;

    public SharePanelPresenter(PresenterContainer container) {
        super(container);

        recyclerView = (RecyclerView) findViewById(R.id.share_mode_recycler_view);

        setupShareList();
    }

    private void setupShareList() {
        BaseActivity activity = (BaseActivity) getContainer();
        // The adapter is created only if missing, while a new share helper is built on every call.
        if (adapter == null) {
            adapter = new ShareRecycleViewAdapter(activity, ViewHelper.dp2px(activity, 120.0F));
        }
        InvitationShareHelper shareHelper = new InvitationShareHelper(activity, 4);
        // onShareStarted runs here, when the panel is built, so the share message is filled before
        // any tap.
        shareHelper.onShareStarted();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ShareMenuBuilder shareMenuBuilder = new ShareMenuBuilder(activity, null);
        List shareList = shareHelper.createShareModels(shareMenuBuilder);
        adapter.setItems(shareList);
        adapter.setRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);

        this.shareHelper = shareHelper;
    }

    private void performShare(ShareModel model) {
        if (shareHelper != null) {
            // The image path goes along as the share tag used by the helper's URL request.
            shareHelper.setShareTag(imagePath);
            shareHelper.share(model);
        }
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        this.urlReady = true;
    }

    public void clearQrCodeUrl() {
        this.qrCodeUrl = null;
        this.urlReady = false;
    }

    public void setRequiresDownload(boolean requiresDownload) {
        this.requiresDownload = requiresDownload;
    }

    @Override
    public void onItemClick(int position, ShareModel model) {
        if (requiresDownload) {
            if (!urlReady) {
                showToast(R.string.vst_string_common_toast_dowload_failed);
                return;
            }
        }
        // Any non-empty QR content ends the tap with the dialog, so no share is sent while a code
        // is set.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            showQrCodeDialog(qrCodeUrl);
            return;
        }
        if (requiresImage && TextUtils.isEmpty(imagePath)) {
            showToast(R.string.vst_string_common_toast_dowload_failed);
            return;
        }
        performShare(model);
        // Share type 18 is reported as 2 plus statistic 92; any other type is reported as 1 plus
        // statistic 91.
        StatisticsReporter.report(model.getShareType() == 18 ? 2 : 1, imagePath);
        if (model.getShareType() == 18) {
            StatisticsReporter.report(92);
        } else {
            StatisticsReporter.report(91);
        }
    }

    public void setRequiresImage(boolean requiresImage) {
        this.requiresImage = requiresImage;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    /**
     * Shows the registration code as a QR code, for another phone to scan.
     */
    private void showQrCodeDialog(String content) {
        // The QR code is drawn as a square of 200dp in pixels, with one bitmap pixel set per
        // matrix cell.
        int size = ViewHelper.dp2px(200f);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ImageView imageView = new ImageView(getContainer().getContext());
            imageView.setImageBitmap(bitmap);
            new AlertDialog.Builder(getContainer().getContext()).setView(imageView).show();
        } catch (WriterException e) {
            // Encoding failures are only logged, and no dialog appears.
            Logger2.exception(e);
        }
    }
}
