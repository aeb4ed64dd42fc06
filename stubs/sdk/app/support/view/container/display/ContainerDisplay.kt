// Stand-in for the ad SDK's container, which no registry serves: no ad is loaded, the container
// is left as it is, and the done callback runs at once.
package app.support.view.container.display

import android.app.Activity
import android.view.ViewGroup

object ContainerDisplay {
    @JvmStatic
    fun show(activity: Activity, container: ViewGroup, onDone: () -> Unit) {
        onDone()
    }
}
