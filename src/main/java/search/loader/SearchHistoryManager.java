/*
 * Keeps an in-memory copy of the search history table in step with the database, and offers a
 * local friend filter and a room search run as a client transaction. Every history write runs on
 * the single database thread, updates the cache under its lock, then broadcasts the same message
 * so views can re-read getHistory. All history calls pass type 0, so they read and write the same
 * set of rows.
 */
package search.loader;

import farm.friend.diff.AppDatabase;

import android.text.TextUtils;

import api.web.HttpResult;
import api.web.ResultCallback;

import app.friend.manager.FriendManager;

import app.analytics.UserCardManager;

import analytics2.StatisticsReporter;

import app.request.ChatroomTopicRequest;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.utils.DataUtils;

import database.table.function.SearchHistoryTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;

import search.model.SearchHistory;
import search.model.SearchResultInfo;

public abstract class SearchHistoryManager {

    /**
     * Written from the database thread and read by callers, so every access locks on the list
     * itself.
     */
    private static final List<SearchHistory> sHistoryCache = new ArrayList<>();

    public static void clearHistory() {
        Dispatcher.runOnDBSingleThread(() -> {
            SearchHistoryTable table = DatabaseManager.getDataTable(AppDatabase.class, SearchHistoryTable.class);
            if (table != null) {
                // The cache is cleared only after the rows are deleted, and only when the table is
                // available.
                table.deleteByType(0);

                synchronized (sHistoryCache) {
                    sHistoryCache.clear();
                }

                MessageProxy.sendMessage(40330008);
            }
        });
    }

    public static void removeHistory(SearchHistory history) {
        // Removed from the cache at once, so getHistory stops returning the entry before the
        // database delete runs.
        synchronized (sHistoryCache) {
            sHistoryCache.remove(history);
        }

        final String word = history.getWord();

        Dispatcher.runOnDBSingleThread(() -> {
            SearchHistoryTable table = DatabaseManager.getDataTable(AppDatabase.class, SearchHistoryTable.class);
            if (table != null) {
                table.deleteWord(word, 0);

                synchronized (sHistoryCache) {
                    sHistoryCache.remove(history);
                }

                MessageProxy.sendMessage(40330008);
            }
        });
    }

    public static List<SearchHistory> getHistory() {
        synchronized (sHistoryCache) {
            // Returns a copy, so callers can iterate without holding the lock while the database
            // thread rewrites the cache.
            return new ArrayList<>(sHistoryCache);
        }
    }

    public static void reloadHistory() {
        Dispatcher.runOnDBSingleThread(() -> {
            SearchHistoryTable table = DatabaseManager.getDataTable(AppDatabase.class, SearchHistoryTable.class);
            if (table != null) {
                List<SearchHistory> results = table.getHistory(0);
                synchronized (sHistoryCache) {
                    sHistoryCache.clear();
                    sHistoryCache.addAll(results);
                }

                MessageProxy.sendMessage(40330008);
            }
        });
    }

    public static void saveHistory(String word) {
        // Null or empty words are not stored.
        if (TextUtils.isEmpty(word)) {
            return;
        }

        Dispatcher.runOnDBSingleThread(() -> {
            SearchHistoryTable table = DatabaseManager.getDataTable(AppDatabase.class, SearchHistoryTable.class);
            if (table != null) {
                table.saveWord(word, 0);
                // reloadHistory queues a further database-thread task that refills the whole cache
                // from the table, instead of inserting the word into the cache by hand.
                reloadHistory();
            }
        });
    }

    public static List<Friend> searchFriends(String keyword) {
        return filterFriends(keyword, true);
    }

    public static List<Friend> filterFriends(String filter, boolean keepFriend) {
        List<Triple<Integer, String, Friend>> results = new ArrayList<>();
        List<Friend> friendList = FriendManager.getSortedFriends(keepFriend);

        // A digits-only filter first looks for the friend whose user id equals it. That match gets
        // rank Integer.MIN_VALUE, so it sorts ahead of every text match. A number too large for
        // int throws NumberFormatException, which is caught and printed, and the name search below
        // still runs.
        if (TextUtils.isDigitsOnly(filter)) {
            try {
                int userId = Integer.parseInt(filter);
                for (Friend info : friendList) {
                    if (userId == info.getUserId()) {
                        results.add(new Triple<Integer, String, Friend>(Integer.MIN_VALUE, "", info));
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        for (Friend info : friendList) {
            String remark = UserCardManager.getUserName4(info.getUserId());
            String name = info.getUserName();
            // The rank is the match index in the name, or in the remark when the name has no
            // match. For example, a friend matched at index 0 sorts before one matched at index 1.
            int position = TextHelper.indexOfIgnoreCase(name, filter);
            if (!TextHelper.isValidIndex(position)) {
                position = TextHelper.indexOfIgnoreCase(remark, filter);
            }

            if (TextHelper.isValidIndex(position)) {
                results.add(new Triple<Integer, String, Friend>(position, String.format(Locale.ENGLISH, "%s(%s)", name, remark), info));
            }
        }

        // Lower rank comes first; equal ranks fall back to comparing the "name(remark)" text,
        // which is empty for the id match.
        Collections.sort(results, (a, b) -> {
            Integer rankA = a.getFirst();
            Integer rankB = b.getFirst();
            rankA = rankA == null ? Integer.MAX_VALUE : rankA;
            rankB = rankB == null ? Integer.MAX_VALUE : rankB;

            int rc = Integer.compare(rankA, rankB);
            if (rc != 0) {
                return rc;
            }

            String textA = a.getSecond();
            String textB = b.getSecond();
            return textA.compareTo(textB);
        });

        // Drops the ranking data and returns just the friends in sorted order.
        return DataUtils.convertListByItemValue(results, data -> {
            return data.getThird();
        });
    }

    public static void sendRoomSearchInfo(int requestId, String keyword) {
        StatisticsReporter.report(requestId, keyword);
    }

    public static void searchRoom(int requstId, String searchExtra, String token, ResultCallback callback) {
        // The transaction key includes the request id. The request is sent only when
        // newTransaction does not report that key as repeated, and its outcome reaches the
        // callback through the listener below.
        if (!TransactionManager.newTransaction("searchRoom_" + requstId, null, 15000, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object context, Object userParam) {
                HttpResult result = new HttpResult(false);
                if (userParam instanceof SearchResultInfo) {
                    SearchResultInfo resultInfo = (SearchResultInfo) userParam;
                    result.setSuccess(true);
                    // The symbol becomes GroupSearchLoader's next paging token, and the end flag
                    // is the inverse of hasMore.
                    result.setEnd(!resultInfo.isHasMore());
                    result.setExtraData(resultInfo.getSymbol());
                    result.setObject(resultInfo);
                }

                callback.onCompleted(result);
            }

            @Override
            public void onTransactionTimeout(Object context) {
                // A timeout reports a failed result, so the caller's load still completes.
                HttpResult result = new HttpResult(false);
                callback.onCompleted(result);
            }
        }).isRepeated()) {
            // the paging token has the form "<long>_<int>"
            String[] items = token.split("_");
            long typeId = 0;
            int tagId = 0;

            // A token without "_", such as the first-page "0", leaves both ids at 0; "12_3" gives
            // typeId 12 and tagId 3.
            if (items.length > 1) {
                typeId = Long.parseLong(items[0]);
                tagId = Integer.parseInt(items[1]);
            }
            ChatroomTopicRequest.getTagRoomList(requstId, searchExtra, typeId, tagId);
        }
    }
}
