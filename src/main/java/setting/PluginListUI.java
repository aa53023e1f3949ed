/*
 * Builds the settings screen for optional tools, where each row reads its current value from
 * PrefsStore or UserSettings, and a click writes the new value back and refreshes that row's view.
 * onInitView finds the views and wires the click handlers, and onInitData fills in the moment
 * video and GIF labels. onResume re-queries the server for the gift naming entry and the
 * colored-name switch, and these results reach the views through Dispatcher.runOnUiThread. Dark
 * mode is kept as an AppCompatDelegate night-mode constant, and updateDarkModeOption applies it to
 * the app and to the two option icons.
 */
package setting;

import analytics2.StatisticsReporter;

import app.gift.notify.GiftNamingUtils;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import app.chatroom.room.RoomHelper;
import app.transaction.TransactionKeyHelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.audio.AudioSingletonProvider;
import common.configtable.model.NobleLevel;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.ui.UserDisplayUtils;

import message.ChatBackgroundUI;

import profile.gift.GiftNamingSettingActivity;

/**
 * 设置-趣味工具列表
 */

public class PluginListUI extends BaseActivity
{
	/**
	 * Message ids registered in onCreate; handleMessage acts on the same id, so both places must
	 * change together.
	 */
	private int[]					messages			= new int[]
															{ 40120263, };

	/**
	 * Its click handler never changes the icon itself; the icon only follows the mix state when
	 * handleMessage runs.
	 */
	private ImageView				mAudioMixView;
	private ImageView				mDarkModeView;	                    //黑夜模式
	private RelativeLayout			mRlDarkModeNo;	                    //模式未开启
	private RelativeLayout			mRlDarkModeYes;	                    //模式已开启
	private ImageView				mIconDarkModeNo;	                //模式未开启
	private ImageView				mIconDarkModeYes;	                //模式已开启
	private ImageView				mRoomDanmakuView;
	private ImageView				mRoomListModeView;
	private CheckBox				mTranslateCheck;
	private TextView				mMomentVideo;
	private TextView				mMomentGif;
	private View					rlUserNamingSetting;	            //姓名配置
	private RelativeLayout			nameSuperAccountRl;
	private ImageView               nameSuperAccountView;
	private TextView                nameSuperAccountTipTv;

	@Override
	protected boolean handleMessage(Message msg)
	{
		// Reads the real mix state back from the audio object rather than flipping the icon, so
		// the stored setting and the icon agree with the mixer even if the toggle did not take
		// effect.
		if(msg.what == 40120263){
			boolean isOpen = AudioSingletonProvider.getNormalRoomAudio().isMixOpen();
			UserSettings.setIsOpenAudioMix(isOpen);
			mAudioMixView.setSelected(isOpen);
		}
		// Returning false leaves the message unconsumed here.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_plugin_list);
		registerMessages(messages);
	}

	@Override
	protected void onInitData()
	{
		// Writes to mMomentVideo and mMomentGif, so it needs the views found in onInitView to
		// already be assigned.
		refreshMomentViedoPlayType(UserSettings.getMomentVideoAutoPlay());
		refreshMomentGifPlayType(UserSettings.getMomentGifAutoPlay());
	}

