/*
 * Lets the signed-in user change their password. onItemBtnClick sends the change button to
 * validateAndSubmit, which checks the three fields and stops at the first rule that fails. update
 * then posts MD5 hashes of the old and new passwords along with the current user's username. On
 * code 200 the returned user is given the new hash as its password, saved through UserManager, and
 * the screen closes. Any other code, or a request error, shows a tip and leaves the screen open.
 */
package paper.fsdfaqw.motobike.loginAndVip.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife

import rxhttp.wrapper.param.RxHttp

import paper.fsdfaqw.motobike.R
import paper.fsdfaqw.motobike.base.BaseActivity
import paper.fsdfaqw.motobike.util.Md5Util
import paper.fsdfaqw.motobike.util.UserManager
import paper.fsdfaqw.motobike.loginAndVip.model.ApiModel

/**
 * 修改密码
 */
class ChangePasswordActivity : BaseActivity() {
    /**
     * Adds a back button to the top bar that closes the screen. The bar's background alpha is set
     * to 0, so only its contents show.
     */
    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar)
                .addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image)
                .setOnClickListener {
                    finish()
                }
        findViewById<QMUITopBarLayout>(R.id.top_bar).setBackgroundAlpha(0)
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    /**
     * Matches the clicked view by identity against the change button; every other view is ignored.
     */
    fun onItemBtnClick(v : View){
        when(v){
            findViewById<QMUIAlphaImageButton>(R.id.btn_change_password) ->{
                validateAndSubmit()
            }
        }
    }
    /**
     * The checks run in order: old password empty, new password empty, new password shorter than 6
     * characters (for example "abc12", length 5, is rejected), then confirmation not equal. Only
     * the first failure is reported. The old password gets no length check.
     */
    private fun validateAndSubmit(){
        val oldPsw = findViewById<EditText>(R.id.et_password).text.toString()
        if (oldPsw.isEmpty()) {
            showTimedError(findViewById(R.id.top_bar),"请输入旧密码")
            return
        }
        val newPsw = findViewById<EditText>(R.id.et_password1).text.toString()
        if (newPsw.isEmpty()) {
            showTimedError(findViewById(R.id.top_bar),"请输入新密码")
            return
        }
        if (newPsw.length<6) {
            showTimedError(findViewById(R.id.top_bar),"新密码的长度不能少于6个字符")
            return
        }
        val newPsw1 = findViewById<EditText>(R.id.et_password2).text.toString()
        if (newPsw1!=newPsw) {
            showTimedError(findViewById(R.id.top_bar),"密码不一致")
            return
        }
        update(oldPsw,newPsw)
    }


    /**
     * The progress dialog opened here is dismissed in both the success and error callbacks.
     */
    private fun update( oldPsw:String, newPsw : String){
        showDialog("请稍后...")
        // The hash is kept in a variable so the saved user later holds the same value the server
        // was sent.
        val newPswMd5 = Md5Util.md5(newPsw)
        RxHttp.postForm("api/updatePsw").add("appid", "YOUR_APP_ID")
            .add("username", UserManager.getInstance().curUser.username)
            .add("oldPsw", Md5Util.md5(oldPsw))
            .add("newPsw", newPswMd5)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({
                dismissDialog()
                if (it.code ==200){
                    Toast.makeText(this,"密码修改成功",Toast.LENGTH_LONG).show()
                    val user = it.obj
                    // The returned user's password is replaced with the new hash before saving, so
                    // the locally stored credentials match the change.
                    user.password = newPswMd5
                    UserManager.getInstance().saveUser(user)
                    finish()
                }else{
                    // A non-200 reply with an empty msg shows a generic retry text instead of a
                    // blank tip.
                    if (TextUtils.isEmpty(it.msg)){
                        showTimedTip(findViewById(R.id.top_bar),"网络异常，请重试！")
                    }else{
                        showTimedTip(findViewById(R.id.top_bar),"${it.msg}")
                    }
                }
            },{
                // Transport or parsing failures land here, separate from server-reported errors.
                dismissDialog()
                showTimedTip(findViewById(R.id.top_bar),"密码修改失败")
            })
    }
    override fun getLayoutId(): Int {
        return R.layout.login_activity_change_password
    }
}
