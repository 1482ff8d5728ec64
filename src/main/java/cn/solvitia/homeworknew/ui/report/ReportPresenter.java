/*
 * Presents a homework report: it loads the homework's detail, turns the server's per-class
 * completion report into grouped name lists for the view, asks the server to text a reminder about
 * unfinished work, and deletes the homework. Detail is read from the local database first and
 * fetched from the server when the row is missing, unusable or the read fails. Both detail paths
 * store the homework's name and wbaType in fields that the name-click listeners read later, when
 * they open the detail page. Each request method cancels its previous subscription of the same
 * kind before starting, so only the latest answer is delivered. A bus listener on TAG_CHANGE_CLASS
 * is registered at construction and removed in detachView, which also cancels the server detail
 * and completion requests.
 */
package cn.solvitia.homeworknew.ui.report;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.commons.widget.personsortnew.PersonItemClickListener;
import cn.solvitia.commons.widget.personsortnew.PersonItemModel;
import cn.solvitia.commons.widget.personsortnew.PersonSortModel;
import cn.solvitia.commons.widget.personsortnew.UnitPersonModel;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.GetHomeworkContent;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.library.util.HostIdUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each public request method calls checkViewAttached from BasePresenter first, inside a try block,
 * so anything it throws lands in that method's catch and takes the same path as a failed request.
 */
public class ReportPresenter extends BasePresenter<ReportMvpView> {
    private Context context;
    private CService cService;
    private RestService restService;
    /**
     * One handle per request kind; the next call of the same kind cancels the previous one through
     * unsubscribe before storing the new handle.
     */
    private Subscription getHomeworkDetailSubcription;
    private Subscription getHomeworkFinishDetailSubcription;
    private Subscription getHomeworkDetailFromDbSubcription;
    private Subscription unfinishRemindSubcription;
    private Subscription deleteHomeworkSubcription;

    /**
     * Starts empty and stays empty until a detail model arrives, so a name clicked before then
     * sends an empty title to the detail page.
     */
    private String homeworkTitle = "";
    /**
     * Remains 0 until a detail model is received from the database or the server; it is passed
     * unchanged into the navigation extras.
     */
    private int wbaType;

    /**
     * Bus tag for class changes; the handler casts each payload to a String unit id, so anything
     * posted under this tag must be a String.
     */
    public static final String TAG_CHANGE_CLASS = "TAG_CHANGE_CLASS";

    /**
     * Unit ids checked on each class change; while this list is empty, a class change leaves
     * hasSendMsg as it is.
     */
    List<String> hasSendMsgUnitIdList = new ArrayList<>();

    /**
     * 是否已发送过短信提醒，切换到未发送过的班级时重置
     */
    private boolean hasSendMsg = false;

    /**
     * 监听切换班级的RxBus
     */
    private Observable<Object> changeClass = null;

    @Inject
    public ReportPresenter(@ActivityContext Context context, CService cService, RestService restService) {
        this.context = context;
        this.cService = cService;
        this.restService = restService;

        registerChangeClassRxbus();
    }

