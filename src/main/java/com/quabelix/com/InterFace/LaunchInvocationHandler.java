/*
 * Intercepts each call made through a proxy and may rewrite its first argument, an Intent, before
 * it forwards the call to the wrapped ILaunchManagerService. When the user is not logged in, the
 * Intent is sent to LoginAct instead. When the user is logged in but getUser() returns null, it is
 * sent to BindCardAct unless the bundle's "key" boolean is true. In both rerouted cases the
 * original target class name is saved in the "SP" bundle under "classname", so the next screen
 * knows where the user was going.
 */
package com.quabelix.com.InterFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quabelix.com.Activity.BindCardAct;
import com.quabelix.com.Activity.LoginAct;
import com.quabelix.com.modle.ConstantViewMolde;
import com.vondear.rxtools.view.RxToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LaunchInvocationHandler implements InvocationHandler {
    private ILaunchManagerService managerService;
    private Context context;

    public LaunchInvocationHandler(ILaunchManagerService managerService,Context context) {
        this.managerService = managerService;
        this.context = context;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        //添加拦截
       boolean isLogin =ConstantViewMolde.Companion.IsLogin();

        if (!isLogin) {
            //即没有登录
            Intent intent = (Intent) args[0];
                         // The class name is read here, before setClass below replaces the
                         // component, so the original target is kept.
                         String name = intent.getComponent().getClassName();

               // Callers must put an "SP" bundle extra on the Intent, because putString is called
               // on it with no null check.
               Bundle bundle   =      intent.getBundleExtra("SP");
                          bundle.putString("classname",name);
                          intent.putExtra("SP",bundle);
                          intent.setClass(context, LoginAct.class);

               args[0]=intent;
            // 需要拦截
        }else if((ConstantViewMolde.Companion.getUser().getUser()==null)){
            Intent intent = (Intent) args[0];
           String name = intent.getComponent().getClassName();
           Bundle bundle =      intent.getBundleExtra("SP");
           bundle.putString("classname",name);
           intent.putExtra("SP",bundle);
           if(   bundle.getBoolean("key")){
               args[0]=intent;
           }else {

               intent.setClass(context, BindCardAct.class);
              RxToast.normal("请绑定证件");
             args[0]=intent;
           }
        }
        // The wrapped object gets the call through reflection, with args holding the rewritten or
        // original Intent.
        return method.invoke(managerService, args);
    }
}
