/*
 * Wraps the process-wide default uncaught-exception handler in a dynamic proxy, so that registered
 * CutOffExceptionHandlers see each crash before it can reach the previous handler. getInstance
 * hands out one shared object. addCutOffExceptionHandler and removeCutOffExceptionHandler edit the
 * handler list, hook() installs the proxy and remembers the previous handler, and unHook() puts
 * that handler back. When no default handler is set, hook() does nothing, so registered handlers
 * are then never consulted.
 */
package com.quabelix.com.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class CrashHookImpl implements CrashHook {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile CrashHookImpl instance;

    private boolean hooked = false;
    /**
     * The proxy reads this list on whichever thread crashes, in insertion order; duplicates are
     * allowed and each copy is called.
     */
    private List<CutOffExceptionHandler> exceptionHandlers = new ArrayList<>();
    // 接管前的默认异常处理器，取消接管时恢复
    private Thread.UncaughtExceptionHandler originalExceptionHandler;

    private CrashHookImpl() {
    }

    public static CrashHookImpl getInstance() {
        if (instance == null) {
            synchronized (CrashHookImpl.class) {
                if (instance == null) {
                    instance = new CrashHookImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void addCutOffExceptionHandler(CutOffExceptionHandler cutOffExceptionHandler) {
        if (cutOffExceptionHandler == null) {
            return;
        }
        exceptionHandlers.add(cutOffExceptionHandler);
    }

    @Override
    public void hook() {
        Thread.UncaughtExceptionHandler oldExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // With no previous handler there is nothing to delegate to or to take proxy interfaces
        // from, so hooking is skipped and hooked stays false.
        if (oldExceptionHandler == null) {
            return;
        }
        class ExceptionProxyHandler implements InvocationHandler {
            private Method uncaughtExceptionMethod;
            private Thread.UncaughtExceptionHandler handler;

            public ExceptionProxyHandler(Thread.UncaughtExceptionHandler handler) {
                this.handler = handler;
                try {
                    // Looked up once so that invoke can tell uncaughtException apart from other
                    // methods, such as equals, that are routed through the proxy.
                    uncaughtExceptionMethod = Thread.UncaughtExceptionHandler.class.getMethod("uncaughtException", Thread.class, Throwable.class);
                } catch (Throwable e) {
                }
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                try {
                    if (uncaughtExceptionMethod != null
                            && uncaughtExceptionMethod.equals(method)
                            && args != null && args.length == 2) {
                        Thread thread = (Thread) args[0];
                        Throwable throwable = (Throwable) args[1];
                        //当收到异常，通知业务处理方时
                        for (int i = 0; i < exceptionHandlers.size(); i++) {
                            // The first handler that returns true makes invoke return at once, so
                            // the original handler never runs; with handlers [A returns false, B
                            // returns true], A runs, then B, and the crash stops there.
                            if (exceptionHandlers.get(i).onCutOffException(thread, throwable)) {
                                //需要阻断异常继续崩溃
                                return null;
                            }
                        }
                    }
                } catch (Throwable e) {
                }

                try {
                    // Other methods, and crashes that no handler claimed, are forwarded to the
                    // original handler; anything thrown here or by the handlers is swallowed.
                    method.invoke(handler, args);
                } catch (Throwable e) {
                }

                return null;
            }
        }
        // The proxy uses the old handler's class loader and the interfaces its class declares
        // directly.
        Thread.UncaughtExceptionHandler handlerProxy = (Thread.UncaughtExceptionHandler) Proxy
                .newProxyInstance(oldExceptionHandler.getClass().getClassLoader(),
                        oldExceptionHandler.getClass().getInterfaces(),
                        new ExceptionProxyHandler(oldExceptionHandler));

        //设置代理的异常处理类为默认的异常处理类
        Thread.setDefaultUncaughtExceptionHandler(handlerProxy);
        // Kept so that unHook can restore this exact handler.
        originalExceptionHandler = oldExceptionHandler;
        hooked = true;
    }

    @Override
    public void removeCutOffExceptionHandler(CutOffExceptionHandler cutOffExceptionHandler) {
        if (cutOffExceptionHandler == null) {
            return;
        }
        exceptionHandlers.remove(cutOffExceptionHandler);
    }

    @Override
    public void unHook() {
        if (!hooked) {
            return;
        }
        // The saved handler is restored whatever is installed now, as long as it is not null; if
        // the default was cleared, hooked stays true.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler == null) {
            return;
        }
        //将最初的DefaultUncaughtExceptionHandler放回去
        Thread.setDefaultUncaughtExceptionHandler(originalExceptionHandler);
        hooked = false;
    }
}
