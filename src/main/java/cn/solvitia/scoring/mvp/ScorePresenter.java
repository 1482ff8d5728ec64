/*
 * Turns each marking-screen action into one HTTP call and hands the decoded reply to the matching
 * IScoreView result method. Every public method builds a Retrofit call, either with ids as plain
 * arguments or with a request entity sent as a JSON body through json(). It then passes that call,
 * the reply type and an observer to request(). request() runs the call blocking on an io thread,
 * decodes the body with the shared Gson, and delivers the result on the main thread, bound to the
 * view's lifecycle. No state is kept between calls, so they can be made in any order.
 */
package cn.solvitia.scoring.mvp;

import cn.solvitia.scoring.base.BaseObserver;
import cn.solvitia.scoring.base.Data;
import cn.solvitia.scoring.bean.BlockTask;
import cn.solvitia.scoring.bean.BlockTaskRequestEntity;
import cn.solvitia.scoring.bean.DoubtBlockInfo;
import cn.solvitia.scoring.bean.ImageUrl;
import cn.solvitia.scoring.bean.JudgementRequestEntity;
import cn.solvitia.scoring.bean.MarkBlockInfo;
import cn.solvitia.scoring.bean.MarkErrType;
import cn.solvitia.scoring.bean.QuesBlockInfo;
import cn.solvitia.scoring.bean.QuesDoubtBlockInfo;
import cn.solvitia.scoring.bean.ReadBlock;
import cn.solvitia.scoring.bean.ReadBlockInfo;
import cn.solvitia.scoring.bean.ReadBlockListRequestEntity;
import cn.solvitia.scoring.bean.ReadBlockRequestEntity;
import cn.solvitia.scoring.bean.Score;
import cn.solvitia.scoring.bean.ScoreRequestEntity;
import cn.solvitia.scoring.framework.mvp.BasePresenter;
import cn.solvitia.scoring.http.interfaces.IScoreApi;
import cn.solvitia.scoring.utils.GsonUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * All network calls of the marking screens. Each call runs on the io scheduler, the JSON body is
 * read into its bean, and the result reaches the view through its result* method on the main
 * thread, while the view is attached.
 */
public class ScorePresenter extends BasePresenter<IScoreView> {

    /**
     * Content type of every JSON body built by json(), UTF-8 encoded.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Asks IScoreApi.Creator for a service with the presenter's context on each request; this
     * presenter keeps no service of its own.
     */
    private IScoreApi api() {
        return IScoreApi.Creator.newService(getContext());
    }

    /**
     * Serializes a request entity with the shared Gson instance, so the entity's field names
     * become the JSON keys.
     */
    private static RequestBody json(Object entity) {
        return RequestBody.create(JSON, GsonUtil.getInstance().toJson(entity));
    }

    /**
     * type is a Class for plain beans or a TypeToken type for lists, and it must match T because
     * the cast of Gson's result is unchecked. getView() must return a view here, since its
     * bindLifecycle transformer is applied before subscribing.
     */
    private <T> void request(Call<ResponseBody> call, Type type, BaseObserver<T> observer) {
        Observable.fromCallable(() -> {
            // execute() blocks; subscribeOn below moves this callable off the main thread, where
            // Android refuses network calls.
            Response<ResponseBody> response = call.execute();
            // A non-2xx status or a missing body ends the stream with an HttpException, which
            // RxJava delivers to the observer's error side instead of onSuccess.
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpException(response);
            }
            // string() reads and closes the body, so it can be read only once. An empty body makes
            // Gson return null, and RxJava 2's fromCallable then signals an error rather than
            // emitting null.
            T result = GsonUtil.getInstance().fromJson(response.body().string(), type);
            return result;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<T>bindLifecycle())
                .subscribe(observer);
    }

