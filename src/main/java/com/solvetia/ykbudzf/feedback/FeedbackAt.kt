/*
 * An Android activity lists the user's feedback messages and support replies in a pull-to-refresh
 * list, and lets the user pick a photo. initData builds the views and then asks the view model for
 * the list with both flags true; a pull to refresh asks again, and load-more does nothing. The
 * inner adapter binds each row, showing the user block or the reply block depending on which texts
 * are present, and it resets margins that recycled rows may carry over. Picking a photo first
 * checks the storage permission and then opens the picker; a chosen file is posted on the RxBus as
 * a FeedbackFileEvent.
 */
package com.solvetia.ykbudzf.feedback

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import core.mvvm.bus.RxBus
import core.mvvm.utils.StatusBarHelper
import core.mvvm.utils.StatusBarInit
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.solvetia.databinding.AtFeedbackBinding
import app.reader.ui.dialog.FeedbackDialog
import core.app.util.ImageLoader
import app.core.util.PhotoPicker
import app.reader.utils.TextHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvetia.R
import com.solvetia.BR
import com.solvetia.gslzagsj.AppApplication
import com.solvetia.gslzagsj.BaseAt
import com.renlelia.beans.FeedBackListResp
import com.renlelia.beans.FeedbackFileEvent
import com.reader.vmnovel.ui.activity.photoview.PhotoViewAt

import kotlinx.android.synthetic.main.at_feedback.*

import java.io.File

class FeedbackAt : BaseAt<AtFeedbackBinding,FeedbackViewModel>() {

    /**
     * Holds the last photo picked through PhotoPicker; it is set only in onSuccess and stays null
     * until a pick succeeds.
     */
    var file: File? = null
    var page_index = 0

    /**
     * The list adapter is created with the activity, so it already exists when buildViews attaches
     * it and when data arrives.
     */
    val feedBackAdapter = FeedBackAdapter()
    /**
     * This code must match the permissionRequestCode branch in onRequestPermissionsResult, or a
     * grant would never open the album.
     */
    private val permissionRequestCode = 1

    override fun initContentView(savedInstanceState: Bundle?): Int{
        return R.layout.at_feedback
    }

    override fun initVariableId() = BR.viewModel

    /**
     * buildViews must run before the first load, so the adapter, empty view and refresh listener
     * are in place when results come back.
     */
    override fun initData(){
        super.initData()
        buildViews()
        viewModel.loadFeedbackList(this,true, true)
    }

    /**
     * The status bar is made transparent here, so content draws beneath it; buildViews offsets
     * this with top padding.
     */
    override fun initParam() {
        super.initParam()
        //修改沉浸式
        StatusBarHelper.setTransparent(this)

        StatusBarInit.init(this)
    }

    fun buildViews() {
        // The top padding equals the status bar height, which keeps the title out from under the
        // transparent status bar.
        rlLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        titleView.setOnClickLeftListener { finish() }
        feedbackImg.setOnClickListener {
            FeedbackDialog(this).show()
        }

        // The empty view is inflated with no parent, and the adapter shows it whenever its list
        // has no items.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.comm_empty_view, null)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.ic_icon_feedback_null)
        emptyView.findViewById<TextView>(R.id.tv_no_data).text = "暂时还没有反馈哦~"
        feedBackAdapter.setEmptyView(emptyView)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = feedBackAdapter

        // Opens the image of the tapped row. Only child views registered with addChildClickViewIds
        // reach this listener.
        feedBackAdapter.setOnItemChildClickListener { adapter, _, position ->
            PhotoViewAt.start(this, (adapter.getItem(position) as FeedBackListResp.FeedBackListResult.FeedBackListBean).img!!)
        }



        // Only refresh triggers a request; onLoadMore is left empty, so paging up from the bottom
        // fetches nothing.
        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // This call passes only the first flag, unlike initData, which passes both.
                viewModel.loadFeedbackList(this@FeedbackAt, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })

