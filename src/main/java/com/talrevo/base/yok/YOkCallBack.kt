/*
 * The hooks are open no-ops, so callers override only the outcomes they need.
 */
package com.talrevo.base.yok

/**
 * Result callback of the SDK's requests: success or error, then finish.
 */
abstract class YOkCallBack {
    open fun success() {}
    open fun error() {}
    open fun finish() {}
}
