// The views of layout at_feedback by id, as Kotlin Android Extensions named them for FeedbackAt.
package kotlinx.android.synthetic.main.at_feedback

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvetia.R
import com.solvetia.widget.TitleView

/**
 * Each property looks its view up by id on every read rather than keeping it, and finds it only
 * while the activity's content holds layout at_feedback.
 */
val Activity.rlLayout: View get() = findViewById<View>(R.id.rlLayout)
val Activity.titleView: TitleView get() = findViewById<TitleView>(R.id.titleView)
val Activity.feedbackImg: View get() = findViewById<View>(R.id.feedbackImg)
val Activity.mRefresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.mRefresh)
val Activity.mRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.mRecyclerView)
/**
 * Typed as TextView, so the id must name a TextView or a subclass in the layout, or the read fails
 * with a cast error.
 */
val Activity.tvAppTip: TextView get() = findViewById<TextView>(R.id.tvAppTip)
