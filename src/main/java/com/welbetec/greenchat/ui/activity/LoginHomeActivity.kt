/*
 * Drives the login screen with three ways in: SMS code, password, and one-tap carrier login
 * through PhoneNumberAuthHelper. initView builds the countdown timer, sets up the auth helper
 * once, wires the listeners and opens in SMS mode. The loginType field picks which panel shows and
 * which request the login button sends to the presenter. The presenter answers through sendSms,
 * where a success starts the 60-second resend countdown, and through loginSuccess, which saves the
 * session, starts IM and the socket service, and replaces the task with MainActivity.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.base.BaseMvpActivity
import app.base.bean.BaseResult
import com.priroria.baselibs.listener.TextChangedListener
import app.base.util.debugLog
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.LoginBean
import com.welbetec.greenchat.config.ApiUrls
import com.welbetec.greenchat.callbacks.saveLoginInfo
import com.welbetec.greenchat.contract.LoginPresenter
import com.welbetec.greenchat.contract.LoginView
import com.welbetec.greenchat.event2.LoginEvent
import com.welbetec.greenchat.mvp.presenter.LoginHomePresenter
import com.welbetec.greenchat.request.LoginCodeRequest
import com.welbetec.greenchat.request.LoginPwdRequest
import com.welbetec.greenchat.request.ShortcutLoginRequest
import com.welbetec.greenchat.request.SmsRequest
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.util.ChatHelper.INSTANCE as ChatHelper
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.InitResult
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_login_home.*
import org.greenrobot.eventbus.EventBus

class LoginHomeActivity : BaseMvpActivity<LoginView, LoginPresenter>(), LoginView {

    private var mTokenListener: TokenResultListener? = null
    var mAlicomAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Holds the last checkAuthEnvEnable result; it is assigned only in shortcutLogin.
     */
    private var mAutCheckResult: InitResult? = null
    /**
     * A value of 1 means password login; any other value means SMS code login.
     */
    var loginType = 2
    /**
     * 60000 ms with the 1000 ms interval passed in initView gives one onTick per second, for about
     * 60 seconds.
     */
    private val outTime: Long = 60000
    var timeOutTimer: CountDownTimer? = null

    private var time = 60;

    override fun attachLayoutRes(): Int = R.layout.activity_login_home

    override fun createPresenter(): LoginPresenter = LoginHomePresenter()

    override fun initView() {
        super.initView()
        // One timer instance is created here and reused; sendSms cancels and restarts it for each
        // successful send.
        timeOutTimer = TimeOutTimer(this, outTime, 1000)
        initShortcut()
        setOnClickListener()
        loginType = 2
        setLoginType()
    }

    override fun start() {
        // Requests the storage and location permission groups together through the base activity's
        // checkPermissom.
        checkPermissom(Permission.Group.STORAGE + Permission.Group.LOCATION)
    }

    /**
     * 快捷登录初始化
     */
    private fun initShortcut() {
        // Returns early when a helper already exists, so the helper and its listener are created
        // only once.
        if (mAlicomAuthHelper != null) {
            return
        }
        //获取一键登录实例
        mTokenListener = ShortcutTokenListener(this)
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener)
        //设置调试模式
        mAlicomAuthHelper!!.setDebugMode(true)


        val autCheckResult = mAutCheckResult

        if (autCheckResult != null) {
            if (!autCheckResult.isCan4GAuth) {
                Toast.makeText(this, "请开启移动网络后重试！", Toast.LENGTH_LONG).show()
            }

            if (!TextUtils.isEmpty(autCheckResult.simPhoneNumber)) {
                Toast.makeText(this, "读取sim卡号码成功：" + autCheckResult.simPhoneNumber, Toast.LENGTH_LONG).show()
                Log.e("****", "读取sim卡号码成功：" + autCheckResult.simPhoneNumber)
            }
        }

        // The agreement link is shown with its privacy state preset to checked and the checkbox
        // hidden.
        mAlicomAuthHelper!!.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne(getString(R.string.register_agreement), ApiUrls.registerAgreementUrl)
                .setLogoImgPath("ic_launcher")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .create()
        )
    }

    /**
     * 验证码登录
     */
    private fun loginCode() {
        // The number and code are trimmed, so stray spaces around them are not sent.
        val ident = loginNumber.text.toString().trim()
        val smsCode = loginCode.text.toString().trim()
        // If either field is empty, nothing is sent and no message is shown.
        if (ident.isNotEmpty() && smsCode.isNotEmpty()) {
            val request = LoginCodeRequest(username = ident, code = smsCode, scope = "86")
            mPresenter?.loginByCode(request)
        }
    }

    /**
     * 密码登录
     */
    private fun loginPwd() {
        // Unlike loginCode, these values are not trimmed, so spaces stay part of the submitted
        // number and password.
        val ident = loginNumber.text.toString()
        val pwd = loginPwd.text.toString()
        debugLog("loginPwd11")
        if (ident.isNotEmpty() && pwd.isNotEmpty()) {
            val request = LoginPwdRequest(username = ident, password = pwd, scope = "86")
            debugLog("loginPwd22")
            mPresenter?.loginByPassword(request)
        }
    }

    private fun setLoginType() {
        if (loginType == 1) {
            findViewById<ImageView>(R.id.loginTypeImage).setImageResource(R.drawable.ic_login_pwd)
            findViewById<TextView>(R.id.loginTypeText).setText(R.string.gc_login_hint5)
            // Only one input panel is visible at a time; the number field is shared by both modes.
            loginCodeView.visibility = View.GONE
            loginPwdView.visibility = View.VISIBLE
            loginPwd.text.clear()
        } else {
            findViewById<ImageView>(R.id.loginTypeImage).setImageResource(R.drawable.ic_login_sms)
            findViewById<TextView>(R.id.loginTypeText).setText(R.string.gc_login_hint10)
            loginPwdView.visibility = View.GONE
            loginCodeView.visibility = View.VISIBLE
            loginCode.text.clear()
            // The send-code button is enabled only while a phone number has been typed.
            loginCodeSend.isEnabled = !(loginNumber.text.isNullOrEmpty())
        }
    }

    private fun setOnClickListener() {
        loginBtn.setOnClickListener {
            if (loginType == 1) {
                loginPwd()
            } else {
                loginCode()
            }
        }
        loginTypeView.setOnClickListener {
            // Flips between 1 and 2, so repeated taps alternate between password and SMS mode.
            loginType = if (loginType == 1) {
                2
            } else {
                1
            }
            setLoginType()
        }
        loginCodeSend.setOnClickListener {
            // The button is disabled at once so a second tap cannot send a duplicate request
            // before sendSms answers.
            loginCodeSend.isEnabled = false
            val ident = loginNumber.text.toString().trim()
            val request = SmsRequest(username = ident, codeType = "2", scope = "86")
            mPresenter?.requestSms(request)
        }
        loginNumber.addTextChangedListener(object : TextChangedListener() {
            override fun onTextChangeds(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // In SMS mode this watcher only enables the send button; it never disables it and
                // leaves loginBtn alone.
                if (loginType != 1) {
                    //短信登录
                    if (loginNumber.text.isNotEmpty()) {
                        loginCodeSend.isEnabled = true
                    }
                }
            }
        })
        loginPwd.addTextChangedListener(object : TextChangedListener() {
            override fun onTextChangeds(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                //密码登录
                if (loginType == 1 && loginNumber.text.isNotEmpty() && loginPwd.text.isNotEmpty()) {
                    loginBtn.isEnabled = true
                    loginBtn.setBackgroundResource(R.drawable.ic_button_blue)
                } else {
                    loginBtn.isEnabled = false
                    loginBtn.setBackgroundResource(R.drawable.ic_button_unable_bg)
                }
            }
        })
        loginCode.addTextChangedListener(object : TextChangedListener() {
            override fun onTextChangeds(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                //短信登录
                if (loginType != 1 && loginNumber.text.isNotEmpty() && loginCode.text.isNotEmpty()) {
                    loginBtn.isEnabled = true
                    loginBtn.setBackgroundResource(R.drawable.ic_button_blue)
                } else {
                    loginBtn.isEnabled = false
                    loginBtn.setBackgroundResource(R.drawable.ic_button_unable_bg)
                }
            }
        })

        shortcutLogin.setOnClickListener(ShortcutLoginClickListener(this))
    }

    /**
     * 一键登录
     */
    fun shortcutLogin() {
        //判断手机环境
        mAutCheckResult = mAlicomAuthHelper!!.checkAuthEnvEnable()
        // If 4G authentication is unavailable, a toast is shown and no token is requested.
        if (!mAutCheckResult!!.isCan4GAuth) {
            showToast(getString(R.string.login_by_shortcut_no_4g))
            return
        }
        // The custom view config is registered before getLoginToken, which shows the auth page.
        mAlicomAuthHelper!!.addAuthRegistViewConfig(
            "my_tv",
            AuthRegisterViewConfig.Builder()
                .setRootViewId(0)
                .setCustomInterface(ShortcutLoginCustomInterface)
                .build()
        )
        // Requests the token with a 5000 ms timeout; the result goes to the TokenResultListener
        // given to getInstance in initShortcut.
        mAlicomAuthHelper!!.getLoginToken(5000)
    }

    /**
     * 快捷登录
     */
    fun doShortcutLogin(token: String) {
        // The token is passed to the presenter as-is; success comes back through loginSuccess.
        val shortcutLoginRequest =
            ShortcutLoginRequest(token)
        mPresenter?.shortcutLogin(shortcutLoginRequest)
    }

    /**
     * 登录成功
     */
    override fun loginSuccess(bean: LoginBean) {
        debugLog("loginSuccess")
        // The login info is saved first, so anything reacting to the event, the IM login or the
        // socket service can read it.
        saveLoginInfo(bean)
        EventBus.getDefault().post(LoginEvent(bean.isSetPwd()))
        ChatHelper.loginIm(this)
        startService(Intent(this@LoginHomeActivity, SocketService::class.java))
        val main = Intent(this@LoginHomeActivity, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes this screen from the back stack, so Back from
        // MainActivity does not return to login.
        main.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(main)
        finish()
    }

    /**
     * 验证码发送结果
     */
    override fun sendSms(bean: BaseResult) {
        // Only resultCode 1600 starts the countdown. Any other code leaves the send button
        // disabled until a change in the number field re-enables it.
        if (bean.resultCode == 1600) {
            time = 60;
            // Cancelling first makes a countdown that is already running restart from the full 60
            // seconds rather than being ignored.
            timeOutTimer?.cancel()
            timeOutTimer?.start()
        }else{
            loginCodeSend.isEnabled = false

        }
    }

    /**
     * 计时器（用于验证码）
     */
    inner class TimeOutTimer(
        private var context: Context, millis: Long, countDownInterval: Long
    ) : CountDownTimer(millis, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // The seconds shown come from integer division. For example, 42700 ms left shows 42
            // between the two hint strings.
            loginCodeSend.text =
                "${getString(R.string.gc_login_hint11)} ${millisUntilFinished / 1000} ${
                    getString(
                        R.string.gc_login_hint12
                    )}"
        }

        override fun onFinish() {
            // When the countdown ends, the button is enabled again and its original label is
            // restored.
            loginCodeSend.isEnabled = true
            loginCodeSend.setText(
                R.string.gc_login_hint9
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to views after destroy, and the auth helper is
        // released through its own onDestroy.
        timeOutTimer?.cancel()
        mAlicomAuthHelper?.onDestroy()
    }
}
