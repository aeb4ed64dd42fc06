package com.talrevo.base.ywall.ybean

/**
 * EventBus message of the SDK's wallpaper flow; req tells which step it reports.
 */
class YWallMsg(var req: Int)
