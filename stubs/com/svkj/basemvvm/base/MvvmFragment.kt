// Stand-in for com.svkj.basemvvm (not served here): a fragment that inflates its layout, binds it,
// makes its view model, then runs initView and initData.
package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class MvvmFragment<V : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    lateinit var mViewDataBinding: V
    lateinit var viewModel: VM
    private var loadingView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        mViewDataBinding = bindView(javaClass, root)
        val frame = FrameLayout(requireContext())
        frame.addView(root)
        loadingView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        frame.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initView(view)
        initData()
    }

    /** Shows or hides the loading indicator over the page. */
    fun showLoading(show: Boolean) {
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    abstract fun initView(view: View?)
    abstract fun initData()
    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM
    abstract fun getSpanCount(): Int

    fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(modelClass)
}
