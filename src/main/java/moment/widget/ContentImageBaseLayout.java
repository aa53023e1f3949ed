/*
 * Base for moment views that show text plus an image grid: subclasses supply the layout resource
 * and the text styling, while this class inflates the layout in its constructor, binds a
 * MomentInfo in setData and handles taps. setData wires the link text listeners, shows or hides
 * the grid by attachment count, and records the bound model so a repeat bind can be skipped when
 * that option is on. Tapping an image builds preview entries from the grid cells and opens the
 * previewer; a long press there opens a menu whose save action asks for media permission before
 * writing through the preview host. Text beyond 12 lines is clipped behind a more button that
 * expands it.
 */
package moment.widget;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.image.display.AttachImageLoader;

import app.moment2.MomentManager;
import app.moment2.MomentHelper;

import compat.permission.PermissionCompat;
import compat.permission.StateListener;

import app.permission.PermissionSettingsHelper;

import app.prefs.PrefsStore;

import kotlin.Unit;

import preview.ImagePreviewHelper;

import app.list.SelectableItem;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;

import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView;
import cn.velmeria.imagepreview.listener.OnPreviewSavePicturesListener;
import cn.velmeria.imagepreview.model.ImageUri;
import cn.velmeria.imagepreview.model.PreviewData;
import cn.velmeria.imagepreview.ui.hosting.IActivityHosting;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import home.FrameworkUI;

import java.util.ArrayList;
import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentInfo;
import moment.model.ReferInfo;
import moment.topic.ui.TopicDetailUI;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;

import widget.menu.YWMenuDialog;

/**
 * <p>图片布局</p>
 */
@SuppressWarnings("rawtypes")
public abstract class ContentImageBaseLayout extends LinearLayout implements View.OnLongClickListener, MomentLinkTextView.LinkClickListener, MomentLinkTextView.UserNameClickListener, MomentLinkTextView.ReferClickListener {

    /**
     * Called from the base constructor before subclass fields are initialized, so implementations
     * must return a constant resource id.
     */
    protected abstract int getLayoutID();

    /**
     * Model taken by the last setData call; the click and long-click handlers read it.
     */
    protected MomentInfo info;

    protected MomentLinkTextView linkText;
    protected TextView imageTextMore;
    protected MomentNineGridWraperGif imagesContainer;
    protected View contentLayout;
    protected MomentTranslateLayout translateLayout;

    /**
     * Compared by reference, not equals, so an equal but new MomentInfo object always rebinds.
     */
    private MomentInfo lastBoundInfo;
    protected boolean showTextMore = true;
    protected boolean allowTranslate = false;
    private boolean skipSameBindingOptimization = false; // 部分场景下开启该优化

    private String transitionName = null;

    public ContentImageBaseLayout(Context context) {
        this(context, null);
    }

    public ContentImageBaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentImageBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The inflated layout must contain image_text, image_text_more, images_container,
        // moment_content_layout and moment_translate_layout, since they are looked up and used
        // right away.
        LayoutInflater.from(context).inflate(getLayoutID(), this);

