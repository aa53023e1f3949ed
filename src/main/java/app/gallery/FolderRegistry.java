/*
 * Keeps gallery state for the whole process, a list of image folders and a list of image files, in
 * one lazily created instance.
 */
package app.gallery;

import common.gallery.model.ImageFile;
import common.gallery.model.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderRegistry {
    private static FolderRegistry instance;
    private List<ImageFolder> folders = new ArrayList<>();
    private List<ImageFile> files = new ArrayList<>();

    private FolderRegistry() {
    }

    /**
     * 根据Image对象返回其所在文件夹的路径
     *
     * @param file：对象
     * @return：文件夹路径
     */
    public static String getFolderPath(ImageFile file) {
        // Cuts the path at its last separator, so "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM"; a
        // path with no separator makes substring throw.
        return file.getPath().substring(0, file.getPath().lastIndexOf(File.separatorChar));
    }

    public static FolderRegistry getInstance() {
        if (instance == null)
            instance = new FolderRegistry();

        return instance;
    }

    public ImageFolder getFolder(int index) {
        // An out-of-range index or an empty list returns a new folder with empty strings instead
        // of null.
        if (folders != null && folders.size() > 0 && index >= 0 && index < folders.size())
            return folders.get(index);
        else
            return new ImageFolder("", "");
    }

    public List<ImageFile> getFiles() {
        return files;
    }

    /**
     * Both setters keep the caller's list itself, and getFiles returns that same list.
     */
    public void setFolders(List<ImageFolder> folders) {
        this.folders = folders;
    }

    public void setFiles(List<ImageFile> files) {
        this.files = files;
    }
}
