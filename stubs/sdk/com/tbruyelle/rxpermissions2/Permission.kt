// Stands in for RxPermissions (com.github.tbruyelle:rxpermissions, not on Maven Central): the answer for one permission.
package com.tbruyelle.rxpermissions2

class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false
) {
    /** Refused. */
    val denied: Boolean get() = !granted
}
