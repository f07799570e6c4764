/*
 * Lets the user edit one text value handed in by the launching Intent and sends it back to the
 * caller as an activity result. onViewInit reads the "type", "title" and "value" extras, then
 * builds the toolbar. The left icon closes the screen without a result. The right "确定" text puts
 * the edited text into a RESULT_OK Intent under "value" and then closes. The type also picks the
 * input hint, and the presenter adds no behaviour.
 */
package com.valnorix.yeyuhaiba.activity.util.singleeditor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.index.addsite.AddSiteActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit.EditUserDetailsActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

import java.util.List;

public class SingleEditorActivity extends BaseActivity<SingleEditorContract.View, SingleEditorPresenter> implements SingleEditorContract.View {
    @BindView(R.id.single_editor_toolbar)
    ImmerseToolBar singleEditorToolbar;
    @BindView(R.id.single_editor_editor)
    EditText singleEditorEditor;

    private List<String> nameList;
    private OptionsPickerView<String> pickerView;
    private int type;
    // 1代表添加地址中的手机号码 2代表添加地址中的座机号码 3代表用户详情的昵称
    private String title;
    private String value;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    @Override
    protected int bindLayout() {
        return R.layout.activity_single_editor;
    }


    @Override
    protected SingleEditorPresenter bindPresenter() {
        return new SingleEditorPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // A missing "type" extra gives 0, which matches no case: no hint is set, and confirming
        // closes without setResult, so the caller gets RESULT_CANCELED.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        value = getIntent().getStringExtra("value");
        initToolBar(singleEditorToolbar);
        mActionBar.setTitle(title)
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("确定")
                .addRightTextAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 1 and 2 build the same result; in every matched case the edited
                        // text travels in the "value" extra.
                        switch (type) {
                            case 1:
                                setResult(Activity.RESULT_OK, new Intent(SingleEditorActivity.this, AddSiteActivity.class)
                                        .putExtra("value", singleEditorEditor.getText().toString()));
                                break;
                            case 2:
                                setResult(Activity.RESULT_OK, new Intent(SingleEditorActivity.this, AddSiteActivity.class)
                                        .putExtra("value", singleEditorEditor.getText().toString()));
                                break;
                            case 3:
                                setResult(Activity.RESULT_OK, new Intent(SingleEditorActivity.this, EditUserDetailsActivity.class)
                                        .putExtra("value", singleEditorEditor.getText().toString()));
                                break;
                        }
                        // Runs after the switch for any type, so an unmatched type still closes
                        // the screen, only with no result set.
                        finish();
                    }
                });
        // Chooses the hint from type; with type 0 or any other unmatched value, the layout's own
        // hint stays.
        switch (type) {
            case 1:
                singleEditorEditor.setHint("请输入订位电话（手机号码）");
                break;
            case 2:
                singleEditorEditor.setHint("请输入订位电话（座机号码）");
                break;
            case 3:
                singleEditorEditor.setHint("请输入昵称");
                break;
        }
        // The "value" extra must be non-null, because its length is read to place the cursor after
        // the last character; for "abc" the cursor goes to index 3.
        singleEditorEditor.setText(value);
        singleEditorEditor.setSelection(value.length());
    }


    /**
     * Errors passed to this view are dropped, since the method body is empty.
     */
    @Override
    public void onError(Throwable e) {

    }
}
