/*
 * Shows the signed-in user's profile screen: a header with portrait, name, follow and fan counts
 * and a VIP entry, above a menu list whose entries depend on the user type and on flags from the
 * server. initData first draws from the cached UserProfile values and asks the presenter for fresh
 * user info. getUserInfoSuccess then copies the reply into UserProfile and redraws both header and
 * menu. Phone binding and invitation codes each use a bottom dialog built once and reused, and the
 * ifCompel flag ties the SMS, compel and bind steps together. A bound SocketService connection
 * supplies the busy/free status that the state icon shows and toggles.
 */
package com.welbetec.greenchat.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseMvpFragment
import app.base.bean.BaseResult
import com.priroria.baselibs.listener.TextChangedListener
import app.base.util.debugLog
import app.base.util.debugLogPair
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.PersonalMoreItem
import com.welbetec.greenchat.bean.UserInfoBean
import com.welbetec.greenchat.callbacks.bindPhone
import com.welbetec.greenchat.callbacks.createBottomDialog
import com.welbetec.greenchat.callbacks.hasSession
import com.welbetec.greenchat.callbacks.sendSms
import com.welbetec.greenchat.callbacks.sendSmsCheck
import com.welbetec.greenchat.callbacks.verifyBindPhone
import com.welbetec.greenchat.config.ApiUrls
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.UserInfoPresenter
import com.welbetec.greenchat.contract.UserInfoView
import com.welbetec.greenchat.mvp.presenter.PersonalPresenter
import com.welbetec.greenchat.request.BindPhoneRequest
import com.welbetec.greenchat.request.InvitationRequest
import com.welbetec.greenchat.request.SmsRequest
import com.welbetec.greenchat.request.UserInfoRequest
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.ui.activity.BlackListActivity
import com.welbetec.greenchat.ui.activity.BuyVIPActivity
import com.welbetec.greenchat.ui.activity.CoverSettingActivity
import com.welbetec.greenchat.ui.activity.VideoListSettingActivity
import com.welbetec.greenchat.ui.activity.EditInfoActivity
import com.welbetec.greenchat.ui.activity.FeedbackActivity
import com.welbetec.greenchat.ui.activity.FollowAndFansActivity
import com.welbetec.greenchat.ui.activity.PersonalDataActivity
import com.welbetec.greenchat.ui.activity.PriceSettingActivity
import com.welbetec.greenchat.ui.activity.RechargeActivity
import com.welbetec.greenchat.ui.activity.SettingsActivity
import com.welbetec.greenchat.ui.activity.VideoPreviewActivity
import com.welbetec.greenchat.ui.activity.WebViewActivity
import com.welbetec.greenchat.ui.adapter.PersonalItemAdapter
import com.welbetec.greenchat.util.PhoneUtils.INSTANCE as PhoneUtils
import com.welbetec.greenchat.utils.TimeCount
import com.welbetec.greenchat.view.CustomAlertDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.fragment_personal.*

/**
 * Fragment - 个人信息
 */
class PersonalFragment : BaseMvpFragment<UserInfoView, UserInfoPresenter>(), UserInfoView {

    // Request code that marks the agreement page's result when it comes back in onActivityResult.
    companion object {
        const val REQUEST_AUTH_VIDEO_CODE = 6
    }

    // Last server reply; it stays null until the first getUserInfoSuccess, so checks such as
    // isBindPhone == 2 are false before then.
    private var userBean: UserInfoBean? = null
    private var bindPhoneDialog: Dialog? = null

    // When true, getSmsCode calls sendSms and bindPhone calls verifyBindPhone instead of
    // sendSmsCheck and the plain bind; confirming the compel dialog sets it, and dismissing the
    // bind dialog clears it.
    private var ifCompel = false
    private var invitationDialog: Dialog? = null

    override fun createPresenter(): UserInfoPresenter {
        return PersonalPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_personal
    }

