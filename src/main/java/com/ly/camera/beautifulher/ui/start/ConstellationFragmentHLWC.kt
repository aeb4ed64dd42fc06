/*
 * Shows the fortune for one stored star sign, in a single fragment. The first init reads the
 * sign's position from MMKV, fills the header and converts the position into astroid. It then gets
 * an appkey, either the cached one or one from AuthSdk, and requests the fortune in a coroutine on
 * the main dispatcher. A successful answer is kept in astroFortuneBean and shown through the first
 * tab. The five radio tabs only redraw from that stored bean and send no request. The settings
 * button opens the sign selection screen with request code 999, and its return runs loadStar
 * again.
 */
package com.ly.camera.beautifulher.ui.start

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.talrevo.base.ybuts.LogUtils
import com.talrevo.base.ybuts.StringUtils
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.api.MTRetrofitClient
import com.ly.camera.beautifulher.api.JISU_URL
import com.ly.camera.beautifulher.ui.base.MTBaseFragment
import com.ly.camera.beautifulher.util.MmkvUtil
import com.ly.camera.beautifulher.util.RxUtils
import com.ly.camera.beautifulher.util.StatusBarUtil
import common.auth.core.AuthInfoCallback
import common.auth.core.AuthSdk
import app.support.view.container.display.ContainerDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every tab method reads the shared astroFortuneBean and looks up each view by id through
 * requireView(), so these methods may only run while the fragment's view exists.
 */
class ConstellationFragmentHLWC: MTBaseFragment() {

    /**
     * Set once by init and never cleared here. It keeps the listeners from being registered twice
     * and keeps a second request from starting each time initFView or onHiddenChanged calls init.
     */
    var isInit=false
    /**
     * The indicator drawn under the selected tab. It stays null until init, and its bounds are
     * fixed there before any tab method passes it to setCompoundDrawables.
     */
    private var drawable:Drawable?=null
    /**
     * The last response whose msg was "ok". While it is null, every tab shows zero ratings, a
     * "0.0%" health text and hidden text rows.
     */
    private var astroFortuneBean : AstroFortuneBean?=null
    /**
     * Handle of the request coroutine now running, or of the last one. getJiShu and onDestroyView
     * cancel it.
     */
    private var fortuneJob: Job?=null
    /**
     * The sign id sent to the fortune service. loadStar derives it from the stored position, and
     * it keeps its last value (1 at first) when loadStar returns early or the position is outside
     * 1..12.
     */
    private var astroid=1
    /**
     * The key sent with each request. It is filled from MMKV in getRateList or from the auth
     * callback in getAccountInfro.
     */
    private var appkey: String?=""

    override fun setLayoutResId(): Int {
        return R.layout.constellation_layout_hlwc
    }

