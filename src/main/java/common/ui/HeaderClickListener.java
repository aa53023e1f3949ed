/*
 * Click callbacks for header left, right and title views, and for tabs by id.
 */
package common.ui;

import android.view.View;

public interface HeaderClickListener {

    void onHeaderLeftButtonClick(View leftBtn);

    void onHeaderRightButtonClick(View rightBtn);

    void onHeaderTitleClick(View titleView);

    void onHeaderTabClick(int tabId);


}
