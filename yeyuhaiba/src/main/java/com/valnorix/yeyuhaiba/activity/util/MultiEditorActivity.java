/*
 * Multi-line editor that reads a title, a type and initial content from the launching intent. It
 * returns the edited text as the "value" extra with RESULT_OK. A TextWatcher keeps a character
 * counter and the isModified flag up to date. That flag colours the "完成" action and decides
 * whether back asks for confirmation. Tapping "完成" runs checkInput, which rejects text that is
 * empty once spaces are removed. The watcher is attached before the initial setText, so the
 * counter is filled as soon as the screen opens.
 */
package com.valnorix.yeyuhaiba.activity.util;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit.EditUserDetailsActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.util.K;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * 多行编辑器
 *
 */

public class MultiEditorActivity extends BaseActivity {

    @BindView(R.id.multi_editor_content)
    EditText multiEditorContent;
    @BindView(R.id.multi_editor_count)
    TextView multiEditorCount;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    private String title, content;
    private int type;
    /**
     * True while the current text differs from the normalized initial content; it is recomputed on
     * every text change.
     */
    private boolean isModified;


    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateChatCount(s.length());
            // The comparison is against content after normalization in onViewInit. The right
            // action turns red only when the text is both changed and non-empty; otherwise it is
            // grey.
            isModified = !TextUtils.equals(content, s.toString());
            //更新actionBar状态
            mActionBar.getRightTextView().setTextColor(
                    ContextCompat.getColor(
                            MultiEditorActivity.this,
                            isModified && !TextUtils.isEmpty(s.toString()) ? R.color.c_fd6566 : R.color.c_cecece)
            );
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the watcher and nulling the references drops the anonymous class's hold on
        // this activity.
        multiEditorContent.removeTextChangedListener(mWatcher);
        multiEditorContent = null;
        mWatcher = null;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_multi_editor;
    }

    @Override
    public void onBackPressed() {
        // Back with unsaved changes asks for confirmation. Confirming finishes without setting a
        // result, and cancelling keeps the editor open. The toolbar's left icon calls finish()
        // directly and skips this check.
        if (isModified) {
            DialogHelper.showIOSDialog(this, "温馨提示", "您还未完成注册确认要放弃吗？", new DialogHelper.DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected BasePresenter bindPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    protected void onViewInit() {
        //初始化参数
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is missing; only type 1 changes the hint.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");

        mActionBar.reset()
                .setTitle(title).setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightText("完成").addRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInput();
            }
        });
        initToolBar(toolbar);

        //设置输入框内容监听
        multiEditorContent.addTextChangedListener(mWatcher);

        // null, "编辑" and "查看" are treated as placeholders and become "". The assignment runs
        // before setText, so the watcher compares against the cleaned value. For example, content
        // "编辑" becomes "", the counter shows 0 and isModified stays false.
        multiEditorContent.setText(
                content = (content == null || TextUtils.equals("编辑", content) || TextUtils.equals("查看", content))
                        ? "" : content
        );
        // Places the cursor after the existing text.
        multiEditorContent.setSelection(multiEditorContent.length());

        int hintRes;
        //根据type 设置不同的提示语
        switch (type) {
            case 1:
                hintRes = R.string.hint_intro_limit;
                break;
            default:
                hintRes = R.string.hint_input;
                break;
        }
        multiEditorContent.setHint(hintRes);

        //请求焦点和键盘
        K.show(multiEditorContent);
    }

    //检验
    private void checkInput() {
        // Only space characters are removed for this check. "   " gives length 0 and an error
        // toast. "a b" passes and is returned unchanged.
        String input = multiEditorContent.getText().toString().replace(" ", "");
        if (input.length() == 0) {
            ToastUtil.getInstance().show(R.string.text_no_content,ToastUtil.ERR);
        } else {
            // The text returned is the unstripped text. The caller reads it from the "value"
            // extra.
            setResult(RESULT_OK, new Intent(this, EditUserDetailsActivity.class).putExtra("value",multiEditorContent.getText().toString()));
            finish();
        }
    }

    private void updateChatCount(int count) {
        // The count is formatted through the hint_count string resource.
        multiEditorCount.setText(getString(R.string.hint_count, count));
    }
}
