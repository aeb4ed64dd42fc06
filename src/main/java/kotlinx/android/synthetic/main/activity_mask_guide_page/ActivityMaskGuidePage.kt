/*
 * Gives every AppCompatActivity typed getters for four views of the mask guide layout. Each read
 * calls findViewById again and caches nothing, so the views must be in the activity's current
 * content view.
 */
package kotlinx.android.synthetic.main.activity_mask_guide_page

import androidx.appcompat.app.AppCompatActivity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ly.camera.beautifulher.R

val AppCompatActivity.rl_home_choose_picture_all: RelativeLayout get() = findViewById(R.id.rl_home_choose_picture_all)
val AppCompatActivity.fl_guide_mask_one: FrameLayout get() = findViewById(R.id.fl_guide_mask_one)
val AppCompatActivity.fl_guide_mask_two: FrameLayout get() = findViewById(R.id.fl_guide_mask_two)
val AppCompatActivity.recycler_home_choose_picture: RecyclerView get() = findViewById(R.id.recycler_home_choose_picture)
