package cn.solvitia.gradenew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 服务接口
 */

public interface RestService {

    /**
     * Every path below is resolved against this base URL. Retrofit requires a base URL to end with
     * a slash, so keep the trailing one.
     */
    String ENDPOINT = "https://rest.gradebook.example/";


    /**
     * 获取所在班级的学生列表
     *
     * @param createScoreParam 班级信息参数
     * @return 班级学生列表信息
     */
    @POST("exam-score/app-score/get-class-students")
    Observable<JsonArray> getStudentList(@Body Map<String, Object> createScoreParam);

    /**
     * 保存成绩
     *
     * @param createScoreParam 班级成绩
     * @return 保存成绩结果
     */
    @POST("exam-score/app-score/create-class-score")
    Observable<JsonObject> saveTemplate(@Body Map<String, Object> createScoreParam);

    /**
     * 保存并发布成绩
     *
     * @param createScoreParam 班级成绩
     * @return 保存并发布成绩结果
     */
    @POST("exam-score/notice/create-exam-notice")
    Observable<JsonObject> publishExamGrade(@Body Map<String, Object> createScoreParam);

    /**
     * 获取考试科目列表
     *
     * @return 科目列表
     */
    @POST("exam-score/exam/get-school-subjects")
    Observable<JsonArray> getSubjectList();

    /**
     * 保存自定义科目
     *
     * @param createSubjectParam 科目
     * @return 保存结果
     */
    @POST("exam-score/exam/add-school-subject")
    Observable<JsonObject> saveCustomSubject(@Body Map<String, Object> createSubjectParam);

    /**
     * 删除自定义科目
     *
     * @param deleteSubjectParam 科目
     * @return 删除结果
     */
    @POST("exam-score/exam/delete-school-subject")
    Observable<JsonObject> deleteCustomSubject(@Body Map<String, Object> deleteSubjectParam);

    /**
     * 获取考试类型列表
     *
     * @return 考试类型列表
     */
    @POST("exam-score/exam/get-exam-types")
    Observable<JsonArray> getExamTypeList();

    /**
     * 获取科目分数评级
     *
     * @return 科目分数评级列表
     */
    @POST("exam-score/exam/get-school-score-levels")
    Observable<JsonArray> getLevelList();

    /**
     * 保存自定义科目分数评级
     *
     * @param createLevelParam 分数评级
     * @return 保存结果
     */
    @POST("exam-score/exam/add-school-score-level")
    Observable<JsonObject> saveCustomLevel(@Body Map<String, Object> createLevelParam);

    /**
     * 删除科目评级
     *
     * @param deleteLevelParam 分数评级
     * @return 删除结果
     */
    @POST("exam-score/exam/delete-school-score-level")
    Observable<JsonObject> deleteCustomLevel(@Body Map<String, Object> deleteLevelParam);

    /**
     * 获取成绩填充模板列表
     *
     * @param getGradeListParam 查询参数
     * @return 成绩填充模板查询结果
     */
    @POST("exam-score/exam/get-app-exam-list")
    Observable<JsonObject> getGradeList(@Body Map<String, Object> getGradeListParam);

    /**
     * 删除成绩填充模板
     *
     * @param deleteGradeParam 查询参数
     * @return 删除结果
     */
    @POST("exam-score/exam/delete-exam")
    Observable<JsonObject> deleteTemplate(@Body Map<String, Object> deleteGradeParam);

    /**
     * 获取所在学校班级列表信息
     *
     * @return 所在学校班级列表信息
     */
    @GET("user-data-v2/group/get-sms-grade-and-class")
    Observable<JsonObject> getGradeUnitList();

    /**
     * 获取成绩详情
     *
     * @param getExamParam 考试id
     * @return 成绩详情结果
     */
    @POST("exam-score/app-score/get-app-score-detail")
    Observable<JsonObject> getExamDetail(@Body Map<String, Object> getExamParam);

    /**
     * 判断老师是否开通过老的成绩管理
     *
     * @return 是否开通老的成绩管理
     */
    @POST("user-data-v2/user/get-old-score-flag")
    Observable<JsonObject> getOldScoreFlag();

    /**
     * 更新成绩填充模板
     *
     * @param updateGradeParam 考试信息参数
     * @return 更新成绩填充模板结果
     */
    @POST("exam-score/app-score/update-class-scores")
    Observable<JsonObject> updateGrade(@Body Map<String, Object> updateGradeParam);


    /**
     * 通过指定的考试id获取考试信息
     *
     * @param getExamParam 考试id
     * @return 考试信息结果
     */
    @POST("exam-score/exam/get-one-app-exam")
    Observable<JsonObject> getSpecGradeModel(@Body Map<String, Object> getExamParam);

    /**
     * 获取所在学校的校名
     */
    @GET("unified/jxlx/unit/getorgname")
    Observable<JsonObject> getOrgName();

    /**
     * The factory lives inside the interface so code that is not injected, such as
     * GetGradeUnitList, can get an implementation directly.
     */
    class Creator {

        /**
         * Each call creates a new proxy for this interface from the Retrofit instance that
         * RemoteServiceUtil sets up for the given context and ENDPOINT.
         */
        public static RestService newService(Context context) {
            // Responses come back as raw Gson trees, either JsonObject or JsonArray, so every
            // caller parses its own fields.
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(RestService.class);
        }
    }
}
