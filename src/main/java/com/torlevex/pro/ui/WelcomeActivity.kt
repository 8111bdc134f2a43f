/*
 * A welcome screen that picks between two flows using the stored isOneLogin flag. When the flag is
 * unset, it loops a bundled intro video and lets login proceed only once the privacy popup has
 * been accepted. That acceptance is stored as isAgree. When the flag is set, it zooms a splash
 * picture for splashAnimationDuration and then reads the saved token and the open_m_m flag. It
 * either opens Main directly or reveals a login button. onStop and onRestart pause and rebuild the
 * intro video, so the video path survives leaving the screen.
 */
package com.torlevex.pro.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatActivity
import app.util.PrefsUtils
import com.gyf.immersionbar.ImmersionBar
import com.torlevex.pro.R
import com.torlevex.pro.popup.PopupPrivate
import com.torlevex.pro.ui.account.LoginActivity
import com.torlevex.pro.ui.common.RichTextActivity
import com.torlevex.pro.wedget.OnItemsClickListener
import kotlinx.android.synthetic.main.activity_welcome.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class WelcomeActivity : AppCompatActivity() {

    /**
     * The parent of the delayed splash coroutine. Cancelling it in onDestroy stops a pending
     * navigation.
     */
    private val job by lazy { Job() }
    /**
     * Shared by both animations and by the coroutine delay, so the zoom ends just as the token
     * check runs.
     */
    private val splashAnimationDuration = 3000L


    /**
     * Scales from 1.0 to 1.05 around the view's centre. fillAfter keeps the enlarged frame after
     * the 3000 ms finish.
     */
    private val scaleAnimation by lazy {
        ScaleAnimation(
            1.0f,
            1.05f,
            1.0f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = splashAnimationDuration
            fillAfter = true
        }
    }

    private val alphaAnimation by lazy {
        AlphaAnimation(
            0.5f,
            1.0f
        ).apply {
            duration = splashAnimationDuration
            fillAfter = true
        }
    }

    private var mPopup: PopupPrivate? = null

    private var bOneLogin: Boolean = false

    /**
     * Created on the main thread, so messages sent from the coroutine's worker thread are handled
     * here, where views may be touched.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            btn_login.visibility = View.VISIBLE
        }
    }

    /**
     * Colours and links two ranges of the login_deal string. Characters 7 to 14 open
     * RichTextActivity with 1, and index 16 to the end opens it with 2.
     */
    private fun initDealText() {

        val dealText = SpannableString(resources.getString(R.string.login_deal))
        dealText.setSpan(
            ForegroundColorSpan(Color.parseColor("#8CA5FF")),
            7,
            15,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        dealText.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                RichTextActivity.start(this@WelcomeActivity, 1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        dealText.setSpan(
            ForegroundColorSpan(Color.parseColor("#8CA5FF")),
            16,
            resources.getString(R.string.login_deal).length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        dealText.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                RichTextActivity.start(this@WelcomeActivity, 2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 16, resources.getString(R.string.login_deal).length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // Stops a coloured background flashing behind a span when it is tapped.
        tv_login_deal.highlightColor = Color.TRANSPARENT

        // Without LinkMovementMethod, the ClickableSpan onClick callbacks never fire.
        tv_login_deal.movementMethod = LinkMovementMethod.getInstance()
        tv_login_deal.text = dealText

    }

    private fun initVideoIntro() {
        // The popup is shown on every entry to this path until the popup's item click stores
        // isAgree as true.
        val bAgree = PrefsUtils.get(this, "isAgree", false) as Boolean
        if (!bAgree) {
            mPopup!!.showPopupWindow()
        }

        rl_video!!.visibility = View.VISIBLE
        customVideoView!!.setVideoURI(Uri.parse("android.resource://${packageName}/${R.raw.welcome}"))
        customVideoView!!.start()
        // Restarting on completion makes the intro video loop endlessly.
        customVideoView!!.setOnCompletionListener(
            MediaPlayer.OnCompletionListener {
                customVideoView!!.start()
            }
        )

        // The tap is re-checked against isAgree, because the popup may have been dismissed without
        // agreeing.
        btn_login1.setOnClickListener {
            val bAgree = PrefsUtils.get(this, "isAgree", false) as Boolean
            if (!bAgree) {
                mPopup!!.showPopupWindow()
            } else {
                LoginActivity.start(this)
                // Marking isOneLogin means later launches skip the video and take the splash path
                // in initView.
                PrefsUtils.put(this, "isOneLogin", true)
                finish()
            }
        }
    }

    private fun initView() {
        @Suppress("DEPRECATION")
        mPopup = PopupPrivate(this)
        mPopup?.setPopupGravity(Gravity.CENTER)

        // Any item click counts as agreement. The item argument is ignored.
        mPopup?.setOnItemsClickListener(object : OnItemsClickListener {

            override fun onItemsClick(item: Any?) {
                PrefsUtils.put(this@WelcomeActivity, "isAgree", true)
                mPopup!!.dismiss()
            }
        })

        // Read once and kept in bOneLogin so that onRestart and onStop act on the same path chosen
        // here.
        bOneLogin = PrefsUtils.get(this, "isOneLogin", false) as Boolean
        if (!bOneLogin) {
            initVideoIntro()
        } else {
            initDealText()
            ivSplashPicture.startAnimation(scaleAnimation)
            CoroutineScope(job).launch {
                delay(splashAnimationDuration)
                val token = PrefsUtils.get(this@WelcomeActivity, "token", "")
                val profileDone = PrefsUtils.get(this@WelcomeActivity, "open_m_m", false) as Boolean
                // Both a non-empty token and open_m_m must hold; missing either one falls through
                // to the login button.
                if (!TextUtils.isEmpty(token as CharSequence?) && profileDone) {
                    // The coroutine runs on a worker thread; the screen change belongs on the main one.
                    runOnUiThread { Main.start(this@WelcomeActivity); finish() }
                } else {
                    // The message content is unused, and the handler only makes btn_login visible.
                    handler.sendEmptyMessage(1)
                }
            }
            // The listener is set at once, but the button stays hidden until the handler reveals
            // it after the delay.
            btn_login.setOnClickListener { LoginActivity.start(this); finish() }
        }

    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).init()
        this.initView()

        // The stored wx_code is cleared on every creation of this screen.
        PrefsUtils.remove(this, "wx_code")
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消协程,避免页面销毁后仍执行延时跳转
        job.cancel()
    }

    /**
     * Playback was stopped in onStop, so the video is set up again. This also re-shows the popup
     * if isAgree is still false.
     */
    override fun onRestart() {
        if (!bOneLogin) {
            initVideoIntro()
        }
        super.onRestart()
    }

    /**
     * Only the video path started playback, so the splash path has nothing to stop.
     */
    override fun onStop() {
        if (!bOneLogin) {
            customVideoView!!.stopPlayback()
        }
        super.onStop()
    }
}
