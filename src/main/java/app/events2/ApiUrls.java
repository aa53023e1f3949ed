/*
 * Builds the app's service URLs from one DomainConfig chosen at class load. The static block
 * checks for a marker file under CachePaths.envDir(), sets entryLevel and entryHost from it, then
 * builds the shared DomainConfig from entryLevel. Most URL getters take one host from that config,
 * may append a fixed path, and pass the result through withScheme, which keeps https only while
 * testMode is set. The getters near the end only forward to earlier ones, so several names yield
 * the same URL.
 */
package app.events2;

import java.io.File;

import app.analytics.CachePaths;
import net.obtedex.DomainConfig;
import app.prefs.AppCache;

public abstract class ApiUrls {
	/**
	 * Initialized from AppCache before the static block runs, because static initializers run in
	 * textual order. Every withScheme call reads the current value, so setTestMode affects all
	 * URLs built afterwards.
	 */
	private static boolean testMode = AppCache.isEnableHttps();
	/**
	 * Set only by the static block: 2 when the marker file exists, otherwise 3. getRegionName and
	 * isAlternateEntry branch on it.
	 */
	public static final int entryLevel;
	public static final String entryHost;
	/**
	 * Built once from entryLevel and shared by all getters, so the host set cannot change after
	 * class load.
	 */
	private static final DomainConfig urls;

	public static String getActivityContentUrl() {
		return withScheme(urls.getWwwHost() + "/activity-mould/content.php");
	}

	public static String getEntryUrl() {
		return withScheme(urls.getAdHost());
	}

	public static String getStatsUrl() {
		return withScheme(urls.getMomentHost());
	}

	public static String getIndexUrl() {
		return withScheme(urls.getAmxHost() + "/index.php");
	}

	public static String getAvatarFileUrl() {
		return withScheme(urls.getPpwsfsHost() + "/avatar_file_pack.php");
	}

	public static String getBackgroundUploadUrl() {
		return withScheme(urls.getWusHost() + "/background_upload");
	}

	public static String getMediaUrl() {
		return withScheme(urls.getCdnHost() + "/");
	}

	public static String getRootUrl() {
		return withScheme(urls.getClientHost());
	}

	public static String getRawHost() {
		return withScheme(urls.getConfigHost());
	}

	public static DomainConfig getUrlConfig() {
		return urls;
	}

	public static String getSearchUrl() {
		return withScheme(urls.getGamHost());
	}

	public static String getLogUrl() {
		return withScheme(urls.getGameshareHost());
	}

	public static String getApiUrl() {
		return withScheme(urls.getGiftwdscdnHost());
	}

	public static String getHomeUrl() {
		return withScheme(urls.getWwwHost() + "/");
	}

	/**
	 * Passes false instead of testMode, so an https S1 host is always downgraded to http.
	 * getImageUrl builds the same string but follows the flag.
	 */
	public static String getFixedBaseUrl() {
		return adjustScheme(false, urls.getS1Host() + "/");
	}

	public static String getBlogClientUrl() {
		// Skips withScheme, so the config's scheme is kept whatever testMode is.
		return urls.getS2Host();
	}

	public static String getPackUrl() {
		return withScheme(urls.getLogHost());
	}

	public static String getCommentUrl() {
		return withScheme(urls.getMallHost());
	}

	public static String getSecureBaseUrl() {
		return withScheme(urls.getMtdsHost());
	}

	public static String getNoticeUrl() {
		return withScheme(urls.getMtsHost());
	}

	public static String getFeedUrl() {
		return withScheme(urls.getMtusHost());
	}

	public static String getStaticRootUrl() {
		return withScheme(urls.getWwwHost());
	}

	public static String getBlogPackUrl() {
		return withScheme(urls.getPpwsHost() + "/blog_client_pack.php");
	}

	public static String getGalleryUrl() {
		return withScheme(urls.getRsHost());
	}

	public static int getEntryLevel() {
		return entryLevel;
	}

	public static String getRegionName() {
		String region;
		// Any level other than 2, including the default 3, gives the first name.
		if (entryLevel != 2) {
			region = "Beijing";
		} else {
			region = "Shubei";
		}

		return region;
	}

	public static String getAppUrl() {
		return withScheme(urls.getClientHost() + "/");
	}

	public static String getImageUrl() {
		return withScheme(urls.getS1Host() + "/");
	}

	public static String getStaticUrl() {
		return withScheme(urls.getWalletHost());
	}

	public static String getUploadUrl() {
		return withScheme(urls.getWdscdnHost());
	}

	public static String getAvatarUrl() {
		return withScheme(urls.getWdsHost());
	}

	public static String getBlogUrl() {
		return withScheme(urls.getWsHost());
	}

	public static String getBackgroundUrl() {
		return withScheme(urls.getWusHost());
	}

	public static String getCdnUrl() {
		return withScheme(urls.getUrlHost() + "/");
	}

	/** Room lists, recommendations and lottery records (the rs host). */
	public static String getApiServerUrl() {
		return getGalleryUrl();
	}

	/** Resource files on the cdn. */
	public static String getResourceUrl() {
		return getUploadUrl();
	}

	/** Attachments of room messages, on the cdn. */
	public static String getAttachUrl() {
		return getUploadUrl();
	}

	public static String getReportUrl() {
		return getBlogUrl();
	}

	/** Uploads (chat attachments, videos) and user settings go to the wus host. */
	public static String getServerUrl() {
		return getBackgroundUrl();
	}

	public static String getUserSettingUrl() {
		return getBackgroundUrl();
	}

	/** The web pages' host, ending with "/". */
	public static String getBaseUrl() {
		return getAppUrl();
	}

	/** The web pages' host. */
	public static String getWebUrl() {
		return getRootUrl();
	}

	public static String withScheme(String url) {
		return adjustScheme(testMode, url);
	}

	/** Downgrades an https URL to http unless the flag is set. */
	public static String adjustScheme(boolean testMode, String url) {
		// Example: with the flag false, an https host plus path becomes the same string starting
		// with http; input already on http, or any input while the flag is true, comes back
		// unchanged. With the flag false a null url throws at startsWith.
		return !testMode && url.startsWith("https://") ? url.replaceFirst("https://", "http://") : url;
	}

	public static boolean isAlternateEntry() {
		// True exactly when the marker file was found, since the static block sets only 2 or 3.
		return entryLevel != 3;
	}

	public static boolean isTestMode() {
		return testMode;
	}

	public static void setTestMode(boolean testMode) {
		// Also hands the flag to AppCache, where the field's initial value is read at class load.
		// URLs built earlier keep their scheme.
		ApiUrls.testMode = testMode;
		AppCache.setEnableHttps(testMode);
	}

	static {
		// A marker file selects the test entry host.
		File markerFile = new File(CachePaths.envDir() + "/shubei");
		// Both checks must hold, so a directory with the marker's name takes the else branch.
		if (markerFile.exists() && markerFile.isFile()) {
			entryHost = "test-entry.service.example";
			entryLevel = 2;
		} else {
			entryHost = "entry.service.example";
			entryLevel = 3;
		}

		// Must come after the branch, because the config is keyed by the final entryLevel.
		urls = new DomainConfig(entryLevel);
	}
}
