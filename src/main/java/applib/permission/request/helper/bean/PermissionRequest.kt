package applib.permission.request.helper.bean

/** The permissions to ask for at once. */
class PermissionRequest(val permissions: Array<String>)
