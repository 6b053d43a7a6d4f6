package com.quabelix.com.InterFace;

import android.content.Intent;
import android.os.Bundle;

import com.quabelix.com.Activity.DocOnlineAct;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.modle.ConstantViewMolde;

import java.lang.reflect.Proxy;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Aspect that wraps every method annotated with LoginFilter. It also serves as the real target
 * behind the launch proxy, which is why it implements ILaunchManagerService.
 */
@Aspect
public class AopLoginTest implements ILaunchManagerService {

    public final String simpleName = AopLoginTest.class.getSimpleName();
    private boolean isLogin;

    @Pointcut("execution(@com.quabelix.com.InterFace.LoginFilter * *(..))")
    public void LoginFilter() {
    }

    /**
     * When the user is logged in, the annotated method runs unchanged. Otherwise the call is replaced
     * by a DocOnlineAct launch made through the proxy, which sends it to LoginAct.
     */
    @Around("LoginFilter()")
    public void LoginFilterJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        //@Around环绕处理  被AOP捕捉到的方法进入这里

        isLogin = ConstantViewMolde.Companion.IsLogin();
        if (isLogin) {
            //执行原操作
            joinPoint.proceed();
            System.out.println("isLogin");
        } else {
            //通过动态代理启动页面，由LaunchInvocationHandler拦截处理
            ILaunchManagerService managerService = (ILaunchManagerService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ILaunchManagerService.class}, new LaunchInvocationHandler(this, Myapplication.mcontext));

            System.out.println(joinPoint.getArgs().toString() + "sssss");

            Intent intent = new Intent(Myapplication.mcontext, DocOnlineAct.class);


            Bundle bundle = new Bundle();
            intent.putExtra("SP", bundle);


            // The proxy passes this call through LaunchInvocationHandler, which may retarget the
            // intent before it reaches startActivity below.
            managerService.startActivity(intent);
            //invoke   拦截执行方法  

            System.out.println("dianji");
        }
    }


    /**
     * This is the final target of the proxy call: it starts the intent as the handler left it.
     */
    @Override
    public void startActivity(Intent intent) {
        Myapplication.mcontext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
