/*
 * An activity that fills a two-column vertical staggered grid with 21 generated items and plays a
 * one-second animation sequence on the image view with id time. initData appends to the shared
 * data list before gridadapter is built on that same list, and convert then sizes each row from
 * the item's heigt. Clicking the image swaps its drawable and scrolls a layout. The activity also
 * builds a Phone through Director with the nested builder and prints it.
 */
package com.quabelix.com.Activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.InterFace.MyGridDecorations
import com.quabelix.com.R
import com.quabelix.com.Utils.TimeFormatUtils
import com.quabelix.com.View.Myscrollima
import com.quabelix.com.modle.Builder
import com.quabelix.com.modle.Director
import com.quabelix.com.modle.Gridchild
import com.quabelix.com.modle.Phone
import java.util.concurrent.Callable

class DragRecyAct : HoleBaseActivity() {
    var stop = false
    var data = ArrayList<Gridchild>()
    var list: List<ObjectAnimator> = emptyList()
    var collection: List<ObjectAnimator> = ArrayList()
    var objanims = emptyArray<ObjectAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dragrec_act)
        val screenwidth = windowManager.defaultDisplay.width
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val content: RecyclerView = findViewById(R.id.content)
        content.layoutManager = manager
        content.addItemDecoration(MyGridDecorations())

        // The range 0..20 is inclusive, so 21 items are added, all with weight 0.
        initData(0)
        val adapter = gridadapter(R.layout.grid_item, data)
        content.adapter = adapter
        adapter.notifyDataSetChanged()
        val calls = object : Callable<String> {
            override fun call(): String {
                return 5.toString()
            }
        }
        var collection = java.util.ArrayList<ObjectAnimator>()
        var animator: ObjectAnimator = ObjectAnimator.ofFloat(
            findViewById<Myscrollima>(R.id.time),
            "translationX", 0f, 300f, 0f
        )

        list.plus(animator)
        var animator1 = ObjectAnimator.ofFloat(findViewById<Myscrollima>(R.id.time), "RotationX", 0f, 360f, 0f)
        list.plus(animator1)
        var animator2 = ObjectAnimator.ofFloat(findViewById<Myscrollima>(R.id.time), "ScaleX", 1f, 3f)
        var animator3 = ObjectAnimator.ofFloat(findViewById<Myscrollima>(R.id.time), "ScaleY", 1f, 3f)
        var set = AnimatorSet()
        set.duration = 1000
        // The anchor is animator, so the order is: RotationX runs first, then translationX and
        // ScaleY run together, then ScaleX runs last. The set's duration applies to each child, so
        // each step takes one second.
        set.play(animator).after(animator1).before(animator2).with(animator3)
        set.start()

        findViewById<Myscrollima>(R.id.time).setOnClickListener {
            findViewById<Myscrollima>(R.id.time).setImageDrawable(this@DragRecyAct.resources.getDrawable(R.drawable.heart_icon))
            // The scroll offset adds up, so each click moves the layout's content a further 30 px
            // along both axes.
            findViewById<LinearLayout>(R.id.layout).scrollBy(-30, -30)
        }
        var build = Director(iphonebuilder())
        var Iphone = build.createPhone("A-16 cpu", "锂电池 3350mAh", 16).toString() + "G"
        System.out.println(Iphone)
    }

    /**
     * The builder keeps a single Phone instance and create returns that same object, so builds
     * that reuse one builder all change the same Phone.
     */
    class iphonebuilder : Builder() {
        var Iphone = Phone()
        override fun buildcpu(cpu: String) {
            Iphone.cpu = cpu
        }

        override fun buildbattery(battery: String) {
            Iphone.battery = battery
        }

        override fun buildmemory(memory: Int) {
            Iphone.memeory = memory
        }

        override fun create(): Phone {
            return Iphone
        }
    }

    private fun initData(weight: Int) {
        for (i in 0..20) {
            var gridchild = Gridchild()
            gridchild.weight = weight
            gridchild.con = "今日初步试瀑布流，看清页面" + i
            // Heights grow by 100 px per index, from 0 for item 0 to 2000 for item 20, which gives
            // the grid its staggered look.
            gridchild.heigt = i * 100
            gridchild.name = i.toString() + "jit"
            // The timestamp is taken inside the loop, so items may show different times if the
            // clock moves on while the list is being filled.
            var ms2nian: String = TimeFormatUtils.ms2nian(System.currentTimeMillis())
            gridchild.time = ms2nian
            data.add(gridchild)
        }
    }

    class gridadapter(layoutid: Int, data: ArrayList<Gridchild>) :
        BaseQuickAdapter<Gridchild, BaseViewHolder>(layoutid, data) {

        /**
         * A null helper or item throws a NullPointerException at the !! checks. Setting the height
         * on every bind makes a recycled view take on the new item's height.
         */
        public override fun convert(helper: BaseViewHolder?, item: Gridchild?) {

            var lay = helper?.getView<ConstraintLayout>(R.id.hole_layout)
            var p = lay!!.layoutParams
            p.height = item!!.heigt
            lay.layoutParams = p
            // A null con or time is shown as empty text.
            helper?.setText(R.id.content, item.con ?: "")
                ?.setText(R.id.time, item.time ?: "")
                ?.setText(R.id.name, item.name)
        }
    }
}