        // Shows the app tip text in tvAppTip through the same TextHelper used for the reply text.
        TextHelper.showText(TextHelper.getAppTip(), tvAppTip)

    }

    /**
     * 用于获取反馈消息
     */
    fun getFeedBackList(isFirst: Boolean, isRefresh: Boolean = false) {
        // isRefresh defaults to false, so callers that pass only isFirst get a non-refresh load.
        viewModel.loadFeedbackList(this, isFirst, isRefresh)
    }


    inner class FeedBackAdapter : BaseQuickAdapter<FeedBackListResp.FeedBackListResult.FeedBackListBean, BaseViewHolder>(R.layout.item_feedback) {

        init {
            // Registering iv_sender_pic here is what lets taps on the sender image reach the child
            // click listener in buildViews; an unregistered view would not open PhotoViewAt.
            addChildClickViewIds(R.id.iv_sender_pic)
        }

        /**
         * Each row may carry a user message, a support reply, or both; each block is shown or
         * hidden on every bind, because recycled holders keep their old visibility.
         */
        override fun convert(helper: BaseViewHolder, item: FeedBackListResp.FeedBackListResult.FeedBackListBean) {

            // A row with empty content hides the whole sender block, so a reply-only row shows
            // just the support side.
            if (!TextUtils.isEmpty(item.content)) {
                // 用户反馈
                helper.setGone(R.id.re_sender, false)
                helper.setText(R.id.tv_sender, item.content)
                helper.setText(R.id.tv_time, TextHelper.formatTime(item.create_time))
                //加载内容长按复制监听
                // This listener copies this row's own content. Returning true consumes the long
                // press, so no normal click follows it.
                helper.getView<TextView>(R.id.tv_sender).setOnLongClickListener(CopyContentListener(item))

                // The sender image is shown only when img is non-empty; otherwise it is hidden so
                // a recycled row does not show an old picture.
                if (!TextUtils.isEmpty(item.img)) {
                    //反馈图片
                    helper.setGone(R.id.iv_sender_pic, false)
                    val senderPic = helper.getView<ImageView>(R.id.iv_sender_pic)
                    ImageLoader.load(senderPic, item.img)
                } else helper.setGone(R.id.iv_sender_pic, true)

                //自己头像
                ImageLoader.loadAvatar(
                    helper.getView<ImageView>(R.id.iv_user_avatar),
                    AppApplication.getInstance().sysInitBean?.sys_conf?.user_avatar
                )
            } else {
                helper.setGone(R.id.re_sender, true)
            }

            // With no reply, re_no_answer is shown in place of the service block.
            val serviceLayout = helper.getView<LinearLayout>(R.id.ll_service)
            val topLayout = helper.getView<LinearLayout>(R.id.re_no_answer)
            //客服回复
            if (TextUtils.isEmpty(item.reply)) {
                serviceLayout.visibility = View.GONE
                topLayout.visibility = View.VISIBLE
            } else {
                serviceLayout.visibility = View.VISIBLE
                topLayout.visibility = View.GONE
                // With no user message above it, the reply block drops its top margins so it does
                // not leave a gap at the top of the row; other rows get the title and the margins
                // back, as a recycled row may have lost them.
                if (TextUtils.isEmpty(item.content)) {
                    helper.setGone(R.id.date_title, true);
                    val lay1 = helper.getView<LinearLayout>(R.id.ll_service)
                    val params1 = lay1.layoutParams as LinearLayout.LayoutParams
                    params1.topMargin = 0
                    val layQuestion = helper.getView<LinearLayout>(R.id.llSeverContent)
                    val paramsQuestion = layQuestion.layoutParams as LinearLayout.LayoutParams
                    paramsQuestion.topMargin = 0
                } else {
                    helper.setGone(R.id.date_title, false)
                    (helper.getView<LinearLayout>(R.id.ll_service).layoutParams as LinearLayout.LayoutParams).topMargin = SizeUtils.dp2px(12f)
                    (helper.getView<LinearLayout>(R.id.llSeverContent).layoutParams as LinearLayout.LayoutParams).topMargin = SizeUtils.dp2px(8f)
                }
                //客服头像
                ImageLoader.loadAvatar(
                    helper.getView<ImageView>(R.id.iv_service_avatar),
                    AppApplication.getInstance().sysInitBean?.sys_conf?.service_avatar
                )

                // Nothing is set when reply is null; the let guard skips the call.
                item.reply?.let { TextHelper.showText(it, helper.getView<TextView>(R.id.tv_service_content)) }
                //客服回复长按复制监听
                helper.getView<TextView>(R.id.tv_service_content).setOnLongClickListener(CopyReplyListener(item))
                // 回复时间
                helper.setText(R.id.tv_answer_time, TextHelper.formatTime(item.reply_at))
                // Every row that has a reply gets a 15dp bottom margin under the service block.
                val lay2 = helper.getView<LinearLayout>(R.id.ll_service)
                val params2 = lay2.layoutParams as LinearLayout.LayoutParams
                params2.bottomMargin = SizeUtils.dp2px(15f)
            }
        }

        /**
         * 长按复制文本内容
         */
        inner class CopyContentListener(private val item: FeedBackListResp.FeedBackListResult.FeedBackListBean) : View.OnLongClickListener {
            /**
             * Copies the message text, not the reply; CopyReplyListener below does the same for
             * the reply text.
             */
            override fun onLongClick(view: View): Boolean {
                ClipboardUtils.copyText(item.content)
                ToastUtils.showShort("已复制到剪切板")
                return true
            }
        }

        /**
         * 长按复制文本内容
         */
        inner class CopyReplyListener(private val item: FeedBackListResp.FeedBackListResult.FeedBackListBean) : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                ClipboardUtils.copyText(item.reply)
                ToastUtils.showShort("已复制到剪切板")
                return true
            }
        }

    }

    /**
     * When permission is missing, the request is made and the album opens later from
     * onRequestPermissionsResult; when it is already granted, the album opens at once.
     */
    fun checkPhotoPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
        } else {
            PhotoPicker.getInstance().openAlbum(this)
        }
    }

    /**
     * Every activity result is handed to PhotoPicker together with a callback; cancel and failure
     * are ignored, so nothing is shown to the user in those cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PhotoPicker.getInstance().onActivityResult(this,requestCode, resultCode, data, object : PhotoPicker.Callback {
            override fun onCancel(url: String?) {
            }

            override fun onSuccess(url: String?) {
                if (url != null) {
                    // A null url is skipped; otherwise the file is kept in the field and posted on
                    // the RxBus for whoever listens for FeedbackFileEvent.
                    file = File(url)
                    RxBus.getDefault().post(FeedbackFileEvent(file!!))
                }
            }

            override fun onFailure(url: String?) {
            }

        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // grantResults can be empty when the request is interrupted, so emptiness counts
                // as a refusal and shows the toast.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    PhotoPicker.getInstance().openAlbum(this)
                } else {
                    ToastUtils.showShort("手机sd卡权限授予失败")
                }
            }
        }
    }


    companion object Factory {
        /**
         * Starts the activity with a plain intent and no extras, so this activity reads no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, FeedbackAt::class.java)
            context.startActivity(intent)
        }
    }

}
