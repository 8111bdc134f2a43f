// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_welcome
// (kotlinx.android.synthetic.main.activity_welcome): each view looked up by id on the Activity.
package kotlinx.android.synthetic.main.activity_welcome

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import com.torlevex.pro.R

/**
 * Each property runs findViewById on every read, with no caching. The !! throws a
 * NullPointerException when the current content view holds no view with that id, for example
 * before setContentView.
 */
val Activity.btn_login: Button
    get() = findViewById<Button>(R.id.btn_login)!!

val Activity.btn_login1: Button
    get() = findViewById<Button>(R.id.btn_login1)!!

val Activity.tv_login_deal: TextView
    get() = findViewById<TextView>(R.id.tv_login_deal)!!

val Activity.rl_video: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_video)!!

/**
 * The type argument casts the found view, so the view under this id must be a VideoView.
 */
val Activity.customVideoView: VideoView
    get() = findViewById<VideoView>(R.id.customVideoView)!!

val Activity.ivSplashPicture: ImageView
    get() = findViewById<ImageView>(R.id.ivSplashPicture)!!
