/*
 * Pages through the image addresses passed in picPathList, loading each one into a fresh ImageView
 * with Glide, and keeps a current/total label up to date. A tap on any image finishes the
 * activity. The pager opens at the page given by the index extra.
 */
package com.cybebex.meishuang.module.technician.act

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseActivity

/** Full-size photos (extra picPathList) in a pager opened at extra index; a tap closes it. */
class PhotoPicActivity : BaseActivity() {
  override fun getChildInflateLayout() = R.layout.activity_photo_pic

  override fun isUseDefaultTitleLayout() = false

  override fun initViews() {
    // A missing extra gives an empty list, so the adapter reports zero pages.
    val list = intent.getStringArrayListExtra("picPathList") ?: ArrayList<String>()
    val pager = findViewById<ViewPager>(R.id.photo_pager)
    val index = findViewById<TextView>(R.id.photo_index)
    pager.adapter = object : PagerAdapter() {
      override fun getCount() = list.size
      // Pages are the ImageViews returned by instantiateItem, so identity is the match test.
      override fun isViewFromObject(view: View, o: Any) = view === o
      override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val iv = ImageView(container.context)
        iv.setOnClickListener { finish() }
        Glide.with(this@PhotoPicActivity).load(list[position]).placeholder(R.mipmap.default_user_shop_icon).into(iv)
        container.addView(iv)
        return iv
      }
      // Removes the page view that instantiateItem added, keeping the container in step with the
      // pager.
      override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
    }
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        index.text = "${position + 1}/${list.size}"
      }
    })
    pager.currentItem = intent.getIntExtra("index", 0)
    // Sets the label directly because no page-change event fires when the start page is already
    // current, as with index 0; opening at index 2 of 5 photos shows 3/5, and an empty list leaves
    // it blank.
    index.text = if (list.isEmpty()) "" else "${pager.currentItem + 1}/${list.size}"
  }
}
