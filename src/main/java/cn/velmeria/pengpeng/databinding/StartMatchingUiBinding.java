/*
 * Binds the views of the start_matching_ui layout to typed, public final fields so callers can
 * reach each view without their own id lookups. The two inflate methods build the view tree,
 * optionally add it to a parent, and then pass the root to bind. bind looks up every required
 * child by id, in a fixed order, and builds the binding through the private constructor only when
 * all of them are found. If one is absent, it throws an exception naming the first missing id.
 * getRoot gives back the root view, so a caller can hand it to setContentView or a parent.
 */
package cn.velmeria.pengpeng.databinding;

import torvavan.VideoAnimView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import common.svga.BaseSVGAImageView;

import image.view.WebImageProxyView;

import moment.widget.VideoTextureView;

import startmatching.widget.StarPanView;

/**
 * Instances hold only references fixed at construction: each field is final and set once by the
 * private constructor, so a binding always points at the one tree it was built from.
 */
public final class StartMatchingUiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this one is non-null once constructed, because bind throws
   * before calling the constructor if any lookup returns null.
   */
  @NonNull
  public final WebImageProxyView avatar1;

  /**
   * The three progress bars have separate ids, box_progressbar1 to box_progressbar3, and each is
   * looked up and checked on its own.
   */
  @NonNull
  public final ProgressBar boxProgressbar1;

  @NonNull
  public final ProgressBar boxProgressbar2;

  @NonNull
  public final ProgressBar boxProgressbar3;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final TextView commonHeaderTextTitle;

  /**
   * A ConstraintLayout found inside the root, distinct from rootView even though both have the
   * same class.
   */
  @NonNull
  public final ConstraintLayout flResult;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final WebImageProxyView ivResultAvatar1;

  @NonNull
  public final WebImageProxyView ivResultAvatar2;

  @NonNull
  public final ImageView ivResultClose;

  @NonNull
  public final WebImageProxyView ivResultStar1;

  @NonNull
  public final WebImageProxyView ivResultStar2;

  @NonNull
  public final WebImageProxyView ivStar;

  @NonNull
  public final LinearLayout llResult1;

  @NonNull
  public final LinearLayout llResult2;

  /**
   * An RLinearLayout from the com.ruffian widget library rather than a plain LinearLayout, so the
   * lookup in bind must find a view of that class.
   */
  @NonNull
  public final RLinearLayout llResultCard;

  @NonNull
  public final LinearLayout llStartTop;

  @NonNull
  public final LinearLayout llTagBottom;

  @NonNull
  public final LinearLayout llTagTop;

  /**
   * The three VideoAnimView fields map to the camelCase ids mp4AnimView, mp4AnimViewBaozha and
   * mp4AnimViewHeart.
   */
  @NonNull
  public final VideoAnimView mp4AnimView;

  @NonNull
  public final VideoAnimView mp4AnimViewBaozha;

  @NonNull
  public final VideoAnimView mp4AnimViewHeart;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final RelativeLayout rlStartTop;

  @NonNull
  public final ImageView singleMatchTitleExit;

  @NonNull
  public final ImageView singleMatchTitleSound;

  /**
   * A StarPanView from the startmatching.widget package, found by the id starPanView.
   */
  @NonNull
  public final StarPanView starPanView;

  /**
   * A BaseSVGAImageView found by the id svgaSayhello.
   */
  @NonNull
  public final BaseSVGAImageView svgaSayhello;

  @NonNull
  public final TextView tvConstellationMy;

  /**
   * An RTextView from the com.ruffian library, found by the id tv_matching.
   */
  @NonNull
  public final RTextView tvMatching;

  @NonNull
  public final TextView tvResultName1;

  @NonNull
  public final TextView tvResultName2;

  /**
   * Bound to the id tv_result_num, which is separate from tv_result_num1 to tv_result_num3 used by
   * the next three fields.
   */
  @NonNull
  public final TextView tvResultNum;

  @NonNull
  public final TextView tvResultNum1;

  @NonNull
  public final TextView tvResultNum2;

  @NonNull
  public final TextView tvResultNum3;

  @NonNull
  public final TextView tvResultStar1;

  @NonNull
  public final TextView tvResultStar2;

  @NonNull
  public final TextView tvResultTitle1;

  @NonNull
  public final TextView tvResultTitle2;

  @NonNull
  public final TextView tvResultTitle3;

  /**
   * A VideoTextureView, checked last in bind; it is the final lookup that must succeed before the
   * binding is built.
   */
  @NonNull
  public final VideoTextureView videoPlay;

  /**
   * Only bind calls this, after checking every view. Many parameters share the type TextView, so
   * two swapped arguments in the call at the end of bind would still compile but put views in the
   * wrong fields; keep the parameter order and that call in step.
   */
  private StartMatchingUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatar1, @NonNull ProgressBar boxProgressbar1,
      @NonNull ProgressBar boxProgressbar2, @NonNull ProgressBar boxProgressbar3,
      @NonNull ImageView btnExit, @NonNull TextView commonHeaderTextTitle,
      @NonNull ConstraintLayout flResult, @NonNull RelativeLayout headerLayout,
      @NonNull WebImageProxyView ivResultAvatar1, @NonNull WebImageProxyView ivResultAvatar2,
      @NonNull ImageView ivResultClose, @NonNull WebImageProxyView ivResultStar1,
      @NonNull WebImageProxyView ivResultStar2, @NonNull WebImageProxyView ivStar,
      @NonNull LinearLayout llResult1, @NonNull LinearLayout llResult2,
      @NonNull RLinearLayout llResultCard, @NonNull LinearLayout llStartTop,
      @NonNull LinearLayout llTagBottom, @NonNull LinearLayout llTagTop,
      @NonNull VideoAnimView mp4AnimView, @NonNull VideoAnimView mp4AnimViewBaozha,
      @NonNull VideoAnimView mp4AnimViewHeart, @NonNull RelativeLayout rlColor,
      @NonNull RelativeLayout rlStartTop, @NonNull ImageView singleMatchTitleExit,
      @NonNull ImageView singleMatchTitleSound, @NonNull StarPanView starPanView,
      @NonNull BaseSVGAImageView svgaSayhello, @NonNull TextView tvConstellationMy,
      @NonNull RTextView tvMatching, @NonNull TextView tvResultName1,
      @NonNull TextView tvResultName2, @NonNull TextView tvResultNum,
      @NonNull TextView tvResultNum1, @NonNull TextView tvResultNum2,
      @NonNull TextView tvResultNum3, @NonNull TextView tvResultStar1,
      @NonNull TextView tvResultStar2, @NonNull TextView tvResultTitle1,
      @NonNull TextView tvResultTitle2, @NonNull TextView tvResultTitle3,
      @NonNull VideoTextureView videoPlay) {
    // Plain assignments with no lookups or checks; all validation has already happened in bind.
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.boxProgressbar1 = boxProgressbar1;
    this.boxProgressbar2 = boxProgressbar2;
    this.boxProgressbar3 = boxProgressbar3;
    this.btnExit = btnExit;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.flResult = flResult;
    this.headerLayout = headerLayout;
    this.ivResultAvatar1 = ivResultAvatar1;
    this.ivResultAvatar2 = ivResultAvatar2;
    this.ivResultClose = ivResultClose;
    this.ivResultStar1 = ivResultStar1;
    this.ivResultStar2 = ivResultStar2;
    this.ivStar = ivStar;
    this.llResult1 = llResult1;
    this.llResult2 = llResult2;
    this.llResultCard = llResultCard;
    this.llStartTop = llStartTop;
    this.llTagBottom = llTagBottom;
    this.llTagTop = llTagTop;
    this.mp4AnimView = mp4AnimView;
    this.mp4AnimViewBaozha = mp4AnimViewBaozha;
    this.mp4AnimViewHeart = mp4AnimViewHeart;
    this.rlColor = rlColor;
    this.rlStartTop = rlStartTop;
    this.singleMatchTitleExit = singleMatchTitleExit;
    this.singleMatchTitleSound = singleMatchTitleSound;
    this.starPanView = starPanView;
    this.svgaSayhello = svgaSayhello;
    this.tvConstellationMy = tvConstellationMy;
    this.tvMatching = tvMatching;
    this.tvResultName1 = tvResultName1;
    this.tvResultName2 = tvResultName2;
    this.tvResultNum = tvResultNum;
    this.tvResultNum1 = tvResultNum1;
    this.tvResultNum2 = tvResultNum2;
    this.tvResultNum3 = tvResultNum3;
    this.tvResultStar1 = tvResultStar1;
    this.tvResultStar2 = tvResultStar2;
    this.tvResultTitle1 = tvResultTitle1;
    this.tvResultTitle2 = tvResultTitle2;
    this.tvResultTitle3 = tvResultTitle3;
    this.videoPlay = videoPlay;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  /**
   * Passes no parent and false, so the layout's root is inflated without a parent to build its
   * layout params from and is never attached anywhere.
   */
  @NonNull
  public static StartMatchingUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: with a null parent, the addView call
   * below throws NullPointerException.
   */
  @NonNull
  public static StartMatchingUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params can be generated from it, but attachToRoot
    // is always false. With true, LayoutInflater would return the parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.start_matching_ui, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the layout's own root view.
      parent.addView(root);
    }
    // Runs after any attach, so a view missing from the layout throws only after root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException, but
   * only once every lookup has succeeded. findChildViewById searches the subtrees of rootView's
   * children, so the root's own id is never matched.
   */
  @NonNull
  public static StartMatchingUiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A labeled block stands in for a chain of nested ifs: each failed lookup breaks out with id
    // still set to the id it tried. The success path returns inside the block, so the code after
    // it runs only on failure.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // order is reported. For example, if both avatar1 and video_play are absent, the message
      // names avatar1.
      id = R.id.avatar1;
      // The generic return is cast to the declared type on assignment, so a view that has the
      // right id but a different class fails here with ClassCastException rather than reporting a
      // missing id.
      WebImageProxyView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.box_progressbar1;
      ProgressBar boxProgressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar1 == null) {
        break missingId;
      }

      id = R.id.box_progressbar2;
      ProgressBar boxProgressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar2 == null) {
        break missingId;
      }

      id = R.id.box_progressbar3;
      ProgressBar boxProgressbar3 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar3 == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.fl_result;
      ConstraintLayout flResult = ViewBindings.findChildViewById(rootView, id);
      if (flResult == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_result_avatar_1;
      WebImageProxyView ivResultAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResultAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_result_avatar_2;
      WebImageProxyView ivResultAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResultAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_result_close;
      ImageView ivResultClose = ViewBindings.findChildViewById(rootView, id);
      if (ivResultClose == null) {
        break missingId;
      }

      id = R.id.iv_result_star1;
      WebImageProxyView ivResultStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResultStar1 == null) {
        break missingId;
      }

      id = R.id.iv_result_star2;
      WebImageProxyView ivResultStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResultStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star;
      WebImageProxyView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // ll_result_1 and ll_result_2 are two separate LinearLayout ids, each checked on its own.
      id = R.id.ll_result_1;
      LinearLayout llResult1 = ViewBindings.findChildViewById(rootView, id);
      if (llResult1 == null) {
        break missingId;
      }

      id = R.id.ll_result_2;
      LinearLayout llResult2 = ViewBindings.findChildViewById(rootView, id);
      if (llResult2 == null) {
        break missingId;
      }

      id = R.id.ll_result_card;
      RLinearLayout llResultCard = ViewBindings.findChildViewById(rootView, id);
      if (llResultCard == null) {
        break missingId;
      }

      id = R.id.ll_start_top;
      LinearLayout llStartTop = ViewBindings.findChildViewById(rootView, id);
      if (llStartTop == null) {
        break missingId;
      }

      id = R.id.ll_tag_bottom;
      LinearLayout llTagBottom = ViewBindings.findChildViewById(rootView, id);
      if (llTagBottom == null) {
        break missingId;
      }

      id = R.id.ll_tag_top;
      LinearLayout llTagTop = ViewBindings.findChildViewById(rootView, id);
      if (llTagTop == null) {
        break missingId;
      }

      // These three ids are camelCase in the layout, unlike most others, so their R.id names
      // match the field names exactly.
      id = R.id.mp4AnimView;
      VideoAnimView mp4AnimView = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimView == null) {
        break missingId;
      }

      id = R.id.mp4AnimViewBaozha;
      VideoAnimView mp4AnimViewBaozha = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimViewBaozha == null) {
        break missingId;
      }

      id = R.id.mp4AnimViewHeart;
      VideoAnimView mp4AnimViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimViewHeart == null) {
        break missingId;
      }

      // Both RelativeLayout lookups here, rl_color and rl_start_top, use the same null check and
      // break as every other view.
      id = R.id.rl_color;
      RelativeLayout rlColor = ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
        break missingId;
      }

      id = R.id.rl_start_top;
      RelativeLayout rlStartTop = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTop == null) {
        break missingId;
      }

      id = R.id.single_match_title_exit;
      ImageView singleMatchTitleExit = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTitleExit == null) {
        break missingId;
      }

      id = R.id.single_match_title_sound;
      ImageView singleMatchTitleSound = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTitleSound == null) {
        break missingId;
      }

      id = R.id.starPanView;
      StarPanView starPanView = ViewBindings.findChildViewById(rootView, id);
      if (starPanView == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      BaseSVGAImageView svgaSayhello = ViewBindings.findChildViewById(rootView, id);
      if (svgaSayhello == null) {
        break missingId;
      }

      // From this lookup on, most ids are the snake_case tv_ names, mapped to camelCase field
      // names such as tvConstellationMy.
      id = R.id.tv_constellation_my;
      TextView tvConstellationMy = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationMy == null) {
        break missingId;
      }

      id = R.id.tv_matching;
      RTextView tvMatching = ViewBindings.findChildViewById(rootView, id);
      if (tvMatching == null) {
        break missingId;
      }

      id = R.id.tv_result_name_1;
      TextView tvResultName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultName1 == null) {
        break missingId;
      }

      id = R.id.tv_result_name_2;
      TextView tvResultName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultName2 == null) {
        break missingId;
      }

      id = R.id.tv_result_num;
      TextView tvResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum == null) {
        break missingId;
      }

      id = R.id.tv_result_num1;
      TextView tvResultNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum1 == null) {
        break missingId;
      }

      id = R.id.tv_result_num2;
      TextView tvResultNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum2 == null) {
        break missingId;
      }

      id = R.id.tv_result_num3;
      TextView tvResultNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum3 == null) {
        break missingId;
      }

      id = R.id.tv_result_star1;
      TextView tvResultStar1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultStar1 == null) {
        break missingId;
      }

      id = R.id.tv_result_star2;
      TextView tvResultStar2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultStar2 == null) {
        break missingId;
      }

      id = R.id.tv_result_title_1;
      TextView tvResultTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_result_title_2;
      TextView tvResultTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_result_title_3;
      TextView tvResultTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle3 == null) {
        break missingId;
      }

      // Reaching this check means every earlier view was found; only its success allows the
      // constructor call below.
      id = R.id.video_play;
      VideoTextureView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // The root is cast here rather than typed in bind's signature, which is why any View can be
      // passed in. The arguments must stay in the constructor's parameter order.
      return new StartMatchingUiBinding((ConstraintLayout) rootView, avatar1, boxProgressbar1,
          boxProgressbar2, boxProgressbar3, btnExit, commonHeaderTextTitle, flResult, headerLayout,
          ivResultAvatar1, ivResultAvatar2, ivResultClose, ivResultStar1, ivResultStar2, ivStar,
          llResult1, llResult2, llResultCard, llStartTop, llTagBottom, llTagTop, mp4AnimView,
          mp4AnimViewBaozha, mp4AnimViewHeart, rlColor, rlStartTop, singleMatchTitleExit,
          singleMatchTitleSound, starPanView, svgaSayhello, tvConstellationMy, tvMatching,
          tvResultName1, tvResultName2, tvResultNum, tvResultNum1, tvResultNum2, tvResultNum3,
          tvResultStar1, tvResultStar2, tvResultTitle1, tvResultTitle2, tvResultTitle3, videoPlay);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry form, so a missing avatar1 reads as "...:id/avatar1" instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so inflate and bind
    // never hand back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
