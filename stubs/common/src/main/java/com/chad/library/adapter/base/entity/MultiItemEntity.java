// Stand-in for BRVAH 2.x (CymChad BaseRecyclerViewAdapterHelper): row entity of a multi-type list.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
