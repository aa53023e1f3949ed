/*
 * Applies server results for ornament operations to local caches and the UI: owned lists, equip
 * results for a user, use and gift results, item updates, headwear text and effect sends.
 * Successful results are written into UsableOrnamentCache and other managers. Pending requests are
 * finished with TransactionManager.endTransaction, using keys built by the requesting side.
 * Changes are broadcast as numeric message codes through MessageProxy. An equip result carries one
 * list in which each ornament type is taken from its first matching entry, and a type missing from
 * the list resets its related state to 0. onOrnamentUseSuccess shows a toast and then delegates to
 * onOrnamentUpdated.
 */
package ornament.callback;

import apprentice.ornament.ApprenticeOrnamentUtil;

import avatar.OrnamentAvatarHelper;

import envelop.RedEnvelopManager;

import ornament.cache.EnterRoomEffectManager;
import ornament.cache.IntValueStore;
import ornament.cache.OrnamentCache;
import ornament.cache.OrnamentHelper;
import ornament.cache.OrnamentProviderRegistry;
import ornament.cache.UsableOrnamentCache;

import api.web.HttpResult;

import api.web.RoomEffectWebApi;

import chatroom.core.viewmodels.RoomUserMenuViewModel;
import chatroom.skin.model.GetRoomSkinListResult;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.pengpeng.R;

import java.util.List;

import seatornament.RoomOrnamentNotifier;

import ornament.model.Goods;
import ornament.model.IOrnament;
import ornament.model.IUsableOrnament;
import ornament.model.SpecialEffectBean;
import ornament.model.SpecialEffectListBean;
import ornament.model.beans.UsableOrnament;

import app.analytics.OrnamentManager;

import farm2.FarmManager;

import theme2.ThemeSkinManager;

import app.prefs.UserSettings;

import app.chatroom.skin.SkinCache;

import app.chat.message.ChatMessageManager;

import toast.ToastUtils;

/**
 * Holds no fields of its own; every method works only on its arguments and on shared static caches
 * and singletons.
 */
public class OrnamentResultHandler implements OrnamentResultListener{


    /**
     * @param result 错误码 0,成功
     * @param ornaments 查询循的携带物品
     */
    @Override
    public void onOwnedOrnamentsLoaded(int result, List ornaments) {
        // A nonzero result is ignored and leaves the cached list as it was.
        if (result == 0) {
            UsableOrnamentCache.replaceOrnaments(ornaments, false);
        }
    }

    /**
     * @param result 错误码 0，成功
     * @param userId 用户id
     * @param unionId 用户关联id
     * @param ornaments 装备/卸下的物品
     */
    @Override
    public void onOrnamentsEquipped(int result, int userId, int unionId, List<IUsableOrnament> ornaments) {
        // Nothing at all is done for a nonzero result.
        if (result == 0) {
            // Only for the logged-in user (the master id) are the own-item cache, the entry
            // effect, the red envelope pending id and the theme skin changed; for other users only
            // the per-user state below is updated.
            if (userId == MasterManager.getMasterId()) {
                UsableOrnamentCache.replaceTypedOrnaments(ornaments);

                for (IUsableOrnament ornament : ornaments) {
                    if (ornament.getOrnamentType() == 7) {
                        // Only the first type-7 entry is loaded, because of the break below; the
                        // effect is prefetched only when the loader hands back a non-null bean.
                        EnterRoomEffectManager.INSTANCE.loadInternal(ornament.getOrnamentId(), false, bean -> {
                            if (bean != null) {
                                EnterRoomEffectManager.prefetchEffect(bean);
                            }
                        }, false);
                        break;
                    }
                }

                // Reset to 0 first so that a list with no type-11 entry clears any earlier pending
                // id; for example, a previous id of 35 becomes 0.
                RedEnvelopManager.setPendingId(0);
                for (IUsableOrnament ornament : ornaments) {
                    if (ornament.getOrnamentType() == 11) {
                        RedEnvelopManager.setPendingId(ornament.getOrnamentId());
                        break;
                    }
                }
                // Posted after the pending id has been settled, so listeners read the final value.
                MessageProxy.sendMessage(40300032);

                // Records whether a type-12 entry was found; when none was found and the saved
                // theme skin id is above 0, the skin is switched to 0, and a saved id of 0 or less
                // causes no switch.
                boolean exist = false;
                for (IUsableOrnament ornament : ornaments) {
                    if (ornament.getOrnamentType() == 12) {
                        exist = true;
                        ThemeSkinManager.switchSkin(ornament.getOrnamentId());
                        break;
                    }
                }
                if (!exist && UserSettings.getSaveThemeSkinId() > 0) {
                    ThemeSkinManager.switchSkin(0);
                }
            }

            // Runs for every user, not only the master, and also ends the user-menu transaction
            // keyed by this userId, passing the same list.
            MessageProxy.sendMessage(40300006, userId, ornaments);
            TransactionManager.endTransaction(RoomUserMenuViewModel.buildKey(userId), ornaments);

            // The status is cleared to (0, "") before the search, so a list without a type-1 entry
            // leaves it cleared; a type-1 entry instead stores the unionId under userId and sets
            // that entry's id and custom text.
            UsableOrnamentCache.setStatus(userId, 0, "");
            for (IUsableOrnament ornament: ornaments) {
                if (ornament.getOrnamentType() == 1) {
                    IntValueStore.instance.putValue(userId, unionId);

                    UsableOrnamentCache.setStatus(userId, ornament.getOrnamentId(), ornament.getCustomText());
                    OrnamentAvatarHelper.notifyOrnamentQuery(userId, ornament.getOrnamentId(), ornament.getCustomText());
                    break;
                }
            }

            // themeId stays 0 when no type-6 entry exists; it is delivered together with the
            // result at the end of this method.
            int themeId = 0;
            for (IUsableOrnament ornament: ornaments) {
                if (ornament.getOrnamentType() == 6) {
                    themeId = ornament.getOrnamentId();
                    break;
                }
            }

            // When no type-9 entry exists, 0 is written to OrnamentCache for this user, so the
            // earlier value is replaced.
            int cacheOrnamentId = 0;
            for (IUsableOrnament ornament: ornaments) {
                if (ornament.getOrnamentType() == 9) {
                    cacheOrnamentId = ornament.getOrnamentId();
                    break;
                }
            }
            OrnamentCache.INSTANCE.put(userId, cacheOrnamentId, true);

            // Likewise, the notifier receives 0 when the list has no type-10 entry.
            int notifyOrnamentId = 0;
            for (IUsableOrnament ornament: ornaments) {
                if (ornament.getOrnamentType() == 10) {
                    notifyOrnamentId = ornament.getOrnamentId();
                    break;
                }
            }
            RoomOrnamentNotifier.notifyOrnament(userId, notifyOrnamentId);

            // The Combo2 pairs the result, which is always 0 on this path, with the themeId found
            // above.
            TransactionManager.endTransaction(OrnamentManager.INSTANCE.buildQueryKey(userId), new Combo2<>(result, themeId));
            MessageProxy.sendMessage(40300008, userId);
        }
    }

