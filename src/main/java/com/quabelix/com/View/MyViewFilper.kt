/*
 * A ViewFlipper that acts as the shared click listener for its child views. It turns each clicked
 * view's tag into an integer position and passes it to callBack.
 */
package com.quabelix.com.View

import android.content.Context
import android.view.View
import android.widget.ViewFlipper

class MyViewFilper(context: Context?) : ViewFlipper(context),View.OnClickListener  {
    private var names: List<String>? = null
    // 点击item接口
    var callBack: CallBack? = null


    /**
     * 多个可点击视图，通用的点击事件，注意在xml中添加标签
     *
     * @param view
     */
    override fun onClick(view: View) {
        //点击事件，标签为xml中对应的数据
        callBack!!.itemClick(view.tag.toString().toInt())
    }

    /**
     * item标签点击事件接口
     */
    interface CallBack {
        fun itemClick(position: Int)
    }
}
