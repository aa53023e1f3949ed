package cn.velmeria.lmkit.animgroup.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of an animation group and how often the group repeats: repeatCount extra plays
 * (-1 without end), repeatTempCount the plays still to come, repeatModel 1 restart, 2 reverse.
 */
public class AnimationGroupModel {

    private List<BaseAnimModel> animModelList = new ArrayList<>();
    private int repeatCount;
    private int repeatTempCount;
    private int repeatModel;

    public List<BaseAnimModel> getAnimModelList() {
        return animModelList;
    }

    public void setAnimModelList(List<BaseAnimModel> animModelList) {
        this.animModelList = animModelList;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatTempCount() {
        return repeatTempCount;
    }

    public void setRepeatTempCount(int repeatTempCount) {
        this.repeatTempCount = repeatTempCount;
    }

    public int getRepeatModel() {
        return repeatModel;
    }

    public void setRepeatModel(int repeatModel) {
        this.repeatModel = repeatModel;
    }
}
