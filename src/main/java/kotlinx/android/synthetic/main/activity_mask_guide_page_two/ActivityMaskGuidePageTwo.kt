/*
 * Typed AppCompatActivity getters for the back icon, picture and Lottie animation of the second
 * mask guide layout. Each read looks the view up again through findViewById.
 */
package kotlinx.android.synthetic.main.activity_mask_guide_page_two

import androidx.appcompat.app.AppCompatActivity
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.ly.camera.beautifulher.R

val AppCompatActivity.functional_display_back: ImageView get() = findViewById(R.id.functional_display_back)
val AppCompatActivity.iv_mask_guide_page_two: ImageView get() = findViewById(R.id.iv_mask_guide_page_two)
val AppCompatActivity.lottie_functional_display: LottieAnimationView get() = findViewById(R.id.lottie_functional_display)
