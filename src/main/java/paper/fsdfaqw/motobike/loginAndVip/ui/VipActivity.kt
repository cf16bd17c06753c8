/*
 * Runs the membership purchase screen: it loads three priced products from the server, shows them
 * in three selectable slots, and places a WeChat Pay order for the chosen tier before asking the
 * server to upgrade the user. The selected tier is held in curVipType. That one value decides the
 * price looked up in vipList, the slot name used in the order description and the vipType sent to
 * the server. Control runs initViews → loadVipList → updateVipPriceViews, then viewClick →
 * startWechatPay → WechatPayCallback → updateVip → VipUpdateCallback or VipUpdateErrorCallback →
 * handleVipOpened. retryCount is shared by both update callbacks and caps how many times updateVip
 * is repeated.
 */
package paper.fsdfaqw.motobike.loginAndVip.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.rxjava.rxlife.RxLife

import rxhttp.wrapper.param.RxHttp

import io.reactivex.rxjava3.functions.Consumer

import paper.fsdfaqw.motobike.App
import paper.fsdfaqw.motobike.R
import paper.fsdfaqw.motobike.activty.PrivacyActivity
import paper.fsdfaqw.motobike.ads.AdConfig
import paper.fsdfaqw.motobike.base.BaseActivity
import paper.fsdfaqw.motobike.data.PriceFormatter
import paper.fsdfaqw.motobike.util.UserManager
import paper.fsdfaqw.motobike.util.VipLevel
import paper.fsdfaqw.motobike.loginAndVip.model.ApiModel
import paper.fsdfaqw.motobike.loginAndVip.model.User
import paper.fsdfaqw.motobike.loginAndVip.model.VipConfigModel
import paper.fsdfaqw.motobike.loginAndVip.model.VipGoodsModel
import paper.fsdfaqw.motobike.loginAndVip.wechatpay.OnRequestListener
import paper.fsdfaqw.motobike.loginAndVip.wechatpay.WechatModel
import paper.fsdfaqw.motobike.loginAndVip.wechatpay.WechatPayTools

class VipActivity : BaseActivity() {
    /**
     * Holds the product name of the selected tier and must match VipGoodsModel.productName exactly
     * for the price lookup to succeed. It is set in initViews, so any method reading it must run
     * after initViews.
     */
    private lateinit var curVipType: String
    /**
     * Filled by loadVipList, which only accepts a result when the list then holds exactly three
     * items; until then it is empty and findCurrentVipPrice returns null.
     */
    private val vipList = ArrayList<VipGoodsModel>()
    /**
     * Number of extra updateVip attempts left. startWechatPay resets it to 3 before each payment,
     * so one purchase can make up to four update requests.
     */
    private var retryCount = 3

