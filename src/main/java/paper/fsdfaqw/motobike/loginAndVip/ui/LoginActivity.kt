/*
 * Signs a user in. onItemBtnClick handles four views: the login button, the agreement checkbox
 * row, and two policy links. The agreement state exists only as the agree ImageView's selected
 * flag, so both the toggle and the links write that flag. validateAndLogin requires an account, a
 * password and a ticked agreement, in that order, before login posts the username and the MD5 of
 * the password. On code 200 the user is saved with the hashed password and a UserEvent is posted.
 * VipActivity opens only in buy flow for a user whose isVip is 0. Finally the screen returns
 * RESULT_OK and closes.
 */
package paper.fsdfaqw.motobike.loginAndVip.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife

import rxhttp.wrapper.param.RxHttp

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

import paper.fsdfaqw.motobike.R
import paper.fsdfaqw.motobike.activty.PrivacyActivity
import paper.fsdfaqw.motobike.base.BaseActivity
import paper.fsdfaqw.motobike.entity.event.UserEvent
import paper.fsdfaqw.motobike.util.Md5Util
import paper.fsdfaqw.motobike.util.UserManager
import paper.fsdfaqw.motobike.loginAndVip.model.ApiModel

/**
 * 登录
 */
class LoginActivity : BaseActivity() {

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar)
                .addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
                .setOnClickListener {
                    finish()
                }
        findViewById<QMUITopBarLayout>(R.id.top_bar).setBackgroundAlpha(0)
        // Reads the flag written by createIntent; an Intent built without it yields false, which
        // means the normal login path.
        buyFlow = intent.getBooleanExtra("isBuy", false)
    }

    companion object {
        /**
         * 创建启动LoginActivity的Intent
         */
        @JvmStatic
        fun createIntent(context: Context, isBuyFlow: Boolean): Intent {
            // The "isBuy" key must stay identical to the one read in initViews, or buyFlow
            // silently stays false.
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isBuy", isBuyFlow)
            return intent
        }
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    /**
     * 是否是购买流程, 当需要再购买VIP时调用LoginActivity的情况, 此处为true
     */
    private var buyFlow = false

    fun onItemBtnClick(v: View) {
        when (v) {
            findViewById<QMUIAlphaImageButton>(R.id.btn_login) -> {
                validateAndLogin()
            }
            // Flips the selected flag, then swaps the icon so the image always reflects the flag
            // that validateAndLogin checks.
            findViewById<LinearLayout>(R.id.agree_layout) -> {
                findViewById<ImageView>(R.id.agree).isSelected = !findViewById<ImageView>(R.id.agree).isSelected
                if (findViewById<ImageView>(R.id.agree).isSelected) {
                    findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.login_checkbox_sel)
                } else {
                    findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.login_checkbox_nor)
                }
            }
            // Opening either document also counts as agreeing: the flag is set before
            // PrivacyActivity starts, with 1 here and 0 for the privacy link below.
            findViewById<TextView>(R.id.user_agreement) -> {
                findViewById<ImageView>(R.id.agree).isSelected = true
                findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.login_checkbox_sel)
                PrivacyActivity.start(this, 1)
            }
            findViewById<TextView>(R.id.privacy_policy) -> {
                findViewById<ImageView>(R.id.agree).isSelected = true
                findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.login_checkbox_sel)
                PrivacyActivity.start(this, 0)
            }
            else -> {
            }
        }
    }


    /**
     * Validation errors are anchored to the agreement row. Only the first failing check is shown.
     */
    private fun validateAndLogin() {
        val username = findViewById<EditText>(R.id.et_account).text.toString()
        if (username.isEmpty()) {
            showTimedError(findViewById(R.id.agree_layout),"请输入账号")
            return
        }
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        if (password.isEmpty()) {
            showTimedError(findViewById(R.id.agree_layout),"请输入密码")
            return
        }
        val checked = findViewById<ImageView>(R.id.agree).isSelected
        if (!checked) {
            showTimedError(findViewById(R.id.agree_layout),"请阅读并勾选用户协议")
            return
        }
        login(username, password)
    }

    private fun login(username: String, password: String) {
        showDialog("正在登录...")
        // The hash is reused both as the request field and as the password stored with the saved
        // user.
        val passwordMd5 = Md5Util.md5(password)
        RxHttp.postForm("api/dologin").add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", passwordMd5)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this)).subscribe({
                dismissDialog()
                if (it.code ==200){
                    Toast.makeText(this,"登录成功",Toast.LENGTH_LONG).show()
                    val user = it.obj
                    user.password = passwordMd5
                    UserManager.getInstance().saveUser(user);
                    // The event is posted after saving, so listeners that read UserManager see the
                    // new user.
                    EventBus.getDefault().post(UserEvent())
                    // Both conditions are required. A buy-flow user with isVip other than 0, or
                    // any login outside buy flow, goes straight to the result below.
                    if (buyFlow && user.isVip == 0) {
                        startActivity<VipActivity>()
                    }
                    // RESULT_OK is set even when VipActivity was just started, so a caller waiting
                    // for a result learns the login succeeded.
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    // A non-200 reply with an empty msg falls back to a generic network-retry
                    // text.
                    if (TextUtils.isEmpty(it.msg)){
                        showTimedTip(findViewById(R.id.agree_layout),"网络异常，请重试！")
                    }else{
                        showTimedTip(findViewById(R.id.agree_layout),"${it.msg}")
                    }
                }
            },{
                // Request or parsing failures close the dialog and show a fixed failure tip;
                // buyFlow and the result are left untouched.
                dismissDialog()
                showTimedTip(findViewById(R.id.agree_layout),"登录失败")
            })
    }
    override fun getLayoutId(): Int {
        return R.layout.login_activity_login
    }

}
