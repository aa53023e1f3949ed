/*
 * Renders one list row per user who grabbed from a spread gift, showing avatar, name, grab time,
 * up to five gift images with counts, and a best-user badge. Each row's detail list drives both
 * the images and the counts. Both gift styling and the badge read the GrabGiftEntity stored
 * through setGrabGift, so it must be set before rows are drawn. Rows are recycled through a
 * ViewHolder kept in the view tag, and the user's name arrives later through the UserCardHolder
 * callback.
 */
package gift.spreadgift.adapter;

import app.context.AppContext;


import app.gift.WebImageManager;

import envelop.RedEnvelopManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import gift.spreadgift.model.GrabDetailEntity;
import gift.spreadgift.model.GrabDetailListEntity;
import gift.spreadgift.model.GrabGiftEntity;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GiftListAdapter extends BaseListAdapter<GrabDetailEntity>{

	/**
	 * Shared by every row; isCoinGift and getView dereference it, so it must be non-null by the
	 * first getView call.
	 */
	private GrabGiftEntity grabGift;
	
	/**
	 * Caches a row's child views and, as a UserCardHolder, receives the asynchronously loaded user
	 * card for that row.
	 */
	private class ViewHolder implements UserCardHolder{
		public WebImageProxyView avatarView;
		public TextView userNameView;
		public TextView bestIconView;
		public TextView timeView;
		
		public WebImageProxyView[] roseImages;
		public TextView[] giftCountViews;
		
		/**
		 * Set by loadUserCard on every bind, so a recycled row reports the user it currently shows
		 * rather than its previous one.
		 */
		public int userId;
		
		@Override
		public int getUserID() {
			return userId;
		}
		
		@Override
		public void onGetUserCard(UserCard userCard) {
			// Falls back to the numeric user id as display text when the card carries no user
			// name.
			if(!TextUtils.isEmpty(userCard.getUserName())){
				UserDisplayUtils.setEllipsizedName(userNameView, userId, userCard, GiftListAdapter.this.getContext(), 200.0F);
			}else{
				userNameView.setText(String.valueOf(userId));
			}
		}
	}
	
	public GiftListAdapter(Context context) {
		super(context);
		// Starts with an empty list so the base adapter always has a non-null item list before
		// data arrives.
		setItems(new ArrayList<GrabDetailEntity>());
	}
	
	private void loadUserCard(int userId,final ViewHolder holder){
		// The id must be stored before the query starts, because the holder returns it through
		// getUserID when the card comes back.
		holder.userId = userId;
		UserInfoHolderRef userCardHolder = new UserInfoHolderRef(holder);
		UserDisplayUtils.queryUserCardByType(userId, userCardHolder, 2);
	}
	
	private boolean isCoinGift() {
		return RedEnvelopManager.isRedEnvelopGift(grabGift.getGiftID());
	}
	
	private void showRoseImages(GrabDetailEntity entity,ViewHolder holder) {
		// Hides all five slots first so slots left over from a recycled row do not stay visible
		// when this entry has fewer details.
		for (int i = 0; i < holder.roseImages.length; i++) {
			holder.roseImages[i].setVisibility(View.GONE);
		}
		// A null detail list leaves every image slot hidden.
		if (entity.getGrabDetailListEntity() != null) {
			List<GrabDetailListEntity> detailList= entity.getGrabDetailListEntity(); 
			for (int i = 0; i < detailList.size(); i++) {
				GrabDetailListEntity detailListEntity = detailList.get(i);
				// Coin gifts show one fixed drawable in each slot; other gifts load each detail's
				// own gift image by id.
				if (isCoinGift()) {
					WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.coin_room_result, holder.roseImages[i]);
				} else {
					WebImageManager.getGiftImageLoader().displayGiftImage(detailListEntity.getGiftID(), "m", holder.roseImages[i]);
				}
				
				holder.roseImages[i].setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	private void showGiftCounts(GrabDetailEntity entity,ViewHolder holder) {
		// Same reset as the images: counts from a previous binding are hidden before this entry's
		// counts are written.
		for (int i = 0; i < holder.giftCountViews.length; i++) {
			holder.giftCountViews[i].setVisibility(View.GONE);
		}
		if (entity.getGrabDetailListEntity() != null) {
			List<GrabDetailListEntity> detailList= entity.getGrabDetailListEntity(); 
			for (int i = 0; i < detailList.size(); i++) {
				GrabDetailListEntity detailListEntity = detailList.get(i);
				for (int j = 0; j < holder.giftCountViews.length; j++) {
					// The localized pattern is filled in with the English locale, so the count's
					// digits do not depend on the device language.
					String originalText = getString(R.string.chat_room_room_grab_flower_number_adapter);
					holder.giftCountViews[i].setText(String.format(Locale.ENGLISH, originalText, detailListEntity.getGiftNum()));
					// Coin gifts and ordinary gifts use different text colours, chosen per call
					// from the shared grabGift.
					holder.giftCountViews[i].setTextColor(AppContext.getColorOfTop(isCoinGift() ? R.color.red_envelop_has_received : R.color.common_text_yellow));
					holder.giftCountViews[i].setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	// The grab time is given in seconds
	private static String formatGrabTime(long dateInMilliseconds) {
		// Scales seconds to the milliseconds Date expects, for example 90 becomes 90000.
		Date date = new Date(dateInMilliseconds * 1000);
		// Grabs from today show only the hour and minute; every other day type falls through to
		// the month-day form.
		switch (DateUtil.getDateType(date)) {
			case TODAY:
				return DateUtil.parseString(date, "HH:mm");
		
			default:
				break;
		}
		return DateUtil.parseString(date, "MM-dd HH:mm");
	}
	
	@Override
	public View getView(GrabDetailEntity entity, int position, View convertView, ViewGroup parent) {
		if(entity == null){
			return null;
		}

		ViewHolder holder = null;
		// A fresh row is inflated and its five image and five count views are bound once; a
		// recycled row reuses the holder from its tag.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.ui_chat_room_distribute_gift_list , null);
			holder = new ViewHolder();
			holder.avatarView = (WebImageProxyView) convertView.findViewById(R.id.distribute_flower_icon_avatar);					
			holder.userNameView  = (TextView) convertView.findViewById(R.id.distribute_flower_user_name);
			holder.bestIconView  = (TextView) convertView.findViewById(R.id.distribute_flower_best_icon_);
			holder.timeView = (TextView) convertView.findViewById(R.id.distribute_flower_time);  
			// The fixed size of five matches the five image and count ids in the row layout, which
			// caps how many details one row can show.
			holder.roseImages =  new WebImageProxyView[5];
			holder.roseImages[0] = (WebImageProxyView) convertView.findViewById(R.id.rose_image_view1);
			holder.roseImages[1] = (WebImageProxyView) convertView.findViewById(R.id.rose_image_view2);
			holder.roseImages[2] = (WebImageProxyView) convertView.findViewById(R.id.rose_image_view3);
			holder.roseImages[3] = (WebImageProxyView) convertView.findViewById(R.id.rose_image_view4);
			holder.roseImages[4] = (WebImageProxyView) convertView.findViewById(R.id.rose_image_view5);
			
			holder.giftCountViews =  new TextView[5];
			holder.giftCountViews[0] = (TextView) convertView.findViewById(R.id.text_item_gift_count1);
			holder.giftCountViews[1] = (TextView) convertView.findViewById(R.id.text_item_gift_count2);
			holder.giftCountViews[2] = (TextView) convertView.findViewById(R.id.text_item_gift_count3);
			holder.giftCountViews[3] = (TextView) convertView.findViewById(R.id.text_item_gift_count4);
			holder.giftCountViews[4] = (TextView) convertView.findViewById(R.id.text_item_gift_count5);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		WebImageManager.getAvatarLoader().displayAvatar(entity.getUserID(), holder.avatarView);
		// The avatar is drawn right away, while the name is filled in later by onGetUserCard.
		loadUserCard(entity.getUserID(),holder);
		holder.timeView.setText(formatGrabTime(entity.getGrabDT()));
		
		showRoseImages(entity,holder);
		showGiftCounts(entity,holder);
		
		// The best-user badge appears only after the gift reaches STATE_OVER, and only on the row
		// whose user id equals the stored best user id.
		if (grabGift.getCurState() == GrabGiftEntity.STATE_OVER) {
			holder.bestIconView.setVisibility(entity.getUserID() == grabGift.getBestUserId() ? View.VISIBLE : View.GONE);
		} else {
			holder.bestIconView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setGrabGift(GrabGiftEntity grabGift) {
		this.grabGift = grabGift;
	}
	
}
