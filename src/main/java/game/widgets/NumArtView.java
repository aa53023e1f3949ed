/*
 * Shows an integer as up to four digit images in slots inflated from a layout. The number comes
 * from the navNum attribute or setNumber. Each refresh splits the number into digits, hides all
 * slots, then shows one slot per digit with the matching drawable.
 */
package game.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NumArtView extends FrameLayout {

  /**
   * Digits in display order; each entry is an index into mDrawableIdArray.
   */
  private final List<Integer> mNumList = new ArrayList<>();
  private int[] mDrawableIdArray;
  private ImageView ivNum1;
  private ImageView ivNum2;
  private ImageView ivNum3;
  private ImageView ivNumMore;
  private int mNumber;

  public NumArtView(@NonNull Context context) {
    super(context);
    init();
  }

  public NumArtView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public NumArtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  /**
   * All slots are hidden first, so a shorter number leaves no digits of a longer one visible.
   */
  private void addNumView() {
    getNumList();
    hideView();
    for (int i = 0; i < mNumList.size(); i++) {
      addViewI(i, mNumList.get(i));
    }
  }

  /**
   * Only indexes 0 to 3 have a slot, and getNumList never produces more than four entries.
   */
  private void addViewI(int index, Integer num) {
    switch (index) {
      case 0: {
        ivNum1.setImageResource(mDrawableIdArray[num]);
        ivNum1.setVisibility(View.VISIBLE);
        break;
      }
      case 1: {
        ivNum2.setImageResource(mDrawableIdArray[num]);
        ivNum2.setVisibility(View.VISIBLE);
        break;
      }
      case 2: {
        ivNum3.setImageResource(mDrawableIdArray[num]);
        ivNum3.setVisibility(View.VISIBLE);
        break;
      }
      case 3: {
        ivNumMore.setImageResource(mDrawableIdArray[num]);
        ivNumMore.setVisibility(View.VISIBLE);
        break;
      }
    }
  }

  /**
   * Zero gets a single 0 entry because the loop below would add nothing. Values above 500 become
   * 5, 0, 0 and index 10, the "more" image. Otherwise the digits come least significant first
   * through %10 and /10, then get reversed: 274 yields 4, 7, 2, then 2, 7, 4. A positive mNumber
   * ends at 0, and a negative one leaves the list empty, so no slot shows.
   */
  private void getNumList() {
    mNumList.clear();
    if (mNumber == 0) {
      mNumList.add(0);
      return;
    }
    if (mNumber > 500) {
      mNumList.add(5);
      mNumList.add(0);
      mNumList.add(0);
      mNumList.add(10);
      return;
    }
    while (mNumber > 0) {
      mNumList.add(mNumber % 10);
      mNumber /= 10;
    }
    Collections.reverse(mNumList);
  }

  private void hideView() {
    ivNum1.setVisibility(View.GONE);
    ivNum2.setVisibility(View.GONE);
    ivNum3.setVisibility(View.GONE);
    ivNumMore.setVisibility(View.GONE);
  }

  private void init() {
    init(null);
  }

  private void initView() {
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.num_art_view, this);
    ivNum1 = rootView.findViewById(R.id.iv_game_rank_num_1);
    ivNum2 = rootView.findViewById(R.id.iv_game_rank_num_2);
    ivNum3 = rootView.findViewById(R.id.iv_game_rank_num_3);
    ivNumMore = rootView.findViewById(R.id.iv_game_rank_num_4);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    addNumView();
  }

  public void setNumber(int number) {
    this.mNumber = number;
    addNumView();
  }

  private void init(AttributeSet attrs) {
    // obtainStyledAttributes accepts null attrs, so the one-argument constructor reads the default
    // of 0.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.velmeria.lmkit.R.styleable.NumArtView);
    mNumber = typedArray.getInt(cn.velmeria.lmkit.R.styleable.NumArtView_navNum, 0);
    typedArray.recycle();

    // Indexes 0 to 9 hold the digit images and index 10 the "more" image used for values above
    // 500.
    mDrawableIdArray = new int[] {
        R.drawable.game_rank_num_0,
        R.drawable.game_rank_num_1,
        R.drawable.game_rank_num_2,
        R.drawable.game_rank_num_3,
        R.drawable.game_rank_num_4,
        R.drawable.game_rank_num_5,
        R.drawable.game_rank_num_6,
        R.drawable.game_rank_num_7,
        R.drawable.game_rank_num_8,
        R.drawable.game_rank_num_9,
        R.drawable.game_rank_num_more
    };
    initView();
  }

  /**
   * defStyleAttr is not passed on, so only attrs are read.
   */
  private void init(AttributeSet attrs, int defStyleAttr) {
    init(attrs);
  }
}
