package cn.solvitia.homeworknew.internal.data.remote;

import com.google.gson.JsonObject;

/**
 * The client API answers with "_rc": "success" when a request went through.
 */
class HomeworkTaskUtil {

    static boolean isSuccess(JsonObject jsonObject) {
        return jsonObject != null && jsonObject.has("_rc") && !jsonObject.get("_rc").isJsonNull()
                && "success".equals(jsonObject.get("_rc").getAsString());
    }
}
