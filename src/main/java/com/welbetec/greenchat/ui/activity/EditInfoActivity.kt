/*
 * Fills the form from the cached UserProfile, then asks the presenter for the current portrait.
 * Picking an image uploads it at once through uploadPortrait, and uploadSuccess stores the
 * returned URL in UserProfile. Save sends the trimmed form as an EditInformationRequest;
 * editSuccess copies the same values into UserProfile, runs the next authentication step if asked,
 * and closes the page.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import app.base.BaseTitleActivity
import app.base.util.showToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.PortraitBean
import com.welbetec.greenchat.config.ApiUrls
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.UserProfilePresenter
import com.welbetec.greenchat.contract.UserProfileView
import com.welbetec.greenchat.mvp.presenter.EditInfoPresenter
import com.welbetec.greenchat.request.EditInformationRequest
import com.welbetec.greenchat.request.UploadRequest
import com.welbetec.greenchat.util.GlideImageEngine
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_edit_info.*

/**
 * 编辑资料: portrait, nickname, sex, birthday and intro. Opened from the video authentication
 * with IS_HAVE_NEXT, it goes on to the authentication agreement once the profile is saved.
 */
class EditInfoActivity : BaseTitleActivity<UserProfileView, UserProfilePresenter>(), UserProfileView {

    companion object {
        /**
         * Boolean extra; when true, editSuccess goes on to nextVideoAuth.
         */
        const val IS_HAVE_NEXT = "IS_HAVE_NEXT"
        /**
         * Int extra read by nextVideoAuth; a missing extra counts as 0.
         */
        const val DIAMOND_BALANCE = "DIAMOND_BALANCE"
        /**
         * Request code for the picker, checked again in onActivityResult.
         */
        const val REQUEST_PORTRAIT = 188
        /**
         * Values used both for UserProfile.sex and the request; any other stored value checks no
         * radio button.
         */
        const val SEX_MAN = 1
        const val SEX_FEMALE = 2
    }

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_edit_info
    }

    override fun createPresenter(): UserProfilePresenter {
        return EditInfoPresenter()
    }

    override fun start() {
        setBaseTitleText(R.string.edit_info_title)
        setTextOperator(R.string.edit_info_save) { saveInfo() }
        // Shows the cached portrait at once; portrait() may replace it when getPortrait answers.
        editPortrait.setImageURI(UserProfile.portrait)
        editInfoName.setText(UserProfile.nickName)
        // A sex other than 1 or 2 leaves both buttons unchecked, and checkedSex then sends 0.
        when (UserProfile.sex) {
            SEX_MAN -> editInfoSex.check(R.id.editSexMan)
            SEX_FEMALE -> editInfoSex.check(R.id.editSexFemale)
        }
        editInfoAge.setText(UserProfile.birthday)
        editIntroduceText.setText(UserProfile.intro)
        editPortrait.setOnClickListener { choosePortrait() }
        mPresenter?.getPortrait()
    }

    private fun choosePortrait() {
        // Storage and camera groups are requested together; the first lambda opens the picker, the
        // second shows the permission tip.
        checkPermissom(Permission.Group.STORAGE + Permission.Group.CAMERA, {
            // One image, compressed, with the screen held in portrait while picking.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .compress(true)
                    .loadImageEngine(GlideImageEngine.getInstance())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(REQUEST_PORTRAIT)
        }, { showToast(getString(R.string.permission_camera_tip)) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_PORTRAIT) return
        // An empty selection returns without uploading.
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        // Uses the compressed file when there is one, else the original path.
        val path = if (media.isCompressed) media.compressPath else media.path
        // Upload starts right away; the form need not be saved for the new portrait.
        mPresenter?.uploadPortrait(UploadRequest(path))
    }

    private fun checkedSex(): Int {
        // Neither button checked gives 0.
        return when (editInfoSex.checkedRadioButtonId) {
            R.id.editSexMan -> SEX_MAN
            R.id.editSexFemale -> SEX_FEMALE
            else -> 0
        }
    }

    private fun saveInfo() {
        // Fields are trimmed, so "  ab " is sent as "ab"; empty fields go as empty strings.
        val request = EditInformationRequest(editInfoName.text.toString().trim(), checkedSex(),
                editInfoAge.text.toString().trim(), editIntroduceText.text.toString().trim())
        mPresenter?.editInformation(request)
    }

    // type is not read; any success call stores the form values.
    override fun editSuccess(type: Int) {
        // UserProfile changes only after the server accepts, so a failed save leaves the cache as
        // it was.
        UserProfile.nickName = editInfoName.text.toString().trim()
        UserProfile.sex = checkedSex()
        UserProfile.birthday = editInfoAge.text.toString().trim()
        UserProfile.intro = editIntroduceText.text.toString().trim()
        showToast(getString(R.string.edit_info_saved))
        // nextVideoAuth starts its activity before finish, so the agreement page opens as this one
        // closes.
        if (intent.getBooleanExtra(IS_HAVE_NEXT, false)) {
            nextVideoAuth()
        }
        finish()
    }

    // The rest of the video authentication checks, after the profile step.
    private fun nextVideoAuth() {
        // A balance of 1000 or more stops here with a toast: 999 goes on, 1000 does not; the page
        // still finishes either way.
        if (intent.getIntExtra(DIAMOND_BALANCE, 0) >= 1000) {
            showToast(getString(R.string.personal_video_auth_balance_above_max))
            return
        }
        // This local intent shadows the activity's intent property for the rest of the method.
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.WEB_URL, ApiUrls.agreementUrl)
        intent.putExtra(WebViewActivity.TITLE, getString(R.string.agree_text))
        intent.putExtra(WebViewActivity.WEB_TYPE, 1)
        startActivity(intent)
    }

    // The server's portrait replaces the cached one shown by start.
    override fun portrait(portrait: PortraitBean) {
        editPortrait.setImageURI(portrait.portrait)
    }

    override fun uploadSuccess(result: String) {
        // Stored at once, so other screens reading UserProfile see the new portrait without a form
        // save.
        UserProfile.portrait = result
        editPortrait.setImageURI(result)
    }
}
