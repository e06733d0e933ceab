/*
 * Ties one RtcEngine to the activity lifecycle: initView creates it with the subclass's
 * rtcEventHandler, onDestroy leaves the channel and destroys it, and mRtcEngine is null before and
 * after.
 */
package com.welbetec.greenchat.ui.activity

import app.base.BaseMvpActivity
import com.priroria.baselibs.mvp.IPresenter
import com.priroria.baselibs.mvp.IView
import com.welbetec.greenchat.R
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * 声网引擎页面基类：创建引擎，页面销毁时离开频道并释放引擎
 */
abstract class BaseEngineActivity<V : IView, P : IPresenter<in V>> : BaseMvpActivity<V, P>() {

    /**
     * Only this class assigns it; subclasses read it and must handle null.
     */
    var mRtcEngine: RtcEngine? = null
        private set

    /**
     * 引擎事件回调，子类按需覆盖
     */
    protected open val rtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {}

    override fun initView() {
        super.initView()
        mRtcEngine = RtcEngine.create(baseContext, getString(R.string.agora_app_id), rtcEventHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        mRtcEngine?.leaveChannel()
        // destroy is static, so it releases the process-wide engine rather than one instance.
        RtcEngine.destroy()
        mRtcEngine = null
    }
}
