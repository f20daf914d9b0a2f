/*
 * Gives each screen fragment a preference handle and a layout-driven view. onAttach sets
 * mySharePreference before onCreateView runs, so subclasses can read preferences in their
 * one-argument onViewCreated.
 */
package com.rennetra.englishidioms.common.baseclass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rennetra.englishidioms.common.utils.MySharePreference

/**
 * Inflates getLayoutId() as the fragment's view and calls onViewCreated(savedInstanceState) once
 * that view exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mySharePreference: MySharePreference

    abstract fun getLayoutId(): Int

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mySharePreference = MySharePreference(context).getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(savedInstanceState)
    }
}
