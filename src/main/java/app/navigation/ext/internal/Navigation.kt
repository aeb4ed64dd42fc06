package app.navigation.ext.internal

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

// Opens the given screen with the extras, as LoginExt's redirectToLoginIfNeeded opens the login screen.
fun redirectToLoginIfNeeded(context: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(context, activity, params)
