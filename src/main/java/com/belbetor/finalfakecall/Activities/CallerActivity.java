/*
 * Lets the user set the fake caller's name, phone number and picture. The name and number are kept
 * under the Hawk keys "Name" and "Phone", and the picture in a file saved through ImageSaver.
 * setUpActivity fills the screen from these saved values. Adding a picture first asks for storage
 * permissions; once they are granted, a dialog offers camera or gallery, and onActivityResult
 * chains the steps by request code: capture or pick goes to startCrop, and the crop result is
 * shown and saved. The screen also loads a banner ad.
 */
package com.belbetor.finalfakecall.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Helper.FirebaseAnalyticsHelper;
import com.belbetor.finalfakecall.R;
import com.belbetor.finalfakecall.Utils.ImageSaver;
import com.belbetor.finalfakecall.Utils.RuntimePermissionsActivity;
import com.belbetor.finalfakecall.Utils.utils;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class CallerActivity extends RuntimePermissionsActivity {
    /**
     * Passed to requestAppPermissions and checked in both permission callbacks; only this code
     * leads to the picker dialog or the denial toast.
     */
    public final static int CODE_GALLARY_REQUEST = 35;
    private Uri selectedImage;
    private AlertDialog alertDialog;
    private AppCompatButton callerBtnConfirm, callerAddImage;
    private AppCompatEditText callerEdtName, callerEdtPhone;
    private CircleImageView callerImage;
    private AppCompatImageView callerBackArrow;

    private AppCompatTextView headerTitle;


    /**
     * These three request codes tell the camera, gallery and crop results apart in
     * onActivityResult, so they must stay distinct.
     */
    private final int REQUEST_IMAGE_CAPTURE_FULL_SIZE = 123;
    private final int REQUEST_CHOOSE_IMAGE_FROM_GALLERY = 9722;
    private final int REQUEST_CROP_IMAGE = 1987;
    /**
     * Set only when the camera option is chosen, so the capture branch of onActivityResult can
     * insert that file into MediaStore.
     */
    private String currentPhotoPath = null;
    /**
     * Assigned in the crop branch from the cropped bitmap through utils.getStringImage.
     */
    private String imageData;
    private AdView mAdView;
    Context context = this;

    /**
     * The option listeners dismiss the dialog through the alertDialog field, which is assigned
     * below before show, so it is set before either option can be tapped.
     */
    private void selectDialog() {
        View promptsView = LayoutInflater.from(this).inflate(R.layout.dialog_select_camera_or_gallery, null);
        AppCompatTextView txtCamera = promptsView.findViewById(R.id.selectCameraOrGalleryTxtCamera);
        AppCompatTextView txtGallery = promptsView.findViewById(R.id.selectCameraOrGalleryTxtGallery);

        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper starts the camera with the full-size request code and returns a value
                // that is kept as a string for the later MediaStore insert.
                currentPhotoPath = utils.takeFullSizePicFromCamera(CallerActivity.this, REQUEST_IMAGE_CAPTURE_FULL_SIZE).toString();
                alertDialog.dismiss();
            }
        });

        txtGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicFromGallery();
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);
        alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    private void takePicFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_TITLE, "انتخاب گالری");
        // The picked image returns to onActivityResult under REQUEST_CHOOSE_IMAGE_FROM_GALLERY.
        startActivityForResult(intent, REQUEST_CHOOSE_IMAGE_FROM_GALLERY);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller);
        mAdView = findViewById(R.id.adView2);
        // Must run before requestFocus, because findViews is what assigns callerEdtName.
        initialize();
        callerEdtName.requestFocus();
        // Initializes the Mobile Ads SDK before the banner request below is built and loaded into
        // adView2.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the gallery code opens the camera-or-gallery dialog; any other code is ignored.
        if (requestCode == CODE_GALLARY_REQUEST)
            selectDialog();
    }

    @Override
    public void onPermissionsDeny(int requestCode) {
        // A refusal of the storage permissions only shows a short toast, and no picker opens.
        if (requestCode == CODE_GALLARY_REQUEST)
            Toast.makeText(getApplicationContext(), "جواز خواندن از حافظه داده نشده است", Toast.LENGTH_SHORT).show();
    }

    /**
     * findViews has to come first, since setUpActivity and setListener both use the views it
     * assigns.
     */
    public void initialize() {
        findViews();
        setUpActivity();
        setListener();
    }

    public void findViews() {
        callerBtnConfirm = findViewById(R.id.caller_btn_confirm);
        callerEdtName=findViewById(R.id.caller_edt_name);
        callerEdtPhone=findViewById(R.id.caller_edt_phone);
        callerImage = findViewById(R.id.caller_image);
        callerBackArrow = findViewById(R.id.header_back);
        callerAddImage = findViewById(R.id.caller_add_image);
        headerTitle = findViewById(R.id.header_title);

    }

    public void setUpActivity() {
        // Hawk.get without a default returns null when the key has never been saved.
        String phoneText = Hawk.get("Phone");
        String nameText = Hawk.get("Name");
        headerTitle.setText("caller");

        ImageSaver imageSaver = new ImageSaver(context);
        // Loads the last saved crop from images/myImage.png. The result is null when no picture
        // has been saved, and then the layout's own image stays.
        Bitmap result = imageSaver.setFileName("myImage.png").setDirectoryName("images").load();
        if (result != null) {
            Uri uri = ImageSaver.getImageUri(context, result);
            callerImage.setImageURI(uri);
        }

        // The fields are filled only when both values exist. After the first confirm both keys are
        // stored, even if they are empty strings.
        if(phoneText!=null&&nameText!=null){
            callerEdtPhone.setText(phoneText);
            callerEdtName.setText(nameText);

        }
    }

    public void setListener() {
        callerBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are stored as empty strings, and those count as present on the next
                // open.
                String callerNameText = callerEdtName.getText().toString();
                String callerPhoneNumber = callerEdtPhone.getText().toString();
                Hawk.put("Name", callerNameText);
                Hawk.put("Phone", callerPhoneNumber);
                FirebaseAnalyticsHelper.setCaller();
                // Closing returns to the previous screen, and the call screens can read the new
                // values from Hawk.
                finish();

            }
        });

        callerBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        callerAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read and write storage are requested together. The result comes back through
                // onPermissionsGranted or onPermissionsDeny with CODE_GALLARY_REQUEST.
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                CallerActivity.super.requestAppPermissions(permissions, CODE_GALLARY_REQUEST);
            }
        });

        // Every ad callback is empty, so ad events have no effect on this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

        /**
         * Dispatches on the request code. A result other than RESULT_OK matches no branch and only
         * reaches super.
         */
        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            Uri imageUri = null;
            Bitmap bitmap=null;
            if (requestCode == REQUEST_IMAGE_CAPTURE_FULL_SIZE && resultCode == RESULT_OK) {

                try {
                    // insertImage copies the captured file into MediaStore and returns a content
                    // URI string. Any exception shows a toast and skips cropping.
                    imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), currentPhotoPath, "", ""));
                    if (imageUri != null)
                        startCrop(imageUri);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "خطا در پردازش عکس", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_CHOOSE_IMAGE_FROM_GALLERY && resultCode == RESULT_OK) {
                // The gallery returns the chosen image's URI as the intent's data.
                selectedImage = data.getData();
                if (selectedImage != null)
                    startCrop(selectedImage);

            } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {

                // UCrop.getOutput reads the cropped file's URI from the result intent.
                imageUri = UCrop.getOutput(data);

                try {
                    // The bitmap is decoded from the cropped file. On an IOException the stack
                    // trace is printed and bitmap stays null.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageData = utils.getStringImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (imageUri != null)

                {
                    // Shows the crop from its URI, then saves the bitmap under the same name and
                    // directory that setUpActivity loads, so the picture comes back on later
                    // visits.
                    callerImage.setImageURI(imageUri);
                    ImageSaver imageSaver = new ImageSaver(context);
                    imageSaver.setFileName("myImage.png").setDirectoryName("images").save(bitmap);
                }
            }
            // Passes the result on to the base class after local handling.
            super.onActivityResult(requestCode, resultCode, data);
        }

        private void startCrop (Uri uri){

            String destinationFileName = null;
            String imageFileName = destinationFileName + ".jpg";

            // The output goes to a fixed name in the cache directory, so each new crop overwrites
            // the last one.
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), imageFileName)));
            // Forces a square 1:1 start frame and caps the result at 450 by 450 pixels, which
            // suits the round caller image. The crop comes back with REQUEST_CROP_IMAGE.
            uCrop.withAspectRatio(1, 1);
            uCrop.withMaxResultSize(450, 450);
            uCrop.withOptions(getCropOption());
            uCrop.start(CallerActivity.this, REQUEST_CROP_IMAGE);
        }

        /**
         * Quality 100 keeps full quality. Free-style crop lets the user resize the frame, and the
         * bottom controls stay visible.
         */
        private UCrop.Options getCropOption () {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionQuality(100);
            options.setHideBottomControls(false);
            options.setFreeStyleCropEnabled(true);

            // UI
            options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            options.setToolbarTitle("rotate");
            return options;
        }
    }
