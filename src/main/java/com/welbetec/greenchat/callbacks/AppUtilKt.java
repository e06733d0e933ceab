/*
 * These are static helpers that take a receiver object, in the style of Kotlin extension
 * functions. They build UI pieces (a bottom-anchored dialog, file and resource URIs), send account
 * and Alipay requests, and manage the logged-in user. Each request helper creates a new model,
 * asks it for an Observable, and passes that to RxUtilsKt.subscribeWithListener with a callback
 * that wraps the caller's Function1, so results arrive asynchronously. Login state lives in
 * UserProfile.INSTANCE: saveLoginInfo writes it, and checkLogin and hasSession read its session.
 * sendOrder only acts once the socket connection holds a binder.
 */
package com.welbetec.greenchat.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.app.App;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.VideoChatBean;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.mvp.model.AliModel;
import com.welbetec.greenchat.mvp.model.SmsCodeModel;
import com.welbetec.greenchat.request.AlipayAutoBindRequest;
import com.welbetec.greenchat.request.AlipayBindSignRequest;
import com.welbetec.greenchat.request.BindPhoneRequest;
import com.welbetec.greenchat.request.ManualBindAlipayRequest;
import com.welbetec.greenchat.request.SmsRequest;
import com.welbetec.greenchat.request.UnbindAlipayRequest;
import com.welbetec.greenchat.service.SocketConnection;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.LoginHomeActivity;
import com.welbetec.greenchat.ui.activity.VideoChatActivity;

import com.priroria.baselibs.mvp.IView;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;

import org.json.JSONException;

/**
 * 描述：APP的一些扩展函数
 */

public final class AppUtilKt {

	/**
	 * 底部弹窗
	 */
	public static final Dialog createBottomDialog(Object receiver, Context context, int layoutId, Integer themeResId) {
		int theme;

		// A null themeResId means the caller gave no theme, so a fixed built-in theme id is used
		// instead.
		if (themeResId != null) {
			theme = themeResId.intValue();
		} else {
			theme = 2131755418;
		}
		Dialog dialog = new Dialog(context, theme);
		View dialogView = LayoutInflater.from(context).inflate(layoutId, null);
		Window dialogWindow = dialog.getWindow();
		// Bottom gravity together with zero decor padding makes the sheet sit flush against the
		// screen edge; without the padding reset the window keeps the theme's insets.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(2131755210);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the full width and is
		// only as tall as the inflated layout. The changed params take effect only when written
		// back with setAttributes.
		lp.width = -1;
		lp.height = -2;
		dialogWindow.setAttributes(lp);
		// The dialog is returned without being shown, so the caller must call show().
		dialog.setContentView(dialogView);
		return dialog;
	}

	/**
	 * 默认参数版本：mask 第 3 位表示未传入 themeResId
	 */
	public static Dialog createBottomDialog(Object receiver, Context context, int layoutId, Integer num, int mask, Object marker) {
		// With mask 4, num becomes null and the default theme applies; with mask 0, whatever num
		// was passed is kept, even null. The marker is ignored.
		if ((mask & 4) != 0) {
			num = null;
		}
		return createBottomDialog(receiver, context, layoutId, num);
	}

	public static final Uri getFileUri(Context context, File file) {
		Uri fileUri;
		if (Build.VERSION.SDK_INT >= 24) {
			fileUri = FileProvider.getUriForFile(
			 context,
			 context.getPackageName()+".fileprovider",
			 file
			);
		} else {
			fileUri = Uri.fromFile(file);
		}
		return fileUri;
	}

	/**
	 * 根据资源id获取resUri
	 */
	public static final Uri getResUri(Object receiver, int resId) {
		// The resource id becomes the decimal text of the path under the "res" scheme, for example
		// 42 gives path "42"; the receiver is unused.
		Uri build = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
		return build;
	}

