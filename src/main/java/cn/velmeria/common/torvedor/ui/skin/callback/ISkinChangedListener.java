/*
 * Callback that receives a SkinDecripter through onSkinChanged.
 */
package cn.velmeria.common.torvedor.ui.skin.callback;

import cn.velmeria.common.torvedor.ui.skin.SkinDecripter;

public interface ISkinChangedListener {

    void onSkinChanged(SkinDecripter pSkinDecripter);
}
