/*
 * Shows a full-width panel pinned to the bottom of the screen with two tabs, whose titles come
 * from two string resources. Its pages come from a StickersPageProvider through a ViewPager.
 * start() puts a source code into the intent, onPreInitView reads it back, and onInitData hands it
 * to the provider. The current tab is read from StickersManager when the pages are built and
 * written back on every page change, so the next opening starts on the last tab. One registered
 * message id closes the screen.
 */
package chatroom.stickers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import chatroom.stickers.manager.StickersManager;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.adapters.YWFragmentPagerAdapter;

import gift.widget.GiftShopPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;

import moment.widget.PageIndicatorImp;

//贴纸和美颜
public class StickersUI extends BaseActivity {

	private final String[] tabTitles;
	private GiftShopPageIndicator tabIndicator;
	private ViewPager viewPager;

	/**
	 * Stays -1 when the intent has no "extra_from" value, the same default onPreInitView uses.
	 */
	private int fromSource = -1;

	public StickersUI() {
		tabTitles = new String[]{app.context.AppContext.getString(R.string.vst_string_room_sticker), app.context.AppContext.getString(R.string.vst_string_room_beauty)};
		new ArrayList<>(tabTitles.length);
	}

	public static void start(Context context, int fromSource) {
		Intent intent = new Intent(context, StickersUI.class);
		intent.putExtra("extra_from", fromSource);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0 as the enter animation leaves only the slide-down exit, which pairs with the
		// slide-up played in onCreate.
		overridePendingTransition(0, R.anim.music_player_slide_down_out);
	}

	@Override
	protected boolean handleMessage(Message message) {
		// Only the id registered in onPreInitView closes the screen, and the method returns false
		// for every message, this one included.
		if (message.what == 40120307){
			finish();
		}
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_stickers);
		Window window = getWindow();
		// Bottom gravity with y 0 and a MATCH_PARENT width pins the window to the bottom edge, and
		// the WRAP_CONTENT height lets the layout's content set the panel's height.
		window.setGravity(Gravity.BOTTOM);
		overridePendingTransition(R.anim.music_player_slide_up_in, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.y = 0;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		// A touch outside the window finishes the activity, which also runs the slide-down exit in
		// finish().
		setFinishOnTouchOutside(true);
	}


	@Override
	protected void onInitData() {
		// The provider and the indicator get the same title list, so the number of pages always
		// equals the number of tabs.
		final StickersPageProvider pages = new StickersPageProvider(Arrays.asList(tabTitles));
		pages.setFromSource(fromSource);
		YWFragmentPagerAdapter adapter = new YWFragmentPagerAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(adapter);
		tabIndicator.bindViewPager(viewPager, Arrays.asList(tabTitles), null);

		//默认选中上次位置
		viewPager.setCurrentItem(StickersManager.getLastTabIndex(), false);

		tabIndicator.setItemClickListener(new PageIndicatorImp.OnItemClickListener() {
			@Override
			public void onItemClick(View view, String clickedTitle, int clickPosition) {
				viewPager.setCurrentItem(clickPosition);
			}

			@Override
			public void onItemReselect(View view, String clickedTitle, int clickPosition) {

			}
		});
		// Each page change is stored, so getLastTabIndex returns it the next time the screen is
		// built.
		tabIndicator.setPagerSelectedListener(StickersManager::setLastTabIndex);
	}

	@Override
	protected void onInitView() {
		tabIndicator = $(R.id.stickers_tab_indicator);
		viewPager = $(R.id.stickers_view_pager);
	}

	@Override
	protected void onPreInitView() {
		registerMessages(40120307);
		// fromSource has to be set before onInitData passes it to the page provider, and it stays
		// -1 when the extra is absent.
		fromSource = getIntent().getIntExtra("extra_from", -1);
	}
}
