/*
 * Part of the stand-in backend (see StandInServer): the calls of the app's start and shell:
 * sign-in, switches, module lists, promotions and information, channels, contacts, the news feed,
 * the popup notices.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ShellApi {

    /** Lifetime of a session cookie: a week. */
    private static final int SESSION_SECONDS = 7 * 24 * 60 * 60;

    private final Store store;
    /** WeChat authorisation code -> webId of the account it is bound to. */
    private final Map<String, Integer> wxBindings = new HashMap<>();

    private ShellApi(Store store) {
        this.store = store;
    }

    static void register(StandInServer server, Store store) {
        ShellApi api = new ShellApi(store);
        // sign-in (login Service; jxq RestService.getSmsCode)
        server.route("/zc/ajax/login.do", api::login);
        server.route("/zc/ajax/getlogincode.do", api::sendCode);
        server.route("/base/getcodebymobilev2", api::sendCode);
        server.route("/zc/ajax/loginbycode.do", api::loginByCode);
        server.route("/zc/ajax/loginbytoken.do", api::loginByToken);
        server.route("/zc/ajax/chooseidentity.do", api::chooseIdentity);
        server.route("/zc/ajax/getuserinfo.do", api::userInfo);
        server.route("/zc/ajax/refreshcookie.do", api::refreshCookie);
        server.route("/zc/ajax/logout.do", api::logout);
        server.route("/zc/ajax/getserviceswitch.do", api::serviceSwitch);
        server.route("/api/gradesubjectbookversion/user", api::userAreaGrade);
        server.route("/api/gradesubjectbookversion/list", api::gradeSubjectBookVersions);
        server.route("/api/privacy/urls", api::privacyUrls);
        // app config and module lists (jxq RestService, homemodule GetHomeModule, notice RestService)
        server.route("/devops/app-config/get-module", api::stageModules);
        server.route("/devops/app-config/get-home-module", api::homeModules);
        server.route("/devops/app-config/get-all-function-module", api::allModules);
        server.route("/devops/app-config/edit-user-module", api::editUserModules);
        server.route("/devops/app-config/get-module-scope-flag", api::moduleScopeFlag);
        server.route("/devops/app-config/buttom-menu", api::bottomMenu);
        server.route("/devops/app-config/get-h5-cache-url-map", api::h5CacheUrls);
        // promotions and information (jxq and notice RestService)
        server.route("/csc/promotion/get-promotion-list", api::promotions);
        server.route("/csc/enums/get-information-type", api::informationTypes);
        server.route("/csc/promotion/get-information-page", api::informationPage);
        // channels (VService) and contacts (library JxlxService)
        server.route("/vod/get-vod-network-list", api::channels);
        server.route("/jxlx/android/message/getUnitList.action", api::contactUnits);
        // news feed (notice RestService and CService)
        server.route("/notice/news/refresh", api::refreshNews);
        server.route("/notice/news/load", api::loadNews);
        server.route("/notice/news/delete", api::deleteNews);
        server.route("/notice/news/save-read", api::saveNewsRead);
        server.route("/notice/news/get-detail-list", api::newsDetails);
        server.route("/notice/news/update-data", api::updateNewsData);
        server.route("/notice/news/get-type-list", api::newsTypes);
        server.route("/notice/news/send", api::sendNews);
        // popup notices (notice CService; HomeMainActivity's NoticeTask)
        server.route("/news/notice/popup-list", api::popupNotices);
        server.route("/news/notice/read-notice", api::readPopupNotice);
        // WeChat sign-in and mobile binding (login Service)
        server.route("/zc/ajax/checkwxcodebind.do", api::checkWxCodeBind);
        server.route("/zc/ajax/loginbywxcode.do", api::loginByWxCode);
        server.route("/zc/ajax/getbindcode.do", api::sendBindCode);
        server.route("/zc/ajax/bindmobile.do", api::bindMobile);
    }

    // ---- sign-in

    /** A wrong account or password is refused with the code the login screen reads as such (304). */
    private JsonElement login(Call call) {
        Store.Account account = store.accountByLogin(call.required("account"));
        String password = call.required("password");
        if (account == null || !passwordMatches(account, password)) {
            throw new Call.Refused(401, 304, "账号或密码错误");
        }
        return signIn(call, account);
    }

    private JsonElement sendCode(Call call) {
        String mobile = call.required("mobile");
        if (store.accountByLogin(mobile) == null) {
            throw new Call.Refused(404, "该手机号未注册");
        }
        store.sendSmsCode(mobile);
        return success();
    }

    private JsonElement loginByCode(Call call) {
        String mobile = call.required("mobile");
        Store.Account account = store.accountByLogin(mobile);
        if (account == null || !store.takeSmsCode(mobile, call.param("code"))) {
            throw new Call.Refused(401, "验证码错误");
        }
        return signIn(call, account);
    }

    /** A token handed over by another app: the token of a live session of this server. */
    private JsonElement loginByToken(Call call) {
        Store.Account account = store.sessionAccount(call.required("token"));
        if (account == null) {
            throw new Call.Refused(401, "登录已失效，请重新登录");
        }
        return signIn(call, account);
    }

    /** Switches the session to one of the account's identities (identitiesOf). */
    private JsonElement chooseIdentity(Call call) {
        Store.Account account = store.user(call);
        for (Store.Account identity : identitiesOf(account)) {
            if (identity.webId == call.intParam("userId", 0) && store.userTypeId(identity.role) == call.intParam("userType", -1)) {
                store.closeSession(call.session);
                return signIn(call, identity);
            }
        }
        throw new Call.Refused(404, "身份不存在");
    }

    /** The account itself, then the other identity of the same person (seed "otherIdentity": its webId), if any. */
    private List<Store.Account> identitiesOf(Store.Account account) {
        List<Store.Account> identities = new ArrayList<>();
        identities.add(account);
        if (account.person.has("otherIdentity")) {
            identities.add(store.accounts.get(account.person.get("otherIdentity").getAsInt()));
        }
        return identities;
    }

    /** {isBind}: whether the WeChat authorisation code is bound to an account. */
    private JsonElement checkWxCodeBind(Call call) {
        JsonObject json = success();
        json.addProperty("isBind", wxBindings.containsKey(call.required("wxCode")));
        return json;
    }

    /**
     * Signs in by a WeChat code: with a mobile and its SMS code the code is bound to that mobile's
     * account first; without, the code must be bound already.
     */
    private JsonElement loginByWxCode(Call call) {
        String wxCode = call.required("wxCode");
        String mobile = call.param("mobile");
        if (mobile != null && !mobile.isEmpty()) {
            Store.Account account = store.accountByLogin(mobile);
            if (account == null || !store.takeSmsCode(mobile, call.param("code"))) {
                throw new Call.Refused(401, "验证码错误");
            }
            wxBindings.put(wxCode, account.webId);
        }
        Integer webId = wxBindings.get(wxCode);
        if (webId == null) {
            throw new Call.Refused(401, "微信未绑定手机号");
        }
        return signIn(call, store.accounts.get(webId));
    }

    /** Sends a code for binding a mobile that no other account holds to the signed-in account. */
    private JsonElement sendBindCode(Call call) {
        Store.Account account = store.user(call);
        String mobile = call.required("mobile");
        Store.Account holder = store.accountByLogin(mobile);
        if (holder != null && holder != account) {
            throw new Call.Refused(409, "该手机号已被其他账号绑定");
        }
        store.sendSmsCode(mobile);
        return success();
    }

    /** Binds the mobile the code was sent to to the signed-in account; answers the user. */
    private JsonElement bindMobile(Call call) {
        Store.Account account = store.user(call);
        String mobile = call.required("mobile");
        Store.Account holder = store.accountByLogin(mobile);
        if (holder != null && holder != account || !store.takeSmsCode(mobile, call.param("code"))) {
            throw new Call.Refused(401, "验证码错误");
        }
        account.person.addProperty("mobile", mobile);
        return signInAnswer(account);
    }

    /** Sends the session cookie again with a fresh lifetime. */
    private JsonElement refreshCookie(Call call) {
        store.user(call);
        call.setCookie = sessionCookie(call.session);
        return success();
    }

    private JsonElement logout(Call call) {
        if (call.session != null) {
            store.closeSession(call.session);
        }
        call.setCookie = Call.SESSION_COOKIE + "=; Path=/; Max-Age=0";
        return success();
    }

    private JsonElement userInfo(Call call) {
        return signInAnswer(store.user(call));
    }

    /**
     * The user's area, phase and grade (SettingAreaGradeBookVersionUtil): the school's province
     * and phase, and the grade of the user's first class.
     */
    private JsonElement userAreaGrade(Call call) {
        JsonObject user = userJson(store.user(call));
        JsonObject json = success();
        json.add("provinceCode", user.get("provinceCode"));
        json.add("phaseCode", user.get("phase"));
        if (user.has("gradeCode")) {
            json.add("gradeCode", user.get("gradeCode"));
        }
        return json;
    }

    /**
     * The common codes (SettingAreaGradeBookVersionUtil caches the whole answer): the seed's
     * phases, the school's grades and the subjects.
     */
    private JsonElement gradeSubjectBookVersions(Call call) {
        JsonArray phases = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject();
            JsonObject phase = new JsonObject();
            phase.add("phaseCode", stage.get("phase"));
            phase.add("phaseName", stage.get("stageName"));
            phases.add(phase);
        }
        JsonObject school = store.seed.getAsJsonObject("school");
        JsonArray grades = new JsonArray();
        for (JsonElement element : school.getAsJsonArray("grades")) {
            JsonObject grade = new JsonObject();
            grade.add("gradeCode", element.getAsJsonObject().get("gradeCode"));
            grade.add("gradeName", element.getAsJsonObject().get("unitName"));
            grade.add("phaseCode", school.get("phase"));
            grades.add(grade);
        }
        JsonArray subjects = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonObject("gradebook").getAsJsonArray("subjects")) {
            JsonObject subject = new JsonObject();
            subject.add("subjectCode", element.getAsJsonObject().get("subjectId"));
            subject.add("subjectName", element.getAsJsonObject().get("subjectName"));
            subjects.add(subject);
        }
        JsonObject json = success();
        json.add("phaseList", phases);
        json.add("gradeList", grades);
        json.add("subjectList", subjects);
        return json;
    }

    /** PrivacyUtil: {protocolUrl, policyUrl, childPolicyUrl} of the seed, each with the hostId asked for. */
    private JsonElement privacyUrls(Call call) {
        String hostId = call.required("hostId");
        JsonObject json = success();
        for (Map.Entry<String, JsonElement> entry : store.seed.getAsJsonObject("privacyUrls").entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue().getAsString() + "?hostId=" + hostId);
        }
        return json;
    }

    /** Opens a session, sets its cookie and answers the user's info. */
    private JsonElement signIn(Call call, Store.Account account) {
        call.setCookie = sessionCookie(store.openSession(account));
        return signInAnswer(account);
    }

    /** The user under userInfo, the identities beside it, as the app's Login reads them. */
    private JsonObject signInAnswer(Store.Account account) {
        JsonObject user = userJson(account);
        JsonObject json = success();
        json.add("identityList", user.remove("identityList"));
        json.add("userInfo", user);
        json.addProperty("pwdSetState", true);
        json.addProperty("joinUnitState", 1);
        return json;
    }

    private static String sessionCookie(String token) {
        return Call.SESSION_COOKIE + "=" + token + "; Path=/; Max-Age=" + SESSION_SECONDS + "; HttpOnly";
    }

    /** The seed's password, sent as it is or as its MD5 hex digest. */
    private static boolean passwordMatches(Store.Account account, String password) {
        String plain = account.person.get("password").getAsString();
        return plain.equals(password) || md5(plain).equalsIgnoreCase(password);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userJson(Store.Account account) {
        JsonObject school = store.seed.getAsJsonObject("school");
        JsonObject json = new JsonObject();
        json.addProperty("webId", account.webId);
        json.addProperty("userId", account.webId);
        json.addProperty("userName", account.name());
        json.addProperty("userType", store.userTypeId(account.role));
        // the account's platform (the app's AccountTypeEnum; 0 when the seed names none)
        json.addProperty("accountType", account.person.has("accountType") ? account.person.get("accountType").getAsInt() : 0);
        json.addProperty("mobile", account.person.get("mobile").getAsString());
        json.addProperty("imgUrl", "");
        json.addProperty("schoolId", school.get("schoolId").getAsInt());
        json.addProperty("schoolName", school.get("schoolName").getAsString());
        json.addProperty("provinceCode", school.get("provinceCode").getAsInt());
        json.addProperty("phase", school.get("phase").getAsInt());
        // the new platform unless the seed marks the account old-platform ("newPlatform": false)
        json.addProperty("newPlatformFlag", !account.person.has("newPlatform") || account.person.get("newPlatform").getAsBoolean());
        List<Store.Account> identityAccounts = identitiesOf(account);
        json.addProperty("singleUser", identityAccounts.size() == 1);
        boolean teacher = "TEACHER".equals(account.role);
        json.addProperty("schoolMasterFlag", teacher && account.person.get("schoolMaster").getAsBoolean());
        json.addProperty("managerFlag", teacher && account.person.get("manager").getAsBoolean());
        List<Integer> headOf = teacher ? Store.ints(account.person.get("headOf")) : new ArrayList<>();
        JsonArray units = new JsonArray();
        for (int classId : store.classIdsOf(account)) {
            JsonObject unit = store.classById(classId);
            unit.addProperty("headTeacher", headOf.contains(classId));
            units.add(unit);
        }
        json.add("units", units);
        if (units.size() > 0) {
            json.add("gradeCode", units.get(0).getAsJsonObject().get("gradeCode"));
        }
        // the identity's display text: school, first class (if any) and name
        json.addProperty("userInfo", school.get("schoolName").getAsString()
                + (units.size() > 0 ? " " + units.get(0).getAsJsonObject().get("unitName").getAsString() : "") + " " + account.name());
        if (!teacher) {
            JsonArray children = new JsonArray();
            List<Integer> studentIds = Store.ints(account.person.get("studentIds"));
            for (JsonObject student : store.students()) {
                if (studentIds.contains(student.get("studentId").getAsInt())) {
                    children.add(student);
                }
            }
            json.add("students", children);
        }
        JsonArray identities = new JsonArray();
        for (Store.Account identityAccount : identityAccounts) {
            JsonObject identity = new JsonObject();
            identity.addProperty("userId", identityAccount.webId);
            identity.addProperty("userType", store.userTypeId(identityAccount.role));
            identity.addProperty("userName", identityAccount.name() + ("TEACHER".equals(identityAccount.role) ? "（教师）"
                    : "STUDENT".equals(identityAccount.role) ? "（学生）" : "（家长）"));
            identity.addProperty("schoolName", school.get("schoolName").getAsString());
            identities.add(identity);
        }
        json.add("identityList", identities);
        return json;
    }

    private JsonElement serviceSwitch(Call call) {
        JsonObject json = success();
        copyInto(json, store.seed.getAsJsonObject("switches"));
        return json;
    }

    // ---- module lists

    /** The role whose modules the caller sees: the signed-in user's, or VISITOR. */
    private String role(Call call) {
        Store.Account account = store.signedIn(call);
        return account == null ? "VISITOR" : account.role;
    }

    /** The modules of a function that the role may see and that belong to the phase (0 = any), in seed order. */
    private List<JsonObject> modules(String function, String role, int phase) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray list = store.seed.getAsJsonObject("modules").getAsJsonArray(function);
        for (int i = 0; i < list.size(); i++) {
            JsonObject seedModule = list.get(i).getAsJsonObject();
            if (!seedModule.getAsJsonArray("roles").contains(new JsonPrimitive(role))
                    || !Store.inPhase(seedModule, phase)) {
                continue;
            }
            result.add(moduleJson(seedModule, i + 1));
        }
        return result;
    }

    /** ModuleInfo as the app reads it, without the seed's own keys (roles, phases, group). */
    private JsonObject moduleJson(JsonObject seedModule, int seq) {
        JsonObject module = seedModule.deepCopy();
        module.remove("roles");
        module.remove("phases");
        module.remove("group");
        String logo = store.picture(Store.PICTURES + "module/" + module.get("moduleId").getAsInt() + ".png");
        addIfAbsent(module, "moduleParams", "");
        addIfAbsent(module, "moduleLogoUrl", logo);
        addIfAbsent(module, "middleLogoUrl", logo);
        addIfAbsent(module, "bigLogoUrl", logo);
        module.addProperty("moduleSeq", seq);
        module.addProperty("moduleBadgeFlag", 0);
        module.addProperty("topFlag", 0);
        module.addProperty("canUse", true);
        module.addProperty("needLogin", seedModule.getAsJsonArray("roles").contains(new JsonPrimitive("VISITOR")) ? 0 : 1);
        return module;
    }

    /** AllSemesters: {moduleList: [{stageName, phase, stageModuleList}]}, one entry per stage that has modules. */
    private JsonElement stageModules(Call call) {
        String function = store.functionName(call.param("functionId") == null ? "STUDY" : call.param("functionId"));
        String role = role(call);
        JsonArray stages = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject();
            JsonArray stageModules = new JsonArray();
            modules(function, role, stage.get("phase").getAsInt()).forEach(stageModules::add);
            if (stageModules.size() > 0) {
                JsonObject entry = stage.deepCopy();
                entry.add("stageModuleList", stageModules);
                stages.add(entry);
            }
        }
        JsonObject json = success();
        json.add("moduleList", stages);
        return json;
    }

    /**
     * GetHomeModule: {moduleList: [ModuleInfo]} of one function (and phase); for USER_MODULE the
     * user's own choice once edited.
     */
    private JsonElement homeModules(Call call) {
        String function = store.functionName(call.required("functionId"));
        List<JsonObject> modules = modules(function, role(call), call.intParam("phase", 0));
        if ("HOME_MENU".equals(function)) {
            // the publish menu's own types (NewsListFragment): a native screen (the seed's 2) is 1, routed by moduleParams.routeType
            for (JsonObject module : modules) {
                if (module.get("moduleType").getAsInt() == 2) {
                    module.addProperty("moduleType", 1);
                }
            }
        }
        Store.Account account = store.signedIn(call);
        if ("UNIT".equals(function) && account != null && account.person.has("newPlatform")
                && !account.person.get("newPlatform").getAsBoolean()) {
            // an old-platform account's class grid is the old circle's: its screens are under /circle/
            for (JsonObject module : modules) {
                module.addProperty("moduleEntrance", module.get("moduleEntrance").getAsString().replace("/circlenew/", "/circle/"));
            }
        }
        for (JsonObject module : modules) {
            forOwnChild(module, account);
        }
        List<Integer> chosen = account == null ? null : store.userModules.get(account.webId);
        if ("USER_MODULE".equals(function) && chosen != null) {
            List<JsonObject> ordered = new ArrayList<>();
            for (int moduleId : chosen) {
                for (JsonObject module : modules) {
                    if (module.get("moduleId").getAsInt() == moduleId) {
                        module.addProperty("moduleSeq", ordered.size() + 1);
                        ordered.add(module);
                    }
                }
            }
            modules = ordered;
        }
        JsonArray list = new JsonArray();
        modules.forEach(list::add);
        JsonObject json = success();
        json.add("moduleList", list);
        return json;
    }

    /**
     * WorkBench: {functionList: [{functionName, moduleList: [{stageName, stageModuleList}]}]}: the
     * user's modules grouped by the seed's group, each group one stage entry without a stage name.
     */
    private JsonElement allModules(Call call) {
        String role = role(call);
        Store.Account account = store.signedIn(call);
        JsonArray list = store.seed.getAsJsonObject("modules").getAsJsonArray("USER_MODULE");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            JsonObject seedModule = list.get(i).getAsJsonObject();
            if (seedModule.getAsJsonArray("roles").contains(new JsonPrimitive(role))) {
                JsonObject module = moduleJson(seedModule, i + 1);
                forOwnChild(module, account);
                groups.computeIfAbsent(seedModule.get("group").getAsString(), k -> new JsonArray()).add(module);
            }
        }
        JsonArray functions = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject function = new JsonObject();
            function.addProperty("functionName", group.getKey());
            JsonObject stage = new JsonObject();
            stage.addProperty("stageName", "");
            stage.add("stageModuleList", group.getValue());
            JsonArray stages = new JsonArray();
            stages.add(stage);
            function.add("moduleList", stages);
            functions.add(function);
        }
        JsonObject json = success();
        json.add("functionList", functions);
        return json;
    }

    /** A parent's module about a student (moduleParams with userId, the seed's left empty) is about the parent's first child. */
    private static void forOwnChild(JsonObject module, Store.Account account) {
        String params = module.get("moduleParams").getAsString();
        if (account == null || !"CONNECTOR".equals(account.role) || !params.contains("\"userId\"")) {
            return;
        }
        JsonObject json = com.google.gson.JsonParser.parseString(params).getAsJsonObject();
        json.addProperty("userId", String.valueOf(Store.ints(account.person.get("studentIds")).get(0)));
        module.addProperty("moduleParams", json.toString());
    }

    /** WorkBench save: moduleIds (the order of the home grid); ids the user may not see are refused. */
    private JsonElement editUserModules(Call call) {
        Store.Account account = store.user(call);
        JsonElement ids = call.json.has("moduleIds") ? call.json.get("moduleIds") : call.json.get("plugInnerIds");
        if (ids == null && call.param("moduleIds") != null) {
            ids = new JsonArray();
            for (String id : call.param("moduleIds").split(",")) {
                if (!id.isBlank()) {
                    ids.getAsJsonArray().add(Integer.parseInt(id.trim()));
                }
            }
        }
        List<Integer> chosen = Store.ints(ids);
        List<Integer> allowed = new ArrayList<>();
        modules("USER_MODULE", account.role, 0).forEach(m -> allowed.add(m.get("moduleId").getAsInt()));
        if (ids == null || !allowed.containsAll(chosen)) {
            throw new Call.Refused(400, "模块不可用");
        }
        store.userModules.put(account.webId, chosen);
        return success();
    }

    /** {scopeFlag}: whether the named module of the function is open to the caller. */
    private JsonElement moduleScopeFlag(Call call) {
        String function = store.functionName(call.required("functionId"));
        String name = call.required("moduleName");
        boolean found = false;
        for (JsonObject module : modules(function, role(call), 0)) {
            found |= name.equals(module.get("moduleName").getAsString());
        }
        JsonObject json = success();
        json.addProperty("scopeFlag", found);
        return json;
    }

    /** {aiBar}: the AI tab is shown to the roles the seed lists. */
    private JsonElement bottomMenu(Call call) {
        JsonObject json = success();
        json.addProperty("aiBar", store.seed.getAsJsonArray("aiBarRoles").contains(new JsonPrimitive(role(call))));
        return json;
    }

    /** {urlList}: the API URLs whose cached answers H5 pages may use (BaseWebviewPresenter). */
    private JsonElement h5CacheUrls(Call call) {
        JsonObject json = success();
        json.add("urlList", store.seed.getAsJsonArray("h5CacheUrls").deepCopy());
        return json;
    }

    // ---- promotions and information

    /**
     * [{positionCode, phase, promotions}] one per requested position; a promotion belongs to a
     * position code whose last ':' part is its seed "position" (C banner, L_P, R_P, T trumpet, P popup).
     */
    private JsonElement promotions(Call call) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : call.json.getAsJsonArray("positionCodes")) {
            JsonObject request = element.getAsJsonObject();
            String positionCode = request.get("positionCode").getAsString();
            int phase = request.has("phase") ? request.get("phase").getAsInt() : 0;
            String position = positionCode.substring(positionCode.lastIndexOf(':') + 1);
            JsonArray promotions = new JsonArray();
            for (JsonElement seedElement : store.seed.getAsJsonArray("promotions")) {
                JsonObject promotion = seedElement.getAsJsonObject().deepCopy();
                if (position.equals(promotion.remove("position").getAsString()) && Store.inPhase(promotion, phase)) {
                    promotion.remove("phases");
                    promotion.addProperty("positionCode", positionCode);
                    promotion.addProperty("phase", phase);
                    promotion.addProperty("pageUrl", "");
                    promotion.addProperty("noticeType", 0);
                    promotion.addProperty("noticeId", 0);
                    promotions.add(promotion);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("positionCode", positionCode);
            entry.addProperty("phase", String.valueOf(phase));
            entry.add("promotions", promotions);
            answer.add(entry);
        }
        return answer;
    }

    /** [{informationType, informationName, moreUrl}] of the phase. */
    private JsonElement informationTypes(Call call) {
        int phase = call.intParam("phase", 0);
        JsonArray answer = new JsonArray();
        for (JsonElement element : store.seed.getAsJsonArray("informationTypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            if (Store.inPhase(type, phase)) {
                type.remove("phases");
                answer.add(type);
            }
        }
        return answer;
    }

    /** {current, pageSize, totalCount, totalPage, resultList} of search.informationType and search.phase. */
    private JsonElement informationPage(Call call) {
        JsonObject search = call.json.has("search") ? call.json.getAsJsonObject("search") : new JsonObject();
        int type = search.has("informationType") ? search.get("informationType").getAsInt() : 0;
        int phase = search.has("phase") ? search.get("phase").getAsInt() : 0;
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : store.seed.getAsJsonArray("information")) {
            JsonObject info = element.getAsJsonObject().deepCopy();
            if ((type == 0 || info.get("informationType").getAsInt() == type) && Store.inPhase(info, phase)) {
                info.remove("phases");
                matches.add(info);
            }
        }
        return page(matches, call.intParam("current", 1), call.intParam("pageSize", 10));
    }

    private static JsonObject page(List<JsonObject> items, int current, int pageSize) {
        JsonArray resultList = new JsonArray();
        int from = Math.max(0, (current - 1) * pageSize);
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            resultList.add(items.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("current", current);
        json.addProperty("pageSize", pageSize);
        json.addProperty("totalCount", items.size());
        json.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        json.add("resultList", resultList);
        return json;
    }

    // ---- channels and contacts

    private JsonElement channels(Call call) {
        JsonObject json = success();
        json.add("vodNetWorkList", store.seed.getAsJsonArray("channels").deepCopy());
        return json;
    }

    /**
     * {unitList: [{unitid, unit_type, unitname, unitpersonlist}]}: a teacher gets each class with
     * its students (type 1) and the staff room with the teachers (type 2); a parent gets one unit
     * (type 2, the school) with the teachers of all his children's classes, as the app keeps a
     * parent's first unit only.
     */
    private JsonElement contactUnits(Call call) {
        Store.Account account = store.user(call);
        boolean teacher = "TEACHER".equals(account.role);
        JsonArray units = new JsonArray();
        List<Integer> classIds = store.classIdsOf(account);
        JsonObject school = store.seed.getAsJsonObject("school");
        if (teacher) {
            for (int classId : classIds) {
                JsonArray persons = new JsonArray();
                for (JsonObject student : store.students()) {
                    if (student.get("classId").getAsInt() == classId) {
                        persons.add(studentContact(student));
                    }
                }
                units.add(contactUnit(classId, store.classById(classId).get("unitName").getAsString(), 1, persons));
            }
            JsonArray staff = new JsonArray();
            for (Store.Account other : store.accounts.values()) {
                if ("TEACHER".equals(other.role)) {
                    staff.add(teacherContact(other));
                }
            }
            units.add(contactUnit(school.get("schoolId").getAsInt(), school.get("schoolName").getAsString(), 2, staff));
        } else if (!classIds.isEmpty()) {
            JsonArray teachers = new JsonArray();
            for (Store.Account other : store.accounts.values()) {
                if ("TEACHER".equals(other.role) && Store.ints(other.person.get("classIds")).stream().anyMatch(classIds::contains)) {
                    teachers.add(teacherContact(other));
                }
            }
            units.add(contactUnit(school.get("schoolId").getAsInt(), school.get("schoolName").getAsString(), 2, teachers));
        }
        JsonObject json = success();
        json.add("unitList", units);
        return json;
    }

    private static JsonObject contactUnit(int unitId, String name, int type, JsonArray persons) {
        JsonObject unit = new JsonObject();
        unit.addProperty("unitid", unitId);
        unit.addProperty("unit_type", type);
        unit.addProperty("unitname", name);
        unit.add("unitpersonlist", persons);
        return unit;
    }

    private static JsonObject teacherContact(Store.Account teacher) {
        JsonObject person = new JsonObject();
        person.addProperty("tea_id", teacher.webId);
        person.addProperty("teaname", teacher.name());
        person.addProperty("mobile", teacher.person.get("mobile").getAsString());
        return person;
    }

    /** A student and the first parent account that holds the student (con_id), if any. */
    private JsonObject studentContact(JsonObject student) {
        JsonObject person = new JsonObject();
        person.add("stu_id", student.get("studentId"));
        person.add("stu_name", student.get("name"));
        for (Store.Account other : store.accounts.values()) {
            if ("CONNECTOR".equals(other.role) && Store.ints(other.person.get("studentIds")).contains(student.get("studentId").getAsInt())) {
                person.addProperty("con_id", String.valueOf(other.webId));
                person.addProperty("con_xxtflag", "1");
                person.addProperty("con_useflag", "1");
                break;
            }
        }
        return person;
    }

    // ---- news feed

    /** {beginTime, endTime, newsList, delNewsList} of everything after beginTime. */
    private JsonElement refreshNews(Call call) {
        return newsWindow(store.user(call), call.longParam("beginTime", 0), 0);
    }

    /** The same for beginTime <= createDate < endTime (endTime 0 = now). */
    private JsonElement loadNews(Call call) {
        return newsWindow(store.user(call), call.longParam("beginTime", 0), call.longParam("endTime", 0));
    }

    private JsonObject newsWindow(Store.Account account, long beginTime, long endTime) {
        long end = endTime > 0 ? endTime : System.currentTimeMillis();
        JsonArray newsList = new JsonArray();
        JsonArray delNewsList = new JsonArray();
        Map<Long, Long> deleted = store.deletionsOf(account);
        for (int i = store.news.size() - 1; i >= 0; i--) {
            JsonObject item = store.news.get(i);
            long newsId = item.get("newsId").getAsLong();
            long createDate = item.get("createDate").getAsLong();
            if (!store.sees(account, item)) {
                continue;
            }
            if (deleted.containsKey(newsId)) {
                long deletedAt = deleted.get(newsId);
                if (deletedAt >= beginTime && (endTime <= 0 || deletedAt < endTime)) {
                    delNewsList.add(newsModel(account, item));
                }
            } else if (createDate >= beginTime && (endTime <= 0 ? createDate <= end : createDate < end)) {
                newsList.add(newsModel(account, item));
            }
        }
        JsonObject json = success();
        json.addProperty("beginTime", beginTime);
        json.addProperty("endTime", end);
        json.add("newsList", newsList);
        json.add("delNewsList", delNewsList);
        return json;
    }

    /** One feed entry (NewsModel): ids, type, dates, and receiveFlag 1 sent by the user / 2 received. */
    private JsonObject newsModel(Store.Account account, JsonObject item) {
        JsonObject type = newsType(item.get("newsType").getAsInt());
        JsonObject model = new JsonObject();
        model.add("newsId", item.get("newsId"));
        model.add("objectId", item.get("newsId"));
        model.add("newsType", item.get("newsType"));
        model.add("typeId", item.get("newsType"));
        model.add("typeName", type.get("typeName"));
        model.add("logoImageUrl", type.get("tagImageUrl"));
        model.add("entranceType", type.get("entranceType"));
        model.add("entranceUrl", type.get("entranceUrl"));
        model.add("createDate", item.get("createDate"));
        model.add("sendDate", item.get("createDate"));
        model.addProperty("receiveFlag", item.get("senderWebId").getAsInt() == account.webId ? 1 : 2);
        return model;
    }

    private JsonObject newsType(int newsType) {
        for (JsonElement element : store.seed.getAsJsonArray("newsTypes")) {
            if (element.getAsJsonObject().get("newsType").getAsInt() == newsType) {
                return element.getAsJsonObject();
            }
        }
        throw new Call.Refused(400, "unknown newsType: " + newsType);
    }

    /** The visible, not deleted item of this id, or refuses the call with 404. */
    private JsonObject visibleNews(Store.Account account, long newsId) {
        JsonObject item = store.newsById(newsId);
        if (item == null || !store.sees(account, item) || store.deletionsOf(account).containsKey(newsId)) {
            throw new Call.Refused(404, "消息不存在");
        }
        return item;
    }

    /** Deletes objectId from the user's feed; later refreshes list it in delNewsList. */
    private JsonElement deleteNews(Call call) {
        Store.Account account = store.user(call);
        long newsId = Long.parseLong(call.required("objectId"));
        visibleNews(account, newsId);
        store.deletionsOf(account).put(newsId, System.currentTimeMillis());
        return success();
    }

    /** Marks newsId read (when readFlag > 0); {unReadNum}: the user's unread received items. */
    private JsonElement saveNewsRead(Call call) {
        Store.Account account = store.user(call);
        long newsId = call.longParam("newsId", 0);
        if (newsId > 0 && call.intParam("readFlag", 0) > 0) {
            visibleNews(account, newsId);
            store.markRead(account, newsId);
        }
        int unread = 0;
        for (JsonObject item : store.news) {
            long id = item.get("newsId").getAsLong();
            if (store.sees(account, item) && item.get("senderWebId").getAsInt() != account.webId
                    && !store.isRead(account, id) && !store.deletionsOf(account).containsKey(id)) {
                unread++;
            }
        }
        JsonObject json = success();
        json.addProperty("unReadNum", unread);
        return json;
    }

    /** [NewsDetailModel] of newsIds (or of newsList[].newsId), skipping items the user can't see. */
    private JsonElement newsDetails(Call call) {
        Store.Account account = store.user(call);
        JsonArray answer = new JsonArray();
        for (long newsId : requestedNewsIds(call)) {
            JsonObject item = store.newsById(newsId);
            if (item != null && store.sees(account, item)) {
                answer.add(newsDetail(account, item));
            }
        }
        return answer;
    }

    /** Takes the readFlag of each newsList entry (1 = read) and answers the entries' current details. */
    private JsonElement updateNewsData(Call call) {
        Store.Account account = store.user(call);
        if (call.json.has("newsList")) {
            for (JsonElement element : call.json.getAsJsonArray("newsList")) {
                JsonObject entry = element.getAsJsonObject();
                long newsId = entry.get("newsId").getAsLong();
                JsonObject item = store.newsById(newsId);
                if (item != null && store.sees(account, item) && entry.has("readFlag") && entry.get("readFlag").getAsInt() > 0) {
                    store.markRead(account, newsId);
                }
            }
        }
        return newsDetails(call);
    }

    private static List<Long> requestedNewsIds(Call call) {
        List<Long> ids = new ArrayList<>();
        if (call.json.has("newsIds")) {
            call.json.getAsJsonArray("newsIds").forEach(id -> ids.add(id.getAsLong()));
        } else if (call.json.has("newsList")) {
            call.json.getAsJsonArray("newsList").forEach(entry -> ids.add(entry.getAsJsonObject().get("newsId").getAsLong()));
        } else if (call.param("newsIds") != null) {
            for (String id : call.param("newsIds").split(",")) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    private JsonObject newsDetail(Store.Account account, JsonObject item) {
        long newsId = item.get("newsId").getAsLong();
        boolean read = store.isRead(account, newsId);
        Store.Account sender = store.accounts.get(item.get("senderWebId").getAsInt());
        JsonObject detail = new JsonObject();
        detail.addProperty("newsId", newsId);
        detail.add("newsType", item.get("newsType"));
        detail.add("title", item.get("title"));
        detail.add("content", item.get("content"));
        detail.addProperty("senderName", sender == null ? "" : sender.name());
        detail.add("createDate", item.get("createDate"));
        detail.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.get("createDate").getAsLong())));
        detail.addProperty("readFlag", read ? 1 : 0);
        detail.addProperty("viewStatus", read);
        detail.addProperty("newsTag", "");
        detail.addProperty("orderStatus", 0);
        detail.addProperty("orderType", 0);
        detail.addProperty("finishStatus", 0);
        detail.addProperty("entranceParams", "");
        detail.addProperty("pageUrl", "");
        detail.add("noticeType", item.get("newsType"));
        detail.addProperty("noticeId", newsId);
        detail.add("files", item.has("files") ? item.get("files") : new JsonArray());
        return detail;
    }

    /**
     * [NewsModel] of every news type, once for the news the user sends (receiveFlag 1) and once
     * for those received (2): typeId, typeName, receiveFlag, logoImageUrl, entranceType, entranceUrl.
     */
    private JsonElement newsTypes(Call call) {
        JsonArray answer = new JsonArray();
        for (int receiveFlag = 1; receiveFlag <= 2; receiveFlag++) {
            for (JsonElement element : store.seed.getAsJsonArray("newsTypes")) {
                JsonObject seedType = element.getAsJsonObject();
                JsonObject type = new JsonObject();
                type.add("typeId", seedType.get("newsType"));
                type.add("typeName", seedType.get("typeName"));
                type.addProperty("receiveFlag", receiveFlag);
                type.add("logoImageUrl", seedType.get("tagImageUrl"));
                type.add("entranceType", seedType.get("entranceType"));
                type.add("entranceUrl", seedType.get("entranceUrl"));
                answer.add(type);
            }
        }
        return answer;
    }

    /**
     * A teacher posts news (newsType, title, content) to classIds (all of own classes when none
     * are given); {newsId, createDate}.
     */
    private JsonElement sendNews(Call call) {
        Store.Account account = store.user(call);
        if (!"TEACHER".equals(account.role)) {
            throw new Call.Refused(403, "无权限");
        }
        int newsType = call.intParam("newsType", 1);
        newsType(newsType);
        List<Integer> classIds = Store.ints(call.json.get("classIds"));
        List<Integer> own = store.classIdsOf(account);
        if (classIds.isEmpty()) {
            classIds = own;
        }
        if (!own.containsAll(classIds) || classIds.isEmpty()) {
            throw new Call.Refused(403, "无权限");
        }
        long createDate = System.currentTimeMillis();
        long newsId = store.addNews(account.webId, newsType, classIds, call.required("title"), call.required("content"), createDate);
        JsonObject json = success();
        json.addProperty("newsId", newsId);
        json.addProperty("createDate", createDate);
        return json;
    }

    // ---- popup notices

    /**
     * [NoticeModel{noticeId, noticeType, title, content, pageUrl}] of the seed's popups for the
     * user's role, newest first; readFlag -1 leaves out those the user has read.
     */
    private JsonElement popupNotices(Call call) {
        Store.Account account = store.user(call);
        boolean unreadOnly = call.intParam("readFlag", 0) == -1;
        Set<Integer> read = store.readPopups.getOrDefault(account.webId, new HashSet<>());
        JsonArray answer = new JsonArray();
        JsonArray popups = store.seed.getAsJsonArray("popups");
        for (int i = popups.size() - 1; i >= 0; i--) {
            JsonObject notice = popups.get(i).getAsJsonObject().deepCopy();
            if (!notice.remove("roles").getAsJsonArray().contains(new JsonPrimitive(account.role))
                    || unreadOnly && read.contains(notice.get("noticeId").getAsInt())) {
                continue;
            }
            answer.add(notice);
        }
        return answer;
    }

    /** Marks the popup noticeId read for the user; a notice the user is not sent is refused. */
    private JsonElement readPopupNotice(Call call) {
        Store.Account account = store.user(call);
        int noticeId = Integer.parseInt(call.required("noticeId"));
        boolean found = false;
        for (JsonElement element : store.seed.getAsJsonArray("popups")) {
            JsonObject notice = element.getAsJsonObject();
            found |= notice.get("noticeId").getAsInt() == noticeId
                    && notice.getAsJsonArray("roles").contains(new JsonPrimitive(account.role));
        }
        if (!found) {
            throw new Call.Refused(404, "通知不存在");
        }
        store.readPopups.computeIfAbsent(account.webId, k -> new HashSet<>()).add(noticeId);
        return success();
    }

    // ---- helpers

    private static JsonObject success() {
        JsonObject json = new JsonObject();
        json.addProperty("_rc", "success");
        return json;
    }

    private static void copyInto(JsonObject target, JsonObject source) {
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            target.add(entry.getKey(), entry.getValue().deepCopy());
        }
    }

    private static void addIfAbsent(JsonObject json, String key, String value) {
        if (!json.has(key)) {
            json.addProperty(key, value);
        }
    }
}
