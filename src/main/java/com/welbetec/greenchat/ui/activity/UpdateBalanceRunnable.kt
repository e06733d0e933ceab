/*
 * Writes the buyerMoney value from a code-1300 gift reply into the activity's gift dialog through
 * GiftBalanceUpdater, on the UI thread.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.bean.socketBean.BaseSocketBean
import com.welbetec.greenchat.util.GiftBalanceUpdater

class UpdateBalanceRunnable(
    private val handler: AllGiftResultHandler,
    private val bean: BaseSocketBean
) : Runnable {
    override fun run() {
        val data = bean.dataCollectionJson
        val allData = bean.dataCollection
        // Nothing is updated if dataCollection or dataCollectionJson is null. The balance is
        // passed as text, so 250 becomes "250".
        if (allData != null) {
            val balance = data?.getInt("buyerMoney")
            handler.activity.runOnUiThread {
                if (balance != null) {
                    GiftBalanceUpdater.updateBalance(handler.activity.giftDialog!!, balance.toString())
                }
            }
        }
    }
}
