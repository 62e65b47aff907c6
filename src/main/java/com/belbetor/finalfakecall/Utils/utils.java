/*
 * Holds two static image helpers. One hands the camera app a new file in this app's cache to write
 * a full-size photo into; the other turns a bitmap into Base64 text.
 */
package com.belbetor.finalfakecall.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class utils {

    /**
     * Starts the camera for requestCode, writing the full-size picture into a new file of the
     * app's cache, and returns that file.
     */
    public static File takeFullSizePicFromCamera(Activity activity, int requestCode) {
        File photo;
        try {
            // createTempFile adds a unique part to the name, so repeated shots do not overwrite
            // one another.
            photo = File.createTempFile("camera", ".jpg", activity.getCacheDir());
        } catch (IOException e) {
            // If the file cannot be created, the call stops with an unchecked error and the camera
            // is never started without a target.
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        // The caller keeps this file and reads the picture from it once the result for requestCode
        // arrives.
        return photo;
    }

    public static String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is encoded as JPEG at quality 100 before Base64; the DEFAULT flag breaks the
        // output into lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
