/*
 * Loads province, city and area names from province.json into three parallel lists that feed a
 * three-level options picker. onCreate posts MSG_LOAD_DATA, and the handler starts a background
 * thread that runs initJsonData. initJsonData parses the file with Gson and fills the lists by
 * index. options2Items[p][c] is city c of province p, and options3Items[p][c] is that city's area
 * list. showopti builds the picker, whose selection callback looks names up with the same three
 * indices. A parse failure sends MSG_LOAD_FAILED, which the handler has no case for.
 */
package com.quabelix.com.Activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import com.quabelix.com.Utils.FileUtils
import com.quabelix.com.modle.ProvinceBean

import org.json.JSONArray

class AddAddressAct : HoleBaseActivity() {
    /**
     * The three lists must stay index-aligned: the outer index is always the province position,
     * then the city position inside it.
     */
    var options1Items=ArrayList<ProvinceBean>()
    var options2Items=ArrayList<ArrayList<String?>>()
    var options3Items=ArrayList<ArrayList<ArrayList<String>>>()
    private val MSG_LOAD_DATA = 1
    private val MSG_LOAD_SUCCESS=2
    private val MSG_LOAD_FAILED=3
    private var thread: Thread? = null
    private var isLoaded = false

    /**
     * Handles load messages on the looper of the thread that created the activity.
     */
    private var mHandler: Handler = object : Handler() {


        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    // The loading thread is created only on the first MSG_LOAD_DATA.
                    if (thread == null) {
                        thread = Thread(Runnable { initJsonData() })
                    }
                    thread?.start()
                }
                MSG_LOAD_SUCCESS -> isLoaded = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.addaddress_act)
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)
    }
    /**
     * 解析数据并组装成主数据
     */
    fun initJsonData() {
        val JsonData = FileUtils.getJson(this, "province.json")//获取json文件数据

        // On a parse error this gets whatever provinces were parsed before the failure, possibly
        // none, and the loop below then runs fewer times or not at all.
        val jsonBean = parseData(JsonData)//用Gson 转成实体

        /**
         * 添加省份数据
         * */
        options1Items = jsonBean
        for (i in jsonBean.indices) { //遍历省份

            val CityList = ArrayList<String?>() //该省的城市列表（第二级）
            val Province_AreaList =ArrayList<ArrayList<String>>()  //该省的所有地区列表（第三极）

            // A province whose city field is null throws a NullPointerException here on the
            // loading thread.
            for (c in 0 until jsonBean[i].city!!.size) { //遍历城市

                val CityName = jsonBean[i].city?.get(c)?.name
                // A null city name is still added, so city positions stay aligned with their area
                // lists.
                CityList.add(CityName) //添加城市

                val city_AreaList = ArrayList<String>() //该城市的所有地区列表
                // A city whose area field is null throws at this non-null assertion.
                city_AreaList.addAll(jsonBean[i].city?.get(c)?.area!!)//添加该城市所有地区数据

                Province_AreaList.add(city_AreaList)//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList)

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList)
        }
    }
    fun parseData(result: String): ArrayList<ProvinceBean> {//Gson 解析
        val detail = ArrayList<ProvinceBean>()
        try {
            // The input must be a JSON array; each element is turned back into text and mapped to
            // ProvinceBean by Gson.
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean::class.java)
                detail.add(entity)
            }
        } catch (e:Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }

        return detail
    }
    fun showopti(){
        // The callback receives the wheel positions, for example (2, 0, 3), and resolves them as
        // province 2, its first city, and that city's fourth area.
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            options1Items?.get(options1)?.getPickerViewText()
            options2Items?.get(options1)?.get(options2)
            options3Items?.get(options1)?.get(options2)?.get(options3)
        })
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(resources.getColor(R.color.home_green)) //设置选中项文字颜色

            .setContentTextSize(20) //滚轮文字大小
            .build()
    }
}
