/*
 * Gives Kotlin callers top-level and extension forms of the AppUtilKt helpers. Each one forwards
 * its arguments unchanged to the matching AppUtilKt method and returns its result. The file-level
 * JvmName makes Java see these functions as static methods of AppUtilExt. Several helpers exist
 * both as an extension and as a plain function that takes the receiver first; neither calls the
 * other, and both go straight to AppUtilKt. The network helpers only pass the view and the result
 * lambda on, so any threading or error handling happens in AppUtilKt.
 */
@file:JvmName("AppUtilExt")

package com.welbetec.greenchat.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import app.base.bean.BaseResult
import com.priroria.baselibs.mvp.IView
import com.welbetec.greenchat.bean.LoginBean
import com.welbetec.greenchat.bean.OrderBean
import com.welbetec.greenchat.request.AlipayAutoBindRequest
import com.welbetec.greenchat.request.AlipayBindSignRequest
import com.welbetec.greenchat.request.BindPhoneRequest
import com.welbetec.greenchat.request.ManualBindAlipayRequest
import com.welbetec.greenchat.request.SmsRequest
import com.welbetec.greenchat.request.UnbindAlipayRequest
import com.welbetec.greenchat.service.SocketConnection
import java.io.File

// Kotlin forms of the AppUtilKt helpers

fun Any.createBottomDialog(context: Context, layoutId: Int, themeResId: Int? = null): Dialog =
    AppUtilKt.createBottomDialog(this, context, layoutId, themeResId)

fun createBottomDialog(receiver: Any, context: Context, layoutId: Int): Dialog =
    AppUtilKt.createBottomDialog(receiver, context, layoutId, null)

fun Context.getFileUri(file: File): Uri = AppUtilKt.getFileUri(this, file)

fun Any.getResUri(resId: Int): Uri = AppUtilKt.getResUri(this, resId)

fun getStringRes(receiver: Any, id: Int): String = AppUtilKt.getStringRes(receiver, id)

fun Any.hasSession(): Boolean = AppUtilKt.hasSession(this)

/**
 * The rename is required: the extension Any.hasSession() and this function would both become a
 * static hasSession(Object) and clash on the JVM. Java reaches this one as hasSessionOf.
 */
@JvmName("hasSessionOf")
fun hasSession(receiver: Any): Boolean = AppUtilKt.hasSession(receiver)

fun checkLogin(activity: Activity): Boolean = AppUtilKt.checkLogin(activity)

fun saveLoginInfo(bean: LoginBean) = AppUtilKt.saveLoginInfo(bean)

fun sendOrder(activity: Activity, order: OrderBean, connection: SocketConnection, toUserId: Int, type: Int, yunxinId: String) =
    AppUtilKt.sendOrder(activity, order, connection, toUserId, type, yunxinId)

fun bindAlipayAuto(activity: Activity, request: AlipayAutoBindRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.bindAlipayAuto(activity, request, view, result)

fun bindAlipayManual(activity: Activity, request: ManualBindAlipayRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.bindAlipayManual(activity, request, view, result)

fun unbindAlipay(activity: Activity, request: UnbindAlipayRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.unbindAlipay(activity, request, view, result)

fun signAlipayBind(activity: Activity, request: AlipayBindSignRequest, view: IView, result: (String) -> Unit) =
    AppUtilKt.signAlipayBind(activity, request, view, result)

fun sendSmsCheck(activity: Activity, request: SmsRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.sendSmsCheck(activity, request, view, result)

/**
 * The extension would become sendSmsCheck(Activity, SmsRequest, IView, Function1), exactly the
 * signature of the plain sendSmsCheck above, so one of the two needs another JVM name.
 */
@JvmName("sendSmsCheckOf")
fun Activity.sendSmsCheck(request: SmsRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.sendSmsCheck(this, request, view, result)

fun Activity.sendSms(request: SmsRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.sendSms(this, request, view, result)

fun Activity.bindPhone(request: BindPhoneRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.bindPhone(this, request, view, result)

fun Activity.verifyBindPhone(request: BindPhoneRequest, view: IView, result: (BaseResult) -> Unit) =
    AppUtilKt.verifyBindPhone(this, request, view, result)