	@Override
	protected void onInitView()
	{
		initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
		getHeader().getTitleText().setText(R.string.plugin_list_title);

		findViewById(R.id.layout_devices).setOnClickListener(
				(View v) -> startActivity(new Intent(PluginListUI.this, DevicesSettingUI.class)));


		mMomentVideo = findViewById(R.id.moment_video_setting);
		mMomentGif = findViewById(R.id.moment_gif_setting);
		// The dialog's listener receives the chosen option index, and that index goes straight
		// into refreshMomentViedoPlayType.
		findViewById(R.id.layout_moment_video_setting).setOnClickListener((View v) -> {
			MomentVideoSettingDialog videoSettingDialog = new MomentVideoSettingDialog(this);
			videoSettingDialog.setCancelable(true);
			videoSettingDialog.setCanceledOnTouchOutside(true);
			videoSettingDialog.setListener((dialog, which) -> refreshMomentViedoPlayType(which));
			videoSettingDialog.show();
		});
		findViewById(R.id.layout_moment_gif_setting).setOnClickListener((View v) -> {
			// Same dialog as the video row but built with an extra argument of 1; on a choice it
			// also sends an empty message before updating the GIF label.
			MomentVideoSettingDialog videoSettingDialog = new MomentVideoSettingDialog(this, 1);
			videoSettingDialog.setCancelable(true);
			videoSettingDialog.setCanceledOnTouchOutside(true);
			videoSettingDialog.setListener((dialog, which) -> {
				MessageProxy.sendEmptyMessage(40200043);
				refreshMomentGifPlayType(which);
			});
			videoSettingDialog.show();
		});
		findViewById(R.id.single_chat_background).setOnClickListener((View v) -> {
			ChatBackgroundUI.start(this, -1000000);
		});
		mRoomDanmakuView = findViewById(R.id.plugin_danmaku);
		mRoomDanmakuView.setSelected(PrefsStore.isDanmakuDisplay());
		mRoomDanmakuView.setOnClickListener((View v) -> {
			// Writes the opposite of the current selection, then re-reads the preference so the
			// icon shows what was actually stored.
			if (mRoomDanmakuView.isSelected()) {
				PrefsStore.setDanmakuDisplay(false);
			} else {
				PrefsStore.setDanmakuDisplay(true);
			}
			mRoomDanmakuView.setSelected(PrefsStore.isDanmakuDisplay());
		});

		mRoomListModeView = findViewById(R.id.plugin_room_list_mode);
		// Selected means the list layout, not the grid, so the stored flag is negated for display.
		mRoomListModeView.setSelected(!UserSettings.isRoomListDisplayGrid());
		mRoomListModeView.setOnClickListener((View v) -> {
			// A selected icon (list) switches to grid and reports 27, and an unselected one
			// switches back to list and reports 26; the icon is then re-synced and an empty
			// message is broadcast.
			if (mRoomListModeView.isSelected()) {
				UserSettings.setRoomListDisplayGrid(true);
				StatisticsReporter.report(27);
			} else {
				UserSettings.setRoomListDisplayGrid(false);
				StatisticsReporter.report(26);
			}
			mRoomListModeView.setSelected(!UserSettings.isRoomListDisplayGrid());
			MessageProxy.sendEmptyMessage(40120347);
		});

		mDarkModeView = findViewById(R.id.plugin_dark_mode);
		mRlDarkModeNo = findViewById(R.id.dark_mode_no);
		mRlDarkModeYes = findViewById(R.id.dark_mode_yes);
		mIconDarkModeNo = findViewById(R.id.iconDarkModeNo);
		mIconDarkModeYes = findViewById(R.id.iconDarkModeYes);
		// Follow-system mode shows the switch as on and hides both explicit choices; any other
		// stored mode shows the choices.
		if (PrefsStore.getDarkMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
			mDarkModeView.setSelected(true);
			mRlDarkModeNo.setVisibility(View.GONE);
			mRlDarkModeYes.setVisibility(View.GONE);
		} else {
			mDarkModeView.setSelected(false);
			mRlDarkModeNo.setVisibility(View.VISIBLE);
			mRlDarkModeYes.setVisibility(View.VISIBLE);
		}
		updateDarkModeOption();
		mDarkModeView.setOnClickListener(v -> {
			// Below Android Q the switch does nothing except show the toast, so the stored mode
			// and views stay unchanged.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				showToast(R.string.vst_string_os_version_not_support_dark_mode_with_system);
				return;
			}
			// Leaving follow-system keeps the look the user currently sees: for example, a dark
			// system theme stores MODE_NIGHT_YES, so the screen does not flip when the explicit
			// mode is applied.
			if (mDarkModeView.isSelected()) {
				StatisticsReporter.report(276);
				if (isDarkTheme(this)) {
					PrefsStore.setDarkMode(AppCompatDelegate.MODE_NIGHT_YES);
				} else {
					PrefsStore.setDarkMode(AppCompatDelegate.MODE_NIGHT_NO);
				}
				mRlDarkModeNo.setVisibility(View.VISIBLE);
				mRlDarkModeYes.setVisibility(View.VISIBLE);
			} else {
				StatisticsReporter.report(275);
				PrefsStore.setDarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				mRlDarkModeNo.setVisibility(View.GONE);
				mRlDarkModeYes.setVisibility(View.GONE);
			}
			updateDarkModeOption();
			// The switch flips only after the new mode is stored and applied, because the branch
			// above reads the old selection.
			mDarkModeView.setSelected(!mDarkModeView.isSelected());
		});
		// Each explicit choice stores its mode and reapplies it; these rows are hidden while
		// following the system.
		mRlDarkModeNo.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				StatisticsReporter.report(277);
				PrefsStore.setDarkMode(AppCompatDelegate.MODE_NIGHT_NO);
				updateDarkModeOption();
			}
		});
		mRlDarkModeYes.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				StatisticsReporter.report(278);
				PrefsStore.setDarkMode(AppCompatDelegate.MODE_NIGHT_YES);
				updateDarkModeOption();
			}
		});


		mAudioMixView = findViewById(R.id.plugin_audio_mix);
		mAudioMixView.setSelected(UserSettings.isOpenAudioMix());
		mAudioMixView.setOnClickListener(new OnSingleClickListener(1000) {
			@Override public void onSingleClick(View v) {
				RoomHelper.toggleAudioMix(PluginListUI.this.getContext());
			}
		});

		mTranslateCheck = findViewById(R.id.setting_plugin_translate_checkbox);
		// A CheckBox has already toggled itself when this runs, so with no network the check is
		// flipped back and nothing is saved.
		mTranslateCheck.setOnClickListener((View v) -> {
			if (PluginListUI.this.showNetworkUnavailableIfNeed()) {
				mTranslateCheck.setChecked(!mTranslateCheck.isChecked());
				return;
			}
			UserSettings.setBooleanByKey("is_open_voice_translate", mTranslateCheck.isChecked());
		});
		// A missing key counts as on, because the default passed is true.
		mTranslateCheck.setChecked(UserSettings.getBooleanByKey("is_open_voice_translate", true));

		//超级靓号开关
		nameSuperAccountView = findViewById(R.id.vst_string_use_colored_name);
		nameSuperAccountRl = findViewById(R.id.name_super_account_rl);
		nameSuperAccountTipTv = findViewById(R.id.name_super_account_tips_tv);
		nameSuperAccountView.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Without network no request is made and the switch keeps its state.
				if (PluginListUI.this.showNetworkUnavailableIfNeed()) {
					return;
				}
				requestNameSupperAccount();
			}
		});
		// This row is shown on every open, whatever the settings.
		findViewById(R.id.rl_room_small_model).setVisibility(View.VISIBLE);
		//姓名配置
		rlUserNamingSetting = findViewById(R.id.rl_user_naming_setting);
		rlUserNamingSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GiftNamingSettingActivity.start(v.getContext());
				StatisticsReporter.report(266);
			}
		});
		//请求姓名配置数据判断是否显示入口
		getGiftNamingData();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Both server-driven rows are refreshed on each resume, so changes made in other screens
		// show up on return.
		getGiftNamingData();
		initSupperAccountData();
	}

	/**
	 * 姓名配置入口数据请求
	 */
	private void getGiftNamingData() {
		GiftNamingUtils.queryUserGiftNaming(MasterManager.getMasterId(), bean -> {
			Dispatcher.runOnUiThread(() -> {
				// The entry shows only when the callback returns a bean with at least one list
				// item; a null bean hides it. The null checks cover a callback that arrives before
				// the view is found.
				if (bean != null && bean.getList().size() > 0) {
					if (rlUserNamingSetting != null) {
						rlUserNamingSetting.setVisibility(View.VISIBLE);
					}
				} else {
					if (rlUserNamingSetting != null) {
						rlUserNamingSetting.setVisibility(View.GONE);
					}
				}
			});
			// The callback has to return a value, and nothing reads it.
			return null;
		});
	}

	/**
	 * 超级靓号入口数据请求
	 */
	private void initSupperAccountData() {
		UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(), (card, honor) -> {
			if (honor != null) {
				// The row and its tip need both a colored-nickname privilege (plain or flashing)
				// and a non-zero super account value; if either is missing, or honor is null, they
				// are hidden and the switch is cleared.
				if ((UserDisplayUtils.hasNoblePrivilege(honor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME)
						|| UserDisplayUtils.hasNoblePrivilege(honor.getNoble(), NobleLevel.NoblePrivilegeIndex.COLOR_NICKNAME_FLASH))
						&& (honor.getSuperAccount() != 0)) {
					updateNameSupperAccount(View.VISIBLE, honor.getColorNameShow());
				} else {
					updateNameSupperAccount(View.GONE, 0);
				}
			} else {
				updateNameSupperAccount(View.GONE, 0);
			}
		}, true);
	}

	private void refreshMomentViedoPlayType(int which) {
		// Option 0 shows the Wi-Fi-only text and 1 shows the all-networks text; -1 and any other
		// value, for example 5, fall to the closed text.
		switch (which) {
			case 0:                                           //仅wifi自动播放
				mMomentVideo.setText(R.string.vst_string_plugin_moment_video_setting_tip_only_wifi);
				break;
			case 1:                                           //所有流量自动播放
				mMomentVideo.setText(R.string.vst_string_plugin_moment_video_setting_tip_all);
				break;
			case -1:                            //关闭自动播放
			default:
				mMomentVideo.setText(R.string.vst_string_chat_room_tools_t_close);
				break;
		}

	}

	/**
	 * Uses the same index-to-text mapping as the video label but writes to the GIF label.
	 */
	private void refreshMomentGifPlayType(int which) {
		switch (which) {
			case 0:                                           //仅wifi自动播放
				mMomentGif.setText(R.string.vst_string_plugin_moment_video_setting_tip_only_wifi);
				break;
			case 1:                                           //所有流量自动播放
				mMomentGif.setText(R.string.vst_string_plugin_moment_video_setting_tip_all);
				break;
			case -1:                            //关闭自动播放
			default:
				mMomentGif.setText(R.string.vst_string_chat_room_tools_t_close);
				break;
		}

	}

	private void requestNameSupperAccount() {
		// Asks the server for the opposite of the current selection and changes the switch only
		// when the callback reports success; on failure the switch stays as it was.
		boolean isUse = !nameSuperAccountView.isSelected();
		TransactionKeyHelper.queryForceShow(isUse ? 1 : 0, s -> {
			if (s) {
				Dispatcher.runOnUiThread(() -> nameSuperAccountView.setSelected(isUse));
			}
			return null;
		});
	}

	private void updateNameSupperAccount(int visibility, int show) {
		// Posted to the UI thread because it is called from the query callback; a show value of
		// exactly 1 selects the switch.
		Dispatcher.runOnUiThread(() -> {
			nameSuperAccountRl.setVisibility(visibility);
			nameSuperAccountTipTv.setVisibility(visibility);
			nameSuperAccountView.setSelected(show == 1);
		});
	}

	private void updateDarkModeOption() {
		// Applies the stored mode to the app first; then only MODE_NIGHT_YES marks the dark
		// option, while MODE_NIGHT_NO and follow-system both mark the light option.
		AppCompatDelegate.setDefaultNightMode(PrefsStore.getDarkMode());
		if (PrefsStore.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
			mIconDarkModeNo.setVisibility(View.GONE);
			mIconDarkModeYes.setVisibility(View.VISIBLE);
		} else {
			mIconDarkModeNo.setVisibility(View.VISIBLE);
			mIconDarkModeYes.setVisibility(View.GONE);
		}
	}
}
