/*
 * Loads configuration tables from XML. The source is either the bundled resource or a previously
 * downloaded file in external storage, whichever carries the higher token, and a tie goes to the
 * resource. Each parse rebuilds the table registry from ModuleRegistry, binds type-1 tables with
 * true, then hands every start tag whose name contains a hyphen to matching type-2 tables. If the
 * server-advertised token is higher than the parsed one, a download is queued on the HTTP thread.
 * The downloaded file replaces the local one only if its MD5 matches the stored value and its
 * token reaches the server token.
 */
package app.configtable

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import app.config.SecurityQuotaTable
import app.context.AppContext
import app.context.FileUtils
import app.country.ModuleRegistry
import app.events2.ApiUrls
import logging.Logger2
import cn.velmeria.common.torvedor.Constants
import cn.velmeria.common.torvedor.config.configtable.Quota
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.PpcpResponseMapper
import cn.velmeria.lmkit.R
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.utils.MD5Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ConfigManager2
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream
import java.util.Locale

object ConfigTableManager {
    private val lock : Any = Any()
    private val tables : MutableMap<Class<*>,ListItemDescriptor> = mutableMapOf()
    /**
     * Holds the stream most recently opened by openXmlParser; callers close it after they finish
     * with the parser.
     */
    private var inputStream : FileInputStream? = null
    /**
     * Highest token parsed so far; parseXml refuses any token not greater than this, and
     * reloadTables resets it to 0.
     */
    private var lastParsedToken : Int = 0
    /**
     * Set before a download is queued so that later loads queue no second one; cleared when
     * downloadNewestXml finishes.
     */
    private var loading : Boolean = false

    /**
     * The file is fetched to the config path plus ".temp" outside the lock, and is only validated
     * and installed while holding lock, so this never interleaves with loadTables.
     */
    private fun downloadNewestXml(serverXmlToken : Int) {
        val path : String = getConfigFilePath() + ".temp"
        val file : File = File(path)
        val requestUrl : String = ApiUrls.getAvatarUrl() + "/config_table/1/" + Locale.getDefault().toLanguageTag()
        val ret : Boolean = Http.getFile(requestUrl, file.path, null)
        synchronized(lock) {
            do {
                if (!ret) break
                val fileMd5 : String = MD5Util.getFileMD5String(file)
                val md5Str : String = ConfigManager2.getString(ConfigManager2.CONFIG_TABLES_XML_MD5,"")
                // The comparison ignores case; on mismatch the temp file is dropped and nothing is
                // parsed.
                if (!md5Str.equals(fileMd5,true)) {
                    file.delete()
                    loading = false
                    logInfo("checkDownloadNewestXml md5 not equals server config val")
                    break
                }
                val parser : XmlPullParser = openXmlParser(file.path) ?: break
                val token : Int = readXmlToken(parser)
                logInfo("checkDownloadNewestXml xmlToken:$token, serverXmlToken:$serverXmlToken")
                // Example: server token 7 and file token 7 means the file is installed and parsed,
                // while file token 6 means it is deleted. readXmlToken leaves the parser on the
                // <tables> start tag, so parseXml continues from there.
                if (token >= serverXmlToken) {
                    logInfo("checkDownloadNewestXml rename xml file")
                    file.renameTo(File(getConfigFilePath()))
                    parseXml(token,parser)
                } else file.delete()
                FileUtils.closeQuietly(inputStream)
                break
            } while(false)
        }
        loading = false
    }

