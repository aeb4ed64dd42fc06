/*
 * Mutable holder of a verification code, mobile number and uuid, each null until a caller sets it.
 */
package com.ly.camera.beautifulher.bean

class WxAuthBindMobileRequest {
    var verifyCode: String? = null
    var mobile: String? = null
    var uuid: String? = null
}
