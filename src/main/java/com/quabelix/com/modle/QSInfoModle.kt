package com.quabelix.com.modle

class QSInfoModle {
    /**
     * datas and resp_msg go through explicit accessors, while resp_code is public and defaults to
     * 0.
     */
    private var datas: List<*>? = null
    var resp_code = 0
    private var resp_msg: String? = null

    fun getDatas(): List<*>? {
        return datas
    }

    // Nullable to read, but only non-null values may be set
    fun setDatas(datas: List<*>) {
        this.datas = datas
    }

    fun getResp_msg(): String? {
        return resp_msg
    }

    fun setResp_msg(resp_msg: String) {
        this.resp_msg = resp_msg
    }
}
