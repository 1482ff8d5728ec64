/*
 * Lets a user view and edit the approvers of one organisational unit in a grid. In editable mode
 * the grid's last cell is an add placeholder. setContentViewMine fills the shared list
 * mUnitAllResultList from intent extras and mineSetAdapter binds it: the list is editable when
 * opened from KaoqinGuanliSettingActivity and read-only when opened from
 * KaoqinWoyaoQingjiaActivity. Deleting asks for confirmation in a popup and then posts a type 2
 * request to the approval-person endpoint. Adding opens ApproveAddressBookActivity, and
 * onActivityResult turns its JSON result into a type 1 request to the same endpoint. After an add
 * succeeds, refreshData reloads the unit's approvers from the server and rebuilds the list and
 * adapter on the UI thread.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.campus.base.BaseCallback;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqinSettingShenpirenSettingAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity;
import com.solvitia.nm.campus.entity.attendence.KaoqinShenpirenBean;
import com.solvitia.nm.campus.entity.attendence.KaoqinZuzhiJigouShenpiRenBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean;
import com.solvitia.nm.campus.entity.teacher.ApproveGroupEntity;
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity;
import com.solvitia.nm.campus.entity.teacher.DelGroupRespEntity;
import com.solvitia.nm.campus.entity.teacher.TeacherUnitApproveEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements OnClickListener only for the back button, which initView wires to this activity.
 */
public class KaoqinShenpirenSettingActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Held so anonymous callbacks and lambdas can pass the activity as a Context without
     * qualifying this.
     */
    private KaoqinShenpirenSettingActivity mActivity;
    /**
     * Tag written into run logs when a request fails.
     */
    private String TAG = KaoqinShenpirenSettingActivity.class.getSimpleName();


    LinearLayout llFinishActivity;
    TextView tvMiddleTitle;
    LinearLayout llRightSetting;
    RelativeLayout rlTitleContainer;
    GridView gvKaoqinShenpirenSetting;
    TextView tvTitle;


    /**
     * Kept in a field so the cancel lambda can dismiss the same popup that was shown.
     */
    private ConfirmPopupView mConfirmPopWindow;


    /**
     * Reassigned on every mineSetAdapter call; the delete callback reads this field, so it acts on
     * the adapter most recently bound.
     */
    private KaoqinSettingShenpirenSettingAdapter mKaoqinGuanliSettingAdapter;

    private View rootView;

    private KaoqinZuzhiJigouShenpiRenBean.ResultListBean resultListBean;
    /**
     * Backing list for the grid. In editable mode its last element is a blank placeholder bean
     * that acts as the add button, so real approvers sit at indexes 0 to size minus 2.
     */
    private List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> mUnitAllResultList;

    /**
     * Set only in editable mode. unitId and unitType are sent with every add, delete and refresh
     * request, and unitId is parsed with Integer.parseInt, so it must hold a decimal integer.
     */
    private String unitId;
    private int unitType;
    /**
     * Position extra from the caller, 0 when the extra is absent.
     */
    private int mOutPosition;


    @Override
    protected void setContentViewMine() {
        // rootView must be assigned before initView, which looks up every view through it.
        setContentView(rootView = View.inflate(this, R.layout.activity_shenpiren_setting, null));
        mActivity = this;
        initView();
        AppUtils.getUtils().setStatusColor(this);
        llRightSetting.setVisibility(View.GONE);
        tvMiddleTitle.setText(StringUtils.getString(R.string.shezhi));
        Intent intent = getIntent();
        // approvalType 1 selects the reyi_yiren_shenpi_all title; any other value, including the
        // default 0 for a missing extra, selects reyi_yiren_shenpi.
        Integer approvalType = intent.getIntExtra("approvalType", 0);
        if (approvalType != null) {
            if (approvalType == 1) {
                tvTitle.setText(getResources().getString(R.string.reyi_yiren_shenpi_all));
            } else {
                tvTitle.setText(getResources().getString(R.string.reyi_yiren_shenpi));
            }
        }

        // Vertical gap between grid rows, in pixels.
        gvKaoqinShenpirenSetting.setVerticalSpacing(30);
        String fromWhere = intent.getStringExtra("fromWhere");
        // Editable mode: the caller passes the unit's current approvers together with the unit id,
        // type and position.
        if (KaoqinGuanliSettingActivity.class.getName().equals(fromWhere)) {

            // A missing extra becomes an empty list, so the grid still shows the add cell.
            mUnitAllResultList = (List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean>) intent.getSerializableExtra("approvalPersonList");
            if (mUnitAllResultList == null) {
                mUnitAllResultList = new ArrayList<>();
            }
            // Placeholder appended last; the item click listener treats the final index as the add
            // button. With three approvers the list has size 4, and tapping position 3 opens the
            // picker.
            KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean shezhiBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean();
            shezhiBean.setShowDelete(false);
            mUnitAllResultList.add(shezhiBean);

            unitId = intent.getStringExtra("unitId");
            unitType = intent.getIntExtra("unitType", 0);
            mOutPosition = intent.getIntExtra("position", 0);
            //数据设置适配器
            mineSetAdapter();
            // Delete buttons are turned on only in this mode.
            mKaoqinGuanliSettingAdapter.showDeleteButton(true);

            gvKaoqinShenpirenSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 最后一项为添加按钮
                    if (position == mUnitAllResultList.size() - 1) {
                        // The picker's answer comes back to onActivityResult under
                        // GROUP_MEMBERS_REQ_CODE.
                        Intent intent = new Intent(KaoqinShenpirenSettingActivity.this, ApproveAddressBookActivity.class);
                        startActivityForResult(intent, GroupMemberEntity.GROUP_MEMBERS_REQ_CODE);
                        Logger.getInstance(mActivity).writeClickLog("点击+号（添加审批人）", getActivityName(), getActivityUrl(), "");
                    }
                }
            });

        } else if (KaoqinWoyaoQingjiaActivity.class.getName().equals(fromWhere)) {
            // Read-only mode: approvers are copied into the grid's bean type with no placeholder,
            // no delete buttons and no click listener.
            List<KaoqinShenpirenBean.ApprovalPersonsBean> approvalPersons = (List<KaoqinShenpirenBean.ApprovalPersonsBean>) intent.getSerializableExtra("approvalPersons");


            // If the extra is null or empty, no adapter is set and mUnitAllResultList stays null,
            // so the grid shows nothing.
            if (approvalPersons != null && approvalPersons.size() > 0) {
                mUnitAllResultList = new ArrayList<>();
                for (KaoqinShenpirenBean.ApprovalPersonsBean items : approvalPersons) {
                    KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean approvalPersonListBean =
                            new KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean();
                    approvalPersonListBean.setApprovalName(items.getUserName());
                    approvalPersonListBean.setAccountId(items.getAccountId());
                    approvalPersonListBean.setHeadPortrait(items.getHeadPortrait());
                    approvalPersonListBean.setShowDelete(false);

                    mUnitAllResultList.add(approvalPersonListBean);
                }
                mineSetAdapter();
            }


        }


    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Every id must exist in activity_shenpiren_setting, or the listener call below fails on a
        // null view.
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
        llRightSetting = rootView.findViewById(R.id.ll_right_setting);
        rlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        gvKaoqinShenpirenSetting = rootView.findViewById(R.id.gv_kaoqin_shenpiren_setting);
        tvTitle = rootView.findViewById(R.id.tv_title);
        // Only the back button gets a click listener here; onClick handles it.
        llFinishActivity.setOnClickListener(this);
    }

    /**
     * 设置审批人的适配器
     */
    private void mineSetAdapter() {
        // Each call builds a fresh adapter over the shared list and overrides its delete hook;
        // callers turn on delete buttons afterwards where they need them.
        mKaoqinGuanliSettingAdapter = new KaoqinSettingShenpirenSettingAdapter(this, mUnitAllResultList) {

            @Override
            public void onItemDeleteClick(KaoqinSettingShenpirenSettingAdapter adapter, int position) {

                // Any exception while building or showing the popup is printed and saved, and the
                // click log below is still written.
                try {

                    // dismissOnTouchOutside(false) makes the user choose confirm or cancel.
                    mConfirmPopWindow = new XPopup.Builder(mActivity
                    ).dismissOnTouchOutside(false)
                            .asConfirm(getResources().getString(R.string.tishi), getResources().getString(R.string.del_unit_user_confirm),
                                    getResources().getString(R.string.get_permission_cancel),
                                    getResources().getString(R.string.privacy_new_version_confrim),
                                    () -> {
                                        // Runs on confirm. position is the index the adapter
                                        // reported when the delete button was tapped, and it is
                                        // read from the current list at confirm time.
                                        KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean bean = mUnitAllResultList.get(position);
                                        //设置接口
                                        TeacherUnitApproveEntity teacherUnitApproveEntity = new TeacherUnitApproveEntity();
                                        // Type 2 is sent from this delete path; both add paths
                                        // send type 1.
                                        teacherUnitApproveEntity.setType(2);
                                        teacherUnitApproveEntity.setUnitType(unitType);
                                        // Only the chosen approver goes in the request, with its
                                        // account id parsed from the bean's string field back to
                                        // an int.
                                        teacherUnitApproveEntity.setUnitId(Integer.parseInt(unitId));
                                        ArrayList<TeacherUnitApproveEntity.ApprovalPersonsDTO> approvalPersonsList = new ArrayList<>();

                                        TeacherUnitApproveEntity.ApprovalPersonsDTO dto = new TeacherUnitApproveEntity.ApprovalPersonsDTO();
                                        dto.setAccountId(Integer.parseInt(bean.getAccountId()));
                                        dto.setUserName(bean.getApprovalName());
                                        approvalPersonsList.add(dto);
                                        teacherUnitApproveEntity.setApprovalPersons(approvalPersonsList);

                                        // The request body is the whole entity serialised by Gson.
                                        String reqJsonString = new Gson().toJson(teacherUnitApproveEntity);
                                        // Posted as JSON to the same endpoint the add paths use.
                                        RxHttp.postJson(AttendanceConstant.APPROVAL_PERSON_SET).setOkClient(RxHttpUtils.getOkHttpClient())
                                                .addAll(reqJsonString).newCall().enqueue(new BaseCallback() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        try {
                                                            // The item is removed from the grid only after the
                                                            // server accepts the request; on error the list
                                                            // stays as it was.
                                                            mKaoqinGuanliSettingAdapter.deleteItem(position);
                                                            ToastUtils.toastContent(mActivity, mActivity.getResources().getString(R.string.deleteSuccess));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            Logger.saveException(mActivity, e);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Integer integer, String s) {
                                                        // On error the server's message is shown.
                                                        ToastUtil.show(s);
                                                        // Logs the failed request together with the JSON
                                                        // body that was sent.
                                                        Logger.getInstance(mActivity).writeRunLog(TAG, "设置假条审批人失败", "https://rest.example/wisdom/leave/approvalPersonSet", "reqJsonString:" + reqJsonString, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());

                                                    }
                                                });


                            },
                                    () -> {
                                        // Dismisses only if the popup is still showing.
                                        if (mConfirmPopWindow.isShow()) {
                                            mConfirmPopWindow.dismiss();
                                        }

                                    }, false, R.layout.pop_permission_asconfirm);
                    mConfirmPopWindow.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.saveException(mActivity, e);
                }
                // Written each time the delete button is tapped, whether or not the user confirms.
                Logger.getInstance(mActivity).writeClickLog("点击—号（删除审批人）", getActivityName(), getActivityUrl(), "");

            }

        };
        gvKaoqinShenpirenSetting.setAdapter(mKaoqinGuanliSettingAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two kinds of result share this request code. A GROUP_MEMBERS extra carries picked group
        // members, and a SELECT_MEMBER extra carries picked contacts. It is checked first, and an
        // extra that is null or holds the text null is skipped.
        if (requestCode == GroupMemberEntity.GROUP_MEMBERS_REQ_CODE && resultCode == GroupMemberEntity.GROUP_MEMBERS_RESP_CODE) {
            if (data.getStringExtra("GROUP_MEMBERS") != null && !data.getStringExtra("GROUP_MEMBERS").equals("null")) {
                String groupMembersJson = data.getStringExtra("GROUP_MEMBERS");
                // The TypeToken keeps the generic element type, so Gson builds PersonsDTO objects
                // and not maps.
                Type type = new TypeToken<ArrayList<ClassUserEntity.PersonsDTO>>() {
                }.getType();
                ArrayList<ClassUserEntity.PersonsDTO> data2 = new Gson().fromJson(groupMembersJson, type);
                // A JSON value of null parses to null, and then no request is sent.
                if (null == data2) {
                    return;
                }

                TeacherUnitApproveEntity teacherUnitApproveEntity = new TeacherUnitApproveEntity();
                teacherUnitApproveEntity.setType(1);
                teacherUnitApproveEntity.setUnitType(unitType);


                // Collects the group ids into one string with a comma before each id, skipping
                // null and the text null.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < data2.size(); i++) {
                    if (data2.get(i).getGroupId() != null && data2.get(i).getGroupId() != null && !data2.get(i).getGroupId().equals("null")) {
                        String sb2 = "," + data2.get(i).getGroupId();
                        stringBuffer.append(sb2);
                    }
                }
                // Example: group ids 5, 7, 5 give ,5,7,5. The leading comma is cut and the split
                // gives 5, 7, 5. The LinkedHashSet keeps first-seen order, so 5,7 is sent as the
                // unit id list. With no group ids the string is empty and no unit id list is set.
                String mGroupIds = stringBuffer.toString().trim();
                if (mGroupIds.startsWith(",")) {
                    String[] ids = mGroupIds.subSequence(1, mGroupIds.length()).toString().split(",");
                    LinkedHashSet<String> hashSet = new LinkedHashSet<>();
                    for (int i = 0; i < ids.length; i++) {
                        hashSet.add(ids[i]);
                    }
                    StringBuffer stringBuffers = new StringBuffer();
                    if (hashSet.size() > 0) {
                        ArrayList<String> list = new ArrayList<String>(hashSet);
                        // 拼接去重后的群组id
                        for (int i = 0; i < list.size(); i++) {
                            String sb2 = "," + list.get(i);
                            stringBuffers.append(sb2);
                        }
                    }
                    String mGroupIASIds = stringBuffers.toString().trim();
                    if (mGroupIASIds.startsWith(",")) {
                        teacherUnitApproveEntity.setUnitIdList(mGroupIASIds.subSequence(1, mGroupIASIds.length()).toString());
                    }

                }

                teacherUnitApproveEntity.setUnitId(Integer.parseInt(unitId));
                ArrayList<TeacherUnitApproveEntity.ApprovalPersonsDTO> approvalPersonsList = new ArrayList<>();
                // Only members with a user id become approvers, but their account id is what gets
                // sent, and it must parse as an int.
                for (int i = 0; i < data2.size(); i++) {
                    if (data2.get(i).getUserId() != null) {
                        TeacherUnitApproveEntity.ApprovalPersonsDTO dto = new TeacherUnitApproveEntity.ApprovalPersonsDTO();
                        dto.setAccountId(Integer.parseInt(data2.get(i).getAccountId()));
                        dto.setUserName(data2.get(i).getUserName());

                        approvalPersonsList.add(dto);
                    }
                }
                // Repeated approvers are dropped before sending.
                ArrayList<TeacherUnitApproveEntity.ApprovalPersonsDTO> listNoSame = getUniqueList(approvalPersonsList);

                teacherUnitApproveEntity.setApprovalPersons(listNoSame);
                String reqJsonString = new Gson().toJson(teacherUnitApproveEntity);
                RxHttp.postJson(AttendanceConstant.APPROVAL_PERSON_SET).setOkClient(RxHttpUtils.getOkHttpClient())
                        .addAll(reqJsonString).newCall().enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, e.getMessage());
                        });
                        Logger.getInstance(mActivity).writeRunLog(TAG, "设置假条审批人失败", "https://rest.example/wisdom/leave/approvalPersonSet", "reqJsonString:" + reqJsonString, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An empty body counts as success: the added toast is shown and the
                        // approvers are reloaded. Any other body is read as DelGroupRespEntity,
                        // and its message is shown.
                        String shuju = response.body().string();
                        if (shuju == null || shuju.equals("")) {
                            mActivity.runOnUiThread(() -> {
                                try {
                                    ToastUtils.toastContent(mActivity, mActivity.getResources().getString(R.string.addSuccess));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.saveException(mActivity, e);
                                }
                            });
                            // refreshData only enqueues a request, so calling it from this
                            // background thread is allowed.
                            refreshData();
                        } else {
                            DelGroupRespEntity delGroupRespEntity = new Gson().fromJson(shuju, DelGroupRespEntity.class);
                            mActivity.runOnUiThread(() -> {
                                ToastUtils.toastContent(mActivity, delGroupRespEntity.getMessage());
                            });

                        }

                    }
                });

            } else if (data.getStringExtra("SELECT_MEMBER") != null && !data.getStringExtra("SELECT_MEMBER").equals("null")) {
                String phoneListData = data.getStringExtra("SELECT_MEMBER");
                Type type = new TypeToken<ArrayList<PhoneBookItemBean>>() {
                }.getType();
                // Each picked contact must carry an account id that parses as an int, because it
                // is converted below.
                ArrayList<PhoneBookItemBean> phoneBookItemBeans = new Gson().fromJson(phoneListData, type);


                TeacherUnitApproveEntity teacherUnitApproveEntity = new TeacherUnitApproveEntity();
                teacherUnitApproveEntity.setType(1);
                teacherUnitApproveEntity.setUnitType(unitType);
                teacherUnitApproveEntity.setUnitId(Integer.parseInt(unitId));
                ArrayList<TeacherUnitApproveEntity.ApprovalPersonsDTO> approvalPersonsList = new ArrayList<>();

                // Every picked contact becomes an approver; this path builds no unit id list.
                for (PhoneBookItemBean bean : phoneBookItemBeans) {

                    TeacherUnitApproveEntity.ApprovalPersonsDTO dto = new TeacherUnitApproveEntity.ApprovalPersonsDTO();
                    dto.setAccountId(Integer.parseInt(bean.getAccountId()));
                    dto.setUserName(bean.getName());
                    approvalPersonsList.add(dto);
                }

                ArrayList<TeacherUnitApproveEntity.ApprovalPersonsDTO> list = getUniqueList(approvalPersonsList);
                teacherUnitApproveEntity.setApprovalPersons(list);
                String reqJsonString = new Gson().toJson(teacherUnitApproveEntity);
                //参数类型为JSON格式
                RxHttp.postJson(AttendanceConstant.APPROVAL_PERSON_SET)
                        .setOkClient(RxHttpUtils.getOkHttpClient())
                        .addAll(reqJsonString).newCall().enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Reloads the grid from the server, then shows the toast.
                        refreshData();
                        ToastUtil.show("添加成功");
                    }

                    @Override
                    public void onError(Integer integer, String s) {
                        ToastUtil.show(s);
                    }
                });

            }

        } else if (requestCode == REQUEST_CODE_ADD_SHENPIREN
                && resultCode == Activity.RESULT_OK) {
            // Needs a result intent and a unit id, and unitId is set only in editable mode.
            if (data != null
                    && !TextUtils.isEmpty(unitId)) {
                requestShenpiren();
            }
        }
    }

    /**
     * Keeps the first occurrence of each element, in order, using the element type's equals; the
     * contains check makes it quadratic in list size. Example: a, b, a gives a, b. Raw types let
     * both add paths pass their DTO lists.
     */
    public static ArrayList getUniqueList(ArrayList list) {
        //1. 新建集合存放不重复的元素
        ArrayList list2 = new ArrayList();
        for (Object item : list) {
            //2. 遍历元素中重复的元素不添加到第二个集合
            if (!list2.contains(item)) {
                list2.add(item);
            }
        }
        return list2;
    }

    /**
     * Request code checked by the last branch of onActivityResult.
     */
    private final int REQUEST_CODE_ADD_SHENPIREN = 1;
    private final int CALLID_GET_SHENPI_REN = 1;
    private final int CALLID_DELETE_SHENPIREN = 2;


    /**
     * Reloads the unit's approvers. It flattens all the returned units into one list, adds a
     * trailing placeholder, and rebinds the grid with delete buttons on.
     */
    private void refreshData() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_APPROVAL_PERSON_BY_UNIT)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("unitId", unitId)
                .add("unitType", unitType)
                .newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mActivity.runOnUiThread(() -> {

                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                });
                Logger.getInstance(mActivity).writeRunLog(TAG
                        , "获取组织机构对应的假条审批人失败"
                        , "https://rest.example/wisdom/leave/getApprovalPersonByUnit"
                        , "unitId:" + unitId + " unitType:" + unitType
                        , LogUtil.getLogLocation()
                        , System.currentTimeMillis()
                        , System.currentTimeMillis()
                        , LogOperResultEnum.FAILED.getString()
                        , LogLevelEnum.WARNING_LEVEL.getString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body containing the word message is first read as RespDataEntity. A non-empty
                // message is shown and the grid is left as it is. Otherwise parsing goes on as
                // ApproveGroupEntity.
                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    if (json.contains("message")) {
                        RespDataEntity entity = new Gson().fromJson(json, RespDataEntity.class);
                        if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                            mActivity.runOnUiThread(() -> {
                                ToastUtils.toastContent(mActivity, entity.getMessage());
                            });
                            return;
                        }
                    }
                }
                if (json != null && !json.equals("")) {
                    // getResultList must not be null here, since the loop reads its size.
                    ApproveGroupEntity entity = new Gson().fromJson(json, ApproveGroupEntity.class);
                    // First pass: each unit's approvers are copied into ResultListBean, with the
                    // unit id and account ids turned into strings.
                    List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean> resultListBeans = new ArrayList<>();

                    for (int i = 0; i < entity.getResultList().size(); i++) {
                        KaoqinZuzhiJigouShenpiRenBean.ResultListBean resultListBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean();
                        resultListBean.setApprovalNames(entity.getResultList().get(i).getApprovalNames());
                        resultListBean.setUnitId(String.valueOf(entity.getResultList().get(i).getUnitId()));
                        resultListBean.setUnitName(entity.getResultList().get(i).getUnitName());
                        resultListBean.setUnitType(entity.getResultList().get(i).getUnitType());
                        List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> approvalPersonList = new ArrayList<>();

                        // Units without an approver list keep a null list and are skipped in the
                        // second pass.
                        if (null != entity.getResultList().get(i).getApprovalPersonList()) {
                            for (int j = 0; j < entity.getResultList().get(i).getApprovalPersonList().size(); j++) {
                                KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean approvalPersonListBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean();
                                    approvalPersonListBean.setShowDelete(false);
                                approvalPersonListBean.setAccountId(String.valueOf(entity.getResultList().get(i).getApprovalPersonList().get(j).getAccountId()));
                                approvalPersonListBean.setApprovalName(entity.getResultList().get(i).getApprovalPersonList().get(j).getUserName());
                                approvalPersonListBean.setHeadPortrait(entity.getResultList().get(i).getApprovalPersonList().get(j).getHeadPortrait());
                                approvalPersonList.add(approvalPersonListBean);
                            }
                            resultListBean.setApprovalPersonList(approvalPersonList);
                        }
                        resultListBeans.add(resultListBean);
                    }

                    // Second pass flattens all units into one list. Example: units with 2 and 1
                    // approvers give 3 entries, and the placeholder makes 4.
                    List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> newAllResultList = new ArrayList<>();
                    List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> approvalPersonList = new ArrayList<>();
                    for (int i = 0; i < resultListBeans.size(); i++) {
                        if (resultListBeans.get(i).getApprovalPersonList() != null) {

                            for (int j = 0; j < resultListBeans.get(i).getApprovalPersonList().size(); j++) {
                                KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean approvalPersonListBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean();
                                approvalPersonListBean.setApprovalName(resultListBeans.get(i).getApprovalPersonList().get(j).getApprovalName());
                                approvalPersonListBean.setAccountId(resultListBeans.get(i).getApprovalPersonList().get(j).getAccountId());
                                approvalPersonListBean.setHeadPortrait(resultListBeans.get(i).getApprovalPersonList().get(j).getHeadPortrait());
                                approvalPersonListBean.setShowDelete(false);
                                newAllResultList.add(approvalPersonListBean);
                            }
                        }

                    }

                    KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean shezhiBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean();
                    shezhiBean.setShowDelete(false);
                    newAllResultList.add(shezhiBean);
                    // The shared list is refilled in place on the UI thread, where the adapter and
                    // the item click listener read it.
                    mActivity.runOnUiThread(() -> {
                        if (mUnitAllResultList == null) {
                            mUnitAllResultList = new ArrayList<>();
                        }else{
                            mUnitAllResultList.clear();
                        }
                        mUnitAllResultList.addAll(newAllResultList);
                        //数据设置适配器
                        mineSetAdapter();
                        mKaoqinGuanliSettingAdapter.showDeleteButton(true);
                    });
                }

            }
        });

    }

    /**
     * Result hooks from BaseHttpActivity; this screen adds nothing beyond the superclass handling.
     */
    @Override
    public void onSuccessResult(HttpResultBase baseNew) {
        super.onSuccessResult(baseNew);
        baseNew.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase baseNew) {
        super.onFailResult(baseNew);
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the close, so the click log below is still written.
        if (view.getId() == R.id.ll_finish_activity) {
            finish();
            Logger.getInstance(mActivity).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        }

    }

    private void requestShenpiren() {
    }

    @Override
    public String getActivityName() {
        // Screen name passed to every click log on this screen.
        return "审批人设置";
    }


}
