// Stands in for RxPermissions (com.github.tbruyelle:rxpermissions, not on Maven Central): asks
// Android for runtime permissions through a headless fragment and emits the answers.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** One Permission per name, once Android has answered (at once when all are granted). */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        ask(permissions).flatMapIterable { it }

    /** One Permission for all the names: granted only when every one is. */
    fun request(vararg permissions: String): Observable<Permission> =
        ask(permissions).map { list ->
            Permission(list.joinToString { it.name }, list.all { it.granted }, list.any { it.shouldShowRequestPermissionRationale })
        }

    private fun ask(permissions: Array<out String>): Observable<List<Permission>> {
        val answers = Observable.fromCallable {
            permissions.map {
                Permission(it, isGranted(it), ActivityCompat.shouldShowRequestPermissionRationale(activity, it))
            }
        }
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) return answers
        val fragment = RequestFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "RxPermissions").commitNow()
        fragment.requestPermissions(missing.toTypedArray(), 42)
        return fragment.answered.take(1).flatMap { answers }
    }

    class RequestFragment : Fragment() {
        val answered: PublishSubject<Unit> = PublishSubject.create()

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            answered.onNext(Unit)
        }
    }
}
