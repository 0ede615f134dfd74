// Stand-in for com.svkj.basemvvm (not served here): an activity that inflates its layout, binds it,
// makes its view model, then runs initView, initListener and initData.
package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class MvvmActivity<V : ViewDataBinding, VM : BaseViewModel> : FragmentActivity() {
    lateinit var mViewDataBinding: V
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val root = layoutInflater.inflate(getLayoutId(), null)
        mViewDataBinding = bindView(javaClass, root)
        setContentView(root)
        viewModel = initViewModel()
        mViewDataBinding.setVariable(getBindingVariable(), viewModel)
        initView()
        initListener()
        initData()
    }

    open fun isFullScreen(): Boolean = false

    open fun initListener() {}

    abstract fun initView()
    abstract fun initData()
    abstract fun initViewModel(): VM
    abstract fun getLayoutId(): Int
    abstract fun getBindingVariable(): Int

    fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(modelClass)
}

/** Calls the static bind(View) of the binding class named as the first type argument of [owner]'s base. */
@Suppress("UNCHECKED_CAST")
internal fun <V : ViewDataBinding> bindView(owner: Class<*>, root: View): V {
    var type = owner.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val bindingClass = type.actualTypeArguments[0] as Class<*>
    return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as V
}
