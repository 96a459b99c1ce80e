// Stand-in for PictureSelector's entry class (com.luck.picture.lib.PictureSelector): opens the stand-in picker
// (PictureSelectorActivity) for gallery, camera and preview; the chosen LocalMedia list travels in the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String RESULT = "extra_result_media";
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra("preview", new ArrayList<>(medias)).putExtra("position", position));
    }

    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class).putExtra("video", path));
    }

    /** The result intent a picker answers with (the stand-in's own picker, or a test playing the gallery). */
    public static Intent putIntentResult(List<LocalMedia> medias) {
        return new Intent().putExtra(RESULT, new ArrayList<>(medias));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(RESULT);
        return list != null ? list : new ArrayList<>();
    }
}