        linkText = findViewById(R.id.image_text);
        imageTextMore = findViewById(R.id.image_text_more);
        // The more button stays hidden until the posted line-count check decides otherwise.
        imageTextMore.setVisibility(View.GONE);
        imagesContainer = findViewById(R.id.images_container);
        contentLayout = findViewById(R.id.moment_content_layout);
        translateLayout = findViewById(R.id.moment_translate_layout);
    }

    @CallSuper
    protected void setImageText(MomentInfo model) {
        if (showTextMore) {
            linkText.setMaxLines(12);
            imageTextMore.setOnClickListener(this::expandText);
            // The line count is known only after layout, so the check runs 100 ms later instead of
            // now.
            linkText.postDelayed(this::updateTextMoreVisibility, 100L);
        } else {
            linkText.setMaxLines(Integer.MAX_VALUE);
        }

    }

    /**
     * 是否重复绑定同一条数据
     */
    private boolean isSameBinding(MomentInfo model) {
        // All three must hold: the option is on, the model is the very same object as last time,
        // and this view is visible.
        return skipSameBindingOptimization && lastBoundInfo == model && getVisibility() == VISIBLE;
    }

    public void setData(MomentInfo model) {
        // A null model is ignored and the previous binding stays on screen.
        if (model == null) {
            return;
        }
        if (isSameBinding(model)) {
            return;
        }
        this.info = model;
        // Topic links are enabled only when the question id is 0 or negative.
        linkText.setTopicLinkEnabled(model.getQuestionId() <= 0);
        if (info.getMomentRefer() != null) {
            linkText.setReferInfos(info.getMomentRefer().getReferInfos());
        }
        setImageText(model);
        linkText.setOnClickUserNameListener(this);
        linkText.setOnLongClickListener(this);
        linkText.setOnClickLinkListener(this);
        linkText.setOnClickReferListener(this);
        // The lambda captures this model, so a tap opens details for the moment bound at that
        // time.
        linkText.setOnClickListener(v -> openDetails(model, v));
        if (model.getMomentAttach() != null) {
            List<AttachInfo> attachList = model.getMomentAttach().getAttachList();
            if (attachList != null) {
                // An empty list hides the grid but still passes the list to it; a null list or
                // null attachment holder hides the grid without giving it new data.
                if (attachList.size() <= 0) {
                    imagesContainer.setVisibility(GONE);
                } else {
                    imagesContainer.setVisibility(VISIBLE);
                }
                imagesContainer.setData(attachList);
                imagesContainer.setItemClickListener((view, position) -> openPreview(attachList, model, view, position));
            } else {
                imagesContainer.setVisibility(GONE);
            }
        } else {
            imagesContainer.setVisibility(GONE);
        }
        // Stored last, so isSameBinding only matches a bind that got through all the steps above.
        lastBoundInfo = model;
    }

    private void openDetails(MomentInfo model, View v) {
        MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(model));
    }

    @Override
    public void onUserNameClick(View v) {
        Class<?> clazz;
        // Inside FrameworkUI the source tag is the moment fragment's class name; otherwise it is
        // the hosting context's own class name.
        if (getContext() instanceof FrameworkUI) {
            clazz = MomentNewFragment.class;
        } else {
            clazz = getContext().getClass();
        }
        FriendHomeUI.startActivity(getContext(), info.getUserId(), 23, 12, clazz.getSimpleName());
    }

    @Override
    public void onReferClick(ReferInfo referInfo) {
        // Only refers with a positive user id open a profile; null or non-positive ids are
        // ignored.
        if (referInfo != null && referInfo.getUserId() > 0) {
            Class<?> clazz;
            if (getContext() instanceof FrameworkUI) {
                clazz = MomentNewFragment.class;
            } else {
                clazz = getContext().getClass();
            }
            FriendHomeUI.startActivity(getContext(), referInfo.getUserId(), 23, 12, clazz.getSimpleName());
        }
    }

    @Override
    public void onLinkClick(String link) {
        TopicDetailUI.startByTopicTitleFromModule(getContext(), link, 220);
    }

    private void expandText(View v) {
        linkText.setMaxLines(Integer.MAX_VALUE);
        imageTextMore.setVisibility(GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        // Copies the full content, not only the lines visible on screen.
        if (id == R.id.image_text) {
            MomentHelper.showCopyDialog(getContext(), info.getContent());
            return true;
        }
        // Returns false for other views, so their long click is not consumed.
        return false;
    }

    private void openPreview(List<AttachInfo> dataList, MomentInfo model, View view, int position) {
        // Positions outside the list do nothing. Entries are made for grid cells whose index is
        // also inside the list, so 3 attachments in a grid of 9 cells give 3 entries.
        if (position >= 0 && position < dataList.size()) {
            MomentManager.viewMomentAsStealth(model);
            List<PreviewData> list = new ArrayList<>();
            ImageNewLayout gridTarget = imagesContainer.findViewById(R.id.nine_grid);
            int childCount = gridTarget.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i < dataList.size()) {
                    String schemeFlag;
                    // One or two images use the m size for the preview image and three or more use
                    // s; the origin image is always fetched with l.
                    if (dataList.size() <= 2) {
                        schemeFlag = "m";
                    } else {
                        schemeFlag = "s";
                    }
                    Uri previewUri = ImageLoader2.getAttachImageLoader().getImageUri(dataList.get(i), schemeFlag, AttachImageLoader.ImageScheme.WEB);
                    Uri originUri = ImageLoader2.getAttachImageLoader().getImageUri(dataList.get(i), "l", AttachImageLoader.ImageScheme.WEB);

                    ImageUri origin = new ImageUri(null, originUri, null);
                    ImageUri preview = new ImageUri(null, previewUri, null);
                    PreviewData previewItem = new PreviewData(origin, preview, null, null, null);
                    // Each entry is tied to the grid cell at the same index so the previewer can
                    // animate from that cell.
                    previewItem.setTransitionsView(gridTarget.getChildAt(i));
                    list.add(previewItem);
                }
            }

            // The builder lambda is a Kotlin function type, so it has to return Unit.INSTANCE.
            ImagePreviewHelper.showImagePreview(getContext(), builder -> {
                builder.setPreviewData(list)
                        .setIndex(position)
                        .setFailurePlaceHolder(R.drawable.moment_default_pic)
                        .setTransitionsViewRadius(ViewHelper.dp2px(8.0F))
                        .setOnPreviewLongClickListener((context, hosting, bigImageView, pos, data) -> onPreviewLongClick(model, context, hosting, bigImageView, pos, data));
                return Unit.INSTANCE;
            });
        }
    }

    private void onPreviewLongClick(MomentInfo model, Activity context, IActivityHosting hosting, BigImageView imageView, int position, PreviewData previewData) {
        showSaveMenu(context, model, () -> savePicture(context, hosting, imageView));
    }


    private void showSaveMenu(Context context, MomentInfo model, Runnable saveRunnable) {
        if (context == null) {
            return;
        }
        // Matches the moment's owner against the last logged-in user id to decide whether the
        // report item is offered.
        boolean isSelf = model.getUserId() == PrefsStore.getLastLoginId();
        YWMenuDialog.Builder builder = new YWMenuDialog.Builder();
        builder.setTitle(AppContext.getString2(R.string.common_prompt));
        SelectableItem item = new SelectableItem(AppContext.getString2(R.string.vst_string_group_chat_save_photo), item1 -> {
            // The save item is always listed; when downloads are not allowed, choosing it shows a
            // toast instead of saving.
            if (model.canDownload()) {
                saveRunnable.run();
            }else {
                ToastUtils.showResourceDefault(R.string.vst_string_moment_save_not_allowed);
            }
        });
        // The item text is tinted only when downloads are not allowed.
        builder.addStyledItem(item, !model.canDownload() ? AppContext.getColorOfTop(R.color.vst_content) : 0);
        if (!isSelf && model.getState() == 0) { //自己不能举报自己~未发布成功的瞬间也不能举报~
            builder.addItem(new SelectableItem(AppContext.getString2(R.string.vst_string_common_accuse), item1 -> MomentHelper.submitAccuse(model)));
        }
        // The context must be a FragmentActivity or this cast throws ClassCastException.
        builder.show((FragmentActivity) context);
    }


    //保存图片
    private void savePicture(Activity context, IActivityHosting hosting, BigImageView imageView) {
        checkPermissionAndSave(context, hosting, imageView);
    }

    /**
     * Granting saves at once; a denial shows a rationale whose button finishes the activity;
     * never-ask-again offers either another request through requestStoragePermission or finishing
     * the activity.
     */
    private void checkPermissionAndSave(Activity activity, IActivityHosting hosting, BigImageView imageView) {
        if (activity == null) {
            return;
        }
        PermissionCompat.requestMediaPermission(activity, new StateListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onDenied() { //拒绝
                PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_storage_denial,
                        (dialog, which) -> activity.finish());
            }

            @Override
            public void onNeverAskAgain() { // 拒绝+不再询问
                PermissionSettingsHelper.getInstance().showRationaleWithButtons(activity, (dialog, which) -> {
                            requestStoragePermission(activity);
                        }
                        , (dialog, which) -> {
                            activity.finish();
                        });
            }

            @Override
            public void onGranted() { // 同意
                saveImage(imageView, hosting, activity);
            }
        });
    }

    /**
     * Repeats the permission request with the same denial handling as checkPermissionAndSave; its
     * granted branch is empty.
     */
    private void requestStoragePermission(Activity activity) {
        PermissionCompat.requestMediaPermission(activity, new StateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDenied() { //拒绝
                PermissionSettingsHelper.getInstance().showPermissionRationale(activity, R.string.vst_string_permission_storage_denial,
                        (dialog, which) -> activity.finish());
            }

            @Override
            public void onNeverAskAgain() { // 拒绝+不再询问
                PermissionSettingsHelper.getInstance().showRationaleWithButtons(activity, (dialog, which) -> {
                            requestStoragePermission(activity);
                        }
                        , (dialog, which) -> {
                            activity.finish();
                        });
            }

            @Override
            public void onGranted() { // 同意

            }
        });
    }

    //保存图片
    private void saveImage(BigImageView imageView, IActivityHosting hosting, Activity context) {
        // Success and failure are reported as toasts; the rationale dialog shown from here has a
        // button that only closes it.
        hosting.saveImageIntoGallery(imageView, new OnPreviewSavePicturesListener() {
            @Override
            public void onSuccess(String picturePath) {
                ToastUtils.showResourceDefault(R.string.common_save_success);
            }

            @Override
            public void onFail(Throwable error) {
                ToastUtils.showResourceDefault(R.string.reg_save_failed);
            }

            @Override
            public void onRequestPermissionDenied() {
                ToastUtils.showResourceDefault(R.string.reg_save_failed);
            }

            @Override
            public void onShowRequestPermissionRationale() {
                PermissionSettingsHelper.getInstance().showPermissionRationale(context, R.string.vst_string_permission_storage_denial,
                        (dialog, which) -> {
                        });
            }
        });
    }

    private void updateTextMoreVisibility() {
        // Uses the same 12 as the maxLines limit set in setImageText.
        if (linkText.getLineCount() > 12) {
            imageTextMore.setVisibility(View.VISIBLE);
        } else {
            imageTextMore.setVisibility(GONE);
        }
    }

    /**
     * Read in setImageText, so the change shows on the next setData.
     */
    public void setShowTextMore(boolean showTextMore) {
        this.showTextMore = showTextMore;
    }

    public void setAllowTranslate(boolean allowTranslate) {
        this.allowTranslate = allowTranslate;
    }

    /**
     * Changing the flag drops the remembered model so the next setData always binds fully.
     */
    public void setSkipSameBindingOptimization(boolean skipSameBindingOptimization) {
        if (this.skipSameBindingOptimization != skipSameBindingOptimization){
            lastBoundInfo = null;
        }
        this.skipSameBindingOptimization = skipSameBindingOptimization;
    }

    /**
     * Gives the shared-element name to one grid cell only, clamping the index into range: with 4
     * cells, 7 becomes 3 and -2 becomes 0, and every other cell gets an empty name. Returns at
     * once while transitionName is null.
     */
    public void setExitTransitionName(int exitIndex) {
        if (imagesContainer == null) {
            return;
        }
        if (transitionName == null) {
            return;
        }
        ImageNewLayout nineGridLayout = imagesContainer.findViewById(R.id.nine_grid);
        int count = nineGridLayout.getChildCount();
        if (exitIndex >= count) {
            exitIndex = count - 1;
        } else if (exitIndex < 0) {
            exitIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            View imageView = nineGridLayout.getChildAt(i);
            if (i == exitIndex) {
                imageView.setTransitionName(transitionName);
            } else {
                imageView.setTransitionName("");
            }
        }
    }

}
