package com.ly.camera.beautifulher.dialogutils

import android.app.Dialog
import android.content.Context

/**
 * The splash's permission explanation; the splash only dismisses it before going on.
 */
class PermissionDialog(context: Context) : Dialog(context)