	/**
	 * 发起订单请求
	 */
	public static final void sendOrder(Activity receiver,
	 OrderBean order,
	 SocketConnection connection,
	 int toUserId,
	 int type,
	 String yunxinId) {

		SocketService.SocketBinder binder = connection.getSocketBinder();
		// The binder is null when the socket service is not connected; the order is then dropped
		// silently and no callback runs.
		if (binder != null) {
			try {
			// The activity and order go into VideoCallLauncher so the call reply can be handled
			// with them. A JSONException from building the request is only printed, not reported
			// to the caller.
			binder.sendCallRequest(
			 toUserId,
			 order.getOrderRedisId(),
			 type,
			 yunxinId,
			 new VideoCallLauncher(
			  receiver,
			  order));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 支付宝认证绑定
	 */
	public static final void bindAlipayAuto(Activity receiver,  AlipayAutoBindRequest request, IView mView, Function1<? super BaseResult, Unit> result) {
		AliModel model = new AliModel();
		Observable<BaseResult> observable = model.autoBindAlipay(request);

		// If the model returns no Observable, nothing is subscribed and result is never invoked;
		// every request helper below follows this same rule.
		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new AlipayAutoBindCallback(result),null,20,null);
		}
	}

	/**
	 * 支付宝绑定签名
	 */
	public static final void signAlipayBind(Activity receiver, AlipayBindSignRequest request, IView mView, Function1<? super String, Unit> result) {
		AliModel model = new AliModel();
		// The payload here is HttpResult<String>, so StringResultCallback gives the caller a
		// String rather than a BaseResult.
		Observable<HttpResult<String>> observable = model.getAlipayBindSign(request);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new StringResultCallback(result),null,20,null);
		}
	}

	/**
	 * 绑定手机号码
	 */
	public static final void bindPhone(Activity receiver, BindPhoneRequest requset, IView mView, Function1<? super BaseResult, Unit> result) {
		SmsCodeModel model = new SmsCodeModel();
		// This uses the same BindPhoneRequest type as verifyBindPhone, but a different model call.
		Observable<BaseResult> observable = model.bindPhone(requset);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new BindPhoneCallback(result),null,20,null);
		}

	}

	/**
	 * 手动绑定支付宝
	 */
	public static final void bindAlipayManual(Activity receiver, ManualBindAlipayRequest request, IView mView, Function1<? super BaseResult, Unit> result) {

		AliModel model = new AliModel();
		Observable<BaseResult> observable = model.manualBindAlipay(request);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new ManualBindAlipayCallback(result),null,20,null);
		}
	}

	/**
	 * 发送短信验证码
	 */
	public static final void sendSms(Activity receiver,
	 SmsRequest requset,
	 IView mView,
	 Function1<? super BaseResult, Unit> result) {

		SmsCodeModel model = new SmsCodeModel();
		// The request is sent through SmsCodeModel, the same model as the phone-binding calls.
		Observable<BaseResult> observable = model.sendSms(requset);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new SendSmsCallback(result),null,20,null);
		}
	}

	/**
	 * 解绑支付宝
	 */
	public static final void unbindAlipay(Activity receiver, UnbindAlipayRequest request, IView mView, Function1<? super BaseResult, Unit> result) {

		AliModel model = new AliModel();
		// The result arrives through CallbackWrapperF rather than a named callback type.
		Observable<BaseResult> observable = model.unbindAlipay(request);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new CallbackWrapperF(result),null,20,null);
		}
	}

	/**
	 * 启动视频聊天页面
	 */
	public static final void startVideoChat(Context receiver, VideoChatBean videoBean) {
		Intent intent = new Intent(receiver, VideoChatActivity.class);
		intent.putExtra("CALL_BEAN", videoBean);
		// NEW_TASK is needed because the receiver can be any Context, and starting an activity
		// from a non-Activity context without this flag throws. The bean travels under the key
		// "CALL_BEAN", so the reader must use the same key.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		receiver.startActivity(intent);
	}

	/**
	 * 保存登录信息
	 */
	public static final void saveLoginInfo(LoginBean receiver) {
		// Fields set without a null check are overwritten on every call.
		UserProfile.INSTANCE.setUserId(
		 receiver.getUserId());

		UserProfile.INSTANCE.setSession(
		 receiver.getSession());

		UserProfile.INSTANCE.setPortrait(
		 receiver.getPortrait());

		UserProfile.INSTANCE.setStatus(
		 receiver.getStatus());

		String nickName = receiver.getNickName();

		// A null string is skipped, so the earlier stored value stays; for example, a login
		// response without a nickname keeps the previous nickname.
		if (nickName != null) {
			UserProfile.INSTANCE.setNickName(
			 nickName);
		}

		UserProfile.INSTANCE.setIsVideoAudit(
		 receiver.isVideoAudit());

		Boolean isPerfect = receiver.isPerfect();

		// isPerfect is a boxed Boolean, so the null check avoids an unboxing failure and keeps the
		// old flag.
		if (isPerfect != null) {
			UserProfile.INSTANCE.setIsPerfect(isPerfect);
		}

		UserProfile.INSTANCE.setUserType(
		 receiver.getUserType());

		UserProfile.INSTANCE.setShowId(
		 receiver.getShowId());

		UserProfile.INSTANCE.setSex(
		 receiver.getSex());

		String yunxinId = receiver.getYunxinAccid();

		if (yunxinId != null) {
			UserProfile.INSTANCE.setYunxinAccid(
			 yunxinId);
		}

		String loginType = receiver.getLoginType();

		if (loginType != null) {
			UserProfile.INSTANCE.setLoginType(
			 loginType);
		}

		UserProfile.INSTANCE.setIsRegist(
		 receiver.isRegist());

		UserProfile.INSTANCE.setIsBind(
		 receiver.isBind());

		String mobilePhone = receiver.getMobilePhone();

		if (mobilePhone != null) {
			UserProfile.INSTANCE.setMobilePhone(
			 mobilePhone);
		}

		UserProfile.INSTANCE.setGrade(
		 receiver.getGrade());

		String restTime = receiver.getRestTime();

		if (restTime != null) {
			UserProfile.INSTANCE.setRestTime(
			 restTime);
		}

		String birthday = receiver.getBirthday();

		if (birthday != null) {
			UserProfile.INSTANCE.setBirthday(
			 birthday);
		}

		String intro = receiver.getIntro();

		if (intro != null) {
			UserProfile.INSTANCE.setIntro(
			 intro);
		}

		UserProfile.INSTANCE.setIsShowInvite(
		 receiver.isShowInvite());

		UserProfile.INSTANCE.setIsSetPwd(
		 receiver.isSetPwd());
	}


	/**
	 * 检查登录情况，未登录时跳转到登录页
	 */
	public static final boolean checkLogin(Activity receiver) {
		CharSequence session = UserProfile.INSTANCE.getSession();

		// A null or empty session counts as logged out. The login page is launched and false is
		// returned so the caller can stop; the current activity is not finished.
		if (session == null || session.length() == 0) {
			receiver.startActivity(new Intent(receiver, LoginHomeActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * true 用户已经登录
	 */
	public static final boolean hasSession(Object receiver) {

		// Unlike checkLogin, this only reads the session length and never navigates.
		return UserProfile.INSTANCE.getSession().length() > 0;
	}

	/**
	 * 通过资源id获取字符串
	 */
	public static final String getStringRes(Object receiver, int id) {
		// The application instance is used, so this works without an Activity; the receiver is
		// unused.
		String string = App.Companion.getInstance().getString(id);
		return string;
	}

	/**
	 * 验证绑定手机号码
	 */
	public static final void verifyBindPhone(Activity receiver, BindPhoneRequest requset, IView mView, Function1<? super BaseResult, Unit> result) {

		SmsCodeModel model = new SmsCodeModel();
		// This is a separate verification call from bindPhone, and its result goes through
		// CallbackWrapperG.
		Observable<BaseResult> observable = model.verifyBindPhone(requset);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new CallbackWrapperG(result),null,20,null);
		}
	}

	/**
	 * 验证码验证
	 */
	public static final void sendSmsCheck(Activity receiver, SmsRequest requset, IView mView, Function1<? super BaseResult, Unit> result) {
		SmsCodeModel model = new SmsCodeModel();
		// checkSms verifies the code rather than sending it, with the result wrapped by
		// CallbackWrapperI.
		Observable<BaseResult> observable = model.checkSms(requset);

		if (observable != null) {
			RxUtilsKt.subscribeWithListener(
			 observable,
			 model,
			 mView,
			 false,
			 new CallbackWrapperI(result),null,20,null);
		}
	}
}
