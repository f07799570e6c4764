// Stand-in for ImageSelector's (com.yancy.imageselector) picker screen: lists the image files in the device's
// Pictures and DCIM folders and the config's folder; the picked paths come back under EXTRA_RESULT and in the config's pathList.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static ImageConfig config;
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config.pathList != null) selected.addAll(config.pathList);
        List<String> images = new ArrayList<>(selected);
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(new File(Environment.getExternalStorageDirectory(), config.filePath), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) if (!images.contains(f.getAbsolutePath())) images.add(f.getAbsolutePath());

        getWindow().setStatusBarColor(config.steepToolBarColor);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBgColor);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(config.titleTextColor);
        title.setTextSize(18);
        title.setPadding(32, 24, 32, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = new TextView(this);
        submit.setTextColor(config.titleSubmitTextColor);
        submit.setTextSize(16);
        submit.setPadding(32, 24, 32, 24);
        submit.setOnClickListener(v -> finishWith(selected));
        submit.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        bar.addView(submit);
        root.addView(bar);
        // This stub shows a one-column list of file names where the library shows a picture grid.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(160, 160));
                TextView name = new TextView(getContext());
                name.setText(new File(getItem(position)).getName());
                name.setPadding(24, 0, 24, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckBox check = new CheckBox(getContext());
                check.setChecked(selected.contains(getItem(position)));
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
                config.loader.displayImage(getContext(), getItem(position), image);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position), list));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void toggle(String path, ListView list) {
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!selected.remove(path)) {
            if (selected.size() >= config.maxSize) {
                Toast.makeText(this, "最多选择" + config.maxSize + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        submit.setText("完成(" + selected.size() + "/" + config.maxSize + ")");
    }

    private void finishWith(ArrayList<String> result) {
        if (config.pathList != null) {
            config.pathList.clear();
            config.pathList.addAll(result);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f, out);
            else if (!out.contains(f) && n.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) out.add(f);
        }
    }
}