    /**
     * Example: with lastParsedToken 5, token 5 is refused and token 6 proceeds.
     */
    private fun parseXml(token : Int, parser : XmlPullParser) {
        val lastParserToken : Int = lastParsedToken
        if (lastParserToken >= token) {
            logInfo("checkParserXml refuse, last parser token:$lastParserToken")
            return
        }
        // Set before parsing, so a parse that throws part way is not retried for this token unless
        // reloadTables resets it.
        lastParsedToken = token
        // Every descriptor instance is replaced, so objects returned by earlier getTable calls are
        // no longer in the map.
        registerTables()
        notifyStartupTables()
        try {
            var eventType : Int = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val tag : String = parser.name
                    // Only tags containing a hyphen are treated as table entries; other tags,
                    // including <tables>, are skipped.
                    if (tag.contains("-")) {
                        parseTableEntry(parser)
                    }
                }
                eventType = parser.next()
            }
            logInfo("checkParserXml success token:$token")
        } catch (e : Exception) {
            logInfo("checkParserXml failed token:$token")
            Logger2.exception(e, "ConfigTableManager", true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun registerTables() {
            synchronized(tables) {
                tables.clear()
                @Suppress("UNCHECKED_CAST")
                val list : List<ListItemDescriptor> = ModuleRegistry.createAllModules() as List<ListItemDescriptor>
                for (item : ListItemDescriptor in list) {
                    // Keyed by runtime class, so getTable needs the exact concrete class; if two
                    // items share a class, the later one wins.
                    val clazz : Class<*> = item.javaClass
                    tables[clazz] = item
                }
            }
    }

    private fun notifyStartupTables() {
        for (item : ListItemDescriptor in getAllTables()) {
            if (item.getType() == 1) {
                item.bind(true)
            }
        }
    }

    private fun runLoadTables() {
        loadTables()
    }

    private fun logInfo(msg : String) {
        Logger2.info("ConfigTableManager", msg)
    }

    /**
     * Returns null when the file is missing, empty or cannot be opened; on success the stream is
     * left open in inputStream.
     */
    private fun openXmlParser(path : String) : XmlPullParser? {
        val file = File(path)
        var ret  : XmlPullParser? = null
        do {
            if (!file.exists()) break
            if (file.length() <= 0L) break
            try {
                inputStream = FileInputStream(file)
                ret = Xml.newPullParser()
                ret.setInput(inputStream, "UTF-8")
            } catch (e : Exception) {
                ret = null
                Logger2.exception(e, "ConfigTableManager", true)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            break
        } while (false)
        return ret
    }

    private fun openResourceParser() : XmlPullParser {
        val context : Context = AppContext.getApplication()
        val resources : Resources = context.resources
        val parser : XmlResourceParser = resources.getXml(R.xml.configtables)
        return parser
    }

    private fun selectAndParseTables() {
        val resourceXmlParser : XmlPullParser = openResourceParser()
        // A null parser here gives a download token of 0, so the resource is chosen.
        val downloadXmlParser : XmlPullParser? = openXmlParser(getConfigFilePath())
        val resourceToken : Int = readXmlToken(resourceXmlParser)
        val downloadToken : Int = if (downloadXmlParser != null) readXmlToken(downloadXmlParser) else 0
        val serverXmlToken : Int = ConfigManager2.getInt(ConfigManager2.CONFIG_TABLES_XML_TOKEN,0)
        logInfo("resourceToken:$resourceToken, downloadToken:$downloadToken, serverXmlToken:$serverXmlToken")
        // parse tables.
        var parsedToken : Int = 0
        do {
            // Example: resource 3 and download 3 picks the resource, while resource 3 and download
            // 4 picks the download.
            if (resourceToken >= downloadToken) {
                parseXml(resourceToken,resourceXmlParser)
                parsedToken = resourceToken
                break
            }
            if (downloadXmlParser != null) {
                parseXml(downloadToken,downloadXmlParser)
                parsedToken = downloadToken
            }
            break
        } while (false)
        FileUtils.closeQuietly(inputStream)
        (resourceXmlParser as XmlResourceParser).close()
        // Example: server token 5, parsed token 4 and no pending load means a download is queued.
        if (serverXmlToken > parsedToken && !loading) {
            loading = true
            Dispatcher.runOnHttpThread {
                startDownload(serverXmlToken)
            }
        }
    }

    private fun startDownload(serverXmlToken : Int) {
        loading = true
        downloadNewestXml(serverXmlToken)
    }

    private fun parseTableEntry(parser : XmlPullParser) {
        val allTables : List<ListItemDescriptor> = getAllTables()
        for (item : ListItemDescriptor in allTables) {
            // Each registered type-2 table whose name equals the tag, ignoring case, receives the
            // parser positioned on that tag.
            if (item.getType() != 2) continue
            if (!parser.name.equals(item.getTableName(), true)) continue
            item.bind(parser)
        }
    }

    // Reads the token attribute of the <tables> element, 0 if missing or unreadable.
    private fun readXmlToken(parser : XmlPullParser) : Int {
        var ret: Int = 0
        var eventType : Int = parser.eventType
        try {
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Scans forward until the first <tables> start tag, matched ignoring case, and
                    // stops there without consuming it.
                    if (parser.name.equals("tables", true)) {
                        val attrValue : String? = parser.getAttributeValue(null, "token")
                        // A missing or non-numeric attribute throws here, and the catch below
                        // leaves the result at 0.
                        ret = attrValue!!.toInt()
                        break
                    }
                }
                eventType = parser.next()
            }
        } catch (e : Exception) {
            Logger2.exception(e, "ConfigTableManager", true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return ret
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getTable(tableClazz : Class<T>) : T? {
        // Rejects classes that are not ListItemDescriptor subtypes before the unchecked cast.
        if (!ListItemDescriptor::class.java.isAssignableFrom(tableClazz)) {
            throw IllegalArgumentException("only support class extends ConfigTable.")
        }
        synchronized(tables) { return tables[tableClazz] as T? }
    }

    fun getConfigFilePath() : String {
        val root : String = AppContext.getExternalFilesDirPath() + "/configtable"
        // The download path appends ".temp" to this result, so the temp file sits next to the
        // installed one.
        val rootPath : String = FileUtils.ensureDir(root) + Constants.Dir.CONFIG_TABLE_FILE
        return rootPath
    }

    fun getAllTables() : List<ListItemDescriptor> {
        // Returns a snapshot, so callers may iterate while the registry is rebuilt.
        synchronized(tables) { return tables.values.toList() }
    }

    fun loadTablesAsync() {
        // Loading does file and XML work, so it runs off the caller's thread.
        Dispatcher.runOnNewThread {
            runLoadTables()
        }
    }

    fun loadTables() {
        synchronized(lock) {
            logInfo("loadTables")
            selectAndParseTables()
        }
        // Runs after lock is released, and only when a SecurityQuotaTable was registered by the
        // last parse.
        val quotaTable = getTable(SecurityQuotaTable::class.java) as SecurityQuotaTable?
        if (quotaTable != null) {
            // The table fills its list with Quota entries only.
            @Suppress("UNCHECKED_CAST")
            PpcpResponseMapper.initQuotas(quotaTable.items as List<Quota>)
        }
    }

    fun reloadTables() {
        // Clearing the token lets the next load parse the chosen source again even if its token
        // has not changed.
        lastParsedToken = 0
        loadTablesAsync()
    }
}
