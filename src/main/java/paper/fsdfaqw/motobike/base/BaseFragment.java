/*
 * Base fragment on top of QMUIFragment: onCreateView inflates the subclass layout, binds it with
 * ButterKnife and calls initViews, and onViewCreated runs lazyInit once per instance. View setup
 * runs on every view creation, while lazyInit is for work that should happen once. EventBus
 * registration is opt-in and is undone in onDestroy, and request code 1025 in onActivityResult
 * calls onPermissionReturned.
 */
package paper.fsdfaqw.motobike.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 父类为QMUI的Fragment基类，增加了{@link BaseFragment#lazyInit()}，只会在首次创建视图之后调用一次。
 * 添加了Layout到Fragment的方法，添加了EventBus的注册。
 *
 */
public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;

    private QMUITipDialog dialog;

    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        // These are refreshed on each view creation before initViews, so subclasses can use them
        // there.
        activity = getActivity();
        context = getContext();

        // The layout is inflated with no parent, so the layout params of its root element are not
        // resolved against a container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // 初始化布局
        initViews();
        return view;
    }

    /**
     * This flag is never reset, so lazyInit runs at most once per fragment instance, even if onViewCreated is
     * called again.
     */
    private boolean isFirstShow = true;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (isFirstShow) {
            lazyInit();
            isFirstShow = false;
        }
    }

    /**
     * 需要懒加载的都在这里加载
     */
    protected void lazyInit() {
    }

    /**
     * 返回布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected void initViews() {
    }

    /**
     * 注册EventBus，不要默认都注册，用什么才注册什么
     */
    protected void registerEventBus() {
        // The isRegistered check lets subclasses call this more than once without an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 从系统权限设置页返回时调用
     */
    protected void onPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onPermissionReturned();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, in the same order as BaseActivity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
