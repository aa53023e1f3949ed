/*
 * Links incoming PPCP service data to a response dispatcher. onRecvData hands each serviceID,
 * result and reserved triple first to CallLogFilter and then to PpcpResponseMapper.invoke, and
 * returns the mapper's answer. initResponses builds three executors and registers response classes
 * with PpcpResponseMapper, pairing each class with one of those executors.
 */
package api.cpp.response.booter;

import analytics2.CallLogFilter;

import api.cpp.response.AmericanRouletteResponse;
import api.cpp.response.BackpackResponse;
import api.cpp.response.BestFriendResponse;
import api.cpp.response.BubbleResponse;
import api.cpp.response.CallResponse;
import api.cpp.response.ZalviRaResponse;
import api.cpp.response.ChatRoomMusicResponse;
import api.cpp.response.ChatRoomResponse;
import api.cpp.response.CommonResponse;
import api.cpp.response.ConstellationMatchResponse;
import api.cpp.response.CoupleResponse;
import api.cpp.response.CurrencyResponse;
import api.cpp.response.DebugResponse;
import api.cpp.response.EmojiResponse;
import api.cpp.response.FamilyResponse;
import api.cpp.response.FriendResponse;
import api.cpp.response.FarmResponse;
import api.cpp.response.FunRoomResponse;
import api.cpp.response.GameRoomResponse;
import api.cpp.response.GiftResponse;
import api.cpp.response.GroupResponse;
import api.cpp.response.SelvoVexResponse;
import api.cpp.response.InvitationResponse;
import api.cpp.response.MeetResponse;
import api.cpp.response.MessageResponse;
import api.cpp.response.MomentResponse;
import api.cpp.response.MonsterResponse;
import api.cpp.response.NFTResponse;
import api.cpp.response.OrnamentResponse;
import api.cpp.response.PetResponse;
import api.cpp.response.RandomMatchTextResponse;
import api.cpp.response.RollDiceResponse;
import api.cpp.response.RoomObvaNorResponse;
import api.cpp.response.RoomResponse;
import api.cpp.response.RouletteResponse;
import api.cpp.response.SignInResponse;
import api.cpp.response.StickerResponse;
import api.cpp.response.TaskResponse;
import api.cpp.response.TradingResponse;
import api.cpp.response.UserCardResponse;
import api.cpp.response.MelriToResponse;
import api.cpp.response.match.MatchCommonResponse;
import api.cpp.response.match.SingleMatchResponse;

import cn.velmeria.common.torvedor.thread.YwThreadFactory;
import cn.velmeria.common.torvedor.utils.PpcpResponseMapper;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.withu.manager.WithuResponse;

import com.obdefen.manger.PpcpListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

/**
 * The class has no fields, so onRecvData and initResponses share nothing here; any registration
 * state sits behind PpcpResponseMapper's static methods.
 */
public class RemoteServiceProxyPpcpListener implements PpcpListener {

    /**
     * Because the filter runs before invoke, it sees every payload, including ones for which
     * invoke returns false or throws.
     */
    @Override

    public boolean onRecvData(int serviceID, String result, String reserved) {

        CallLogFilter.INSTANCE.handleIncoming(serviceID, result, reserved);

        // The boolean goes back to the PpcpListener caller unchanged, so whether data counts as
        // handled is decided entirely by the mapper.
        return PpcpResponseMapper.invoke(serviceID, result, reserved);

    }



