/*
 * Hosts the three-tab main screen and starts the app's background work when it opens. initView
 * builds the fragments and tab entries, and start hands them to the tab layout. start then
 * requests permissions, binds the download and socket services, asks the presenter for a version
 * check and, with a session, starts location reporting and the VIP lookup. Presenter results come
 * back through the MainView and FunctionView callbacks. Socket and EventBus events trigger list
 * refreshes or a full restart of this activity, and onDestroy unbinds both services and stops the
 * location client.
 */
package com.welbetec.greenchat.ui.activity

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseMvpActivity
import app.base.bean.BaseResult
import app.base.util.debugLog
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.flyco.tablayout.listener.CustomTabEntity
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.CheckVersionBean
import com.welbetec.greenchat.callbacks.hasSession
import com.welbetec.greenchat.config.CodeConstants
import com.welbetec.greenchat.config.SocketEvents
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.event.EventCallback
import com.welbetec.greenchat.emoji.EmojiManager
import com.welbetec.greenchat.event2.LoginEvent
import com.welbetec.greenchat.event2.LogoutEvent
import com.welbetec.greenchat.event2.MsgEvent
import com.welbetec.greenchat.contract.MainContractPresenter
import com.welbetec.greenchat.contract.MainView
import com.welbetec.greenchat.contract.FunctionView
import com.welbetec.greenchat.bean.FunctionBean
import com.welbetec.greenchat.mvp.presenter.WelcomePresenter
import com.welbetec.greenchat.mvp.presenter.MainPresenter
import com.welbetec.greenchat.request.CheckVersionRequest
import com.welbetec.greenchat.request.LbsRequest
import com.welbetec.greenchat.service.DownloadService
import com.welbetec.greenchat.service.DownloadServiceConnection
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.ui.fragment.HomeFragment
import com.welbetec.greenchat.ui.fragment.MessageFragment
import com.welbetec.greenchat.ui.fragment.PersonalFragment
import com.welbetec.greenchat.view.CustomAlertDialog
import com.welbetec.greenchat.view.MainTabLayout
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlin.system.exitProcess
import org.json.JSONObject

/**
 * Receives socket events through EventCallback and presenter results through MainView and
 * FunctionView, so it is both the event sink and the view for MainPresenter.
 */
class MainActivity : BaseMvpActivity<MainView, MainContractPresenter>(), EventCallback, MainView, FunctionView {

    /**
     * Null until initView runs; the tab filter and socket handlers use these references to refresh
     * the message and personal pages.
     */
    var msgFragment: MessageFragment? = null
    var personalFragment: PersonalFragment? = null
    /**
     * Set only by initLBS, which start calls only with a session; onDestroy stops it when it is
     * non-null.
     */
    var mLocationClient: AMapLocationClient? = null
    /**
     * initSocket replaces this instance before binding. The same object is unbound in onDestroy
     * and supplies socketBinder in onEvent.
     */
    var connection = SocketConnection()

    // tab title
    private val titles = arrayOf("首页", "消息", "我的")
    //未选择的图标
    private val mIconUnselectIds = arrayOf(R.drawable.home_icon, R.drawable.msg_icon, R.drawable.personal_icon)
    //选中时的图标
    private val mIconSelectIds = arrayOf(R.drawable.home_icon_selected, R.drawable.msg_icon_selected, R.drawable.personal_icon_selected)
    // fragment列表
    private val mFragments = ArrayList<Fragment>()
    /**
     * Filled in initView with one entry per title; start passes it to homeTab, so initView must
     * run first.
     */
    private val mTabEntities = ArrayList<CustomTabEntity>()

    /**
     * Null until startDownloadService runs, which is why onDestroy checks it before unbinding.
     */
    private var dConnection: DownloadServiceConnection? = null
    /**
     * Built once from the first bean passed to showVersionDialog; later calls reuse its text and
     * listeners and only change its cancelability.
     */
    var versionDialog: CustomAlertDialog? = null
    /**
     * Built lazily by showCustomAlertDialog; the two view fields below are looked up once, when
     * this dialog is first created.
     */
    private var downloading: CustomAlertDialog? = null
    var download_title: TextView? = null
    var download_progress: ProgressBar? = null

