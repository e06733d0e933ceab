// Stand-in for the parts of anko-commons the app calls (anko is not served).
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Runs f on the main thread: at once when already there, else posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

/** Sets the text colour from a colour resource. */
var TextView.textColorResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))
