// The start example: starts the query-API stand-in on a loopback port, points the app's query
// setting at it, launches HomeSplashActivity under Robolectric, taps through the guide, runs a balance
// query from the home tab and prints the texts of each screen it reaches. Run it with the README's
// start command.
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.queryserver.QueryServer
import app.usage.QueryApiConfig
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.ui.GuideActivity
import com.zalledex.hfcxb.ui.HomeSplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = QueryServer.start(0)
        // Set before the splash is launched, so the app's query setting already names this server
        // when the app first reads it.
        QueryApiConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
        try {
            var activity: Activity = launch(Intent(Intent.ACTION_MAIN).setClassName("com.zalledex.hfcxb", HomeSplashActivity::class.java.name))
            // nextStartedActivity returns and removes the intent the splash started; a null would
            // make launch throw.
            activity = launch(shadowOf(activity).nextStartedActivity)
            val guide = activity as GuideActivity
            // One tap per guide page; the printed page number is currentItem plus one.
            repeat(3) {
                idle()
                // ViewPager2 keeps its pages in a RecyclerView that is its first child; idle()
                // above first runs work the previous tap posted.
                val recycler = guide.mViewDataBinding.viewPager.getChildAt(0) as RecyclerView
                println("Tap on guide page ${guide.mViewDataBinding.viewPager.currentItem + 1}")
                // This itemView is the ImageView that GuideAdapter gave a click listener for this
                // position.
                recycler.findViewHolderForAdapterPosition(guide.mViewDataBinding.viewPager.currentItem)!!.itemView.performClick()
            }
            activity = launch(shadowOf(guide).nextStartedActivity)
            println("Tap on the balance-query entry")
            activity.findViewById<View>(R.id.rechargeQueryEntry).performClick()
            activity = launch(shadowOf(activity).nextStartedActivity)
            activity.findViewById<EditText>(R.id.etPhone).setText("18900000003")
            println("Query 18900000003")
            activity.findViewById<View>(R.id.btnSubmit).performClick()
            var next: Intent? = null
            // The query's result is posted to the main handler, so each round idles the looper
            // before checking for a started screen; 100 rounds of 50 ms allow about five seconds.
            for (i in 0 until 100) {
                idle()
                next = shadowOf(activity).nextStartedActivity
                if (next != null) break
                Thread.sleep(50)
            }
            // If no screen started in time, next!! throws and the test fails, while the finally
            // block still stops the server.
            launch(next!!)
        } finally {
            server.stop(0)
        }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible.
     */
    private fun launch(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idle()
        println("== ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
        return activity
    }

    /**
     * Depth first: a view that is not visible skips its whole subtree, and EditText and Button are
     * TextViews, so typed input and button labels print too.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
