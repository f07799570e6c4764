/*
 * Adapts Glide to the image selector library and offers three preset ways to open its picker.
 * displayImage is the loader the picker calls to draw an image from a path. Each static open
 * method builds an ImageConfig around a new GlideLoader, sets theme colors from app resources, a
 * camera entry and a save folder, then launches the picker from the given activity. The three
 * differ in selection count, preselection and cropping.
 */
package com.valnorix.yeyuhaiba.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;
import com.valnorix.yeyuhaiba.R;

import java.util.ArrayList;

/**
 * Holds no fields, so each new instance behaves the same.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // The load runs with Glide's defaults for the given context; no placeholder, error image
        // or resizing is set here.
        Glide
                .with(context)
                .load(path)
                .into(imageView);
    }

    /**
     * 最多选择四张图片
     *
     * @param activity Activity
     */
    public static void open(Activity activity,ArrayList<String> pathList) {
        // The four-image cap comes from mutiSelectMaxSize(4), and the caller's pathList object is
        // handed to the builder.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 沉浸式状态栏颜色
                .steepToolBarColor(activity.getResources().getColor(R.color.white))
                // 标题背景颜色
                .titleBgColor(activity.getResources().getColor(R.color.white))
                // 提交按钮颜色
                .titleSubmitTextColor(activity.getResources().getColor(R.color.c_9D92F3))
                // 标题颜色
                .titleTextColor(activity.getResources().getColor(R.color.black))
                // 开启多选
                .mutiSelect()
                // 多选最大数
                .mutiSelectMaxSize(4)
                // 显示拍照入口
                .showCamera()
                .pathList(pathList)
                // 保存文件的路径
                .filePath("/ImageSelector/Pictures")
                .build();
        // Callers must pass a non-null activity, since its resources supply the colors above and
        // it launches the picker.
        ImageSelector.open(activity, imageConfig);
    }

    /**
     * 单独选择一张图片
     *
     * @param activity Activity
     */
    public static void openOne(Activity activity,ArrayList<String> pathList) {
        // Identical to open except that the cap is one. It keeps multi-select mode with a maximum
        // of 1 rather than switching to singleSelect, and it still passes pathList.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 沉浸式状态栏颜色
                .steepToolBarColor(activity.getResources().getColor(R.color.white))
                // 标题背景颜色
                .titleBgColor(activity.getResources().getColor(R.color.white))
                // 提交按钮颜色
                .titleSubmitTextColor(activity.getResources().getColor(R.color.c_9D92F3))
                // 标题颜色
                .titleTextColor(activity.getResources().getColor(R.color.black))
                // 开启多选
                .mutiSelect()
                // 多选最大数
                .mutiSelectMaxSize(1)
                // 显示拍照入口
                .showCamera()
                .pathList(pathList)
                // 保存文件的路径
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(activity, imageConfig);
    }

    /**
     * 支持裁剪
     *
     * @param activity Activity
     */
    public static void openOneCrop(Activity activity) {
        // Uses a blue title bar with white text, single-select mode and the fixed crop(1, 2, 500,
        // 1000) arguments. Unlike the other two methods, it passes no pathList.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 沉浸式状态栏颜色
                .steepToolBarColor(activity.getResources().getColor(R.color.blue))
                // 标题背景颜色
                .titleBgColor(activity.getResources().getColor(R.color.blue))
                // 提交按钮颜色
                .titleSubmitTextColor(activity.getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(activity.getResources().getColor(R.color.white))
                .crop(1, 2, 500, 1000)
                // 开启单选
                .singleSelect()
                .showCamera()
                // 保存文件的路径
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(activity, imageConfig);
    }

}
