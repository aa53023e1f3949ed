// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX): the interface of the views that carry a helper.
package com.ruffian.library.widget;

import com.ruffian.library.widget.helper.RBaseHelper;

public interface RHelper<T extends RBaseHelper> {
    T getHelper();
}
