/*
 * Ties a presenter to a view and an optional model for the span between attachView and detachView.
 * attachView stores the view, builds the model through createModel and, when the view is a
 * LifecycleOwner, adds the presenter and any model that is a LifecycleObserver to its lifecycle.
 * detachView undoes the EventBus registration, disposes subscriptions, calls the model's onDetach
 * and clears every reference, so the accessors return null afterwards.
 */
package com.priroria.baselibs.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V>, LifecycleObserver {
    private var mModel: M? = null
    private var mView: V? = null
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Disposing and then nulling the container makes a second call a no-op.
     */
    private fun unDispose() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }

    override fun detachView() {
        // Mirrors the registration in attachView, since both read useEventBus.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        //清除订阅
        unDispose()
        //界面销毁时同时销毁model
        mModel?.onDetach()

        mModel = null
        mView = null
        mCompositeDisposable = null
    }

    /**
     * createModel runs on every attach, so each attach gets a fresh model.
     */
    override fun attachView(mView: V) {
        this.mView = mView
        mModel = createModel()

        if (mView is LifecycleOwner) {
            val lifecycleOwner = mView as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(this)
            val model = mModel

            // Only a model that is itself a LifecycleObserver receives the view's lifecycle
            // events.
            if (model != null && model is LifecycleObserver) {
                lifecycleOwner.lifecycle.addObserver(model)
            }
        }

        // Registration comes last, so event handlers find the view and model already set.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The default gives no model, so the model steps in attachView and detachView are skipped.
     */
    open fun createModel(): M? {
        return null
    }

    protected fun getMModel(): M? {
        return mModel
    }

    protected fun getMView(): V? {
        return mView
    }

    /**
     * Removes only the presenter; a model added in attachView stays registered here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Returning true makes attachView register and detachView unregister this presenter on the
     * default EventBus.
     */
    open fun useEventBus(): Boolean {
        return false
    }

    // The other spellings of the accessors above, as the presenters call them.
    protected fun getModel(): M? = mModel

    protected fun getView(): V? = mView

    protected fun getModelOf(): M? = mModel

    protected fun getViewOf(): V? = mView

    /**
     * The view of a presenter, for its result callbacks; null once the view is detached.
     */
    companion object {
        @JvmStatic
        fun <V : IView> viewOf(presenter: BasePresenter<*, V>): V? = presenter.mView

        @JvmStatic
        fun <V : IView> getViewOf(presenter: BasePresenter<*, V>): V? = presenter.mView

        @JvmStatic
        fun <V : IView> getView(presenter: BasePresenter<*, V>): V? = presenter.mView
    }

}
