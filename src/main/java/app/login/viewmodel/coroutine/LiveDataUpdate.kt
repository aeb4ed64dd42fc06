/*
 * Used by wechatPay; setValue throws when called off the main thread.
 */
package app.login.viewmodel.coroutine

import androidx.lifecycle.MutableLiveData

// Publishes the value (the coroutines resume on the main thread).
internal fun <T> MutableLiveData<T>.update(value: T?) {
    this.value = value
}
