/*
 * Contract for views that show loading state, errors and plain messages.
 */
package com.priroria.baselibs.mvp

interface IView {
    fun showLoading()

    fun hideLoading()

    fun showError(errorMsg: String)

    fun showDefaultMsg(msg: String)
}
