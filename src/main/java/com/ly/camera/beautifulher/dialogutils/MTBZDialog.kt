package com.ly.camera.beautifulher.dialogutils

import android.content.Context

/** The wallpaper needs the storage permission: 去设置 opens this app's settings. */
class MTBZDialog(context: Context) : BZJSDialog(context, 3)
