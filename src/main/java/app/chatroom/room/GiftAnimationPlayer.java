/*
 * Starts SVGA gift animations for the chat room. Each method works out a download URL and a local
 * cache path for one animation, then passes both, with the caller's listener, to the shared
 * SvgaManager instance to play. Plain gifts and product previews take the id and animation
 * timestamp from a GiftProduct, and the interact box takes them from its fire info. Blink boxes
 * and pet gifts first look up their data asynchronously and play only once it arrives.
 */
package app.chatroom.room;

import api.web.GiftUrlsKt;
import api.web.GiftWebApi;
import api.web.PetApi;

import app.analytics.CachePaths;

import app.pet.PetInfoCache;
import app.pet.PetResManager;

import chatroom.core.model.BlinkBox;
import chatroom.core.model.InteractBoxFireAnimInfo;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import common.svga.SvgaManager;

import gift.model.GiftProduct;

import gift2.GiftCache;

import logging.Logger2;

import message.model.GiftNotifyData;

/* 礼物动画播放 */
public abstract class GiftAnimationPlayer
{

    public static void playInteractBoxAnim(GiftNotifyData notifyData, InteractBoxFireAnimInfo animInfo, final SvgaManager.LoadListener listener)
    {
        // The URL needs the product id as text while the cache path takes the numeric id; both
        // carry the same timestamp.
        String productId     = String.valueOf(animInfo.getProductId());
        long   productTS     = animInfo.getAnimateSvgTs();
        String giftSvgaPath  = CachePaths.giftSvgaPath(animInfo.getProductId(), productTS);
        String giftSvgaUrl   = GiftWebApi.animateSvgaUrl(productId, "svga", productTS);

        SvgaManager.getInstance().playAnimation(giftSvgaUrl,giftSvgaPath,listener);
    }

    public static void playBlinkBoxAnim(GiftNotifyData notifyData, final SvgaManager.LoadListener loader)
    {
        // The blink box lookup is asynchronous, and the lambda returns null because the callback
        // must give back a value.
        DollCache.loadBlinkBoxWithCallback(notifyData.getItemId(), false, entity -> {
            BlinkBox blinkBox = entity;

            if (blinkBox == null)
            {
                // With no blink box, the listener's onError is posted to the UI thread so the
                // caller hears that nothing will play.
                Dispatcher.runOnUiThread(loader::onError);
                return null;
            }

            String svgaName   = blinkBox.getSvgaFilename();
            String svgaPath   = CachePaths.giftSvgaDollPath(notifyData.getItemId(), svgaName);
            // The cache path is keyed by the item id and the file name, the URL by the file name
            // alone.
            String svgaUrl    = DollCache.getSvgaUrl(svgaName);

            SvgaManager.getInstance().playAnimation(svgaUrl,svgaPath,loader);
            return null;
        });
    }

    public static void playGiftAnim(GiftNotifyData notifyData, final SvgaManager.LoadListener listener)

    {
        GiftProduct        product = GiftCache.getProduct(notifyData.getProductId());
        long   productTS     = product.getAnimateSvgaTimestamp();
        String giftId        = String.valueOf(product.getProductId());
        String giftSvgaUrl   = GiftWebApi.animateSvgaUrl(giftId, "svga", productTS);
        String giftSvgaPath  = CachePaths.giftSvgaPath(product.getProductId(), productTS);

        SvgaManager.getInstance().playAnimation(giftSvgaUrl,giftSvgaPath,listener);
    }

    public static void playRendaZo(GiftNotifyData notifyData, final SvgaManager.LoadListener listener)
    {
        // When pet info is null nothing plays and the listener is never called. Gift type 3
        // selects the beckon animation and type 2 the give effect; any other type leaves both
        // strings empty.
        PetInfoCache.getPetInfo(notifyData.getPetId(), info -> {
            if(info!=null){
                String petSvgaPath = "";
                String petSvgaUrl = "";
                if(notifyData.getGiftType()==3){
                    petSvgaPath = PetResManager.getBeckonSvgaPath(info.getType(), info.getGradeLevel());
                    petSvgaUrl  = PetApi.getPetAnimateUrl(info.getType(), info.getGradeLevel());
                }
                else if(notifyData.getGiftType()==2){
                    petSvgaPath = PetResManager.getGiveSvgaPath(info.getType(), info.getGradeLevel());
                    petSvgaUrl  = PetApi.getPetEffectUrl(info.getType(), info.getGradeLevel());
                }

                SvgaManager.getInstance().playAnimation(petSvgaUrl,petSvgaPath,listener);
            }
        });
    }

    public static void playProductSvga(GiftProduct product,final SvgaManager.LoadListener listener)
    {
        Logger2.verbose("RoomGiftSVGAManager startPlaySVGA called");
        long   productTS    = product.getAnimateSvgaTimestamp();
        String giftProductId = String.valueOf(product.getProductId());
        // The URL is built through GiftUrlsKt.buildGiftAnimateUrl rather than GiftWebApi as in
        // playGiftAnim, while the cache path follows the same id-and-timestamp scheme.
        String giftSVGAUrl   = GiftUrlsKt.buildGiftAnimateUrl(giftProductId, "svga", productTS);
        String giftSVGAPath  = CachePaths.giftSvgaPath(product.getProductId(), productTS);

        SvgaManager.getInstance().playAnimation(giftSVGAUrl,giftSVGAPath,listener);
    }
}