    override fun getLayoutId(): Int {
        return R.layout.login_activity_vip
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // An alpha of 0 makes the top bar background fully transparent, so the screen's own
        // background shows through.
        findViewById<QMUITopBarLayout>(R.id.topBar).setBackgroundAlpha(0)
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftImageButton(
            R.mipmap.login_back,
            R.id.top_bar_left_image
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // The right button opens PrivacyActivity with the value 2; its label is the purchase-terms
        // text.
        val button = findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton("购买须知", R.id.top_bar_right_text)
        button.setTextColor(Color.parseColor("#63B8F9"))
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                PrivacyActivity.start(this@VipActivity, 2)
            }
        })

        // The permanent tier is the default, matching vipLayout1 being marked selected just below.
        curVipType = "永久会员"

        findViewById<LinearLayout>(R.id.vipLayout1).isSelected = true
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and crosses out the three
        // original prices.
        findViewById<TextView>(R.id.originalPrice1).paintFlags =
            findViewById<TextView>(R.id.originalPrice1).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.originalPrice2).paintFlags =
            findViewById<TextView>(R.id.originalPrice2).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.originalPrice3).paintFlags =
            findViewById<TextView>(R.id.originalPrice3).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // When loginType is "1" the account name is shown; any other login type shows the nickname
        // instead.
        val user = UserManager.getInstance().curUser
        if ("1" == user.loginType) {
            findViewById<TextView>(R.id.tvUserName).text = user.username
        } else {
            findViewById<TextView>(R.id.tvUserName).text = user.nickName
        }

        // Prices are fetched only after the default selection is set, so updateVipPriceViews can
        // refresh the buy button text for that tier.
        loadVipList()
    }

    /**
     * Handles taps by comparing the tapped view by identity against the three tier slots and the
     * buy button. Choosing a slot updates curVipType, the buy button label, the selected states
     * and the backgrounds. Tapping the buy button starts payment for the stored tier.
     */
    @SuppressLint("SetTextI18n")
    fun viewClick(view: View) {
        if (view === findViewById<LinearLayout>(R.id.vipLayout1)) {
            this.curVipType = "永久会员"
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                findViewById<TextView>(R.id.price1).text.toString() + "  开通VIP"
            findViewById<LinearLayout>(R.id.vipLayout1).isSelected = true
            findViewById<LinearLayout>(R.id.vipLayout2).isSelected = false
            findViewById<LinearLayout>(R.id.vipLayout3).isSelected = false

            // The first slot uses its own drawables (check1 when selected, normal1 otherwise),
            // while slots 2 and 3 share check and normal.
            findViewById<LinearLayout>(R.id.vipLayout1).setBackgroundResource(R.mipmap.login_vip_price_check1)

            findViewById<LinearLayout>(R.id.vipLayout2).setBackgroundResource(R.mipmap.login_vip_price_normal)
            findViewById<LinearLayout>(R.id.vipLayout3).setBackgroundResource(R.mipmap.login_vip_price_normal)
        } else if (view === findViewById<LinearLayout>(R.id.vipLayout2)) {
            this.curVipType = "年度会员"
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                findViewById<TextView>(R.id.price2).text.toString() + "  开通VIP"
            findViewById<LinearLayout>(R.id.vipLayout1).isSelected = false
            findViewById<LinearLayout>(R.id.vipLayout2).isSelected = true
            findViewById<LinearLayout>(R.id.vipLayout3).isSelected = false

            findViewById<LinearLayout>(R.id.vipLayout1).setBackgroundResource(R.mipmap.login_vip_price_normal1)

            findViewById<LinearLayout>(R.id.vipLayout2).setBackgroundResource(R.mipmap.login_vip_price_check)
            findViewById<LinearLayout>(R.id.vipLayout3).setBackgroundResource(R.mipmap.login_vip_price_normal)
        } else if (view === findViewById<LinearLayout>(R.id.vipLayout3)) {
            this.curVipType = "月度会员"
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                findViewById<TextView>(R.id.price3).text.toString() + "  开通VIP"
            findViewById<LinearLayout>(R.id.vipLayout1).isSelected = false
            findViewById<LinearLayout>(R.id.vipLayout2).isSelected = false
            findViewById<LinearLayout>(R.id.vipLayout3).isSelected = true

            findViewById<LinearLayout>(R.id.vipLayout1).setBackgroundResource(R.mipmap.login_vip_price_normal1)

            findViewById<LinearLayout>(R.id.vipLayout2).setBackgroundResource(R.mipmap.login_vip_price_normal)
            findViewById<LinearLayout>(R.id.vipLayout3).setBackgroundResource(R.mipmap.login_vip_price_check)
        } else if (view === findViewById<QMUIAlphaTextView>(R.id.openVip)) {
            if (UserManager.getInstance().isVip) {
                showTimedError(findViewById<QMUITopBarLayout>(R.id.topBar), "您已经是会员了")
                return
            }
            // A null or empty result here means the product list has not loaded or has no item
            // named curVipType.
            val str = this.findCurrentVipPrice
            if (str == null || str.isEmpty()) {
                showTimedTip(findViewById<QMUITopBarLayout>(R.id.topBar), "会员数据加载失败")
            } else {
                // The product price is parsed as a whole number and scaled by 100 to the smallest
                // currency unit, so a price of "68" becomes a fee of 6800.
                startWechatPay(Integer.parseInt(str) * 100)
            }
        }
    }

    /**
     * Builds an order number from the current time in milliseconds, a four-digit random number and
     * the channel string. (random*9+1)*1000 falls in [1000, 10000), so the middle part is
     * 1000–9999, giving for example 123456789_4821_<channel>.
     */
    private fun generateOrderNo(): String? {
        return System.currentTimeMillis()
            .toString() + "_" + ((Math.random() * 9.0 + 1.0) * 1000.0).toInt() + "_" + getString(
            R.string.channel
        )
    }

    /**
     * Reads the package name back through PackageManager for the app's own package and returns
     * null if that lookup throws. The result is passed into the WechatModel.
     */
    private val appPackageName: String?
        get() {
            try {
                return App.getContext().packageManager.getPackageInfo(
                    App.getContext().packageName,
                    0
                ).packageName
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

    /**
     * Returns the price of the first product whose name equals curVipType, or null when none
     * matches.
     */
    private val findCurrentVipPrice: String?
        get() {
            for (vipGoodsModel in this.vipList) {
                if (this.curVipType == vipGoodsModel.productName) {
                    return vipGoodsModel.productPrice
                }
            }
            return null
        }

    /**
     * Shows a progress dialog, then requests the price list. On success the prices are shown; an
     * empty or wrongly sized list, or a network error, opens the failure dialog. That dialog's
     * retry button calls this method again.
     */
    private fun loadVipList() {
        showDialog("请稍后...")
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the callbacks can touch views directly.
        RxHttp.postForm("api/queryVipPriceByKey")
            .add("key", "YOUR_WECHAT_APP_ID")
            .asClass(VipConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(object : Consumer<VipConfigModel> {
                override fun accept(apiModel: VipConfigModel) {
                    // A response code other than 200 returns here, before dismissDialog is
                    // reached.
                    if (apiModel.code != 200) {
                        return
                    }
                    val obj = apiModel.obj
                    if (obj.isEmpty()) {
                        buildLoadFailDialog()
                    } else {
                        vipList.addAll(obj)
                        // updateVipPriceViews is called only with exactly three products, one for
                        // each slot; any other count is treated as a load failure.
                        if (vipList.size == 3) {
                            updateVipPriceViews()
                        } else {
                            buildLoadFailDialog()
                        }
                    }
                    dismissDialog()
                }
            }, object : Consumer<Throwable> {
                // Network or parsing errors close the progress dialog and offer exit or retry.
                override fun accept(th: Throwable) {
                    dismissDialog()
                    buildLoadFailDialog()
                }
            })
    }

    /**
     * The dialog cannot be cancelled, so the user must choose to leave the screen or reload the
     * prices.
     */
    private fun buildLoadFailDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder.setTitle("提示")
        builder.setMessage("会员数据加载失败")
        builder.setCancelable(false)
        builder.addAction("退出", object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog, index: Int) {
                dialog.dismiss()
                finish()
            }
        })
        // Retry closes the dialog and calls loadVipList again, which shows a new progress dialog.
        builder.addAction(0, "重试", 0, object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog, index: Int) {
                dialog.dismiss()
                loadVipList()
            }
        })
        builder.create(R.style.QMUI_Dialog).show()
    }

    /**
     * Puts each product into the slot matching its name: permanent in slot 1, annual in slot 2,
     * monthly in slot 3. Products with a null or unknown name are skipped. It then relabels the
     * buy button with the selected tier's price.
     */
    @SuppressLint("SetTextI18n")
    private fun updateVipPriceViews() {
        for (vipGoodsModel in this.vipList) {
            val productName = vipGoodsModel.productName
            if (productName != null) {
                if (productName != "永久会员") {
                    if (productName == "年度会员") {
                        findViewById<TextView>(R.id.name2).text = vipGoodsModel.productName
                        findViewById<TextView>(R.id.price2).text =
                            "¥" + vipGoodsModel.productPrice
                        findViewById<TextView>(R.id.originalPrice2).text =
                            "¥" + vipGoodsModel.productOriginalPrice
                        // The per-day figure divides the annual price by 365 at scale 2; for
                        // example, a price of 73 gives divide(73.0, 365.0, 2). The monthly slot
                        // divides by 30, and the permanent slot has no per-day text.
                        findViewById<TextView>(R.id.priceDesc2).text =
                            PriceFormatter.divide(vipGoodsModel.productPrice.toDouble(), 365.0, 2) + "/天"
                    } else if (productName == "月度会员") {
                        findViewById<TextView>(R.id.name3).text = vipGoodsModel.productName
                        findViewById<TextView>(R.id.price3).text =
                            "¥" + vipGoodsModel.productPrice
                        findViewById<TextView>(R.id.originalPrice3).text =
                            "¥" + vipGoodsModel.productOriginalPrice
                        findViewById<TextView>(R.id.priceDesc3).text =
                            PriceFormatter.divide(vipGoodsModel.productPrice.toDouble(), 30.0, 2) + "/天"
                    }
                } else {
                    findViewById<TextView>(R.id.name1).text = vipGoodsModel.productName
                    findViewById<TextView>(R.id.price1).text =
                        "¥" + vipGoodsModel.productPrice
                    findViewById<TextView>(R.id.originalPrice1).text =
                        "¥" + vipGoodsModel.productOriginalPrice
                }
            }
        }
        // The hash comparisons only pre-filter; each branch still needs equals to pass. That
        // leaves i = 0 for monthly, 1 for annual and 2 for permanent, and any other name returns
        // without touching the button.
        val str = this.curVipType
        var i = 2
        val hashCode = str.hashCode()
        if (hashCode != 809701788) {
            if (hashCode != 744280752) {
                if (hashCode != 845234763 || !str.equals("永久会员")) {
                    return
                }
            } else if (!str.equals("年度会员")) {
                return
            } else {
                i = 1
            }
        } else if (!str.equals("月度会员")) {
            return
        } else {
            i = 0
        }
        // The button text is the slot's displayed price (already prefixed with ¥) followed by the
        // "open VIP" label, in the same format viewClick uses.
        if (i == 0) {
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                findViewById<TextView>(R.id.price3).text.toString() + "  开通VIP"
        } else if (i != 1) {
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                findViewById<TextView>(R.id.price1).text.toString() + "  开通VIP"
        } else {
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                findViewById<TextView>(R.id.price2).text.toString() + "  开通VIP"
        }
    }

    /**
     * fee is in the smallest currency unit. The order body is the selected slot's displayed name,
     * a hyphen and the app name.
     */
    private fun startWechatPay(fee: Int) {
        val generateOrderNo = this.generateOrderNo()
        if (TextUtils.isEmpty(generateOrderNo)) {
            finish()
            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show()
        } else {
            val str = this.curVipType
            var wechatModel: WechatModel? =
                null
            // The same hash-then-equals dispatch as in updateVipPriceViews picks which slot name
            // goes into the order. A curVipType matching no branch leaves wechatModel null.
            val hashCode = str.hashCode()
            if (hashCode != 809701788) {
                if (hashCode != 744280752) {
                    if (hashCode == 845234763 && str.equals("永久会员")) {
                        // Permanent membership order
                        wechatModel = WechatModel(
                            generateOrderNo, fee.toString(),
                            findViewById<TextView>(R.id.name1).text
                                .toString() + '-'.toString() + getString(R.string.app_name),
                            appPackageName, "https://www.baidu.com/"
                        )
                    }
                } else if (str.equals("年度会员")) {
                    // Annual membership order
                    wechatModel = WechatModel(
                        generateOrderNo, fee.toString(),
                        findViewById<TextView>(R.id.name2).text
                            .toString() + '-'.toString() + getString(
                            R.string.app_name
                        ), appPackageName, "https://www.baidu.com/"
                    )
                }
            } else if (str.equals("月度会员")) {
                // Monthly membership order
                wechatModel = WechatModel(
                    generateOrderNo, fee.toString(),
                    findViewById<TextView>(R.id.name3).text.toString() + '-'
                        .toString() + getString(
                        R.string.app_name
                    ), appPackageName, "https://www.baidu.com/"
                )
            }
            // Without a model no order can be placed, so the screen closes with a message instead
            // of starting payment.
            if (wechatModel == null) {
                finish()
                Toast.makeText(this, "会员信息获取失败", Toast.LENGTH_SHORT).show()
            } else {
                showDialog("正在支付，请稍后...")
                // Resetting here gives each new payment a full set of update retries, no matter
                // how many an earlier purchase used.
                this.retryCount = 3
                // The callback captures this order number, so the later server upgrade reports the
                // same order that was paid.
                WechatPayTools.wechatPayUnifyOrder(
                    this,
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_MCH_ID",
                    "YOUR_WECHAT_API_KEY",
                    wechatModel,
                    WechatPayCallback(generateOrderNo)
                )
            }
        }
    }

    /**
     * Reports the paid order to the server with the current user's credentials and the level code
     * of curVipType. Both outcome callbacks may schedule another call to this method while
     * retryCount is above zero.
     */
    private fun updateVip(orderNo: String?) {
        RxHttp.postForm("api/updateVip")
            .add("appid", "YOUR_APP_ID")
            .add(
                "username",
                UserManager.getInstance().curUser.username
            )
            .add("psw", UserManager.getInstance().curUser.password)
            .add("vipType", VipLevel.toLevelCode(this.curVipType))
            .add("orderNo", orderNo)
            .asClass(
                ApiModel::class.java
            )
            .to(RxLife.toMain(this))
            .subscribe(
                VipUpdateCallback<Any?>(orderNo),
                VipUpdateErrorCallback<Any?>(orderNo)
            )
    }

    /**
     * Handles the server's reply to updateVip; orderNo is kept so a retry resends the same order.
     */
    private inner class VipUpdateCallback<T>(private val orderNo: String?) : Consumer<ApiModel> {
        override fun accept(apiModel: ApiModel) {
            dismissDialog()
            // On success the server's user record is saved, with the locally held password copied
            // over because that record is stored as the current user.
            if (apiModel.code == 200) {
                val remoteUser: User = apiModel.obj!!
                val user = UserManager.getInstance().curUser
                remoteUser.password = user.password
                this@VipActivity.handleVipOpened(remoteUser)
            } else if (this@VipActivity.retryCount > 0) {
                this@VipActivity.retryCount -= 1
                this@VipActivity.findViewById<QMUITopBarLayout>(R.id.topBar)
                    .postDelayed(RetryUpdateVipTask(), 1000)
            } else {
                // Once retries are used up the user is still marked VIP locally with the chosen
                // level and order number. setOpenVipFaild(true) records that the server never
                // confirmed the upgrade.
                this@VipActivity.dismissDialog()
                val user = UserManager.getInstance().curUser
                user.isVip = 1
                user.vipType = VipLevel.toLevelCode(this@VipActivity.curVipType)
                user.orderNo = orderNo
                user.setOpenVipFaild(true)
                this@VipActivity.handleVipOpened(user)
            }
        }

        private inner class RetryUpdateVipTask : Runnable {
            override fun run() {
                updateVip(orderNo)
            }
        }
    }

    /**
     * Handles request errors from updateVip with the same retry budget and fallback as the reply
     * handler, since payment has already gone through at this point.
     */
    private inner class VipUpdateErrorCallback<T>(private val orderNo: String?) : Consumer<Throwable> {
        override fun accept(th: Throwable) {
            dismissDialog()
            // retryCount is shared with VipUpdateCallback, so failed replies and errors together
            // use at most three retries per payment.
            if (retryCount > 0) {
                retryCount -= 1
                findViewById<QMUITopBarLayout>(R.id.topBar)
                    .postDelayed(RetryUpdateVipErrorTask(), 1000)
            } else {
                dismissDialog()
                val user = UserManager.getInstance().curUser
                user.isVip = 1
                user.vipType = VipLevel.toLevelCode(curVipType)
                user.orderNo = orderNo
                user.setOpenVipFaild(true)
                handleVipOpened(user)
            }
        }

        private inner class RetryUpdateVipErrorTask : Runnable {
            override fun run() {
                updateVip(orderNo)
            }
        }
    }

    /**
     * Receives the WeChat Pay result for one order and moves its handling onto the UI thread.
     */
    private inner class WechatPayCallback(private val orderNo: String?) : OnRequestListener {
        override fun onCallback(errorCode: Int, str: String) {
            // Posting through runOnUiThread lets the result task dismiss dialogs and show tips
            // even when the pay tool reports from another thread.
            this@VipActivity.runOnUiThread(
                WechatPayResultTask(
                    errorCode,
                    str
                )
            )
        }

        private inner class WechatPayResultTask(private val errorCode: Int, private val str: String) :
            Runnable {
            override fun run() {
                // Error code 0 means payment succeeded, and the progress dialog stays open while
                // updateVip runs. Any other code closes it and shows the message passed back by
                // the pay tool.
                if (this.errorCode == 0) {
                    this@VipActivity.updateVip(orderNo)
                    return
                }
                this@VipActivity.dismissDialog()
                this@VipActivity.showTimedTip(
                    this@VipActivity.findViewById<QMUITopBarLayout>(
                        R.id.topBar
                    ), this.str
                )
            }
        }
    }

    /**
     * Final step for every upgrade path: it saves the user, turns ads off, returns RESULT_OK to
     * the caller and closes the screen.
     */
    private fun handleVipOpened(user: User) {
        Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show()
        UserManager.getInstance().saveUser(user)
        // Ads are switched off right away so the new membership takes effect without waiting for
        // the saved user to be read back.
        AdConfig.adEnabled = false
        setResult(RESULT_OK)
        finish()
    }
}
