package com.quabelix.com.Utils;

/**
 * Lets callers intercept uncaught exceptions with registered handlers before the previous default
 * handler runs.
 */
public interface CrashHook {
    /**
     * 用户设置异常崩溃的异常处理器
     *
     * @param cutOffExceptionHandler 异常处理器
     */
    public void addCutOffExceptionHandler(CutOffExceptionHandler cutOffExceptionHandler);

    /**
     * 初始化接管异常捕捉
     */
    public void hook();

    /**
     * 移除异常处理类
     *
     * @param cutOffExceptionHandler 异常处理器
     */
    public void removeCutOffExceptionHandler(CutOffExceptionHandler cutOffExceptionHandler);

    /**
     * 取消接管异常捕捉
     */
    public void unHook();
}
