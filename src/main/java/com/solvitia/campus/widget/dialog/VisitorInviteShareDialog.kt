/*
 * Renders a visitor invitation card with a QR code and saves it to the system album as a JPEG,
 * optionally passing the saved file on to a share module. The caller supplies the invitation
 * through setInviteData before the view is built, and initView then fills the texts and QR image.
 * Both buttons go through saveImage, which asks for storage permission, draws the main layout into
 * a bitmap, writes it to albumPath/fileName and asks the media scanner to index it. The clickType
 * field records which button started the flow, so saveToLocal knows when to fire the dismiss
 * callback.
 */
package com.solvitia.campus.widget.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.solvitia.base.commons.util.PermissionManager
import cn.solvitia.base.commons.util.ToastUtil

import com.google.zxing.WriterException
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.ui.visitor.entity.VisitorInviteResult
import com.solvitia.nm.campus.utils.ZxingUtils
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.FileUtil
import com.solvitia.nm.campus.utils.ImageUtil

import java.io.File

/*
 * @Description :访客分享弹窗
 */
class VisitorInviteShareDialog : BaseDialogFragment() {

    /**
     * Must be set before initView runs; if it is still null, each label shows the text "null"
     * after its prefix.
     */
    private var data: VisitorInviteResult? = null
    /**
     * Set once per initView from the current millisecond time, so every save in one dialog writes
     * to the same path and overwrites the earlier image.
     */
    private var fileName: String? = null
    private var albumPath: String = ""
    /**
     * 0 means save to album, 1 means save and share; -1 until a button is pressed.
     */
    private var clickType: Int = -1

    /**
     * Called with 1 only after a successful save started by the album button.
     */
    var onDialogDismissCallback: ((Int?) -> Unit)? = null

    override fun layoutId(): Int {
        return R.layout.visitor_dialog_invite_share
    }

    override fun initView(view: View) {
        isOutCancel = false
        fileName = "${System.currentTimeMillis()}.jpg"
        albumPath = FileUtil.getSystemAlbumPath()
        requireView().findViewById<TextView>(R.id.school_name).text = data?.schoolName
        requireView().findViewById<TextView>(R.id.invite_user_tv).text = "邀请人：${data?.personName}"
        requireView().findViewById<TextView>(R.id.invite_time_tv).text = "来访时间：${data?.arriveTime}"
        requireView().findViewById<TextView>(R.id.invite_astrict_tv)
            .visibility = if (data?.parentRequired == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The invitation id is formatted into the share URL, and that URL is what the QR code
        // encodes.
        createQcode(String.format(HttpCommon.visitorWechatShareUrl, data?.invitationId))
        initEvent()
    }

    fun setInviteData(inviteData: VisitorInviteResult) {
        data = inviteData
    }

    private fun createQcode(content: String) {
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_szjx1)
        try {
            // The launcher icon is passed as the logo for the QR image; on a WriterException the
            // image view is left empty.
            val qrBitmap = ZxingUtils.createQRImage(context, content, logo)
            requireView().findViewById<ImageView>(R.id.er_code_iv).setImageBitmap(qrBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    private fun initEvent() {
        // both buttons ignore repeated clicks within 450 ms
        val saveAlbum = requireView().findViewById<Button>(R.id.save_album)
        saveAlbum.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The click also passes if the button is Checkable, whatever the time gap.
            if (currentTimeMillis - saveAlbum.lastClickTime > 450L || saveAlbum is Checkable) {
                saveAlbum.lastClickTime = currentTimeMillis
                saveImage(0)
            }
        }
        val shareWechat = requireView().findViewById<Button>(R.id.share_wechat)
        shareWechat.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - shareWechat.lastClickTime > 450L || shareWechat is Checkable) {
                shareWechat.lastClickTime = currentTimeMillis
                saveImage(1)
            }
        }
    }

