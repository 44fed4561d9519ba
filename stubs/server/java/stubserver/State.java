// Stand-in for the app's server (its REST API): the in-memory data of the replacement server, seeded from seed.json.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows: accounts (with their login phones), sessions, issued SMS codes,
 * orders, product configuration, order notices, messages and app versions. Loaded from
 * {@code /stubserver/seed.json}; every handler reads and changes this object only.
 * <p>
 * Requests are handled one at a time under this object's monitor (see {@link Dispatcher}), and the
 * public accessors are synchronized on it too, so tests may read it while the app runs.
 */
public final class State {

    public static final String SEED_RESOURCE = "/stubserver/seed.json";
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** An SMS code stays valid this long. */
    public static final long SMS_CODE_TTL_MS = 5 * 60 * 1000L;
    /** At most this many codes are sent to one phone per day. */
    public static final int SMS_DAILY_LIMIT = 10;

    // ---- seed shapes (field names are those of seed.json) ----

    /** The whole seed file. */
    public static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        JsonObject productTypeConfig = new JsonObject();
        List<OrderNotice> orderNotices = new ArrayList<>();
        List<JsonObject> banners = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<OrderMessage> orderMessages = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        List<String> vinWhiteList = new ArrayList<>();
        List<VinCar> vinCars = new ArrayList<>();
        List<JsonObject> carServices = new ArrayList<>();
        List<JsonObject> fuelTypes = new ArrayList<>();
        JsonObject picProgrammes = new JsonObject();
        List<OrderDetail> orderDetails = new ArrayList<>();
        /** Weight of each typed field of an order (getSourceFiled): type (1 online, 2 quick), name, accelerateRatio, isCheck. */
        List<JsonObject> fieldRatios = new ArrayList<>();
        /** Shooting samples (getphotocaption): ID, Title, Description, PictureUrl (a path of this server), VideoUrl, configId. */
        List<JsonObject> photoSamples = new ArrayList<>();
        /** Names of the photos whose sharpness is checked after shooting (arrowOcr). */
        List<String> sharpnessCheckedPhotos = new ArrayList<>();
        /** Personal information collected so far (updateInfoListCount), with when. */
        List<InfoCollection> infoCollections = new ArrayList<>();
        ValuationData valuation = new ValuationData();
    }

    /** A car the VIN decoder knows, with the styles its VIN may stand for. */
    public static final class VinCar {
        public String vin;
        public String makeId;
        public String makeName;
        public String modelId;
        public String modelName;
        public String recordBrand;
        public String color;
        public String emission;
        public String productionTime;
        public List<JsonObject> styles = new ArrayList<>();
    }

    /** A login account; sub-accounts name their parent in parentId. */
    public static final class Account {
        public int userId;
        /** The login name (the app's "lgcode"). */
        public String userName;
        public String password;
        public int parentId;
        public boolean enabled = true;
        public int taskSourceId;
        /** The account's own bound phone. */
        public String telephone;
        /** Phone of the organisation's administrator. */
        public String adminPhone;
        /** Gray-release key answered by GetUatKey; empty when the account is not in a gray release. */
        public String uatKey = "";
        /** Products this account may order; empty means all configured products. */
        public List<Integer> productIds = new ArrayList<>();
        /** Phones allowed to log in to this account with an SMS code. */
        public List<Phone> phones = new ArrayList<>();
        /** Display fields of the app's User bean, under the bean's own field names. */
        public JsonObject profile = new JsonObject();
        /** Last push registration id the app sent at login. */
        public String registrationId = "";
        /** Push alias set through /push/updateAlias. */
        public String alias = "";
        /** Groups of the staff-phone list. */
        public List<Group> groups = new ArrayList<>();
        /** How the account's order photos are kept (GetPicParameter): 1 at full size, 0 compressed. */
        public int picParameter = 1;

        public String nickName() {
            return profile.has("nickName") ? profile.get("nickName").getAsString() : userName;
        }
    }

    /** A phone allowed to log in to an account (staff phone). role 1 = administrator. */
    public static final class Phone {
        public String telephone;
        public String name;
        /** Last day the phone may log in, yyyy-MM-dd. */
        public String invalidTime;
        public boolean enabled = true;
        public int role = 2;
        /** The phone's row id in the staff-phone list. */
        public int itemId;
        /** Group of the staff-phone list (0 = none). */
        public int groupId;
        public String idcard = "";
    }

    /** A group of an account's staff phones. */
    public static final class Group {
        public int groupId;
        public String groupName;
    }

    /** An appraisal order. state is one of the STATE_* values. */
    public static final class Order {
        public static final String STATE_EVALUATING = "EVALUATING";
        public static final String STATE_VALUED = "VALUED";
        public static final String STATE_RETURNED = "RETURNED";
        public static final String STATE_REJECTED = "REJECTED";
        public static final String STATE_CLOSED = "CLOSED";
        public static final String STATE_PRE_VALUATION = "PRE_VALUATION";

        public static final String KIND_ONLINE = "online";
        public static final String KIND_OFFLINE = "offline";
        public static final String KIND_CAR_HISTORY = "carHistory";
        public static final String KIND_SIMPLE_VALUATION = "simpleValuation";

        public long taskId;
        public int userId;
        public String state;
        public String kind = KIND_ONLINE;
        public int productId;
        public String vin;
        public String plateNo;
        public String makeName;
        public String modelName;
        public String styleName;
        public String cityName;
        public String createTime;
        /** Time of the last state change. */
        public String updateTime;
        /** Valuation result in 10k yuan, for valued orders. */
        public String price;
        /** Why the order was returned, rejected or closed. */
        public String reason;
        /** Reconsideration of a valued order as the app codes it: 0 none asked (may apply), 2 under way, 4 refused, 5 done. */
        public int reconsideration;
        /** How often the product type was changed (the app allows one change). */
        public int modifyCount;
        /** The fields the app submitted when it created the order. */
        public Map<String, String> fields = new HashMap<>();
        /** The uploaded package (photos and video zip): its file name and size in bytes. */
        public String packageName;
        public int packageSize;
    }

    /** One order-notice line of an order source. */
    public static final class OrderNotice {
        public int taskSourceId;
        public String contentItem;
    }

    /** A system notice; popup ones are also shown as home dialog cards. */
    public static final class Message {
        public int msgId;
        public int userId;
        public String msgTitle;
        public String msgSummary;
        public String msgDetail;
        public String noticeType;
        public boolean popup;
        public boolean read;
        public String sendTime;
    }

    /** A message about one order. */
    public static final class OrderMessage {
        public int id;
        public int userId;
        public long taskId;
        public String title;
        public String content;
        public boolean read;
        public String createTime;
    }

    /** A released app version. Clients below forceBelowVersionCode must update. */
    public static final class Version {
        public int platType = 1;
        public int versionCode;
        public String versionName;
        public String updateLog;
        public String downloadUrl;
        public int forceBelowVersionCode;
    }

    /**
     * What the server keeps of one order beyond its list row: car and owner data, the valuation,
     * photos, the status history, the reconsideration request and every submission the app sent.
     */
    public static final class OrderDetail {
        public long taskId;
        public String orderNo;
        public String mileage;
        public String color;
        public String engineNum;
        public String recordDate;
        public String likeMan;
        public String likeTel;
        public String des;
        public String businessPrice;
        public int productTypeId;
        public String productTypeName;
        public int provinceId;
        public String provinceName;
        public int cityId;
        public String programId;
        public int pgCombinationId;
        public String reportLink;
        public String appraiseDes;
        /** 0 none, 11 B2C, 12 C2B, 13 both (the app's ShowPrice). */
        public String showPrice;
        public String b2c;
        public String c2b;
        public String videoUrl = "";
        /** More car fields of the detail, under the app's names (Fuel, Engine_Exhaust, Seating ...). */
        public JsonObject car = new JsonObject();
        public List<Photo> photos = new ArrayList<>();
        /** Oldest first; answered newest first. */
        public List<StatusEntry> statusHistory = new ArrayList<>();
        public Reconsideration reconsideration;
        public List<Submission> submissions = new ArrayList<>();
    }

    /** One photo of an order; isEdit 1 marks a photo the appraiser asked to shoot again. */
    public static final class Photo {
        public int itemId;
        public String itemName;
        public String groupName;
        public String path;
        public int isEdit;
        public String backReason;
        /** As a slot of the photo programme (getPicProgramme): 1 when it must be shot, and its sample picture (a path of this server). */
        public int isNecessary;
        public String examplesPicPath;
    }

    /** One step of an order's status history (taskStatus 56/57/58: reconsideration steps). */
    public static final class StatusEntry {
        public String title;
        public String time;
        public String progressMsg;
        public String operateType;
        public String taskStatus;
        public String retMsg;
        public String userNO;
        public String jobTitle;
        public String link;
        /** Photo urls shown with the step. */
        public List<String> media = new ArrayList<>();
    }

    /** A reconsideration request. */
    public static final class Reconsideration {
        public String des;
        public String b2c;
        public String c2b;
        public List<String> files = new ArrayList<>();
        public String time;
    }

    /** A call the app made to change an order: its fields and the files it carried ("name=file (size)"). */
    public static final class Submission {
        public String path;
        public Map<String, String> fields = new HashMap<>();
        public List<String> files = new ArrayList<>();
        public String time;
    }

    /** A logged-in client. phone is set for SMS logins. */
    public static final class Session {
        public String token;
        public int userId;
        public String phone = "";
        public String loginTime;
    }

    /** An issued SMS code. */
    public static final class SmsCode {
        public String phone;
        public String code;
        /** Account the code was requested for (0 when requested without one). */
        public int userId;
        public long issuedAt;
        public boolean used;
    }

    /** One collection of an item of a user's personal information (the app's "itemNos"), stamped when made. */
    public static final class InfoCollection {
        public int userId;
        public String itemNo;
        /** yyyy-MM-dd HH:mm:ss */
        public String time;
    }

    /** Lets a phone log in to an account again without a new SMS code (the app's "loginCode"). */
    public static final class LoginCode {
        public String code;
        public int userId;
        public String phone;
    }

    /** A log archive the app uploaded. */
    public static final class LogUpload {
        public int userId;
        public String fileName;
        public int size;
        public String time;
    }

    // ---- the state ----

    final List<Account> accounts;
    final List<Order> orders;
    final JsonObject productTypeConfig;
    final List<OrderNotice> orderNotices;
    final List<JsonObject> banners;
    final List<Message> messages;
    final List<OrderMessage> orderMessages;
    final List<Version> versions;
    /** VINs that pass although the app's VIN check rule fails them. */
    final List<String> vinWhiteList;
    final List<VinCar> vinCars;
    final List<JsonObject> carServices;
    final List<JsonObject> fuelTypes;
    final JsonObject picProgrammes;
    final List<OrderDetail> orderDetails;
    final List<JsonObject> fieldRatios;
    /** Cars, areas and pricing data of the valuation endpoints. */
    final ValuationData valuation;

    final Map<String, Session> sessions = new HashMap<>();
    final List<SmsCode> smsCodes = new ArrayList<>();
    final Map<String, LoginCode> loginCodes = new HashMap<>();
    final List<LogUpload> logUploads = new ArrayList<>();
    /** The files of the orders that the app uploaded, by the path the server hands out for them ("uploads/..."). */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Each collection of an item of a user's personal information, with when (the app's "itemNos"). */
    final List<InfoCollection> infoCollections;
    private final SecureRandom random = new SecureRandom();
    final List<JsonObject> photoSamples;
    final List<String> sharpnessCheckedPhotos;
    /** Every sharpness check answered: recordId, photoName, sharpness, clear. */
    final List<JsonObject> sharpnessChecks = new ArrayList<>();

    /** Every accepted field check (checkParams / checkParamsKg): userId, vin, mileage. */
    final List<JsonObject> fieldChecks = new ArrayList<>();

    /** The accepted field checks so far (a copy). */
    public synchronized List<JsonObject> fieldChecks() {
        return new ArrayList<>(fieldChecks);
    }

    /** The sharpness checks answered so far (a copy). */
    public synchronized List<JsonObject> sharpnessChecks() {
        return new ArrayList<>(sharpnessChecks);
    }

    private State(Seed seed) {
        photoSamples = seed.photoSamples;
        sharpnessCheckedPhotos = seed.sharpnessCheckedPhotos;
        accounts = seed.accounts;
        orders = seed.orders;
        productTypeConfig = seed.productTypeConfig;
        orderNotices = seed.orderNotices;
        banners = seed.banners;
        messages = seed.messages;
        orderMessages = seed.orderMessages;
        versions = seed.versions;
        vinWhiteList = seed.vinWhiteList;
        vinCars = seed.vinCars;
        carServices = seed.carServices;
        fuelTypes = seed.fuelTypes;
        picProgrammes = seed.picProgrammes;
        orderDetails = seed.orderDetails;
        fieldRatios = seed.fieldRatios;
        infoCollections = seed.infoCollections;
        valuation = seed.valuation;
    }

    /** A fresh state from the seed file on the class path. */
    public static State fromSeed() {
        InputStream in = State.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            throw new IllegalStateException("seed not on the class path: " + SEED_RESOURCE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }

    /** A fresh state from seed JSON. */
    public static State load(Reader seedJson) {
        Seed seed = Reply.GSON.fromJson(seedJson, Seed.class);
        if (seed == null) {
            throw new IllegalStateException("empty seed");
        }
        return new State(seed);
    }

    // ---- accounts and sessions ----

    synchronized Account accountByName(String userName) {
        if (userName == null) {
            return null;
        }
        for (Account a : accounts) {
            if (a.userName != null && a.userName.equalsIgnoreCase(userName.trim())) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account account(int userId) {
        for (Account a : accounts) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    synchronized List<Account> subAccounts(int parentId) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) {
            if (a.parentId == parentId && parentId != 0) {
                list.add(a);
            }
        }
        return list;
    }

    static Phone phoneOf(Account account, String telephone) {
        if (account == null || telephone == null) {
            return null;
        }
        for (Phone p : account.phones) {
            if (telephone.trim().equals(p.telephone)) {
                return p;
            }
        }
        return null;
    }

    /** True when the phone's last valid day is before today. */
    static boolean isExpired(Phone phone) {
        if (phone.invalidTime == null || phone.invalidTime.isEmpty()) {
            return false;
        }
        return LocalDate.parse(phone.invalidTime.substring(0, 10), DAY).isBefore(LocalDate.now());
    }

    synchronized Session openSession(Account account, String phone) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.userId = account.userId;
        s.phone = phone == null ? "" : phone;
        s.loginTime = LocalDateTime.now().format(TIME);
        sessions.put(s.token, s);
        return s;
    }

    synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /**
     * For tests that start the app already logged in: opens a session for the named account as a
     * password login would, and returns its access token.
     */
    public synchronized String issueToken(String userName) {
        Account a = accountByName(userName);
        if (a == null) {
            throw new IllegalArgumentException("no account " + userName);
        }
        return openSession(a, "").token;
    }

    /** The login code of an account and phone, made on first use and kept across logins. */
    synchronized String loginCodeFor(Account account, String phone) {
        for (LoginCode c : loginCodes.values()) {
            if (c.userId == account.userId && c.phone.equals(phone)) {
                return c.code;
            }
        }
        LoginCode c = new LoginCode();
        c.code = UUID.randomUUID().toString().replace("-", "");
        c.userId = account.userId;
        c.phone = phone;
        loginCodes.put(c.code, c);
        return c.code;
    }

    /** Whether code is the login code of this account and phone. */
    synchronized boolean isLoginCode(String code, Account account, String phone) {
        LoginCode c = code == null ? null : loginCodes.get(code.trim());
        return c != null && c.userId == account.userId && c.phone.equals(phone);
    }

    // ---- SMS codes ----

    /** Issues a new 4-digit code (the app's change-phone screen accepts 4 digits only) for the phone, or returns null when today's limit is reached. */
    synchronized SmsCode issueSmsCode(String phone, int userId) {
        String today = LocalDate.now().format(DAY);
        int sentToday = 0;
        for (SmsCode c : smsCodes) {
            if (c.phone.equals(phone) && Instant.ofEpochMilli(c.issuedAt).atZone(ZoneId.systemDefault())
                    .toLocalDate().format(DAY).equals(today)) {
                sentToday++;
            }
        }
        if (sentToday >= SMS_DAILY_LIMIT) {
            return null;
        }
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.code = String.format("%04d", random.nextInt(10_000));
        c.userId = userId;
        c.issuedAt = System.currentTimeMillis();
        smsCodes.add(c);
        return c;
    }

    /**
     * Uses up the phone's latest code if it equals the given one, is unused and not expired, and was
     * issued for this account (or for none). Returns whether it matched.
     */
    synchronized boolean consumeSmsCode(String phone, String code, int userId) {
        SmsCode last = latestSms(phone);
        if (last == null || last.used || code == null || !last.code.equals(code.trim())) {
            return false;
        }
        if (System.currentTimeMillis() - last.issuedAt > SMS_CODE_TTL_MS) {
            return false;
        }
        if (last.userId != 0 && userId != 0 && last.userId != userId) {
            return false;
        }
        last.used = true;
        return true;
    }

    private SmsCode latestSms(String phone) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).phone.equals(phone)) {
                return smsCodes.get(i);
            }
        }
        return null;
    }

    /** The last code sent to this phone (what the user would read in the SMS), or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode c = latestSms(phone);
        return c == null ? null : c.code;
    }

    // ---- orders, messages ----

    synchronized List<Order> ordersOf(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == userId) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized Order order(long taskId) {
        for (Order o : orders) {
            if (o.taskId == taskId) {
                return o;
            }
        }
        return null;
    }

    /** Adds a new order with the next free task id. */
    synchronized Order addOrder(Order order) {
        long max = 500000;
        for (Order o : orders) {
            max = Math.max(max, o.taskId);
        }
        order.taskId = max + 1;
        orders.add(order);
        return order;
    }

    /** All orders (a copy), newest last. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    synchronized VinCar vinCar(String vin) {
        for (VinCar c : vinCars) {
            if (c.vin != null && c.vin.equalsIgnoreCase(vin == null ? "" : vin.trim())) {
                return c;
            }
        }
        return null;
    }

    synchronized List<Message> messagesOf(int userId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.userId == userId) {
                list.add(m);
            }
        }
        return list;
    }

    /** Unread system notices of the user. */
    public synchronized int unreadMessageCount(int userId) {
        int n = 0;
        for (Message m : messagesOf(userId)) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    synchronized Version latestVersion(int platType) {
        Version best = null;
        for (Version v : versions) {
            if (v.platType == platType && (best == null || v.versionCode > best.versionCode)) {
                best = v;
            }
        }
        return best;
    }

    /** Releases a version (as the release process would). */
    public synchronized void addVersion(Version version) {
        versions.add(version);
    }

    /** The log archives uploaded so far. */
    public synchronized List<LogUpload> logUploads() {
        return new ArrayList<>(logUploads);
    }

    /** How often the app reported collecting this item of the user's personal information. */
    public synchronized int infoItemCount(int userId, String itemNo) {
        int n = 0;
        for (InfoCollection c : infoCollections) {
            n += c.userId == userId && c.itemNo.equals(itemNo) ? 1 : 0;
        }
        return n;
    }

    /** Whether an order's photos, status steps or reconsideration name this file path ("pics/...", "uploads/..."). */
    synchronized boolean namesFile(String path) {
        for (OrderDetail d : orderDetails) {
            for (Photo p : d.photos) {
                if (path.equals(p.path)) {
                    return true;
                }
            }
            for (StatusEntry e : d.statusHistory) {
                if (e.media.contains(path)) {
                    return true;
                }
            }
            if (d.reconsideration != null && d.reconsideration.files.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** The kept details of an order, or null. */
    public synchronized OrderDetail orderDetail(long taskId) {
        for (OrderDetail d : orderDetails) {
            if (d.taskId == taskId) {
                return d;
            }
        }
        return null;
    }
}
