/*
 * Collects request subscriptions in one CompositeDisposable that is created on first use. onDetach
 * disposes them all and drops the container, so a later addDisposable starts a fresh one.
 */
package com.priroria.baselibs.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 持有请求的订阅，model解绑时统一取消
 */
abstract class BaseModel : IModel {
    private var mCompositeDisposable: CompositeDisposable? = null

    override fun addDisposable(disposable: Disposable) {
        val composite = mCompositeDisposable ?: CompositeDisposable().also { mCompositeDisposable = it }
        composite.add(disposable)
    }

    override fun onDetach() {
        mCompositeDisposable?.clear()
        mCompositeDisposable = null
    }
}
