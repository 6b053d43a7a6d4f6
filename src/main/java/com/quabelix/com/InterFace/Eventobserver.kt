/*
 * Observer that prints every received update, prefixed by its constructor-given name.
 */
package com.quabelix.com.InterFace

class Eventobserver (name:String) : Observer{
    var name=""
    init {
        this.name=name
    }
    override fun update(updatecontent:String) {
        println(name+"->"+updatecontent+"触发更新，收到被观察者更新需求")
    }
}
