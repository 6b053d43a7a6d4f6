/*
 * Builds one Retrofit call without running it; the caller must execute or enqueue it.
 */
package com.quabelix.com.modle

import com.quabelix.com.Base.IpUrl
import retrofit2.Call

class SearchModle {
    fun MZHisCall(accesstoken:String): Call<HoleResponse<ArrayList<GhModle>>>? {
            // The safe call makes this return null whenever getInstance() returns null.
            return IpUrl.ins.getInstance()?.MZHisCall(accesstoken)
    }

}
