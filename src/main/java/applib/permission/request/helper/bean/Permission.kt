package applib.permission.request.helper.bean

/** One asked permission and whether it was granted. */
class Permission(val name: String, val granted: Boolean)