    /**
     * The presenter sends its answer back through checkVersion(bean), which compares versions.
     */
    private fun checkVersion() {
        val request = CheckVersionRequest()
        mPresenter?.checkVersion(request)
    }

    override fun checkVersion(bean: CheckVersionBean) {
        compareVersion(bean)
    }

    private fun compareVersion(bean: CheckVersionBean) {
        try {
            val packageManager = packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // Compares the installed versionCode with the server's. For example, installed 12 and
            // server 13 shows the dialog, while 13 or higher shows nothing.
            if (packageInfo.versionCode < bean.getVersionCode()) {
                val apkUrl = bean.updateUrl
                // Any update type other than 1 counts as forced: type 1 is optional, and 2 or any
                // other value is forced.
                val isForceUpdate = bean.getUpdateType() != 1
                //弹出提示框
                runOnUiThread { showVersionDialog(bean, apkUrl, isForceUpdate) }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    internal fun downloadApk(apkUrl: String, isForceUpdate: Boolean) {
        //强制更新时，弹出不可取消的对话框
        if (isForceUpdate) {
            // A forced update shows the non-cancelable progress dialog before the download is
            // requested.
            runOnUiThread { showCustomAlertDialog() }
        }
        // Binding is asynchronous. While dConnection or its binder is null, both calls are skipped
        // and nothing downloads.
        dConnection?.binder?.setDownloadListener(downloadListener)
        dConnection?.binder?.startDownload(this, apkUrl, true)
    }

    /**
     * One listener, built with this activity, is reused for every download.
     */
    private val downloadListener = DownloadProgressListener(this)

    /**
     * Results arrive through getVipTime(time).
     */
    private fun getVipTime() {
        mPresenter?.loadConfig()
    }

    override fun getVipTime(time: Long) {
        // Only a positive time marks the user as VIP. Zero or a negative value leaves isVip as it
        // was; it is never reset here.
        if (time > 0) {
            UserProfile.isVip = 1
        }
    }

    private fun initLBS() {
        val mOption: AMapLocationClientOption? = AMapLocationClientOption()
        // High-accuracy, continuous updates (setOnceLocation false) with address lookup, so
        // province and city are filled in.
        mOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)//设置定位模式为高精度模式
        mOption.setNeedAddress(true)
        mOption.setOnceLocation(false)
        if (mOption.isOnceLocationLatest()) {
            mOption.setOnceLocationLatest(true)
        }
        mOption.setWifiActiveScan(true)
        mOption.setMockEnable(false)
        // A new fix arrives about every 5000 ms, and each successful fix with a session sends an
        // upload.
        mOption.setInterval(5000)
        val client: AMapLocationClient? = AMapLocationClient(this.applicationContext)
        client?.setLocationOption(mOption)
        //设置定位监听
        client?.setLocationListener(mAMapLocationListener)
        client?.startLocation()
        // Kept so onDestroy can stop the updates.
        mLocationClient = client
    }

    internal var mAMapLocationListener: AMapLocationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            if (null != location) {
                var province: String
                var city: String
                // Coordinates and names are read only when errorCode is 0; any other result is
                // dropped without an upload.
                if (location.errorCode == 0) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    //省
                    province = location.province
                    //城市
                    city = location.city
                    // When province and city are the same, city is cleared. For example, province
                    // "北京市" and city "北京市" leave city "", and the next steps turn province into
                    // "北京".
                    if (province.length > 0) {
                        if (city.length > 0) {
                            if (province == city) {
                                city = ""
                            }
                        }
                    }
                    if (province.length > 0) {
                        // replace removes every occurrence of the character, not only a trailing
                        // one.
                        if (province.contains("省")) {
                            province = province.replace("省", "")
                        }
                    }
                    if (province.length > 0) {
                        if (province.contains("市")) {
                            province = province.replace("市", "")
                        }
                    }
                    if (city.length > 0) {
                        if (city.contains("市")) {
                            city = city.replace("市", "")
                        }
                    }
                    // Uploads happen only with a non-empty session2; without one, the fix is
                    // dropped.
                    if (UserProfile.session2.length > 0) {
                        uploadAddress(province, city, "" + longitude, "" + latitude)
                    }
                }
            }
        }
    }

    override fun getBaseModelConfig(config: FunctionBean) {}

    override fun uploadAddress(bean: BaseResult) {

    }

    /**
     * Longitude comes before latitude in both this signature and the LbsRequest constructor; the
     * presenter sends the report.
     */
    fun uploadAddress(province: String, city: String, longitude: String, latitude: String) {
        val request = LbsRequest(province, city, longitude, latitude)
        mPresenter?.reportLbs(request)
    }

    /**
     * A fresh SocketConnection is bound with BIND_AUTO_CREATE. The static listener registration
     * routes socket events to onEvent until onDestroy unregisters it.
     */
    private fun initSocket() {
        connection = SocketConnection()
        val intent = Intent(this, SocketService::class.java)
        bindService(intent, connection, Context.BIND_AUTO_CREATE)
        SocketService.registerEventListener(this, this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Fragments are added in the order home, message, personal. Tab i takes titles[i] and both
     * icon arrays at i, and start treats index 2 as the personal page, so all these orders must
     * match.
     */
    override fun initView() {
        super.initView()
        personalFragment = PersonalFragment()
        //消息
        msgFragment = MessageFragment()
        //添加fragment
        mFragments.add(HomeFragment())
        mFragments.add(msgFragment!!)
        mFragments.add(personalFragment!!)

        for (i in titles.indices) {
            // Each anonymous entry captures its own loop index i, so every tab returns its own
            // title and icons.
            val tabEntity = object : CustomTabEntity {
                override fun getTabSelectedIcon(): Int {
                    return mIconSelectIds[i]
                }

                override fun getTabTitle(): String {
                    return titles[i]
                }

                override fun getTabUnselectedIcon(): Int {
                    return mIconUnselectIds[i]
                }
            }
            mTabEntities.add(tabEntity)
        }
    }

    override fun createPresenter(): MainContractPresenter {
        return MainPresenter()
    }

    override fun start() {
        EmojiManager.getInstance().loadEmojis(application)
        // Requires initView to have filled mFragments and mTabEntities; the pager's id tells the
        // layout where to place the fragments.
        homeTab.setTabData(mTabEntities, this, homePager.id, mFragments)
        homeTab.setFilter(object : MainTabLayout.SkipFilter {
            override fun skip(index: Int): Boolean {
                // Without a session, every tab tap opens the login screen, and returning false
                // blocks the switch.
                if (!hasSession()) {
                    val intent = Intent(this@MainActivity, LoginHomeActivity::class.java)
                    this@MainActivity.startActivity(intent)
                    return false
                } else {
                    // Index 2 is the personal fragment, so its state and user info are refreshed
                    // before it is shown.
                    if (index == 2) {
                        this@MainActivity.personalFragment?.setState()
                        this@MainActivity.personalFragment?.getPersonalUserInfo()
                    }
                }
                return true
            }
        })

        // The four permission groups are joined into one array and requested together.
        val permissions = Permission.Group.STORAGE + Permission.Group.LOCATION +
                Permission.Group.CAMERA + Permission.Group.MICROPHONE
        checkPermissom(permissions)

        startDownloadService()

        initSocket()

        checkVersion()
        // The function switches (video calls on or off) come with every start
        WelcomePresenter().also { it.attachView(this) }.loadFunctions()

        // Location reporting and the VIP lookup start only if a session exists at this point.
        if (hasSession()) {
            initLBS()
            getVipTime()
        }
    }

    private fun startDownloadService() {
        dConnection = DownloadServiceConnection()
        val intent = Intent(this, DownloadService::class.java)
        bindService(intent, dConnection!!, Context.BIND_AUTO_CREATE)
        debugLog(this, "startDownloadService")
    }

    private fun showCustomAlertDialog() {
        // The dialog is created once; later calls only show it again.
        if (downloading == null) {
            downloading = CustomAlertDialog(this, R.layout.dialog_download)
            download_title = downloading!!.findViewById(R.id.download_title)
            download_progress = downloading!!.findViewById(R.id.download_progress)
            downloading!!.setCanceledOnTouchOutside(false)
            downloading!!.setCancelable(false)
        }
        downloading?.show()
    }

    private fun showVersionDialog(bean: CheckVersionBean, apkUrl: String, isForceUpdate: Boolean) {
        if (versionDialog == null) {
            versionDialog = CustomAlertDialog(this, R.layout.dialog_version)
            val tvCancel = versionDialog!!.findViewById<TextView>(R.id.versionCancel)
            tvCancel.setOnClickListener {
                versionDialog?.dismiss()
                if (isForceUpdate) {
                    // For a forced update, cancelling ends the whole process instead of only
                    // closing the dialog.
                    exitProcess(0)
                }
            }
            val tvConfirm = versionDialog!!.findViewById<TextView>(R.id.versionConfirm)
            tvConfirm.setOnClickListener(VersionConfirmListener(this@MainActivity, apkUrl, isForceUpdate))
            val tvDescription = versionDialog!!.findViewById<TextView>(R.id.description)
            val tvVersionName = versionDialog!!.findViewById<TextView>(R.id.versionName)
            tvVersionName.text = bean.getVersionNum()
            tvDescription.text = bean.getDescription()
        }
        val updateType = bean.getUpdateType()
        // Only type 2 makes the dialog immune to back and outside taps. Other values leave it
        // dismissable that way, while the cancel button still exits for any type other than 1.
        if (updateType == 2) {
            versionDialog?.setCanceledOnTouchOutside(false)
            versionDialog?.setCancelable(false)
        } else {
            versionDialog?.setCanceledOnTouchOutside(true)
            versionDialog?.setCancelable(true)
        }
        versionDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: MsgEvent) {
        if (event.type == 1) {
            if (msgFragment != null) {
                // Type 1 refreshes recent contacts after 600 ms. Handler() uses the main looper
                // here because the subscription runs on the main thread.
                Handler().postDelayed({ msgFragment!!.queryRecentContacts() }, 600)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketLoginEvent(event: LoginEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketLogoutEvent(event: LogoutEvent) {
        // Restarts MainActivity in a new task: CLEAR_TASK drops the existing back stack, and
        // finish ends this instance.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onEvent(event: String, result: String?) {
        if (event == SocketEvents.instance.bossEvent) {
            // A null or empty result is ignored, but a payload without a dataCollection array
            // makes getJSONArray throw JSONException.
            if (result == null || result.isEmpty()) return
            val jsonObject = JSONObject(result)
            val jsonArray = jsonObject.getJSONArray("dataCollection")
            if (jsonArray.length() == 0) return
            // Only the first item's type is read; any later items are ignored.
            val item = jsonArray.getJSONObject(0)
            val type = item.getInt("type")
            if (type == CodeConstants.instance.codeSix) {
                // Sets userType to 1, then restarts the activity the same way a logout does.
                UserProfile.userType = 1
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            } else if (type == CodeConstants.instance.codeFour || type == CodeConstants.instance.codeEight
                    || type == CodeConstants.instance.codeTen) {
                // These codes, and the two in the next branch, only refresh the personal page's
                // user info.
                personalFragment?.getPersonalUserInfo()
            } else if (type == CodeConstants.instance.codeSixteen || type == CodeConstants.instance.codeEighteen) {
                personalFragment?.getPersonalUserInfo()
            } else if (type == CodeConstants.instance.codeEleven || type == CodeConstants.instance.codeEleven) {
                // socketBinder is null until the socket service connects; in that case the status
                // update is skipped.
                val binder = connection.socketBinder
                binder?.bindUserStatus(UserProfile.stateA)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The download connection is unbound only if it was created. The socket connection is
        // always unbound, and the location client is stopped only if initLBS ran.
        if (dConnection != null) {
            unbindService(dConnection!!)
        }
        unbindService(connection)
        SocketService.unregisterEventListener(this)
        mLocationClient?.onDestroy()
    }
}
