// Stand-in for the app's server (its REST API): configuration endpoints (products, order notices, app version).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * Configuration and app support:
 * <ul>
 * <li>/pic/getProductTypeConfig — the product configuration, with only the products the caller's
 *     account may order;</li>
 * <li>/index/getSourceOrderInfo — the order notices of the caller's order source, numbered;</li>
 * <li>/APP/Config/GetVersionAll.ashx — the newest version of the caller's platform; updateForce
 *     when the caller's version (appVersion) is below that version's forced minimum;</li>
 * <li>/uploadYpgLog — keeps the uploaded log archive (part "uploadFile"), before or after login.</li>
 * <li>/api/Banner/IniteData — the same products as /pic/getProductTypeConfig, in the older wrapper (old home);</li>
 * <li>/api/PicSpeSource/GetPicSpeSource — whether the caller's special-photo resources are current;</li>
 * <li>/api/PicSpecial/GetServiceProgram — the special photo programmes by city and their samples (none
 *     configured here).</li>
 * </ul>
 */
final class ConfigHandlers extends HandlerGroup {

    ConfigHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/pic/getProductTypeConfig", Dispatcher.Style.API, this::productTypeConfig);
        d.on("/index/getSourceOrderInfo", Dispatcher.Style.API, this::orderNotices);
        d.on("/APP/Config/GetVersionAll.ashx", Dispatcher.Style.LEGACY, this::version);
        d.on("/uploadYpgLog", Dispatcher.Style.API, this::uploadLog);
        d.on("/api/Banner/IniteData", Dispatcher.Style.LEGACY, r -> Reply.legacy(Reply.STATUS_OK, "", products(r)));
        d.on("/api/PicSpeSource/GetPicSpeSource", Dispatcher.Style.LEGACY, this::specialResources);
        d.on("/api/PicSpecial/GetServiceProgram", Dispatcher.Style.LEGACY, this::specialProgrammes);
    }

    private Reply productTypeConfig(Request r) {
        return Reply.apiOk(products(r));
    }

    /** The product configuration with only the products the caller's account may order. */
    private JsonObject products(Request r) {
        State.Account a = user(r);
        JsonObject config = state.productTypeConfig.deepCopy();
        for (String list : new String[]{"onLineProductType", "offLineProductType"}) {
            if (config.has(list) && config.get(list).isJsonArray()) {
                JsonArray kept = new JsonArray();
                for (JsonElement p : config.getAsJsonArray(list)) {
                    int id = p.getAsJsonObject().has("productId") ? p.getAsJsonObject().get("productId").getAsInt() : 0;
                    if (a.productIds.isEmpty() || a.productIds.contains(id)) {
                        kept.add(p);
                    }
                }
                config.add(list, kept);
            }
        }
        return config;
    }

    private Reply specialResources(Request r) {
        user(r);
        return Reply.legacy(Reply.STATUS_OK, "资源已是最新版本", null);
    }

    private Reply specialProgrammes(Request r) {
        user(r);
        JsonObject data = new JsonObject();
        data.add("ProgramList", new JsonArray());
        data.add("SpeExampleList", new JsonArray());
        return Reply.legacyData("", data);
    }

    private Reply orderNotices(Request r) {
        State.Account a = user(r);
        JsonArray list = new JsonArray();
        int n = 0;
        for (State.OrderNotice notice : state.orderNotices) {
            if (notice.taskSourceId == a.taskSourceId) {
                JsonObject o = new JsonObject();
                o.addProperty("orderNum", ++n);
                o.addProperty("contentItem", notice.contentItem);
                list.add(o);
            }
        }
        return Reply.apiOk(list);
    }

    private Reply version(Request r) {
        int platType = r.intParam("platType", 1);
        State.Version latest = state.latestVersion(platType);
        if (latest == null) {
            throw new ApiError(102, "暂无版本信息");
        }
        int clientCode = clientVersionCode(r.param("appVersion"), platType, latest);
        JsonObject info = new JsonObject();
        info.addProperty("versionCode", latest.versionCode);
        info.addProperty("updateLog", latest.updateLog);
        info.addProperty("downloadUrl", latest.downloadUrl);
        info.addProperty("updateForce", clientCode < latest.versionCode && clientCode < latest.forceBelowVersionCode);
        return Reply.legacyData("", info);
    }

    /** The code of the caller's version name among the released versions; the newest when unknown. */
    private int clientVersionCode(String versionName, int platType, State.Version latest) {
        for (State.Version v : state.versions) {
            if (v.platType == platType && v.versionName != null && v.versionName.equals(versionName.trim())) {
                return v.versionCode;
            }
        }
        return latest.versionCode;
    }

    private Reply uploadLog(Request r) {
        Request.Part file = r.files.get("uploadFile");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400, "缺少日志文件");
        }
        State.Session s = state.session(r.param("accessToken"));
        State.LogUpload upload = new State.LogUpload();
        upload.userId = s == null ? 0 : s.userId;
        upload.fileName = file.fileName;
        upload.size = file.bytes.length;
        upload.time = LocalDateTime.now().format(State.TIME);
        state.logUploads.add(upload);
        return Reply.api(Reply.CODE_OK, "上传成功", null);
    }
}
