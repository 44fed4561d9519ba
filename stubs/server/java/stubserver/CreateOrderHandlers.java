// Stand-in for the app's server (its REST API): creating an order (areas, VIN, checks, photo programme, upload).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Creating an appraisal order:
 * <ul>
 * <li>/api/Task/GetPicParameter — whether the caller's account keeps its photos at full size;</li>
 * <li>/common/queryCityInfo — the province and city of a located city name;</li>
 * <li>/analysis/vin — the styles of a known VIN (vinAnalyzing 1), none for an unknown one, whose
 *     production year its model-year character tells (the user picks the date around it);</li>
 * <li>/order/checkParamsNewCar — refuses a new-car order (programme kind 12 only) whose product,
 *     combination, area (the provinces of the valuation data) or phone is wrong, whose VIN has an
 *     open order, or that lacks its style, prices or fuel (/order/checkParams and checkParamsKg are
 *     MediaHandlers');</li>
 * <li>/api/Task/GetVinRepeat — VINs with an open order;</li>
 * <li>/config/getCarServiceEnum, /config/getOilFuelTypeEnum — enumerations;</li>
 * <li>/pic/getPicProgramme (the combinations of seed key picProgrammes),
 *     /pic/getPicProgrammeByPreEvaluation — the photo programme of a product combination;</li>
 * <li>/order/createOrder, /order/createOrderKg, /order/createOrderNewCar — checks the fields as above
 *     as the new-car check does (without the new-car fields) and stores the order with its fields
 *     and its package (part "file") as being valued; answers the expected valuation time;</li>
 * <li>/App/TaskUpLoad.ashx, TaskUpLoad9.ashx, TaskUpLoad18.ashx, TaskUpLoadYXKG.ashx — the upload of a draft of
 *     the old photo steps (op=save, VinCode ..., its package in part "application"): checks VIN and area as above and
 *     stores the order as being valued; answers the expected valuation time;</li>
 * <li>/app/SaveOffLine.ashx — stores an offline order (an appraiser visits the dealer).</li>
 * </ul>
 */
final class CreateOrderHandlers extends HandlerGroup {

    /** An online order is expected to be valued this long after it was submitted. */
    static final int ESTIMATE_MINUTES = 30;
    /** Programme kind of the new-car / commercial-vehicle products. */
    static final int NEW_CAR_KIND = 12;
    static final DateTimeFormatter ESTIMATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The VIN model-year codes from 1980 on. */
    static final String MODEL_YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    CreateOrderHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/api/Task/GetPicParameter", Dispatcher.Style.LEGACY, this::picParameter);
        d.on("/common/queryCityInfo", Dispatcher.Style.API, this::cityInfo);
        d.on("/analysis/vin", Dispatcher.Style.API, this::analyseVin);
        d.on("/order/checkParamsNewCar", Dispatcher.Style.API, r -> check(r, true));
        d.on("/api/Task/GetVinRepeat", Dispatcher.Style.LEGACY, this::vinRepeat);
        d.on("/config/getCarServiceEnum", Dispatcher.Style.API, r -> list(r, state.carServices));
        d.on("/config/getOilFuelTypeEnum", Dispatcher.Style.API, r -> list(r, state.fuelTypes));
        // The programmes of the order products; OrderDetailHandlers answers the other combinations.
        for (String combination : state.picProgrammes.keySet()) {
            d.on("/pic/getPicProgramme", "pgCombinationId", combination, Dispatcher.Style.API, this::programme);
        }
        d.on("/pic/getPicProgrammeByPreEvaluation", Dispatcher.Style.API, this::preEvaluationProgramme);
        d.on("/order/createOrder", Dispatcher.Style.API, r -> create(r, "CG"));
        d.on("/order/createOrderKg", Dispatcher.Style.API, r -> create(r, "KG"));
        d.on("/order/createOrderNewCar", Dispatcher.Style.API, r -> create(r, "SYCXC"));
        d.on("/app/SaveOffLine.ashx", Dispatcher.Style.LEGACY, this::saveOffline);
        for (String upload : new String[]{"/App/TaskUpLoad.ashx", "/App/TaskUpLoad9.ashx", "/App/TaskUpLoad18.ashx", "/App/TaskUpLoadYXKG.ashx"}) {
            d.on(upload, Dispatcher.Style.LEGACY, this::upload);
        }
    }

    private Reply picParameter(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("picParameter", user(r).picParameter);
        data.addProperty("surplusMsg", ""); // the server keeps no order balance of an account to warn of
        return Reply.legacyData("", data);
    }

    private Reply cityInfo(Request r) {
        user(r);
        String name = r.param("cityName").replace("市", "").trim();
        for (ValuationData.Province a : state.valuation.provinces) {
            for (ValuationData.City c : a.cities) {
                if (c.name.equals(name)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("provinceId", a.id);
                    o.addProperty("provinceName", a.name);
                    o.addProperty("cityId", c.id);
                    o.addProperty("cityName", c.name);
                    return Reply.apiOk(o);
                }
            }
        }
        throw new ApiError(201, "未找到该城市");
    }

    private Reply analyseVin(Request r) {
        user(r);
        State.VinCar car = state.vinCar(r.param("vin"));
        JsonObject o = new JsonObject();
        JsonArray styleInfo = new JsonArray();
        JsonArray vinStyles = new JsonArray();
        JsonArray configList = new JsonArray();
        o.addProperty("vinAnalyzing", car == null ? 0 : 1);
        if (car != null) {
            int i = 0;
            for (JsonObject s : car.styles) {
                JsonObject info = s.deepCopy();
                info.addProperty("makeId", car.makeId);
                info.addProperty("makeName", car.makeName);
                info.addProperty("modelId", car.modelId);
                info.addProperty("modelName", car.modelName);
                info.addProperty("color", car.color);
                info.addProperty("emission", car.emission);
                info.addProperty("recordBrand", car.recordBrand);
                info.addProperty("productionTime", car.productionTime);
                info.addProperty("productionTimeType", 1);
                styleInfo.add(info);
                JsonObject v = new JsonObject();
                v.addProperty("position", i++);
                v.addProperty("styleId", s.get("styleId").getAsString());
                v.addProperty("styleFullName", car.makeName + car.modelName + " " + s.get("styleName").getAsString());
                v.addProperty("styleYear", s.get("styleYear").getAsString());
                v.addProperty("vin", car.vin);
                String configs = s.has("configs") ? s.get("configs").getAsString() : "";
                v.addProperty("styleConfigs", configs);
                for (String c : configs.split(",")) {
                    if (!c.isEmpty() && !configList.contains(new JsonPrimitive(c))) {
                        configList.add(c);
                    }
                }
                vinStyles.add(v);
            }
            o.addProperty("analysisProductionTime", car.productionTime);
            o.addProperty("analysisProductionTimeType", 1);
        } else if (modelYear(r.param("vin").trim().toUpperCase()) > 0) {
            // Only the model year is known: its first day, which the user may change around it.
            o.addProperty("analysisProductionTime", modelYear(r.param("vin").trim().toUpperCase()) + "-01-01");
            o.addProperty("analysisProductionTimeType", 0);
        }
        o.add("configList", configList);
        o.add("styleConfigs", new JsonArray());
        o.add("styleInfo", styleInfo);
        o.add("vinCarStyleInfo", vinStyles);
        return Reply.apiOk(o);
    }

    /**
     * The model year a well-formed VIN codes in its 10th character (A..Y without I, O, Q, U, Z, then 1..9,
     * a 30-year cycle from 1980): the latest such year up to this one; 0 when it codes none.
     */
    static int modelYear(String vin) {
        if (!vin.matches("[0-9A-HJ-NPR-Z]{17}") || MODEL_YEAR_CODES.indexOf(vin.charAt(9)) < 0) {
            return 0;
        }
        int year = 1980 + MODEL_YEAR_CODES.indexOf(vin.charAt(9));
        return year + (LocalDate.now().getYear() - year) / 30 * 30;
    }

    private Reply check(Request r, boolean newCar) {
        checkOrder(user(r), r, newCar);
        return Reply.apiOk(null);
    }

    /** The checks of an order's fields, shared by the check calls and the submits. */
    private void checkOrder(State.Account a, Request r, boolean newCar) {
        int productId = r.intParam("productId", 0);
        JsonObject product = product(productId, r.intParam("pgCombinationId", 0));
        if (product == null || (!a.productIds.isEmpty() && !a.productIds.contains(productId))) {
            throw new ApiError(201, "产品类型不可用");
        }
        if (newCar != (product.get("programmeKind").getAsInt() == NEW_CAR_KIND)) {
            throw new ApiError(201, "产品类型不可用");
        }
        if (newCar) {
            checkNewCar(r);
        }
        String vin = r.param("vin").trim().toUpperCase();
        if (!newCar || !vin.isEmpty()) {
            if (!vin.matches("[0-9A-HJ-NPR-Z]{17}")) {
                throw new ApiError(201, "车架号格式错误");
            }
            if (openOrder(vin) != null) {
                throw new ApiError(201, "该车架号已有评估中的订单");
            }
        }
        if (cityName(r.intParam("provinceId", 0), r.intParam("cityId", 0)).isEmpty()) {
            throw new ApiError(201, "请选择下单地区");
        }
        String phone = r.param("orderPhone").trim();
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            throw new ApiError(201, "联系电话格式错误");
        }
    }

    /** A new car: its style, a positive guidance and contract price (yuan) and a known fuel. */
    private void checkNewCar(Request r) {
        if (r.param("styleFullName").trim().isEmpty()) {
            throw new ApiError(201, "请输入车型");
        }
        for (String price : new String[]{"guidancePrice", "contractPrice"}) {
            try {
                if (Double.parseDouble(r.param(price).trim()) <= 0) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                throw new ApiError(201, "guidancePrice".equals(price) ? "指导价格式错误" : "合同金额格式错误");
            }
        }
        for (JsonObject fuel : state.fuelTypes) {
            if (fuel.get("name").getAsString().equals(r.param("fuelType").trim())) {
                return;
            }
        }
        throw new ApiError(201, "请选择燃料");
    }

    private JsonObject product(int productId, int pgCombinationId) {
        JsonElement list = state.productTypeConfig.get("onLineProductType");
        if (list == null || !list.isJsonArray()) {
            return null;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("productId").getAsInt() == productId && p.get("pgCombinationId").getAsInt() == pgCombinationId) {
                return p;
            }
        }
        return null;
    }

    private State.Order openOrder(String vin) {
        for (State.Order o : state.orders()) {
            if (vin.equalsIgnoreCase(o.vin) && (State.Order.STATE_EVALUATING.equals(o.state)
                    || State.Order.STATE_PRE_VALUATION.equals(o.state))) {
                return o;
            }
        }
        return null;
    }

    private Reply vinRepeat(Request r) {
        user(r);
        State.Order open = openOrder(r.param("vin").trim());
        if (open != null && open.taskId != r.intParam("taskID", 0)) {
            throw new ApiError(201, "该车架号已有评估中的订单");
        }
        return Reply.legacy(Reply.STATUS_OK, "", null);
    }

    private Reply list(Request r, java.util.List<JsonObject> items) {
        user(r);
        JsonArray list = new JsonArray();
        for (JsonObject o : items) {
            list.add(o.deepCopy());
        }
        return Reply.apiOk(list);
    }

    private Reply programme(Request r) {
        user(r);
        JsonElement p = state.picProgrammes.get(r.param("pgCombinationId").trim());
        if (p == null) {
            throw new ApiError(201, "未找到拍摄方案");
        }
        return Reply.apiOk(MediaHandlers.sampleUrls(r, p.getAsJsonObject().deepCopy()));
    }

    /** isPage 0 asks whether the product has a pre-evaluation programme, 1 for the programme itself. */
    private Reply preEvaluationProgramme(Request r) {
        user(r);
        JsonObject found = null;
        for (Map.Entry<String, JsonElement> e : state.picProgrammes.entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (p.get("productId").getAsString().equals(r.param("productId").trim()) && p.get("programmeKind").getAsInt() == 2) {
                found = p;
            }
        }
        if ("0".equals(r.param("isPage"))) {
            JsonObject o = new JsonObject();
            o.addProperty("isPicConfig", found != null);
            return Reply.apiOk(o);
        }
        if (found == null) {
            throw new ApiError(201, "未找到拍摄方案");
        }
        return Reply.apiOk(MediaHandlers.sampleUrls(r, found.deepCopy()));
    }

    private Reply create(Request r, String type) {
        State.Account a = user(r);
        boolean newCar = "SYCXC".equals(type);
        checkOrder(a, r, newCar);
        Request.Part pack = r.files.get("file");
        if (pack == null || pack.bytes.length == 0) {
            throw new ApiError(201, "订单资料包上传失败，请重试");
        }
        State.Order o = newOrder(a, State.Order.KIND_ONLINE, r);
        o.productId = r.intParam("productId", 0);
        o.vin = r.param("vin").trim().toUpperCase();
        o.plateNo = r.param("carLicense");
        State.VinCar car = state.vinCar(o.vin);
        if (car != null) {
            o.makeName = car.makeName;
            o.modelName = car.modelName;
            for (JsonObject s : car.styles) {
                if (s.get("styleId").getAsString().equals(r.param("styleID"))) {
                    o.styleName = s.get("styleName").getAsString();
                }
            }
        }
        if (o.styleName == null) {
            o.styleName = r.param(newCar ? "styleFullName" : "recordBrand");
        }
        o.cityName = cityName(r.intParam("provinceId", 0), r.intParam("cityId", 0));
        o.fields.put("submitType", type);
        o.packageName = pack.fileName;
        o.packageSize = pack.bytes.length;
        state.addOrder(o);
        // The answer is the time the valuation is expected, half an hour after the order.
        return Reply.apiOk(new JsonPrimitive(LocalDateTime.now().plusMinutes(ESTIMATE_MINUTES).format(ESTIMATE)));
    }

    /** The upload of an old photo step's draft: its fields under the old names, its package in part "application". */
    private Reply upload(Request r) {
        State.Account a = user(r);
        String vin = r.param("VinCode").trim().toUpperCase();
        if (!"save".equals(r.param("op")) || !vin.matches("[0-9A-HJ-NPR-Z]{17}")) {
            throw new ApiError(102, "车架号格式错误");
        }
        if (openOrder(vin) != null) {
            throw new ApiError(102, "该车架号已有评估中的订单");
        }
        String city = cityName(r.intParam("OrderProvinceId", 0), r.intParam("OrderCityId", 0));
        if (city.isEmpty()) {
            throw new ApiError(102, "请选择下单地区");
        }
        Request.Part pack = r.files.get("application");
        if (pack == null || pack.bytes.length == 0) {
            throw new ApiError(102, "订单资料包上传失败，请重试");
        }
        State.Order o = newOrder(a, State.Order.KIND_ONLINE, r);
        o.productId = r.intParam("productType", 0);
        o.vin = vin;
        o.plateNo = r.param("carLicense");
        State.VinCar car = state.vinCar(vin);
        if (car != null) {
            o.makeName = car.makeName;
            o.modelName = car.modelName;
        }
        o.styleName = r.param("RecordBrand");
        o.cityName = city;
        o.fields.put("submitType", r.path);
        o.packageName = pack.fileName;
        o.packageSize = pack.bytes.length;
        state.addOrder(o);
        JsonObject answer = new JsonObject();
        answer.addProperty("estimatedTime", LocalDateTime.now().plusMinutes(ESTIMATE_MINUTES).format(ESTIMATE));
        return Reply.legacy(Reply.STATUS_OK, "提交成功", answer);
    }

    private State.Order newOrder(State.Account a, String kind, Request r) {
        State.Order o = new State.Order();
        o.userId = a.userId;
        o.kind = kind;
        o.state = State.Order.STATE_EVALUATING;
        o.createTime = LocalDateTime.now().format(State.TIME);
        o.updateTime = o.createTime;
        Map<String, String> fields = new HashMap<>(r.params());
        for (String common : new String[]{"accessToken", "sign", "tokenId", "deviceInfo", "equipmentNo", "appVersion", "platType"}) {
            fields.remove(common);
        }
        o.fields = fields;
        return o;
    }

    /** The name of the city in the province (the shared areas of the valuation data), or "". */
    private String cityName(int provinceId, int cityId) {
        for (ValuationData.Province a : state.valuation.provinces) {
            if (a.id == provinceId) {
                for (ValuationData.City c : a.cities) {
                    if (c.id == cityId) {
                        return c.name;
                    }
                }
            }
        }
        return "";
    }

    private Reply saveOffline(Request r) {
        State.Account a = user(r);
        if (r.param("CarOwner").trim().isEmpty()) {
            throw new ApiError(102, "请填写联系人");
        }
        if (!r.param("Iphone").trim().matches("1\\d{10}")) {
            throw new ApiError(102, "联系电话格式错误");
        }
        int count = r.intParam("TaskCarCount", 0);
        if (count <= 0) {
            throw new ApiError(102, "请填写车辆数量");
        }
        String city = cityName(r.intParam("provid", 0), r.intParam("cityId", 0));
        if (city.isEmpty()) {
            throw new ApiError(102, "请选择地区");
        }
        if (r.param("Address").trim().isEmpty()) {
            throw new ApiError(102, "请填写详细地址");
        }
        State.Order o = newOrder(a, State.Order.KIND_OFFLINE, r);
        o.productId = r.intParam("productType", 0);
        o.cityName = city;
        state.addOrder(o);
        return Reply.legacy(Reply.STATUS_OK, "提交成功", null);
    }
}
