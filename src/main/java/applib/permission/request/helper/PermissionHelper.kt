/*
 * requestPermission answers at once when every name is already granted; otherwise it stores the
 * listener and starts PermissionActivity, whose answer returns through onResult. The singleton
 * holds the listener between those calls, and onResult clears it, so each answer reaches one
 * listener once.
 */
package applib.permission.request.helper

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import applib.permission.request.helper.bean.Permission
import applib.permission.request.helper.bean.PermissionRequest
import applib.permission.request.helper.callback.PermissionListener
import com.ly.camera.beautifulher.app.MTMyApplication

/**
 * Asks for runtime permissions from anywhere: granted ones answer at once, otherwise a
 * see-through [PermissionActivity] shows the system prompt and hands back the answer.
 */
class PermissionHelper private constructor() {

    /**
     * One request waits at a time: a second request before the answer replaces this listener, and
     * the first one never hears back.
     */
    private var listener: PermissionListener? = null

    fun requestPermission(request: PermissionRequest, listener: PermissionListener) {
        val context = MTMyApplication.getContext()
        // An empty array passes all, so the listener gets onAllPermissionOk with an empty array.
        if (request.permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            listener.onAllPermissionOk(request.permissions.map { Permission(it, true) }.toTypedArray())
            return
        }
        this.listener = listener
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed;
        // without it startActivity throws outside an activity.
        context.startActivity(
            Intent(context, PermissionActivity::class.java)
                .putExtra("permissions", request.permissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    internal fun onResult(permissions: Array<String>, grantResults: IntArray) {
        // An answer arriving with no listener waiting is dropped.
        val listener = this.listener ?: return
        this.listener = null
        // A missing grant entry counts as denied: names [A, B] with results [0] give A granted and
        // B denied.
        val all = permissions.mapIndexed { i, name ->
            Permission(name, grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED)
        }
        val denied = all.filter { !it.granted }
        if (denied.isEmpty()) {
            listener.onAllPermissionOk(all.toTypedArray())
        } else {
            listener.onPermissionDenied(denied.toTypedArray())
        }
    }

    companion object {
        private val instance = PermissionHelper()

        @JvmStatic
        fun getInstance(): PermissionHelper = instance
    }
}
