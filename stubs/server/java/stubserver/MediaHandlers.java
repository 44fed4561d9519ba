// Stand-in for the app's server (its REST API): shooting samples, sample pictures and the photo checks of the image server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Photos:
 * <ul>
 * <li>/App/config/getphotocaption.ashx — the shooting samples of the caller's configurations
 *     (configid, comma-separated; all samples when none is sent), in the older wrapper under "Data";</li>
 * <li>/pic/sample.png — the sample picture of a photo programme slot ("name"), a plain picture
 *     drawn in a colour of its own for each name (the programmes name it as examplesPicPath and
 *     backgroundPicPath, the shooting samples as PictureUrl);</li>
 * <li>/pics/..., /uploads/... — the photo files of the orders: an uploaded one as it was uploaded,
 *     a seeded one (which has no file) drawn as a sample picture of its path;</li>
 * <li>/image/arrowOcr — the names of the photos whose sharpness is checked after shooting;</li>
 * <li>/image/checkImgQxd — measures the sharpness of the uploaded photo (part "file"): the variance
 *     of its Laplacian on the grey levels; below {@link #SHARPNESS_MIN} the photo is blurred and
 *     refused with code 0.</li>
 * <li>/order/checkParams, /order/checkParamsKg — the fields typed on a photo (VIN, mileage, dates)
 *     before an order goes on: a VIN of 17 letters and digits without I, O and Q, a mileage of
 *     whole kilometres below 2,000,000, a registration date and a production date not in the
 *     future, production not after registration; the first fault is refused with code 400.</li>
 * </ul>
 */
final class MediaHandlers extends HandlerGroup {

    /** Laplacian variance below which a photo counts as blurred. */
    static final double SHARPNESS_MIN = 100;

    MediaHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/App/config/getphotocaption.ashx", Dispatcher.Style.LEGACY, this::samples);
        d.on("/pic/sample.png", Dispatcher.Style.API, r -> picture(r.param("name")));
        d.on("/pics/", Dispatcher.Style.API, this::orderFile);
        d.on("/uploads/", Dispatcher.Style.API, this::orderFile);
        d.on("/image/arrowOcr", Dispatcher.Style.API, this::checkedPhotos);
        d.on("/image/checkImgQxd", Dispatcher.Style.API, this::sharpness);
        d.on("/order/checkParams", Dispatcher.Style.API, this::checkFields);
        d.on("/order/checkParamsKg", Dispatcher.Style.API, this::checkFields);
    }

    private Reply samples(Request r) {
        user(r);
        Set<Integer> configIds = new HashSet<>();
        for (String id : r.param("configid").split(",")) {
            if (!id.trim().isEmpty()) {
                configIds.add(Integer.parseInt(id.trim()));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject sample : state.photoSamples) {
            if (configIds.isEmpty() || configIds.contains(sample.get("configId").getAsInt())) {
                JsonObject o = sample.deepCopy();
                o.remove("configId");
                o.addProperty("PictureUrl", OrderDetailHandlers.url(r, o.get("PictureUrl").getAsString()));
                list.add(o);
            }
        }
        return Reply.legacyData("", list);
    }

    private static Reply picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.png(out.toByteArray());
    }

    private Reply orderFile(Request r) throws IOException {
        String path = r.path.substring(1);
        byte[] upload = state.uploads.get(path);
        if (upload != null) {
            String type = URLConnection.guessContentTypeFromName(path);
            return Reply.file(type == null ? "application/octet-stream" : type, upload);
        }
        if (!state.namesFile(path)) {
            return Reply.text(404, "no file " + path);
        }
        return picture(path);
    }

    /**
     * The photo programme with the sample picture of each slot (a path of this server) as a full url,
     * also as the slot's background picture (which its tile shows).
     */
    static JsonObject sampleUrls(Request r, JsonObject programme) {
        for (JsonElement group : programme.getAsJsonArray("programmeGroupConfig")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("picConfigList")) {
                JsonObject pic = e.getAsJsonObject();
                pic.addProperty("examplesPicPath", OrderDetailHandlers.url(r, pic.get("examplesPicPath").getAsString()));
                pic.add("backgroundPicPath", pic.get("examplesPicPath"));
            }
        }
        return programme;
    }

    private Reply checkedPhotos(Request r) {
        user(r);
        JsonArray list = new JsonArray();
        for (String name : state.sharpnessCheckedPhotos) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("ocrList", list);
        return Reply.apiOk(data);
    }

    private Reply sharpness(Request r) throws IOException {
        user(r);
        Request.Part file = r.files.get("file");
        BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file.bytes));
        if (image == null) {
            throw new ApiError(400, "缺少图片");
        }
        double sharpness = laplacianVariance(image);
        boolean clear = sharpness >= SHARPNESS_MIN;
        JsonObject check = new JsonObject();
        check.addProperty("recordId", r.param("recordId"));
        check.addProperty("photoName", URLDecoder.decode(r.param("photoName"), StandardCharsets.UTF_8.name()));
        check.addProperty("sharpness", sharpness);
        check.addProperty("clear", clear);
        state.sharpnessChecks.add(check);
        JsonObject data = new JsonObject();
        data.addProperty("isFromAlbum", r.intParam("isFromAlbum", 0));
        return clear ? Reply.api(Reply.CODE_OK, "图片清晰", data) : Reply.api(0, "照片模糊，请重新拍摄", data);
    }

    private Reply checkFields(Request r) {
        State.Account a = user(r);
        String vin = r.param("vin").trim().toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw new ApiError(400, "VIN码格式不正确");
        }
        String mileage = r.param("mileage").trim();
        if (!mileage.isEmpty() && (!mileage.matches("\\d{1,7}") || Long.parseLong(mileage) >= 2_000_000)) {
            throw new ApiError(400, "表显里程不正确");
        }
        LocalDate today = LocalDate.now();
        LocalDate registered = date(r.param("recordDate"));
        LocalDate produced = date(r.param("productionTime"));
        if (registered != null && registered.isAfter(today)) {
            throw new ApiError(400, "注册日期不能晚于今天");
        }
        if (produced != null && (produced.isAfter(today) || registered != null && produced.isAfter(registered))) {
            throw new ApiError(400, "出厂日期不能晚于注册日期");
        }
        JsonObject check = new JsonObject();
        check.addProperty("userId", a.userId);
        check.addProperty("vin", vin);
        check.addProperty("mileage", mileage);
        state.fieldChecks.add(check);
        return Reply.api(Reply.CODE_OK, "校验通过", null);
    }

    /** A date the app sends as yyyy-MM-dd or yyyy-MM (first of the month); null when empty. */
    private static LocalDate date(String text) {
        String t = text.trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return t.length() == 7 ? YearMonth.parse(t).atDay(1) : LocalDate.parse(t.substring(0, 10));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式不正确：" + t);
        }
    }

    /** Variance of the 4-neighbour Laplacian of the image's grey levels. */
    static double laplacianVariance(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (w < 3 || h < 3) {
            return 0;
        }
        double[][] grey = new double[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                grey[y][x] = 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
            }
        }
        double sum = 0;
        double sumSq = 0;
        long n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                double lap = grey[y - 1][x] + grey[y + 1][x] + grey[y][x - 1] + grey[y][x + 1] - 4 * grey[y][x];
                sum += lap;
                sumSq += lap * lap;
                n++;
            }
        }
        double mean = sum / n;
        return sumSq / n - mean * mean;
    }
}
