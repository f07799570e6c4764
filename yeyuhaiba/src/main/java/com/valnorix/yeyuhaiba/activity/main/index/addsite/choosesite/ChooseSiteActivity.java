/*
 * Lets the user pick a place by typing. Each edit to the header search box sends a map input-tip
 * query for the current city, and the returned Tip list fills the adapter. setTitle builds the
 * search header and its listeners, getData sends the query, and selectSiteName shows the answer.
 * The click handler set in bindAdapter returns the chosen Tip to the caller and closes the screen.
 * Paging is not used: every answer replaces the whole list and load-more is ended at once.
 */
package com.valnorix.yeyuhaiba.activity.main.index.addsite.choosesite;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.MyApplication;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.index.addsite.AddSiteActivity;
import com.valnorix.yeyuhaiba.adapter.ChooseSiteAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

/**
 * 描述: 选择场所名称列表
 */
public class ChooseSiteActivity extends BaseListActivity<ChooseSiteContract.View, ChooseSitePresneter> implements ChooseSiteContract.View {

    //存储对象，这个就是关键字，表示想要盛放的内容
    private InputtipsQuery inputquery;
    private Inputtips inputTips;

    @Override
    protected ChooseSitePresneter bindPresenter() {
        return new ChooseSitePresneter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        fragmentListActionbar.reset()
                .setTitle("场所名称")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


        // Clears whatever header the base list layout held, so the search bar is the only header.
        fragmentListHeader.removeAllViews();

        ListHeader = LayoutInflater.from(this).inflate(R.layout.head_search, null);
        headSearchEdit = ListHeader.findViewById(R.id.head_search_edit);
        headScreenClear = ListHeader.findViewById(R.id.head_screen_clear);
        headScreenClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged, so this also reruns the query with an
                // empty keyword.
                headSearchEdit.setText("");
            }
        });
        headScreenCencel = ListHeader.findViewById(R.id.head_screen_cencel);
        headScreenCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索框文字改变事件
        headSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restarts from page 1, and getData then queries with the full current
                // text. For example, typing "ab" sends two queries, "a" and then "ab".
                mPage = 1;
                getData(mPage);
            }
        });

        fragmentListHeader.addView(ListHeader);
    }

    private ChooseSiteAdapter chooseSiteAdapter;

    @Override
    public BaseQuickAdapter bindAdapter() {
        chooseSiteAdapter = new ChooseSiteAdapter(this);
        chooseSiteAdapter.setiChooseSiteAdapter(new ChooseSiteAdapter.IChooseSiteAdapter() {
            @Override
            public void OnClickListener(Tip tip) {
                // The caller receives result code 1 with the tapped Tip under the extra "tip", and
                // finish right after ends the picker.
                setResult(1, new Intent(ChooseSiteActivity.this, AddSiteActivity.class).putExtra("tip", tip));
                finish();
            }
        });
        return chooseSiteAdapter;
    }

    @Override
    public void getData(int mPage) {
        /**
         * 输入提示
         */
        inputquery = new InputtipsQuery(headSearchEdit.getText().toString(), MyApplication.mCity);
        // Keeps tips inside MyApplication.mCity instead of only favouring it.
        inputquery.setCityLimit(true);
        inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {

            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                selectSiteName(list);
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    ImageView headScreenClear;
    TextView headScreenCencel;
    EditText headSearchEdit;

    private View ListHeader;

    /**
     * 更新信息
     *
     * @param list
     */
    private void selectSiteName(List<Tip> list) {
        // Replaces the list rather than appending to it, and loadMoreEnd tells the adapter there
        // is nothing more to load. Refresh is then re-enabled and its spinner stopped.
        baseQuickAdapter.setNewData(list);
        baseQuickAdapter.loadMoreEnd();
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {

    }
}
