package com.belbetor.finalfakecall.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as PNG into a folder of the app's private storage and loads it back.
 */
public class ImageSaver {

    private final Context context;
    private String directoryName = "images";
    private String fileName = "image.png";

    public ImageSaver(Context context) {
        this.context = context;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public void save(Bitmap bitmap) {
        write(bitmap, file());
    }

    /**
     * Returns null when nothing has been saved under this folder and file name.
     */
    public Bitmap load() {
        File file = file();
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private File file() {
        return new File(context.getDir(directoryName, Context.MODE_PRIVATE), fileName);
    }

    /**
     * Writes the bitmap to a file in the app's cache, so that an ImageView can show it by Uri.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "shown.png");
        write(bitmap, file);
        return Uri.fromFile(file);
    }

    private static void write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
