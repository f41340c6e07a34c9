// The view accessors that Kotlin Android Extensions generated for layout/activity_home.xml.
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnodex.wjzhdsnzy.R
import com.garnodex.wjzhdsnzy.ui.widget.NoScrollViewPager

/**
 * Each getter calls findViewById on every access, with no caching; the non-null ones throw
 * NullPointerException when the current layout lacks the view.
 */
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.setLin: View get() = findViewById(R.id.setLin)
val Activity.set_up: View get() = findViewById(R.id.set_up)
val Activity.vp2_fragment: NoScrollViewPager get() = findViewById(R.id.vp2_fragment)
val Activity.userLin: View get() = findViewById(R.id.userLin)
val Activity.item: View get() = findViewById(R.id.item)
val Activity.head_view: ImageView get() = findViewById(R.id.head_view)
/**
 * Nullable, so a layout without tvName gives null; header() then prints "null" for it.
 */
val Activity.tvName: TextView? get() = findViewById(R.id.tvName)
val Activity.tvTime: TextView? get() = findViewById(R.id.tvTime)
val Activity.home_bg_bottom: View get() = findViewById(R.id.home_bg_bottom)
val Activity.go_vip: View get() = findViewById(R.id.go_vip)
val Activity.rvMine: RecyclerView get() = findViewById(R.id.rvMine)
