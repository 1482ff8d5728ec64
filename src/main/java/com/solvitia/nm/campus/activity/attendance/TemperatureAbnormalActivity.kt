/*
 * Shows a paged list of people with abnormal temperature readings, filtered by the user type,
 * unit, time type and date range passed in through the launching Intent. setContentViewMine sets
 * up the title bar and list, reads the extras and requests page one. Pull-to-refresh resets the
 * page counter and clears the list; load-more advances mPageCurrent until it reaches mTotalPage.
 * Each request posts JSON through RxHttp with an OkHttp callback that runs off the main thread, so
 * changes to the views, the dialog and mDataList are posted with runOnUiThread, while mTotalPage
 * is written on the callback thread. Tapping a row opens the calendar screen for that person, and
 * the detail text opens a help web page.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil

import com.alex.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.attendance.GetFeverAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity
import com.solvitia.nm.campus.entity.attendence.AttendanceStatusEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import rxhttp.wrapper.param.RxHttp

/**
 * The paging fields here are shared by the refresh listener, the load-more listener and the
 * network callback; mQueryType starts at 3 and is sent unchanged with every request.
 */
class TemperatureAbnormalActivity : BaseHttpActivity(), View.OnClickListener{
    //Activity对象
    var mActivity: TemperatureAbnormalActivity = this
    //加载提示框
    lateinit var mLoadingDialog: LoadingPopupView
    //总页码
    var mTotalPage: Int = 1
    //每页所需的个数
    var mPageSize: Int = 20
    //用作显示的数据源
    var mDataList : ArrayList<AttendanceByDayEntity.UnDkListDTO> = arrayListOf()
    //用于展示人员考勤列表的适配器对象
    var mAdapter = GetFeverAdapter(null)
    //用户类型
    var mUserType: Int = 0
    //班级id
    var mUnitId: Int = 0
    //查询统计类型
    var mQueryType = 3
    //开始日期
    private var mBeginDate: String ?= null
    //结束日期
    private var mEndDate: String ?= null
    //时间类型
    var mTimeType: Int = 0
    //页码
    var mPageCurrent: Int = 1

    /****
     * 设置布局文件
     ***/
    override fun setContentViewMine() {
        // The layout must be set before initTitleBar and initUiCompose look up views.
        // initUiCompose must run before the first request, because it creates the lateinit
        // mLoadingDialog shown at the start of each request and copies the Intent extras into the
        // fields passed as arguments.
        setContentView(R.layout.activity_temperature_abnormal)

        //初始化沉浸式对应的状态栏
        initTitleBar()
        //初始化控件的代码
        initUiCompose()

        //方法描述：单独查询体温异常接口
        getDkOtherStatusList(mQueryType,mUserType,mUnitId,mTimeType,mBeginDate,mEndDate,mPageCurrent,mPageSize)
    }

    /****
     * 设置点击监听回调方法
     ***/
    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            //页面关闭按钮
            R.id.ll_finish_activity -> {
                finish()
            }

