package com.zalledex.hfcxb.ui.mine

import androidx.fragment.app.Fragment
import com.zalledex.hfcxb.R

/** The "mine" tab: created and shown by MainTabObserver for tab 4, with only its title. */
class MineFragment : Fragment(R.layout.fragment_mine)
