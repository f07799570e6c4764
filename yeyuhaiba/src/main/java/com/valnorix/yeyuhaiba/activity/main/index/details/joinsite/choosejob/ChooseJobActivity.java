/*
 * Lists a site's jobs page by page and hands the one the user picks back to the caller with result
 * code 2 under the "job" extra. The site comes from the "site" intent extra, read in setTitle, and
 * getData reads its id and type, so setTitle must run before the first fetch. A header button
 * opens the add-job screen with request code 1; a job created there is passed straight on to the
 * caller. The presenter answers through GetJobListReturn, which also resets the refresh and
 * load-more state.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.JoinSiteActivity;
import com.valnorix.yeyuhaiba.adapter.ChooseJobAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Job;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class ChooseJobActivity extends BaseListActivity<ChooseJobContract.View, ChooseJobPresneter> implements ChooseJobContract.View {


    /**
     * Read from the "site" intent extra in setTitle; getData dereferences it for every page
     * request.
     */
    private Site site;

    private ChooseJobAdapter chooseJobAdapter;

    @Override
    public void onError(Throwable e) {
        // Re-enables pull-to-refresh and stops the spinner so a failed request does not leave the
        // list stuck refreshing.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    protected ChooseJobPresneter bindPresenter() {
        return new ChooseJobPresneter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        site = (Site) getIntent().getSerializableExtra("site");
        fragmentListActionbar.reset().setTitle("选择职位").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HeaderView = LayoutInflater.from(this).inflate(R.layout.head_addroom, null);
        TextView btn = HeaderView.findViewById(R.id.head_addroom_btn);
        btn.setText("添加职位");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the value onActivityResult checks for.
                StartIntentActivity.StartAddJobActivity(site,1);
            }
        });
        fragmentListHeader.addView(HeaderView);
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        chooseJobAdapter = new ChooseJobAdapter(this);
        chooseJobAdapter.setiChooseJobAdapter(new ChooseJobAdapter.IChooseJobAdapter() {
            @Override
            public void OnClickListener(Job job) {
                // Result code 2 carries the tapped job under "job" to whichever activity started
                // this screen.
                setResult(2,new Intent(ChooseJobActivity.this, JoinSiteActivity.class).putExtra("job", job));
                finish();
            }
        });
        return chooseJobAdapter;
    }

    @Override
    public void getData(int mPage) {
        // The page number is sent as a decimal string, e.g. page 3 becomes "3".
        getPresenter().GetJobList(site.getId(), site.getType().getType(), "" + mPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the add-job screen counts; any other result, such as leaving it
        // with back, keeps this list open.
        if (requestCode == 1 && resultCode == 1) {
            Job job = (Job) data.getSerializableExtra("job");
            setResult(2,new Intent(ChooseJobActivity.this, JoinSiteActivity.class).putExtra("job", job));
            finish();
        }
    }

    @Override
    public void GetJobListReturn(List<Job> jobList) {
        // Page 1 replaces the whole list as a refresh; later pages are appended, and a null later
        // page adds nothing.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(jobList);
        } else if (jobList != null) {
            baseQuickAdapter.addData(jobList);
        }
        // A null or empty page tells the adapter there is nothing more to load; otherwise it may
        // ask for the next page.
        if (jobList == null || jobList.size() == 0) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }
}
