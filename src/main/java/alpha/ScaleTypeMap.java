/*
 * Gives each ScaleType a fixed case number from 1 to 11, keyed by the constant's ordinal, so
 * switch code can branch on small ints that stay the same even if the enum's order changes.
 */
package alpha;

import com.ss.ugc.android.alpha_player.model.ScaleType;

// Ordinal lookup table used by switches over ScaleType
public abstract class ScaleTypeMap {
    /**
     * Sized to the enum's constant count, so any constant not assigned in the static block keeps 0
     * and matches no case. For example, the slot at ScaleAspectFill.ordinal() holds 3.
     */
    public static final int[] $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType = new int[ScaleType.values().length];

    static {
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.ScaleToFill.ordinal()] = 1;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.ScaleAspectFitCenter.ordinal()] = 2;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.ScaleAspectFill.ordinal()] = 3;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.TopFill.ordinal()] = 4;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.BottomFill.ordinal()] = 5;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.LeftFill.ordinal()] = 6;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.RightFill.ordinal()] = 7;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.TopFit.ordinal()] = 8;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.BottomFit.ordinal()] = 9;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.LeftFit.ordinal()] = 10;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$ScaleType[ScaleType.RightFit.ordinal()] = 11;
    }
}