    fun saveImage(type: Int) {
        clickType = type
        PermissionManager(
            context,
            object : PermissionManager.OnPermissionListener {
                override fun onGranted(permissionStr: String, newGranted: Boolean) {
                    // The save runs first, and sharing only follows if the file now exists, so a
                    // failed save means nothing is shared and no message is shown.
                    saveToLocal()
                    if (type == 1) {
                        if (File("$albumPath/$fileName").exists()) {
                            shareImage("$albumPath/$fileName")
                        }
                    }
                }

                override fun onRefuse(permissionStr: String) {
                    // A refusal or a permanent denial both show the same hint toast, and nothing
                    // is saved.
                    PermissionManager.showToast(
                        context,
                        "为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限"
                    )
                }

                override fun onForbid(permissionStr: String, newForbid: Boolean) {
                    PermissionManager.showToast(
                        context,
                        "为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限"
                    )
                }
            }
        ).checkAndRequestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "需要获取您手机的存储权限，才能使用图片保存到相册功能"
        )
    }

    private fun saveToLocal() {
        var bitmap: Bitmap? = null
        try {
            val view = requireView().findViewById<LinearLayout>(R.id.main_layout)
            bitmap = creteQcodeBitmap(view)
            ImageUtil.saveImage(bitmap, "$albumPath/$fileName")
            // The scan broadcast makes the new file show up in the gallery.
            context?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$albumPath/$fileName")
                )
            )
            if (clickType == 0) {
                onDialogDismissCallback?.invoke(1)
            }
        } catch (e: Exception) {
            // Any failure, such as a zero-sized view or a write error, is only logged, so the
            // dismiss callback is not fired.
            e.printStackTrace()
        } finally {
            // The bitmap is only needed to write the file, so it is freed on every path.
            bitmap?.recycle()
        }
    }

    private fun creteQcodeBitmap(view: View): Bitmap {
        // Size comes from the laid-out bounds; an unlaid view gives 0 and createBitmap throws,
        // which saveToLocal catches.
        val width = view.right - view.left
        val height = view.bottom - view.top
        val viewBackgroundColor = view.drawingCacheBackgroundColor
        // Opaque if a cache background colour is set or the view reports itself opaque; an opaque
        // bitmap drops its alpha channel.
        val opaque = viewBackgroundColor != Color.TRANSPARENT || view.isOpaque
        val bitmapConfig = Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(resources.displayMetrics, width, height, bitmapConfig)
        bitmap.density = resources.displayMetrics.densityDpi
        if (opaque) {
            bitmap.setHasAlpha(false)
        }
        val hasBackgroundColor = viewBackgroundColor != Color.TRANSPARENT
        val canvas = Canvas(bitmap)
        if (hasBackgroundColor) {
            bitmap.eraseColor(view.drawingCacheBackgroundColor)
        } else if (!opaque) {
            // The card is saved as JPEG (ImageUtil.saveImage), which has no alpha: transparent
            // areas would come out black.
            bitmap.eraseColor(Color.WHITE)
        }
        view.computeScroll()
        val restoreCount = canvas.save();
        // Shifting by the negative scroll offset draws the currently scrolled content at the
        // bitmap origin, matching what is on screen.
        canvas.translate((-view.scrollX).toFloat(), (-view.scrollY).toFloat())
        view.draw(canvas)
        canvas.restoreToCount(restoreCount)
        // Detaches the bitmap from the canvas before it is returned.
        canvas.setBitmap(null)
        return bitmap
    }

    private fun shareImage(imageUrl: String) {
        try {
            // The share module is looked up by name at runtime; if the class or method is absent,
            // the exception ends in a toast holding its message.
            val calzz = Class.forName("cn.solvitia.share.ShareManager")
            val method = calzz.getMethod(
                "shareLocalImage",
                *arrayOf(Context::class.java, String::class.java)
            )
            method.invoke(calzz, *arrayOf(context, imageUrl))
        } catch (e: Exception) {
            ToastUtil.displayToastLong(context, "分享失败${e.localizedMessage}")
        }
    }
}
