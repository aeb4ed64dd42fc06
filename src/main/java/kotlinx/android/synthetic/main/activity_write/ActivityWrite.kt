// The accessors of layout activity_write, as plain extension properties.
package kotlinx.android.synthetic.main.activity_write

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ly.camera.beautifulher.R

/**
 * Each getter runs findViewById on every read, so it works on any Activity whose current content
 * view holds the id, and no result is cached between reads.
 */
val Activity.rl_write_top: RelativeLayout get() = findViewById(R.id.rl_write_top)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.iv_save: ImageView get() = findViewById(R.id.iv_save)
val Activity.ll_img: LinearLayout get() = findViewById(R.id.ll_img)
val Activity.ll_default: LinearLayout get() = findViewById(R.id.ll_default)
/**
 * In the diary test this view turns VISIBLE once a picture has been picked through ll_img.
 */
val Activity.iv_select: ImageView get() = findViewById(R.id.iv_select)
val Activity.ll_select_weather: LinearLayout get() = findViewById(R.id.ll_select_weather)
val Activity.iv_add_weather: ImageView get() = findViewById(R.id.iv_add_weather)
/**
 * Holds the name of the chosen weather, for example 多云 after the diary test picks weather cell 1.
 */
val Activity.tv_add_weather: TextView get() = findViewById(R.id.tv_add_weather)
val Activity.ll_select_feel: LinearLayout get() = findViewById(R.id.ll_select_feel)
val Activity.iv_add_feel: ImageView get() = findViewById(R.id.iv_add_feel)
val Activity.tv_add_feel: TextView get() = findViewById(R.id.tv_add_feel)
/**
 * Saving is refused while et_title is empty, and then while et_content is empty, each case with
 * its own toast.
 */
val Activity.et_title: EditText get() = findViewById(R.id.et_title)
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
