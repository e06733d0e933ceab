/*
 * Shows another user's profile screen. `start` reads an id from the launching intent and asks the
 * presenter for the profile, and `userProfile` then fills the banner, texts, info tags and
 * buttons. For a userType of 1 it also requests albums and videos, and it builds the tabs only
 * after both lists have come back. Follow, block, report and video-call actions go through
 * presenter calls. Their callbacks (`followOrRemove`, `blacklistOperate`, `orderSuccess`) redraw
 * the UI or open dialogs. The socket service is bound in `initView` and unbound in `onDestroy`,
 * and that same connection is handed to `sendOrder` when a video order succeeds.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseMvpActivity
import app.base.bean.BaseResult
import app.base.util.debugLog
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.AlbumBean
import com.welbetec.greenchat.bean.HttpResult
import com.welbetec.greenchat.bean.OrderBean
import com.welbetec.greenchat.bean.ProfileBean
import com.welbetec.greenchat.bean.VideoBean
import com.welbetec.greenchat.callbacks.checkLogin
import com.welbetec.greenchat.callbacks.createBottomDialog
import com.welbetec.greenchat.callbacks.hasSession
import com.welbetec.greenchat.callbacks.sendOrder
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.config2.VideoConfig
import com.welbetec.greenchat.contract.ProfilePresenter2
import com.welbetec.greenchat.contract.ProfileView
import com.welbetec.greenchat.mvp.model.OrderModel
import com.welbetec.greenchat.mvp.presenter.ProfilePresenter
import com.welbetec.greenchat.request.AlbumListRequest
import com.welbetec.greenchat.request.BlacklistOperateRequest
import com.welbetec.greenchat.request.FollowOrRemoveRequest
import com.welbetec.greenchat.request.ProfileRequest
import com.welbetec.greenchat.request.VideoListRequest
import com.welbetec.greenchat.request.VideoOrderRequest
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.ui.fragment.ProfileAlbumFragment
import com.welbetec.greenchat.ui.fragment.ProfileVideoFragment
import com.welbetec.greenchat.view.CustomAlertDialog
import com.welbetec.greenchat.view.FrescoImageLoader
import com.welbetec.greenchat.view.flowlayout.FlowLayout
import com.welbetec.greenchat.view.flowlayout.TagAdapter
import com.welbetec.greenchat.view.flowlayout.TagFlowLayout
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.app_activity_profile.*

class ProfileActivity : BaseMvpActivity<ProfileView, ProfilePresenter2>(), ProfileView {
    companion object {
        /**
         * Intent extra key for the profile id; `start` reads it with a default of 0, so a missing
         * extra still sends a request for id 0.
         */
        const val PROFILE_ID = "id"
    }

    // Each dialog is created on its first use and then kept, so click listeners are attached once
    // and only the texts or visibility are refreshed on later shows.
    private var moreDialog: Dialog? = null
    private var tipDialog: Dialog? = null
    private var tipDialog0: CustomAlertDialog? = null
    private var unFollowDialog: Dialog? = null
    private var commonDialog: CustomAlertDialog? = null

    // Set by `userProfile`; `setInfo`, `createOrder` and `orderSuccess` dereference it with !!, so
    // they rely on the profile having arrived first.
    var user: ProfileBean? = null
    var videoList = ArrayList<VideoBean>()
    var albumList = ArrayList<AlbumBean>()//相册
    // The video and album requests answer in any order; both flags must be true before
    // `setMultimedia` builds the tabs.
    var videoResult = false//视频请求是否回来
    var albumResult = false//相册请求是否回来
    // Replaced by `initSocket` before binding, so the instance that `onDestroy` unbinds is the one
    // passed to `bindService`.
    var connection = SocketConnection()
    var createModel: OrderModel? = null

    // Builds three tags in a fixed order: gender icon with age, showId, then address followed by
    // distance. A sex of 1 picks the man icon, and any other value picks the woman icon.
    fun setInfo() {
        val infos = ArrayList<Info>()
        val sexInfo: Info =
            if (user != null && 1 == user!!.sex)
                Info(R.drawable.gender_man, user!!.age)
            else Info(R.drawable.gender_woman, user!!.age)
        infos.add(sexInfo)
        val userId = Info(R.drawable.logo1, user!!.showId.toString())
        val address = Info(
            R.drawable.location,
            formatAddress(user!!.address) + formatDistance(user!!.distance)
        )
        infos.add(userId)
        infos.add(address)
        val adapter = object : TagAdapter<Info>(infos) {
            override fun getView(parent: FlowLayout, position: Int, item: Info): View {
                // The container is passed only to supply layout params; attachToRoot is false
                // because the TagFlowLayout adds the returned view itself.
                val t = LayoutInflater.from(this@ProfileActivity).inflate(
                    R.layout.adapter_info,
                    findViewById(R.id.profile_user_info_container),
                    false
                )
                val img = t.findViewById<ImageView>(R.id.info_img)
                val text = t.findViewById<TextView>(R.id.info_text)
                img.setImageResource(infos[position].img)
                text.text = infos[position].text
                return t
            }
        }
        val container = findViewById<TagFlowLayout>(R.id.profile_user_info_container)

        container.adapter = adapter
    }

    // Pairs a drawable resource id with the text shown beside it in one info tag.
    inner class Info(val img: Int, internal val text: String) {}

    private fun getProfile(id:Int) {
        val request = ProfileRequest(id)
        mPresenter?.loadProfile(request)
    }

    override fun createPresenter(): ProfilePresenter2 {
        return ProfilePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.app_activity_profile
    }

    override fun start() {
        val id: Int = intent.getIntExtra(PROFILE_ID, 0)
        getProfile(id)
    }

    // The socket is bound before the click listeners exist, so the video button can never be used
    // while `connection` is unbound.
    override fun initView() {
        super.initView()
        initSocket()
        setOnClickListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(connection)
    }

    // The banner always gets exactly one image, with an empty string when `portrait` is null. The
    // rating, price and VIP views are hidden first, so that a repeated call leaves nothing visible
    // from an earlier profile.
    override fun userProfile(bean: ProfileBean) {
        user = bean
        val imgArr = ArrayList<String>()
        imgArr.add(bean.portrait ?: "")
        profileBanner.setImageLoader(FrescoImageLoader())
            .setBannerStyle(1)
            .setImages(imgArr)
            .start()
        profileName.text = bean.nickName
        profileFans.text = "${bean.fansNum}"
        profileFollow.text = "${bean.followNum}"
        profileShowId.text = bean.showId
        profileAddress.text = "${formatAddress(bean.address)}${formatDistance(bean.distance)}"
        profileDesc.text = bean.intro
        val star = bean.star
        profilexx.visibility = View.GONE
        tvVideoUnitPrice.visibility = View.GONE
        profileVip.visibility = View.GONE

        // For userType 1 this loads albums and videos and shows the star rating and price when
        // `star` is set. Any other type shows the grade icon, plus the VIP badge when `isVip` is
        // 1.
        if (bean.userType == 1) {
            getAlbum(bean.id)
            getVideo(bean.id)
            if (star != null) {
                profilexx.numStars = star
                profilexx.rating = star.toFloat()
                profilexx.visibility = View.VISIBLE
                tvVideoUnitPrice.visibility = View.VISIBLE
                tvVideoUnitPrice.text = getString(R.string.profileActivity_video_price, bean.price)
            }
        } else {
            profileLevel.setImageURI(bean.gradeIcon)
            if (bean.isVip == 1) {
                profileVip.visibility = View.VISIBLE
            }
        }
        // `setFunction` runs last, so its choice for `tvVideoUnitPrice` visibility overrides the
        // one made above; for example, with `isVideo` 0 the price stays hidden even when `star` is
        // set.
        setFollowState()
        setInfo()
        setUserState(bean)
        setFunction()
    }

    // Whichever of this and `albumList` arrives second finds both flags set and builds the tabs.
    override fun videoList(list: ArrayList<VideoBean>) {
        videoResult = true
        videoList = list
        setMultimedia()
    }

    override fun albumList(list: ArrayList<AlbumBean>) {
        albumResult = true
        albumList = list
        setMultimedia()
    }

    override fun followOrRemove(bean: BaseResult) {
        // A refused request (a code outside 1 to 9999) leaves the state as it was
        if (bean.resultCode !in 1..9999) return
        // Flips the stored status to match the action `onFollowOrRemoveClick` sent: status 1 or 3
        // becomes 2 (for example 3, sent action 2, gives 2), and any other status becomes 1.
        setFollowState(if (user?.followStatus == 1 || user?.followStatus == 3) 2 else 1)
    }

    override fun blacklistOperate(bean: BaseResult) {
        // Only code 1203 gives feedback; any other result is ignored without a message.
        if (bean.resultCode == 1203) {
            showToast(this, getString(R.string.profile_block_succeed))
        }
    }

    // Worked values: 0.05 gives "0.1", 150 gives "99+", 3.456 gives "3.5". `String.format` uses
    // the default locale, so the decimal separator can differ between devices.
    private fun formatDistance(distance: Double?): String {
        if (distance == null) return ""
        return if (distance < 0.1) getString(R.string.profile_distance, "0.1")
        else if (distance > 99) getString(R.string.profile_distance, "99+")
        else getString(R.string.profile_distance, String.format("%.1f", distance))
    }

    // Null and empty both give "", and any other text is returned unchanged, so `formatDistance`'s
    // output follows directly.
    private fun formatAddress(address: String?): String {
        if (address == null) return ""
        return if (address.isNotEmpty()) address
        else ""
    }

    // BIND_AUTO_CREATE starts `SocketService` if it is not running, for as long as this activity
    // stays bound.
    private fun initSocket() {
        connection = SocketConnection()
        val socketService = Intent(this, SocketService::class.java)
        bindService(socketService, connection, Context.BIND_AUTO_CREATE)
    }

    //具备哪些个功能
    private fun setFunction() {
        debugLog(this@ProfileActivity, "***********${VideoConfig.instance.isVideo}")
        // A value of 0 hides both the video button and its price; any other value shows both.
        if (VideoConfig.instance.isVideo == 0) {
            //视频聊天关闭
            profileVideo.visibility = View.GONE
            tvVideoUnitPrice.visibility = View.GONE
        } else {
            //视频聊天开放
            //视频聊天按钮
            profileVideo.visibility = View.VISIBLE
            //视频单价
            tvVideoUnitPrice.visibility = View.VISIBLE
        }
    }

    private fun setUserState(user: ProfileBean) {

        // Status 1 and any unknown status share the same background, while 2 and 3 each have their
        // own.
        val res = when (user.status) {
            1 -> R.drawable.button_drawable_36_state_free
            3 -> R.drawable.button_drawable_36_state_private

            2 -> {
                R.drawable.button_drawable_36_state_price
            }

            else -> R.drawable.button_drawable_36_state_free
        }
        profileVideo.setBackgroundResource(res)
        //if 登录
        if (hasSession(this)) {

            if (user.userType == UserProfile.userType2) {

                profileVideo.isEnabled = false

                profileIM.isEnabled = false

                followState.isEnabled = false

            } else {
                profileVideo.isEnabled = true

                profileIM.isEnabled = true

                followState.isEnabled = true
            }
        }

    }

    //set the button status
    private fun setFollowState(state: Int? = null) {
        // A null state only redraws the current status. A null or unknown status uses the same
        // drawable as 2.
        if (state != null) {
            user?.followStatus = state
        }
        val resId = when (user?.followStatus) {
            1 -> {
                R.drawable.button_drawable_16_unfollowed
            }
            2 -> {
                R.drawable.button_drawable_16_followed
            }
            3 -> {
                R.drawable.button_drawable_12_mutual
            }
            else -> R.drawable.button_drawable_16_followed
        }
        followState.setImageResource(resId)
    }

    private fun getVideo(userId: Int) {
        val request = VideoListRequest(userId)
        mPresenter?.loadVideos(request)
    }

    private fun getAlbum(userId: Int) {
        val request = AlbumListRequest(userId)
        mPresenter?.loadAlbums(request)
    }

    // Albums only gives one tab titled title_1, videos only gives one tab titled title_2, and both
    // give two tabs with albums first. When both lists are empty, no pager is set.
    private fun setMultimedia() {
        if (albumResult && videoResult) {
            if (albumList.size > 0 && videoList.size == 0) {
                val titles = arrayOf(getString(R.string.profileActivity_title_1))
                val fragments = ArrayList<Fragment>()
                fragments.add(ProfileAlbumFragment(albumList))
                profileTabLayout.setViewPager(profileViewPager, titles, this, fragments)
            }

            if (albumList.size == 0 && videoList.size > 0) {
                val titles = arrayOf(getString(R.string.profileActivity_title_2))
                val fragments = ArrayList<Fragment>()
                fragments.add(ProfileVideoFragment(videoList))
                profileTabLayout.setViewPager(profileViewPager, titles, this, fragments)
            }

            if (albumList.size > 0 && videoList.size > 0) {
                val titles = arrayOf(
                    getString(R.string.profileActivity_title_1),
                    getString(R.string.profileActivity_title_2)
                )
                val fragments = ArrayList<Fragment>()
                fragments.add(ProfileAlbumFragment(albumList))
                fragments.add(ProfileVideoFragment(videoList))
                profileTabLayout.setViewPager(profileViewPager, titles, this, fragments)
            }
        }
    }

    // Listeners are attached only when the dialog is first built. The block row's visibility is
    // recomputed on every show, and it is hidden when the profile's userType equals the local
    // `userType2`.
    private fun showOthersMoreDialog() {
        if (user == null) return
        if (moreDialog == null) {
            moreDialog = createBottomDialog(this, R.layout.dialog_others_more)
            val dialogCancel = moreDialog?.findViewById(R.id.tv_dialog_cancel) as TextView
            val dialogBlock = moreDialog?.findViewById(R.id.tv_dialog_block) as TextView
            val dialogReport = moreDialog?.findViewById(R.id.tv_dialog_report) as TextView
            dialogCancel.setOnClickListener {
                moreDialog?.dismiss()
            }
            // The dialog closes before the login check, so a user who is not logged in loses the
            // menu and is sent through `checkLogin` instead.
            dialogBlock.setOnClickListener {
                moreDialog?.dismiss()
                if (checkLogin(this@ProfileActivity))
                    showBlockDialog()
            }
            dialogReport.setOnClickListener {
                moreDialog?.dismiss()
                if (checkLogin(this@ProfileActivity))
                    intentToReportActivity()
            }
        }
        val dialogBlock = moreDialog?.findViewById(R.id.tv_dialog_block) as TextView
        dialogBlock.visibility =
            if (user != null && user!!.userType == UserProfile.userType2) View.GONE else View.VISIBLE
        moreDialog?.show()
    }

    private fun showBlockDialog() {
        if (tipDialog == null) {
            tipDialog = createBottomDialog(this, R.layout.dialog_block)
            val cancel = tipDialog?.findViewById(R.id.block_cancel) as TextView
            val ok = tipDialog?.findViewById(R.id.block_ok) as TextView

            cancel.setOnClickListener {
                tipDialog?.dismiss()
            }
            // Confirming closes the dialog and sends the blacklist request; the response is
            // handled in `blacklistOperate`.
            ok.setOnClickListener {
                tipDialog?.dismiss()
                blockUser()
            }
        }
        tipDialog?.show()
    }

    // Reached only when the status is 1 or 3, so confirming makes `onFollowOrRemoveClick` send
    // action 2.
    private fun showUnfollowDialog() {
        if (unFollowDialog == null) {
            unFollowDialog = createBottomDialog(this, R.layout.dialog_unfollow)
            val cancel = unFollowDialog?.findViewById(R.id.unfollow_cancel) as TextView
            val ok = unFollowDialog?.findViewById(R.id.unfollow_ok) as TextView

            cancel.setOnClickListener {
                unFollowDialog?.dismiss()
            }
            ok.setOnClickListener {
                unFollowDialog?.dismiss()
                onFollowOrRemoveClick()
            }
        }
        unFollowDialog?.show()
    }

    // `changeBtnStr` is applied only when it is non-null, so a label set by an earlier call stays
    // on the reused dialog. The tip text is replaced on every call.
    private fun initRechargeDialog(tip: String, changeBtnStr: String? = null) {
        if (tipDialog0 == null) {
            tipDialog0 = CustomAlertDialog(this, R.layout.dialog_tip0)
            val btnCancel = tipDialog0?.findViewById(R.id.greenChatCancelBtn) as TextView
            val btnRecharge = tipDialog0?.findViewById(R.id.greenChatRechargeBtn) as TextView
            btnCancel.setOnClickListener {
                tipDialog0?.dismiss()
            }
            btnRecharge.setOnClickListener {
                tipDialog0?.dismiss()
                toRecharge()
            }
        }
        if (changeBtnStr != null) {
            val btnRecharge = tipDialog0?.findViewById(R.id.greenChatRechargeBtn) as TextView
            btnRecharge.text = changeBtnStr
        }
        val tv = tipDialog0?.findViewById(R.id.greenChatTip0Tv) as TextView
        tv.text = tip
        tipDialog0?.show()
    }

    private fun toRecharge() {
        val intent = Intent(this, RechargeActivity::class.java)
        startActivity(intent)
    }

    // One dialog is reused for every code message; only its content text changes between shows.
    private fun showCommonDialog(tip: String) {
        if (commonDialog == null) {
            commonDialog = CustomAlertDialog(this, R.layout.dialog_tip1)

            val confirmBtn = commonDialog?.findViewById(R.id.greenChatTip1ConfirmBtn) as TextView
            confirmBtn.setOnClickListener {
                commonDialog?.dismiss()
            }
        }
        val contentTv = commonDialog?.findViewById(R.id.greenChatTip1ContentTv) as TextView
        contentTv.text = tip
        commonDialog?.show()
    }

    private fun intentToReportActivity() {
        if (user == null) return
        val intent = Intent(this, ReportProfileActivity::class.java)
        intent.putExtra("complainedUserId", user?.id)
        startActivity(intent)
    }

    private fun blockUser() {
        // Sends "1" as the operation code, with the profile id turned into a string.
        val request = BlacklistOperateRequest("1", user?.id.toString())
        mPresenter?.operateBlacklist(request)
    }

    private fun onFollowOrRemoveClick() {
        if (user == null) return
        // Status 1 or 3 sends action 2; anything else, including null, sends 1. For example,
        // status 2 sends 1, and on success `followOrRemove` stores 1.
        val action: Int = if (user!!.followStatus == 1) 2 else {
            if (user!!.followStatus == 3) 2 else 1
        }
        //提交到服务器
        val request = FollowOrRemoveRequest(action.toString(), user!!.id.toString())
        mPresenter?.followOrRemove2(request)
    }

    private fun setOnClickListener() {
        // After login, the camera, microphone and storage permission groups are requested
        // together. The callback passed to `checkPermissom` posts `createOrder` to the main
        // thread.
        profileVideo.setOnClickListener {
            if (!checkLogin(this@ProfileActivity)) return@setOnClickListener
            checkPermissom(
                Permission.Group.CAMERA + Permission.Group.MICROPHONE + Permission.Group.STORAGE,
                {
                    runOnUiThread { createOrder() }
                })

        }
        // The chat screen receives the profile's id, nickname, yunxin id, portrait, grade head url
        // and userType as extras; the tap does nothing until the profile has loaded.
        profileIM.setOnClickListener {
            if (!checkLogin(this@ProfileActivity)) return@setOnClickListener
            if (user != null) {
                val intent = Intent(this, ChatActivity::class.java)
                intent.putExtra("CHAT_ID", user!!.id)
                intent.putExtra("CHAT_NICK_NAME", user!!.nickName)
                intent.putExtra("CHAT_YUNXIN_ID", user!!.yunxinId)
                intent.putExtra("CHAT_PORTRAIT", user!!.portrait)
                intent.putExtra("CHAT_GRADE_HEAD_URL", user!!.gradeHeadUrl)
                intent.putExtra("CHAT_USERTYPE", user!!.userType)
                startActivity(intent)
            }
        }
        profileReturn.setOnClickListener {
            this@ProfileActivity.finish()
        }
        profileOption.setOnClickListener {
            showOthersMoreDialog()
        }
        // Status 1 or 3 asks for confirmation before sending; any other status sends the request
        // straight away.
        followState.setOnClickListener {
            if (!checkLogin(this@ProfileActivity)) return@setOnClickListener
            //已关注
            if (user?.followStatus == 1
                || user?.followStatus == 3
            ) {
                showUnfollowDialog()
            } else {
                onFollowOrRemoveClick()
            }
        }
    }

    // One `OrderModel` is created lazily and reused for later orders. The sender is the local
    // `UserProfile.userId2` and the receiver is the viewed profile, which must already be loaded
    // because of the !! on `user?.id`.
    fun createOrder() {
        if (createModel == null) {
            createModel = OrderModel()
        }
        val sendClickConstTemp = UserProfile.userId2
        val receiveClickConstTemp = user?.id!!

        val videoOrderRequest = VideoOrderRequest(
            sendClickConstTemp,
            receiveClickConstTemp
        )
        mPresenter?.placeVideoOrder(
            createModel!!,
            videoOrderRequest
        )
    }

    override fun orderSuccess(data: HttpResult<OrderBean>) {
        // Any result code not listed below is ignored and gives no feedback.
        when (data.resultCode) {
            1100 -> {
                // Inside run, this is the returned `OrderBean`, so `sendOrder` gets the order
                // together with the bound connection, the profile id, 1 and the yunxin id. A null
                // `dataCollection` does nothing.
                data.dataCollection?.run {
                    val connectClickConstTemp =
                        user?.id!!
                    val connectClickYunxinConstTemp =
                        user?.yunxinId!!
                    sendOrder(
                        this@ProfileActivity,
                        this,
                        connection,
                        connectClickConstTemp,
                        1,
                        connectClickYunxinConstTemp
                    )
                }
            }
            11004 -> showCommonDialog(getString(R.string.code_11004))
            11005 -> showCommonDialog(getString(R.string.code_11005))
            //余额不足
            11003 -> {
                // Both branches use the same message; a local userType2 of 1 gets a plain notice,
                // and any other type gets the dialog whose button opens `RechargeActivity`.
                if (UserProfile.userType2 == 1) {
                    showCommonDialog(getString(R.string.profile_balance_not_enable))
                } else {
                    val tip = getString(R.string.profile_balance_not_enable)
                    initRechargeDialog(tip)
                }
            }
            11012 -> showCommonDialog(getString(R.string.code_11012))
            11011 -> showCommonDialog(getString(R.string.code_11011))
            11007 -> showCommonDialog(getString(R.string.code_11007))
        }
    }
}
