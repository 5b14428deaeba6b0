// Stand-in for the kotlin-android-extensions synthetic properties of res/layout/home_fragment_model.xml.
// Class.cast keeps the platform type, so callers may use `.` or `?.` and get null once the view is gone.
package kotlinx.android.synthetic.main.home_fragment_model

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cybebex.meishuang.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.load_more_list
  get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.load_more_list))

val Fragment.mRefreshLayout
  get() = SmartRefreshLayout::class.java.cast(view?.findViewById<View>(R.id.mRefreshLayout))
