/*
 * Finds the five tab TextViews once and, when given a MainViewModel as variable 4, gives each tab
 * a click listener that runs its matching view model command.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.core.command.action.ClickCommand
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.ui.MainViewModel

class ActivityMainBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val tabHome: TextView = root.findViewById(R.id.tabHome)
    @JvmField val tabData: TextView = root.findViewById(R.id.tabData)
    @JvmField val tabChart: TextView = root.findViewById(R.id.tabChart)
    @JvmField val tabRecord: TextView = root.findViewById(R.id.tabRecord)
    @JvmField val tabMine: TextView = root.findViewById(R.id.tabMine)

    /** Binds the five tabs to the view model's commands (variable 4, as MainActivity names it). */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Another id, or a value that is not a MainViewModel, leaves the listeners untouched and
        // returns false, the usual answer for an unknown variable.
        if (variableId != VARIABLE_VIEW_MODEL || value !is MainViewModel) return false
        bindClick(tabHome, value.homeTabCommand)
        bindClick(tabData, value.dataTabCommand)
        bindClick(tabChart, value.chartTabCommand)
        bindClick(tabRecord, value.recordTabCommand)
        bindClick(tabMine, value.mineTabCommand)
        return true
    }

    /**
     * Each call replaces the view's listener, so setting a new view model rebinds all five tabs to
     * its commands.
     */
    private fun bindClick(view: View, command: ClickCommand<*>) {
        view.setOnClickListener { command.execute() }
    }

    companion object {
        const val VARIABLE_VIEW_MODEL = 4

        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(view)
    }
}
