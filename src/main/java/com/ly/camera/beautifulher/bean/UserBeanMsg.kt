/*
 * Carries one int tag as an immutable value; two messages are equal exactly when their tags are
 * equal.
 */
package com.ly.camera.beautifulher.bean

data class UserBeanMsg(val tag: Int)
