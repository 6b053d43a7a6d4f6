package com.quabelix.com.Utils;

/**
 * 异常崩溃处理器，实现此接口的 onCutOffException()，并注册到 CrashHook 内之后。
 * 收到异常崩溃事件后会依次执行 onCutOffException() ，直到其中某个 onCutOffException() 的返回值 "等于" true
 * 之后不再执行剩余的 CutOffExceptionHandler 中的 onCutOffException()，不终止进程。返回值 "等于" false
 * 则执行下一个 CutOffExceptionHandler，直到所有的 CutOffExceptionHandler 都执行完毕。最后再交给系统的 DefaultUncaughtExceptionHandler 进行处理。
 * 并终止进程。
 */
public interface CutOffExceptionHandler {
    /**
     * 收到崩溃时会执行此接口，如果需要阻断杀死进程，返回 true，需要继续执行注册的异常处理器的其他事件，则返回 false。
     */
    public boolean onCutOffException(Thread thread, Throwable throwable);
}