    @Override
    public void onOrnamentUsed(int result, int ornamentId,int ornamentType, int duration, int targetUserId) {
        if (result == 0) {
            // The new entry starts with zeros for its three extra fields; duration and gain type
            // are filled in only when a definition is found.
            UsableOrnament usedOrnament = new UsableOrnament(ornamentId, ornamentType, 0, 0, 0);
            // The definition is looked up in the ornament store first and then through
            // ApprenticeOrnamentUtil; it can still be null after both lookups.
            IOrnament ornament = OrnamentHelper.getStore().getOrnament(ornamentType, ornamentId);
            if (ornament == null) {
                ornament = ApprenticeOrnamentUtil.findOrnament(ornamentType, ornamentId);
            }
            // When the target is the master, the item goes into the own cache; otherwise a gift
            // chat message is sent to the target, and only if a definition was found.
            if (targetUserId == MasterManager.getMasterId()) {
                if (ornament != null) {
                    usedOrnament.setDuration(ornament.getDuration());
                    usedOrnament.setGainType(ornament.getGetType());
                }

                // A type-7 item whose goods entry has special effect type 2 is added to the cache
                // but not set as the single ornament; every other item is set as both.
                boolean isSingleOrnament = true;
                if (ornamentType == 7) {
                    IOrnament ornamentTemp = OrnamentHelper.findOrnamentInGoods(ornamentType, ornamentId);
                    if (ornamentTemp != null) {
                        if (ornamentTemp.getSpecialEffectType() == 2) {
                            isSingleOrnament = false;
                        }
                    }
                }
                UsableOrnamentCache.addOrnament(usedOrnament);
                if (isSingleOrnament) {
                    UsableOrnamentCache.setSingleOrnament(usedOrnament);
                }


                // For type 1, the master's status takes this id with an empty custom text.
                if (ornamentType == 1){
                    UsableOrnamentCache.setStatus(MasterManager.getMasterId(), ornamentId,"");
                }

            } else {
                if (ornament != null) {
                    ChatMessageManager.sendOrnamentGift(ornament, targetUserId);
                }
            }
            // Posted on every success, whether or not the target was the master.
            MessageProxy.sendMessage(40300003, ornamentId, ornamentType, targetUserId);
        } else if (result == 1020017 ||
                1020063 == result
                || 1020055 == result
                || 1020056 == result) {
            // Only these four failure codes are posted, together with the code; any other failure
            // posts nothing here.
            MessageProxy.sendMessage(40300004, result);
        }
        // The farm invite manager receives every result, success or failure.
        FarmManager.INSTANCE.getInviteManager().handleOrnamentUsed(result, ornamentId);
    }

