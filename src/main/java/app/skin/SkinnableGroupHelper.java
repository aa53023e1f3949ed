/*
 * Skins a group by applying the config to the group itself first, then to each listed child in
 * list order.
 */
package app.skin;

import chatroom.skin.model.SkinConfig;

import java.util.List;

import logging.Logger2;

public abstract class SkinnableGroupHelper {
    public static void applySkinToGroup(SkinnableGroup skinnableGroup, SkinConfig skinConfig) {
        Logger2.info("SkinnableGroup", "applySkin: " + skinConfig);
        skinnableGroup.applySkinSelf(skinConfig);
        for (Skinnable skinnable : (List<Skinnable>) skinnableGroup.getSkinnables()) {
            // A null child is skipped and the group is logged instead, so one empty slot does not
            // stop the remaining children.
            if (skinnable == null) {
                Logger2.info("SkinnableGroup", skinnableGroup.toString());
            } else {
                skinnable.applySkin(skinConfig);
            }
        }
    }
}
