/*
 * Shows the details of one diamond bill record passed in the launching Intent and lets the user
 * open a chat from it. start() sets the title, reads the BillListBean from the "data" extra,
 * underlines the questions link and fills the views through setData. setData uses transactionType
 * to decide whether the avatar and nickname come from the trade user or from a drawable plus the
 * type text, and whether the extra "other" panel is shown. It then fills the fields common to all
 * types. Tapping the link runs gotoChat, which builds a ChatUserBean from a stored JSON string and
 * starts ChatActivity with it.
 */
package com.welbetec.greenchat.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.view.View
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.BillListBean
import com.welbetec.greenchat.bean.ChatUserBean
import com.welbetec.greenchat.callbacks.getResUri
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.PlaceholderPresenter
import com.welbetec.greenchat.contract.PlaceholderView
import com.welbetec.greenchat.mvp.presenter.DiamondsRecordDetailsPresenter
import com.welbetec.greenchat.util.JsonUtil.INSTANCE as JsonUtil
import com.welbetec.greenchat.util.TimeFormatter.INSTANCE as TimeFormatter
import app.base.BaseTitleActivity
import app.statusbar.Preference
import kotlinx.android.synthetic.main.activity_diamonds_record_details.*

class DiamondsRecordDetailsActivity : BaseTitleActivity<PlaceholderView, PlaceholderPresenter>(), PlaceholderView {
    // Layout supplied to the base title activity, which hosts it as the child content.
    override fun attachChildLayoutRes() = R.layout.activity_diamonds_record_details

    // The presenter is created here, but no method in this activity calls it.
    override fun createPresenter(): PlaceholderPresenter = DiamondsRecordDetailsPresenter()

    override fun start() {
        setBaseTitleText(R.string.diamonds_record_details_title)
        // The "data" extra must be present and hold a BillListBean: the non-null cast throws for a
        // missing extra or one of another type.
        val billList = intent.getSerializableExtra("data") as BillListBean
        diamonds_record_details_questions.paint.flags = Paint.UNDERLINE_TEXT_FLAG // 下划线
        // Anti-aliasing smooths the text drawn with the underline flag set on the line above.
        diamonds_record_details_questions.paint.isAntiAlias = true

        // The views are filled before the click listener is set, so the screen shows the record
        // before the link can be tapped.
        setData(billList)
        // 提问
        diamonds_record_details_questions.setOnClickListener {
            gotoChat()
        }
    }

    private fun gotoChat() {
        // A userType2 of 0 selects the first key and any other value selects the second. The
        // chosen key is used both to read the stored info and as the CHAT_YUNXIN_ID extra.
        val yunxinKey = if (UserProfile.userType2 == 0) "chatme-green-c" else "chatme-green-b"
        // The Preference delegate supplies the stored JSON string under the chosen key.
        val info: String by Preference(yunxinKey,"")
        // The chat target is built from that JSON, and each of its fields below becomes an extra
        // that ChatActivity reads.
        val tempChatInfoBean = JsonUtil.fromJson(info, ChatUserBean::class.java)
        val intent = Intent(this@DiamondsRecordDetailsActivity, ChatActivity::class.java)
        intent.putExtra("CHAT_ID", tempChatInfoBean.userid)
        intent.putExtra("CHAT_NICK_NAME", tempChatInfoBean.nickname)
        intent.putExtra("CHAT_YUNXIN_ID", yunxinKey)
        intent.putExtra("CHAT_PORTRAIT", tempChatInfoBean.headurl)
        intent.putExtra("CHAT_GRADE_HEAD_URL", tempChatInfoBean.gradeHeadUrl)
        intent.putExtra("CHAT_USERTYPE", tempChatInfoBean.userType)
        startActivity(intent)
    }

