/*
 * Contract for presenters that bind to a view and unbind from it.
 */
package com.priroria.baselibs.mvp

interface IPresenter<in V : IView> {
    fun attachView(mView: V)

    fun detachView()
}
