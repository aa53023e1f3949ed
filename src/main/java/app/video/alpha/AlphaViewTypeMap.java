/*
 * Holds four int arrays indexed by enum ordinal, filled once in the static initializer, so a
 * switch can read a small case number for a constant. Each array is sized from values(), and any
 * constant not assigned keeps 0.
 */
package app.video.alpha;

import player.PlayerState;

import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;

/**
 * Lookup tables from enum ordinals to switch cases.
 */
public abstract class AlphaViewTypeMap {
    /**
     * GL_SURFACE_VIEW maps to 1 and GL_TEXTURE_VIEW to 2.
     */
    public static final int[] $SwitchMap$com$ss$ugc$android$alpha_player$model$AlphaVideoViewType = new int[AlphaVideoViewType.values().length];
    public static final int[] $SwitchMap$app$video$player$PlayerState;
    public static final int[] $SwitchMap$app$video$player$PlayerState$;
    public static final int[] $SwitchMap$app$video$player$PlayerState$$;

    static {
        $SwitchMap$com$ss$ugc$android$alpha_player$model$AlphaVideoViewType[AlphaVideoViewType.GL_SURFACE_VIEW.ordinal()] = 1;
        $SwitchMap$com$ss$ugc$android$alpha_player$model$AlphaVideoViewType[AlphaVideoViewType.GL_TEXTURE_VIEW.ordinal()] = 2;
        // PREPARED maps to 1, PAUSED to 2, NOT_PREPARED to 3 and STOPPED to 4; STARTED and any
        // other state read 0.
        $SwitchMap$app$video$player$PlayerState = new int[PlayerState.values().length];
        $SwitchMap$app$video$player$PlayerState[PlayerState.PREPARED.ordinal()] = 1;
        PlayerState paused = PlayerState.PAUSED;
        $SwitchMap$app$video$player$PlayerState[paused.ordinal()] = 2;
        $SwitchMap$app$video$player$PlayerState[PlayerState.NOT_PREPARED.ordinal()] = 3;
        $SwitchMap$app$video$player$PlayerState[PlayerState.STOPPED.ordinal()] = 4;
        $SwitchMap$app$video$player$PlayerState$ = new int[PlayerState.values().length];
        PlayerState started = PlayerState.STARTED;
        $SwitchMap$app$video$player$PlayerState$[started.ordinal()] = 1;
        // STARTED gives 1 and PAUSED gives 2, reusing the locals read above; the previous array
        // marks STARTED alone.
        $SwitchMap$app$video$player$PlayerState$$ = new int[PlayerState.values().length];
        $SwitchMap$app$video$player$PlayerState$$[started.ordinal()] = 1;
        $SwitchMap$app$video$player$PlayerState$$[paused.ordinal()] = 2;
    }
}
