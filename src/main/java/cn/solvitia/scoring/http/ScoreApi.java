/*
 * Keeps one shared IScoreApi proxy, built through the inherited create call the first time
 * getInstance runs.
 */
package cn.solvitia.scoring.http;

import cn.solvitia.scoring.framework.http.api.BaseApi;
import cn.solvitia.scoring.http.interfaces.IScoreApi;

public class ScoreApi extends BaseApi {
    private static ScoreApi instance;
    private IScoreApi api;

    private ScoreApi() {
        api = create(IScoreApi.class);
    }

    public static ScoreApi getInstance() {
        if (instance == null)
            instance = new ScoreApi();
        return instance;
    }
}
