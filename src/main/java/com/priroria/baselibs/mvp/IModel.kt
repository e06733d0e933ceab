/*
 * Contract for models that collect subscriptions and release them on detach.
 */
package com.priroria.baselibs.mvp

import io.reactivex.disposables.Disposable

interface IModel {
    fun addDisposable(disposable: Disposable)

    fun onDetach()
}