    /**
     * 获取作业详情，现从数据库中获取，如无数据则从接口获取
     * @param wid
     */
    public void getHomeworkDetail(final String wid) {
        try {
            checkViewAttached();

            // Cancels any database read still running, so a late result from an earlier wid cannot
            // overwrite a newer one.
            unsubscribe(getHomeworkDetailFromDbSubcription);

            // Emits exactly one value, which may be null, then completes; subscribeOn moves the
            // read to the io scheduler, and with no observeOn the callbacks below run on that same
            // io thread.
            getHomeworkDetailFromDbSubcription = Observable.create(new Observable.OnSubscribe<HomeworkModel>() {
                @Override
                public void call(Subscriber<? super HomeworkModel> subscriber) {
                    HomeworkNewSystemDb db = HomeworkNewSystemDb.getInstance(context);
                    // The row is looked up by the account's web id together with the wid parsed to
                    // an int.
                    HomeworkModel model = db.getHomeworkDetail(CommonUtil.getWebId(context), IntUtil.parseInt(wid));
                    
                    subscriber.onNext(model);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<HomeworkModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The exception is logged before the server fallback, so a broken database
                    // still yields a detail if the network works.
                    Logger.saveException(context, e);

                    //读取数据库出错则请求接口
                    getHomeworkDetailFromServer(wid);
                }

                @Override
                public void onNext(HomeworkModel homeworkModel) {
                    // Only a non-null model whose wid is above 0 counts as found; for example, a
                    // null result or a row with wid 0 falls through to the server fetch.
                    if (homeworkModel != null && homeworkModel.getWid() > 0) {
                        // Caches the name and type for the click listeners built in
                        // handleHomeworkFinishDetail, which read them at click time and not when
                        // the lists are built.
                        homeworkTitle = homeworkModel.getName();
                        wbaType = homeworkModel.getWbaType();

                        if(getMvpView() != null)
                            getMvpView().onGetHomeworkDetail(homeworkModel);
                    } else {
                        getHomeworkDetailFromServer(wid);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while setting up the read, including one from checkViewAttached, also
            // goes to the server fetch.
            getHomeworkDetailFromServer(wid);
        }
    }

    /**
     * 从服务器端取作业
     * @param wid
     */
    public void getHomeworkDetailFromServer(String wid) {
        // Delegates to GetHomeworkContent with the wid parsed to an int, and stores the handle so
        // that detachView can cancel it. On success it updates the same cached fields as the
        // database path. On failure it reports a network error through onFailed.
        getHomeworkDetailSubcription = new GetHomeworkContent(context).getHomeworkDetailFromServer(IntUtil.parseInt(wid),
                new GetHomeworkContent.OnGetHomeworkContentListener() {
                    @Override
                    public void onGetHomeworkDetailSuccess(HomeworkModel model) {
                        homeworkTitle = model.getName();
                        wbaType = model.getWbaType();

                        if(getMvpView() != null)
                            getMvpView().onGetHomeworkDetail(model);
                    }

                    @Override
                    public void onGetHomeworkDetailError() {
                        if(getMvpView() != null)
                            getMvpView().onFailed("获取作业数据失败，请检查网络后重试");
                    }
                });
    }

    /**
     * 获取作业完成情况
     * @param wid 作业id
     * @param isFeedBack 反馈状态，大于1时展示完成、批改及优秀列表
     */
    public void getHomeworkFinishDetail(final String wid, final int isFeedBack) {
        try {
            checkViewAttached();

            unsubscribe(getHomeworkFinishDetailSubcription);

            // The progress HUD is shown before the request starts; onError, onNext and the catch
            // block each dismiss it, so every exit path closes it.
            XXTHud.show(context);
            // Only subscribeOn is applied, so onNext and the parsing in handleHomeworkFinishDetail
            // run on the thread that delivers the response.
            getHomeworkFinishDetailSubcription = cService.getHomeworkFinishDetail(wid)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if(getMvpView() != null) {
                                getMvpView().onFailed("获取学生完成情况数据失败，请检查网络后重试");
                            }
                        }

                        @Override
                        public void onNext(JsonObject baseResponse) {
                            XXTHud.dismiss();
                            // Passes on the same wid and isFeedBack that were captured at call
                            // time; the click listeners built from this answer will use them.
                            handleHomeworkFinishDetail(baseResponse, wid, isFeedBack);
                        }
                    });
        } catch (Exception e) {
            XXTHud.dismiss();
            if(getMvpView() != null) {
                getMvpView().onFailed("获取学生完成情况数据失败，请检查网络后重试");
            }
        }
    }

    /**
     * Expects a JSON object with "_rc" and a "unitList" array, where each unit carries unitId,
     * unitType, unitName and optional finishList, uncommentList, commentList, unfinishList and
     * excellentList arrays. It builds one UnitPersonModel per unit, with groups in that order.
     * isFeedBack above 1 enables the four graded groups. The unfinished group is added whenever it
     * is present. For example, with isFeedBack = 1 a unit gets only the unfinishList group, titled
     * "未完成(n)"; with 0 the same group is titled "已布置(n)".
     */
    private void handleHomeworkFinishDetail(JsonObject baseResponse, final String wid, final int isFeedBack) {
        List<UnitPersonModel> unitPersonSortList = new ArrayList<>();

        // Success needs "_rc" to be present, non-null and equal to "success"; any other answer
        // goes to onFailed. A successful answer with no unitList still calls onGetFinishDetail,
        // with an empty list.
        if(baseResponse.has("_rc") && !baseResponse.get("_rc").isJsonNull() && "success".equals(baseResponse.get("_rc").getAsString())) {
            //请求数据成功
            if(baseResponse.has("unitList") && !baseResponse.get("unitList").isJsonNull()) {
                //单位信息列表
                JsonArray unitList = baseResponse.get("unitList").getAsJsonArray();
                // unitId, unitType and unitName are read without has checks; JsonObject.get
                // returns null for a missing key, so every unit must carry all three for
                // getAsString to succeed.
                for (int i = 0; i < unitList.size(); i++) {
                    UnitPersonModel unitPersonModel = new UnitPersonModel();
                    JsonObject unit = unitList.get(i).getAsJsonObject();
                    // Declared final so the click listeners created below for this unit can
                    // capture it.
                    final String unitId = unit.get("unitId").getAsString();
                    unitPersonModel.setUnitId(unitId);
                    unitPersonModel.setUnitType(unit.get("unitType").getAsString());
                    unitPersonModel.setUnitName(unit.get("unitName").getAsString());

                    List<PersonSortModel> personSortModelList = new ArrayList<>();

                    // The completed group needs isFeedBack above 1 and a non-null finishList; an
                    // empty array still produces a group titled "已完成(0)".
                    if (isFeedBack > 1 && unit.has("finishList") && !unit.get("finishList").isJsonNull()) {
                        //已完成
                        JsonArray finishList = unit.get("finishList").getAsJsonArray();

                        PersonSortModel personSortModel = new PersonSortModel();
                        // The title carries the group size, for example "已完成(3)" for a
                        // three-element finishList.
                        personSortModel.setTitle("已完成" + "(" + finishList.size() + ")");
                        personSortModel.setType(ReportActivityNew.PersonListTypeEnum.TYPE_FINISH.getType());

                        final List<PersonItemModel> personList = new ArrayList<>();
                        for (int j = 0; j < finishList.size(); j++) {
                            JsonObject peson = finishList.get(j).getAsJsonObject();

                            PersonItemModel personItemModel = new PersonItemModel();
                            personItemModel.setName(peson.get("personName").getAsString());

                            // Each entry must have an integer isComment; a value above 0 gives the
                            // stress_clickable colour and 0 or less gives stress_text.
                            if (peson.get("isComment").getAsInt() > 0) {
                                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                            } else {
                                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                            }

                            // The raw JSON object is kept on the item so that a click can later
                            // turn the whole group into StuFinishInfo objects.
                            personItemModel.setPersonData(peson);
                            personList.add(personItemModel);
                        }
                        personSortModel.setPersonList(personList);

                        if (isFeedBack > 1) {
                            // A click on any name converts the whole group into StuFinishInfo
                            // objects and opens the detail page at the clicked position. The
                            // detail page therefore receives every student of this group, not only
                            // the one clicked.
                            personSortModel.setPersonItemClickListener(new PersonItemClickListener() {
                                @Override
                                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                                    ArrayList<StuFinishInfo> stuFinishInfoList = getStuFinishInfoListFromPersonItemModelList(personList);

                                    // The extras pass the wid as an int, the clicked index, this
                                    // unit's id, the cached title, the group's StuFinishInfo list
                                    // and the cached wbaType; the keys must match what the target
                                    // page reads.
                                    ARouter.getInstance().build("/homeworknew/HomeworkListDetailActivity")
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WID_INT", IntUtil.parseInt(wid))
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_CURRENT_SEQ_INT", position)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_UNIT_ID_STRING", unitId)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_HOMEWORK_TITLE_STRING", homeworkTitle)
                                            .withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_STU_FINISH_INFO_LIST_PARCELABLE", stuFinishInfoList)
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WBA_TYPE_INT", wbaType)
                                            .navigation();

                                    // Records the click after navigation has been started.
                                    Logger.getInstance(context).writeClickLog("点击姓名查看作业详情", "作业报告页面", "Report.Activity", "");
                                }
                            });
                        }

                        personSortModelList.add(personSortModel);
                    }

                    // The ungraded group is built the same way as the completed group, with the
                    // TYPE_NOT_CORRECT type and the same click behaviour.
                    if (isFeedBack > 1 && unit.has("uncommentList") && !unit.get("uncommentList").isJsonNull()) {
                        //未批改
                        JsonArray uncommentList = unit.get("uncommentList").getAsJsonArray();

                        PersonSortModel personSortModel = new PersonSortModel();
                        personSortModel.setTitle("未批改" + "(" + uncommentList.size() + ")");
                        personSortModel.setType(ReportActivityNew.PersonListTypeEnum.TYPE_NOT_CORRECT.getType());

                        final List<PersonItemModel> personList = new ArrayList<>();
                        for (int j = 0; j < uncommentList.size(); j++) {
                            JsonObject peson = uncommentList.get(j).getAsJsonObject();

                            PersonItemModel personItemModel = new PersonItemModel();
                            personItemModel.setName(peson.get("personName").getAsString());

                            if (peson.get("isComment").getAsInt() > 0) {
                                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                            } else {
                                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                            }

                            personItemModel.setPersonData(peson);
                            personList.add(personItemModel);
                        }
                        personSortModel.setPersonList(personList);

                        if (isFeedBack > 1) {
                            // Navigates within this ungraded group only, so the position refers to
                            // an index in uncommentList.
                            personSortModel.setPersonItemClickListener(new PersonItemClickListener() {
                                @Override
                                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                                    ArrayList<StuFinishInfo> stuFinishInfoList = getStuFinishInfoListFromPersonItemModelList(personList);
                                    ARouter.getInstance().build("/homeworknew/HomeworkListDetailActivity")
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WID_INT", IntUtil.parseInt(wid))
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_CURRENT_SEQ_INT", position)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_UNIT_ID_STRING", unitId)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_HOMEWORK_TITLE_STRING", homeworkTitle)
                                            .withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_STU_FINISH_INFO_LIST_PARCELABLE", stuFinishInfoList)
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WBA_TYPE_INT", wbaType)
                                            .navigation();

                                    Logger.getInstance(context).writeClickLog("点击姓名查看作业详情", "作业报告页面", "Report.Activity", "");
                                }
                            });
                        }

                        personSortModelList.add(personSortModel);
                    }

                    // The graded group follows the same pattern and is typed TYPE_CORRECTED.
                    if (isFeedBack > 1 && unit.has("commentList") && !unit.get("commentList").isJsonNull()) {
                        //已批改
                        JsonArray commentList = unit.get("commentList").getAsJsonArray();

                        PersonSortModel personSortModel = new PersonSortModel();
                        personSortModel.setTitle("已批改" + "(" + commentList.size() + ")");
                        personSortModel.setType(ReportActivityNew.PersonListTypeEnum.TYPE_CORRECTED.getType());

                        final List<PersonItemModel> personList = new ArrayList<>();
                        for (int j = 0; j < commentList.size(); j++) {
                            JsonObject peson = commentList.get(j).getAsJsonObject();

                            PersonItemModel personItemModel = new PersonItemModel();
                            personItemModel.setName(peson.get("personName").getAsString());

                            if (peson.get("isComment").getAsInt() > 0) {
                                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                            } else {
                                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                            }

                            personItemModel.setPersonData(peson);
                            personList.add(personItemModel);
                        }
                        personSortModel.setPersonList(personList);

                        if (isFeedBack > 1) {
                            // The position is an index in commentList, and the listener sends that
                            // group's students to the detail page.
                            personSortModel.setPersonItemClickListener(new PersonItemClickListener() {
                                @Override
                                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                                    ArrayList<StuFinishInfo> stuFinishInfoList = getStuFinishInfoListFromPersonItemModelList(personList);
                                    ARouter.getInstance().build("/homeworknew/HomeworkListDetailActivity")
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WID_INT", IntUtil.parseInt(wid))
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_CURRENT_SEQ_INT", position)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_UNIT_ID_STRING", unitId)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_HOMEWORK_TITLE_STRING", homeworkTitle)
                                            .withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_STU_FINISH_INFO_LIST_PARCELABLE", stuFinishInfoList)
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WBA_TYPE_INT", wbaType)
                                            .navigation();

                                    Logger.getInstance(context).writeClickLog("点击姓名查看作业详情", "作业报告页面", "Report.Activity", "");
                                }
                            });
                        }

