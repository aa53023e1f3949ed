/*
 * Lays out label chips as a vertical stack of horizontal LinearLayout rows. A chip joins
 * currentRow while its measured width fits in maxWidth; otherwise a new row is started, until the
 * row limit is reached and filling stops. Four public fill methods differ in chip style, width
 * budget and row rule, and each first clears the children, which also drops currentRow.
 * setLabelsInRow and setLabelsWithActions can append trailing icons: a plus on the user's own page
 * and an arrow that opens the details dialog. A chip click reads the Label from its tag and either
 * opens the MBTI page or forwards to the listener.
 */
package profile.widget;

import app.context.AppContext;

import build.BuildTypeHelper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import api.web.LabelWebApi;

import app.gift.ImageLoader2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.List;

import profile.label.LabelEditUI;
import profile.label.LabelManager;
import profile.label.MbtiLauncher;
import profile.label.model.Label;
import profile.property.details.LabelDetailsDialog;

import logging.Logger2;

public class LabelLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Read by position in the constructor: index 0 is the horizontal spacing and index 1 the
     * vertical spacing.
     */
    private static final int[] SPACING_ATTRS = new int[]{
            android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing
    };

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Row width budget in pixels; each fill method sets it, and onSizeChanged adopts the view
     * width only while it is 0.
     */
    private int maxWidth = 0;
    /**
     * Rows created since the last reset; startNewRow increments it and the fill paths compare it
     * against their row limit.
     */
    private int rowCount = 0;
    /**
     * Row that receives the next chip; null after removeAllViews, so the next add creates a row.
     */
    private LinearLayout currentRow = null; // 当前行，用于横向排列
    private OnLabelClickListener labelClickListener;
    private int userId = 0;
    private boolean hasMasterLabels;

    public LabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, SPACING_ATTRS);

        // Both spacings fall back to 13 pixels when the attribute is absent.
        horizontalSpacing = a.getDimensionPixelSize(0, 13);
        verticalSpacing = a.getDimensionPixelSize(1, 13);

        a.recycle();

        // Initial budget is the screen width less 22dp on each side; the fill methods overwrite
        // it.
        maxWidth = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(context, 22 * 2);
    }

    /**
     * Half the spacing goes on each side, so two neighbouring chips sit one full horizontalSpacing
     * apart. Example: maxWidth 600, row 500, chip 90, spacing 13 gives 603 > 600, so the chip
     * wraps, or is refused if rowCount has reached maxRow. A refused chip is not attached; callers
     * stop at the first refusal.
     */
    public boolean tryAddView(@NonNull View view, int maxRow) {
        int itemHSpacing = horizontalSpacing / 2;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(itemHSpacing, 0, itemHSpacing, 0);
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lp);

        // 如果当前行为null，创建新行
        if (currentRow == null) {
            // Creating the first row sets rowCount to 1, so maxRow 1 allows exactly one row.
            startNewRow();
        }

        // 测量当前行和标签的宽度
        measureChild(currentRow, getMeasuredWidth(), getMeasuredHeight());
        // The width check below reads both the row's and the chip's measured widths taken here.
        ViewHelper.measureView(currentRow, view);

        // 检查是否超过最大宽度
        if (currentRow.getMeasuredWidth() + view.getMeasuredWidth() + horizontalSpacing > maxWidth) {
            // 如果超过最大行数限制，则返回false，否则换行
            if (rowCount >= maxRow) {
                return false;
            }
            startNewRow();
        }

        currentRow.addView(view);
        return true;
    }

    /**
     * An empty list returns at once and leaves the previous children and visibility as they were.
     * Null entries are skipped. Official labels with an icon file become image chips; all others
     * become text chips, highlighted when shared with the viewer. Filling stops at the first label
     * that no longer fits within labelLine rows.
     */
    public void setLabels(List<Label> labels, int labelLine, int userId) {
        if (labels.isEmpty())
            return;

        this.userId = userId;
        rowCount = 0;
        setVisibility(View.VISIBLE);

        removeAllViews();
        // No reset of currentRow is needed here: the removeAllViews override already clears it.
        requestLayout();

        int strokeWidth = ViewHelper.dp2px(0.5f);

        Resources res = getContext().getResources();
        for (int i = 0; i < labels.size(); ++i) {
            Label info = labels.get(i);
            if (info == null) continue;
            
            if (info.isOfficialLabel()) {
                // 官方标签处理
                View officialLabelView;
                if (!TextUtils.isEmpty(info.getFileName())) {
                    // 使用createOfficialLabelView方法创建官方标签视图
                    officialLabelView = createOfficialLabelView(info);
                } else {
                    // 没有图标文件时创建文本标签
                    TextView labelTextView = new TextView(getContext());
                    labelTextView.setSingleLine();

                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadii(cornerRadii(getContext(), 11));
                    boolean highlighted = isHighlighted(info);
                    // When not highlighted, colour 0 has zero alpha, so the stroke is invisible
                    // and only the fill shows.
                    background.setStroke(strokeWidth, highlighted ? 0xFFFFE248 : 0);
                    background.setColor(res.getColor(highlighted ? torvedor.base.R.color.colorSecondaryId : R.color.vst_background_1));

                    labelTextView.setText(info.getLabelName());
                    labelTextView.setTextSize(12);
                    labelTextView.setTextColor(res.getColor(R.color.vst_title));
                    labelTextView.setGravity(Gravity.CENTER);
                    labelTextView.setMinWidth(ViewHelper.dp2px(45));
                    int h = ViewHelper.dp2px(6);
                    int v = ViewHelper.dp2px(2);
                    labelTextView.setPadding(h, v, h, v);
                    labelTextView.setBackground(background);
                    labelTextView.setTag(info);
                    labelTextView.setOnClickListener(this);
                    
                    // 设置图标边距
                    int iconPadding = ViewHelper.dp2px(4);
                    labelTextView.setCompoundDrawablePadding(iconPadding);
                    officialLabelView = labelTextView;
                }

                // After the first refusal the loop ends, so later labels are not tried even if
                // they are shorter.
                if (!tryAddView(officialLabelView, labelLine))
                    break;
            } else {
                // 普通标签处理
                TextView infoView = new TextView(getContext());
                infoView.setSingleLine();

                GradientDrawable background = new GradientDrawable();
                background.setCornerRadii(cornerRadii(getContext(), 11));
                boolean highlighted = isHighlighted(info);
                background.setStroke(strokeWidth, highlighted ? 0xFFFFE248 : 0);
                background.setColor(res.getColor(highlighted ? torvedor.base.R.color.colorSecondaryId : R.color.vst_background_1));

                infoView.setText(info.getLabelName());
                infoView.setTextSize(12);
                infoView.setTextColor(res.getColor(R.color.vst_title));
                infoView.setGravity(Gravity.CENTER);
                infoView.setMinHeight(ViewHelper.dp2px(20));
                int h = ViewHelper.dp2px(6);
                int v = ViewHelper.dp2px(2);
                infoView.setPadding(h, v, h, v);
                infoView.setBackground(background);
                infoView.setTag(info);
                infoView.setOnClickListener(this);
                // Soul-test labels get a left icon; isHighlighted excludes them, so they never get
                // the highlighted stroke.
                applySoulTestStyle(infoView, info);

                if (!tryAddView(infoView, labelLine))
                    break;
            }
        }

        requestLayout();
    }

    private boolean isHighlighted(Label info) {
        // Example: a label shared with the viewer that is also a soul-test label is not
        // highlighted.
        return info.isSameWithMe() && !info.isSoulTestLabel();
    }

    private void applySoulTestStyle(TextView view, Label info) {
        if (!info.isSoulTestLabel()) {
            return;
        }
        view.setCompoundDrawablePadding(ViewHelper.dp2px(4));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_left_soul_test, 0, 0, 0);
    }

    private void onArrowClick(int userId, View v) {
        LabelDetailsDialog.showDialog(getContext(), userId);
    }

    /**
     * 添加图标按钮（+图标和箭头图标）
     */
    private void addActionIcons(int userId) {
        // 如果当前行为null，创建新行
        if (currentRow == null) {
            startNewRow();
        }

        // 检查是否已经添加过图标
        for (int i = 0; i < currentRow.getChildCount(); i++) {
            View child = currentRow.getChildAt(i);
            if (child instanceof ImageView) {
                // 已经添加过图标，不再重复添加
                return;
            }
        }

        // 创建+图标
        ImageView addIcon = new ImageView(getContext());
        addIcon.setImageResource(R.drawable.ic_profile_label_add);

        LayoutParams addIconLayoutParams = new LayoutParams(
                ViewHelper.dp2px(getContext(), 24),
                ViewHelper.dp2px(getContext(), 24));
        int itemHSpacing = horizontalSpacing / 2;
        addIconLayoutParams.setMargins(itemHSpacing, 0, itemHSpacing, 0);
        addIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addIcon.setLayoutParams(addIconLayoutParams);

        // 创建箭头图标
        ImageView arrowIcon = new ImageView(getContext());
        arrowIcon.setImageResource(R.drawable.ic_profile_label_arrow);

        LayoutParams arrowLayoutParams = new LayoutParams(
                ViewHelper.dp2px(getContext(), 16),
                ViewHelper.dp2px(getContext(), 16));
        arrowLayoutParams.setMargins(itemHSpacing, 0, itemHSpacing, 0);
        arrowLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        arrowIcon.setLayoutParams(arrowLayoutParams);

        // 如果是自己的主页，添加+号按钮
        if (MasterManager.isMaster(userId)) {
            // On other users' pages only the arrow icon is attached.
            currentRow.addView(addIcon);
        }
        
        // 添加箭头图标
        currentRow.addView(arrowIcon);

        // 设置+图标点击事件
        addIcon.setOnClickListener(v -> onAddIconClick(v));

        // 设置箭头图标点击事件
        arrowIcon.setOnClickListener(v -> onArrowIconClick(userId, v));
    }

    /**
     * +图标点击事件处理
     */
    private void onAddIconClick(View v) {
        // 跳转到标签编辑页面
        LabelEditUI.startActivity(getContext(), 2, Boolean.FALSE);
    }

    /**
     * 箭头图标点击事件处理
     */
    private void onArrowIconClick(int userId, View v) {
        // 显示标签详情
        LabelDetailsDialog.showDialog(getContext(), userId);
    }

    /**
     * Starts a new row in the layout
     */
    private void startNewRow() {
        // Each row is a horizontal LinearLayout appended to this vertical container. Its bottom
        // margin of verticalSpacing separates the rows, and rowCount rises by one each time.
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 保留底部间距
        params.setMargins(0, 0, 0, verticalSpacing);
        currentRow = new LinearLayout(getContext());
        currentRow.setLayoutParams(params);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);
        rowCount++;
        addView(currentRow);
    }

    /**
     * 按行排列标签，并在末尾添加操作图标
     */
    public void setLabelsInRow(List<Label> labels, int userId, int maxRow, boolean showActionButtons) {
        this.userId = userId;

        setVisibility(View.VISIBLE);
        removeAllViews();

        // 根据父布局计算可用宽度
        maxWidth = getProfileLabelAvailableWidth();
        rowCount = 0;

        // 初始化当前行
        currentRow = null;

        // Width reserved for the trailing icons, used by tryAddToRow on the rows where they may
        // end up.
        int actionButtonWidth = computeActionsWidth(userId);

        for (int i = 0; i < labels.size(); ++i) {
            Label info = labels.get(i);
            View labelView = createLabelView(info, userId);
            
            // 添加标签到当前行，如果当前行空间不足则尝试创建新行
            if (!tryAddToRow(labelView, maxRow, i, labels.size(), userId, actionButtonWidth)) {
                // 如果添加失败，停止添加更多标签并显示操作按钮
                if (i > 0) {
                    // 至少有一个标签成功添加了，显示操作按钮
                    addActionIcons(userId);
                }
                break;
            }

            // 检查是否需要显示操作按钮
            if (i == labels.size() - 1) {
                // 这是最后一个标签，检查是否还有空间显示操作按钮
                if (hasRoomForActions(userId)) {
                    addActionIcons(userId);
                }
            }
        }

        requestLayout();
    }

    /**
     * Try to add a label to the current row, create new row if needed
     */
    private boolean tryAddToRow(@NonNull View labelView, int maxRow, int index, int labelCount, int userId, int actionButtonWidth) {
        // 确保当前行已存在
        if (currentRow == null) {
            startNewRow();
        }

        // 测量当前标签的宽度
        labelView.measure(0, 0);
        int labelWidth = labelView.getMeasuredWidth();

        // 计算当前行已使用的宽度
        int currentRowWidth = 0;
        for (int i = 0; i < currentRow.getChildCount(); i++) {
            View child = currentRow.getChildAt(i);
            child.measure(0, 0);
            currentRowWidth += child.getMeasuredWidth() + horizontalSpacing;
        }

        int totalWidthNeeded = currentRowWidth + labelWidth + horizontalSpacing;

        // 如果是最后一行，或倒数第二行的最后一个标签，预留空间给操作按钮
        if (rowCount == maxRow || (rowCount == maxRow - 1 && index == labelCount - 1)) {
            totalWidthNeeded += actionButtonWidth;
        }

        // 检查是否超过最大宽度
        if (totalWidthNeeded > maxWidth) {
            // 当前行空间不足，检查是否可以创建新行
            if (rowCount >= maxRow) {
                // 超过最大行数限制
                return false;
            }
            // 创建新行
            startNewRow();
            
            // 创建第二行时重新计算可用宽度
            if (rowCount == 2) {
                maxWidth = availableWidthFor(userId);
            }
            
            // 检查新行是否能容纳当前标签
            int newRowWidth = 0;
            // A new row is empty, so only the label and one spacing count.
            newRowWidth += labelWidth + horizontalSpacing;
            
            // 如果是最后一行，预留按钮空间
            if (rowCount == maxRow || (rowCount == maxRow - 1 && index == labelCount - 1)) {
                newRowWidth += actionButtonWidth;
            }
            
            // On failure the new, empty row stays in place and rowCount has already risen, so the
            // caller's icons land in that row.
            if (newRowWidth > maxWidth) {
                // 新行也无法容纳，返回false
                return false;
            }
        }

        // 设置标签参数
        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int itemHSpacing = horizontalSpacing / 2;
        labelParams.setMargins(itemHSpacing, 0, itemHSpacing, 0);
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        labelView.setLayoutParams(labelParams);

        // 添加到当前行
        currentRow.addView(labelView);
        return true;
    }

    /**
     * Check if there is room for action buttons
     */
    private boolean hasRoomForActions(int userId) {
        if ((currentRow == null)) {
            // No current row, there's room for new row
            return true;
        }

        // The reserve is recomputed, so it matches the value setLabelsInRow passed to tryAddToRow.
        int actionButtonWidth = computeActionsWidth(userId);

        // 计算当前行总宽度（包含所有标签和间距）
        int currentRowWidth = 0;
        for (int i = 0; i < currentRow.getChildCount(); i++) {
            View child = currentRow.getChildAt(i);
            child.measure(0, 0);
            currentRowWidth += child.getMeasuredWidth() + horizontalSpacing;
        }

        // 检查当前行是否还能容纳操作按钮
        return currentRowWidth + actionButtonWidth <= maxWidth;
    }

    /**
     * 创建标签视图
     * @param info 标签信息
     * @param userId 用户ID
     * @return 标签视图
     */
    private View createLabelView(Label info, int userId) {
        // Only official labels that have an icon file get an image chip; others get a text chip.
        // On the user's own page the background is always the plain one; on other pages a label
        // shared with the viewer gets the same-label background.
        if (info.isOfficialLabel() && !TextUtils.isEmpty(info.getFileName())) {
            // 官方标签处理
            return createOfficialLabelView(info);
        } else {
            // 普通标签处理
            TextView infoView = new TextView(getContext());
            infoView.setSingleLine();

            Drawable background;
            if (MasterManager.isMaster(userId)) {
                background = ContextCompat.getDrawable(getContext(), R.drawable.shape_profile_label_bg_new);
            } else {
                boolean highlighted = isHighlighted(info);
                background = highlighted ? 
                        ContextCompat.getDrawable(getContext(), R.drawable.shape_profile_label_bg_with_same_label_new) :
                        ContextCompat.getDrawable(getContext(), R.drawable.shape_profile_label_bg_new);
            }
            infoView.setBackground(background);

            infoView.setText(info.getLabelName());
            infoView.setTextSize(12);
            infoView.setTextColor(AppContext.getColor(getContext(), R.color.vst_title));
            infoView.setGravity(Gravity.CENTER);
            infoView.setMinHeight(ViewHelper.dp2px(getContext(), 20));
            int h = ViewHelper.dp2px(8);
            int v = ViewHelper.dp2px(1);
            infoView.setPadding(h, v, h, v);
            infoView.setTag(info);
            infoView.setOnClickListener(this);
            applySoulTestStyle(infoView, info);
            return infoView;
        }
    }

    /**
     * Uses the screen width less 32dp, or less 127dp on the user's own page and 97dp on others
     * when showActions is set, which leaves room for the icons. Unlike setLabels, any label with a
     * file name becomes an image chip, whether or not it is official. Others get a gradient chip
     * with a user icon. The action buttons are appended after the last label, or at the first
     * label that does not fit.
     */
    public void setLabelsWithActions(List<Label> labels, int userId, int labelRow, boolean showActions) {
        if (labels.isEmpty())
            return;

        this.userId = userId;
        setVisibility(View.VISIBLE);
        removeAllViews();
        // Row reset again relies on the removeAllViews override clearing currentRow; rowCount is
        // reset below.
        requestLayout();

        int h = ViewHelper.dp2px(getContext(), 16);
        int btnSize = ViewHelper.dp2px(getContext(), 24);
        int singleIconSize = ViewHelper.dp2px(getContext(), 36);
        // 添加操作按钮，预留空间
        maxWidth = BuildTypeHelper.getScreenWidth() - 2 * h;
        // 减掉按钮空间
        if (showActions){
            if (MasterManager.isMaster(userId)) {
                maxWidth = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(getContext(), 127); // 按钮和间距
            } else {
                maxWidth = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(getContext(), 97); // 按钮和间距
            }
        }

        rowCount = 0;
        int strokeWidth = ViewHelper.dp2px(0.5f);


        for (int i = 0; i < labels.size(); ++i) {
            Label info = labels.get(i);
            if (info != null) {
                View labelView;
                
                if (!TextUtils.isEmpty(info.getFileName())) {
                    // 使用createOfficialLabelView方法创建官方标签视图
                    labelView = createOfficialLabelView(info);
                } else {
                    // 没有图标文件时创建文本标签
                    TextView labelTextView = new TextView(getContext());
                    labelTextView.setSingleLine();

                    GradientDrawable background = new GradientDrawable();
                    // 渐变
                    try {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse; the catch sets the same gradient from literal ARGB ints.
                        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        background.setColors(new int[]{Color.parseColor("#FF4A86"), Color.parseColor("#FF8C92")});
                    } catch (IllegalArgumentException e) {
                        background.setColors(new int[]{0xFFFF4A86, 0xFFFF8C92});
                    }
                    background.setCornerRadii(cornerRadii(getContext(), 11));
                    // Stroke colour with zero alpha: the stroke takes its width but is invisible.
                    background.setStroke(strokeWidth, 0x00FFFFFF);

                    labelTextView.setBackground(background);
                    labelTextView.setText(info.getLabelName());
                    labelTextView.setTextSize(10);
                    labelTextView.setTextColor(0xFFFFFFFF);
                    labelTextView.setGravity(Gravity.CENTER);
                    labelTextView.setMinWidth(ViewHelper.dp2px(getContext(), 40));
                    int hh = ViewHelper.dp2px(8);
                    int vv = ViewHelper.dp2px(1);
                    int iconPadding = ViewHelper.dp2px(4);
                    // The left padding uses the small vertical value, so the leading icon sits
                    // close to the chip's left edge.
                    labelTextView.setPadding(vv, vv, hh, vv);
                    labelTextView.setTag(info);
                    labelTextView.setCompoundDrawablePadding(iconPadding);
                    labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_label_user_icon_profile, 0, 0, 0);
                    labelTextView.setOnClickListener(this);
                    labelView = labelTextView;
                }

                // 尝试添加标签，如果失败则添加操作按钮并停止添加更多标签
                if (!tryAddView(labelView, labelRow)) {
                    if (showActions) {
                        // tryAddView always leaves a row in place before it refuses, so currentRow
                        // is non-null for addActionButtons.
                        addActionButtons(userId);
                    }
                    break;
                }

                // 如果是最后一个标签，添加操作按钮
                if (showActions && i == labels.size() - 1) {
                    addActionButtons(userId);
                }
            }
        }

        requestLayout();
    }

    /**
     * Fixed limit of two rows and a budget of the screen width less 56dp, with translucent fills
     * for a dark background. userId is not set here, so soul-test clicks use whatever value an
     * earlier fill left, 0 at first.
     */
    public void setCompactLabels(List<Label> labels) {
        if (labels.isEmpty())
            return;

        setVisibility(View.VISIBLE);
        removeAllViews();
        requestLayout();

        maxWidth = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(getContext(), 56);
        rowCount = 0;

        int strokeWidth = ViewHelper.dp2px(0.5f);

        for (int i = 0; i < labels.size(); ++i) {
            Label info = labels.get(i);
            if (info == null) continue;
            
            TextView infoView = new TextView(getContext());
            infoView.setSingleLine();

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadii(cornerRadii(getContext(), 10));
            boolean highlighted = isHighlighted(info);
            background.setColor(highlighted ? 0x66FFE248 : 0x1AFFFFFF);
            background.setStroke(strokeWidth, highlighted ? 0xFFFFE248 : 0);

            infoView.setText(info.getLabelName());
            infoView.setTextSize(12);
            // -1 is 0xFFFFFFFF, opaque white.
            infoView.setTextColor(-1);
            infoView.setGravity(Gravity.CENTER);
            infoView.setMinWidth(ViewHelper.dp2px(getContext(), 36));
            int h = ViewHelper.dp2px(6);
            int v = ViewHelper.dp2px(2);
            infoView.setPadding(h, v, h, v);
            infoView.setBackground(background);
            infoView.setTag(info);
            infoView.setOnClickListener(this);

            if (!tryAddView(infoView, 2))
                break;
        }

        requestLayout();
    }

    /**
     * GradientDrawable expects eight values, an x and y radius for each of the four corners; all
     * get the same pixel radius.
     */
    public static float[] cornerRadii(Context context, float radiusDp) {
        float radiusPx = ViewHelper.dp2px(context, radiusDp);
        return new float[]{radiusPx, radiusPx, radiusPx, radiusPx,
                radiusPx, radiusPx, radiusPx, radiusPx};
    }

    @Override
    public void onClick(View v) {
        // Chips built here carry their Label as the tag; the action icons have their own listeners
        // and never reach this method.
        Label label = (Label) v.getTag();
        if (label != null) {
            // Soul-test labels open the MBTI page only when a positive userId is known; otherwise
            // the click goes to the listener, or is ignored if none is set.
            if (label.isSoulTestLabel() && userId > 0) {
                MbtiLauncher.openMbti(getContext(), userId);
                return;
            }
            if (labelClickListener != null)
                labelClickListener.onLabelClick(label);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 只在maxWidth为0且宽度有效时才更新
        if (maxWidth == 0 && w > 0) {
            maxWidth = w;
            Logger2.log("bgslabelLayout:", "onSizeChanged=" + maxWidth + "-===== " + getWidth());
        }

    }

    @Override
    public void removeAllViews() {
        // 清空所有视图时，重置当前行
        super.removeAllViews();
        currentRow = null;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /**
     * 添加操作按钮（添加标签和详情按钮）
     */
    private void addActionButtons(int userId) {

        // 创建添加标签按钮
        View addLabelButton = createIconView(getContext(), R.drawable.ic_profile_label_add, ViewHelper.dp2px(getContext(), 24));
        // 添加箭头图标
        View arrowIcon = createIconView(getContext(), R.drawable.ic_profile_label_arrow, ViewHelper.dp2px(getContext(), 16));

        // 自己的主页时，添加+号
        if (MasterManager.isMaster(userId))
            currentRow.addView(addLabelButton);

        currentRow.addView(arrowIcon);

        // 设置按钮点击事件
        addLabelButton.setOnClickListener(v -> onAddLabelClick(v));
        arrowIcon.setOnClickListener(v -> onArrowClick(userId, v));
    }

    /**
     * @param iconRes 图标资源ID
     * @param width 图标宽度
     */
    private ImageView createIconView(Context context, int iconRes, int width) {
        ImageView infoView = new ImageView(context);
        infoView.setImageResource(iconRes);
        infoView.setMaxWidth(width);
        infoView.setMinimumWidth(width);
        infoView.setMaxHeight(width);
        infoView.setMinimumHeight(width);
        LayoutParams imageView = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int itemHSpacing = horizontalSpacing / 2;
        imageView.setMargins(itemHSpacing, 0, itemHSpacing, 0);
        imageView.gravity = Gravity.CENTER_VERTICAL;
        infoView.setLayoutParams(imageView);
        return infoView;
    }

    /**
     * 添加标签按钮点击事件处理
     */
    private void onAddLabelClick(View v) {
        // 跳转到标签编辑页面
        LabelEditUI.startActivity(getContext(), 2, Boolean.FALSE);
    }

    /**
     * Reserve is the 16dp arrow plus one spacing, plus the 24dp plus icon and another spacing on
     * the user's own page. Example at 3 px per dp with spacing 13: 48 + 13 = 61, or 61 + 72 + 13 =
     * 146.
     */
    private int computeActionsWidth(int userId) {
        int spacing = ViewHelper.dp2px(getContext(), 16) + horizontalSpacing;
        if (MasterManager.isMaster(userId)) {
            spacing += ViewHelper.dp2px(getContext(), 24) + horizontalSpacing;
        }
        return spacing;
    }

    /**
     * Tries the clLabelContainer ancestor's width first, then the profile card's width less its
     * padding. It subtracts this view's own margins, falls back to the screen width less 52dp when
     * the result is not positive, then keeps 6dp spare. Example: a zero container width minus 20
     * px of margins gives -20, which takes the screen fallback.
     */
    private int getProfileLabelAvailableWidth() {
        View labelContainer = findAncestorById(R.id.clLabelContainer);
        int width = labelContainer != null ? labelContainer.getWidth() : 0;

        if (width <= 0) {
            View userProfileCard = findAncestorById(R.id.profile_user_card_layout);
            if (userProfileCard != null && userProfileCard.getWidth() > 0) {
                width = userProfileCard.getWidth()
                        - userProfileCard.getPaddingLeft()
                        - userProfileCard.getPaddingRight();
            }
        }

        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            width -= params.leftMargin + params.rightMargin;
        }

        if (width <= 0) {
            width = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(getContext(), 52f);
        }

        int rightSafePadding = ViewHelper.dp2px(getContext(), 6);
        // Clamped so the budget never goes below zero.
        return Math.max(0, width - rightSafePadding);
    }

    @Nullable
    private View findAncestorById(int viewId) {
        View current = this;
        while (current.getParent() instanceof View) {
            View parent = (View) current.getParent();
            if (parent.getId() == viewId) {
                return parent;
            }
            current = parent;
        }
        return null;
    }

    private int availableWidthFor(int userId) {
        return getProfileLabelAvailableWidth();
    }

    /**
     * The layout is inflated without a parent, so its root has no layout params until tryAddView
     * or tryAddToRow sets them. The tag and click listener go on the inner image view, not on the
     * returned root. The minimum width comes from LabelManager in dp.
     */
    public View createOfficialLabelView(Label labelModel) {
        // 创建官方标签视图，使用WebImageProxyView展示官方标签图标
        View labelContent = LayoutInflater.from(getContext()).inflate(R.layout.label_official_layout, null);
        WebImageProxyView officialLabelView = labelContent.findViewById(R.id.official_label);

        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_INSIDE);
        officialLabelView.setMinimumWidth(ViewHelper.dp2px(getContext(), LabelManager.getLabelWidth(labelModel)));

        String labelIcon = LabelWebApi.getLabelIconUrl(labelModel.getFileName());

        // 使用ImageLoader2加载官方标签图标
        ImageLoader2.getInstance().display(labelIcon,  officialLabelView);

        // 设置官方标签视图点击事件
        officialLabelView.setTag(labelModel);
        officialLabelView.setOnClickListener(this);

        return labelContent;
    }


    /**
     * Receives clicks on every chip except soul-test labels that open the MBTI page.
     */
    public interface OnLabelClickListener {

        void onLabelClick(Label label);
    }
}
