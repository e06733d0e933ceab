/*
 * Hosts a web page in a WebView and connects it to native features: image picks and camera shots
 * for page uploads, binding and unbinding a payment account, SMS codes, and online and ranking
 * state. start() reads the intent extras, sets up the WebView by page type, then installs the
 * JavaScript interfaces, sets the cookie and loads the URL, in that order. Page actions reach the
 * public methods here, which call the server through callback helpers or the presenter. Results go
 * back to the page by loading javascript: URLs such as refreshShare(), refreshState() and
 * refreshGrade(). Pending upload callbacks and the camera photo path wait in fields until
 * onActivityResult, and a SocketService binding lasts from initView until onDestroy.
 */
package com.welbetec.greenchat.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.alipay.sdk.app.AuthTask
import app.base.BaseTitleActivity
import app.base.bean.BaseResult
import app.base.util.debugLog
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.callbacks.bindAlipayAuto
import com.welbetec.greenchat.callbacks.bindAlipayManual
import com.welbetec.greenchat.callbacks.createBottomDialog
import com.welbetec.greenchat.callbacks.sendSmsCheck
import com.welbetec.greenchat.callbacks.signAlipayBind
import com.welbetec.greenchat.callbacks.unbindAlipay
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.OnlineStatePresenter
import com.welbetec.greenchat.contract.OnlineStateView
import com.welbetec.greenchat.event2.AlipayAuthEvent
import com.welbetec.greenchat.js.AndroidJavaScript
import com.welbetec.greenchat.js.LoboJavaScript
import com.welbetec.greenchat.mvp.presenter.WebViewPresenter
import com.welbetec.greenchat.request.AlipayAutoBindRequest
import com.welbetec.greenchat.request.AlipayBindSignRequest
import com.welbetec.greenchat.request.ManualBindAlipayRequest
import com.welbetec.greenchat.request.RankingOnlineStateRequest
import com.welbetec.greenchat.request.SmsRequest
import com.welbetec.greenchat.request.UnbindAlipayRequest
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.util.ButtonCountDownTimer
import com.welbetec.greenchat.util.NetworkChecker
import com.welbetec.greenchat.util.UriPathUtil
import com.welbetec.greenchat.util.alipay.PayResultHandler
import com.welbetec.greenchat.view.CustomAlertDialog
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_web_view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException

/**
 * Implements OnlineStateView so that the presenter's reply to a ranking change lands in
 * changeRankingState(bean).
 */
class WebViewActivity : BaseTitleActivity<OnlineStateView, OnlineStatePresenter>(), OnlineStateView {
    /**
     * WEB_URL, TITLE, WEB_TYPE, PAY_INFO and PAY_REFERER are intent extra keys. WEB_TYPE selects
     * TYPE_BILL, TYPE_PODCAST or TYPE_PAY, and any other value, including the default -1, gets no
     * type-specific setup. The three request codes keep the two upload paths and the podcast auth
     * screen apart in onActivityResult.
     */
    companion object {
        const val WEB_URL = "WEB_URL"
        const val TITLE = "WEB_TITLE"
        const val WEB_TYPE = "WEB_TYPE"
        const val INPUT_FILE_REQUEST_CODE = 1
        const val FILECHOOSER_RESULTCODE = 2
        const val TYPE_PODCAST = 1
        const val TYPE_BILL = 0
        const val TYPE_PAY = 2
        const val REQUEST_PODCAST = 3
        val PAY_INFO = "WEB_PAY_INFO"
        val PAY_REFERER = "PAY_REFERER"
    }

    private var customAlertDialog: CustomAlertDialog? = null

    private var unbindDialog: Dialog? = null
    private var manualBindDialog: Dialog? = null
    private var dialog: CustomAlertDialog? = null
    /**
     * Shared by createImageFile, onShowFileChooser and onActivityResult; it holds the camera
     * target path that is used when the capture returns no data URI.
     */
    private var mCameraPhotoPath: String? = null

    //回调
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * At most one callback of each kind is pending; onActivityResult hands each one a value once
     * and then clears it to null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The last values seen by changeRankingState and cloakingStatusSwitch; both are sent together
     * to refreshGrade, so one that was never set goes as an empty string.
     */
    private var rankingState = ""
    private var onLineState = ""

