/*
 * Robolectric tests of CallerActivity. They cover the name and phone fields stored in Hawk and
 * loaded again, the back arrow, the storage-permission gate in front of the camera-or-gallery
 * dialog, and the path from a shot or picked picture through uCrop. That path ends with the image
 * shown, saved, and later shown by SumsungNewActivity. Each test builds a fresh activity with
 * caller(), and every picture is a solid red PNG.
 */
package com.belbetor.finalfakecall.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.belbetor.finalfakecall.Host;
import com.belbetor.finalfakecall.R;
import com.belbetor.finalfakecall.Themes.SumsungNewActivity;
import com.orhanobut.hawk.Hawk;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class CallerTest {

    /**
     * Granting both of these is what makes the add-image click open the chooser dialog instead of
     * a permission request.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static CallerActivity caller() {
        return Robolectric.buildActivity(CallerActivity.class).setup().get();
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The picture that CallerActivity or a call screen shows, or null while it shows the
     * placeholder.
     */
    private static Bitmap picture(Activity activity, int id) {
        // Only a BitmapDrawable carries pixels to check; any other drawable gives null.
        Object shown = ((ImageView) activity.findViewById(id)).getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    private static void writePicture(OutputStream out, int size) throws Exception {
        // The try closes the stream it was handed, whether that came from a file or from the
        // content resolver.
        try (OutputStream picture = out) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Solid red, so any pixel inside the picture should still read Color.RED after
            // cropping or scaling.
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, picture);
        }
    }

    /**
     * A square picture as the gallery or uCrop hands it back: a file of its own.
     */
    private static Uri pictureFile(String name, int size) throws Exception {
        // A second call with the same name overwrites that file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        writePicture(new FileOutputStream(file), size);
        return Uri.fromFile(file);
    }

    @Test
    public void confirmStoresNameAndPhoneAndTheNextVisitShowsThem() {
        CallerActivity caller = caller();
        field(caller, R.id.caller_edt_name).setText("Mom");
        field(caller, R.id.caller_edt_phone).setText("0912");
        // Confirm writes both Hawk keys and finishes the screen.
        caller.findViewById(R.id.caller_btn_confirm).performClick();
        assertTrue(caller.isFinishing());
        assertEquals("Mom", Hawk.get("Name"));
        assertEquals("0912", Hawk.get("Phone"));

        // A new activity shows the stored values, so the prefill comes from Hawk and not from the
        // first instance's state.
        caller = caller();
        assertEquals("Mom", field(caller, R.id.caller_edt_name).getText().toString());
        assertEquals("0912", field(caller, R.id.caller_edt_phone).getText().toString());
    }

    @Test
    public void onlyANameStoredPrefillsNeitherFieldAndTheBackArrowCloses() {
        // Only Name is stored here, yet the name field still stays empty, so the prefill needs
        // more than the name.
        Hawk.put("Name", "Mom");
        CallerActivity caller = caller();
        assertEquals("", field(caller, R.id.caller_edt_name).getText().toString());
        caller.findViewById(R.id.header_back).performClick();
        assertTrue(caller.isFinishing());
    }

    @Test
    public void deniedStorageShowsAToastAndGrantedOpensTheCameraWhosePictureIsCropped() throws Exception {
        CallerActivity caller = caller();
        caller.findViewById(R.id.caller_add_image).performClick();
        // Without storage permission, the first click asks for it under CODE_GALLARY_REQUEST
        // instead of opening the dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(caller).getLastRequestedPermission();
        assertEquals(CallerActivity.CODE_GALLARY_REQUEST, asked.requestCode);
        // One denial among the two results is enough for the deny path: a toast and no dialog.
        caller.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("جواز خواندن از حافظه داده نشده است", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Once the permissions are held, the next click skips the request and shows the
        // camera-or-gallery dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        caller.findViewById(R.id.caller_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectCameraOrGalleryTxtCamera).performClick();
        Intent camera = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes where the Uri it was handed points.
        writePicture(caller.getContentResolver().openOutputStream(
                (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 60);
        // Only after RESULT_OK does the activity read the written file and pass it on to
        // UCropActivity.
        shadowOf(caller).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(UCropActivity.class.getName(),
                shadowOf(caller).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void galleryPictureIsCroppedShownAndSavedForTheNextVisitAndTheCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        CallerActivity caller = caller();
        caller.findViewById(R.id.caller_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectCameraOrGalleryTxtGallery).performClick();
        Intent gallery = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // The gallery returns its choice as the result's data Uri, and the activity then starts
        // uCrop with it.
        shadowOf(caller).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(pictureFile("picked.png", 60)));
        Intent crop = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // uCrop's result arrives under EXTRA_OUTPUT_URI; here it is a 45-pixel square.
        shadowOf(caller).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, pictureFile("cropped.png", 45)));
        // Pixel (20, 20) lies inside the 45 by 45 crop, so red here shows that the crop's output
        // is what gets displayed.
        assertEquals(Color.RED, picture(caller, R.id.caller_image).getPixel(20, 20));

        // What is saved is what MediaStore decodes from the crop; the host's MediaStore hands back a
        // blank picture of its own for any Uri, so only its being shown in place of the
        // placeholder is checked.
        assertNotNull(picture(caller(), R.id.caller_image));
        // SumsungNewActivity plays the default ringtone in onCreate, so the host needs one before
        // that screen is built.
        Host.addDefaultRingtone();
        // The call screen loads the picture CallerActivity saved and shows it in place of the
        // layout's own image.
        assertNotNull(picture(Robolectric.buildActivity(SumsungNewActivity.class).setup().get(), R.id.sumsung_new_image));
    }
}
