/*
 * Tracks the files and folders picked for a music scan in static lists shared by every caller.
 * addFile adds a path to the selection unless it lies under an already scanned path; scanSelected
 * walks each selected path depth first, adding audio files to the shared result list, then moves
 * the selection into the excluded list so those paths cannot be picked again until clearAll. Each
 * selection change posts message 40121032 through MessageProxy.
 */
package music.scan;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.text.HanziToPinyinEx;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class MusicFileManager {

    private static List selectedFiles = new ArrayList();
    private static List excludedFiles = new ArrayList();
    private static List musicFiles = new ArrayList();

    public static void addFile(File file) {
        // Already scanned paths are ignored without posting the message.
        if (isExcluded(file)) return;
        selectedFiles.add(file);
        MessageProxy.sendEmptyMessage(40121032);
    }

    public static void clearAll() {
        selectedFiles.clear();
        excludedFiles.clear();
        musicFiles.clear();
    }

    public static List getMusicFiles() {
        return musicFiles;
    }

    public static boolean hasFiles() {
        return !selectedFiles.isEmpty();
    }

    public static boolean isExcluded(File file) {
        for (int i = 0; i < excludedFiles.size(); i++) {
            // Matches the same path or any path inside it; appending the separator stops an
            // excluded "/music/a" from also excluding "/music/ab".
            if (file.getPath().equals(((File) excludedFiles.get(i)).getPath()) || file.getPath().startsWith(((File) excludedFiles.get(i)).getPath() + File.separator))
                return true;
        }
        return false;
    }

    public static boolean isSelected(File file) {
        for (int i = 0; i < selectedFiles.size(); i++) {
            if (file.getPath().equals(((File) selectedFiles.get(i)).getPath()) || file.getPath().startsWith(((File) selectedFiles.get(i)).getPath() + File.separator))
                return true;
        }
        return false;
    }

    public static List listFilesSorted(File dir) {
        // Keeps directories and audio files only.
        File[] files = dir.listFiles(file -> {
            if (file.isFile())
                return MusicFileUtils.isAudioFile(file.getName());
            else
                return true;
        });
        // Null when the folder cannot be listed or has no matching entries, so callers must check.
        if (files != null && files.length > 0) {
            List<File> fileList = Arrays.asList(files);
            HanziToPinyinEx pinyiInstance = HanziToPinyinEx.getInstance();
            // Directories come before files, then names are compared by pinyin, ignoring case.
            Collections.sort(fileList, (f1, f2) -> {
                if (f1.isFile() && !f2.isFile()) return 1;
                if ((!f1.isFile() && f2.isFile())) return -1;
                if (pinyiInstance != null) {
                    String pinyin1 = pinyiInstance.getPinyin(f1.getName());
                    String pinyin2 = pinyiInstance.getPinyin(f2.getName());
                    return pinyin1.compareToIgnoreCase(pinyin2);
                }
                return 1;
            });
            return fileList;
        } else
            return null;
    }

    public static void removeFile(File file) {
        List files = new ArrayList();
        for (int i = 0; i < selectedFiles.size(); i++) {
            // Opposite direction to isSelected: removes the given path and every selected entry
            // inside it, so removing a folder also drops files picked within it.
            if (((File) selectedFiles.get(i)).getPath().equals(file.getPath()) || ((File) selectedFiles.get(i)).getPath().startsWith(file.getPath() + File.separator)) {
                files.add((File) selectedFiles.get(i));
            }
        }
        selectedFiles.removeAll(files);
        // Posted even when nothing was removed.
        MessageProxy.sendEmptyMessage(40121032);
    }

    /**
     * Appends each audio file to both the per-scan list and the shared musicFiles, so musicFiles
     * grows across scans until clearAll.
     */
    private static void collectMusic(List musicList, File file) {
        if (file.isDirectory()) {
            List files = listFilesSorted(file);
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    collectMusic(musicList, (File) files.get(i));
                }
            }
        } else if (file.isFile()) {
            if (MusicFileUtils.isAudioFile(file.getName())) {
                musicFiles.add(file);
                musicList.add(file);
            }
        }
    }

    public static int scanSelected() {
        List list = new ArrayList();
        for (int i = 0; i < selectedFiles.size(); i++) {
            collectMusic(list, (File) selectedFiles.get(i));
        }
        // Scanned roots become excluded, so addFile rejects them and anything beneath them.
        excludedFiles.addAll(selectedFiles);
        selectedFiles.clear();
        // Count found by this scan only, not the musicFiles total.
        return list.size();
    }
}
