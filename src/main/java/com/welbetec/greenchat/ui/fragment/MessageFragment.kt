/*
 * Lists recent IM conversations and opens a chat on tap. contacts is the list MsgListAdapter
 * draws, so queryRecentContacts refills it in place and then notifies the adapter. The query runs
 * on lazy load and again on every resume. toChat rebuilds the peer's details from profile JSON
 * cached in preferences under the contact id and passes them to ChatActivity as extras.
 */
package com.welbetec.greenchat.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.statusbar.Preference
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.welbetec.greenchat.R
import com.welbetec.greenchat.ui.activity.ChatActivity
import com.welbetec.greenchat.ui.adapter.MsgListAdapter
import kotlinx.android.synthetic.main.fragment_message.*
import org.json.JSONObject

/**
 * 消息：最近联系人列表，点击进入聊天
 */
class MessageFragment : BaseFragment() {
    // The adapter keeps this list, so a new query refills it in place
    private val contacts = ArrayList<RecentContact>()
    private var adapter: MsgListAdapter? = null

    override fun attachLayoutRes(): Int = R.layout.fragment_message

    override fun initView(view: View) {
        adapter = MsgListAdapter(requireActivity(), contacts)
        // position indexes the same list the adapter draws, so the tapped row maps to its contact.
        adapter?.setOnItemClickListener { _, _, position -> toChat(contacts[position]) }
        msgList.layoutManager = LinearLayoutManager(activity)
        msgList.adapter = adapter
    }

    override fun lazyLoad() {
        queryRecentContacts()
    }

    // 回到消息页时刷新(自己发出的消息、已读的会话)
    override fun onResume() {
        super.onResume()
        queryRecentContacts()
    }

    /**
     * 查询最近联系人
     */
    fun queryRecentContacts() {
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(param: List<RecentContact>?) {
                    // A null result keeps the previous list on screen.
                    if (param == null) return
                    // Clearing and refilling, rather than assigning a new list, keeps the instance
                    // the adapter holds.
                    contacts.clear()
                    contacts.addAll(param)
                    adapter?.notifyDataSetChanged()
                }

                // A failure or exception leaves the current list unchanged and shows nothing.
                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable?) {}
            })
    }

    private fun toChat(contact: RecentContact) {
        // The peer's profile JSON is cached under the contact id by the chat and the message observer
        val info: String by Preference(contact.contactId, "")
        // With nothing cached, the empty object makes every optInt give 0 and every optString an
        // empty string, so the chat still opens with only the contact id.
        val user = if (info.isEmpty()) JSONObject() else JSONObject(info)
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra(ChatActivity.CHAT_ID, user.optInt("userid"))
        intent.putExtra(ChatActivity.CHAT_NICK_NAME, user.optString("nickname"))
        intent.putExtra(ChatActivity.CHAT_YUNXIN_ID, contact.contactId)
        intent.putExtra(ChatActivity.CHAT_PORTRAIT, user.optString("headurl"))
        intent.putExtra(ChatActivity.CHAT_GRADE_HEAD_URL, user.optString("gradeHeadUrl"))
        intent.putExtra(ChatActivity.CHAT_USERTYPE, user.optInt("userType"))
        startActivity(intent)
    }
}
