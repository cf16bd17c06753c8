/*
 * Shows the signed-in user's profile and membership status and handles the screen's account
 * actions. initViews fills both panels from UserManager's current user. btnClick matches the
 * tapped view against layout views and opens the password or VIP screen, logs out, or asks to
 * confirm account deletion. Both logout and a successful deletion clear the session through
 * UserManager, post a UserEvent on EventBus and close the screen. When the purchase screen
 * returns, only the membership panel is redrawn.
 */
package paper.fsdfaqw.motobike.loginAndVip.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.rxjava.rxlife.RxLife
import rxhttp.wrapper.param.RxHttp
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import paper.fsdfaqw.motobike.R
import paper.fsdfaqw.motobike.base.BaseActivity
import paper.fsdfaqw.motobike.entity.event.UserEvent
import paper.fsdfaqw.motobike.util.UserManager
import paper.fsdfaqw.motobike.util.VipLevel
import paper.fsdfaqw.motobike.loginAndVip.model.AdConfigModel

class UserActivity : BaseActivity() {
    // Refreshes the VIP state when the purchase screen returns RESULT_OK
    private val vipLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showVipState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_userinfo
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("个人中心")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { view: View -> finish() }
        showUserInfo()
        showVipState()
    }

    /**
     * Shared listener for the cancel button: it only closes the dialog and leaves the account
     * untouched.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            dialog!!.dismiss()
        }

    }

    private fun showUserInfo() {
        val user = UserManager.getInstance().curUser
        val username: TextView
        // A loginType of "1" shows username in both fields and shows the change-password row. Any
        // other value, including null, shows nickName and hides that row.
        if ("1" == user.loginType) {
            username = findViewById<TextView>(R.id.username)
            username.text = user.username

            val nick = findViewById<TextView>(R.id.nick)
            nick.text = user.username

            val changePassword = findViewById<RelativeLayout>(R.id.changePassword)
            changePassword.visibility = View.VISIBLE
        } else {
            username = findViewById<TextView>(R.id.username)
            username.text = user.nickName

            val nick = findViewById<TextView>(R.id.nick)
            nick.text = user.nickName

            val changePassword = findViewById<RelativeLayout>(R.id.changePassword)
            changePassword.visibility = View.GONE
        }
    }

    private fun showVipState() {
        val user = UserManager.getInstance().curUser
        if (UserManager.getInstance().isVip) {
            findViewById<TextView>(R.id.continueVip).visibility = View.GONE

            findViewById<TextView>(R.id.vipState).text = "已开通会员"
            findViewById<TextView>(R.id.vipType).text = VipLevel.toLevelName(user.vipType)
            // A vipType of "0" is shown as long-term without reading vipDay, and the day row's
            // visibility is left as it was. For other types the day row appears only when vipDay
            // is non-empty.
            if ("0" == user.vipType) {
                findViewById<TextView>(R.id.vipAvailableDays).text = "长期"
            } else {
                if (TextUtils.isEmpty(user.vipDay)) {
                    findViewById<RelativeLayout>(R.id.limitDayLayout).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.limitDayLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vipAvailableDays).text = user.vipDay
                }
            }
        } else {
            // For non-members the purchase entry is shown and all three fields are overwritten
            // with default texts, so any member values from an earlier render are replaced.
            findViewById<TextView>(R.id.continueVip).visibility = View.VISIBLE

            findViewById<TextView>(R.id.vipState).text = "未开通会员"
            findViewById<TextView>(R.id.vipType).text = "普通用户"
            findViewById<TextView>(R.id.vipAvailableDays).text = "0"
        }
    }

    fun btnClick(view: View) {
        // Views are compared by identity against fresh lookups on every click. A view matching
        // none of the four branches does nothing.
        if (view == findViewById<RelativeLayout>(R.id.changePassword)) {
            startActivity<ChangePasswordActivity>()
        } else if (view == findViewById<TextView>(R.id.continueVip)) {
            vipLauncher.launch(Intent(this@UserActivity, VipActivity::class.java))
        } else if (view == findViewById<TextView>(R.id.logout)) {
            UserManager.getInstance().logout()
            // The event is posted after logout, so any subscriber that reads UserManager sees the
            // cleared session.
            EventBus.getDefault().post(UserEvent())
            Toast.makeText(this@UserActivity, "退出登录成功", Toast.LENGTH_SHORT).show()
            finish()
        } else if (view == findViewById<TextView>(R.id.deleteAccount)) {
            showDeleteAccountDialog()
        }
    }

    private fun showDeleteAccountDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setMessage("1.注销账号不是退出登录，注销后不可恢复。\n2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n3.因您注销账号造成的会员权益损失，由用户个人承担。")
        builder.addAction("取消",DismissListener)
        // Only this action proceeds. It closes the dialog before starting the request.
        builder.addAction("注销") { dialog: QMUIDialog?, index: Int ->
            dialog!!.dismiss()
            deleteAccount()
        }
        builder.show()
    }

    private fun deleteAccount() {
        // The progress dialog stays up until one of the two subscribe callbacks dismisses it.
        showDialog("")
        // Sends the current user's username and stored password plus an app id as form fields. The
        // reply is parsed as AdConfigModel, and only its code is checked.
        RxHttp.postForm("api/delAccount").apply {
            add("username", UserManager.getInstance().curUser.username)
            add("appid", "YOUR_APP_ID")
            add("password", UserManager.getInstance().curUser.password)
        }.asClass(AdConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                // RxLife.toMain delivers this callback on the main thread and ties the
                // subscription to this activity's lifecycle. Any code other than SUCCESSCODE
                // leaves the user signed in.
                dismissDialog()
                if (it.code == AdConfigModel.SUCCESSCODE) {
                    UserManager.getInstance().logout()
                    EventBus.getDefault().post(UserEvent())
                    Toast.makeText(this@UserActivity, "注销成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@UserActivity, "注销失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }) {
                // Network or parsing errors end here and show the same message as a rejected
                // request.
                dismissDialog()
                Toast.makeText(this@UserActivity, "注销失败，请重试", Toast.LENGTH_SHORT).show()
            }
    }
}
