/*
 * Writes a bitmap as a JPEG into the DCIM/Camera folder of external storage and, when a prompt is
 * given, registers it with the system gallery and shows the prompt as a toast. The stream is
 * closed in a finally block whether or not the write succeeded. The method returns the File it
 * wrote, or null if opening the stream or compressing throws.
 */
package com.valnorix.giftbook.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBmp2Gallery {
    /**
     * 保存照片到相册
     *
     * @param context
     * @param bmp
     * @param picName
     * @param prompt  保存成功后的提示信息，非""时，提示保存成功
     */
    public static File saveBmp2Gallery(Context context, Bitmap bmp, String picName, String prompt) {

        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator
                + "Camera" + File.separator;

        // The file name is picName plus ".jpg"; opening a FileOutputStream on an existing name
        // truncates and overwrites it.
        File appDir = new File(storePath, picName + ".jpg");
        FileOutputStream fos = null;
        String finalPath = null;
        try {
            finalPath = appDir.toString();
            appDir.getParentFile().mkdirs();
            fos = new FileOutputStream(finalPath);
            // JPEG quality 90 on the 0–100 scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Only the exact empty string skips the gallery step; a null prompt is not equal to "" and
        // enters the block.
        if (!"".equals(prompt)) {
            // 把文件插入到系统图库 //

            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, finalPath, null);
            // 通知图库更新 //
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast carries the saved file's URI so the media scanner indexes that
            // file.
            Uri uri = Uri.fromFile(appDir);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, prompt, Toast.LENGTH_LONG).show();
        }
        // The file is returned once written; a failed write returned null above.
        return appDir;
    }
}
