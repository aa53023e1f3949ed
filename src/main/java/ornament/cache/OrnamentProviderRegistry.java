/*
 * Holds a fixed list of eleven goods loaders and routes lookups to them by loader id. The static
 * initializer builds the list and calls refresh on each loader when the class is first used, which
 * includes reading instance. ensureInitialized then calls loadData(true, true) on every loader
 * once, guarded by a flag that setInitialized can reset. Goods ornament lists are copied out of
 * the matching loader's model, and local ornaments come from PetManager.
 */
package ornament.cache;

import bubble.transaction.BaseGoodsLoader;
import bubble.transaction.BubbleListLoader;
import bubble.transaction.DecorationListLoader;
import bubble.transaction.EnterRoomSeListLoader;
import bubble.transaction.FlyListLoader;
import bubble.transaction.HeadwearListLoader;
import bubble.transaction.MallExclusiveListLoader;
import bubble.transaction.MountListLoader;
import bubble.transaction.SefExchangeListLoader;
import bubble.transaction.StickerListLoader;
import bubble.transaction.ThemeSkinListLoader;
import bubble.transaction.TransactionBubbleList;

import app.pet.PetManager;

import java.util.ArrayList;
import java.util.Arrays;

import widget.timealert.OrnamentKeyMap;

import java.util.Iterator;
import java.util.List;

import ornament.model.Goods;

public final class OrnamentProviderRegistry {
                public static final OrnamentProviderRegistry instance = new OrnamentProviderRegistry();
                                                private static boolean initialized;
    private static final List providers;

    static {
        // Arrays.asList gives a fixed-size list, and its order decides which loader findProvider
        // returns if two loaders share an id.
        providers = Arrays.asList(new BaseGoodsLoader[]{new BubbleListLoader(), new StickerListLoader(), new HeadwearListLoader(), new FlyListLoader(), new MountListLoader(), new DecorationListLoader(), new TransactionBubbleList(), new MallExclusiveListLoader(), EnterRoomSeListLoader.getInstance(), new SefExchangeListLoader(), new ThemeSkinListLoader()});

        Iterator iterator = providers.iterator();

        while (iterator.hasNext()) {
            BaseGoodsLoader provider = (BaseGoodsLoader) iterator.next();
            provider.refresh();
        }

    }

    private OrnamentProviderRegistry() {
    }

    public static final String getSetCustomTextKey() {
        return "transaction_key_SetOrnamentCustomText";
    }

    public final void ensureInitialized() {
        // The flag is set before the loaders are loaded, so a nested call made during
        // initProviders does not start a second load.
        if (!initialized) {
            initialized = true;
            initProviders();
        }

    }

    public final List getGoodsOrnaments(int loaderId) {
        // null is returned when the loader, its goods, the ornament map or its values are absent
        // at any step.
        BaseGoodsLoader provider = findProvider(loaderId);
        if (provider != null) {
            Goods model = provider.getGoods();
            if (model != null) {
                OrnamentKeyMap list = model.getOrnamentList();
                if (list != null) {
                    List values = (List) list.getValues();
                    if (values != null) {
                        // The values are copied into a new list, so changes the caller makes do
                        // not reach the model's map.
                        return new ArrayList(values);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Scans in list order and returns the first loader whose getLoaderId equals loaderId, or null
     * when none matches.
     */
    public final BaseGoodsLoader findProvider(int loaderId) {
        Iterator iterator = ((Iterable) providers).iterator();

        Object found;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (((BaseGoodsLoader) element).getLoaderId() != loaderId) {
                    continue;
                }

                found = element;
                break;
            }

            found = null;
            break;
        }

        return (BaseGoodsLoader) found;
    }

    public final List getLocalOrnaments(int category) {
        return PetManager.getOrnaments(category);
    }

    /**
     * Calls loadData(true, true) on every loader whether or not the flag is set, so calling it
     * directly always reloads.
     */
    public final void initProviders() {
        Iterator iterator = ((Iterable) providers).iterator();

        while (iterator.hasNext()) {
            BaseGoodsLoader provider = (BaseGoodsLoader) iterator.next();
            provider.loadData(true, true);
        }

    }

    /**
     * Setting false makes the next ensureInitialized call load every loader again.
     */
    public final void setInitialized(boolean value) {
        initialized = value;
    }
}
