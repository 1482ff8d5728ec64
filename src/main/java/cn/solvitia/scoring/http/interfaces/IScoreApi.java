/*
 * Declares the grading server's Retrofit endpoints, each returning an unparsed Call<ResponseBody>
 * that the caller must execute or enqueue and then decode itself. GET methods send exam, subject
 * and block ids as query parameters, while POST methods take a RequestBody whose content and media
 * type the caller builds. Creator gives a second way to get an implementation, through
 * RemoteServiceUtil rather than BaseApi.
 */
package cn.solvitia.scoring.http.interfaces;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static cn.solvitia.scoring.http.HttpScore.CREATE_JUDGMENT;
import static cn.solvitia.scoring.http.HttpScore.GET_BLOCK_LIST;
import static cn.solvitia.scoring.http.HttpScore.GET_BLOCK_TASK;
import static cn.solvitia.scoring.http.HttpScore.GET_DOUBT_BLOCK_INFO;
import static cn.solvitia.scoring.http.HttpScore.GET_MARK_BLOCK_INFO;
import static cn.solvitia.scoring.http.HttpScore.GET_MARK_ERR_TYPE;
import static cn.solvitia.scoring.http.HttpScore.GET_PAPER;
import static cn.solvitia.scoring.http.HttpScore.GET_READ_BLOCK;
import static cn.solvitia.scoring.http.HttpScore.GET_READ_BLOCK_LIST;
import static cn.solvitia.scoring.http.HttpScore.GET_SCORE_LIST;
import static cn.solvitia.scoring.http.HttpScore.LIST_DOUBT_BLOCK;
import static cn.solvitia.scoring.http.HttpScore.LIST_MARK_BLOCK_INFO;
import static cn.solvitia.scoring.http.HttpScore.URL;

public interface IScoreApi {

    /**
     * Nested static factory that needs only a Context to produce a service.
     */
    class Creator {
        /**
         * Each call asks RemoteServiceUtil for a Retrofit instance based on URL and creates a new
         * proxy from it; this method caches nothing, so keep the returned service instead of
         * calling it per request.
         */
        public static IScoreApi newService(Context context) {
            // URL serves only as the base, because the absolute addresses in the method
            // annotations replace it when requests are built.
            return RemoteServiceUtil.createRetrofitInstance(context, URL).create(IScoreApi.class);
        }
    }

    /**
     * 获取机读试题信息
     *
     * @param examId    考试Id
     * @param subjectId 科目id
     * @param stuCardId 学生卡号id
     */
    @GET(GET_PAPER)
    Call<ResponseBody> getPaper(@Query("examId") long examId, @Query("examSubjectId") long subjectId, @Query("stuCardId") long
            stuCardId);

    /**
     * 获取所有阅卷分区信息
     */
    @POST(GET_READ_BLOCK_LIST)
    Call<ResponseBody> getReadBlockList(@Body RequestBody json);

    /**
     * 生成判卷的题目
     */
    @POST(CREATE_JUDGMENT)
    Call<ResponseBody> createJudgement(@Body RequestBody json);

    /**
     * 获取包含某种应用类型的题目列表
     */
    @GET(GET_BLOCK_LIST)
    Call<ResponseBody> getBlockList(@Query("examId") int examId, @Query("examSubjectId") int paperId, @Query("type") int type);

    /**
     * 按步判断某个题目是否有试卷可以阅读，并返回一张准备好的试卷
     */
    @POST(GET_BLOCK_TASK)
    Call<ResponseBody> getBlockTask(@Body RequestBody json);

    /**
     * 获取多道试题的详情并填充数据（上一场、下一张）
     */
    @POST(GET_READ_BLOCK)
    Call<ResponseBody> getReadBlock(@Body RequestBody json);

    /**
     * 获取阅卷记录列表
     */
    @POST(GET_SCORE_LIST)
    Call<ResponseBody> getScoreList(@Body RequestBody json);

    /**
     * 查看阅卷分区评分及阅卷情况
     *
     * @param examId    考试Id
     * @param subjectId 科目Id
     * @param blockId   分区id
     */
    @GET(GET_MARK_BLOCK_INFO)
    Call<ResponseBody> getMarkBlockInfo(@Query("examId") int examId, @Query("examSubjectId") int subjectId, @Query("blockId") int blockId);

    /**
     * 获取所有疑点题
     *
     * @param examId    考试Id
     * @param subjectId 科目Id
     */
    @GET(LIST_DOUBT_BLOCK)
    Call<ResponseBody> getListDoubtBlock(@Query("examId") int examId, @Query("examSubjectId") int subjectId);

    /**
     * 获取阅卷分区信息
     *
     * @param examId    考试Id
     * @param subjectId 科目Id
     */
    @GET(LIST_MARK_BLOCK_INFO)
    Call<ResponseBody> getListMarkBlockInfo(@Query("examId") int examId, @Query("examSubjectId") int subjectId);

    /**
     * 获取疑点分区信息
     *
     * @param examId    考试Id
     * @param subjectId 科目Id
     * @param blockId   分区Id
     */
    @GET(GET_DOUBT_BLOCK_INFO)
    Call<ResponseBody> getDoubtBlockInfo(@Query("examId") int examId, @Query("examSubjectId") int subjectId, @Query("blockId") int blockId);

    /**
     * 获取阅卷错误选项
     */
    @GET(GET_MARK_ERR_TYPE)
    Call<ResponseBody> getMarkErrType();
}
