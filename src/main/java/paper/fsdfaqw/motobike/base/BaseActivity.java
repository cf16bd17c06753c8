/*
 * Base activity for the app's screens on top of QMUIActivity: onCreate applies the status bar
 * mode, the enter animation and the layout, then binds views and calls initViews, and finish plays
 * the matching exit animation. Subclasses supply the layout id and their setup, and may override
 * preSetup, isDarkStatusBar and onPermissionReturned. Two tip-dialog slots are kept: a loading
 * dialog that the caller shows and hides, and a short-lived tip that closes itself after one
 * second. EventBus registration is opt-in and is undone in onDestroy.
 */
package paper.fsdfaqw.motobike.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import paper.fsdfaqw.motobike.R;

/**
 * 父类为QMUI的Activity基类，对{@link BaseActivity}做了增强。
 * 在增强种，添加了把对应的Layout填充到Activit的方法，
 * 以及弹出Dialog，和取消Dialog的方法。
 * 最重要的是添加了EventBus , 对子类的初始化提供了{@link BaseActivity#initViews()}方法。
 *
 */
public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both point to this instance; they are set in onCreate before any subclass hook runs, so
     * preSetup and initViews can use them.
     */
    protected BaseActivity activity;
    protected Context context;

    /**
     * Loading dialog created by showDialog and closed only by dismissDialog or onDestroy.
     */
    private QMUITipDialog dialog;

    /**
     * Holds the self-closing tip from showTimedTip or showTimedError; showing a new tip replaces
     * this reference.
     */
    private QMUITipDialog loadingDialog;

    /**
     * The default of true selects dark status bar mode in onCreate; override it to return false
     * for light mode.
     */
    protected boolean isDarkStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isDarkStatusBar()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }

        context = this;
        activity = this;
        // The enter animation is applied here and paired with the back animation in finish.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // 设置layout
        preSetup();
        setContentView(getLayoutId());
        // Binding must come after setContentView, since ButterKnife looks the views up in the
        // inflated layout, and before initViews, which may use the bound fields.
        ButterKnife.bind(this);
        initViews();
    }
    protected void preSetup(){}

    /** 返回页面布局的id*/
    protected abstract int getLayoutId();

    /** 初始化布局，可以找view和事件绑定等等*/
    protected abstract void initViews();

    /**
     * 注册EventBus
     * 在需要使用EventBus的地方进行注册，而不是默认所有的都注册。
     */
    protected void registerEventBus() {
        // The isRegistered check makes repeated calls harmless, because EventBus throws on a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void showTimedTip(View layout, String tip) {
        final QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
        // Posted on the given view, so the tip closes after 1000 ms on the main thread.
        layout.postDelayed(this::dismissTempDialog, 1000);
    }

    protected void showDialog(String tip){
        dialog = null;
        final QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        dialog = builder.create();
        dialog.show();
    }

    protected void showTimedError(View layout, String tip) {
        final QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
        layout.postDelayed(this::dismissTempDialog, 1000);
    }

    private void dismissTempDialog() {
        // Dismisses the tip only if it is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissDialog() {
        if (dialog != null){
            dialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no events are delivered to the activity once it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The dialogs are cancelled and their references dropped, so they do not outlive the
        // activity window.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 从系统权限设置页返回时调用
     */
    protected void onPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 calls onPermissionReturned; any other code only reaches the
        // superclass.
        if (requestCode == 1025) {
            onPermissionReturned();
        }
    }

}
