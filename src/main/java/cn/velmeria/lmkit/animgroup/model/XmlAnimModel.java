/*
 * Holds one parsed animation document: an animation group and the frames it plays.
 */
package cn.velmeria.lmkit.animgroup.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An animation document: its animation group and its image frames.
 */
public class XmlAnimModel {

    /**
     * Has no default and stays null until it is set.
     */
    private AnimationGroupModel animationGroupModel;
    /**
     * Starts as an empty list, so the getter returns null only after setImageModelList(null).
     */
    private List<ImageModel> imageModelList = new ArrayList<>();

    public AnimationGroupModel getAnimationGroupModel() {
        return animationGroupModel;
    }

    public void setAnimationGroupModel(AnimationGroupModel animationGroupModel) {
        this.animationGroupModel = animationGroupModel;
    }

    public List<ImageModel> getImageModelList() {
        return imageModelList;
    }

    public void setImageModelList(List<ImageModel> imageModelList) {
        this.imageModelList = imageModelList;
    }
}