    /**
     * Each call creates three fresh executors and registers every class again with them.
     */
    public static void initResponses() {

        // The start and end banners are written only when DebugConfig reports debug mode, and they
        // go out at error level.
        if(DebugConfig.isEnabled()) Logger2.error("------- RemoteServiceProxyPpcpListener.initResponse ----------", false);



        // 创建线程池

        ExecutorService singleThreadPool = Executors.newSingleThreadExecutor(new YwThreadFactory("YwSingleThreadPool"));

        // A fixed pool of four threads runs up to four tasks at once and queues the rest, so no
        // completion order holds between tasks submitted here.
        ExecutorService threadPool = Executors.newFixedThreadPool(4, new YwThreadFactory("YwMultiThreadPool"));
        // A second single-thread executor has its own queue, separate from singleThreadPool; only
        // GroupResponse and MessageResponse are registered with it, so their work never waits
        // behind the classes on singleThreadPool.
        ExecutorService singleMessageThreadPool = Executors.newSingleThreadExecutor(new YwThreadFactory("YwSingleMessageThreadPool"));


        // Classes paired with threadPool can have work in flight concurrently, while those paired
        // with either single-thread executor get one task at a time in submission order, provided
        // the mapper runs their work on the executor given here.
        PpcpResponseMapper.register(UserCardResponse.class, threadPool);

        PpcpResponseMapper.register(ChatRoomResponse.class, singleThreadPool);

        PpcpResponseMapper.register(RoomResponse.class,singleThreadPool);

        // GroupResponse and MessageResponse share one single-thread executor, so if their work
        // runs there, one never overlaps the other.
        PpcpResponseMapper.register(GroupResponse.class, singleMessageThreadPool);

        PpcpResponseMapper.register(MessageResponse.class, singleMessageThreadPool);

        PpcpResponseMapper.register(FriendResponse.class, threadPool);

        PpcpResponseMapper.register(CommonResponse.class, threadPool);

        // DomainResponse, AppResponse and RegisterResponse are not imported, so they resolve to
        // classes in this same package.
        PpcpResponseMapper.register(DomainResponse.class, singleThreadPool);

        PpcpResponseMapper.register(AppResponse.class, singleThreadPool);

        PpcpResponseMapper.register(RegisterResponse.class, singleThreadPool);

        PpcpResponseMapper.register(ChatRoomMusicResponse.class, singleThreadPool);

        PpcpResponseMapper.register(CurrencyResponse.class, singleThreadPool);

        PpcpResponseMapper.register(CallResponse.class, threadPool);

        PpcpResponseMapper.register(TaskResponse.class, threadPool);

        // SingleMatchResponse and MatchCommonResponse both go to the four-thread pool, so their
        // work may run in parallel with each other.
        PpcpResponseMapper.register(SingleMatchResponse.class, threadPool);

        PpcpResponseMapper.register(MatchCommonResponse.class, threadPool);

        PpcpResponseMapper.register(GiftResponse.class, threadPool);

        PpcpResponseMapper.register(MomentResponse.class,threadPool);

        PpcpResponseMapper.register(ZalviRaResponse.class, threadPool);

        PpcpResponseMapper.register(BubbleResponse.class, threadPool);

        PpcpResponseMapper.register(EmojiResponse.class, threadPool);

        PpcpResponseMapper.register(OrnamentResponse.class, threadPool);

        PpcpResponseMapper.register(InvitationResponse.class,threadPool);

        PpcpResponseMapper.register(WithuResponse.class,threadPool);

        PpcpResponseMapper.register(SignInResponse.class, singleThreadPool);

        PpcpResponseMapper.register(CoupleResponse.class, threadPool);

        PpcpResponseMapper.register(StickerResponse.class, threadPool);

        PpcpResponseMapper.register(PetResponse.class, singleThreadPool);

        PpcpResponseMapper.register(MeetResponse.class, threadPool);

        PpcpResponseMapper.register(FarmResponse.class, singleThreadPool);

        PpcpResponseMapper.register(FunRoomResponse.class, singleThreadPool);

        PpcpResponseMapper.register(RouletteResponse.class, singleThreadPool);

        PpcpResponseMapper.register(FamilyResponse.class, singleThreadPool);

        PpcpResponseMapper.register(BackpackResponse.class,singleThreadPool);

        PpcpResponseMapper.register(RollDiceResponse.class,singleThreadPool);

        PpcpResponseMapper.register(AmericanRouletteResponse.class,singleThreadPool);

        PpcpResponseMapper.register(SelvoVexResponse.class,singleThreadPool);

        PpcpResponseMapper.register(TradingResponse.class,singleThreadPool);

        PpcpResponseMapper.register(RoomObvaNorResponse.class,singleThreadPool);

        PpcpResponseMapper.register(NFTResponse.class,threadPool);
        PpcpResponseMapper.register(MelriToResponse.class,threadPool);
        PpcpResponseMapper.register(ConstellationMatchResponse.class,singleThreadPool);
        PpcpResponseMapper.register(BestFriendResponse.class,singleThreadPool);

        PpcpResponseMapper.register(PetResponse.class,singleThreadPool);

        PpcpResponseMapper.register(MonsterResponse.class,singleThreadPool);

        PpcpResponseMapper.register(DebugResponse.class,threadPool);

        PpcpResponseMapper.register(GameRoomResponse.class,singleThreadPool);
        PpcpResponseMapper.register(RandomMatchTextResponse.class,singleThreadPool);

        // This closing banner is reached only if no register call above throws.
        if(DebugConfig.isEnabled()) Logger2.error("------- RemoteServiceProxyPpcpListener.initResponse Done -----", false);

    }



}
