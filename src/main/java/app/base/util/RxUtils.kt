/*
 * Kotlin-friendly wrappers that forward straight to the RxUtilsKt log and toast helpers. The
 * JvmName gives this file its own JVM class, so its members cannot clash with RxUtilsKt.
 */
@file:JvmName("RxUtilsExt")

package app.base.util

import android.content.Context
import androidx.fragment.app.Fragment

// Kotlin forms of the RxUtilsKt helpers

fun Any.debugLog(msg: String) = RxUtilsKt.debugLog(this, msg)

/**
 * Renamed on the JVM because the extension Any.debugLog compiles to the same (Object, String)
 * signature.
 */
@JvmName("debugLogOf")
fun debugLog(receiver: Any, msg: String) = RxUtilsKt.debugLog(receiver, msg)

fun debugLogPair(receiver: Any, tag: String, msg: String) = RxUtilsKt.debugLogPair(receiver, tag, msg)

fun Context.showToast(content: String) = RxUtilsKt.showToast(this, content)

fun Fragment.showToast(content: String) = RxUtilsKt.showToast(this, content)

fun Any.showToast(context: Context, content: String) = RxUtilsKt.showToast(this, context, content)
