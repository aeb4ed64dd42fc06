// The ad SDK's container binding under another name: shows the (stand-in) ad container.
package vendor.view.core.common.ext

import android.app.Activity
import android.view.ViewGroup
import app.support.view.container.display.ContainerDisplay

fun bindViews(activity: Activity, container: ViewGroup) {
    ContainerDisplay.show(activity, container) {}
}