    // With no bean yet, setPersonalItem leaves out the server-flag entries, and setUserInfo fills
    // only the cached UserProfile fields, sets the count texts to null and hides the VIP row; both
    // are redrawn when the reply arrives.
    override fun initData() {
        super.initData()

        if (hasSession(this)) {
            setPersonalItem()

            mPresenter?.loadUserInfo(
                UserInfoRequest()
            )
            setUserInfo()

        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // The list starts empty; setPersonalItem later swaps in the real entries through
        // setNewData.
        val linearLayoutManager = LinearLayoutManager(activity)
        personalItemRecycler.layoutManager = linearLayoutManager
        datas = ArrayList()
        adapter = PersonalItemAdapter(datas!!)
        personalItemRecycler.adapter = adapter

        // Pull-to-refresh reloads the same user info, and getUserInfoSuccess ends the refresh
        // animation. Load-more is turned off below because the menu is a fixed list.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                mPresenter?.loadUserInfo( UserInfoRequest() )
            }
        })

        personalEdit.setOnClickListener({
            var intent = Intent(activity, EditInfoActivity::class.java)
            startActivity(intent)
        })
        refreshLayout.setEnableLoadMore(false)
        // The adapter must already exist here, because setItemClickListener reaches it through
        // adapter?. and would silently attach nothing otherwise.
        setItemClickListener()
        setOnClickListener()
        initSocket()
    }

    // Left empty; loading happens in initData and on refresh.
    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initView binds a new connection for each view
        context?.unbindService(connection)
    }

    override fun onResume() {
        super.onResume()
    }

    // Rebuilt from scratch on every setPersonalItem call.
    private var datas: java.util.ArrayList<PersonalMoreItem>? = null
    var adapter: PersonalItemAdapter? = null

    // The third PersonalMoreItem argument is the key that setItemClickListener dispatches on, so
    // display order and key differ. Example: userType 0 with a null bean gives recharge 0, grade
    // 4, share 5, feedback 6, video auth 7, blacklist 9 and settings 10, which is seven entries.
    // Any other type with all three flags at 1 gives eleven entries: 1, 2, 3, 11, 12, 13, 5, 6, 8,
    // 9, 10.
    private fun setPersonalItem(bean: UserInfoBean? = null) {
        datas = ArrayList()

        if (UserProfile.userType == 0) {
            datas!!.add(PersonalMoreItem(R.drawable.icon_recharge, R.string.personal_more_recharge_text, 0))
            datas!!.add(PersonalMoreItem(R.drawable.icon_grade, R.string.personal_more_grade_text, 4))
        } else {
            // With a null bean the flag reads null, which is not 1, so the entry is left out.
            if (bean?.overseeIncomeStatus == 1) {
                datas!!.add(PersonalMoreItem(R.drawable.icon_profit, R.string.personal_more_profit_text, 1))
            }
            if (bean?.displayUserReport == 1) {
                datas!!.add(PersonalMoreItem(R.drawable.icon_personal_data, R.string.personal_more_personal_data_text, 2))
            }
            datas!!.add(PersonalMoreItem(R.drawable.icon_preview_video, R.string.personal_more_preview_video_text, 3))

            datas!!.add(PersonalMoreItem(R.drawable.icon_price, R.string.personal_more_price_text, 11))
            datas!!.add(PersonalMoreItem(R.drawable.icon_preview_video, R.string.album_setting_title, 12))
            datas!!.add(PersonalMoreItem(R.drawable.icon_preview_video, R.string.setting_video, 13))
        }

        datas!!.add(PersonalMoreItem(R.drawable.icon_share, R.string.personal_more_share_text, 5))
        datas!!.add(PersonalMoreItem(R.drawable.icon_feedback, R.string.personal_more_feedback_text, 6))

        if (UserProfile.userType == 0) {
            datas!!.add(PersonalMoreItem(R.drawable.icon_video_auth, R.string.personal_more_video_auth_text, 7))
        }

        if (bean?.isShowInvite == 1) {
            datas!!.add(PersonalMoreItem(R.drawable.icon_bind_invitation, R.string.personal_more_bind_invitation_text, 8))
        }

        datas!!.add(PersonalMoreItem(R.drawable.icon_blacklist, R.string.personal_more_blacklist_text, 9))
        datas!!.add(PersonalMoreItem(R.drawable.icon_settings, R.string.personal_more_settings_text, 10))

        adapter?.setNewData(datas)
    }

    // The reply is written into UserProfile before the redraw, because setPersonalItem decides its
    // branch from UserProfile.userType and setUserInfo reads name, portrait and showId from
    // UserProfile as well.
    override fun getUserInfoSuccess(bean: UserInfoBean) {
        refreshLayout.finishRefresh(false)
        userBean = bean

        UserProfile.nickName = bean.nickName
        UserProfile.intro = bean.intro

        UserProfile.userType = bean.userType
        UserProfile.portrait = bean.portrait
        UserProfile.showId = bean.showId
        UserProfile.isPerfectSex = bean.isPerfectSex
        UserProfile.isPerfectAge = bean.isPerfectAge
        UserProfile.inviteCode = bean.inviteCode
        UserProfile.gradeHeadUrl = bean.gradeHeadUrl
        UserProfile.isVip = bean.isVip

        setUserInfo(bean)
        setPersonalItem(bean)
    }

    // Only result code 1007 closes the invitation dialog. Any other code leaves it open with the
    // typed code still in place.
    override fun bindInvitationRelust(bean: BaseResult) {
        if (bean.resultCode == 1007) {
            invitationDialog?.dismiss()
        }
    }

    private fun setItemClickListener() {
        // The handler dispatches on the item's stored key rather than its position, because the
        // list's makeup changes with user type and flags; a key not listed below does nothing.
        adapter?.setOnItemClickListener({ _, _, position ->

            val item: PersonalMoreItem? = adapter?.data?.get(position)
            val type = item?.index

            when(type) {
                0-> startActivity(Intent(activity, RechargeActivity::class.java))
                1-> intentToProfitActivity()
                2-> intentToPersonalDataActivity()
                3-> intentToVideoPreviewActivity()
                4-> intentToGradetailActivity()
                5-> intentToShareActivity()
                6-> intentToFeedbackActivity()
                7-> videoAuth()
                8-> invitation()
                9-> intentToBlackListActivity()
                10-> startActivity(Intent(context, SettingsActivity::class.java))
                11-> intentToUnitPriceActivity()
                12-> startActivity(Intent(context, CoverSettingActivity::class.java))
                13-> startActivity(Intent(context, VideoListSettingActivity::class.java))
            }
        })
    }

    // Portrait, name and showId come from UserProfile, while the frame, counts and VIP row come
    // from the bean. The VIP row shows only when bean.userType is 0, with content2 text when isVip
    // is 1. A null bean hides the row.
    fun setUserInfo(bean: UserInfoBean? = null) {
        personalPortrait.setImageURI(UserProfile.portrait)

        personalPortraitBorder.setImageURI(bean?.gradeHeadUrl)

        personalName.text = UserProfile.nickName

        personalFollowNum.text = bean?.followNum?.toString()
        personalFansNum.text = bean?.fansNum?.toString()
        personalShowId.text = UserProfile.showId

        if (bean?.userType == 0) {
            personalGoVipView.visibility = View.VISIBLE
            personalLine.visibility = View.VISIBLE
            personalGoVip.setText(if (bean?.isVip == 1) {
                R.string.personal_go_vip_content2
            } else {
                R.string.personal_go_vip_content
            })
        } else {
            personalGoVipView.visibility = View.GONE
            personalLine.visibility = View.GONE
        }


    }


    // Public reload entry; its result arrives through getUserInfoSuccess like every other load.
    fun getPersonalUserInfo() {
        mPresenter?.loadUserInfo(
                UserInfoRequest()
        )

    }



    // With hasNext the editor also gets IS_HAVE_NEXT and the current money balance, which is null
    // before user info has loaded.
    private fun intentToEditUserInfoActivity(hasNext:Boolean) {
        var intent = Intent(activity, EditInfoActivity::class.java)
        if (hasNext) {
            intent.putExtra("IS_HAVE_NEXT", true)
            intent.putExtra("DIAMOND_BALANCE", userBean?.money)
        }
        startActivity(intent)
    }

    //分销收益
    private fun intentToProfitActivity() {
        // WEB_TYPE 0 here, while the agreement page passes 1.
        var intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WEB_TITLE", getString(R.string.profit_title))
        intent.putExtra("WEB_URL", ApiUrls.profitUrl)
        intent.putExtra("WEB_TYPE", 0)

        startActivity(intent)
    }

    //跳转分享
    private fun intentToShareActivity() {
        // Only isBindPhone == 2 diverts to the bind dialog, shown without the video-auth tip; any
        // other value, including a missing bean, opens the share page.
        if (userBean?.isBindPhone == 2) {
            showBindDialog(false)

            return
        }

        var intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WEB_TITLE", getString(R.string.share_text))
        intent.putExtra("WEB_URL", ApiUrls.shareH5Url)
        startActivity(intent)
    }

    private fun intentToGradetailActivity() {
        var intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("WEB_TITLE", getString(R.string.grade_detail))
        // userType 1 selects gradeUrl1. Every other value, including a null bean, selects
        // gradeUrl2.
        intent.putExtra("WEB_URL", if (userBean?.userType == 1) ApiUrls.gradeUrl1 else ApiUrls.gradeUrl2)
        startActivity(intent)
    }

    private fun intentToPersonalDataActivity() {
        var intent = Intent(context, PersonalDataActivity::class.java)
        startActivity(intent)
    }

    //反馈
    private fun intentToFeedbackActivity() {
        var intent = Intent(activity, FeedbackActivity::class.java)
        startActivity(intent)
    }

    //黑名单
    private fun intentToBlackListActivity() {
        var intent = Intent(activity, BlackListActivity::class.java)
        startActivity(intent)
    }



    // The host activity is cast to BaseActivity for its permission helper. The storage and camera
    // groups are asked for together: granting opens the preview, and denial shows a toast.
    private fun intentToVideoPreviewActivity() {
        (activity as BaseActivity).checkPermissom(Permission.Group.STORAGE + Permission.Group.CAMERA, {
            var intent = Intent(activity, VideoPreviewActivity::class.java)
            startActivity(intent)
        }, {showToast(getString(R.string.permission_camera_tip))}
        )

    }

    // type is 1 for the follow list and 2 for the fans list, as passed from setOnClickListener.
    private fun intentToFollowAndFanslActivity(type:Int) {
        var intent = Intent(activity, FollowAndFansActivity::class.java)
        intent.putExtra("TYPE", type)
        startActivity(intent)
    }

    // A number that fails PhoneUtils.isValidPhone stops here with a toast. On the normal path,
    // sendSmsCheck result 1600 starts the countdown and 10033 opens the compel dialog. Confirming
    // that dialog sets ifCompel and calls back in, so the second pass goes through sendSms, where
    // only 1600 matters. Other result codes are ignored.
    private fun getSmsCode(phoneNum: String) {
        if (!PhoneUtils.isValidPhone(phoneNum)) {
            showToast(getString(R.string.bind_phone_num_err))
            return
        }

        val request = SmsRequest(phone = phoneNum, typeStr = "3")


        if (ifCompel) {
            activity?.apply {
                this.sendSms(request, this@PersonalFragment, { bean ->
                    when (bean.resultCode) {
                        1600 -> startCountdown()
                    }
                })
            }
        } else {
            activity?.apply { sendSmsCheck(request,this@PersonalFragment, { bean ->
                when (bean.resultCode) {
                    1600 -> startCountdown()
                    10033 -> showCompelBindDailog(phoneNum)
                }
            }) }
        }
    }

    // The TimeCount is created once, running 60 000 ms in 1 000 ms ticks and tied to the dialog's
    // SMS button, and the same one is restarted on later requests. The bind dialog is also built
    // once, so that button never changes.
    private fun startCountdown() {
        if (timeCount == null) {
            timeCount = TimeCount(60 * 1000L, 1000L, mGetSmsCode)
        }
        timeCount?.start()
        mGetSmsCode?.setText(R.string.get_code_ing)
    }

    // Assigned on the first showBindDialog call, from views inside the bind dialog.
    private var mGetSmsCode: Button? = null
    private var mBindCommit: Button? = null
    private var timeCount: TimeCount? = null
    private var bindTips: TextView? = null

    // The first call inflates the dialog, looks up its views and wires every listener. Later calls
    // only set the tip's visibility and show it again. videoAuth passes true to show the tip, and
    // the share entry passes false.
    private fun showBindDialog(isVideoAuth: Boolean) {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = activity?.let {
                createBottomDialog(it, R.layout.dialog_bind_phone)
            }

            val mCancleBtn = bindPhoneDialog?.findViewById<ImageView>(R.id.mCancleBtn) as ImageView
            mGetSmsCode = bindPhoneDialog?.findViewById<Button>(R.id.mGetSmsCode) as Button
            mBindCommit = bindPhoneDialog?.findViewById<Button>(R.id.mBindCommit) as Button
            val mInputPhoneNum = bindPhoneDialog?.findViewById<EditText>(R.id.mInputPhoneNum) as EditText
            val mInputSms = bindPhoneDialog?.findViewById<EditText>(R.id.mInputSms) as EditText
            bindTips  = bindPhoneDialog?.findViewById<TextView>(R.id.bindTips) as TextView

            // Commit stays disabled until at least one character of SMS code is typed.
            mInputSms.addTextChangedListener(object : TextChangedListener() {
                override fun onTextChangeds(s: CharSequence, start: Int, before: Int, count: Int) {
                    mBindCommit?.isEnabled = mInputSms.text.isNotEmpty()
                }


            })

            mCancleBtn.setOnClickListener {
                bindPhoneDialog?.dismiss()
            }

            mGetSmsCode?.setOnClickListener {
                getSmsCode(mInputPhoneNum.text.toString())
            }

            mBindCommit?.setOnClickListener {
                val phone = mInputPhoneNum.text.toString().trim()
                val code = mInputSms.text.toString().trim()
                // This is the fragment's two-string bindPhone, which builds the request and picks
                // the endpoint.
                bindPhone(phone,code)
            }

            // Any way of closing the dialog, including a successful bind, resets ifCompel so the
            // next attempt starts with the checked SMS path.
            bindPhoneDialog?.setOnDismissListener {
                ifCompel = false
            }
        }

        if (isVideoAuth) {
            bindTips?.visibility = View.VISIBLE
        } else {
            bindTips?.visibility = View.GONE
        }

        bindPhoneDialog?.show()
    }

    // Built and wired once like the bind dialog, and reshown on later taps with the earlier input
    // still present. Commit is enabled only while the field is non-empty, and the trimmed text is
    // submitted.
    private fun invitation() {
        if (invitationDialog == null) {
            invitationDialog = activity?.let {
                createBottomDialog(it, R.layout.dialog_invitation)
            }

            val mCancleBtn = invitationDialog?.findViewById<ImageView>(R.id.mInvitationCancle) as ImageView
            val mInvitationNum = invitationDialog?.findViewById<EditText>(R.id.mInvitationNum) as EditText
            val mInvitationCommit = invitationDialog?.findViewById<Button>(R.id.mInvitationCommit) as Button

            mInvitationNum.addTextChangedListener(object : TextChangedListener() {
                override fun onTextChangeds(s: CharSequence, start: Int, before: Int, count: Int) {
                    mInvitationCommit.isEnabled = mInvitationNum.text.isNotEmpty()
                }
            })

            mCancleBtn.setOnClickListener {
                invitationDialog?.dismiss()
            }

            mInvitationCommit.setOnClickListener {
                bindInvitation(mInvitationNum.text.trim().toString())
            }

        }
        invitationDialog?.show()
    }

    // After trimming, the code must be exactly 6 characters: "12345" gets the toast, and "123456"
    // is sent to the presenter, whose answer comes back in bindInvitationRelust.
    private fun bindInvitation(invionationCode:String?) {
        if (invionationCode == null || invionationCode.trim().length != 6) {
            showToast(getString(R.string.input_invitation))
            return
        }

        val request = InvitationRequest(invionationCode)
        mPresenter?.bindInvitation(request)
    }

    // ifCompel picks verifyBindPhone or the bind endpoint, and both handle the reply the same way.
    // Code 1007 shows success, dismisses the dialog and marks both userBean and UserProfile as
    // bound, so share and video auth stop prompting. Any other code shows the failure toast and
    // keeps the dialog open.
    private fun bindPhone(phone:String, code:String) {

        val request = BindPhoneRequest(phone = phone,  loginCode = code)

        if (ifCompel) {
            activity?.apply {
                this.verifyBindPhone(request, this@PersonalFragment, { bean ->
                    if (bean.resultCode == 1007) {
                        showToast(getString(R.string.bind_phone_succeed))
                        bindPhoneDialog?.dismiss()

                        userBean?.isBindPhone = 1
                        UserProfile.isBind = 1
                    } else {
                        showToast(getString(R.string.bind_phone_failed))
                    }
                })
            }
        } else {
            activity?.apply {
                // Inside apply this resolves to the activity extension taking a request, the
                // fragment and a callback, not to the fragment's own bindPhone(phone, code).
                this.bindPhone(request, this@PersonalFragment, { bean ->
                    if (bean.resultCode == 1007) {
                        showToast(getString(R.string.bind_phone_succeed))
                        bindPhoneDialog?.dismiss()

                        userBean?.isBindPhone = 1
                        UserProfile.isBind = 1
                    } else {
                        showToast(getString(R.string.bind_phone_failed))
                    }
                })
            }
        }
    }

    // A new dialog is made on each call. Cancel only closes it and leaves ifCompel false. Confirm
    // sets ifCompel and repeats the SMS request for the same number.
    private fun showCompelBindDailog(phoneNum:String) {
        val compelDialog = CustomAlertDialog(activity as Context, R.layout.dialog_compel_bind)
        val mDialogTitle: TextView = compelDialog.findViewById(R.id.mDialogTitle)
        val mDialogCencle: TextView = compelDialog.findViewById(R.id.mDialogCencle)
        val mDialogCommit: TextView = compelDialog.findViewById(R.id.mDialogCommit)

        mDialogCommit.setText(R.string.compel_bind_ok)

        mDialogCencle.setOnClickListener {
            compelDialog.dismiss()
        }

        mDialogCommit.setOnClickListener {
            compelDialog.dismiss()
            ifCompel = true
            getSmsCode(phoneNum)
        }

        mDialogTitle.textSize = 14f
        mDialogTitle.setText(R.string.compel_bind_tips)

        compelDialog.show()
    }

    // initSocket replaces this with a fresh connection on every view creation, and onDestroyView
    // unbinds whichever one is current.
    var connection = SocketConnection()
    private fun initSocket() {
        connection = SocketConnection()

        var intent = Intent(context, SocketService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not already running; the binder appears on
        // the connection only once binding completes.
        context?.apply { this.bindService(intent, connection, Context.BIND_AUTO_CREATE) }
    }

    // Before the binder is connected, state is null and the free icon is shown. Only a value equal
    // to UserProfile.stateB shows busy. The visibility set first is then overridden, so only
    // userType 1 actually sees the icon.
    fun setState() {
        val state: Int? = connection.socketBinder?.userStatus

        personalUserState.visibility = View.VISIBLE

        debugLogPair(this, "******SocketService", "state:" + state)
        personalUserState.setImageResource(if (state != null &&  state == UserProfile.stateB) {
            R.drawable.icon_busy
        } else {
            R.drawable.icon_free
        })

        if (UserProfile.userType == 1) {
            personalUserState.visibility = View.VISIBLE
        } else {
            personalUserState.visibility = View.GONE
        }

    }

    // A stateB status switches to stateA, and anything else, including null, switches to stateB.
    // With no binder the safe call skips the request entirely. The completion callback posts
    // setState to the UI thread because setState changes views.
    private fun changeState() {
        val state: Int? = connection.socketBinder?.userStatus

        if (state != null && state == UserProfile.stateB) {
            connection.socketBinder?.bindUserStatus(UserProfile.stateA, { activity?.runOnUiThread { setState() } })
        } else {
            connection.socketBinder?.bindUserStatus(UserProfile.stateB, { activity?.runOnUiThread { setState() } })
        }

    }

    private fun setOnClickListener() {
        personalUserState.setOnClickListener({
            changeState()
        })

        personalFollowView.setOnClickListener({
            intentToFollowAndFanslActivity(1)

        })
        personalFansView.setOnClickListener({
            intentToFollowAndFanslActivity(2)
        })

        personalGoVip.setOnClickListener(View.OnClickListener {
            val intent = Intent(activity, BuyVIPActivity::class.java)
            startActivity(intent)
        })
    }

    // Checks run in a fixed order and the first match wins. Audit status 3, 4 or 6 each show their
    // own toast. An unbound phone opens the bind dialog with the tip, and an incomplete profile
    // (isPerfect 2) opens the editor with hasNext. Then comes the balance check, and only then the
    // agreement page. The debug line logs UserProfile.isPerfect, while the check reads
    // userBean.isPerfect.
    private fun videoAuth () {
        if (userBean?.isVideoAudit == 3) {
            showToast(getString(R.string.personal_video_checking))
            return
        } else if (userBean?.isVideoAudit == 4) {
            showToast(getString(R.string.personal_video_checking4))
            return
        } else if (userBean?.isVideoAudit == 6) {
            showToast(getString(R.string.personal_video_checking6))
            return
        }

        if (userBean?.isBindPhone == 2) {
            showToast(getString(R.string.personal_video_auth_bind_err))
            showBindDialog(true)
            return
        }

        debugLog(this, "isPerfect:${UserProfile.isPerfect}")
        if (userBean?.isPerfect == 2) {
            showToast(getString(R.string.personal_video_auth_complete_user_info_err))
            intentToEditUserInfoActivity(true)
            return
        }
        // A balance of 1000 or more blocks auth. For example, 999 proceeds and 1000 stops here.
        // Before the user info has arrived none of the checks can pass, and the tap does nothing.
        if ((userBean?.money ?: return) >= 1000) {
            showToast(getString(R.string.personal_video_auth_balance_above_max))
            return
        }

        intentToAgreementActivity()
    }

    private fun intentToUnitPriceActivity() {
        startActivity(Intent(context, PriceSettingActivity::class.java))
    }

    // Started for a result under REQUEST_AUTH_VIDEO_CODE so onActivityResult can tell this return
    // apart.
    private fun intentToAgreementActivity() {
        var intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WEB_URL", ApiUrls.agreementUrl)
        intent.putExtra("WEB_TITLE", getString(R.string.agree_text))
        intent.putExtra("WEB_TYPE", 1)
        startActivityForResult(intent, REQUEST_AUTH_VIDEO_CODE)
    }

    // Only RESULT_OK from the agreement page sets isVideoAudit to 3 locally, so the next
    // video-auth tap shows the checking toast without a reload; the next getUserInfoSuccess
    // replaces userBean anyway.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_AUTH_VIDEO_CODE) {
                userBean?.isVideoAudit = 3
            }
        }

    }
}
