/*
 * Typed getters for the guide animation and its next button. Each one runs findViewById whenever
 * it is read.
 */
package kotlinx.android.synthetic.main.activity_new_guide

import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R

val AppCompatActivity.lav_guide: LottieAnimationView get() = findViewById(R.id.lav_guide)
val AppCompatActivity.btn_guide_next: TextView get() = findViewById(R.id.btn_guide_next)
