/*
 * One method runs per answer: all names if all were granted, otherwise only the denied ones.
 */
package applib.permission.request.helper.callback

import applib.permission.request.helper.bean.Permission

interface PermissionListener {
    fun onAllPermissionOk(allPermissions: Array<Permission>)

    fun onPermissionDenied(deniedPermissions: Array<Permission>)
}
