// Stand-in for the app's server (its REST API): order detail, status history, close/delete/resend, resubmits, reconsideration.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One order (taskId / id of the caller's own order; others are refused):
 * <ul>
 * <li>/App/GetTaskDetail.ashx — car, owner, valuation, times and photos (TaskDetailModel);</li>
 * <li>/order/getTaskDetail — the photos by group and the video;</li>
 * <li>/App/TaskStatusList.ashx — the status history, newest first;</li>
 * <li>/App/Operate/CloseTask.ashx — closes a returned, rejected or evaluating order;</li>
 * <li>/App/Operate/Delete.ashx — deletes a closed order;</li>
 * <li>/App/Operate/RePublish.ashx — sends a closed order to be valued again;</li>
 * <li>/api/Task/GetBackDetail, /order/getTaskBackDetail — a returned/rejected order with the photos
 *     to shoot again (isEdit 1) and their reasons;</li>
 * <li>/order/resave (multipart with the photo zip) — resubmits a returned/rejected order: every
 *     photo flagged isEdit must be in the zip, added ones (ids from 10000 up) become new photos;
 *     the order goes back to evaluation;</li>
 * <li>/App/TaskSave20160303.ashx, /App/TaskSave9Pic.ashx, /app/SaveOffLine.ashx with Edit=Edit —
 *     the older resubmits (form fields), same effect;</li>
 * <li>/order/saveReconsider (multipart) — stores a reconsideration request of a valued order and
 *     adds it to the status history; /App/TaskUpLoadRecon.ashx (op AllPic, the older photo zip) does
 *     the same; /App/GetReconsiderationDetail.ashx answers it;</li>
 * <li>/order/preciseSave (multipart) — stores fine-comment photos of a pre-valued order;</li>
 * <li>/pic/getPicProgramme — the photo programme of a combination (the photo slots of the seeded
 *     orders that use it); /order/getSourceFiled — the weights of the typed fields for "type".</li>
 * </ul>
 * Every change is kept as a {@link State.Submission} on the order's detail (fields and file parts).
 */
final class OrderDetailHandlers extends HandlerGroup {

    /** Text fields of the detail that the server sends as "" when it has no value. */
    private static final String[] TEXT_FIELDS = {
            "Appraise", "ShowPrice", "B2C", "C2B", "AppraiseBack", "AppraiseDes", "BusinessPrice",
            "ButtonStr", "CarDes", "CarId", "CarLicense", "CarTypeID", "CarTypeName", "CityId", "CityName",
            "Color", "ColorName", "Des", "EngineNum", "Engine_Exhaust", "Fuel", "FullName", "IconName",
            "IconUrl", "InspectionMonth", "InspectionYear", "InsuranceMonth", "InsuranceYear", "IsShowPrice",
            "LikeAddr", "LikeMan", "LikeTel", "LowYear", "MakeId", "MakeName", "ManufacturerPrice",
            "MaxYear", "Mileage", "ModelId", "ModelName", "Needauditing", "Needsign", "Operation",
            "OrderCityName", "OrderNo", "OrderProvinceName", "Perf_DriveType", "Price", "ProductTypeId",
            "ProductTypeImage", "ProductTypeName", "ProductionTime", "ProvinceId", "ProvinceName",
            "RecordBrand", "RecordDate", "RegDateMonth", "RegDateYear", "RegisterCityName",
            "RegisterProvinceName", "ReportLink", "SalePriceB2C", "SalePriceC2B", "Seating", "ServiceID",
            "ServiceName", "SourceName", "Status", "StyleId", "StyleYear", "TaskBack", "TaskBackReason",
            "TaskOwnerName", "Tasktel", "TransmissionType", "UserHead", "UserId", "VideoPath", "Vin",
            "historyTaskList", "msg", "CreateTime", "EstimatedTime", "EndTime", "UpdateTime", "TaskBackTime",
            "TaskBackMsg", "RefuseReason", "ProgramId", "CarDealerMan", "CarDealerPhone", "ConfigName",
            "DealerUsers"};

    OrderDetailHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/App/GetTaskDetail.ashx", Dispatcher.Style.LEGACY, this::taskDetail);
        d.on("/order/getTaskDetail", Dispatcher.Style.API, this::photos);
        d.on("/App/TaskStatusList.ashx", Dispatcher.Style.LEGACY, this::statusList);
        d.on("/App/Operate/CloseTask.ashx", Dispatcher.Style.LEGACY, this::close);
        d.on("/App/Operate/Delete.ashx", Dispatcher.Style.LEGACY, this::delete);
        d.on("/App/Operate/RePublish.ashx", Dispatcher.Style.LEGACY, this::republish);
        d.on("/api/Task/GetBackDetail", Dispatcher.Style.LEGACY, this::backDetail);
        d.on("/order/getTaskBackDetail", Dispatcher.Style.API, this::fixDetail);
        d.on("/order/resave", Dispatcher.Style.API, r -> resubmit(r, "id", true));
        d.on("/App/TaskSave20160303.ashx", Dispatcher.Style.LEGACY, r -> resubmit(r, "TaskId", false));
        d.on("/App/TaskSave9Pic.ashx", Dispatcher.Style.LEGACY, r -> resubmit(r, "TaskId", false));
        d.on("/app/SaveOffLine.ashx", "Edit", "Edit", Dispatcher.Style.LEGACY, r -> resubmit(r, "TaskId", false));
        d.on("/order/saveReconsider", Dispatcher.Style.API, r -> reconsider(r, true));
        d.on("/App/TaskUpLoadRecon.ashx", Dispatcher.Style.LEGACY, r -> reconsider(r, false));
        d.on("/App/GetReconsiderationDetail.ashx", Dispatcher.Style.LEGACY, this::reconsiderationDetail);
        d.on("/order/preciseSave", Dispatcher.Style.API, this::preciseSave);
        d.on("/pic/getPicProgramme", Dispatcher.Style.API, this::programme);
        d.on("/order/getSourceFiled", Dispatcher.Style.API, this::sourceFields);
    }

    /** The app's status id of an order state. */
    static int statusId(State.Order o) {
        switch (o.state) {
            case State.Order.STATE_VALUED: return 6;
            case State.Order.STATE_RETURNED: return 4;
            case State.Order.STATE_REJECTED: return 9;
            case State.Order.STATE_CLOSED: return 3;
            case State.Order.STATE_PRE_VALUATION: return 11;
            default: return 1;
        }
    }

    private State.Order own(Request r, String idField) {
        State.Account a = user(r);
        State.Order o;
        try {
            o = state.order(Long.parseLong(r.paramIgnoreCase(idField).trim()));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "订单编号有误");
        }
        if (o == null || o.userId != a.userId) {
            throw new ApiError(404, "订单不存在");
        }
        return o;
    }

    private State.OrderDetail detail(State.Order o) {
        State.OrderDetail d = state.orderDetail(o.taskId);
        if (d == null) {
            d = new State.OrderDetail();
            d.taskId = o.taskId;
            d.orderNo = "JC" + o.taskId;
            state.orderDetails.add(d);
        }
        return d;
    }

    static String url(Request r, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/" + path;
    }

    private static String now() {
        return LocalDateTime.now().format(State.TIME);
    }

    private Reply taskDetail(Request r) {
        State.Order o = own(r, "taskId");
        State.OrderDetail d = detail(o);
        JsonObject m = new JsonObject();
        m.addProperty("CarId", String.valueOf(o.taskId));
        m.addProperty("OrderNo", d.orderNo);
        m.addProperty("Status", String.valueOf(statusId(o)));
        m.addProperty("TaskType", State.Order.KIND_OFFLINE.equals(o.kind) ? 3 : 1);
        m.addProperty("Vin", o.vin);
        m.addProperty("CarLicense", o.plateNo);
        m.addProperty("MakeName", o.makeName);
        m.addProperty("ModelName", o.modelName);
        m.addProperty("FullName", o.makeName + " " + o.modelName + " " + o.styleName);
        m.addProperty("CityName", o.cityName);
        m.addProperty("OrderCityName", o.cityName);
        m.addProperty("OrderProvinceName", d.provinceName);
        m.addProperty("OrderProvinceId", d.provinceId);
        m.addProperty("OrderCityId", d.cityId);
        m.addProperty("CreateTime", o.createTime);
        m.addProperty("UpdateTime", State.Order.STATE_VALUED.equals(o.state) ? o.updateTime : "");
        m.addProperty("EndTime", State.Order.STATE_CLOSED.equals(o.state) ? o.updateTime : "");
        m.addProperty("Mileage", d.mileage);
        m.addProperty("ColorName", d.color);
        m.addProperty("EngineNum", d.engineNum);
        m.addProperty("RecordDate", d.recordDate);
        m.addProperty("LikeMan", d.likeMan);
        m.addProperty("Tasktel", d.likeTel);
        m.addProperty("LikeTel", d.likeTel);
        m.addProperty("TaskOwnerName", d.likeMan);
        m.addProperty("TaskBackMsg", o.reason);
        m.addProperty("TaskBackTime", o.updateTime);
        m.addProperty("Des", d.des);
        m.addProperty("BusinessPrice", d.businessPrice);
        m.addProperty("ProductTypeId", String.valueOf(d.productTypeId));
        m.addProperty("ProductTypeName", d.productTypeName);
        m.addProperty("ProgramId", d.programId);
        m.addProperty("pgCombinationId", d.pgCombinationId);
        m.addProperty("VideoPath", url(r, d.videoUrl));
        m.addProperty("TaskBackReason", State.Order.STATE_RETURNED.equals(o.state) ? o.reason : "");
        m.addProperty("RefuseReason", State.Order.STATE_REJECTED.equals(o.state) ? o.reason : "");
        if (State.Order.STATE_VALUED.equals(o.state)) {
            m.addProperty("ReportLink", d.reportLink);
            m.addProperty("AppraiseDes", d.appraiseDes);
            m.addProperty("ShowPrice", d.showPrice);
            m.addProperty("B2C", d.b2c);
            m.addProperty("C2B", d.c2b);
            m.addProperty("Price", o.price);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> e : d.car.entrySet()) {
            m.add(e.getKey(), e.getValue());
        }
        // The photos as the older detail pages read them: the order's photos are its car photos;
        // it keeps no papers, extra or special photos apart.
        JsonArray pics = new JsonArray();
        for (State.Photo p : d.photos) {
            JsonObject pic = new JsonObject();
            pic.addProperty("ItemId", p.itemId);
            pic.addProperty("ItemName", p.itemName);
            pic.addProperty("Path", url(r, p.path));
            pic.addProperty("PathBig", url(r, p.path));
            pics.add(pic);
        }
        m.add("PicList", pics);
        m.add("PicProceduresList", new JsonArray());
        m.add("PicMoreList", new JsonArray());
        m.add("PicSpecialList", new JsonArray());
        for (String key : TEXT_FIELDS) {
            if (!m.has(key) || m.get(key).isJsonNull()) {
                m.addProperty(key, "");
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("TaskDetailModel", m);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply photos(Request r) {
        State.OrderDetail d = detail(own(r, "id"));
        JsonArray groups = new JsonArray();
        List<String> names = new ArrayList<>();
        for (State.Photo p : d.photos) {
            if (!names.contains(p.groupName)) {
                names.add(p.groupName);
            }
        }
        for (String name : names) {
            JsonArray pics = new JsonArray();
            for (State.Photo p : d.photos) {
                if (name.equals(p.groupName)) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("id", p.itemId);
                    pic.addProperty("itemId", p.itemId);
                    pic.addProperty("itemName", p.itemName);
                    pic.addProperty("path", url(r, p.path));
                    pic.addProperty("pathBig", url(r, p.path));
                    pics.add(pic);
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("groupName", name);
            g.addProperty("type", 0);
            g.addProperty("expand", true);
            g.add("picList", pics);
            groups.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("groupList", groups);
        data.addProperty("videoUrl", url(r, d.videoUrl));
        return Reply.apiOk(data);
    }

    private Reply statusList(Request r) {
        State.OrderDetail d = detail(own(r, "taskId"));
        JsonArray list = new JsonArray();
        for (int i = d.statusHistory.size() - 1; i >= 0; i--) {
            State.StatusEntry e = d.statusHistory.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("title", e.title);
            o.addProperty("createtime", LocalDateTime.parse(e.time, State.TIME)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            o.addProperty("progressMsg", e.progressMsg);
            o.addProperty("operateType", e.operateType);
            o.addProperty("taskStatus", e.taskStatus);
            JsonObject reason = new JsonObject();
            reason.addProperty("retMsg", e.retMsg == null ? "" : e.retMsg);
            o.add("reason", reason);
            JsonObject u = new JsonObject();
            u.addProperty("userNO", e.userNO);
            u.addProperty("jobTitle", e.jobTitle);
            o.add("user", u);
            if (e.link != null) {
                JsonObject result = new JsonObject();
                result.addProperty("link", e.link);
                o.add("result", result);
            }
            JsonArray media = new JsonArray();
            for (String m : e.media) {
                JsonObject item = new JsonObject();
                item.addProperty("types", 1);
                item.addProperty("url", url(r, m));
                media.add(item);
            }
            o.add("list", media);
            list.add(o);
        }
        return Reply.legacyData("", list);
    }

    private static void history(State.OrderDetail d, String title, String msg, String operateType, String taskStatus) {
        State.StatusEntry e = new State.StatusEntry();
        e.title = title;
        e.time = now();
        e.progressMsg = msg;
        e.operateType = operateType;
        e.taskStatus = taskStatus;
        d.statusHistory.add(e);
    }

    private State.Submission record(Request r, State.OrderDetail d) {
        State.Submission s = new State.Submission();
        s.path = r.path;
        s.time = now();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!"accessToken".equals(e.getKey()) && !"sign".equals(e.getKey())) {
                s.fields.put(e.getKey(), e.getValue());
            }
        }
        for (Request.Part p : r.files.values()) {
            s.files.add(p.name + "=" + p.fileName + " (" + p.bytes.length + ")");
        }
        d.submissions.add(s);
        return s;
    }

    /**
     * The names of the entries of the zip parts of the call; each entry is kept as the file
     * folder ("uploads/&lt;taskId&gt;/...") + name that the server hands out.
     */
    private List<String> zipEntries(Request r, String folder) {
        List<String> names = new ArrayList<>();
        for (Request.Part p : r.files.values()) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(p.bytes))) {
                ZipEntry e;
                while ((e = zip.getNextEntry()) != null) {
                    if (!e.isDirectory()) {
                        String n = e.getName();
                        names.add(n.substring(n.lastIndexOf('/') + 1));
                        state.uploads.put(folder + names.get(names.size() - 1), zip.readAllBytes());
                    }
                }
            } catch (IOException e) {
                throw new ApiError(400, "上传文件无法解压");
            }
        }
        return names;
    }

    private Reply close(Request r) {
        State.Order o = own(r, "taskId");
        if (!State.Order.STATE_RETURNED.equals(o.state) && !State.Order.STATE_REJECTED.equals(o.state)
                && !State.Order.STATE_EVALUATING.equals(o.state)) {
            throw new ApiError(201, "当前订单状态不能关闭");
        }
        State.OrderDetail d = detail(o);
        record(r, d);
        o.state = State.Order.STATE_CLOSED;
        o.reason = "用户关闭订单";
        o.updateTime = now();
        history(d, "订单已关闭", "用户关闭订单", "8", "3");
        return Reply.legacy(Reply.STATUS_OK, "订单已关闭", null);
    }

    private Reply delete(Request r) {
        State.Order o = own(r, "taskId");
        if (!State.Order.STATE_CLOSED.equals(o.state)) {
            throw new ApiError(201, "只能删除已关闭的订单");
        }
        state.orders.remove(o);
        return Reply.legacy(Reply.STATUS_OK, "订单已删除", null);
    }

    private Reply republish(Request r) {
        State.Order o = own(r, "taskId");
        if (!State.Order.STATE_CLOSED.equals(o.state)) {
            throw new ApiError(201, "只能重发已关闭的订单");
        }
        State.OrderDetail d = detail(o);
        record(r, d);
        o.state = State.Order.STATE_EVALUATING;
        o.reason = null;
        o.updateTime = now();
        history(d, "订单已重发", "订单已重新发布，等待评估", "0", "0");
        return Reply.legacy(Reply.STATUS_OK, "订单已重发", null);
    }

    private static JsonObject valueBean(String value, int isEdit, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("Value", value);
        o.addProperty("IsEdit", isEdit);
        o.addProperty("BackReason", reason == null ? "" : reason);
        return o;
    }

    private Reply backDetail(Request r) {
        State.Order o = own(r, "taskId");
        State.OrderDetail d = detail(o);
        JsonObject m = new JsonObject();
        m.addProperty("CarId", String.valueOf(o.taskId));
        m.addProperty("OrderNo", d.orderNo);
        m.addProperty("Status", String.valueOf(statusId(o)));
        m.addProperty("TaskType", State.Order.KIND_OFFLINE.equals(o.kind) ? 3 : 1);
        m.addProperty("Vin", o.vin);
        m.addProperty("Mileage", d.mileage);
        m.addProperty("CreateTime", o.createTime);
        m.addProperty("TaskBackTime", o.updateTime);
        m.addProperty("TaskBackReason", o.reason);
        m.addProperty("TaskBackMsg", o.reason);
        m.addProperty("LikeMan", d.likeMan);
        m.addProperty("Des", d.des == null ? "" : d.des);
        m.addProperty("ProgramId", d.programId);
        m.add("Tasktel", valueBean(d.likeTel, 0, null));
        m.add("BusinessPrice", valueBean(d.businessPrice, 0, null));
        m.add("RecordDate", valueBean(d.recordDate, 0, null));
        JsonObject car = new JsonObject();
        car.addProperty("MakeName", o.makeName);
        car.addProperty("ModelName", o.modelName);
        car.addProperty("FullName", o.makeName + " " + o.modelName + " " + o.styleName);
        m.add("CarInfo", car);
        JsonObject city = new JsonObject();
        city.addProperty("OrderCityName", o.cityName);
        city.addProperty("OrderProvinceName", d.provinceName);
        city.addProperty("OrderProvinceId", d.provinceId);
        city.addProperty("OrderCityId", d.cityId);
        m.add("OrderCity", city);
        JsonObject product = new JsonObject();
        product.addProperty("ProductTypeId", String.valueOf(d.productTypeId));
        product.addProperty("ProductTypeName", d.productTypeName);
        m.add("ProductTypeInfo", product);
        return Reply.legacyData("", m);
    }

    private Reply fixDetail(Request r) {
        State.OrderDetail d = detail(own(r, "id"));
        JsonArray groups = new JsonArray();
        JsonArray pics = new JsonArray();
        for (State.Photo p : d.photos) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", p.itemId);
            pic.addProperty("itemId", p.itemId);
            pic.addProperty("itemName", p.itemName);
            pic.addProperty("isEdit", p.isEdit);
            pic.addProperty("isAlbum", 0);
            pic.addProperty("shootingMode", 0);
            pic.addProperty("path", url(r, p.path));
            pic.addProperty("pathBig", url(r, p.path));
            pic.addProperty("backReason", p.backReason == null ? "" : p.backReason);
            pics.add(pic);
        }
        JsonObject g = new JsonObject();
        g.addProperty("groupId", 1);
        g.addProperty("groupName", "照片");
        g.add("picList", pics);
        groups.add(g);
        JsonObject add = new JsonObject();
        add.addProperty("groupName", "附加照片");
        add.add("picList", new JsonArray());
        JsonObject video = new JsonObject();
        video.addProperty("isEdit", 0);
        video.addProperty("videoUrl", url(r, d.videoUrl));
        JsonObject data = new JsonObject();
        data.addProperty("id", d.taskId);
        data.addProperty("additionPicLimit", 5);
        data.addProperty("maxAppendImagePosition", 0);
        data.add("groupList", groups);
        data.add("addPicGroup", add);
        data.add("videoInfo", video);
        return Reply.apiOk(data);
    }

    /**
     * A returned or rejected order sent again. With photos (multipart), every photo flagged isEdit
     * must come as &lt;itemId&gt;.jpg in the zip; the sent photos replace the kept ones, added ones
     * (附加, ids from 10000 up) are kept as new photos.
     */
    private Reply resubmit(Request r, String idField, boolean withPhotos) {
        State.Order o = own(r, idField);
        if (!State.Order.STATE_RETURNED.equals(o.state) && !State.Order.STATE_REJECTED.equals(o.state)) {
            throw new ApiError(201, "当前订单状态不能修改提交");
        }
        State.OrderDetail d = detail(o);
        if (withPhotos) {
            List<String> sent = zipEntries(r, "uploads/" + o.taskId + "/");
            for (State.Photo p : d.photos) {
                if (p.isEdit == 1 && !sent.contains(p.itemId + ".jpg")) {
                    throw new ApiError(201, "请重新拍摄" + p.itemName + "照片");
                }
            }
            for (State.Photo p : d.photos) {
                if (sent.remove(p.itemId + ".jpg")) {
                    p.path = "uploads/" + o.taskId + "/" + p.itemId + ".jpg";
                    p.isEdit = 0;
                    p.backReason = null;
                }
            }
            for (String name : sent) {
                int id = name.matches("\\d+\\.jpg") ? Integer.parseInt(name.substring(0, name.length() - 4)) : 0;
                if (id >= 10000) {
                    State.Photo p = new State.Photo();
                    p.itemId = id;
                    p.groupName = "附加照片";
                    p.itemName = name;
                    p.path = "uploads/" + o.taskId + "/" + name;
                    d.photos.add(p);
                }
            }
        }
        record(r, d);
        apply(r, d);
        o.state = State.Order.STATE_EVALUATING;
        o.reason = null;
        o.updateTime = now();
        history(d, "订单已重新提交", "订单已修改并重新提交，等待评估", "0", "0");
        return withPhotos ? Reply.api(Reply.CODE_OK, "提交成功", null) : Reply.legacy(Reply.STATUS_OK, "提交成功", null);
    }

    /** Takes the edited order fields of a resubmit (under the names of the newer or the older calls). */
    private static void apply(Request r, State.OrderDetail d) {
        if (r.params.containsKey("des")) {
            d.des = r.param("des");
        }
        String owner = r.params.containsKey("CarOwner") ? r.param("CarOwner") : r.param("carOwnerName");
        if (!owner.isEmpty()) {
            d.likeMan = owner;
        }
        String tel = r.params.containsKey("Iphone") ? r.param("Iphone") : r.param("taskTel");
        if (!tel.isEmpty()) {
            d.likeTel = tel;
        }
        if (!r.param("businessPrice").isEmpty()) {
            d.businessPrice = r.param("businessPrice");
        }
        if (!r.param("Address").isEmpty()) {
            d.car.addProperty("LikeAddr", r.param("Address"));
        }
    }

    private Reply reconsider(Request r, boolean api) {
        State.Order o = own(r, "id");
        if (!State.Order.STATE_VALUED.equals(o.state)) {
            throw new ApiError(201, "只有已评估的订单可以申请复议");
        }
        State.OrderDetail d = detail(o);
        State.Reconsideration c = new State.Reconsideration();
        c.des = r.param("des");
        c.b2c = r.param("b2c");
        c.c2b = r.param("c2b");
        c.time = now();
        for (String name : zipEntries(r, "uploads/" + o.taskId + "/fy/")) {
            c.files.add("uploads/" + o.taskId + "/fy/" + name);
        }
        d.reconsideration = c;
        record(r, d);
        history(d, "复议申请已提交", c.des, "0", "56");
        d.statusHistory.get(d.statusHistory.size() - 1).media.addAll(c.files);
        o.updateTime = c.time;
        return api ? Reply.api(Reply.CODE_OK, "提交成功", null) : Reply.legacy(Reply.STATUS_OK, "提交成功", null);
    }

    private Reply reconsiderationDetail(Request r) {
        State.OrderDetail d = detail(own(r, "id"));
        State.Reconsideration c = d.reconsideration;
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        if (c != null) {
            data.addProperty("txt", c.des);
            data.addProperty("assessmentPrice", c.c2b);
            data.addProperty("salePrice", c.b2c);
            for (String f : c.files) {
                String name = f.substring(f.lastIndexOf('/') + 1);
                JsonObject item = new JsonObject();
                item.addProperty("types", name.endsWith(".mp4") ? 2 : 1);
                try {
                    item.addProperty("itemId", Integer.parseInt(name.substring(0, name.indexOf('.'))));
                } catch (RuntimeException e) {
                    item.addProperty("itemId", 0);
                }
                item.addProperty("url", url(r, f));
                list.add(item);
            }
        }
        data.add("list", list);
        JsonObject fields = new JsonObject();
        fields.addProperty("Status", Reply.STATUS_OK); // ReconsiderationPresenter reads this spelling
        fields.add("Data", data);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    /** Whether the order takes fine-comment photos: a pre-valued one (the lists offer it 图片精评). */
    static boolean takesFineComment(State.Order o) {
        return State.Order.STATE_PRE_VALUATION.equals(o.state);
    }

    private Reply preciseSave(Request r) {
        State.Order o = own(r, "id");
        if (!takesFineComment(o)) {
            throw new ApiError(201, "只有预评估完成的订单可以补充精评照片");
        }
        State.OrderDetail d = detail(o);
        record(r, d);
        for (String name : zipEntries(r, "uploads/" + o.taskId + "/jp/")) {
            State.Photo p = new State.Photo();
            p.groupName = "精评照片";
            p.itemName = name;
            p.path = "uploads/" + o.taskId + "/jp/" + name;
            d.photos.add(p);
        }
        history(d, "精评照片已上传", "精评照片已上传，等待审核", "0", "57");
        return Reply.api(Reply.CODE_OK, "提交成功", null);
    }

    /**
     * The photo programme: the kept photo slots of the seeded orders (whether each must be shot, its
     * sample picture, also as its tile's background picture), one group per group name.
     */
    private Reply programme(Request r) {
        user(r);
        int combination = r.intParam("pgCombinationId", 0);
        JsonArray groups = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (State.OrderDetail d : state.orderDetails) {
            if (d.pgCombinationId != combination) {
                continue;
            }
            for (State.Photo p : d.photos) {
                if (p.groupName == null || seen.contains(p.itemId + "") || p.itemName.endsWith(".jpg")) {
                    continue;
                }
                seen.add(p.itemId + "");
                JsonObject group = null;
                for (int i = 0; i < groups.size(); i++) {
                    if (p.groupName.equals(groups.get(i).getAsJsonObject().get("groupName").getAsString())) {
                        group = groups.get(i).getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("groupId", groups.size() + 1);
                    group.addProperty("groupName", p.groupName);
                    group.addProperty("groupOrder", groups.size() + 1);
                    group.add("picConfigList", new JsonArray());
                    groups.add(group);
                }
                JsonObject pic = new JsonObject();
                pic.addProperty("pictureId", p.itemId);
                pic.addProperty("picDisplayName", p.itemName);
                pic.addProperty("pictureOrder", String.valueOf(p.itemId));
                pic.addProperty("isNecessary", p.isNecessary);
                pic.addProperty("examplesPicPath", url(r, p.examplesPicPath));
                pic.addProperty("backgroundPicPath", url(r, p.examplesPicPath));
                pic.addProperty("isAlbum", 0);
                pic.addProperty("shootingMode", 0);
                pic.addProperty("compressionRatio", "80");
                group.getAsJsonArray("picConfigList").add(pic);
            }
        }
        if (groups.size() == 0) {
            throw new ApiError(404, "拍摄方案不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("pgCombinationId", combination);
        data.addProperty("programmeName", "常规拍摄方案");
        data.addProperty("isShowAdditionPic", 1);
        data.addProperty("additionPicLimit", 5);
        data.addProperty("isAdditionalPicAlbum", 1);
        data.addProperty("isShowVideo", 0);
        data.addProperty("isVideoNecessary", 0);
        data.add("programmeGroupConfig", groups);
        return Reply.apiOk(data);
    }

    private Reply sourceFields(Request r) {
        user(r);
        int type = r.intParam("type", 1);
        JsonArray list = new JsonArray();
        for (JsonObject f : state.fieldRatios) {
            if (f.get("type").getAsInt() == type) {
                JsonObject o = f.deepCopy();
                o.remove("type");
                list.add(o);
            }
        }
        return Reply.apiOk(list);
    }
}
