/*
 * Holds one extracted frame, its image file path and its time; the editor's handler adds each one
 * to the thumbnail list.
 */
package cn.teldatix.avsdk.aveditor.preview;

import java.io.Serializable;

/**
 * The information about one frame of video.
 */
public class VideoEditInfo implements Serializable {
    
    public String path;
    public long time;
    
    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
