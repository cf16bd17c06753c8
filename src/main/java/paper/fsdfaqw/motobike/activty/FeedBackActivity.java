/*
 * Shows a feedback form and posts its trimmed text to the account server's feedback endpoint.
 * initViews wires the back and submit buttons. submit validates the text, shows a progress dialog
 * and posts the form. When the reply comes it closes the dialog and either finishes with a toast
 * or shows a tip. The reply is read as an AdConfigModel, whose code is compared with its success
 * constant.
 */
package paper.fsdfaqw.motobike.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.base.BaseActivity;
import paper.fsdfaqw.motobike.loginAndVip.model.AdConfigModel;
import rxhttp.wrapper.param.RxHttp;

/**
 * 意见反馈: sends the text to the account server.
 */
public class FeedBackActivity extends BaseActivity {

    private QMUITopBarLayout topBar;
    private EditText etContent;

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * Input made only of spaces trims to empty and is rejected with an error under the top bar,
     * with no request made.
     */
    private void submit() {
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            showTimedError(topBar, "请输入反馈内容");
            return;
        }
        showDialog("正在提交...");
        // RxLife.toMain delivers both callbacks on the main thread and disposes them with this
        // activity, so the UI calls inside them are on the right thread.
        RxHttp.postForm("api/feedback")
                .add("appid", "YOUR_APP_ID")
                .add("content", content)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(model -> {
                    dismissDialog();
                    if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                        Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A failure reply without a message falls back to the generic network
                        // text.
                        showTimedTip(topBar, TextUtils.isEmpty(model.getMsg()) ? "网络异常，请重试！" : model.getMsg());
                    }
                }, throwable -> {
                    // The dialog is dismissed on both paths; without this it would stay up after
                    // an error.
                    dismissDialog();
                    showTimedTip(topBar, "网络异常，请重试！");
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
