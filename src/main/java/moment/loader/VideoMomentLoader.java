/*
 * Loader for the video feed with a lazily created shared instance. fillRequest sets type 4, and
 * requestPage passes commitTime, type, count and extra to MomentApi.getPublicTimeline. It reaches
 * the same endpoint as AllMomentLoader, with the type set to 4. No cursor or cache is kept.
 */
package moment.loader;

import api.web.MomentApi;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import java.util.ArrayList;
import java.util.List;

import moment.model.MomentInfo;

//有视频
public class VideoMomentLoader extends MomentLoader {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built loader.
     */
    private volatile static VideoMomentLoader instance;

    private List<MomentInfo> moments;


    public static VideoMomentLoader getInstance() {

        if (instance == null) {
            synchronized (VideoMomentLoader.class) {
                if (instance == null) instance = new VideoMomentLoader();
            }
        }
        return instance;
    }


    public VideoMomentLoader() {
        moments = new ArrayList<>();
    }

    @Override
    public void applyData(boolean isRefresh, boolean isSuccess, List<MomentInfo> mMomentList, String cursor) {
        if (isSuccess) {
            // A failed load changes nothing; a successful refresh drops the old items first.
            if (isRefresh) moments.clear();
            moments.addAll(mMomentList);
        }
    }

    @Override
    public void clearData() {
        moments.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Prefixing the master id gives each account its own key.
        return MasterManager.getMasterId() + "_getVideoMomentList";
    }

    @Override
    public int getLoaderId() {
        return 17;
    }

    @Override
    protected void requestPage(LoadRequest request, ResultCallback callback) {
        MomentApi.getPublicTimeline(request.commitTime, request.type, request.count, request.extra, callback);
    }

    @Override
    protected void fillRequest(boolean isRefresh, LoadRequest request) {
        // requestPage forwards this value as the type argument.
        request.type = 4;
    }

    @Override
    public MomentInfo getLastMoment() {
        // Returns null when the list is empty.
        if (moments != null && !moments.isEmpty()) {
            return moments.get(moments.size() - 1);
        }
        return null;
    }

    @Override
    public List<MomentInfo> getMoments() {
        return moments;
    }
}
