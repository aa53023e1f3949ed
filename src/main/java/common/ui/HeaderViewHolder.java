/*
 * Holds the header's child views, found by id in the given container once at construction, and
 * wires their clicks to a HeaderClickListener. Both left buttons report a left click, both right
 * buttons a right click, and the title text, title icon and icon title all report a title click.
 * Tab clicks are not wired here; HeaderViewUtils.addTabs does that.
 */
package common.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public class HeaderViewHolder {

    private ViewGroup container;
    private ImageButton titleIconButton;
    private ImageButton leftIconButton;
    private Button leftTextButton;
    private ImageButton rightIconButton;
    private Button rightTextButton;
    private RedDotView rightRedDot;
    private ViewGroup tabContainer;
    private TextView titleText;
    private ImageView titleIcon;

    /**
     * Each wired view is dereferenced right away, so the container must contain those ids and
     * listener must be non-null, or construction throws NullPointerException.
     */
    public HeaderViewHolder(ViewGroup container, HeaderClickListener listener) {
        this.container = container;
        leftTextButton = container.findViewById(R.id.common_header_left_text_btn);
        rightTextButton = container.findViewById(R.id.common_header_right_text_btn);
        leftIconButton = container.findViewById(R.id.common_header_left_icon_btn);
        rightIconButton = container.findViewById(R.id.common_header_right_icon_btn);
        rightRedDot = container.findViewById(R.id.common_header_right_red_dot);
        titleText = container.findViewById(R.id.common_header_text_title);
        titleIcon = container.findViewById(R.id.common_header_text_title_icon);
        titleIconButton = container.findViewById(R.id.common_header_icon_title);
        tabContainer = container.findViewById(R.id.common_header_tab_container);
        leftTextButton.setOnClickListener(listener::onHeaderLeftButtonClick);
        leftIconButton.setOnClickListener(listener::onHeaderLeftButtonClick);
        rightTextButton.setOnClickListener(listener::onHeaderRightButtonClick);
        rightIconButton.setOnClickListener(listener::onHeaderRightButtonClick);
        titleText.setOnClickListener(listener::onHeaderTitleClick);
        titleIcon.setOnClickListener(listener::onHeaderTitleClick);
        titleIconButton.setOnClickListener(listener::onHeaderTitleClick);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ImageButton getTitleIconButton() {
        return titleIconButton;
    }

    public ImageButton getLeftIconButton() {
        return leftIconButton;
    }

    public Button getLeftTextButton() {
        return leftTextButton;
    }

    public ImageButton getRightIconButton() {
        return rightIconButton;
    }

    public Button getRightTextButton() {
        return rightTextButton;
    }

    public ViewGroup getTabContainer() {
        return tabContainer;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public ImageView getTitleIcon() {
        return titleIcon;
    }

    /**
     * Selects only the child at index and deselects the rest; e.g. with three tabs selectTab(1)
     * gives false, true, false, and an out-of-range index leaves none selected. Tabs from addTabs
     * have ids equal to their index, so onHeaderTabClick's id can be passed here.
     */
    public void selectTab(int index) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(index == i);
        }
    }
}
