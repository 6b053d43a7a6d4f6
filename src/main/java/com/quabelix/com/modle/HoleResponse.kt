/*
 * Wraps one API reply with payload type T: the payload, a message, a timestamp and a numeric code,
 * which callers compare against the known codes kept in the companion.
 */
package com.quabelix.com.modle

/**
 * description: 接口返回类封装
 */
class HoleResponse<T> {
    companion object {
        /**
         * 普通成功返回码
         */
        val CODE_SUCCESS = 0

        /**
         * 业务错误返回码
         */
        val CODE_FAIL = 1

        /**
         * 无权限
         */
        val CODE_UNAUTHORIZED = 401

        /**
         * 查不到用户
         */
        val CODE_NOUSER = 1001

        /**
         * 缺少参数
         */
        val CODE_NOPARAM = 1002

        /**
         * 用户已存在
         */
        val CODE_USEREXIST = 1004

        /**
         * 手机号已存在
         */
        val CODE_PHONEEXIST = 1003

        /**
         * 服务器内部错误返回码
         */
        val CODE_INTERNAL_SERVER_ERROR = 500
    }

    var data: T? = null
    var msg: String = ""
    var timestamp: String? = null
    /**
     * Starts at 0, the same value as CODE_SUCCESS, so a response whose code is never set compares
     * as success; it may also be null.
     */
    var code: Int? = 0
    override fun toString(): String {
        return "HoleResponse(data=$data, msg=$msg, timestamp=$timestamp, code=$code)"
    }
}
