/*
 * Assigns the three view fields of EventPeriodActivity from the inflated layout by id, and clears
 * them again on unbind.
 */
package com.valnorix.giftbook.ui.add.period;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class EventPeriodActivity_ViewBinding implements Unbinder {
    private EventPeriodActivity target;

    @UiThread
    public EventPeriodActivity_ViewBinding(EventPeriodActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventPeriodActivity_ViewBinding(EventPeriodActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has another
        // type, so the layout must hold all three ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
        target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventPeriodActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listRecycler = null;
        target.listRefresh = null;
    }
}
