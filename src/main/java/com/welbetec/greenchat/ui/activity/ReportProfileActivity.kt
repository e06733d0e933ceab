/*
 * Builds one reason radio button per server reason, with the ReportReasonBean kept in its tag, and
 * lets the user add one picked screenshot. commit needs a checked reason, packs the complained
 * user id, reason id and extra text into a ReportParameter, builds the multipart parts and sends
 * them; reportResult closes the page on success.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import app.base.BaseTitleActivity
import app.base.bean.BaseResult
import app.base.util.showToast
import app.statusbar.RequestHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.ReportReasonBean
import com.welbetec.greenchat.contract.ReportPresenter
import com.welbetec.greenchat.contract.ReportView
import com.welbetec.greenchat.mvp.presenter.ReportProfilePresenter
import com.welbetec.greenchat.request.ReportProfileRequest
import com.welbetec.greenchat.request.ReportReasonListRequest
import com.welbetec.greenchat.util.GlideImageEngine
import kotlinx.android.synthetic.main.activity_report_profile.*

/**
 * 举报用户：选择原因，可补充说明和一张截图
 */
class ReportProfileActivity : BaseTitleActivity<ReportView, ReportPresenter>(), ReportView {

    // Read from the complainedUserId extra in start; 0 when absent.
    private var complainedUserId = 0
    // Compressed path of the picked image; while null, commit passes no paths.
    private var imagePath: String? = null

    override fun attachChildLayoutRes(): Int = R.layout.activity_report_profile

    override fun createPresenter(): ReportPresenter = ReportProfilePresenter()

    override fun start() {
        complainedUserId = intent.getIntExtra("complainedUserId", 0)
        setBaseTitleText(R.string.report_title)
        setTextOperator(R.string.report_commit) { commit() }
        report_profile_image_add.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .loadImageEngine(GlideImageEngine.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        mPresenter?.loadReportReasons(ReportReasonListRequest())
    }

    override fun reasonList(arrayList: ArrayList<ReportReasonBean>) {
        // Clears earlier buttons so a second reason list does not duplicate them.
        reportRreason.removeAllViews()
        for (reason in arrayList) {
            val button = RadioButton(this)
            // A generated id lets the RadioGroup track the check and lets commit find the button
            // through checkedRadioButtonId.
            button.id = View.generateViewId()
            button.text = reason.content
            // The tag carries the bean, so commit needs no index lookup.
            button.tag = reason
            reportRreason.addView(button)
        }
    }

    private fun commit() {
        // No check gives -1, findViewById returns null and so does reason; a tag that is not a
        // ReportReasonBean also gives null.
        val reason = findViewById<RadioButton>(reportRreason.checkedRadioButtonId)?.tag as? ReportReasonBean
        if (reason == null) {
            showToast(getString(R.string.report_reason_empty))
            return
        }
        val parameter = ReportParameter(complainedUserId, reason.id, reportProfileReason.text.toString())
        // The fields also go as text parts, so the body has a part without a screenshot
        val paths = ArrayList<String>()
        imagePath?.let { paths.add(it) }
        val file = RequestHelper.INSTANCE.buildFileParts(RequestHelper.INSTANCE.toJson(parameter), "file", paths, "image/*")
        mPresenter?.reportProfile(ReportProfileRequest(parameter, file))
    }

    override fun reportResult(baseResult: BaseResult) {
        // Error codes are above 10000; a lower code means the report was taken
        if (baseResult.resultCode in 1..9999) {
            showToast(getString(R.string.report_succeed))
            finish()
        } else {
            showToast(baseResult.message ?: getString(R.string.report_failed))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first picked item is read, and its compressed path is kept since the picker
            // compresses.
            imagePath = PictureSelector.obtainMultipleResult(data)[0].compressPath
            report_profile_image.setImageURI("file://$imagePath")
            report_profile_image.visibility = View.VISIBLE
        }
    }

    /**
     * 举报内容：被举报人、原因和补充说明
     */
    class ReportParameter(val complainedUserId: Int, val reasonId: Int, val content: String)
}
