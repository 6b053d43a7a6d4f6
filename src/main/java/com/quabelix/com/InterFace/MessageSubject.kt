/*
 * Subject that forwards each notified string to every bound observer, in binding order.
 */
package com.quabelix.com.InterFace

import java.util.ArrayList

/* 消息被观察者实现主体 通知观察者触发更新 是否更新由观察者自己控制*/
class MessageSubject :Subject{
    private var list =ArrayList<Eventobserver>()
    override fun bindObserver(observer: Observer) {
        // Any Observer that is not an Eventobserver throws ClassCastException here.
        list.add(observer as Eventobserver)
    }
    override fun notify(content:String) {
        for(observer:Eventobserver in list){
            observer.update(content)
        }
    }
    override fun unbindObserver(observer: Observer) {
        list.remove(observer)
    }
}