    /**
     * Passes the activity and the fl_a_container frame to ContainerDisplay.show with an empty
     * callback. onActivityResult makes the same call again.
     */
    override fun initFData() {
        ContainerDisplay.show(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container)) {}
    }

    /**
     * Goes through init, so this path and onHiddenChanged share the one-time guard.
     */
    override fun initFView() {
        init()
    }

    /**
     * Order matters here: the drawable gets its bounds before loadStar runs, because a successful
     * request ends in constellationRadioOne, which attaches that drawable to a button.
     */
    private fun init(){
        if (isInit){
            return
        }
        // The flag is set before any work, so a second call made while this one is still running
        // returns at once.
        isInit=true

        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_constellation_top))
        // Loads the drawable with a null theme. The result is kept in the field for all five tab
        // methods.
        drawable = resources.getDrawable(R.drawable.ic_select_bottom,null)
        drawable?.let {
            val minimumWidth = it.minimumWidth
            val minimumHeight = it.minimumHeight
            // setCompoundDrawables draws a drawable only inside its own bounds, so without this
            // step the indicator would have zero size. For example, a minimum size of 40 by 8
            // gives bounds (0,0,40,8).
            it.setBounds(0,0,minimumWidth,minimumHeight)
        }
        // Fills the header and starts the request. The answer arrives later through the coroutine
        // in getJiShu, after the listeners below are in place.
        loadStar()

        // The click goes through RxUtils.doubleClick. Request code 999 is the one onActivityResult
        // checks for.
        RxUtils.doubleClick(requireView().findViewById<TextView>(R.id.tv_star_setting), object : RxUtils.OnEvent{
            override fun onEventClick() {
                startActivityForResult(Intent(requireContext(), QHStarSelectActivityHLWC::class.java),999)
            }
        })
        // Maps the checked button id to its tab method, and any other id does nothing. The
        // listener also fires when a tab method checks a button that was not checked before.
        requireView().findViewById<RadioGroup>(R.id.constellation_radio_group)
            .setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.constellation_radio_one -> constellationRadioOne()
                    R.id.constellation_radio_two -> constellationRadioTwo()
                    R.id.constellation_radio_three -> constellationRadioThree()
                    R.id.constellation_radio_four -> constellationRadioFour()
                    R.id.constellation_radio_five -> constellationRadioFive()
                }
            }
    }


    /**
     * Tab one shows today's ratings, health, lucky lines and summary, along with the week text
     * rows. getJiShu also calls it after each successful load.
     */
    @SuppressLint("SetTextI18n")
    private fun constellationRadioOne() {
        // When called after a load with another tab checked, checking this button fires the group
        // listener, which runs this method once more with the same values. When called from the
        // listener, the button is already checked and nothing fires.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).isSelected=true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).isChecked=true

        // Only the selected tab is bold. Every tab method sets all five buttons, so no state is
        // left over from the previous tab.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)

        // The indicator goes under the selected tab, and passing null clears it from the other
        // four.
        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(null,null,null,drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(null,null,null,null)
        // Each rating takes the matching today field, and a missing bean or field gives 0 stars.
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1).rating=(astroFortuneBean?.result?.today?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2).rating=(astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3).rating=(astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4).rating=(astroFortuneBean?.result?.today?.career?:0).toFloat()
        // The progress bar gets the raw health value, not the percentage shown beside it.
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress=astroFortuneBean?.result?.today?.health?:0

        // The 1.0 forces double arithmetic: health 5 gives 5.0/5*100 = 100.0, shown as "100.0%",
        // and a missing value gives "0.0%".
        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text="${(astroFortuneBean?.result?.today?.health?:0)*1.0/5*100}%"

        // TextUtils.isEmpty is true for both null and "", and either one hides the row. Each row
        // is set visible again here because an earlier tab may have hidden it.
        val job = astroFortuneBean?.result?.week?.job
        if (TextUtils.isEmpty(job)){
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text="$job"
        }

        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)){
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text="$love"
        }

        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)){
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text="$money"
        }

        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)){
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text="$career"
        }

        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)){
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.VISIBLE
            // Reads the week health field again rather than the local health variable, but the
            // value is the same.
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text="${astroFortuneBean?.result?.week?.health}"
        }


        // Each line is a fixed label, two tab characters, then today's value. Only tabs one and
        // two write these three lines.
        requireView().findViewById<TextView>(R.id.ll_star_sign_5).text="贵人星座\t\t"+astroFortuneBean?.result?.today?.star
        requireView().findViewById<TextView>(R.id.ll_star_sign_6).text="幸运颜色\t\t"+astroFortuneBean?.result?.today?.color
        requireView().findViewById<TextView>(R.id.ll_star_sign_7).text="幸运数字\t\t"+astroFortuneBean?.result?.today?.number

        // The summary text. Tabs three to five do not change it, so it keeps whatever tab one or
        // two last wrote.
        requireView().findViewById<TextView>(R.id.star_sign_content).text="${astroFortuneBean?.result?.today?.presummary}"

    }

    /**
     * Tab two takes its ratings, health, lucky lines and summary from tomorrow, but its five text
     * rows still come from week, like tab one.
     */
    @SuppressLint("SetTextI18n")
    private fun constellationRadioTwo() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).isSelected=true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).isChecked=true

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(null,null,null,drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(null,null,null,null)

        // Same rule as tab one: a missing tomorrow value gives 0 stars.
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1).rating=(astroFortuneBean?.result?.tomorrow?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2).rating=(astroFortuneBean?.result?.tomorrow?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3).rating=(astroFortuneBean?.result?.tomorrow?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4).rating=(astroFortuneBean?.result?.tomorrow?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress=
            (astroFortuneBean?.result?.tomorrow?.health?:0)

        // Same percentage as tab one, computed from tomorrow's health; for example, a missing
        // value gives "0.0%".
        requireView().findViewById<TextView>(R.id.star_sign_progress_num)
            .text="${(astroFortuneBean?.result?.tomorrow?.health?:0)*1.0/5*100}%"

        // The week rows here follow exactly the same hide-or-show rule as tab one.
        val job = astroFortuneBean?.result?.week?.job
        if (TextUtils.isEmpty(job)){
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text="$job"
        }

        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)){
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text="$love"
        }

        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)){
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text="$money"
        }

        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)){
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text="$career"
        }

        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)){
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text="${astroFortuneBean?.result?.week?.health}"
        }


        // The lucky lines are overwritten with tomorrow's values, so switching back to tab one is
        // needed to see today's again.
        requireView().findViewById<TextView>(R.id.ll_star_sign_5).text="贵人星座\t\t"+astroFortuneBean?.result?.tomorrow?.star
        requireView().findViewById<TextView>(R.id.ll_star_sign_6).text="幸运颜色\t\t"+astroFortuneBean?.result?.tomorrow?.color
        requireView().findViewById<TextView>(R.id.ll_star_sign_7).text="幸运数字\t\t"+astroFortuneBean?.result?.tomorrow?.number

        requireView().findViewById<TextView>(R.id.star_sign_content).text="${astroFortuneBean?.result?.tomorrow?.presummary}"

    }

    /**
     * Tab three shows today's ratings and health with the week text rows. It writes neither the
     * lucky lines nor star_sign_content, so those keep what tab one or two last wrote.
     */
    private fun constellationRadioThree() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).isSelected=true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).isChecked=true

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(null,null,null,drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(null,null,null,null)

        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1).rating=(astroFortuneBean?.result?.today?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2).rating=(astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3).rating=(astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4).rating=(astroFortuneBean?.result?.today?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress=
            (astroFortuneBean?.result?.today?.health?:0)

        requireView().findViewById<TextView>(R.id.star_sign_progress_num)
            .text="${(astroFortuneBean?.result?.today?.health?:0)*1.0/5*100}%"

        val job = astroFortuneBean?.result?.week?.job
        if (TextUtils.isEmpty(job)){
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text="$job"
        }

        val love = astroFortuneBean?.result?.week?.love
        if (TextUtils.isEmpty(love)){
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text="$love"
        }

        val money = astroFortuneBean?.result?.week?.money
        if (TextUtils.isEmpty(money)){
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text="$money"
        }

        val career = astroFortuneBean?.result?.week?.career
        if (TextUtils.isEmpty(career)){
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text="$career"
        }

        val health = astroFortuneBean?.result?.week?.health
        if (TextUtils.isEmpty(health)){
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text="${astroFortuneBean?.result?.week?.health}"
        }

    }

    /**
     * Tab four shows today's ratings and health with the text rows from month. Like tab three, it
     * leaves the lucky lines and summary untouched.
     */
    private fun constellationRadioFour() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).isSelected=true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).isChecked=true

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(null,null,null,drawable)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(null,null,null,null)

        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1).rating=(astroFortuneBean?.result?.today?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2).rating=(astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3).rating=(astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4).rating=(astroFortuneBean?.result?.today?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress=
            (astroFortuneBean?.result?.today?.health?:0)

        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text="${(astroFortuneBean?.result?.today?.health?:0)*1.0/5*100}%"

        // Switches the row source to month. An empty or missing month field hides its row.
        val job = astroFortuneBean?.result?.month?.job
        if (TextUtils.isEmpty(job)){
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text="$job"
        }

        val love = astroFortuneBean?.result?.month?.love
        if (TextUtils.isEmpty(love)){
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text="$love"
        }

        val money = astroFortuneBean?.result?.month?.money
        if (TextUtils.isEmpty(money)){
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text="$money"
        }

        val career = astroFortuneBean?.result?.month?.career
        if (TextUtils.isEmpty(career)){
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text="$career"
        }

        val health = astroFortuneBean?.result?.month?.health
        if (TextUtils.isEmpty(health)){
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text="${astroFortuneBean?.result?.month?.health}"
        }

    }

    /**
     * Tab five shows today's ratings and health with the text rows from year. It also leaves the
     * lucky lines and summary untouched.
     */
    private fun constellationRadioFive() {
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isSelected=true
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).isChecked=true

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.BOLD)

        requireView().findViewById<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(null,null,null,drawable)

        requireView().findViewById<RatingBar>(R.id.star_sign_rating_1).rating=(astroFortuneBean?.result?.today?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_2).rating=(astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_3).rating=(astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.star_sign_rating_4).rating=(astroFortuneBean?.result?.today?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.star_sign_progress).progress=(astroFortuneBean?.result?.today?.health?:0)

        requireView().findViewById<TextView>(R.id.star_sign_progress_num).text="${(astroFortuneBean?.result?.today?.health?:0)*1.0/5*100}%"

        // Switches the row source to year. An empty or missing year field hides its row.
        val job = astroFortuneBean?.result?.year?.job
        if (TextUtils.isEmpty(job)){
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_employment_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_employment_luck).text="$job"
        }

        val love = astroFortuneBean?.result?.year?.love
        if (TextUtils.isEmpty(love)){
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_love_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_love_luck).text="$love"
        }

        val money = astroFortuneBean?.result?.year?.money
        if (TextUtils.isEmpty(money)){
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_fortune_luck).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fortune_luck).text="$money"
        }

        val career = astroFortuneBean?.result?.year?.career
        if (TextUtils.isEmpty(career)){
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_work_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_work_fortune).text="$career"
        }

        val health = astroFortuneBean?.result?.year?.health
        if (TextUtils.isEmpty(health)){
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_healthy_fortune).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_healthy_fortune).text="${astroFortuneBean?.result?.year?.health}"
        }
    }



    /**
     * Reads the stored sign position, sets astroid, fills the header from StarTools.list, then
     * asks getRateList to fetch the fortune.
     */
    private fun loadStar(){
        val list = StarTools.list
        // The list is indexed by position minus one and must hold exactly 12 entries. Otherwise
        // the method returns with no header update and no request.
        if (list==null|| list.size!=12){
            return
        }
        // A stored 0 is treated as position 3.
        var star_position = MmkvUtil.getInt("star_position")
        if (star_position==0){
            star_position=3
        }
        // astroid is the position minus two, wrapping at the low end. For example, position 5
        // gives 3, position 3 gives 1, position 1 gives 11 and position 2 gives 12. Any other
        // position leaves astroid unchanged.
        when (star_position) {
            1 -> {
                astroid=11
            }
            2 -> {
                astroid=12
            }
            3 -> {
                astroid=1
            }
            4 -> {
                astroid=2
            }
            5 -> {
                astroid=3
            }
            6 -> {
                astroid=4
            }
            7 -> {
                astroid=5
            }
            8 -> {
                astroid=6
            }
            9 -> {
                astroid=7
            }
            10 -> {
                astroid=8
            }
            11 -> {
                astroid=9
            }
            12 -> {
                astroid=10
            }
        }

        Log.e("loadStar", "$star_position == ")
        // The header uses entry position minus one; for example, position 3 reads list[2]. The !!
        // throws if that entry's icon, name or time is null.
        requireView().findViewById<ImageView>(R.id.star_sign_icon).setImageResource(list[star_position - 1].isId!!)
        requireView().findViewById<TextView>(R.id.star_sign_name).text=list[star_position - 1].name!!
        requireView().findViewById<TextView>(R.id.star_sign_time).text=list[star_position - 1].time!!

        // Runs on every call, so choosing a new sign starts a new request.
        getRateList()
    }

    /**
     * Picks the request path from the key cached in MMKV, which is refreshed in the appkey field
     * on each call.
     */
    private fun getRateList(){
        appkey = MmkvUtil.getString("appkey")
        // No cached key means one is fetched through AuthSdk first, and the request then starts
        // from that callback. Otherwise the request starts at once.
        if (StringUtils.isEmpty(appkey)){
            getAccountInfro()
        }else{
            getJiShu()
        }
    }

    /**
     * Calls AuthSdk.initAuth with fixed arguments and overrides only jishuInfro. getJiShu runs
     * only if that callback fires.
     */
    private fun getAccountInfro() {
        AuthSdk.initAuth("mtxjC", false, "dgkj888",
            object : AuthInfoCallback() {
                override fun jishuInfro(key: String?) {
                    // The field gets "" for a null key, while MMKV gets the key as passed. The
                    // next getRateList call reads the stored value.
                    appkey = key ?: ""
                    MmkvUtil.set("appkey", key)
                    // The request coroutine is launched on the main dispatcher, so its view
                    // updates run there whichever thread delivers this callback.
                    getJiShu()
                }
            })
    }

    private fun getJiShu(){
        // A new scope on the main dispatcher. The request of an earlier star is cancelled here,
        // and a pending one when the view is destroyed, so a late answer shows nothing.
        fortuneJob?.cancel()
        fortuneJob= CoroutineScope(Dispatchers.Main).launch {
            try {
                // The two query values are the key and the sign id. A null key is sent as "".
                val map=HashMap<String,Any>()
                map["appkey"] = appkey ?: ""
                map["astroid"] = astroid
                // Builds a new MTRetrofitClient for JISU_URL on every request and uses the
                // returned object directly as the bean.
                val bean = MTRetrofitClient(JISU_URL).service.getAstroFortune(map)
                // Only a msg of exactly "ok" is accepted. Any other answer is logged, and both the
                // old bean and the screen stay as they were.
                if (bean.msg!="ok"){
                    LogUtils.e(bean.msg)
                    return@launch
                }
                // The bean is stored before the render reads it. Tab one is then shown and
                // checked, whichever tab was selected before.
                astroFortuneBean = bean
                constellationRadioOne()
            }catch (e:Exception){
                // a failed request keeps the data shown so far
            }
        }
    }

    /**
     * Only request code 999 is handled. resultCode and data are not read, so any return from the
     * selection screen refreshes the container and runs loadStar, which reads the stored position
     * again from MMKV.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==999){
            ContainerDisplay.show(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container)) {}
            loadStar()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        fortuneJob?.cancel()
    }

    /**
     * Becoming visible calls init again, but after the first run init returns at once, so showing
     * the fragment again sends no new request.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            init()
        }
    }
}
