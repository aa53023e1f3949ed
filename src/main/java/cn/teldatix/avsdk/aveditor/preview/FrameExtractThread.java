/*
 * Runs frame extraction on its own thread. The constructor builds a FrameExtractor with the
 * thumbnail size and the caller's Handler, and run() hands it the source path, output folder, time
 * window and thumbnail count. cancelExtraction forwards a stop request to that same extractor.
 */
package cn.teldatix.avsdk.aveditor.preview;

import android.os.Handler;

/**
 * 获取视频的帧图片开启线程
 */
public class FrameExtractThread extends Thread {
    private String sourcePath, outputPath; // 视频路劲核保存截图路劲
    private int thumbnailCount; // 总截图数量
    private FrameExtractor extractor;
    private long startTime, endTime; // 视频开始和结束时间.
    
    
    public FrameExtractThread(int desiredW, int desiredH, Handler uiHandler,
            String sourcePath, String outputPath, long startTime, long endTime, int thumbnailCount) {
        super();
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.thumbnailCount = thumbnailCount;
        // Built in the constructor rather than in run, so cancelExtraction has an extractor to
        // stop even before start() is called.
        extractor = new FrameExtractor(desiredW, desiredH, uiHandler);
    } 
    
    public void cancelExtraction() {
        if(extractor != null){
            extractor.stopExtract();    
        }        
    }

    @Override
    public void run() {
        super.run();
        extractor.extractFrames(sourcePath, outputPath, startTime, endTime, thumbnailCount);
    } 
}
