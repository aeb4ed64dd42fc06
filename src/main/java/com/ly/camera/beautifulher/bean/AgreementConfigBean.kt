/*
 * Gson target for one agreement entry: a protocol kind and its URL.
 */
package com.ly.camera.beautifulher.bean

data class AgreementConfigBean(val protocolType: Int, val protocolUrl: String?)
