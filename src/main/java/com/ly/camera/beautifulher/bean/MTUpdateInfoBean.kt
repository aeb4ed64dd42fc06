/*
 * Update details parsed from MTUpdateBean.configValue; any field may be null.
 */
package com.ly.camera.beautifulher.bean

data class MTUpdateInfoBean(val versionId: String?, val versionBody: String?, val downloadUrl: String?, val mustUpdate: Int?)
