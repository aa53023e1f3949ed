/*
 * Binds the nine child views of the view_accompany_video_seat_view layout to typed final fields,
 * so callers reach the seat and video containers without looking each one up. The layout's views
 * are inflated straight into a parent the caller supplies, and that parent becomes the binding's
 * root. An instance can only be created through bind. bind looks up each view by id in a fixed
 * order, then either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.elbelia.widget.AccompanySeatView;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unused")
public final class ViewAccompanyVideoSeatViewBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent container and not a view the layout owns, because
   * the layout's views are placed directly inside that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accompanyAuditorItemsLayout;

  @NonNull
  public final LinearLayout accompanyAuditorLayout;

  @NonNull
  public final TextView accompanyAuditorLayoutAll;

  @NonNull
  public final RelativeLayout accompanyNoVideoSeatLayout;

  @NonNull
  public final LinearLayout accompanyVideoLayout;

  @NonNull
  public final RelativeLayout audienceVideoLayout;

  @NonNull
  public final AccompanySeatView noVideoSeatAudienceSeat;

  @NonNull
  public final AccompanySeatView noVideoSeatOwnerSeat;

  @NonNull
  public final RelativeLayout ownerVideoLayout;

  /**
   * Private, so bind is the only way to create an instance. bind reaches this only after all nine
   * lookups succeed, which is what lets every field be non-null.
   */
  private ViewAccompanyVideoSeatViewBinding(@NonNull View rootView,
      @NonNull LinearLayout accompanyAuditorItemsLayout, @NonNull LinearLayout accompanyAuditorLayout,
      @NonNull TextView accompanyAuditorLayoutAll, @NonNull RelativeLayout accompanyNoVideoSeatLayout,
      @NonNull LinearLayout accompanyVideoLayout, @NonNull RelativeLayout audienceVideoLayout,
      @NonNull AccompanySeatView noVideoSeatAudienceSeat,
      @NonNull AccompanySeatView noVideoSeatOwnerSeat,
      @NonNull RelativeLayout ownerVideoLayout) {
    this.rootView = rootView;
    this.accompanyAuditorItemsLayout = accompanyAuditorItemsLayout;
    this.accompanyAuditorLayout = accompanyAuditorLayout;
    this.accompanyAuditorLayoutAll = accompanyAuditorLayoutAll;
    this.accompanyNoVideoSeatLayout = accompanyNoVideoSeatLayout;
    this.accompanyVideoLayout = accompanyVideoLayout;
    this.audienceVideoLayout = audienceVideoLayout;
    this.noVideoSeatAudienceSeat = noVideoSeatAudienceSeat;
    this.noVideoSeatOwnerSeat = noVideoSeatOwnerSeat;
    this.ownerVideoLayout = ownerVideoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag: the parent is required, and the inflated views always end up inside it.
   */
  @NonNull
  public static ViewAccompanyVideoSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this test makes a null parent fail
    // here with the message parent instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach argument, the inflater adds the layout's views to parent
    // itself, so the returned view is not needed.
    inflater.inflate(R.layout.view_accompany_video_seat_view, parent);
    // Because bind receives the parent, the lookups search everything under parent, including
    // views it already held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewAccompanyVideoSeatViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.accompany_auditor_items_layout;
      LinearLayout accompanyAuditorItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyAuditorItemsLayout == null) {
        break missingId;
      }

      id = R.id.accompany_auditor_layout;
      LinearLayout accompanyAuditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyAuditorLayout == null) {
        break missingId;
      }

      id = R.id.accompany_auditor_layout_all;
      TextView accompanyAuditorLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (accompanyAuditorLayoutAll == null) {
        break missingId;
      }

      id = R.id.accompany_no_video_seat_layout;
      RelativeLayout accompanyNoVideoSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyNoVideoSeatLayout == null) {
        break missingId;
      }

      id = R.id.accompany_video_layout;
      LinearLayout accompanyVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyVideoLayout == null) {
        break missingId;
      }

      id = R.id.audience_video_layout;
      RelativeLayout audienceVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (audienceVideoLayout == null) {
        break missingId;
      }

      id = R.id.no_video_seat_audience_seat;
      AccompanySeatView noVideoSeatAudienceSeat = ViewBindings.findChildViewById(rootView, id);
      if (noVideoSeatAudienceSeat == null) {
        break missingId;
      }

      id = R.id.no_video_seat_owner_seat;
      AccompanySeatView noVideoSeatOwnerSeat = ViewBindings.findChildViewById(rootView, id);
      if (noVideoSeatOwnerSeat == null) {
        break missingId;
      }

      id = R.id.owner_video_layout;
      RelativeLayout ownerVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerVideoLayout == null) {
        break missingId;
      }

      // Reached only when all nine views were found; they are passed in the same order the
      // constructor takes them.
      return new ViewAccompanyVideoSeatViewBinding(rootView, accompanyAuditorItemsLayout,
          accompanyAuditorLayout, accompanyAuditorLayoutAll, accompanyNoVideoSeatLayout,
          accompanyVideoLayout, audienceVideoLayout, noVideoSeatAudienceSeat, noVideoSeatOwnerSeat,
          ownerVideoLayout);
    }
    // Example: if accompany_auditor_layout_all is absent, the first two lookups succeed and id
    // still holds R.id.accompany_auditor_layout_all, so the message ends with that resource name.
    // Later views are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
