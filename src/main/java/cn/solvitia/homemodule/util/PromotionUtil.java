/*
 * Reads the app's bundled default promotion or information lists from JSON assets through one
 * shared reader. The two public getters differ only in the element type Gson builds. A caller
 * never gets null back: a null type, a missing asset, unreadable JSON or a JSON null all yield an
 * empty list.
 */
package cn.solvitia.homemodule.util;

import android.content.Context;

import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The bundled default promotions and information shown while the server sends none: a JSON array
 * in assets/promotion/&lt;type&gt;.json (type in lower case), none when the app bundles no such file.
 */
public class PromotionUtil {

    /**
     * Each constant's lower-cased name picks the asset; for example LEFT_AI_PORCELAIN reads
     * promotion/left_ai_porcelain.json.
     */
    public enum PromotionTypeEnum {
        BANNER,
        LEFT_PORCELAIN,
        RIGHT_PORCELAIN,
        LEFT_AI_PORCELAIN,
        RIGHT_AI_PORCELAIN,
        INFORMATION_TYPE
    }

    public static List<PromotionInfo> getPromotionListFromJson(Context context, PromotionTypeEnum promotionTypeEnum) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PromotionInfo objects rather than generic maps.
        return read(context, promotionTypeEnum, new TypeToken<List<PromotionInfo>>() {
        }.getType());
    }

    public static List<InformationInfo> getInformationListFromJson(Context context, PromotionTypeEnum promotionTypeEnum) {
        return read(context, promotionTypeEnum, new TypeToken<List<InformationInfo>>() {
        }.getType());
    }

    private static <T> List<T> read(Context context, PromotionTypeEnum type, Type listType) {
        if (type == null) {
            return new ArrayList<>();
        }
        // Locale.ROOT keeps the file name the same whatever the device language is; under a
        // Turkish locale, for instance, "I" would not lower-case to "i".
        try (InputStream in = context.getAssets().open("promotion/" + type.name().toLowerCase(Locale.ROOT) + ".json")) {
            List<T> list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), listType);
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