    /**
     * status 1 lists the exams being marked; the name and date filters may be null.
     */
    public void getScoreList(int status, String examName, String examBeginTime, String examEndTime, int pageCurrent, int pageSize) {
        // Filters and paging go as one ScoreRequestEntity in the JSON body; the Data reply is
        // unwrapped to its result list before it reaches the view.
        request(api().getScoreList(json(new ScoreRequestEntity(status, examName, examBeginTime, examEndTime, pageCurrent, pageSize))),
                Data.class, new BaseObserver<Data>(getView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // Checked again on delivery, since getView() is read afresh here rather
                        // than captured when the request was built.
                        if (getView() != null) {
                            getView().resultGetScoreList(data.getResultList());
                        }
                    }

                    // This override calls nothing on the view, so no result method runs when the
                    // request fails.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    public void getListMarkBlockInfo(int examId, int examSubjectId) {
        // An anonymous TypeToken subclass keeps the List<MarkBlockInfo> element type, which a
        // Class object cannot carry, so Gson builds MarkBlockInfo items rather than maps.
        request(api().getListMarkBlockInfo(examId, examSubjectId), new TypeToken<List<MarkBlockInfo>>() {
        }.getType(), new BaseObserver<List<MarkBlockInfo>>(getView()) {
            @Override
            public void onSuccess(List<MarkBlockInfo> data) {
                if (getView() != null) {
                    getView().resultGetListMarkBlockInfo(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void getListDoubtBlock(int examId, int examSubjectId) {
        // Same shape as the mark-block list, but for doubtful blocks, and the reply goes to
        // resultGetListDoubtBlock.
        request(api().getListDoubtBlock(examId, examSubjectId), new TypeToken<List<DoubtBlockInfo>>() {
        }.getType(), new BaseObserver<List<DoubtBlockInfo>>(getView()) {
            @Override
            public void onSuccess(List<DoubtBlockInfo> data) {
                if (getView() != null) {
                    getView().resultGetListDoubtBlock(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Asks for the next (or previous) paper of the question block to mark.
     */
    public void getBlockTask(long examId, long examSubjectId, long quesBlockId, int type, int direction, long curTaskId, int forceAchieve) {
        // direction and curTaskId travel with the block ids in one JSON entity; the reply is a
        // BlockTask, the same type that createJudgement returns.
        request(api().getBlockTask(json(new BlockTaskRequestEntity(examId, examSubjectId, quesBlockId, type, direction, curTaskId, forceAchieve))),
                BlockTask.class, new BaseObserver<BlockTask>(getView()) {
                    @Override
                    public void onSuccess(BlockTask data) {
                        if (getView() != null) {
                            getView().resultGetBlockTask(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * taskId, blockId and stuCardId travel in one JSON entity with the exam ids; the reply is
     * decoded as ReadBlockInfo.
     */
    public void getReadBlock(long examId, long examSubjectId, long taskId, int type, long blockId, long stuCardId) {
        request(api().getReadBlock(json(new ReadBlockRequestEntity(examId, examSubjectId, taskId, type, blockId, stuCardId))),
                ReadBlockInfo.class, new BaseObserver<ReadBlockInfo>(getView()) {
                    @Override
                    public void onSuccess(ReadBlockInfo data) {
                        if (getView() != null) {
                            getView().resultGetReadBlock(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    public void getReadBlockList(long examId, long examSubjectId, long blockId, int type) {
        // A JSON entity keyed by block and type; the reply is a list, so a TypeToken type is
        // passed.
        request(api().getReadBlockList(json(new ReadBlockListRequestEntity(examId, examSubjectId, blockId, type))),
                new TypeToken<List<ReadBlock>>() {
                }.getType(), new BaseObserver<List<ReadBlock>>(getView()) {
                    @Override
                    public void onSuccess(List<ReadBlock> data) {
                        if (getView() != null) {
                            getView().resultGetReadBlockList(data);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    public void getPaper(long examId, long examSubjectId, long stuCardId) {
        // Ids go as plain API arguments, not as a JSON body; the reply is one ImageUrl.
        request(api().getPaper(examId, examSubjectId, stuCardId), ImageUrl.class, new BaseObserver<ImageUrl>(getView()) {
            @Override
            public void onSuccess(ImageUrl data) {
                if (getView() != null) {
                    getView().resultGetPaper(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Saves the marks of one paper; the answer is the next task to mark.
     */
    public void createJudgement(long examId, long examSubjectId, long quesBlockId, long taskId, long stuCardId, List<Score> scoreList,
                                int markType, int markErrType, String markErrDescribe, String markContent, int type) {
        // All eleven arguments go in order into one JudgementRequestEntity body; the BlockTask
        // reply goes to resultCreateJudgment rather than resultGetBlockTask.
        request(api().createJudgement(json(new JudgementRequestEntity(examId, examSubjectId, quesBlockId, taskId, stuCardId, scoreList,
                markType, markErrType, markErrDescribe, markContent, type))), BlockTask.class, new BaseObserver<BlockTask>(getView()) {
            @Override
            public void onSuccess(BlockTask data) {
                if (getView() != null) {
                    getView().resultCreateJudgment(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void getMarkErrType() {
        // Takes no arguments and decodes the reply as a List of MarkErrType through a TypeToken
        // type.
        request(api().getMarkErrType(), new TypeToken<List<MarkErrType>>() {
        }.getType(), new BaseObserver<List<MarkErrType>>(getView()) {
            @Override
            public void onSuccess(List<MarkErrType> data) {
                if (getView() != null) {
                    getView().resultGetMarkErrType(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void getMarkBlockInfo(int examId, int examSubjectId, int blockId) {
        // Takes int ids, where the task calls take long; the reply is one QuesBlockInfo.
        request(api().getMarkBlockInfo(examId, examSubjectId, blockId), QuesBlockInfo.class, new BaseObserver<QuesBlockInfo>(getView()) {
            @Override
            public void onSuccess(QuesBlockInfo data) {
                if (getView() != null) {
                    getView().resultGetMarkBlockInfo(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void getDoubtBlockInfo(int examId, int examSubjectId, int blockId) {
        // Doubt counterpart of getMarkBlockInfo, with the reply decoded as QuesDoubtBlockInfo.
        request(api().getDoubtBlockInfo(examId, examSubjectId, blockId), QuesDoubtBlockInfo.class, new BaseObserver<QuesDoubtBlockInfo>(getView()) {
            @Override
            public void onSuccess(QuesDoubtBlockInfo data) {
                if (getView() != null) {
                    getView().resultGetDoubtBlockInfo(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }
}
