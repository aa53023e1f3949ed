package app.moment2

import logging.Logger2
import moment.model.MomentTranslate
import java.util.Locale

/**
 * 内容翻译缓存和语言工具类
 * 负责管理翻译结果的缓存和语言相关的工具方法
 */
object TranslationCache {
	/**
	 * 翻译缓存：使用 LRU 缓存存储翻译结果
	 * key: 翻译 ID, value: 翻译内容
	 */
	private val smallTranslationCache = LruCache2<String, MomentTranslate>(
		10
	)
	/**
	 * The two caches are independent. One id can sit in both, and each evicts only its own
	 * entries.
	 */
	private val largeTranslationCache = LruCache2<String, MomentTranslate>(
		100
	)

	fun clearLargeCache() {
		largeTranslationCache.clear()
	}

	fun clearSmallCache() {
		smallTranslationCache.clear()
	}

	/**
	 * 获取语言的本地化显示名称
	 * 
	 * @param iso639Code ISO 639 语言代码（如 "en", "zh", "ja" 等）
	 * @return 语言的本地化显示名称（根据当前设备首选语言显示，如中文显示"中文"，英文显示"Chinese"，日文显示"中国語"等），如果获取失败则返回 "und"
	 */
	fun getLanguageName(iso639Code: String): String {
		try {
			if (iso639Code.isNotEmpty() && iso639Code != "und") {
				// Any code containing "zh", such as "zh-TW", becomes plain "zh", so all Chinese
				// variants give one name. The name is shown in the device's default locale.
				val languageCode = if (iso639Code.contains("zh")) "zh" else iso639Code
				val locale = Locale(languageCode)
				Logger2.log("TRANSLATE_CONTENT", "getLanguageName : ${locale.displayLanguage}")
				return locale.displayLanguage
			}
		} catch (e: Exception) {
			Logger2.log("TRANSLATE_CONTENT", "getLanguageName : $e")
		}
		// Empty input, "und" and any exception all yield "und".
		return "und"
	}

	/**
	 * 获取手机当前首选语言的 ISO 639 语言代码
	 * 
	 * @return ISO 639 语言代码（如 "en", "zh" 等），如果获取失败则返回空字符串
	 */
	fun getLocaleLanguageCode(): String {
		try {
			val language = Locale.getDefault().language
			Logger2.log("TRANSLATE_CONTENT", "getLocaleISO639Code : $language")
			if (language.isNotEmpty()) {
				// Chinese variants collapse to "zh" to match getLanguageName. An empty language
				// yields "".
				return if (language.contains("zh")) "zh" else language
			}
		} catch (e: Exception) {
			Logger2.log("TRANSLATE_CONTENT", "getLocaleISO639Code : $e")
		}
		return ""
	}

	/**
	 * 获取大缓存中的翻译结果
	 * 
	 * @param id 翻译 ID
	 * @return 缓存的翻译内容，如果不存在则返回 null
	 */
	fun getLargeCachedTranslation(id: String): MomentTranslate? {
		return largeTranslationCache.get(id)
	}

	/**
	 * 获取小缓存中的翻译结果
	 * 
	 * @param id 翻译 ID
	 * @return 缓存的翻译内容，如果不存在则返回 null
	 */
	fun getSmallCachedTranslation(id: String): MomentTranslate? {
		return smallTranslationCache.get(id)
	}

	/**
	 * 将翻译结果放入大缓存
	 * 
	 * @param id 翻译 ID
	 * @param content 翻译内容
	 */
	fun putLargeTranslation(id: String, content: MomentTranslate) {
		largeTranslationCache.put(id, content)
	}

	/**
	 * 将翻译结果放入小缓存
	 * 
	 * @param id 翻译 ID
	 * @param content 翻译内容
	 */
	fun putSmallTranslation(id: String, content: MomentTranslate) {
		smallTranslationCache.put(id, content)
	}
}
