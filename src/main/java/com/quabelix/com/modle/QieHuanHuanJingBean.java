/*
 * Multi-item list entry holding one string, huanjing, fixed at construction.
 */
package com.quabelix.com.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QieHuanHuanJingBean implements MultiItemEntity {

    public String huanjing;

    public QieHuanHuanJingBean(String environment) {
        this.huanjing = environment;
    }

    @Override
    public int getItemType() {
        // Constant 0, so every instance shares one view type.
        return 0;
    }
}