                        personSortModelList.add(personSortModel);
                    }

                    // The unfinished group is the only one not gated on isFeedBack. Its entries
                    // get no click listener, and isComment is not read, so those entries need only
                    // personName.
                    if (unit.has("unfinishList") && !unit.get("unfinishList").isJsonNull()) {
                        //未完成,已布置
                        JsonArray unfinishList = unit.get("unfinishList").getAsJsonArray();

                        PersonSortModel personSortModel = new PersonSortModel();
                        // isFeedBack above 0 labels the group as not finished; at 0 or below the
                        // same students are labelled as assigned, for example "已布置(5)".
                        if (isFeedBack > 0) {
                            personSortModel.setTitle("未完成" + "(" + unfinishList.size() + ")");
                        } else {
                            personSortModel.setTitle("已布置" + "(" + unfinishList.size() + ")");
                        }

                        List<PersonItemModel> personList = new ArrayList<>();
                        for (int j = 0; j < unfinishList.size(); j++) {
                            JsonObject peson = unfinishList.get(j).getAsJsonObject();

                            PersonItemModel personItemModel = new PersonItemModel();
                            personItemModel.setName(peson.get("personName").getAsString());
                            // Every unfinished entry gets the normal_minor_text colour, whatever
                            // its other fields hold.
                            personItemModel.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));

                            personItemModel.setPersonData(peson);
                            personList.add(personItemModel);
                        }
                        personSortModel.setPersonList(personList);
                        personSortModel.setType(ReportActivityNew.PersonListTypeEnum.TYPE_UNFINISH.getType());
                        personSortModelList.add(personSortModel);
                    }

                    // The excellent group needs isFeedBack above 1. Each entry is coloured by the
                    // same isComment rule as the graded groups, and a click navigates within this
                    // group.
                    if (isFeedBack > 1 && unit.has("excellentList") && !unit.get("excellentList").isJsonNull()) {
                        //优秀
                        JsonArray excellentList = unit.get("excellentList").getAsJsonArray();

                        PersonSortModel personSortModel = new PersonSortModel();
                        personSortModel.setTitle("优秀" + "(" + excellentList.size() + ")");

                        final List<PersonItemModel> personList = new ArrayList<>();
                        for (int j = 0; j < excellentList.size(); j++) {
                            JsonObject peson = excellentList.get(j).getAsJsonObject();

                            PersonItemModel personItemModel = new PersonItemModel();
                            personItemModel.setName(peson.get("personName").getAsString());
                            // The same colour rule as in the other graded groups: isComment above
                            // 0 gives stress_clickable, otherwise stress_text.
                            personItemModel.setTextColor(peson.get("isComment").getAsInt() > 0 ?
                                    ContextCompat.getColor(context, R.color.stress_clickable) :
                                    ContextCompat.getColor(context, R.color.stress_text));

                            personItemModel.setPersonData(peson);
                            personList.add(personItemModel);
                        }
                        personSortModel.setPersonList(personList);

                        if (isFeedBack > 1) {
                            personSortModel.setPersonItemClickListener(new PersonItemClickListener() {
                                @Override
                                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                                    ArrayList<StuFinishInfo> stuFinishInfoList = getStuFinishInfoListFromPersonItemModelList(personList);
                                    ARouter.getInstance().build("/homeworknew/HomeworkListDetailActivity")
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WID_INT", IntUtil.parseInt(wid))
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_CURRENT_SEQ_INT", position)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_UNIT_ID_STRING", unitId)
                                            .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_HOMEWORK_TITLE_STRING", homeworkTitle)
                                            .withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_STU_FINISH_INFO_LIST_PARCELABLE", stuFinishInfoList)
                                            .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WBA_TYPE_INT", wbaType)
                                            .navigation();

                                    Logger.getInstance(context).writeClickLog("点击姓名查看作业详情", "作业报告页面", "Report.Activity", "");
                                }
                            });
                        }

                        // The type is set after the listener; the order does not matter, because
                        // both are plain setters on the group model.
                        personSortModel.setType(ReportActivityNew.PersonListTypeEnum.TYPE_EXCELLENT.getType());
                        personSortModelList.add(personSortModel);
                    }

                    // A unit whose lists are all absent, or excluded by isFeedBack, is still
                    // added, with an empty group list.
                    unitPersonModel.setPersonSortList(personSortModelList);
                    unitPersonSortList.add(unitPersonModel);
                }
            }

            // The view receives the full list once, after every unit has been parsed.
            if(getMvpView() != null)
                getMvpView().onGetFinishDetail(unitPersonSortList);
        } else {
            //请求数据失败
            if(getMvpView() != null) {
                getMvpView().onFailed("获取学生完成情况数据失败，请检查网络后重试");
            }
        }
    }

    /**
     * Each item's personData must be a JsonObject, as set by handleHomeworkFinishDetail, or the
     * cast fails. Gson maps its fields onto StuFinishInfo by field name, in list order, so the
     * index of the clicked person matches the navigation position. A null list gives an empty
     * result.
     */
    private ArrayList<StuFinishInfo> getStuFinishInfoListFromPersonItemModelList(List<PersonItemModel> personList) {
        ArrayList<StuFinishInfo> list = new ArrayList<>();

        if (personList != null) {
            for (int i = 0; i < personList.size(); i++) {
                JsonObject jsonObject = (JsonObject) personList.get(i).getPersonData();

                StuFinishInfo target = (new Gson()).fromJson(jsonObject, StuFinishInfo.class);
                list.add(target);
            }
        }

        return list;
    }

    @Override
    public void detachView() {
        unsubscribe(getHomeworkDetailSubcription);
        unsubscribe(getHomeworkFinishDetailSubcription);

        unregisterChangeClassRxbus();
        super.detachView();
    }

    /**
     * 注册监听班级切换的RxBus
     */
    private void registerChangeClassRxbus() {
        // The returned observable is kept because unregister needs the same instance to remove
        // this listener.
        changeClass = RxBusWithTag.getInstance().register(TAG_CHANGE_CLASS);
        // The Subscription from subscribe is not stored, so the listener ends only when
        // unregisterChangeClassRxbus removes it from the bus.
        changeClass.subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                String unitId = (String)o;
                // hasSendMsg is reset only when the list is non-empty and the new unit id is not
                // in it. For example, with the list ["a"], an event "b" resets the flag, while an
                // event "a" or any event with an empty list leaves it as it is.
                if (hasSendMsgUnitIdList != null && hasSendMsgUnitIdList.size() > 0) {
                    boolean hasUnit = false;

                    for (String s : hasSendMsgUnitIdList) {
                        if (s.equals(unitId)) {
                            hasUnit = true;
                            break;
                        }
                    }

                    if (!hasUnit) {
                        hasSendMsg = false;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        });
    }

    /**
     * 短信提醒未完成的学生
     * @param wid
     * @param unitId
     */
    public void unfinishRemind(final String wid, final String unitId ) {
        // Sends the wid, the unit id, the user's host name and a fixed direction value as form
        // parameters. The outcome is shown only as a toast, not through the view, and hasSendMsg
        // and hasSendMsgUnitIdList are not changed here.
        try {
            checkViewAttached();

            Map<String, Object> params = new HashMap<>();
            params.put("wid", wid);
            params.put("unitId", unitId);
            params.put("hostName", HostIdUtil.getUserHostName(context));
            params.put("direction", "5");
            // Cancels any reminder request still running before a new one starts, so a repeated
            // tap leaves only one answer to report.
            unsubscribe(unfinishRemindSubcription);

            XXTHud.show(context);

            // The URL comes from a string resource, and the body is encoded as GBK; observeOn puts
            // the callbacks on the main thread, where the toasts and the HUD dismissal run.
            unfinishRemindSubcription = RemoteServiceUtil.okhttpRequestWithEncoding(context, "POST", context.getString(R.string.url_homework_unfinishremind), params, "GBK")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            ToastUtil.displayToastShort(context, "发送失败，请检查网络后，重新尝试");
                        }

                        @Override
                        public void onNext(String s) {
                            XXTHud.dismiss();
                            try {
                                // The reply is parsed with org.json. Only an "_rc" whose string
                                // form is "success" shows the sent message; a missing key, another
                                // value or unparsable text shows the failure toast.
                                JSONObject responseObj = new JSONObject(s);
                                if (responseObj.has("_rc") && "success".equals(responseObj.get("_rc").toString())) {
                                    ToastUtil.displayToastShort(context, "已给未完成作业的学生家长发送提醒短信");
                                } else {
                                    ToastUtil.displayToastShort(context, "发送失败，请检查网络后，重新尝试");
                                }
                            } catch (Exception e) {
                                ToastUtil.displayToastShort(context, "发送失败，请检查网络后，重新尝试");
                            }
                        }
                    });
        } catch (Exception e) {
            // Setup failures, including one from checkViewAttached, close the HUD and show the
            // same failure toast as a network error.
            XXTHud.dismiss();
            ToastUtil.displayToastShort(context, "发送失败，请检查网络后，重新尝试");
        }
    }

    /**
     * 删除作业
     * @param wid 作业id
     */
    public void deleteHomework(final String wid) {
        // Deletes on the server and, once the server answers success, removes the local row for
        // this account and wid.
        try {
            checkViewAttached();

            unsubscribe(deleteHomeworkSubcription);

            XXTHud.show(context);
            // observeOn moves the callbacks to the main thread, so the local database delete below
            // also runs on the main thread.
            deleteHomeworkSubcription = restService.deleteHomework(wid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                // The view may receive a null message, both here if the exception
                                // has none and below for a non-success answer, so
                                // onDeleteHomeworkFail must accept null.
                                getMvpView().onDeleteHomeworkFail(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(JsonObject baseResponse) {
                            // Only an "_rc" of "success" counts as deleted; any other answer is a
                            // failure and keeps the local copy.
                            XXTHud.dismiss();
                            if (!baseResponse.has("_rc") || !"success".equals(baseResponse.get("_rc").getAsString())) {
                                if (getMvpView() != null) {
                                    getMvpView().onDeleteHomeworkFail(null);
                                }
                                return;
                            }

                            // The local row is removed by the account's web id and the wid parsed
                            // to an int, the same key the detail read uses.
                            HomeworkNewSystemDb homeworkNewSystemDb = HomeworkNewSystemDb.getInstance(context);
                            homeworkNewSystemDb.deleteHomework(CommonUtil.getWebId(context), IntUtil.parseInt(wid));

                            if (getMvpView() != null) {
                                getMvpView().onDeleteHomeworkSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            // Setup failures report through the same view callback as request errors, with the
            // exception's message.
            XXTHud.dismiss();
            if (getMvpView() != null) {
                getMvpView().onDeleteHomeworkFail(e.getMessage());
            }
        }
    }

    /**
     * Clears the field after unregistering, so a second call, for example a repeated detachView,
     * does nothing.
     */
    private void unregisterChangeClassRxbus() {
        if (changeClass != null) {
            RxBusWithTag.getInstance().unregister(TAG_CHANGE_CLASS, changeClass);
            changeClass = null;
        }
    }

    /**
     * Null handles are ignored, so it can be called before a request of that kind has ever
     * started; RxJava allows unsubscribing a finished subscription.
     */
    private void unsubscribe(Subscription subscription) {
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }
}
