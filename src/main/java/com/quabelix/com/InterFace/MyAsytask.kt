/*
 * AsyncTask that fills a ProgressBar: the background loop publishes steps, and onProgressUpdate,
 * running on the UI thread, writes each value into the bar.
 */
package com.quabelix.com.InterFace

import android.os.AsyncTask
import android.widget.ProgressBar

/*
创建一个异步线程
 在onProgressUpdate方法中用后台线程发布的值更新进度条
* */
class  MyAsytask : AsyncTask<Void, Int, String> {
    var progres:ProgressBar?=null

    constructor(progress:ProgressBar) :super(){
        this.progres=progress
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): String {
        // Inclusive range gives 101 steps, about five seconds in total.
        for(i in 0..100){ /*进入更新状态*/
          publishProgress(i)
          Thread.sleep(50)
      }
      return ""
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // A null value sets the bar full.
        progres?.progress= values[0]?:100
    }
}
