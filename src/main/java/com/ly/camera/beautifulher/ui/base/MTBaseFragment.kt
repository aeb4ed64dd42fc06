/*
 * Template for fragments: the layout is inflated from a subclass id, then view setup and data
 * loading run in that order once the view exists.
 */
package com.ly.camera.beautifulher.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Every tab: its view from [setLayoutResId], then [initFView] and [initFData] once the view exists. */
abstract class MTBaseFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both hooks run after super.onViewCreated, when requireView and fv work.
        initFView()
        initFData()
    }

    abstract fun setLayoutResId(): Int

    abstract fun initFView()

    abstract fun initFData()

    /** The view [id] in this fragment's view. */
    fun <T : View> fv(id: Int): T = requireView().findViewById(id)
}
