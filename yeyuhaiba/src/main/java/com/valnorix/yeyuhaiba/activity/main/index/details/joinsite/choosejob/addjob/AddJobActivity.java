/*
 * Collects a name for a new job at a site and submits it through the presenter with the site's id
 * and type. A blank field only shows an error toast. On success it builds a Job from the server's
 * reply, used as the id, and the trimmed field text, then returns it with result code 1 under
 * "job", the code ChooseJobActivity waits for.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.addjob;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.ChooseJobActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Job;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.TextUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class AddJobActivity extends BaseActivity<AddJobContract.View, AddJobPresneter> implements AddJobContract.View {


    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.addroom_name)
    EditText addroomName;
    @BindView(R.id.addroom_submit)
    TextView addroomSubmit;


    private Job job;
    private Site site;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected AddJobPresneter bindPresenter() {
        return new AddJobPresneter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_addroom;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle("添加职位").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Taken from the "site" extra; onViewClicked dereferences it, so the caller must supply
        // it.
        site = (Site) getIntent().getSerializableExtra("site");
    }


    @OnClick({R.id.addroom_submit})
    public void onViewClicked() {
        if (TextUtil.isNull(addroomName)) {
            ToastUtil.getInstance().show("请输入场所职位", ToastUtil.ERR);
        } else {
            // The name is trimmed before sending, e.g. "  cashier " goes out as "cashier".
            getPresenter().AddJob(site.getId(), site.getType().getType(), addroomName.getText().toString().trim());
        }
    }

    @Override
    public void AddJobReturn(String message) {
        ToastUtil.getInstance().show("职位添加成功", ToastUtil.OK);
        job = new Job();
        // The reply string from the add request becomes the new job's id.
        job.setId(message);
        // The name is read from the field again here rather than kept from submit time.
        job.setName(addroomName.getText().toString().trim());
        // Result code 1 is the value ChooseJobActivity checks before forwarding the job to its own
        // caller.
        setResult(1, new Intent(AddJobActivity.this, ChooseJobActivity.class).putExtra("job", job));
        finish();
    }
}
