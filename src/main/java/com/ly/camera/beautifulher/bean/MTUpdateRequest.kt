/*
 * Holds three nullable, mutable strings (app source, channel name and config key) that callers
 * fill in before sending a request.
 */
package com.ly.camera.beautifulher.bean

class MTUpdateRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
