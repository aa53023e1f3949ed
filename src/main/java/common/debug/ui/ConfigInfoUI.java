/*
 * Debug screen that lists the app's preference files and cached config XML files and opens the
 * chosen one in BrowserUI. onCreateView registers this fragment as click listener for every row,
 * then fills two rows with status text: the MD5 digest of the config table file and the local
 * audio mode. onClick dispatches by view id. Preference rows build a path from a string resource
 * and the package name. XML rows point at files under CachePaths' config table directory. The
 * audio mode row first decrypts its file, then writes the plaintext into the html cache directory
 * before opening it.
 */
package common.debug.ui;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.configtable.ConfigTableManager;
import app.context.FileUtils;
import app.prefs.AppCache;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.utils.MD5Util;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;
import common.ui.BrowserUI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigInfoUI extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ui_debug_config_info, container, false);
		rootView.findViewById(R.id.debug_server_pref).setOnClickListener(this);
		rootView.findViewById(R.id.debug_common_pref).setOnClickListener(this);
		rootView.findViewById(R.id.debug_app_pref).setOnClickListener(this);
		rootView.findViewById(R.id.debug_user_pref).setOnClickListener(this);
		rootView.findViewById(R.id.debug_config_tables).setOnClickListener(this);
		rootView.findViewById(R.id.debug_regions).setOnClickListener(this);
		rootView.findViewById(R.id.debug_country_rules).setOnClickListener(this);
		rootView.findViewById(R.id.debug_audio_mode).setOnClickListener(this);
		// The row that was just given a click listener is fetched again as a DebugItemView, so its
		// content can show the MD5 digest of the current config file.
		DebugItemView debugItemView = rootView.findViewById(R.id.debug_config_tables);

		debugItemView.setContent(MD5Util.getFileMD5String(new File(ConfigTableManager.INSTANCE.getConfigFilePath())));

		DebugItemView debugItemViewAudioMode = $(R.id.debug_audio_mode);
		// Reading the audio mode is wrapped so that a failure only leaves this row without content
		// and does not abort view creation; appending "" turns the value into text.
		try {
			debugItemViewAudioMode.setContent(AppCache.getLocalAudioMode() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.debug_server_pref) {
			viewServerPref();
		} else if (id == R.id.debug_common_pref) {
			viewCommonPref();
		} else if (id == R.id.debug_app_pref) {
			viewAppPref();
		} else if (id == R.id.debug_user_pref) {
			viewUserPref();
		} else if (id == R.id.debug_config_tables) {
			// The config table file name follows the device locale; for example, a default locale
			// of en-US gives configtables_en-US.xml.
			browseXml(getActivity(), "configtables_" + Locale
					.getDefault()
					.toLanguageTag() + ".xml");
		} else if (id == R.id.debug_regions) {
			browseXml(getActivity(), "regions.xml");
		} else if (id == R.id.debug_country_rules) {
			browseXml(getActivity(), "countryrules.xml");
		} else if (id == R.id.debug_audio_mode) {
			String audioModeXmlString = getAudioModeXml();
			// getAudioModeXml returns "" on any failure, so a missing or undecryptable file makes
			// this tap do nothing.
			if (!TextUtils.isEmpty(audioModeXmlString)) {
				viewAudioXmlData(audioModeXmlString);
			}
		}

	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}

	/**
	 * The three shared-preference viewers differ only in the format resource, which is filled with
	 * the package name; each opens BrowserUI with the same trailing arguments as every other
	 * screen here.
	 */
	private void viewServerPref() {
		BrowserUI.startActivity(getActivity(), String.format(getString(R.string.debug_shared_prefs_server), getActivity().getPackageName()), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
	}

	private void viewCommonPref() {
		BrowserUI.startActivity(getActivity(), String.format(getString(R.string.debug_shared_prefs_common), getActivity().getPackageName()), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
	}

	private void viewAppPref() {
		BrowserUI.startActivity(getActivity(), String.format(getString(R.string.debug_shared_prefs_app), getActivity().getPackageName()), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
	}

	private void viewUserPref() {
		// The user preference path also contains the master id, so an id of 0 or less shows a
		// toast instead of opening a page.
		if (MasterManager.getMasterId() > 0) {
			String path = String.format(getString(R.string.debug_shared_prefs_user), getActivity().getPackageName(), MasterManager.getMasterId());
			BrowserUI.startActivity(getActivity(), path, false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
		} else {
			showToast("login first");
		}
	}

	private void browseXml(Context context, String configTable) {
		BrowserUI.startActivity(context, "file://" + CachePaths.configTablePath(configTable), false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
	}

	private String getAudioModeXml() {
		FileInputStream fis = null;
		try {
			String xmlCacheDir = CachePaths.configTablePath("audiomode.xml");
			fis = new FileInputStream(new File(xmlCacheDir));
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] byteArray = new byte[1024];
			int lenth = 0;
			// The whole file is buffered in 1024-byte chunks, because Cipher.doFinal needs the
			// complete ciphertext at once.
			while ((lenth = fis.read(byteArray)) != -1) {
				byteArrayOutputStream.write(byteArray, 0, lenth);
			}
			byte[] byteArray2 = byteArrayOutputStream.toByteArray();
			// The AES key is the master's auth key bytes copied into a fixed 16-byte array. A
			// 10-byte key fills bytes 0 to 9 and leaves 10 to 15 at zero; a 20-byte key is cut to
			// its first 16. A null master or key throws into the catch below.
			String key = MasterManager.getMaster().getAuthKey();
			byte[] raw = new byte[16];
			byte[] keyByteArray = key.getBytes();
			for (int i = 0; i < keyByteArray.length && i < raw.length; i++) {
				raw[i] = keyByteArray[i];
			}
			IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// With CBC and PKCS5 padding, a wrong key or corrupt file normally makes doFinal throw
			// a padding exception, which ends in the catch and yields "".
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			byte[] byteArray3 = cipher.doFinal(byteArray2);
			return new String(byteArray3, StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Every failure, from file open to decryption, collapses into the empty string that
			// onClick tests for.
			return "";
		} finally {
			// The finally block closes the stream on both the success and the failure path; a
			// close error is only printed.
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void viewAudioXmlData(String xmlData) {
		// The html cache directory is created before writing, and the decrypted XML always goes to
		// the same name, audioxml.xml.
		FileUtils.createDirs(CachePaths.htmlDir());

		String htmlDir = CachePaths.htmlDir() + "/audioxml" + ".xml";

		// getBytes uses the platform default charset, while the decrypted bytes were decoded as
		// UTF-8 above.
		ByteArrayInputStream tableDataStream = new ByteArrayInputStream(xmlData.getBytes());
		FileUtils.writeFile(htmlDir, tableDataStream);

		BrowserUI.startActivity(getActivity(), "file://" + htmlDir, false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
	}
}