    /**
     * Bound in initSocket and unbound in onDestroy; both calls must use the same instance.
     */
    var connection = SocketConnection()

    override fun attachChildLayoutRes() = R.layout.activity_web_view

    override fun createPresenter(): OnlineStatePresenter = WebViewPresenter()

    override fun initView() {
        super.initView()
        // Binding here pairs with unbindService in onDestroy, so the service stays bound for the
        // whole life of the activity.
        initSocket()
    }

    override fun start() {
        // getIntentData must run first, because initWebView branches on type and setData loads
        // webUrl.
        getIntentData()
        initWebView()
        setData()
    }

    private fun initSocket() {
        // The connection is replaced before binding, so the instance that onDestroy unbinds is the
        // one that was bound; BIND_AUTO_CREATE starts the service if it is not running.
        connection = SocketConnection()
        val service = Intent(this, SocketService::class.java)
        bindService(service, connection, Context.BIND_AUTO_CREATE)
    }

    private var webUrl: String? = ""
    private var title: String? = ""
    /**
     * Stays -1 when the intent carries no WEB_TYPE, which matches no branch in initWebView.
     */
    private var type = -1

    private fun getIntentData() {
        webUrl = intent.getStringExtra(WEB_URL)
        title = intent.getStringExtra(TITLE)
        type = intent.getIntExtra(WEB_TYPE, -1)
        debugLog("url:$webUrl")
    }

    var payInfo = ""
    private var referer = ""