            R.id.tv_detail ->{
                // The help page address is passed to the web view screen under the "url" extra.
                startActivity(Intent(mActivity, HelpAlertWebViewActivity::class.java).apply {
                    this.putExtra("url",AttendanceConstant.TEMPERATURE_HELP_URL)
                })
            }
        }
    }

    /***
     * 初始化沉浸式对应的状态栏
     ***/
    private fun initTitleBar(){
        // The title container height is the status bar height plus the action bar height,
        // truncated by toInt; for example, a sum of 80.6 becomes 80.
        val layoutParams = findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        // The params object is assigned back so the container is laid out again with the new
        // height.
        findViewById<RelativeLayout>(R.id.rl_title_container).layoutParams = layoutParams

        //设置状态栏颜色
        AppUtils.getUtils().setStatusColor(this)
    }

    /***
     * 初始化控件及相关内容
     ***/
    private fun initUiCompose() {
        //初始化加载提示对话框
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))

        //设置监听
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_detail).setOnClickListener(this)

        // Missing int extras default to 0 and missing date extras are null; these values go into
        // every request, including refresh and load-more.
        mUserType = intent.getIntExtra("userType",0)
        mUnitId = intent.getIntExtra("unitId",0)
        mTimeType = intent.getIntExtra("timeType",0)
        mBeginDate = intent.getStringExtra("beginDate")
        mEndDate = intent.getStringExtra("endDate")

        //初始化人员考勤列表的展示
        val linearLayoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        findViewById<RecyclerView>(R.id.rv_container).apply {
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }
        // The adapter shows this view while it holds no rows.
        mAdapter.emptyView = View.inflate(mActivity,R.layout.layout_address_book_empty,null)
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            when (view?.id) {
                // Both the name text and the whole row container open the calendar screen. The row
                // is taken from the adapter's own data at the tapped position.
                R.id.tv_username,R.id.cl_container -> {
                    //进入对应人员的考勤日历界面
                    val data = (adapter.data)[position] as AttendanceByDayEntity.UnDkListDTO

                    startActivity(Intent(mActivity, AttendanceTeacherCalendarActivity::class.java).apply {
                        // A null or empty name is sent as the literal text "null".
                        if (!TextUtils.isEmpty(data.userName)) {//说明人员姓名不为空
                            this.putExtra("userName", data.userName)
                        } else {
                            this.putExtra("userName", "null")
                        }
                        this.putExtra("userType", mUserType)//人员类型
                        val userId = data.userId
                        // The userId extra is put only for a non-null, non-zero id, so in that
                        // case the calendar screen finds no userId extra.
                        if (userId != null && userId != 0) {//说明人员id有效
                            this.putExtra("userId", userId)//人员id
                        }
                    })
                }
            }
        }

        //下拉刷新回调
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnRefreshListener {
            // The spinner is closed after 500 ms whether or not the request has finished.
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishRefresh(500)
            // Paging returns to page 1 and the old rows are cleared first, so the fresh first page
            // replaces them instead of being appended; notifyDataSetChanged empties the view at
            // once.
            mPageCurrent = 1
            mDataList.clear()
            mAdapter.notifyDataSetChanged()
            getDkOtherStatusList(mQueryType,mUserType,mUnitId,mTimeType,mBeginDate,mEndDate,mPageCurrent,mPageSize)
        }

        //加载更多
        findViewById<SmartRefreshLayout>(R.id.srl_container).setOnLoadMoreListener {
            findViewById<SmartRefreshLayout>(R.id.srl_container).finishLoadMore(500)
            // Reaching or passing mTotalPage, which starts at 1 and is replaced by each response's
            // totalPage, decides there is no next page. Before the first response, load-more only
            // shows the no-more-data toast.
            if (mPageCurrent >= mTotalPage) {//说明没有新数据，已经到了最后一页
                AppUtils.getUtils().toastContent(resources.getString(R.string.no_more_data))
            } else {//说明还有新数据
                // The counter moves ahead before the request; onFailure moves it back if that page
                // fails.
                mPageCurrent+=1
                getDkOtherStatusList(mQueryType,mUserType,mUnitId,mTimeType,mBeginDate,mEndDate,mPageCurrent,mPageSize)
            }
        }
    }

    /****
     * 方法描述：单独查询体温异常接口
     ***/
    private fun getDkOtherStatusList(queryType: Int, userType: Int, unitId: Int, timeType: Int, beginDate: String ?, endDate: String?, pageCurrent: Int, pageSize: Int) {
        // The dialog is dismissed in both callbacks.
        mLoadingDialog.show()

        RxHttp.postJson(AttendanceConstant.GET_DK_OTHER_STATUS_LIST)
            .setOkClient(RxHttpUtils.getOkHttpClient())
            .apply {
                // A null or empty end date is sent as an explicit null.
                if (endDate.isNullOrEmpty()){
                    this.add("endDate",null)
                }else{
                    this.add("endDate",endDate)
                }
            }
            .add("queryType",queryType)//查询统计类型
            .add("userType",userType)//用户类型
            .add("unitId",unitId)//班级ID
            .add("timeType",timeType)//时间类型
            .add("beginDate",beginDate)//开始日期
            .add("pageCurrent",pageCurrent)//页码
            .add("pageSize",pageSize)//每页所需的个数
            .newCall()
            .enqueue(object : Callback{
                // If the request was a load-more (page above 1) and the counter still points at
                // it, the counter steps back. For example, if page 3 fails while mPageCurrent is
                // 3, it returns to 2 and the next load-more asks for page 3 again. After a refresh
                // has reset the counter to 1, it is left alone.
                override fun onFailure(call: Call, e: IOException) {
                    mActivity.runOnUiThread {
                        if (pageCurrent > 1 && mPageCurrent == pageCurrent) {
                            mPageCurrent--
                        }
                        if (mLoadingDialog.isShow){
                            mLoadingDialog.dismiss()
                            }
                        // A network failure shows only the timeout toast; the rows already loaded
                        // stay.
                        ToastUtils.toastContent(mActivity,mActivity.getString(R.string.server_timeout))
                    }

                    //写入日志
                    Logger.getInstance(mActivity)
                        .writeRunLog("TemperatureAbnormalActivity", "获取打卡其他状态对应的列表失败", "https://rest.campus.example/wisdom/group/getDkOtherStatusList", "endDate:$endDate queryType:${queryType} userType:${userType} unitId:${unitId} timeType:${timeType} beginDate:${beginDate} pageCurrent:${pageCurrent} pageSize:${pageSize}",
                            LogUtil.getLogLocation(),System.currentTimeMillis(),System.currentTimeMillis(),
                            LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString())
                }

                // This runs on OkHttp's background thread, and the body string can be read only
                // once.
                override fun onResponse(call: Call, response: Response) {
                    val result: String? = response.body?.string()

                    // Any body that contains the text "message" is first read as RespDataEntity.
                    // If its message is non-empty, the message is shown and the list is left
                    // untouched.
                    if (!TextUtils.isEmpty(result) && result?.contains("message") == true) {
                        val errorMessage = Gson().fromJson(result, RespDataEntity::class.java)
                        if (errorMessage != null && !TextUtils.isEmpty(errorMessage.message)) {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow){
                                    mLoadingDialog.dismiss()
                                }
                                ToastUtils.toastContent(mActivity,errorMessage.message)
                            }
                            return
                        }
                    }

                    // The dialog is closed here before the list is parsed.
                    mActivity.runOnUiThread {
                        if (mLoadingDialog.isShow){
                            mLoadingDialog.dismiss()
                        }
                    }

                    // An empty response body ends the callback with no change to the list.
                    if (result==null){return}

                    // A body that cannot be parsed gives null, so the list is left unchanged.
                    val entity = try {
                        Gson().fromJson(result, AttendanceStatusEntity::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (entity != null) {
                        val unDkList = entity.resultList

                        // A missing totalPage keeps the previous value; a response with totalPage
                        // 3 lets load-more go up to page 3.
                        mTotalPage = entity.totalPage ?: mTotalPage

                        if (unDkList != null) {
                            // The six displayed fields are copied into new UnDkListDTO rows on the
                            // background thread, and only the finished list is handed to the UI
                            // thread.
                            val newRows = arrayListOf<AttendanceByDayEntity.UnDkListDTO>()
                            for (index in unDkList.indices){
                                val unDkListDTO= AttendanceByDayEntity.UnDkListDTO()
                                unDkListDTO.userName = unDkList[index].userName
                                unDkListDTO.createdate = unDkList[index].createdate
                                unDkListDTO.degree = unDkList[index].degree
                                unDkListDTO.unitName = unDkList[index].unitName
                                unDkListDTO.userType = unDkList[index].userType
                                unDkListDTO.userId = unDkList[index].userId

                                newRows.add(unDkListDTO)
                            }

                            mActivity.runOnUiThread {
                                // This dismiss runs even if the dialog is already closed.
                                mLoadingDialog.dismiss()
                                // A page answered after a refresh reset the paging belongs to the old list.
                                if (pageCurrent > mPageCurrent) return@runOnUiThread
                                // New rows are appended, so later pages extend the list.
                                mDataList.addAll(newRows)
                                if (mQueryType!=4) {
                                    // The adapter is given mDataList itself rather than a copy, so
                                    // the displayed data and mDataList are the same list.
                                    mAdapter.setNewData(mDataList)
                                }
                            }
                        }
                    }
                }
            })
    }

     /**
      * Returns the fixed screen name to the base class.
      */
     override fun getActivityName(): String {
        return "体温异常"
     }
}
