/*
 * Title page with one logout button and no presenter: createPresenter returns null, so nothing
 * here calls one. logout does the work and then closes the page.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Intent
import app.base.BaseTitleActivity
import app.statusbar.Preference
import com.priroria.baselibs.mvp.IPresenter
import com.priroria.baselibs.mvp.IView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.event2.LogoutEvent
import com.welbetec.greenchat.service.SocketService
import kotlinx.android.synthetic.main.activity_settings.*
import org.greenrobot.eventbus.EventBus

/**
 * 设置: logging out
 */
class SettingsActivity : BaseTitleActivity<IView, IPresenter<IView>>() {

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_settings
    }

    override fun createPresenter(): IPresenter<IView>? {
        return null
    }

    override fun start() {
        setBaseTitleText(R.string.settings_title)
        settingsLogout.setOnClickListener { logout() }
    }

    // The same steps as a logout sent by the server (code 10016): the session is dropped, the
    // socket stops, and MainActivity restarts on the LogoutEvent.
    private fun logout() {
        // Preferences are cleared before the event is posted, so its receivers already see them
        // empty.
        Preference.clear()
        stopService(Intent(this, SocketService::class.java))
        EventBus.getDefault().post(LogoutEvent())
        finish()
    }
}
