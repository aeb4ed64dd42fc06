/*
 * Extension properties that find the guide screen's views by id each time they are read.
 */
package kotlinx.android.synthetic.main.activity_guide

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R

/**
 * Nothing is cached: every access calls findViewById again, so these work only after
 * setContentView has inflated the guide layout.
 */
val AppCompatActivity.point_ly: LinearLayout get() = findViewById(R.id.point_ly)
val AppCompatActivity.lav_guide: LottieAnimationView get() = findViewById(R.id.lav_guide)
val AppCompatActivity.ly_bg: View get() = findViewById(R.id.ly_bg)
val AppCompatActivity.btn_guide_next: TextView get() = findViewById(R.id.btn_guide_next)