    /**
     * 设置界面数据内容
     */
    @SuppressLint("StringFormatMatches")
    private fun setData(billList: BillListBean) {
        // No else branch exists, so for any other type value the avatar, nickname and other panel
        // keep their layout state, and only the common fields after the when change.
        when(billList.transactionType){
            1, 2 -> {
                setHeadPortrait(billList.tradeUserPortrait)
                setNickname(billList.tradeUserNickName)
                val second = billList.duration
                // If the duration is null, or the formatter returns null, the other panel is
                // neither shown nor hidden and keeps whatever state the layout gives it.
                if (second != null) {
                    val durationFormat = TimeFormatter.formatDuration(this@DiamondsRecordDetailsActivity, second)
                    if (durationFormat != null) {
                        showOtherPanel(R.string.diamonds_record_details_duration_tip, durationFormat)
                    }
                }
            }
            17, 18 -> {
                setHeadPortrait(billList.tradeUserPortrait)
                setNickname(billList.tradeUserNickName)
                val second = billList.duration
                if (second != null) {
                    val durationFormat = TimeFormatter.formatDuration(this@DiamondsRecordDetailsActivity, second)
                    if (durationFormat != null) {
                        showOtherPanel(R.string.diamonds_record_details_duration_tip, durationFormat)
                    }
                }
            }
            3, 4 -> {
                setHeadPortrait(billList.tradeUserPortrait)
                setNickname(billList.tradeUserNickName)
                hideOtherPanel()
            }
            19, 20 -> {
                setHeadPortrait(billList.tradeUserPortrait)
                setNickname(billList.tradeUserNickName)
                hideOtherPanel()
            }
            5, 6 -> {
                setHeadPortrait(billList.tradeUserPortrait)
                setNickname(billList.tradeUserNickName)
                // imCount must be non-null for these types, because !! throws otherwise. For
                // example, an imCount of 3 is put into the im tip string as "3" and shown under
                // the im label.
                val imCountStr = getString(R.string.diamonds_record_details_im_tip, "${billList.imCount!!}")
                showOtherPanel(R.string.diamonds_record_details_im, imCountStr)
            }
            7 -> {
                // System-sourced types replace the nickname with the type text and hide the
                // show-id line, so no trade-user data appears in the header.
                setSystemTypeUI(billList.transactionTypeString)
                setHeadPortrait(R.drawable.diamond_detail_head_1)
                val paymentType = billList.paymentType
                if (paymentType != null) showOtherPanel(R.string.diamonds_record_details_pay_type, paymentType)
            }
            8 -> {
                setSystemTypeUI(billList.transactionTypeString)
                setHeadPortrait(R.drawable.diamond_detail_head_2)
                val withdrawalUser = billList.withdrawalUser
                if (withdrawalUser != null) showOtherPanel(R.string.diamonds_record_details_withdrawal_user, withdrawalUser)
            }
            9 -> {
                setHeadPortrait(R.drawable.diamond_detail_head_1)
                setSystemTypeUI(billList.transactionTypeString)
            }
            10 -> {
                setHeadPortrait(R.drawable.diamond_detail_head_1)
                setSystemTypeUI(billList.transactionTypeString)
            }
            11 -> {
                setHeadPortrait(R.drawable.diamond_detail_head_1)
                setSystemTypeUI(billList.transactionTypeString)
            }
            12 -> {
                setHeadPortrait(R.drawable.diamond_detail_head_1)
                setSystemTypeUI(billList.transactionTypeString)
            }
            13 -> {
                setSystemTypeUI(billList.transactionTypeString)
                setHeadPortrait(R.drawable.diamond_detail_head_2)
                val activityType = billList.activityType
                if (activityType != null) showOtherPanel(R.string.diamonds_record_details_activity_name, activityType)
            }
            14 -> {
                setSystemTypeUI(billList.transactionTypeString)
                setHeadPortrait(R.drawable.diamond_detail_head_1)
                val activityType = billList.activityType
                if (activityType != null) showOtherPanel(R.string.diamonds_record_details_activity_name, activityType)
            }
            15 -> {
                setSystemTypeUI(billList.transactionTypeString)
                setHeadPortrait(R.drawable.diamond_detail_head_2)
            }
            16 -> {
                setSystemTypeUI(billList.transactionTypeString)
                setHeadPortrait(R.drawable.diamond_detail_head_1)
            }
        }
        // These fields are set for every record after the type-specific branch. The show-id text
        // is still filled for system types, but the view stays hidden.
        diamonds_record_details_num.text = billList.moneyString
        diamonds_record_details_show_id.text = getString(R.string.diamonds_record_details_show_id, billList.tradeUserShowId)
        diamonds_record_details_bill_type.text = billList.transactionTypeString
        diamonds_record_details_bill_number.text = billList.businessId
        // createTime is rendered as year.month.day hour:minute:second.
        diamonds_record_details_create_time.text = TimeFormatter.formatDate(billList.createTime, "yyyy.MM.dd HH:mm:ss")
    }

    /**
     * 隐藏留给其它信息的内容块
     */
    private fun hideOtherPanel() {
        // GONE removes the panel from the layout entirely, so the rows below it move up instead of
        // leaving a blank gap.
        diamonds_record_details_other.visibility = View.GONE
    }

    /**
     * 显示其它按条件要显示的信息
     */
    fun showOtherPanel(tips: Int, content: String) {
        // The panel is made visible before its label and content are set, so a call here overrides
        // an earlier hide.
        diamonds_record_details_other.visibility = View.VISIBLE
        diamonds_record_details_other_tips.setText(tips)
        diamonds_record_details_other_content.text = content
    }

    // This overload converts a drawable resource id into a URI through getResUri, because the head
    // view is filled by URI here.
    private fun setHeadPortrait(resId: Int) {
        val headPath = getResUri(resId)
        mRecordDetailsHead.setImageURI(headPath)
    }

    // This overload takes a remote or local path string from the bill and passes it straight to
    // the image view.
    private fun setHeadPortrait(headPath: String?) {
        mRecordDetailsHead.setImageURI(headPath)
    }

    fun setNickname(nickname: String?) {
        mRecordDetailsNickname.text = nickname
    }

    /** 系统钻石来源类型相关的用户钻石收支*/
    private fun setSystemTypeUI(systemName: String?) {
        // GONE is set here, after which the common setter in setData still writes the show-id text
        // into the hidden view.
        diamonds_record_details_show_id.visibility = View.GONE
        mRecordDetailsNickname.text = systemName
    }

}
