/*
 * Callbacks through which the scoring presenter hands each finished request to the view: block
 * tasks, graded exams, question blocks, paper image URLs, created and fetched marking data, read
 * blocks and their scores, marking results, doubtful papers and marking error types. Each method
 * receives one parsed object or one list. The interface only declares these entry points, so how
 * empty lists or missing data are handled is left to the implementing view.
 */
package cn.solvitia.scoring.mvp;

import cn.solvitia.scoring.bean.BlockTask;
import cn.solvitia.scoring.bean.DoubtBlockInfo;
import cn.solvitia.scoring.bean.Exam;
import cn.solvitia.scoring.bean.ImageUrl;
import cn.solvitia.scoring.bean.MarkBlockInfo;
import cn.solvitia.scoring.bean.MarkErrType;
import cn.solvitia.scoring.bean.QuesBlock;
import cn.solvitia.scoring.bean.QuesBlockInfo;
import cn.solvitia.scoring.bean.QuesDoubtBlockInfo;
import cn.solvitia.scoring.bean.ReadBlock;
import cn.solvitia.scoring.bean.ReadBlockInfo;
import cn.solvitia.scoring.framework.mvp.BaseMvpView;

import java.util.List;

/**
 * Extends BaseMvpView, so an implementer must meet that interface as well as these result
 * callbacks.
 */
public interface IScoreView extends BaseMvpView {

    /**
     * 获取获取消息任务
     * @param blockTask
     */
    void resultGetBlockTask(BlockTask blockTask);

    /**
     * 获取获取已评成绩
     * @param examList
     */
    void resultGetScoreList(List<Exam> examList);

    /**
     * 获取获取题组列表
     * @param quesBlockList
     */
    void resultGetBlockList(List<QuesBlock> quesBlockList);

    /**
     * 获取获取题组试卷url
     * @param imageUrl
     */
    void resultGetPaper(ImageUrl imageUrl);

    /**
     * 获取获取生成判卷数据
     * @param blockTask
     */
    void resultCreateJudgment(BlockTask blockTask);

    /**
     * 获取获取判卷数据
     * @param quesBlockInfo
     */
    void resultGetMarkBlockInfo(QuesBlockInfo quesBlockInfo);

    /**
     * 获取评分时间
     * @param readBlockInfo
     */
    void resultGetReadBlock(ReadBlockInfo readBlockInfo);

    /**
     * 获取题组分数
     * @param readBlockList
     */
    void resultGetReadBlockList(List<ReadBlock> readBlockList);

    /**
     * 获取获取阅卷结果
     * @param markBlockInfoList
     */
    void resultGetListMarkBlockInfo(List<MarkBlockInfo> markBlockInfoList);

    /**
     * 获取获取存疑卷
     * @param doubtBlockInfoList
     */
    void resultGetListDoubtBlock(List<DoubtBlockInfo> doubtBlockInfoList);

    /**
     * 获取获取阅卷信息
     * @param questBlockInfo
     */
    void resultGetDoubtBlockInfo(QuesDoubtBlockInfo questBlockInfo);

    /**
     * 获取获取阅卷错误类型
     * @param markErrTypeList
     */
    void resultGetMarkErrType(List<MarkErrType> markErrTypeList);

}
