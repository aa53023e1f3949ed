/*
 * Concrete editor that builds one IMGView and one decoded Bitmap per Attachment in its arguments,
 * and applies each toolbar hook to the page the pager currently shows. newInstance stores the
 * attachment list and a cache flag as arguments. loadImages reads them back during onViewCreated,
 * and save re-reads the flag to choose between writing each edited bitmap as JPEG to its
 * attachment's title path and handing the bitmaps to the callback. Decoding picks a source from
 * the URI scheme and downsamples images wider or taller than 1024 pixels.
 */
package com.torvedor.imageeditelib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.attachment.Attachment;

import com.torvedor.imageeditelib.core.model.IMGMode;
import com.torvedor.imageeditelib.core.model.IMGText;
import com.torvedor.imageeditelib.core.model.MosicaMode;
import com.torvedor.imageeditelib.widget.IMGView;

import popup.ListCallback;

import loader.AssetImageSource;
import loader.ImageSource2;
import loader.ImageConfig;
import loader.UriImageSource;
import loader.UriUtils2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageEditFragment extends ImageEditBaseFragment {
    /**
     * Read from the arguments in loadImages; resetAll and save index imageViews by its size,
     * relying on both lists having equal length.
     */
    private List<Attachment> imageData;
    /**
     * Optional; every use checks for null, so without it results and errors are dropped.
     */
    private ListCallback callback;
    private List<Bitmap> resultBitmaps;
    private Boolean cacheToFile;

    public static ImageEditFragment newInstance(List<Attachment> imageData, Boolean cacheToFile) {
        ImageEditFragment fragment = new ImageEditFragment();
        Bundle args = new Bundle();
        // The raw cast needs an ArrayList at runtime, otherwise it throws ClassCastException.
        args.putParcelableArrayList("IMAGE_DATA", (ArrayList) imageData);
        // A null cacheToFile throws NullPointerException when unboxed here.
        args.putBoolean("IMAGE_CACHE", cacheToFile);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addText(final IMGText text) {
        // Text from the dialog lands on whichever page is current when it is confirmed.
        imageViews.get(viewPager.getCurrentItem()).addText(text);
    }

    @Override
    public List<IMGView> loadImages() {
        imageData = getArguments().getParcelableArrayList("IMAGE_DATA");

        // imageViews is always a new list here, while bitmaps is created once and emptied on later
        // calls.
        imageViews = new ArrayList<>();
        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
        if (imageViews.size() > 0) {
            imageViews.clear();
        }
        if (bitmaps.size() > 0) {
            bitmaps.clear();
        }
        //加载bitmap
        for (final Attachment image : imageData) {
            final IMGView imgView = new IMGView(getActivity());
            imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imgView.setBackgroundColor(Color.BLACK);
            // A cancel-switch toggles the top bar outside clip mode and the bottom bar in clip
            // mode; undo and done states go to the base class buttons.
            imgView.setOnCancelSwitchListener(new IMGView.CancelSwitchListener() {
                @Override
                public void onCancelSwitch() {
                    if (imgView.getMode() != IMGMode.CLIP) {
                        if (topBar.getVisibility() == View.VISIBLE) {
                            topBar.setVisibility(View.GONE);
                        } else {
                            topBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bottomBar.getVisibility() == View.VISIBLE) {
                            bottomBar.setVisibility(View.GONE);
                        } else {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onUndoEnabled(Boolean isVisitle) {
                    setUndoEnabled(isVisitle);
                }

                @Override
                public void onDoneEnabled(Boolean isVisitle) {
                    setDoneEnabled(isVisitle);
                }
            });
            // loadBitmap may return null, and it is still added, keeping bitmaps and imageViews
            // index-aligned for the adapter.
            bitmaps.add(loadBitmap(image));
            imageViews.add(imgView);
        }
        return imageViews;
    }

    //取消按钮
    @Override
    public void cancel() {
        // onClear fires before the activity goes back.
        if (callback != null) {
            callback.onClear();
        }
        getActivity().onBackPressed();
    }

    //重置
    @Override
    public void resetAll() {
        // Each page is reset, but setTopPage runs once per page, so the last page's mode decides
        // the top bar. With three pages, only a third page still in CLIP after reset leaves child
        // 1 showing.
        for (int i = 0; i < imageData.size(); i++) {
            imageViews.get(i).reset();
            setTopPage(imageViews.get(i).getMode() == IMGMode.CLIP ? 1 : 0);
        }
    }

    @Override
    public void setPenColor2(int color) {
        imageViews.get(viewPager.getCurrentItem()).setPenColor(color);
    }

    @Override
    public void save() {
        int currant = 0;
        // Re-read on each save; false applies when the argument is missing.
        cacheToFile = getArguments().getBoolean("IMAGE_CACHE", false);
        // Reset each run and filled only in the in-memory branch, so in file mode the final
        // callback receives null.
        resultBitmaps = null;
        for (currant = 0; currant < imageData.size(); currant++) {
            String pathName = imageData.get(currant).title;
            Bitmap bmp = this.imageViews.get(currant).saveBitmap();
            if (cacheToFile) {
                // An empty title stops the loop at that index; earlier files stay written and no
                // final callback is sent. With titles a, empty and c, only a is written and
                // onSearch reports position 1.
                if (TextUtils.isEmpty(pathName)) {
                    if (callback != null) {
                        callback.onSearch("当前传入的存储路径为空!+位置是......." + currant);
                    }
                    return;
                }
                // In file mode a null bitmap is skipped without any report.
                if (bmp != null) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        //将bitmap转为文件
                        fileOutputStream = new FileOutputStream(pathName);
                        // Written as JPEG at quality 100 to the title path.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        if (ImageConfig.DEBUG) {
                            Log.e("onDoneClick()", "当前图片存储位置为.........." + pathName);
                        }
                    } catch (FileNotFoundException e) {
                        if (callback != null) {
                            callback.onSearch("FileNotFoundException......." + e);
                        }
                        e.printStackTrace();
                        // Returning here also skips the final callback; the finally block still
                        // closes the stream.
                        return;
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // In memory mode a null bitmap is reported but still added, so positions match
                // imageData.
                if (bmp == null) {
                    if (callback != null) {
                        callback.onSearch("资源错误.......bitmap异常" + currant);
                    }
                }
                if (resultBitmaps == null) {
                    resultBitmaps = new ArrayList<>();
                }
                resultBitmaps.add(bmp);
            }
        }
        // Reached only when no early return fired; an empty imageData in memory mode sends null to
        // onItemsAdded.
        if (this.callback != null) {
            if (!cacheToFile) {
                this.callback.onItemsAdded(resultBitmaps);
            } else {
                this.callback.onItemsRemoved(resultBitmaps);
            }
        }
    }

    @Override
    public void undo() {
        imageViews.get(viewPager.getCurrentItem()).undo();
        // After undo, the top bar follows whether the page is now in clip mode.
        setTopPage(imageViews.get(viewPager.getCurrentItem()).getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references when the fragment is destroyed; later calls that read these fields
        // would throw NullPointerException.
        if (imageData != null) {
            imageData = null;
        }
        if (resultBitmaps != null) {
            resultBitmaps = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
        if (imageViews != null) {
            imageViews = null;
        }
    }

    @Override
    public void setMode2(IMGMode mode) {
        // Choosing the active mode again toggles it off. Tapping pen while in DOODLE sets NONE,
        // which clears the radio and hides the sub-panel.
        if (imageViews.get(viewPager.getCurrentItem()).getMode() == mode) {
            mode = IMGMode.NONE;
        }
        imageViews.get(viewPager.getCurrentItem()).setMode(mode);
        syncModeSelection();
        // Clip mode shows the second top child, since syncModeSelection leaves the top bar alone
        // for clip.
        if (mode == IMGMode.CLIP) {
            setTopPage(1);
        }
    }

    @Override
    public void setMosaicMode(MosicaMode mode) {
        // Any style choice also puts the page in MOSAIC; modeGroup is not resynced here.
        imageViews.get(viewPager.getCurrentItem()).setMosaicMode(IMGMode.MOSAIC, mode);
        syncMosaicSelection();
    }

    @Override
    public void rotate() {
        imageViews.get(viewPager.getCurrentItem()).rotate();
    }

    @Override
    public void flip() {
        imageViews.get(viewPager.getCurrentItem()).flip();
    }

    @Override
    public void finishMode() {
        // Only DOODLE and MOSAIC have an action here; other modes do nothing.
        IMGMode currentImageMode = imageViews.get(viewPager.getCurrentItem()).getMode();
        if (currentImageMode == IMGMode.DOODLE) {
           imageViews.get(viewPager.getCurrentItem()).undoDoodle();
        } else if (currentImageMode == IMGMode.MOSAIC) {
            imageViews.get(viewPager.getCurrentItem()).undoMosaic();
        }
    }

    //加载图片
    public Bitmap loadBitmap(Attachment attachment) {
        ImageSource2 source;
        // A null uri would throw at getPath; an empty path yields a null result below.
        Uri uri = attachment.uri;
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            // A URI without a scheme is treated as a plain path and converted with UriUtils2
            // before loading.
            if (uri.getScheme() == null) {
                Uri fileUri = Uri.parse(UriUtils2.toUriString(path));
                source = new UriImageSource(fileUri);
            } else {
                String matcher = uri.getScheme();
                switch (matcher) {
                    case "asset":
                        source = new AssetImageSource(getActivity(), uri);
                        break;
                    case "file":
                        source = new UriImageSource(uri);
                        break;
                    case "content":
                        // Content URIs are resolved to a filesystem path and reopened as a file
                        // URI.
                        Uri file = Uri.parse("file:///" + UriUtils2.getPath(getActivity(), uri));
                        source = new UriImageSource(file);
                        break;
                    // Any other scheme gets no source, and the method returns null.
                    default:
                        source = null;
                }
            }
        } else {
            source = null;
        }
        if (source == null) {
            if (ImageConfig.DEBUG) {
                Log.e("ImageEditFragment", "传入的uri格式错误");
            }
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The first pass reads only the dimensions into outWidth and outHeight.
        options.inJustDecodeBounds = true;
        source.decode(options);
        // A width above 1024 passes the rounded ratio to calculateSampleSize: 3000 wide gives
        // round(2.93) = 3. A width of exactly 1024 keeps a sample size of 1.
        if (options.outWidth > 1024) {
            options.inSampleSize = ImageConfig.calculateSampleSize(Math.round(((float) options.outWidth) / 1024.0F));
        }
        if (options.outHeight > 1024) {
            // Height uses the same ratio and the larger sample size wins, so a 3000x5000 image
            // compares the results for 3 and 5.
            options.inSampleSize = Math.max(options.inSampleSize, ImageConfig.calculateSampleSize(Math.round(((float) options.outHeight) / 1024.0F)));
        }
        // The second pass decodes pixels with the chosen sample size; a failed decode returns
        // null.
        options.inJustDecodeBounds = false;
        Bitmap result = source.decode(options);
        if (result != null) {
            return result;
        }
        return null;
    }
}
