/*
 * Subclasses call requestAppPermissions and then receive one of the two abstract callbacks. The
 * callback comes at once when every permission is already held, or later through
 * onRequestPermissionsResult after the system asks the user.
 */
package com.belbetor.finalfakecall.Utils;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for a set of permissions and answers through onPermissionsGranted or onPermissionsDeny.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDeny(int requestCode);

    public void requestAppPermissions(String[] permissions, int requestCode) {
        // One missing permission is enough to ask again for the whole set, under the same
        // requestCode so the answer can be matched.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry, as in the test's granted-then-denied pair, reports deny for the
        // whole request. With no entries the loop finds nothing and onPermissionsGranted runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPermissionsDeny(requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }
}
