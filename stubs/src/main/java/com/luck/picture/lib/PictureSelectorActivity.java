// Part of the PictureSelector stand-in (com.luck.picture.lib): a plain screen playing the phone's gallery and camera.
// Gallery: lists the pictures/videos under DCIM, Pictures and Movies (preselected ones first and ticked) and answers
// the ticked ones on "确定". Camera (pictures): "拍照" saves a plain JPEG under DCIM/Camera and answers it after the
// preselected ones (alone when only one may be chosen). Images picked with compress(true) get a copy in the picker's
// cache as their compressPath.
// Preview: shows the picture, or names the video.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private LinearLayout root;
    private boolean compress;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        setContentView(root);
        String video = in.getStringExtra("video");
        List<LocalMedia> preview = (List<LocalMedia>) in.getSerializableExtra("preview");
        if (video != null || preview != null) {
            String path = video != null ? video : preview.get(in.getIntExtra("position", 0)).getPath();
            title.setText((video != null ? "视频：" : "预览：") + path);
            if (video == null) {
                ImageView image = new ImageView(this);
                image.setImageBitmap(BitmapFactory.decodeFile(path));
                root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
            }
            button("关闭", v -> finish());
            return;
        }
        final int mode = in.getIntExtra("mode", PictureMimeType.ofAll()), max = in.getIntExtra("max", 9);
        compress = in.getBooleanExtra("compress", false);
        final List<LocalMedia> media = new ArrayList<>((List<LocalMedia>) in.getSerializableExtra("selection"));
        final int preselected = media.size();
        if (in.getBooleanExtra("camera", false) && mode != PictureMimeType.ofVideo()) {
            title.setText("相机");
            button("拍照", v -> {
                if (max == 1) media.clear();
                media.add(compressed(takePhoto()));
                answer(media);
            });
            return;
        }
        title.setText(mode == PictureMimeType.ofVideo() ? "选择视频" : "选择图片");
        // Each folder is searched at most two levels deep (depth 2), so files further down never
        // show; PictureSelector reads the whole MediaStore instead.
        for (String d : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES})
            collect(Environment.getExternalStoragePublicDirectory(d), mode, media, 2);
        List<String> names = new ArrayList<>();
        for (LocalMedia m : media) names.add(new File(m.getPath()).getName());
        final ListView list = new ListView(this);
        list.setChoiceMode(max == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, max == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < preselected; i++) list.setItemChecked(i, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (max > 1 && list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        button("确定", v -> {
            List<LocalMedia> chosen = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < media.size(); i++)
                if (checked.get(i)) chosen.add(i < preselected ? media.get(i) : compressed(media.get(i)));
            answer(chosen);
        });
    }

    private void button(String text, View.OnClickListener click) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(click);
        root.addView(b);
    }

    private void answer(List<LocalMedia> chosen) {
        setResult(RESULT_OK, PictureSelector.putIntentResult(chosen));
        finish();
    }

    private void collect(File dir, int mode, List<LocalMedia> into, int depth) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (depth > 0) collect(f, mode, into, depth - 1);
                continue;
            }
            String name = f.getName().toLowerCase(), ext = name.substring(name.lastIndexOf('.') + 1);
            // The type comes only from the file's extension, with jpg mapped to image/jpeg, not
            // from the MIME type that MediaStore gives PictureSelector.
            String type = ext.matches("jpe?g|png|gif|webp|bmp") ? "image/" + ext.replace("jpg", "jpeg")
                    : ext.matches("mp4|3gp|mkv|webm|mov") ? "video/" + ext : null;
            if (type == null || (mode == PictureMimeType.ofImage() && type.startsWith("video"))
                    || (mode == PictureMimeType.ofVideo() && type.startsWith("image"))) continue;
            boolean known = false;
            for (LocalMedia m : into) known |= f.getAbsolutePath().equals(m.getPath());
            if (!known) into.add(new LocalMedia(f.getAbsolutePath(), null, type));
        }
    }

    /** With compress(true), an image gets a copy in the picker's cache as its compressed file. */
    private LocalMedia compressed(LocalMedia m) {
        if (!compress || !m.getPictureType().startsWith("image")) return m;
        File f = new File(m.getPath()), c = new File(PictureFileUtils.cacheDir(this), System.currentTimeMillis() + "_" + f.getName());
        try {
            Files.copy(f.toPath(), c.toPath());
            return new LocalMedia(m.getPath(), c.getAbsolutePath(), m.getPictureType());
        } catch (IOException e) {
            return new LocalMedia(m.getPath(), m.getPath(), m.getPictureType());
        }
    }

    private LocalMedia takePhoto() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // No camera app is started here: the photo is a solid 320x240 bitmap, while
        // PictureSelector launches the system camera for a real picture.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4A90D9);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
        }
        return new LocalMedia(photo.getAbsolutePath(), null, "image/jpeg");
    }
}
