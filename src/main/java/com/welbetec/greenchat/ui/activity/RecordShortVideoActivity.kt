/*
 * Records short videos with a camera recording SDK: it opens a camera preview, records in segments
 * that can be paused and resumed, and on completion hands the result to ShortVideoPreviewActivity.
 * start() opens the preview, clicks on the progress view go through switchRecord, which picks
 * start, resume or stop from mRecording and mPause, and the SDK callbacks onRecordProgress and
 * onRecordComplete update the UI and end the take. The flags mRecording, mPause, completed,
 * isValid and isDestroy are shared between lifecycle callbacks and SDK callbacks. For example, if
 * the activity returns to the foreground while a take is still active, that take is stopped and
 * marked invalid, so no preview is opened for it. Audio focus is requested when recording starts
 * or resumes and abandoned on pause and stop.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import app.base.BaseActivity
import app.base.util.debugLog
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.callbacks.createBottomDialog
import com.welbetec.greenchat.config.ExtraKeys
import com.welbetec.greenchat.util.TimeFormatter
import com.welbetec.greenchat.view.CustomSeekBar
import com.tencent.ugc.TXRecordCommon
import com.tencent.ugc.TXUGCRecord
import kotlinx.android.synthetic.main.activity_record_short_video.*
import java.io.File

class RecordShortVideoActivity : BaseActivity(), TXRecordCommon.ITXVideoRecordListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Scale of the progress bar; onRecordProgress maps the elapsed time onto 0..maxProgress.
     */
    private val maxProgress = 100
    /**
     * Name of the folder under external storage and prefix of each output file name, used by
     * getCustomVideoOutputPath.
     */
    private val OUTPUT_DIR_NAME = "LOBO"

    override fun useFullScreen(): Boolean {
        return true
    }

    /**
     * Obtained in startCameraPreview, or in startRecord if missing; set back to null only in
     * onDestroy, after release.
     */
    private var mTXCameraRecord: TXUGCRecord? = null

    /**
     * Found lazily in showBeautyPanel, so both sliders stay null until the panel is first opened.
     */
    var mBeauty: CustomSeekBar? = null
    var mSkinWhitening: CustomSeekBar? = null

    // 是否已经start preview
    private var mStartPreview: Boolean = false
    /**
     * Passed to setRenderRotation; nothing in this class changes it.
     */
    private var mRenderRotation: Int = 0
    // 是否正在录制
    private var mRecording: Boolean = false

    /**
     * True while a take is paused. onRecordComplete also sets it to true, together with mRecording
     * = false.
     */
    private var mPause: Boolean = false
    /**
     * Time of the last click that switchRecord accepted; clicks less than 1000 ms after it are
     * ignored.
     */
    private var mLastClickTime: Long = 0

    // 美颜级别
    private var beautyLevel: Int = 0
    /**
     * Slider values are kept here so that reopening the panel and restarting the preview both
     * reapply them.
     */
    private var skinWhiten: Int = 0

    /**
     * Built on the first showBeautyPanel call and reused after that.
     */
    private var beautyPanel: Dialog? = null

    /**
     * Toggled by switchCamera and passed as isFront when the preview starts.
     */
    private var mFront: Boolean = true

    private var mAudioManager: AudioManager? = null

    /**
     * Whole seconds recorded so far, in seconds rather than ms. onRecordProgress sets it,
     * onRecordComplete resets it, and switchRecord compares it with minDuration / 1000.
     */
    private var duration: Int = 0
    /**
     * Set to false as soon as startRecord passes its guard, and set back to true only in
     * onRecordComplete.
     */
    private var completed: Boolean = true
    /**
     * Cleared by onResume when it stops an active take, so onRecordComplete skips the preview and
     * the toast; reset to true afterwards.
     */
    private var isValid: Boolean = true
    /**
     * Set in onStop and cleared in onResume; while it is set, onRecordComplete only resets the
     * progress display and keeps no result.
     */
    private var isDestroy: Boolean = false
    /**
     * Seconds as text with at least two digits; shown in mRecordDuration and sent to the preview
     * as the duration.
     */
    private var timeString: String = ""

    private var mOnAudioFocusListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Last result from onRecordComplete; startPreview reads its code, message and paths.
     */
    private var mTXRecordResult: TXRecordCommon.TXRecordResult? = null
    private val mHomeOrientation = 1
    /**
     * Passed unchanged to setRecordSpeed in startCameraPreview.
     */
    private val mRecordSpeed = 2

    /**
     * Taken from the intent extra, with 3 when the extra is absent; also forwarded to the preview.
     */
    private var type: Int = 1

    private var maxDuration = 60 * 1000   // 拍摄视频最长限制 默认为 60s
    private var minDuration = 5 * 1000   // 拍摄视频最短限制 默认为 5s

    /**
     * Type 3 hides the beauty button and allows 1–20 s takes; any other type allows 5–60 s. These
     * limits reach the SDK only through the config built in startCameraPreview.
     */
    override fun initView() {
        type = intent.getIntExtra(ExtraKeys.keyVideoType(), 3)
        if (type == 3) {
            mBeautyImage.visibility = View.GONE
            maxDuration = 20 * 1000   // 最长时间 20s
            minDuration = 1 * 1000
        } else {
            maxDuration = 60 * 1000
            minDuration = 5 * 1000
        }
        setOnClickListener()
    }

    override fun start() {
        startCameraPreview()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_record_short_video
    }

    private fun setOnClickListener() {
        // The progress view also serves as the record button.
        mRecordCustomProgress.setOnClickListener { switchRecord() }
        record_back.setOnClickListener { back() }
        record_switch_camera.setOnClickListener { switchCamera() }
        mBeautyImage.setOnClickListener { showBeautyPanel() }
    }

    private
    /**
     * Hides the control panel while the dialog is shown; the dismiss listener, attached once,
     * shows it again.
     */
    fun showBeautyPanel() {
        if (beautyPanel == null) {
            beautyPanel = createBottomDialog(this, this, R.layout.live_beauty_dialog)
            mBeauty = beautyPanel?.findViewById<CustomSeekBar>(R.id.mBeauty) as CustomSeekBar
            mSkinWhitening = beautyPanel?.findViewById<CustomSeekBar>(R.id.mSkinWhitening) as CustomSeekBar
            mBeauty?.setOnSeekBarChangeListener(this)
            mSkinWhitening?.setOnSeekBarChangeListener(this)
            beautyPanel!!.setOnDismissListener {
                mControlPanel.visibility = View.VISIBLE
            }
        }
        beautyPanel?.show()
        // Restores the stored values after show(). A programmatic progress change can call
        // onProgressChanged, which writes the same values back.
        mBeauty?.progress = beautyLevel
        mSkinWhitening?.progress = skinWhiten
        mControlPanel.visibility = View.GONE
    }

    private fun startCameraPreview() {
        // The guard stops repeated start() calls from setting up the preview again; onStop and
        // onDestroy clear the flag so the preview can reopen.
        if (mStartPreview) {
            return
        }
        mStartPreview = true

        mTXCameraRecord = TXUGCRecord.getInstance(applicationContext)
        mTXCameraRecord!!.setVideoRecordListener(this@RecordShortVideoActivity)
        mTXCameraRecord!!.setHomeOrientation(mHomeOrientation)/* 视频的主方向 */
        mTXCameraRecord!!.setRenderRotation(mRenderRotation)
        val customConfig = TXRecordCommon.TXUGCCustomConfig()
        customConfig.videoResolution = 1
        // Limits are copied into the config only here, so changing them after the preview has
        // started has no effect on the SDK.
        customConfig.minDuration = minDuration
        customConfig.maxDuration = maxDuration
        customConfig.videoBitrate = 3600
        customConfig.videoGop = 3
        customConfig.videoFps = 20
        customConfig.isFront = mFront
        customConfig.needEdit = false
        mTXCameraRecord!!.setRecordSpeed(mRecordSpeed)
        mTXCameraRecord!!.startCameraCustomPreview(customConfig, mVideoView)
        mTXCameraRecord!!.setAspectRatio(0)
        // Reapplies the current slider values, so beauty settings survive a preview restart.
        mTXCameraRecord!!.setBeautyDepth(
            0,
            beautyLevel,
            skinWhiten,
            1
        )
    }

    /**
     * 开始录制
     */
    private fun startRecord() {
        // Ignores a start while a take is both unfinished and running.
        if (!completed && mRecording) {
            return
        }

        completed = false

        // Locks the screen to its current orientation; nothing in this class unlocks it.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (mTXCameraRecord == null) {
            mTXCameraRecord = TXUGCRecord.getInstance(applicationContext)
        }

        val videoPath = getCustomVideoOutputPath()
        // The cover file sits next to the video with the same name: LOBO_<time>.mp4 becomes
        // LOBO_<time>.jpg.
        val coverPath = videoPath.replace(".mp4", ".jpg")
        val result = mTXCameraRecord?.startRecord(videoPath, coverPath)
        // A null or non-zero result aborts the start. Codes -4, -1, -2 and -3 show their messages
        // and other codes show nothing. The mRecording and mPause flags are left unchanged.
        if (result == null || result != 0) {
            val error: String?
            if (result != null && result == -4) {
                error = getString(R.string.record_err_not_init)
            } else if (result != null && result == -1) {
                error = getString(R.string.record_err_is_in_recording)
            } else if (result != null && result == -2) {
                error = getString(R.string.record_err_video_path_is_empty)
            } else if (result != null && result == -3) {
                error = getString(R.string.record_err_system_api_too_low)
            } else {
                error = null
            }
            error?.let { showToast(this, it) }
            return
        }

        mRecording = true
        mPause = false
        requestAudioFocus()

        // onRecordComplete reverses these visibility changes.
        mRecordTips.visibility = View.GONE
        mStartRecord.visibility = View.GONE
        mTimePanel.visibility = View.VISIBLE

    }


    /**
     * 暂停录制
     */
    private fun pauseRecord() {
        // The result is not checked. Called from onStop, from onPause and on audio focus loss.
        mTXCameraRecord?.pauseRecord()
        mPause = true
        abandonAudioFocus()
    }

    /**
     * 恢复录制
     */
    private fun resumeRecord() {
        if (mTXCameraRecord == null) {
            return
        }


        val result = mTXCameraRecord?.resumeRecord()
        // Only -4 and -1 produce a toast; every failure is written to the debug log and leaves
        // mPause set.
        if (result == null || result != 0) {
            debugLog(this, "resumeRecord, startResult = $result")
            var error: String? = null
            if (result != null && result == -4) {
                error = getString(R.string.record_err_not_init)
            } else if (result != null && result == -1) {
                error = getString(R.string.record_err_is_in_recording)
            }
            error?.let { showToast(this, it) }
            return
        }

        mPause = false
        requestAudioFocus()
    }

    /**
     * 停止录制
     */
    private fun stopRecord() {
        if (mTXCameraRecord != null) {
            // The flags below clear immediately, while the finished file arrives later through
            // onRecordComplete.
            mTXCameraRecord!!.stopRecord()
        }
        mRecording = false
        mPause = false
        abandonAudioFocus()
    }

    /**
     * 切换前后置摄像头
     */
    private fun switchCamera() {
        mFront = !mFront
        mTXCameraRecord?.switchCamera(mFront)
    }

    private fun back() {
        if (mTXCameraRecord != null) {
            // Removes the recorded segments before leaving, so nothing partial remains in the
            // recorder.
            mTXCameraRecord!!.partsManager.deleteAllParts()
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The preview is started with request code 0. An OK result forwards its data to this
        // activity's caller and finishes; any other result keeps the recorder open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun startPreview() {
        // Does nothing until onRecordComplete has stored a result.
        if (mTXRecordResult != null) {
            val intent = Intent(this, ShortVideoPreviewActivity::class.java).apply {
                putExtra(ExtraKeys.keyRecordResult(), ExtraKeys.recordResultOk())
                putExtra(ExtraKeys.keyResultCode(), mTXRecordResult!!.retCode)
                putExtra(ExtraKeys.keyDescMsg(), mTXRecordResult!!.descMsg)
                putExtra(ExtraKeys.keyVideoPath(), mTXRecordResult!!.videoPath)
                putExtra(ExtraKeys.keyCoverPath(), mTXRecordResult!!.coverPath)
                putExtra(ExtraKeys.keyDuration(), timeString)
                putExtra(ExtraKeys.keyVideoType(), this@RecordShortVideoActivity.type)
            }
            startActivityForResult(intent, 0)
        }
    }

    private fun switchRecord() {
        val time = System.currentTimeMillis()
        // Not recording: start. Recording and paused: resume if segments exist, otherwise start.
        // Recording and running: stop once duration reaches minDuration in seconds. For example,
        // with the 5 s default a duration of 4 shows the too-short toast.
        if (time - mLastClickTime < 1000) {
            return
        }
        if (mRecording) {
            if (mPause) {
                // A paused take with no recorded segments cannot resume, so a new take is started
                // instead.
                val partsManager = mTXCameraRecord!!.partsManager
                if (partsManager.partsPathList.size > 0) {
                    resumeRecord()
                } else {
                    startRecord()
                }
            } else {
                if (duration < minDuration / 1000) {
                    val string = getString(R.string.record_duration_time_too_short)
                    showToast(this, string)
                } else {
                    stopRecord()
                }
            }
        } else {
            startRecord()
        }
        // Updated even when only the too-short toast was shown, so that case is debounced too.
        mLastClickTime = time
    }

    override fun onStop() {
        super.onStop()
        // Marks the activity as stopped and closes the preview. A running take is paused rather
        // than stopped, so its segments remain.
        isDestroy = true
        if (mTXCameraRecord != null) {
            mTXCameraRecord!!.setVideoProcessListener(null)
            mTXCameraRecord!!.stopCameraPreview()
            mStartPreview = false
            if (mRecording && !mPause) {
                pauseRecord()
            }
            mTXCameraRecord?.pauseBGM()
        }
    }


    override fun onRecordEvent(event: Int, param: Bundle?) {

    }

    override fun onRecordProgress(milliSecond: Long) {
        //刷新进度条
        var progress: Int = (milliSecond.toFloat() / maxDuration * maxProgress).toInt()
        if (progress >= maxProgress) {
            progress = maxProgress
        }
        mRecordCustomProgress.progress = progress
        // Truncated to whole seconds: 7900 ms gives 7.
        duration = (milliSecond / 1000.toFloat()).toInt()
        // Single digits get a leading zero: 7 becomes "07", while 15 stays "15".
        timeString = if (duration <= 9) {
            "0$duration"
        } else {
            duration.toString()
        }
        // 更新当前录制时间
        mRecordDuration.text = timeString
    }

    override fun onRecordComplete(result: TXRecordCommon.TXRecordResult?) {
        mRecordDuration.text = "00"
        duration = 0
        // A completion that arrives while stopped only resets the display; the result is dropped
        // and the state flags stay as they were.
        if (isDestroy) {
            mRecordCustomProgress?.progress = 0
            return
        }
        mTXRecordResult = result
        mRecordCustomProgress?.progress = 0
        if (mTXCameraRecord != null) {
            // The segments are cleared once the final file exists, so the next take starts from an
            // empty list.
            mTXCameraRecord!!.partsManager.deleteAllParts()
        }
        if (isValid) {
            // Codes 0 and 2 open the preview, 1 shows the too-short toast, and any other code does
            // nothing.
            when (mTXRecordResult!!.retCode) {
                0 -> startPreview()
                2 -> startPreview()
                1 -> {
                    val string = getString(R.string.record_duration_time_too_short)
                    showToast(this, string)
                }
            }
        }
        isValid = true
        mRecording = false
        mPause = true
        mStartRecord.visibility = View.VISIBLE
        mTimePanel.visibility = View.GONE
        completed = true
    }

    override fun onPause() {
        super.onPause()
        mVideoView.onPause()
        // Pauses a running take when the activity leaves the foreground; the view showing the
        // preview is paused as well.
        if (mRecording && !mPause) {
            pauseRecord()
            mPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        // A take still active on return is stopped and marked invalid, so its completion opens no
        // preview.
        if (mRecording) {
            isValid = false
            stopRecord()
        }
        isDestroy = false
    }

    override fun onDestroy() {
        // Stops playback and the preview and detaches the listener so no callback reaches this
        // activity. It then deletes the segments and releases the recorder before dropping the
        // reference.
        super.onDestroy()
        if (mTXCameraRecord != null) {
            mTXCameraRecord!!.stopBGM()
            mTXCameraRecord!!.stopCameraPreview()
            mTXCameraRecord!!.setVideoRecordListener(null)  //重新设置SDK监听器
            mTXCameraRecord!!.partsManager.deleteAllParts()
            mTXCameraRecord!!.release()
            mTXCameraRecord = null
            mStartPreview = false
        }
        abandonAudioFocus()
    }

    /**
     * Builds <external storage>/LOBO/LOBO_<yyyyMMdd_HHmmssSSS>.mp4; the millisecond stamp keeps
     * successive takes apart. mkdir creates only the last folder level and its result is not
     * checked.
     */
    private fun getCustomVideoOutputPath(): String {
        val currentTime = System.currentTimeMillis()
        val outputVideoPath =
            TimeFormatter.INSTANCE.formatDate(currentTime, "yyyyMMdd_HHmmssSSS")
        val customVideoOutputDir = Environment.getExternalStorageDirectory().toString() +
                File.separator + OUTPUT_DIR_NAME
        val dir = File(customVideoOutputDir)
        if (!dir.exists()) {
            dir.mkdir()
        }

        return customVideoOutputDir + File.separator + "LOBO_" + outputVideoPath + ".mp4"
    }

    private fun requestAudioFocus() {
        // The manager and listener are created once and reused, so abandonAudioFocus passes the
        // same listener object. Any focus change other than AUDIOFOCUS_GAIN pauses the take.
        if (mAudioManager == null) {
            mAudioManager =
                applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = object : AudioManager.OnAudioFocusChangeListener {
                override fun onAudioFocusChange(focusChange: Int) {
                    try {
                        when (focusChange) {
                            AudioManager.AUDIOFOCUS_LOSS -> pauseRecord()
                            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseRecord()
                            AudioManager.AUDIOFOCUS_GAIN -> {
                            }
                            else -> pauseRecord()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        try {
            mAudioManager!!.requestAudioFocus(
                mOnAudioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun abandonAudioFocus() {
        try {
            // Does nothing if focus was never requested; exceptions are printed and swallowed.
            if (mAudioManager == null || mOnAudioFocusListener == null) {
                return
            }
            mAudioManager!!.abandonAudioFocus(mOnAudioFocusListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignored until the recorder exists. Any slider other than mBeauty counts as whitening,
        // and both values are applied together on each change.
        mTXCameraRecord?.let {
            if (seekBar?.id == R.id.mBeauty) {
                beautyLevel = progress
            } else {
                skinWhiten = progress
            }
            it.setBeautyDepth(0, beautyLevel, skinWhiten, 1)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Shows the value text on the slider being touched; onStopTrackingTouch hides it on both
        // sliders.
        val bar = if (seekBar?.id == R.id.mBeauty) mBeauty else mSkinWhitening
        bar?.showText()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        mBeauty?.hideText()
        mSkinWhitening?.hideText()
    }

}