    @Override
    public void onOrnamentUseSuccess(int result, int ornamentId, int ornamentType, long newKeyUniqueness) {
        // The toast appears only on success, but the delegation below runs for every result, so
        // the pending transactions are ended on failure too.
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_bubble_use_success);
        }
        onOrnamentUpdated(result, ornamentId, ornamentType, newKeyUniqueness);
    }

    @Override
    public void onOrnamentUpdated(int result, int ornamentId, int ornamentType, long ornamentUniqueness) {

        // All three transactions are ended before the result check, so waiters are released on
        // failure as well; the first two receive null and the red envelope one receives the result
        // code.
        TransactionManager.endTransaction(OrnamentHelper.requestTagOfKey(ornamentUniqueness), null);
        TransactionManager.endTransaction(OrnamentHelper.requestTagOfId(ornamentId), null);

        TransactionManager.endTransaction(RedEnvelopManager.buildTransactionKey(ornamentId), result);

        if (result == 0) {
            // The lookup order is the uniqueness key, then the id, and last a new entry that takes
            // its duration from the store definition when one exists.
            UsableOrnament target = (UsableOrnament) UsableOrnamentCache.getOrnamentByKey(ornamentType, ornamentUniqueness);
            if (target == null) {
                target = (UsableOrnament) UsableOrnamentCache.findOrnamentById(ornamentType, ornamentId);
            }

            if (target == null) {
                target = new UsableOrnament(ornamentId, ornamentType, 0, 0, 0);
                IOrnament ornament = OrnamentHelper.getStore().getOrnament(ornamentType, ornamentId);
                if (ornament != null) {
                    target.setDuration(ornament.getDuration());
                }
            }

            // An entry is marked active only when both the id and the uniqueness are nonzero; for
            // example, id 15 with uniqueness 0 is not marked active.
            if (ornamentId != 0 && ornamentUniqueness != 0) {
                target.setIsActive(1);
            }

            UsableOrnamentCache.setSingleOrnament(target);

            if (ornamentType == 1) {
                UsableOrnamentCache.setStatus(MasterManager.getMasterId(), ornamentId, target.getCustomText());
            }

            // If the goods entry for this type has a tring ornament whose id differs from
            // ornamentId, the store selects that tring ornament under its own type; type 0 is
            // always skipped.
            Goods goods = OrnamentHelper.getStore().getGoods(ornamentType);
            if (goods != null && ornamentType != 0 && goods.getTringOrnament() != null) {
                if (ornamentId != goods.getTringOrnament().getOrnamentId()) {
                    IOrnament tringOrnament = goods.getTringOrnament();
                    OrnamentHelper.getStore().select(tringOrnament.getOrnamentType(), tringOrnament);
                }
            }
            if (ornamentType == 12) {
                ThemeSkinManager.switchSkin(ornamentId);
            }

            // Type 11 posts 40300031 without the uniqueness value; every other type posts 40300005
            // with it.
            if (ornamentType != 11) {
                MessageProxy.sendMessage(40300005, ornamentId, ornamentType, ornamentUniqueness);
            } else {
                MessageProxy.sendMessage(40300031, ornamentId, ornamentType);
            }

            // For a nonzero type-7 id, the effect is loaded and prefetched locally and also
            // requested from the server.
            if (ornamentId != 0 && ornamentType == 7) {
                EnterRoomEffectManager.INSTANCE.loadInternal(ornamentId, false, bean -> {
                    if (bean != null) {
                        EnterRoomEffectManager.prefetchEffect(bean);
                    }
                }, false);
                EnterRoomEffectManager.loadFromServer(ornamentId);
            }
        }
    }

    @Override
    public void onRoomSkinListLoaded(int result, GetRoomSkinListResult data) {
        // data is published whatever the result code is.
        SkinCache.INSTANCE.getRoomSkinListState().setValue(data);
    }

    @Override
    public void onEffectSent(int result, int targetUserId, int propId) {
        // All three values are forwarded unfiltered, success or failure.
        MessageProxy.sendMessage(40300012, result, targetUserId, propId);
    }

    @Override
    public void onSpecialEffectSent(int result, int giftId, int targetId, int effectId) {
        // The success flag is result == 0, and the object always carries the gift, target and
        // effect ids, with 0 as the fourth value.
        HttpResult httpResult = new HttpResult(result == 0);
        httpResult.setObject(new SpecialEffectBean(giftId, targetId, effectId, 0));
        TransactionManager.endTransaction(RoomEffectWebApi.getTransactionKey(), httpResult);
    }

    @Override
    public void onSpecialEffectListLoaded(int result, SpecialEffectListBean gifts) {

    }

    @Override
    public void onHeadwearSetResult(int result, int userId,String outSideText,int ornamentId) {
        // The transaction receives the raw result code as its object, and a toast follows: 1020047
        // shows its own message, any other nonzero code shows a generic failure message, and 0
        // shows none.
        HttpResult httpResult = new HttpResult(result == 0);
        httpResult.setObject(result);
        TransactionManager.endTransaction(OrnamentProviderRegistry.getSetCustomTextKey(), httpResult);
        if (result == 1020047) {
            ToastUtils.showResource(R.string.vst_string_set_headware_fail_1);
        } else if (result != 0) {
            ToastUtils.showResource(R.string.vst_string_reg_find_pwd_failed);
        }
    }


}
