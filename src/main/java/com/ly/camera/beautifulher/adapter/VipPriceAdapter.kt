/*
 * Binds membership price options into list rows and keeps exactly one option selected. For each
 * PayPrice, convert fills in the price texts, the membership name and the per-day tip from
 * getVipPriceTip. It then picks colours and backgrounds from isSelect, sizes the row by whether
 * inText is present, and shows or hides the tag. A row click reports the tapped item to the
 * listener set through setOnItemClick, moves the selection flag onto that item and rebinds every
 * row.
 */
package com.ly.camera.beautifulher.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly.camera.beautifulher.R
import com.ly.camera.beautifulher.bean.PayPrice
import com.ly.camera.beautifulher.ui.crop.CommonUtil
import com.ly.camera.beautifulher.ui.vip.MTVipOpenConfirmActivity
import com.ly.camera.beautifulher.util.ArithUtil
import com.ly.camera.beautifulher.util.SizeUtils

import java.text.NumberFormat

import app.login.ext.getMembershipName

class VipPriceAdapter(var activity: MTVipOpenConfirmActivity)
    : BaseQuickAdapter<PayPrice, BaseViewHolder>(R.layout.item_vip_price){

    /**
     * Null until setOnItemClick is called; clicks still update the selection without it.
     */
    private var listener: OnItemClick? = null

    fun setOnItemClick(listener: OnItemClick?) {
        this.listener = listener
    }

    fun getVipPriceTip(item: PayPrice): String{
        val format =
            NumberFormat.getInstance()

        // The tip depends only on vipGrade. Grade 1 gets a fixed text, grade 5 gets a value worked
        // out from amount, and any grade outside 1, 3 and 5 gets the fallback text.
        return when (item.vipGrade) {
            1 -> {
                "每天 ¥0.01"
            }
            3 -> {
                val dailyPrice = format.format(ArithUtil.div(item.originAmount,100.0,2))

                val text = "¥$dailyPrice" + "\n" + "¥" +  format.format(ArithUtil.div(item.amount,365*100.0,2)) + "/天"

                val ss = SpannableString(text)
                ss.setSpan(StrikethroughSpan(),3, dailyPrice.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                "每天 ¥0.01"
            }
            5 -> {
                // The daily figure comes from ArithUtil.div of amount by 9000.0 with scale 2.
                // NumberFormat then formats it with the device locale's grouping and decimal
                // marks.
                val dailyPrice = format.format(ArithUtil.div(item.amount,9000.0,2))
                "每天 ¥$dailyPrice"
            }
            else -> "超低价格"
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: PayPrice) {
        // A failure while building the price texts or the tip skips the rest of this block only,
        // so the title, styling and click handling below are still applied.
        try {
            //本次支付金额
            val s = "¥" + NumberFormat.getInstance().format(ArithUtil.div(item.amount,100.0,2))//人民币¥符号开头
            val sb = SpannableString(s)
            // The span covers only index 0, the leading ¥, and gives it a fixed 15dp size
            // converted to pixels; the digits keep the layout's size.
            sb.setSpan(AbsoluteSizeSpan(SizeUtils.dp2px(15f)),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            baseViewHolder.setText(R.id.price_tv,sb)
            baseViewHolder.getView<TextView>(R.id.origin_price_tv).apply {
                //天数对应的原始金额
                val orPrice = "¥" + NumberFormat.getInstance().format(ArithUtil.div(item.originAmount,100.0,2))
                val spannableString = SpannableString(orPrice)
                // The strikethrough covers the whole original price, including the ¥.
                spannableString.setSpan(StrikethroughSpan(),0,orPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spannableString
            }
            baseViewHolder.setText(R.id.text_tip,getVipPriceTip(item))
        }catch (e: Exception){

        }

        baseViewHolder.setText(R.id.title_tv,getMembershipName(item.vipGrade))

        // Rows are recycled, so each branch sets every coloured view to avoid carrying over the
        // previous item's look.
        if (item.isSelect){
            if (!item.inText.isNullOrEmpty()){
                baseViewHolder.setBackgroundResource(R.id.root_layout,R.mipmap.bg_index_vip_special_price)
                baseViewHolder.setBackgroundResource(R.id.right_fl,R.mipmap.bg_vip_price_special)
            } else {
                baseViewHolder.setBackgroundResource(R.id.root_layout,R.mipmap.bg_vip_price_sel)
            }


            baseViewHolder.setTextColor(R.id.title_tv, Color.parseColor("#663E09"))
            baseViewHolder.setTextColor(R.id.origin_price_tv, Color.parseColor("#663E09"))
            baseViewHolder.setTextColor(R.id.text_tip1, Color.parseColor("#663E09"))
            baseViewHolder.setTextColor(R.id.price_tv, Color.parseColor("#FF5039"))
            baseViewHolder.setTextColor(R.id.text_tip, Color.parseColor("#FF5039"))

            baseViewHolder.setTextColor(R.id.specail_tv, Color.parseColor("#ED562D"))
        }else{
            if (!item.inText.isNullOrEmpty()){
                baseViewHolder.setBackgroundResource(R.id.right_fl,R.mipmap.bg_vip_price_special_check)
            }
            baseViewHolder.setBackgroundResource(R.id.root_layout,R.drawable.bg_vip_price)

            baseViewHolder.setTextColor(R.id.title_tv, Color.parseColor("#666666"))
            baseViewHolder.setTextColor(R.id.origin_price_tv, Color.parseColor("#666666"))
            baseViewHolder.setTextColor(R.id.text_tip1, Color.parseColor("#666666"))
            baseViewHolder.setTextColor(R.id.price_tv, Color.parseColor("#663E09"))
            baseViewHolder.setTextColor(R.id.text_tip, Color.parseColor("#663E09"))

            baseViewHolder.setTextColor(R.id.specail_tv, Color.parseColor("#B5AFAB"))
        }

        // Screen width minus 40dp. For example, a 1080px screen where 40dp is 120px gives 960px.
        val totalWidth = CommonUtil.getScreenWidthInPx(context) - SizeUtils.dp2px(40F)

        if (!item.inText.isNullOrEmpty()){
            baseViewHolder.setVisible(R.id.right_fl,true)
            baseViewHolder.getView<ConstraintLayout>(R.id.root_layout).let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                // With totalWidth 960, a row that has inText is 420px wide, while the else branch
                // gives 270px.
                params.width = (totalWidth * (315f / 720f)).toInt()
                it.layoutParams = params
            }
            val specString = StringBuilder(item.inText)

            // Breaks inText across two lines. "ABCD" (length 4) becomes "AB\nCD", "ABCDEF" becomes
            // "ABC\nDEF", and text of length 1 or 2 is left unchanged.
            when(specString.length){
                3,4 -> {
                    specString.insert(2,"\n")
                }
                else ->{
                    if (specString.length > 4) {
                        specString.insert(3,"\n")
                    }
                }
            }
            baseViewHolder.setText(R.id.specail_tv,specString.toString())

        }else{
            baseViewHolder.getView<ConstraintLayout>(R.id.root_layout).let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.width = (totalWidth * (405f / 1440f)).toInt()
                it.layoutParams = params
            }
            baseViewHolder.setVisible(R.id.right_fl,false)
        }

        if (!item.markText.isNullOrEmpty()){
            baseViewHolder.setVisible(R.id.tag_text_tv, true)
            baseViewHolder.setText(R.id.tag_text_tv, item.markText)
        } else {
            baseViewHolder.setVisible(R.id.tag_text_tv, false)
        }

        //设置点击
        baseViewHolder.itemView.setOnClickListener{
            // The flag is cleared on every item before the tapped one is set, so at most one item
            // is selected. The listener receives the item before its flag changes.
            val list = data
            if (list?.isNotEmpty() == true && list.size > 0 && baseViewHolder.adapterPosition < list.size){
                listener?.onClickEvent(list[baseViewHolder.adapterPosition])
                for (index in list.indices){
                    list[index].isSelect = false
                }
                list[baseViewHolder.adapterPosition].isSelect = true
                // This rebinds all rows, so both the old and the new selection redraw with their
                // matching colours.
                notifyDataSetChanged()
            }else{
                notifyDataSetChanged()
            }
        }

    }

     /**
      * Implemented by the caller to learn which PayPrice was tapped.
      */
     interface OnItemClick{
        fun onClickEvent(payPrice: PayPrice)
    }

}
