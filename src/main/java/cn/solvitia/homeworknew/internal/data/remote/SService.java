package cn.solvitia.homeworknew.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

/**
 * Interface to the homework statistics API; the module provides it, but no screen calls it.
 */
public interface SService {

    String ENDPOINT = "https://s.school.example/";

    /**
     * Creates a new implement of SService interface.
     */
    class Creator {

        public static SService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(
                    context, ENDPOINT)
                    .create(SService.class);
        }

    }
}
