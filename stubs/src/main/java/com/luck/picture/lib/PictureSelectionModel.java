// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the option chain the app calls.
// The picker uses the media kind, camera or gallery, how many may be chosen, compress and the preselected list;
// the other options are accepted and ignored.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private boolean single, compress;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }

    public PictureSelectionModel selectionMode(int mode) { single = mode == 1; return this; }

    public PictureSelectionModel compress(boolean on) { compress = on; return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        if (list != null) selection = list;
        return this;
    }

    public PictureSelectionModel theme(int themeId) { return this; }

    public PictureSelectionModel minSelectNum(int n) { return this; }

    public PictureSelectionModel imageSpanCount(int n) { return this; }

    public PictureSelectionModel previewImage(boolean on) { return this; }

    public PictureSelectionModel previewVideo(boolean on) { return this; }

    public PictureSelectionModel compressGrade(int grade) { return this; }

    /**
     * The flag is dropped here, so the gallery list never gets a camera entry; PictureSelector
     * with isCamera(true) shows a camera tile among the media.
     */
    public PictureSelectionModel isCamera(boolean on) { return this; }

    /**
     * Cropping is ignored here, so no crop screen follows a pick; PictureSelector with
     * enableCrop(true) opens a uCrop screen after the choice.
     */
    public PictureSelectionModel enableCrop(boolean on) { return this; }

    public PictureSelectionModel compressMode(int mode) { return this; }

    public PictureSelectionModel glideOverride(int w, int h) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel hideBottomControls(boolean on) { return this; }

    public PictureSelectionModel isGif(boolean on) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean on) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean on) { return this; }

    public PictureSelectionModel showCropFrame(boolean on) { return this; }

    public PictureSelectionModel showCropGrid(boolean on) { return this; }

    public PictureSelectionModel openClickSound(boolean on) { return this; }

    public PictureSelectionModel previewEggs(boolean on) { return this; }

    public PictureSelectionModel cropCompressQuality(int q) { return this; }

    public PictureSelectionModel rotateEnabled(boolean on) { return this; }

    public PictureSelectionModel scaleEnabled(boolean on) { return this; }

    public PictureSelectionModel videoQuality(int q) { return this; }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra("mode", mimeType).putExtra("camera", camera).putExtra("compress", compress)
                .putExtra("max", single ? 1 : maxSelectNum).putExtra("selection", new ArrayList<>(selection)), requestCode);
    }
}
