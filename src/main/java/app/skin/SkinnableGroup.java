package app.skin;

import chatroom.skin.model.SkinConfig;

import java.util.List;

/**
 * 通过{@link SkinnableGroup}来分组管理同一层次下的所有{@link Skinnable},
 * {@link SkinnableGroupHelper#applySkinToGroup(SkinnableGroup, SkinConfig)}会先渲染自身,
 * 再依次调用每个子项的{@link Skinnable#applySkin(SkinConfig)}
 */
public interface SkinnableGroup extends Skinnable {
    /**
     * Same signature as in Skinnable; the helper styles the group itself through applySkinSelf,
     * not this method.
     */
    @Override
    void applySkin(SkinConfig skinConfig);

    /**
     * 只针对自身,不包含子项,子项由{@link SkinnableGroupHelper#applySkinToGroup(SkinnableGroup, SkinConfig)}处理
     */
    void applySkinSelf(SkinConfig skinConfig);

    /**
     * 获取所有被该组管理的{@link Skinnable}
     */
    List getSkinnables();
}
