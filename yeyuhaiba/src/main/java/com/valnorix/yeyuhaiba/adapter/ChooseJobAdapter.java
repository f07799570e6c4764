/*
 * Shows each Job's name in a row and passes the tapped Job to an optional listener, which is set
 * through setiChooseJobAdapter. While no listener is set, taps do nothing.
 */
package com.valnorix.yeyuhaiba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.bean.Job;

public class ChooseJobAdapter extends BaseQuickAdapter<Job, BaseViewHolder> {
    private IChooseJobAdapter iChooseJobAdapter;
    private Context context;
    /**
     * Holds only the text view of the row bound last, because convert overwrites it on every call.
     */
    private TextView name;

    public ChooseJobAdapter(Context context) {
        super(R.layout.item_choosejob);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Job item) {
        name = helper.getView(R.id.item_choosejob_name);
        name.setText(item.getName());
        // Attached to the name text itself rather than the row; the whole Job object goes to the
        // listener.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChooseJobAdapter != null) {
                    iChooseJobAdapter.OnClickListener(item);
                }
            }
        });

    }

    public interface IChooseJobAdapter {
        void OnClickListener(Job item);
    }

    public void setiChooseJobAdapter(IChooseJobAdapter iChooseJobAdapter) {
        this.iChooseJobAdapter = iChooseJobAdapter;
    }
}
