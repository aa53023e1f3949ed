/*
 * Caches guard type configurations from the web API and reuses them for ten minutes unless a
 * reload is forced. `load` decides whether to call the callback at once or start a fetch.
 * `handleLoadResult` then swaps the list contents under a lock on the list, stamps the load time,
 * runs the callback and posts a message. `findByType` and `getVisibleConfigs` read the same static
 * list, and `clear` empties it and resets the timestamp so the next `load` fetches again.
 */
package bravotia;

import kotlin.jvm.functions.Function0;

import api.web.HttpResult;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import profile.guard.GuardWebApi;
import profile.guard.model.GuardConfig;

public final class GuardConfigCache {

	public static final GuardConfigCache INSTANCE = new GuardConfigCache();

	private GuardConfigCache() {}

	/**
	 * Milliseconds of the last successful replacement; 0 means never loaded or cleared, which
	 * makes the age check in load always stale.
	 */
	private static long lastLoadTime = 0;

	/**
	 * Only a successful, non-null, non-empty result replaces the cache; a failure or an empty list
	 * keeps the old entries but still runs the callback, so the caller is answered either way.
	 */
	private static void handleLoadResult(final Function0<Unit> callback, HttpResult result) {
		List<GuardConfig> data = (List<GuardConfig>) result.getObject();
		if (result.isSuccess() && data != null && !data.isEmpty()) {
			List<GuardConfig> lock = cache;
			synchronized (lock) {
				lastLoadTime = System.currentTimeMillis();
				cache.clear();
				cache.addAll(data);
				if (callback != null) {
					callback.invoke();
				}
				// Sent after the callback, still inside the lock, and only when new data was
				// stored.
				MessageProxy.sendMessage(40850002);
			}
		} else if (callback != null) {
			callback.invoke();
		}
	}

	/**
	 * Orders configs by ascending weight through Kotlin's compareValues.
	 */
	public static final class WeightComparator implements Comparator {

		@Override
		public final int compare(Object first, Object second) {
			return ComparisonsKt.compareValues(((GuardConfig) first).getWeight(), ((GuardConfig) second).getWeight());
		}
	}

	private static final List cache = new ArrayList();

	public final void clear() {
		lastLoadTime = 0L;
		cache.clear();
	}

	/**
	 * Linear scan that returns the first config whose guard type equals typeId, or null when none
	 * matches or the cache is empty.
	 */
	public final GuardConfig findByType(int typeId) {
		Iterator iterator = ((Iterable)cache).iterator();
		GuardConfig result;
		while(iterator.hasNext()) {
			Object element = iterator.next();
			GuardConfig config = (GuardConfig)element;
			if (config.getGuardType() == typeId) {
				result = (GuardConfig)element;
				return result;
			}
		}
		result = null;
		return result;
	}

	/**
	 * Builds a new list of the entries flagged for showing, sorted by weight; the cache itself is
	 * not reordered.
	 */
	public final List getVisibleConfigs() {
		Iterable source = (Iterable)cache;
		Collection visible = new ArrayList();
		Iterator iterator = source.iterator();
		while(iterator.hasNext()) {
			Object element = iterator.next();
			GuardConfig config = (GuardConfig)element;
			if (config.getNeedShow()) {
				visible.add(element);
			}
		}
		return CollectionsKt.sortedWith(visible, (Comparator)(new GuardConfigCache.WeightComparator()));
	}

	public final void load(boolean force, final Function0<Unit> callback) {
		// The limit is 10 * 60 * 1000 = 600000 ms: loaded at t, a call at t+9 min answers from
		// cache, while one at t+11 min, a forced call or an empty cache fetches again.
		if (!force && !((Collection)cache).isEmpty() && System.currentTimeMillis() - lastLoadTime < 10L * 60 * 1000L) {
			if (callback != null) {
				callback.invoke();
			}
		} else {
			GuardWebApi.fetchGuardTypeConfigs((HttpResult result) -> handleLoadResult(callback, result));
		}
	}

	/**
	 * Default-argument helper: bit 1 of mask resets force to false and bit 2 resets callback to
	 * null, so mask 3 becomes load(false, null); marker is not read.
	 */
	public static void loadDefault(GuardConfigCache target, boolean force, Function0 callback, int mask, Object marker) {
		if ((mask & 1) != 0) {
			force = false;
		}

		if ((mask & 2) != 0) {
			callback = null;
		}

		target.load(force, callback);
	}
}
