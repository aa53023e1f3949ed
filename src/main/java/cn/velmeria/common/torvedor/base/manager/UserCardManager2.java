package cn.velmeria.common.torvedor.base.manager;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;

/**
 * The base kit's way to user cards: the app sets a delegate that owns the cards.
 */
public final class UserCardManager2 {

    public interface IUserCardDelegate {

        /** The cached card, or null. */
        UserCard getUserCard(int userId);

        /** Loads the card and hands it to the callback. */
        void getUserCard(int userId, Callback callback, boolean includeBasicInfo, boolean includePrivacyInfo);
    }

    private static volatile IUserCardDelegate sDelegate;

    private UserCardManager2() {
    }

    public static void setDelegate(IUserCardDelegate delegate) {
        sDelegate = delegate;
    }

    /** The cached card, or null when there is none (or no delegate yet). */
    public static UserCard getUserCard(int userId) {
        IUserCardDelegate delegate = sDelegate;
        return delegate != null ? delegate.getUserCard(userId) : null;
    }

    public static void getUserCard(int userId, Callback callback, boolean includeBasicInfo, boolean includePrivacyInfo) {
        IUserCardDelegate delegate = sDelegate;
        if (delegate != null) {
            delegate.getUserCard(userId, callback, includeBasicInfo, includePrivacyInfo);
        }
    }
}