    private fun initWebView() {
        // The wide viewport and overview mode make the page fit the screen width, and JavaScript
        // must be on for the interfaces added in setData.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, a secure page may not load insecure subresources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        when (type) {
            // The bill page gets a title-bar action that opens DiamondsRecordActivity.
            TYPE_BILL -> setTextOperator(R.string.bill) {
                val intent = Intent(this@WebViewActivity, DiamondsRecordActivity::class.java)
                startActivity(intent)
            }
            // The podcast page shows a next-step button that leads to video auth; that screen's
            // result comes back under REQUEST_PODCAST.
            TYPE_PODCAST -> {
                agreementNextStep.visibility = View.VISIBLE
                agreementNextStep.setOnClickListener {
                    intentToAuthVideoActivity()
                }
            }
            TYPE_PAY -> {
                payInfo = intent.getStringExtra(PAY_INFO)
                // A missing referer becomes an empty string rather than null.
                referer = intent.getStringExtra(PAY_REFERER) ?: ""
            }
        }
    }

    private fun showAlertDialog() {
        // Built once and then reused, so the click listener is set only a single time.
        if (null == dialog) {
            dialog = CustomAlertDialog(this, R.layout.dialog_alert)
            dialog?.let {
                val content = it.findViewById<TextView>(R.id.dialog_content)
                val ok = it.findViewById<TextView>(R.id.dialog_ok)

                content.setText(R.string.result_if)
                ok.setOnClickListener {
                    dialog?.dismiss()
                }
            }
        }
        dialog?.show()
    }


    private fun intentToAuthVideoActivity() {
        // Camera, microphone and storage groups are joined into one list and passed to
        // checkPermissom together with the AuthVideoActivity launch.
        val permissions = Permission.Group.CAMERA + Permission.Group.MICROPHONE + Permission.Group.STORAGE
        checkPermissom(permissions) {
            val intent = Intent(this, AuthVideoActivity::class.java)
            startActivityForResult(intent, REQUEST_PODCAST)
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {

        // The openFileChooser variants all store the single-Uri callback in mUploadMessage and
        // open a chooser for images only; the pick is answered under FILECHOOSER_RESULTCODE.
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
            mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE)
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            mUploadMessage = uploadMsg
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "image/*"
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE)

        }

        override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams): Boolean {
            // An earlier request that is still pending gets null, so it does not wait forever
            // before being replaced.
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
            }
            mFilePathCallback = filePathCallback

            // The camera option is set up only when some app can handle ACTION_IMAGE_CAPTURE.
            var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent!!.resolveActivity(this@WebViewActivity.packageManager) != null) {
                // Create the File where the photo should go
                var photoFile: File? = null
                photoFile = createImageFile()
                // createImageFile has just set mCameraPhotoPath to the bare absolute path, so
                // "PhotoPath" carries that value, before the "file:" prefix is added below.
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // A path such as <dir>/tmp.png becomes file:<dir>/tmp.png, a form that
                    // Uri.parse in onActivityResult turns into a file URI.
                    mCameraPhotoPath = "file:" + photoFile.absolutePath
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile))
                } else {
                    // If the file could not be created, the camera option is dropped and only the
                    // gallery pick remains.
                    takePictureIntent = null
                }
            }

            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            contentSelectionIntent.type = "image/*"

            val intentArray: Array<Intent>?
            if (takePictureIntent != null) {
                intentArray = arrayOf(takePictureIntent)
            } else {
                intentArray = null
            }

            // The chooser wraps the image picker and adds the camera capture as an extra initial
            // option when one exists.
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)

            // Returning true tells the WebView that this code will invoke filePathCallback, which
            // onActivityResult does.
            return true
        }
    }

    @SuppressLint("SdCardPath")
    private fun createImageFile(): File? {
        // Always the same name, tmp.png, in external storage, so each capture overwrites the last.
        // A file that already exists is reused, and an IOException returns null.
        var mFile = File(Environment.getExternalStorageDirectory().toString() + "/", "tmp.png")
        mCameraPhotoPath = mFile.absolutePath
        if (!mFile.exists()) {
            try {
                mFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

        }
        return mFile
    }

    private fun setData() {
        title?.let { setBaseTitle(it) }
        // Exposes the two objects to page scripts as window.android and window.lobo.
        webView.addJavascriptInterface(AndroidJavaScript(this), "android")
        webView.addJavascriptInterface(LoboJavaScript(this), "lobo")
        webView.webChromeClient = mWebChromeClient
        // An empty WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        webView.webViewClient = object : WebViewClient() {}
        // The page reads its user's data from the server with the session it finds in this cookie
        webUrl?.let { CookieManager.getInstance().setCookie(it, "session=" + UserProfile.session2) }
        webUrl?.let { webView.loadUrl(it) }
    }

    /**
     * Receives the outcome of the auth flow started in doBindAlipay: a success binds automatically
     * with the auth code, and a failure offers retry or manual binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackAuthCode(event: AlipayAuthEvent) {
        if (event.authSucceed) {
            autoBind(event.authCode)
        } else {
            runOnUiThread {
                showBindAlertDialog()
            }
        }
    }

    private fun showManualBindDialog() {
        val ctx = this
        // Created once and then reused, so text typed earlier is still there when the dialog is
        // shown again.
        if (null == manualBindDialog) {
            manualBindDialog = createBottomDialog(this, ctx, R.layout.bind_with_manual)
            manualBindDialog?.let {
                val closeTv = it.findViewById<TextView>(R.id.closeDialogTv)
                val accountEdt = it.findViewById<EditText>(R.id.accountEdt)
                val repeatAccountEdt = it.findViewById<EditText>(R.id.repeatAccountEdt)
                val bindBtn = it.findViewById<Button>(R.id.bindBtn)

                closeTv.setOnClickListener {
                    manualBindDialog?.dismiss()
                }

                // Both watchers apply the same rule, so the bind button is enabled only while both
                // fields are non-empty.
                accountEdt.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        bindBtn.isEnabled = accountEdt.text.isNotEmpty() && repeatAccountEdt.text.isNotEmpty()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                repeatAccountEdt.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        bindBtn.isEnabled = accountEdt.text.isNotEmpty() && repeatAccountEdt.text.isNotEmpty()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                bindBtn.setOnClickListener {
                    val account1 = accountEdt.text.toString()
                    val account2 = repeatAccountEdt.text.toString()
                    checkManualBindAccount(account1, account2)
                    // Matching accounts send the bind request and close the dialog; on a mismatch
                    // the dialog stays open after the account_diff toast.
                    if (account1 == account2) manualBindDialog?.dismiss()
                }
            }
        }
        manualBindDialog?.show()
    }

    fun showUnbindDialog() {
        val mobilePhone = UserProfile.mobilePhone2
        val startPos = 3
        val endPos = 7
        // Needs mobilePhone2 to have at least 7 characters. Characters at indexes 3 to 6 become
        // "****", so 12345678901 becomes 123****8901.
        val phoneNumber = mobilePhone.replaceRange(startPos, endPos, "****")
        val ctx = this
        // The views and listeners are set up only once, but the masked number below is written on
        // every show.
        if (null == unbindDialog) {
            unbindDialog = createBottomDialog(this, ctx, R.layout.unbind_alipay)
            unbindDialog?.let {
                val closeDialogTv = it.findViewById<TextView>(R.id.closeDialogTv)
                val confirmBtn = it.findViewById<Button>(R.id.confirmBtn)
                val verificationEdt = it.findViewById<EditText>(R.id.verificationEdt)
                val sendCode = it.findViewById<Button>(R.id.sendCode)

                closeDialogTv.setOnClickListener {
                    unbindDialog?.dismiss()
                }

                verificationEdt.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        confirmBtn.isEnabled = !s.isNullOrEmpty()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                sendCode.setOnClickListener { getSmsCode(sendCode) }

                confirmBtn.setOnClickListener {
                    val code = verificationEdt.text.toString()
                    doUnbind(code)
                }
            }
        }
        //修改手机号
        unbindDialog?.let {
            val phone = it.findViewById<TextView>(R.id.phoneTv)
            phone.text = getString(R.string.message_phone, phoneNumber)
        }

        unbindDialog?.show()

    }

    private fun showBindAlertDialog() {
        // Try again only closes the alert; try another closes it and opens the manual bind dialog.
        if (null == customAlertDialog) {
            customAlertDialog = CustomAlertDialog(this, R.layout.dialog_bind_alert)
            customAlertDialog?.let {
                val tryAgain = it.findViewById<TextView>(R.id.tryAgain)
                val tryAnother = it.findViewById<TextView>(R.id.tryAnother)

                tryAgain.setOnClickListener {
                    customAlertDialog?.dismiss()
                }

                tryAnother.setOnClickListener {
                    customAlertDialog?.dismiss()
                    showManualBindDialog()
                }
            }
        }
        customAlertDialog?.show()
    }

    private fun checkManualBindAccount(firstAccount: String, secondAccount: String) {
        if (firstAccount == secondAccount) {
            manualBindAlipay(firstAccount)
        } else {
            val msg = getString(R.string.account_diff)
            showToast(this, msg)
        }
    }

    private fun manualBindAlipay(account: String) =
            bindAlipayManual(this, ManualBindAlipayRequest(account), this) {
                // Only result code 1007 reloads the page's share part through refreshShare() and
                // shows bind_success; 10041 shows bind_error and any other code shows bind_failed.
                val msg = when (it.resultCode) {
                    1007 -> {
                        findViewById<WebView>(R.id.webView).loadUrl("javascript:refreshShare()")
                        getString(R.string.bind_success)
                    }
                    10041 -> getString(R.string.bind_error)
                    else -> getString(R.string.bind_failed)
                }
                showToast(this, msg)
            }

    /**
     * Uses the same result handling as manualBindAlipay, but sends the auth code instead of a
     * typed account.
     */
    private fun autoBind(authCode: String) {
        bindAlipayAuto(this, AlipayAutoBindRequest(authCode), this) {
            val msg = when (it.resultCode) {
                1007 -> {
                    findViewById<WebView>(R.id.webView).loadUrl("javascript:refreshShare()")
                    getString(R.string.bind_success)
                }
                10041 -> getString(R.string.bind_error)
                else -> getString(R.string.bind_failed)
            }
            showToast(this, msg)
        }
    }


    /**
     * Receives the outcome of the auth call from the worker thread in doBindAlipay.
     */
    private val mHandler = PayResultHandler(this)

    /**
     * Reached from getBindSign with the signed string returned by the server.
     */
    private fun doBindAlipay(authInfo: String) {
        val ctx = this
        // AuthTask.authV2 blocks until the user finishes, so it runs on a new thread, and its
        // result map goes to mHandler as a message with what = 2.
        Thread(Runnable {
            val result = AuthTask(ctx).authV2(authInfo, true)

            val msg = Message()
            msg.what = 2
            msg.obj = result

            mHandler.sendMessage(msg)
        }).start()
    }

    private fun getSmsCode(sendCode: Button) {
        // The timer is created once and tied to the sendCode button. Because the unbind dialog is
        // built only once, that button stays the same on later shows.
        if (null == timeCount) {
            timeCount = ButtonCountDownTimer(60 * 1000L, 1000L, sendCode)
        }
        sendSmsCheck(this, SmsRequest(UserProfile.mobilePhone2, "2"), this) {
            // The 60-second countdown starts only when the result code is 1600; any other code
            // shows send_code_failure and leaves the button free to press again.
            if (it.resultCode != 1600) {
                showToast(this, getString(R.string.send_code_failure))
            } else {
                startCountdown()
            }
        }
    }

    private var timeCount: ButtonCountDownTimer? = null

    private fun startCountdown() {
        timeCount?.start()
    }

    private fun doUnbind(code: String) =
            unbindAlipay(this, UnbindAlipayRequest(code), this) {
                // The dialog closes whatever the result; only code 1008 counts as unbind_success.
                unbindDialog?.dismiss()
                val msg = when (it.resultCode) {
                    1008 -> getString(R.string.unbind_success)
                    else -> getString(R.string.unbind_failed)
                }
                showToast(this, msg)
            }

    /**
     * runOnUiThread lets callers on other threads use this method, since the WebView must be used
     * from the UI thread. The state is pasted into the script as written, so "1" runs
     * refreshState(1).
     */
    fun cloakingStatusSwitch(onLineState0: String) {
        runOnUiThread {
            onLineState = onLineState0
            webView.loadUrl("javascript:refreshState(" + onLineState0 + ")")
        }
    }


    /**
     * Nothing happens while offline. The state is stored before the VIP check, and only VIP users
     * have the request sent; it returns through changeRankingState(bean).
     */
    fun changeRankingState(state: String) {
        runOnUiThread {
            if (NetworkChecker.isNetworkAvailable(this)) {
                rankingState = state
                if (UserProfile.isVip == 1) {
                    val request = RankingOnlineStateRequest(state)
                    mPresenter?.changeOnlineState(request)
                } else {
                    showMsg(getString(R.string.not_vip))
                }
            }
        }
    }

    /**
     * Only result code 1015 updates the page, for example with
     * refreshGrade({"onlineStatus":"1","rankStatus":"2"}), built from the two stored state fields.
     */
    override fun changeRankingState(bean: BaseResult) {
        if (bean.resultCode == 1015) {
            val params = JsonObject()
            params.addProperty("onlineStatus", onLineState)
            params.addProperty("rankStatus", rankingState)
            findViewById<WebView>(R.id.webView).loadUrl("javascript:refreshGrade($params)")
        }
    }

    /**
     * First step of automatic binding: the server's sign string goes to doBindAlipay, and the
     * final outcome arrives as an AlipayAuthEvent in callbackAuthCode.
     */
    fun getBindSign() {
        signAlipayBind(this, AlipayBindSignRequest(), this) {
            doBindAlipay(it)
        }
    }

    /**
     * Returns true so that this activity takes part in EventBus, which callbackAuthCode needs.
     */
    override fun useEventBus(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // This is the single-Uri path used by the openFileChooser variants; with no pending
        // callback, the result is ignored.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return
            }
            // A cancelled pick or missing data passes null to the callback.
            var result: Uri? = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            // 如果返回的是content://开头的Uri则需要转换为file://格式
            if (result != null) {
                // When UriPathUtil resolves a non-empty path, the result is rebuilt as a file URI
                // from that path; otherwise the original URI is kept.
                val path = UriPathUtil.getPath(this@WebViewActivity, result)
                if (path != null && path.length > 0) {
                    val newUri = Uri.parse("file:///$path")
                    result = newUri
                }
            }
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            var results: Array<Uri>? = null

            if (resultCode == Activity.RESULT_OK) {
                // A camera capture written to EXTRA_OUTPUT usually returns no data URI, so the
                // stored photo path is used; a gallery pick supplies dataString.
                if (intent?.dataString == null) {
                    if (mCameraPhotoPath != null) {
                        results = arrayOf(Uri.parse(mCameraPhotoPath))
                    }
                } else {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
            // Clearing the callback after use means the next onShowFileChooser finds no earlier
            // request to cancel.
            mFilePathCallback?.onReceiveValue(results)
            mFilePathCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
            // When video auth succeeds, RESULT_OK is passed on to this activity's caller and the
            // page closes.
            if (requestCode == REQUEST_PODCAST && resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the binding made in initSocket, using the same connection.
        unbindService(connection)
    }
}
