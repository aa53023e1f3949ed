package app.skin;

import chatroom.skin.model.SkinConfig;

/**
 * 换肤工具最底层的interface,
 * 任何需要换肤的对象必须继承该interface
 */
public interface Skinnable {
    /**
     * 利用皮肤配置对象{@link SkinConfig}直接对自身进行皮肤渲染
     *
     * @param skinConfig 皮肤配置对象
     */
    public void applySkin(SkinConfig skinConfig);
}
