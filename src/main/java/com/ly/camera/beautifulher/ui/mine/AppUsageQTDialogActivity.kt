package com.ly.camera.beautifulher.ui.mine

/** The guidance overlay shown over a settings screen: the SDK's permission toast activity. */
typealias AppUsageQTDialogActivity = com.talrevo.base.ydeve.ASActivity
