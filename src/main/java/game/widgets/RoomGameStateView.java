/*
 * Shows a game icon with a status label. setGameId picks the icon. Id 0 shows a local animated
 * gamepad at 44dp. Any other id shows a 36dp icon whose URL comes from an asynchronous per-game
 * config lookup, with the gamepad as the fallback when no config is found. setmGameState gives the
 * label text and a background for the NEW, DOWNLOADING and GAMING states and hides it for any
 * other value. isGameUnOpen reads both fields together.
 */
package game.widgets;

import game.web.GameRoomWebApi;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;

import app.context.AppContext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chatroom.game.model.GameRoomConfigDetail;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class RoomGameStateView extends FrameLayout {

  /**
   * State codes read by setmGameState and isGameUnOpen; the label treats any other value like
   * GAME_STATE_NONE.
   */
  public static final int GAME_STATE_NONE = 0;
  public static final int GAME_STATE_NEW = 1;
  public static final int GAME_STATE_DOWNLOADING = 2;
  public static final int GAME_STATE_GAMING = 3;

  private WebImageProxyView mGameIcon;
  private TextView mGameStateTv;

  /**
   * The current id, which the asynchronous callback checks to drop results that arrive after the
   * id has changed.
   */
  private int mGameId;
  private int mGameState;

  public RoomGameStateView(@NonNull Context context) {
    super(context);
    init();
  }

  public RoomGameStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RoomGameStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    initView();
  }

  private void initView() {
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.room_game_state_view, this);
    mGameIcon = rootView.findViewById(R.id.gameIc);
    mGameStateTv = rootView.findViewById(R.id.tvGameState);
    // The view starts on the gamepad image before any id is set.
    setGameId(0);
  }

  private void showGameIcon() {
    mGameIcon.setVisibility(VISIBLE);
    // The 36dp size is applied at once, before the asynchronous lookup returns.
    ViewGroup.LayoutParams layoutParams = mGameIcon.getLayoutParams();
    layoutParams.width = ViewHelper.dp2px(36f);
    layoutParams.height = ViewHelper.dp2px(36f);
    mGameIcon.setLayoutParams(layoutParams);
    // A copy of the id this request was made for, compared with mGameId when the result arrives.
    final int requestGameId = mGameId;
    GameRoomConfigCache.getConfigAsync(requestGameId, gameRoomConfigDetail -> {
      // Ignore results for a game id that is no longer the current one
      if (requestGameId != mGameId) {
        return null;
      }
      // Fall back to the default gamepad when no config is found for this game
      if (gameRoomConfigDetail == null) {
        showWebpGamepad();
        return null;
      }
      DisplayOptions displayOptions = new DisplayOptions();
      displayOptions.setAutoPlayAnimation(true);
      displayOptions.setScaleType(DisplayScaleType.FIT_END);
      displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
      displayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
      // GameRoomWebApi turns the config's icon value into a URL, which loads with animation
      // autoplay, end-aligned scaling and the failure drawable as both placeholder and error
      // image.
      ImageLoader2.getInstance()
          .displayImage(GameRoomWebApi
              .getRoomGameUrl9(
                  gameRoomConfigDetail.getGameRoomIcon()),
              mGameIcon,
              displayOptions);
      return null;
    });
  }

  private void showWebpGamepad() {
      mGameIcon.setVisibility(VISIBLE);
      ViewGroup.LayoutParams layoutParams = mGameIcon.getLayoutParams();
      // 44dp here, against the 36dp used for real game icons.
      layoutParams.width = ViewHelper.dp2px(44f);
      layoutParams.height = ViewHelper.dp2px(44f);
      mGameIcon.setLayoutParams(layoutParams);
      DisplayOptions displayOptions = new DisplayOptions();
      displayOptions.setAutoPlayAnimation(true);
      displayOptions.setScaleType(DisplayScaleType.FIT_END);
      displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
      displayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
      ImageLoader2.getInstance()
          .displayResource(R.drawable.ic_gamepad_webp,
              mGameIcon,
              displayOptions);
  }

  public int getGameId() {
    return mGameId;
  }

  public int getGameState() {
    return mGameState;
  }

  public boolean isGameOpen() {
    return !isGameUnOpen();
  }

  public boolean isGameUnOpen() {
    // True only for state NONE or NEW with game id 0; NEW with id 0 is unopened, while GAMING with
    // id 0 or NEW with id 5 counts as open.
    return (mGameState == GAME_STATE_NONE || mGameState == GAME_STATE_NEW)
        && mGameId == 0;
  }

  public void setGameId(int gameId) {
    mGameId = gameId;
    if (gameId == 0) {
      showWebpGamepad();
    } else {
      showGameIcon();
    }
  }

  public void setGameStateAndGameId(int gameState, int gameId) {
    // Returns early when nothing changed, because setGameId always resizes the icon and reloads
    // it, which may start another asynchronous lookup.
    if (mGameState == gameState && mGameId == gameId) return;
    // The state is applied before the id.
    setmGameState(gameState);
    setGameId(gameId);
  }

  public void setmGameState(int mGameState) {
    this.mGameState = mGameState;
    switch (this.mGameState) {
      case GAME_STATE_NEW: {
        mGameStateTv.setText("NEW");
        mGameStateTv.setBackground(AppContext.getDrawable(R.drawable.shape_room_game_state_new_bg));
        mGameStateTv.setVisibility(VISIBLE);
        break;
      }
      case GAME_STATE_DOWNLOADING: {
        mGameStateTv.setText(AppContext.getString2(R.string.vst_string_room_game_state_downloading));
        mGameStateTv.setBackground(AppContext.getDrawable(R.drawable.shape_room_game_state_downloading_bg));
        mGameStateTv.setVisibility(VISIBLE);
        break;
      }
      case GAME_STATE_GAMING: {
        mGameStateTv.setText(AppContext.getString2(R.string.vst_string_game_on_paly));
        mGameStateTv.setBackground(AppContext.getDrawable(R.drawable.shape_room_game_state_gaming_bg));
        mGameStateTv.setVisibility(VISIBLE);
        break;
      }
      default: {
        // Handles GAME_STATE_NONE and unknown codes: clears the text and background and removes
        // the label from the layout with GONE.
        mGameStateTv.setText("");
        mGameStateTv.setBackground(null);
        mGameStateTv.setVisibility(GONE);
      }
    }
  }
}
