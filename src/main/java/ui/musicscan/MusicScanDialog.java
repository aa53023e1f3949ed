/*
 * Shows a dialog that cannot be cancelled, with a looping light animation, while audio files from
 * the given directories and the default music directories are handed to a MediaScanner. The
 * constructor collects the files; with none it closes after two seconds with a done toast,
 * otherwise each scan callback shows the finished path through the handler and the last one sends
 * a message and closes with the toast. The close button stops the scanner and dismisses without a
 * toast.
 */
package ui.musicscan;

import toast.ToastUtils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.media.MediaScanner;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import music.scan.MusicFileUtils;

import logging.Logger2;

public class MusicScanDialog extends YWBaseDialog {
    private ImageView lightView;
    private Handler handler;
    private TextView textView;
    private MediaScanner scanner;

    public MusicScanDialog(Context context, Set<String> directories, boolean z) {
        super(context, R.style.DimDialogStyle);
        setContentView(R.layout.custom_music_scan_dialog);
        this.lightView = (ImageView) findViewById(R.id.music_scan_light);
        this.textView = (TextView) findViewById(R.id.music_scan_text);
        findViewById(R.id.music_scan_close).setOnClickListener(view -> onCloseClick(view));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The Handler binds to the looper of the constructing thread; scanner callbacks post their
        // view updates through it instead of touching views directly.
        this.handler = new Handler();
        // The default directories are added to the caller's set itself, so the set must be mutable
        // and the caller sees the additions.
        directories.addAll(Arrays.asList(MusicFileUtils.musicDirectories));
        startLightAnimation();
        String[] listMusic = findMusicFiles(directories);
        if (listMusic.length == 0) {
            this.handler.postDelayed(() -> dismissWithDoneToast(), 2000L);
        } else {
            startScan(listMusic);
        }
    }

    // Collects audio files directly inside each directory, or the path itself if it is an audio file.
    private String[] findMusicFiles(Set<String> directories) {
        List arrayList = new ArrayList();
        for (String directory : directories) {
            Logger2.debug("dly", "DIR: " + directory, false);
            File file = new File(directory);
            int i = 0;
            // listFiles gives null for a plain file or an unreadable path, in which case the path
            // itself is checked; directories are not searched recursively.
            File[] listFiles = file.listFiles();
            int length;
            if (listFiles != null) {
                length = listFiles.length;
                while (i < length) {
                    File child = listFiles[i];
                    if (MusicFileUtils.isAudioFile(child.getName())) {
                        arrayList.add(child.getAbsolutePath());
                    }
                    i++;
                }
            } else if (file.isFile() && MusicFileUtils.isAudioFile(file.getName())) {
                arrayList.add(file.getAbsolutePath());
            }
        }
        String[] musicPaths = new String[arrayList.size()];
        arrayList.toArray(musicPaths);
        return musicPaths;
    }

    private void onCloseClick(View view) {
        MediaScanner mediaScanner = this.scanner;
        if (mediaScanner != null) {
            mediaScanner.stop();
        }
        dismiss();
    }

    private void dismissWithDoneToast() {
        if (isShowing()) {
            // dismiss can throw IllegalArgumentException when the window is no longer attached;
            // catching it lets the toast still show.
            try {
                dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            ToastUtils.showResourceDefault(R.string.chat_room_music_scan_done);
        }
    }

    private void startLightAnimation() {
        // Moves the light 100 dp down; repeat mode 1 is Animation.RESTART and count -1 is
        // Animation.INFINITE, so the 500 ms slide starts over from the top without end.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, ViewHelper.dp2px(getContext(), 100.0f));
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatMode(1);
        translateAnimation.setRepeatCount(-1);
        this.lightView.startAnimation(translateAnimation);
    }

    private void startScan(String[] musicPaths) {
        this.scanner = new MediaScanner(getContext());
        this.scanner.start(musicPaths, new MediaScannerConnection.OnScanCompletedListener() {
            // Counts finished files, including those finished after the dialog was closed, so the
            // total can be compared with the number of paths.
            private int count = 0;

            private void finishScan() {
                dismissWithDoneToast();
            }

            private void showPath(String path) {
                textView.setText(path);
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Logger2.debug("dly", "PATH: " + path, false);
                this.count++;
                if (MusicScanDialog.this.isShowing()) {
                    // For three files, the first two callbacks post their paths and the third
                    // sends the message and closes the dialog instead of showing its path.
                    if (this.count == musicPaths.length && MusicScanDialog.this.isShowing()) {
                        MessageProxy.sendEmptyMessage(40121028);
                        handler.post(() -> finishScan());
                        return;
                    }
                    handler.post(() -> showPath(path));
                }
            }
        });
    }
}
