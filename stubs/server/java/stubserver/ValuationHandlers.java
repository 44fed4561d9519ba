// Stand-in for the app's server (its REST API): quick valuation, car-history and simple-valuation orders, car/area pickers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Valuation (data in {@link ValuationData}, seed key "valuation"):
 * <ul>
 * <li>/common/getMakeList, /common/getModelList (MakeId), /common/getStyleList (modelId, gearBox,
 *     displacement) — brands by letter, series by manufacturer, styles by model year;</li>
 * <li>/app/Caching/GetMakeModelStyleAll.ashx — the same cars for the older pickers: op GetMake (brands by
 *     letter), GetModel (makeId; series by manufacturer), GetProperty (modelId; gearbox, drive and
 *     displacement of each style);</li>
 * <li>/common/getProvinceList, /common/getCityList (parentId) — provinces by letter, their cities;</li>
 * <li>/APP/Config/GetOrderArea.ashx and /APP/AreaCity.ashx, op GetProvJson / GetCityJson (ProvId) —
 *     the order-area provinces (those open to online orders) and all provinces, with their cities;</li>
 * <li>/config/getColorEnum — body colours;</li>
 * <li>/common/valuation — prices a style (trimId) first registered at buyCarDate in cityId with
 *     mileage (10k km) and colorId, see {@link #price};</li>
 * <li>/analysis/vinV2 — the styles a known VIN decodes to;</li>
 * <li>/app/Pretrial/PretrialV2.ashx op=GetCityAndProvinceByPlatName — the city of a plate prefix;</li>
 * <li>/common/ocr — reads a driving-licence photo (multipart "file") it knows;</li>
 * <li>/app/rule/CheckRule.ashx — when the brand may be chosen freely after VIN decoding;</li>
 * <li>/history/create, /easy/create — a car-history (kind carHistory) or simple-valuation (kind
 *     simpleValuation) order, priced at once, with the minutes its report is expected to take (as long
 *     as the account's earlier ones took); /history/report, /easy/report — its report page.</li>
 * </ul>
 */
final class ValuationHandlers extends HandlerGroup {

    static final String ORDER_AREA = "/APP/Config/GetOrderArea.ashx";
    static final String AREA_CITY = "/APP/AreaCity.ashx";
    static final String CAR_LIB = "/app/Caching/GetMakeModelStyleAll.ashx";

    ValuationHandlers(State state) {
        super(state);
    }

    private ValuationData data() {
        return state.valuation;
    }

    @Override
    void register(Dispatcher d) {
        d.on("/common/getMakeList", Dispatcher.Style.API, this::makes);
        d.on("/common/getModelList", Dispatcher.Style.API, this::models);
        d.on("/common/getStyleList", Dispatcher.Style.API, this::styles);
        d.on(CAR_LIB, "op", "GetMake", Dispatcher.Style.LEGACY, this::oldMakes);
        d.on(CAR_LIB, "op", "GetModel", Dispatcher.Style.LEGACY, this::oldModels);
        d.on(CAR_LIB, "op", "GetProperty", Dispatcher.Style.LEGACY, this::oldStyles);
        d.on("/common/getProvinceList", Dispatcher.Style.API, this::provinceGroups);
        d.on("/common/getCityList", Dispatcher.Style.API, this::citiesOfProvince);
        d.on(ORDER_AREA, "op", "GetProvJson", Dispatcher.Style.LEGACY, r -> areaProvinces(r, true));
        d.on(ORDER_AREA, "op", "GetCityJson", Dispatcher.Style.LEGACY, r -> areaCities(r, true));
        d.on(AREA_CITY, "op", "GetProvJson", Dispatcher.Style.LEGACY, r -> areaProvinces(r, false));
        d.on(AREA_CITY, "op", "GetCityJson", Dispatcher.Style.LEGACY, r -> areaCities(r, false));
        d.on("/config/getColorEnum", Dispatcher.Style.API, this::colors);
        d.on("/common/valuation", Dispatcher.Style.API, this::quickValuation);
        d.on("/analysis/vinV2", Dispatcher.Style.API, this::vinStyles);
        d.on("/app/Pretrial/PretrialV2.ashx", "op", "GetCityAndProvinceByPlatName", Dispatcher.Style.LEGACY, this::plateCity);
        d.on("/common/ocr", Dispatcher.Style.API, this::ocr);
        d.on("/app/rule/CheckRule.ashx", Dispatcher.Style.LEGACY, this::brandRule);
        d.on("/history/create", Dispatcher.Style.API, r -> createOrder(r, State.Order.KIND_CAR_HISTORY));
        d.on("/easy/create", Dispatcher.Style.API, r -> createOrder(r, State.Order.KIND_SIMPLE_VALUATION));
        d.on("/history/report", Dispatcher.Style.API, this::report);
        d.on("/easy/report", Dispatcher.Style.API, this::report);
    }

    // ---- brand → series → style ----

    private Reply makes(Request r) {
        user(r);
        JsonArray hot = new JsonArray();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (ValuationData.Make m : sortedMakes()) {
            if (m.hot) {
                hot.add(makeJson(m));
            }
            groups.computeIfAbsent(m.groupName, k -> new JsonArray()).add(makeJson(m));
        }
        JsonObject o = new JsonObject();
        o.add("hotMakeList", hot);
        o.add("makeGroupList", groupArray(groups));
        return Reply.apiOk(o);
    }

    private List<ValuationData.Make> sortedMakes() {
        List<ValuationData.Make> sorted = new ArrayList<>(data().makes);
        sorted.sort((a, b) -> a.groupName.compareTo(b.groupName));
        return sorted;
    }

    private static JsonObject makeJson(ValuationData.Make m) {
        JsonObject o = new JsonObject();
        o.addProperty("makeId", m.makeId);
        o.addProperty("makeName", m.makeName);
        o.addProperty("makeLogo", m.makeLogo);
        o.addProperty("groupName", m.groupName);
        return o;
    }

    private Reply models(Request r) {
        user(r);
        Map<String, JsonArray> groups = seriesOf(r.param("MakeId"), m -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("name", m.name);
            o.addProperty("modelImgPath", "");
            o.addProperty("heat", "");
            return o;
        });
        JsonObject o = new JsonObject();
        o.add("manufacturerList", groupArray(groups));
        return Reply.apiOk(o);
    }

    /** The brand's series by manufacturer, each as row makes it. */
    private Map<String, JsonArray> seriesOf(String makeId, java.util.function.Function<ValuationData.Model, JsonObject> row) {
        ValuationData.Make make = data().make(makeId.trim());
        if (make == null) {
            throw new ApiError(400, "品牌不存在");
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (ValuationData.Model m : make.models) {
            groups.computeIfAbsent(m.manufacturer, k -> new JsonArray()).add(row.apply(m));
        }
        return groups;
    }

    private Reply styles(Request r) {
        user(r);
        ValuationData.Model model = data().model(r.param("modelId").trim());
        if (model == null) {
            throw new ApiError(400, "车系不存在");
        }
        String gearBox = r.param("gearBox").trim();
        String displacement = r.param("displacement").trim();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, Boolean> gearBoxes = new LinkedHashMap<>();
        Map<String, Boolean> displacements = new LinkedHashMap<>();
        for (ValuationData.Style s : model.styles) {
            gearBoxes.put(s.gearBox, true);
            displacements.put(s.discharge, true);
            if ((!gearBox.isEmpty() && !gearBox.equals(s.gearBox))
                    || (!displacement.isEmpty() && !displacement.equals(s.discharge))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("name", s.name);
            o.addProperty("fullName", s.fullName);
            o.addProperty("year", s.year);
            o.addProperty("nextYear", s.nextYear);
            o.addProperty("nowMsrp", s.nowMsrp);
            o.addProperty("styleGroupName", s.yearGroup);
            groups.computeIfAbsent(s.yearGroup, k -> new JsonArray()).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("yearGroupList", groupArray(groups));
        o.add("gearBoxList", filters(gearBoxes.keySet()));
        o.add("displacementList", filters(displacements.keySet()));
        return Reply.apiOk(o);
    }

    private static JsonArray filters(Iterable<String> names) {
        JsonArray a = new JsonArray();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n);
            o.addProperty("name", n);
            a.add(o);
        }
        return a;
    }

    private static JsonArray groupArray(Map<String, JsonArray> groups) {
        return groupArray(groups, "groupName", "list");
    }

    private static JsonArray groupArray(Map<String, JsonArray> groups, String nameKey, String listKey) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty(nameKey, e.getKey());
            g.add(listKey, e.getValue());
            a.add(g);
        }
        return a;
    }

    // ---- the same cars under the older pickers' names ----

    private Reply oldMakes(Request r) {
        user(r);
        JsonArray list = new JsonArray();
        for (ValuationData.Make m : sortedMakes()) {
            JsonObject o = new JsonObject();
            o.addProperty("MakeId", m.makeId);
            o.addProperty("MakeName", m.makeName);
            o.addProperty("MakeLogo", m.makeLogo);
            o.addProperty("GroupName", m.groupName);
            list.add(o);
        }
        JsonObject fields = new JsonObject();
        fields.add("MakeList", list);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply oldModels(Request r) {
        user(r);
        Map<String, JsonArray> groups = seriesOf(r.param("makeId"), m -> {
            JsonObject o = new JsonObject();
            o.addProperty("Id", m.id);
            o.addProperty("Name", m.name);
            o.addProperty("ManufacturerName", m.manufacturer);
            o.addProperty("Modelimgpath", "");
            return o;
        });
        JsonObject fields = new JsonObject();
        fields.add("ManufacturerList", groupArray(groups, "ManufacturerName", "ModelList"));
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    /** The styles of a series as the older style picker filters them (a bare list; displacement in litres). */
    private Reply oldStyles(Request r) {
        user(r);
        ValuationData.Model model = data().model(r.param("modelId").trim());
        JsonArray a = new JsonArray();
        for (ValuationData.Style s : model == null ? new ArrayList<ValuationData.Style>() : model.styles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("gear", s.gearBox);
            o.addProperty("drivingMode", s.driveMode);
            o.addProperty("displacement", s.discharge.replaceAll("[^0-9.]", ""));
            a.add(o);
        }
        return Reply.json(a);
    }

    // ---- provinces and cities ----

    private Reply provinceGroups(Request r) {
        user(r);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<ValuationData.Province> sorted = new ArrayList<>(data().provinces);
        sorted.sort((a, b) -> a.pinYin.compareTo(b.pinYin));
        for (ValuationData.Province p : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("cityId", p.id);
            o.addProperty("cityName", p.name);
            o.addProperty("cityFullName", p.name);
            o.addProperty("pinYin", p.pinYin);
            o.addProperty("groupName", p.group);
            o.addProperty("parentId", 0);
            groups.computeIfAbsent(p.group, k -> new JsonArray()).add(o);
        }
        return Reply.apiOk(groupArray(groups));
    }

    private Reply citiesOfProvince(Request r) {
        user(r);
        ValuationData.Province p = data().province(r.intParam("parentId", -1));
        if (p == null) {
            throw new ApiError(400, "省份不存在");
        }
        JsonArray a = new JsonArray();
        for (ValuationData.City c : p.cities) {
            JsonObject o = new JsonObject();
            o.addProperty("cityId", c.id);
            o.addProperty("cityName", c.name);
            o.addProperty("cityFullName", p.name + c.name);
            o.addProperty("pinYin", c.pinYin);
            o.addProperty("groupName", c.pinYin.substring(0, 1).toUpperCase());
            o.addProperty("parentId", p.id);
            a.add(o);
        }
        return Reply.apiOk(a);
    }

    private Reply areaProvinces(Request r, boolean orderAreaOnly) {
        user(r);
        JsonArray a = new JsonArray();
        for (ValuationData.Province p : data().provinces) {
            if (orderAreaOnly && !p.orderArea) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.id);
            o.addProperty("Name", p.name);
            a.add(o);
        }
        JsonObject fields = new JsonObject();
        fields.add("data", a);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply areaCities(Request r, boolean orderAreaOnly) {
        user(r);
        ValuationData.Province p = data().province(r.intParam("ProvId", -1));
        if (p == null || (orderAreaOnly && !p.orderArea)) {
            throw new ApiError(101, "该省份不在下单区域内");
        }
        JsonArray a = new JsonArray();
        for (ValuationData.City c : p.cities) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.id);
            o.addProperty("Name", c.name);
            a.add(o);
        }
        JsonObject fields = new JsonObject();
        fields.add("data", a);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply plateCity(Request r) {
        String plate = r.param("plateName").trim().toUpperCase();
        for (ValuationData.Province p : data().provinces) {
            for (ValuationData.City c : p.cities) {
                for (String prefix : c.plates) {
                    if (!plate.isEmpty() && plate.startsWith(prefix)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("cityId", c.id);
                        o.addProperty("cityName", c.name);
                        return Reply.legacyData("", o);
                    }
                }
            }
        }
        throw new ApiError(101, "未找到车牌所在城市");
    }

    // ---- colours, VIN, brand rule ----

    private Reply colors(Request r) {
        user(r);
        JsonArray a = new JsonArray();
        for (ValuationData.Color c : data().colors) {
            JsonObject o = new JsonObject();
            o.addProperty("code", c.code);
            o.addProperty("name", c.name);
            o.addProperty("color", c.color);
            a.add(o);
        }
        return Reply.apiOk(a);
    }

    private Reply vinStyles(Request r) {
        user(r);
        String vin = r.param("vin").trim().toUpperCase();
        if (vin.length() != 17) {
            throw new ApiError(400, "车架号不合法");
        }
        ValuationData.Vin known = data().vin(vin);
        JsonArray infos = new JsonArray();
        JsonArray styles = new JsonArray();
        Map<String, Integer> configCounts = new LinkedHashMap<>();
        if (known != null) {
            int n = 0;
            for (String styleId : known.styleIds) {
                Object[] found = data().style(styleId);
                if (found == null) {
                    continue;
                }
                ValuationData.Make make = (ValuationData.Make) found[0];
                ValuationData.Model model = (ValuationData.Model) found[1];
                ValuationData.Style s = (ValuationData.Style) found[2];
                JsonObject info = new JsonObject();
                info.addProperty("position", n);
                info.addProperty("id", ++n);
                info.addProperty("styleId", s.id);
                info.addProperty("styleFullName", s.fullName);
                info.addProperty("styleYear", s.year);
                info.addProperty("vin", vin);
                String configs = s.gearBox + "," + s.discharge + "," + s.name;
                info.addProperty("styleConfigs", configs);
                for (String c : configs.split(",")) {
                    configCounts.merge(c, 1, Integer::sum);
                }
                infos.add(info);
                JsonObject st = new JsonObject();
                st.addProperty("makeId", make.makeId);
                st.addProperty("makeName", make.makeName);
                st.addProperty("modelId", model.id);
                st.addProperty("modelName", model.name);
                st.addProperty("styleId", s.id);
                st.addProperty("styleName", s.name);
                st.addProperty("styleYear", s.year);
                st.addProperty("nowMsrp", s.nowMsrp);
                st.addProperty("emission", s.discharge);
                st.addProperty("recordDate", known.recordDate);
                st.addProperty("color", known.color);
                st.addProperty("engineNum", known.engineNum);
                styles.add(st);
            }
        }
        JsonObject o = new JsonObject();
        o.add("vinCarStyleInfo", infos);
        o.add("styleInfo", styles);
        JsonArray differing = new JsonArray(); // the configurations that tell the styles apart
        for (Map.Entry<String, Integer> e : configCounts.entrySet()) {
            if (e.getValue() < infos.size()) {
                differing.add(e.getKey());
            }
        }
        o.add("configList", differing);
        o.add("styleConfigs", new JsonArray());
        o.addProperty("vinAnalyzing", infos.size() == 0 ? 0 : infos.size() == 1 ? 1 : 2);
        return Reply.apiOk(o);
    }

    private Reply ocr(Request r) throws Exception {
        user(r);
        Request.Part file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400, "请上传行驶证照片");
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file.bytes)) {
            md5.append(String.format("%02x", b));
        }
        for (ValuationData.Licence l : data().licences) {
            if (l.md5.equalsIgnoreCase(md5.toString())) {
                JsonObject o = Reply.tree(l).getAsJsonObject();
                o.remove("md5");
                o.addProperty("imgURL", "");
                o.addProperty("seal", "");
                return Reply.apiOk(o);
            }
        }
        throw new ApiError(400, "未识别出行驶证信息，请重新拍摄");
    }

    private Reply brandRule(Request r) {
        user(r);
        return Reply.legacyData("", data().brandRule.deepCopy());
    }

    // ---- pricing ----

    /** What the rule gives for one car: the private-sale (c2b) price in good condition and its factors. */
    static final class Price {
        ValuationData.Make make;
        ValuationData.Model model;
        ValuationData.Style style;
        ValuationData.City city;
        ValuationData.Color color;
        double msrp;
        int months;
        double mileage;
        double ageFactor;
        double mileageFactor;
        /** c2b, good condition, 10k yuan. */
        double base;
    }

    /**
     * The rule: the style's new-car price, less 15% in the first year and 10% more each further
     * year (by months since first registration), less 2% per 10k km above 2 (10k km) a year
     * (at most 30%, at most 5% more for fewer km), times the city's and the colour's factor.
     */
    private Price price(String styleId, int cityId, String regDate, String mileageText, int colorCode) {
        Price p = new Price();
        Object[] found = data().style(styleId);
        if (found == null) {
            throw new ApiError(400, "请选择车型");
        }
        p.make = (ValuationData.Make) found[0];
        p.model = (ValuationData.Model) found[1];
        p.style = (ValuationData.Style) found[2];
        Object[] city = data().city(cityId);
        if (city == null) {
            throw new ApiError(400, "请选择上牌城市");
        }
        p.city = (ValuationData.City) city[1];
        YearMonth reg = yearMonth(regDate);
        YearMonth now = YearMonth.now();
        if (reg == null || reg.isAfter(now)) {
            throw new ApiError(400, "请选择正确的上牌日期");
        }
        try {
            p.mileage = Double.parseDouble(mileageText.trim());
        } catch (NumberFormatException e) {
            p.mileage = -1;
        }
        if (p.mileage <= 0 || p.mileage >= 100) {
            throw new ApiError(400, "请输入正确里程数");
        }
        p.color = data().color(colorCode);
        p.msrp = Double.parseDouble(p.style.nowMsrp);
        p.months = (int) ChronoUnit.MONTHS.between(reg, now);
        double years = p.months / 12.0;
        p.ageFactor = years <= 1 ? 1 - 0.15 * years : 0.85 * Math.pow(0.9, years - 1);
        double excess = p.mileage - 2 * Math.max(years, 0.5);
        p.mileageFactor = Math.max(0.7, Math.min(1.05, 1 - 0.02 * excess));
        double colorFactor = p.color == null ? 1.0 : p.color.priceFactor;
        p.base = round(p.msrp * p.ageFactor * p.mileageFactor * p.city.priceFactor * colorFactor);
        return p;
    }

    private static YearMonth yearMonth(String text) {
        String t = text == null ? "" : text.trim().replace('.', '-').replace('/', '-');
        String[] parts = t.split("-");
        if (parts.length < 2) {
            return null;
        }
        try {
            return YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Trade types relative to c2b; conditions a (excellent), b (good), c (poor). */
    private static JsonObject tradeType(double base, double tradeFactor) {
        JsonObject o = new JsonObject();
        double[] conditionFactors = {1.06, 1.0, 0.9};
        String[] names = {"a", "b", "c"};
        for (int i = 0; i < 3; i++) {
            double mid = base * tradeFactor * conditionFactors[i];
            JsonObject range = new JsonObject();
            range.addProperty("low", round(mid * 0.95));
            range.addProperty("mid", round(mid));
            range.addProperty("up", round(mid * 1.05));
            o.add(names[i], range);
        }
        return o;
    }

    private Reply quickValuation(Request r) {
        user(r);
        Price p = price(r.param("trimId").trim(), r.intParam("cityId", 0), r.param("buyCarDate"),
                r.param("mileage"), r.intParam("colorId", 0));
        JsonObject m = new JsonObject();
        m.addProperty("styleName", p.style.fullName);
        m.addProperty("imgUrl", "");
        m.addProperty("buyCarDate", r.param("buyCarDate"));
        m.addProperty("mileage", p.mileage);
        m.addProperty("cityName", p.city.name);
        m.addProperty("discharge", p.style.discharge);
        m.addProperty("newPrice", p.msrp);
        JsonObject appraise = new JsonObject();
        appraise.add("c2BPrices", tradeType(p.base, 1.0));
        appraise.add("c2CPrices", tradeType(p.base, 1.04));
        appraise.add("b2BPrices", tradeType(p.base, 0.96));
        appraise.add("b2CPrices", tradeType(p.base, 1.08));
        m.add("appraisePrice", appraise);
        m.add("excellentCondition", conditions("excellent"));
        m.add("goodCondition", conditions("good"));
        m.add("poorCondition", conditions("poor"));
        JsonArray future = new JsonArray();
        YearMonth now = YearMonth.now();
        for (int year = 0; year <= 3; year++) {
            JsonObject f = new JsonObject();
            f.addProperty("month", now.plusYears(year).toString());
            double later = p.base * (year == 0 ? 1 : Math.pow(0.9, year));
            f.add("c2BPrices", trend(later));
            f.add("b2CPrices", trend(later * 1.08));
            future.add(f);
        }
        m.add("estimateFastResidualVos", future);
        JsonArray deals = new JsonArray();
        for (ValuationData.Deal d : data().deals) {
            if (d.styleId.equals(p.style.id)) {
                deals.add(Reply.tree(d).getAsJsonObject());
            }
        }
        for (JsonElement d : deals) {
            d.getAsJsonObject().remove("styleId");
        }
        m.add("carHistoryPriceVoList", deals);
        JsonObject analysis = new JsonObject();
        analysis.addProperty("carAge", String.format("车龄%d个月，较新车价下降%d%%", p.months,
                Math.round((1 - p.ageFactor) * 100)));
        analysis.addProperty("mileage", p.mileageFactor >= 1 ? "里程低于同龄车平均水平，对价格无不利影响"
                : String.format("里程高于同龄车平均水平，价格下调%d%%", Math.round((1 - p.mileageFactor) * 100)));
        if (p.color != null && p.color.priceFactor < 1) {
            analysis.addProperty("color", String.format("%s为非主流颜色，价格下调%d%%", p.color.name,
                    Math.round((1 - p.color.priceFactor) * 100)));
        }
        m.add("priceAnalysis", analysis);
        return Reply.apiOk(m);
    }

    private static JsonObject trend(double b) {
        JsonObject o = new JsonObject();
        o.addProperty("b", String.valueOf(round(b)));
        return o;
    }

    private JsonArray conditions(String key) {
        JsonArray a = new JsonArray();
        List<ValuationData.Condition> list = data().conditions.get(key);
        if (list != null) {
            for (ValuationData.Condition c : list) {
                a.add(Reply.tree(c));
            }
        }
        return a;
    }

    // ---- car-history and simple-valuation orders ----

    private Reply createOrder(Request r, String kind) {
        State.Account a = user(r);
        String vin = r.param("vin").trim().toUpperCase();
        if (vin.length() != 17) {
            throw new ApiError(400, "车架号不合法");
        }
        Price p = price(r.param("styleID").trim(), r.intParam("cityId", 0), r.param("recordDate"),
                r.param("mileage"), 0);
        long wait = reportMinutes(a, kind);
        State.Order o = new State.Order();
        long max = 0;
        for (State.Order other : state.orders) {
            max = Math.max(max, other.taskId);
        }
        o.taskId = max + 1;
        o.userId = a.userId;
        o.kind = kind;
        o.state = State.Order.STATE_VALUED;
        o.vin = vin;
        o.makeName = p.make.makeName;
        o.modelName = p.model.name;
        String styleName = r.param("styleName").trim();
        o.styleName = styleName.isEmpty() ? p.style.fullName : styleName;
        o.cityName = p.city.name;
        o.createTime = LocalDateTime.now().format(State.TIME);
        o.updateTime = o.createTime;
        o.price = String.valueOf(p.base);
        state.orders.add(o);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNo", "JC" + o.taskId); // as the order lists show it
        bean.addProperty("reportUrl", "http://" + r.headers.getOrDefault("host", "127.0.0.1")
                + (State.Order.KIND_CAR_HISTORY.equals(kind) ? "/history/report" : "/easy/report")
                + "?orderNo=JC" + o.taskId);
        bean.addProperty("time", String.valueOf(wait)); // minutes until the report is expected
        return Reply.apiOk(bean);
    }

    /** How long the account's earlier orders of the kind took from order to report, on average (whole minutes up). */
    private long reportMinutes(State.Account a, String kind) {
        long minutes = 0, reported = 0;
        for (State.Order o : state.ordersOf(a.userId)) {
            if (kind.equals(o.kind) && State.Order.STATE_VALUED.equals(o.state)) {
                minutes += ChronoUnit.MINUTES.between(LocalDateTime.parse(o.createTime, State.TIME),
                        LocalDateTime.parse(o.updateTime, State.TIME));
                reported++;
            }
        }
        return reported == 0 ? 0 : (minutes + reported - 1) / reported;
    }

    private Reply report(Request r) {
        State.Order o = null;
        try {
            o = state.order(Long.parseLong(r.param("orderNo").trim().replaceFirst("^JC", "")));
        } catch (NumberFormatException ignored) {
            // no such order
        }
        if (o == null || !(State.Order.KIND_CAR_HISTORY.equals(o.kind) || State.Order.KIND_SIMPLE_VALUATION.equals(o.kind))) {
            return Reply.text(404, "no such report");
        }
        return Reply.text(200, o.styleName + "\nVIN " + o.vin + "，" + o.cityName + "\n估值 " + o.price
                + " 万元\n" + o.createTime);
    }
}
