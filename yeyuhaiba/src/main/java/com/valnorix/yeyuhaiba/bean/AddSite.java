/*
 * List entry with no data; its fixed item type 1 lets a multi-type adapter pick its layout.
 */
package com.valnorix.yeyuhaiba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddSite implements MultiItemEntity {

    @Override
    public int getItemType() {
        //展示添加按钮
        return 1;
    }
}
