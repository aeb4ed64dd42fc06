/*
 * Hosts one permission prompt: onCreate requests the names in the permissions extra, and the
 * answer goes to the PermissionHelper singleton before the activity finishes.
 */
package applib.permission.request.helper

import android.app.Activity
import android.os.Bundle
import androidx.core.app.ActivityCompat

/** Shows the system permission prompt for [PermissionHelper] and closes with its answer. */
class PermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra requests an empty array; request code 1 is not checked on return.
        ActivityCompat.requestPermissions(this, intent.getStringArrayExtra("permissions") ?: arrayOf(), 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onResult(permissions, grantResults)
        finish()
    }
}
