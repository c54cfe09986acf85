package devserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's server, which cannot be had: a small HTTP server on 127.0.0.1 for runs and tests on this
 * machine (the app reaches it through the setting that ServerUrls.getServerHost reads, see {@link #HOST_PROPERTY}).
 * It answers the API under "CXF/rs" in the envelope the app reads ({"success":true,"errorCode":0,"data":...}; errors
 * with a non-200 status and {"errorCode","errorMsg"}) from what it holds: the users and records of its seed
 * (devserver/seed.json beside this file: users, their roles' permissions, records, settings) and the records that
 * the app creates through it (create, update, paged list with the request's search fields and sort, get, delete,
 * count), kept while it runs, each for its owner. A wrong password gets 401 "Unauthorized".
 * It does the server's work on what it keeps, as the app reads it back: the owner's settings (owner), accounts,
 * staff, roles and approvals (account, staff), orders with their payments, stock moves and recycle bin (held,
 * payments, moveStock), the checks that a thing is in use; the report pages are summed by {@link ReportPages}.
 * Accounts: a validation code sent by "SMS" or "e-mail" is printed as the message shows it and kept for its phone or
 * address (a test reads it with {@link #sentCode}, as a person reads the message); checking it, registering an owner
 * with the checked code, resetting a password with it, and binding a third-party login to an account.
 * Every billing and expiry matter answers unpaid (the owner's pay status is over, trials do not activate, purchases
 * and paid modules are not bought); only a test's own call to {@link #setPaid} sets an account paid.
 */
public class DevServer {

    /** The setting that points the app's hosts at a server ("http://127.0.0.1:port/"). */
    public static final String HOST_PROPERTY = "app.server.host";
    /** The setting that points the app's international host at a server: this one under the machine's name ("http://localhost:port/"). */
    public static final String INTERNATIONAL_HOST_PROPERTY = "app.server.international.host";

    private static final String CXF = "/CXF/rs";
    private static final Set<String> VERBS = new HashSet<>(Arrays.asList("create", "save", "update", "createOrUpdate",
            "delete", "batchDelete", "get", "query", "pageList", "list", "cacheList", "traditionalList",
            "cacheListByVersion", "count"));
    /** Request fields that page or sort a list and never filter it. */
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("pageNum", "pageSize", "sortList", "sort",
            "orderBy", "sortField", "sortType", "locale", "access_token"));
    /** Request fields that search every text field of a record. */
    private static final Set<String> FREE_SEARCH = new HashSet<>(Arrays.asList("mobileSearch", "keyword", "keyWord",
            "searchKey", "search", "searchText", "key", "nameSkuRemLab"));
    /** Request amounts that, sent as 0, ask for the records that have such an amount (the client list's tabs). */
    private static final Set<String> HAS_AMOUNT = new HashSet<>(Arrays.asList("unpaidAmt", "paidAmt", "advanceAmt"));
    /** Billing and expiry calls: they answer false (unpaid, not activated, not bought) whatever is asked. */
    private static final List<String> UNPAID = Arrays.asList("/sys/common/overdue/activated/create",
            "/bss/account/order/pay/status/get/", "/crm/owner/branch/check/permission", "/crm/owner/branch/check/buy");
    private static final String OVERDUE = "exceedMonthOverdue";
    private static final String WRONG_CODE = "The validation code is wrong";
    /** The part of the owner that each /crm/owner/settings/{part}/update sets. */
    private static final Map<String, String> OWNER_PARTS = new HashMap<>();
    /** The print settings' field that each print switch path (/crm/owner/settings/{value}/print/{switch}/update) sets. */
    private static final Map<String, String> PRINT_SWITCHES = new HashMap<>();

    static {
        String[] parts = {"base", "enterpriseInfoVO", "firstLogin", "enterpriseInfoVO", "preferenceCfg", "ownerPreferencesVO",
                "biz", "ownerBizVO", "prod", "ownerItemVO", "industry", "ownerIndustryVO", "mzService", "ownerMZServiceVO",
                "valueAddedService", "valueAddedServiceVO", "printBarCode", "printBarCodeVO"};
        for (int i = 0; i < parts.length; i += 2) {
            OWNER_PARTS.put(parts[i], parts[i + 1]);
        }
        String[] switches = {"fast", "fastPrintFlag", "bluetoothPrint", "bluetoothPrintFlag", "pin", "pinFlag",
                "heat/preview", "heatPreviewFlag", "remote", "remotePrintFlag", "asst", "printAsstFlag"};
        for (int i = 0; i < switches.length; i += 2) {
            PRINT_SWITCHES.put(switches[i], switches[i + 1]);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final JsonObject version;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Set<String> paidUsers = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, JsonObject> roles = new HashMap<>();
    private final Map<String, JsonElement> objects = new HashMap<>();
    private final ReportPages reports = new ReportPages(collections, objects, users);
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Validation codes sent, by phone or e-mail address; and the checked ones' tokens, to the address. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, String> checkedCodes = new HashMap<>();
    /** The refresh token of each third-party account ("type:code") that asked for its binding status. */
    private final Map<String, String> thirdParty = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    private long nextId = 1000;
    /** The seed's records that name no owner: every owner's (see mine), whoever saves them. */
    private final Set<JsonObject> shared = Collections.newSetFromMap(new IdentityHashMap<JsonObject, Boolean>());
    /** The seed's orders as loaded, until first saved or deleted: the seed's stock stands after their lines, logged nowhere. */
    private final Map<JsonObject, JsonObject> seedOrders = new IdentityHashMap<>();

    private DevServer(JsonObject seed) throws IOException {
        version = seed.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("roles").entrySet()) {
            JsonObject granted = new JsonObject();
            for (JsonElement code : e.getValue().getAsJsonArray()) {
                granted.addProperty(code.getAsString(), true);
            }
            roles.put(e.getKey(), granted);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject token = user.getAsJsonObject("token");
            String name = token.get("username").getAsString();
            users.put(name, token);
            passwords.put(name, user.get("password").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
            List<JsonObject> list = collection(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(r.getAsJsonObject());
                if (!r.getAsJsonObject().has("ownerId")) {
                    shared.add(r.getAsJsonObject());
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("objects").entrySet()) {
            objects.put(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
            for (JsonObject order : isOrders(kind.getKey()) ? kind.getValue() : new ArrayList<JsonObject>()) {
                nameWarehouses(order);
                seedOrders.put(order, order.deepCopy());
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server with the seed data on a free port of 127.0.0.1 and points the app's setting at it. */
    public static DevServer start() throws IOException {
        InputStream in = DevServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("devserver/seed.json is not on the class path");
        }
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        DevServer server = new DevServer(seed);
        server.http.start();
        System.setProperty(HOST_PROPERTY, server.baseUrl());
        System.setProperty(INTERNATIONAL_HOST_PROPERTY, "http://localhost:" + server.http.getAddress().getPort() + "/");
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        if (baseUrl().equals(System.getProperty(HOST_PROPERTY))) {
            System.clearProperty(HOST_PROPERTY);
            System.clearProperty(INTERNATIONAL_HOST_PROPERTY);
        }
    }

    /** Only a test's own call sets an account paid; every account of the seed starts unpaid. */
    public synchronized void setPaid(String username, boolean paid) {
        if (paid) {
            paidUsers.add(username);
        } else {
            paidUsers.remove(username);
        }
    }

    /** The last validation code sent to a phone number or e-mail address, or null. */
    public synchronized String sentCode(String address) {
        return sentCodes.get(address);
    }

    /** The calls answered so far, as "METHOD path". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.startsWith(CXF)) {
            path = path.substring(CXF.length());
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + path);
        if (path.equals("/page/print/printHtml.jsp")) {
            answerPdf(exchange, query);
            return;
        }
        if (path.matches("/WEB/template/[^/]+\\.pdf")) {
            // the agreements' templates (user agreement, privacy policy, pay and recharge agreements): a PDF of the name
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            byte[] bytes = pdf(name, Collections.singletonList(name));
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if (path.matches("/custom/print/report/(\\d+/)?(Customer|Vendor)Statement/[^/]+")) {
            answerStatement(exchange, path, query);
            return;
        }
        int status = 200;
        String answer;
        try {
            synchronized (this) {
                if (path.endsWith("/version.txt")) {
                    answer = gson.toJson(version);
                } else if (path.equals("/js/common/nationalCode.txt")) {
                    // the calling codes file on the server's host: a plain list of letter groups (the seed's), no envelope
                    answer = gson.toJson(objects.get(path));
                } else if (path.equals("/direct/sys/user/token/get")) {
                    JsonElement login = parse(body);
                    JsonObject token = login.isJsonObject() ? login(login.getAsJsonObject()) : null;
                    answer = token == null ? null : ok(token);
                } else if (path.endsWith("/common/file/upload") && tokens.containsKey(query.get("access_token"))) {
                    // a file upload (multipart, a "file" part each): each is kept and listed; the callers read errorCode "200"
                    JsonArray files = new JsonArray();
                    java.util.regex.Matcher part = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(body);
                    while (part.find()) {
                        JsonObject file = new JsonObject();
                        file.addProperty("showName", part.group(1));
                        files.add(store(collection("/sys/common/file"), file, null));
                    }
                    answer = ok(files).replace("\"errorCode\":0", "\"errorCode\":\"200\"");
                } else {
                    String user = tokens.get(query.get("access_token"));
                    answer = user == null && !path.contains("/direct/") ? null : ok(answer(path, query, parse(body), user));
                    if (answer != null && path.equals("/sys/nonprodamt/type/save") && body.contains("\"delList\":[{")) {
                        // a type deleted: its callers (the other-amount screens) recognise the delete by errorCode "200"
                        answer = answer.replace("\"errorCode\":0", "\"errorCode\":\"200\"");
                    }
                }
            }
            if (answer == null) {
                status = 401;
                answer = error("401", "Unauthorized");
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = error(e instanceof Refusal ? ((Refusal) e).code : "500", e.getMessage() != null ? e.getMessage() : String.valueOf(e));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A password (or refresh-token) login: the user's token with a fresh access token, or null (401). */
    private JsonObject login(JsonObject request) {
        String username = text(request.get("username"));
        String refresh = text(request.get("refreshToken"));
        if (username == null && refresh != null) {
            username = refreshTokens.get(refresh);
        } else if (username == null || !users.containsKey(username)
                || !passwords.get(username).equals(text(request.get("password")))) {
            username = null;
        }
        if (username == null) {
            return null;
        }
        if (text(request.get("bindingThirdLoginType")) != null && refresh != null) {
            refreshTokens.put(refresh, username);
        }
        String access = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        tokens.put(access, username);
        refreshTokens.put(refreshToken, username);
        JsonObject token = userToken(username);
        token.addProperty("access_token", access);
        token.addProperty("refreshToken", refreshToken);
        return token;
    }

    /** The user's token as the seed holds it, with the permissions of the user's role and the account's pay status. */
    private JsonObject userToken(String username) {
        JsonObject token = users.get(username).deepCopy();
        JsonObject granted = roles.get(text(token.get("roleNameCD")));
        token.add("permission", granted == null ? new JsonObject() : granted.deepCopy());
        boolean paid = paidUsers.contains(username);
        token.addProperty("payStatus", paid);
        token.addProperty("findFormalUser", String.valueOf(paid));
        JsonObject owner = token.getAsJsonObject("ownerVO");
        owner.add("payStatusIsOver", paid ? JsonNull.INSTANCE : new JsonPrimitive(OVERDUE));
        owner.add("branchCacheVOList", toArray(mine(collection("/crm/owner/branch"), username))); // the owner's branches
        for (JsonObject shop : mine(collection("/crm/cloudshop"), username)) { // whether the owner's cloud shop is open
            if (owner.get("ownerOtherVO") instanceof JsonObject) {
                owner.getAsJsonObject("ownerOtherVO").add("cloudShopFlag", shop.get("cloudShopFlag"));
            }
        }
        JsonObject branch = find(collection("/crm/owner/branch"), String.valueOf(text(owner.get("branchId"))));
        if (branch != null) { // the user's branch's permissions and details, as its record holds them
            owner.add("branchPermissionVO", branch.get("branchPermissionVO"));
            owner.add("enterpriseInfoVO", branch.get("enterpriseInfoVO"));
        }
        JsonArray warehouses = new JsonArray(); // the owner's warehouses, each a head office's or a branch's default as its branches say
        for (JsonObject each : mine(collection("/prod/warehouse"), username)) {
            JsonObject warehouse = each.deepCopy();
            warehouse.addProperty("headDefaultFlag", String.valueOf(each.get("branchList")).contains("\"headDefaultFlag\":true"));
            warehouse.addProperty("branchDefaultFlag", String.valueOf(each.get("branchList")).contains("\"branchDefaultFlag\":true"));
            warehouses.add(warehouse);
        }
        owner.add("warehouseFullList", warehouses);
        if (paid) { // the seed's expiry date is past (unpaid); a paid account's service (and its approval module) runs a year from now
            owner.addProperty("expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + 365 * 86400000L)));
            owner.add("approvalExpireDate", owner.get("expireDate"));
            owner.addProperty("approvalPayStatusIsOver", false);
            // its modules are bought (buyPermission lists them): each order type's custom print template
            StringBuilder modules = new StringBuilder(text(token.get("buyPermission")));
            for (String type : new String[]{"sales", "purchase", "salesRefund", "purchaseRefund", "receive", "delivery", "process", "clientStatement", "vendorStatement"}) {
                modules.append(",simple:").append(type).append(":customization");
            }
            token.addProperty("buyPermission", modules.toString());
        }
        return token;
    }

    /**
     * The signed-in user's owner and its settings: /crm/owner/get answers the user's token as it now stands; a
     * /crm/owner/settings/{part}/update merges its body into that part of the owner (OWNER_PARTS; ownerOther: its
     * ownerOtherVO) and answers the part; the print settings of every order type are one record of the owner's (its copy of the seed's
     * /crm/owner/settings/ALL/print/list), answered for any type, a type's update replaces its entry and a print switch
     * ({value}/print/{switch}/update) is set on every type, a label print keeps its settings as labelPrint's; the
     * invite code is the owner's code; a language change, the device settings and the new-features guide seen are kept for the user; the merchant application for online
     * receipts is kept and stays under review.
     */
    private JsonElement owner(String path, JsonElement body, String user) {
        JsonObject token = users.get(user);
        JsonObject ownerVO = token == null ? null : token.getAsJsonObject("ownerVO");
        JsonObject prints = prints(user);
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("/crm/owner/settings/(\\w+)/update").matcher(path);
        if (ownerVO == null) {
            return null;
        } else if (path.equals("/crm/owner/get")) {
            return userToken(user);
        } else if (part.matches() && OWNER_PARTS.containsKey(part.group(1))) {
            JsonObject branch = find(collection("/crm/owner/branch"), String.valueOf(text(ownerVO.get("branchId"))));
            if (branch != null && OWNER_PARTS.get(part.group(1)).equals("enterpriseInfoVO")) {
                // a branch's details are one record, its branch's, which the branch list and the token (userToken) read
                JsonObject saved = merge(branch, "enterpriseInfoVO", body.getAsJsonObject());
                held("/crm/owner/branch", branch, null);
                return saved;
            }
            return merge(ownerVO, OWNER_PARTS.get(part.group(1)), body.getAsJsonObject());
        } else if (path.equals("/crm/owner/settings/ownerOther/update")) {
            JsonObject update = body.getAsJsonObject();
            update.add("ownerOtherVO", merge(ownerVO, "ownerOtherVO", update.getAsJsonObject("ownerOtherVO")));
            JsonElement cloudPrint = update.getAsJsonObject("ownerOtherVO").get("cloudPrintFlag");
            if (cloudPrint != null) { // the cloud print switch: the token's flag, which a print reads, and each type's print settings
                token.add("cloudPrintFlag", cloudPrint);
                for (Map.Entry<String, JsonElement> type : prints.entrySet()) {
                    type.getValue().getAsJsonObject().add("cloudPrintFlag", cloudPrint);
                }
            }
            return update;
        } else if (path.matches("/crm/owner/settings/\\w+/print/list")) {
            for (Map.Entry<String, JsonElement> type : prints.entrySet()) {
                // the custom templates kept for the type, also as the copy that the template pickers read
                type.getValue().getAsJsonObject().add("copyOwnerPrintCustomVO", type.getValue().getAsJsonObject().get("ownerPrintCustomVO"));
            }
            return prints;
        } else if (path.equals("/crm/owner/settings/print/update")) {
            prints.add(text(body.getAsJsonObject().get("orderType")), body);
            return body;
        } else if (path.matches("/crm/owner/settings/(true|false)/print/.+/update")) {
            String name = PRINT_SWITCHES.get(path.replaceAll("/crm/owner/settings/\\w+/print/(.+)/update", "$1"));
            for (Map.Entry<String, JsonElement> type : prints.entrySet()) {
                type.getValue().getAsJsonObject().addProperty(name, Boolean.parseBoolean(path.split("/")[4]));
            }
            return new JsonPrimitive(true);
        } else if (path.equals("/crm/owner/settings/print/emp/update")) {
            // the remote print accounts picked ([{id, name}]): every type's print settings name them (remoteUsers)
            for (Map.Entry<String, JsonElement> type : prints.entrySet()) {
                type.getValue().getAsJsonObject().add("remoteUsers", body);
            }
            return new JsonPrimitive(true);
        } else if (path.equals("/sys/user/listLoginMzHelper")) {
            // the staff to print remotely for, each ticked (printAsstFlag) when the print settings name it among the remote
            // print accounts; none is signed in to the print assistant (a desktop program that nothing runs here)
            JsonElement picked = prints.getAsJsonObject("sales").get("remoteUsers");
            JsonArray accounts = new JsonArray();
            for (JsonObject staff : mine(collection("/sys/user"), user)) {
                JsonObject account = new JsonObject();
                account.add("id", staff.get("id"));
                account.add("username", staff.get("username"));
                boolean ticked = false;
                for (JsonElement each : picked instanceof JsonArray ? picked.getAsJsonArray() : new JsonArray()) {
                    ticked |= text(staff.get("id")).equals(text(each.getAsJsonObject().get("id")));
                }
                account.addProperty("printAsstFlag", ticked);
                account.addProperty("loginMzHelper", false);
                accounts.add(account);
            }
            return accounts;
        } else if (path.equals("/prod/tag/save/printTag")) {
            prints.getAsJsonObject("labelPrint").add("labelPrintVO", body.getAsJsonObject().get("labelPrintVO"));
            return body;
        } else if (path.matches("/online/pay/(ali/)?qualification/.*")) {
            // the merchant application for online receipts: kept as sent; no provider reviews it, so it stays under review
            List<JsonObject> applied = collection("/online/pay/ali/qualification");
            if (path.endsWith("/apply") || path.endsWith("/modify")) {
                store(applied, body.getAsJsonObject(), applied.isEmpty() ? null : text(applied.get(0).get("id")));
                return new JsonPrimitive(true);
            }
            return path.endsWith("/qualification/get") ? (applied.isEmpty() ? JsonNull.INSTANCE : applied.get(0))
                    : new JsonPrimitive(applied.isEmpty() ? "notApplied" : "underReview");
        } else if (path.equals("/sys/mobileCrashLog/createOrUpdate")) {
            token.add("devicePropertyVO", body); // the device settings, which the user's token carries
            return new JsonPrimitive(true);
        } else if (path.matches("/sys/prodAttrCfg/(available/)?update")) {
            // a price setting saved (its name, remark, switch and the client classes bound to it) is kept among the owner's
            // prices, and answered as kept
            JsonObject kept = null;
            for (String list : new String[]{"salesPriceList", "purchasePriceList"}) {
                for (JsonElement cfg : ownerVO.getAsJsonObject("priceVO").getAsJsonArray(list)) {
                    kept = text(cfg.getAsJsonObject().get("priceCfgId")).equals(text(body.getAsJsonObject().get("priceCfgId"))) ? cfg.getAsJsonObject() : kept;
                }
            }
            for (Map.Entry<String, JsonElement> e : kept == null ? new JsonObject().entrySet() : body.getAsJsonObject().entrySet()) {
                kept.add(e.getKey(), e.getValue());
            }
            return kept;
        } else if (path.equals("/crm/owner/code/myself/get")) {
            return ownerVO.get("code");
        } else if (path.matches("/sys/common/\\w+/change")) {
            token.addProperty("language", path.split("/")[3]);
            return new JsonPrimitive(true);
        } else if (path.matches("/sys/common/status/guide/prompt/\\d+/update")) { // the new-features guide seen: not shown again
            token.addProperty("newFunPrompt", false);
            return new JsonPrimitive(true);
        }
        return null;
    }

    /**
     * Staff, roles and approvals: a staff member's roles are kept on its record (role/update) and listed by
     * role/{userId}/list, its roleNameCN the roles' names; the roles are /sys/role, whose switch is kept; the
     * role matrix and a role's permissions are kept records (a role's permissions name it; saved, they rename it); approval is on when the owner has it on; the order
     * types a flow can be made for are the branch's (/crm/owner/settings/info, 0: the user's branch) with the flows of
     * /sys/approveFlow (a flow names its approvers and its maker); a flow's switch, default (one per business type) and delete are kept, and it has data once an
     * order names it; unread messages are counted; the salespeople to pick for a client are the owner's staff.
     */
    private JsonElement staff(String path, JsonElement body, String user) {
        JsonObject fields = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        List<JsonObject> flows = collection("/sys/approveFlow");
        JsonObject flow = fields.has("flowId") ? find(flows, text(fields.get("flowId"))) : null;
        if (path.equals("/sys/approveFlow/create") || path.equals("/sys/approveFlow/update")) {
            // a flow names its approvers (sent by user id) and, new, its maker; it is then kept as any record
            for (JsonElement node : fields.get("nodeList") instanceof JsonArray ? fields.getAsJsonArray("nodeList") : new JsonArray()) {
                JsonElement approvers = node.getAsJsonObject().get("approveUserVOList");
                for (JsonElement approver : approvers instanceof JsonArray ? approvers.getAsJsonArray() : new JsonArray()) {
                    JsonObject staff = find(collection("/sys/user"), String.valueOf(text(approver.getAsJsonObject().get("userId"))));
                    approver.getAsJsonObject().add("name", staff == null ? JsonNull.INSTANCE : staff.get("name"));
                }
            }
            if (path.endsWith("/create")) {
                fields.add("createBy", users.get(user).get("name"));
            }
        }
        if (path.equals("/sys/role/create")) { // a role the owner makes is its own: in use, and edited from its row's swipe
            fields.addProperty("customRoleFlag", true);
            fields.addProperty("available", true);
            fields.add("createBy", users.get(user).get("name"));
        }
        if (path.equals("/sys/user/role/update")) {
            JsonObject staff = find(collection("/sys/user"), text(fields.get("id")));
            StringBuilder names = new StringBuilder();
            for (JsonElement role : fields.getAsJsonArray("role")) {
                names.append(names.length() == 0 ? "" : ",").append(text(role.getAsJsonObject().get("roleNameCN")));
            }
            staff.add("roles", fields.get("role"));
            staff.addProperty("roleNameCN", names.toString());
            staff.addProperty("roleName", names.toString());
            return new JsonPrimitive(true);
        } else if (path.equals("/crm/client/get/clientSaleInfo")) {
            // the salespeople to pick: the owner's staff (of the asked branches), those the asked client is bound to default
            JsonObject client = fields.has("id") ? find(collection("/crm/client"), text(fields.get("id"))) : null;
            JsonElement bound = client == null ? null : client.get("clientSalesIds");
            JsonArray sales = new JsonArray();
            for (JsonObject staff : mine(collection("/sys/user"), user)) {
                if (!(fields.get("branchIdList") instanceof JsonArray) || fields.getAsJsonArray("branchIdList").contains(staff.get("branchId"))) {
                    JsonObject sale = staff.getAsJsonObject("user").deepCopy();
                    sale.add("userId", staff.get("id"));
                    sale.add("name", staff.get("name"));
                    sale.addProperty("defaultFlag", bound instanceof JsonArray && bound.getAsJsonArray().contains(staff.get("id")));
                    sales.add(sale);
                }
            }
            return sales;
        } else if (path.matches("/sys/user/role/\\d+/list")) {
            JsonObject staff = find(collection("/sys/user"), path.split("/")[4]);
            return staff != null && staff.has("roles") ? staff.get("roles") : new JsonArray();
        } else if (path.matches("/sys/role/(manage/)?list/\\d+")) {
            List<JsonObject> roles = collection("/sys/role");
            return path.contains("/manage/") ? page(roles, new JsonObject()) : toArray(roles);
        } else if (path.equals("/sys/role/available/update") || path.equals("/sys/role/permission/custom/update")) {
            String id = text(fields.get(fields.has("roleId") ? "roleId" : "id"));
            store(collection(path.contains("custom") ? "/sys/role/permission/custom" : "/sys/role"), fields, id);
            if (path.contains("custom") && find(collection("/sys/role"), id) != null) { // sent with its permissions
                JsonObject named = new JsonObject();
                named.add("roleNameCN", fields.get("roleNameCN"));
                named.add("description", fields.get("description"));
                store(collection("/sys/role"), named, id);
            }
            return new JsonPrimitive(true);
        } else if (path.startsWith("/sys/role/permission/custom/get/")) {
            JsonObject custom = find(collection("/sys/role/permission/custom"), path.substring(32));
            JsonObject role = find(collection("/sys/role"), path.substring(32));
            if (custom == null && role != null) { // a role's permissions name the role; its grants start as the matrix's
                custom = objects.get("/sys/role/permission/matrix/get").getAsJsonObject().deepCopy();
                custom.add("roleId", role.get("id"));
                custom.add("roleNameCN", role.get("roleNameCN"));
                custom.add("description", role.get("description"));
            }
            return custom != null ? custom : new JsonObject();
        } else if (path.equals("/sys/role/permission/matrix/update")) { // the grants sent are kept, each in its role's
            JsonObject matrix = objects.get("/sys/role/permission/matrix/get").getAsJsonObject();
            for (Map.Entry<String, JsonElement> role : body.getAsJsonObject().entrySet()) {
                if (role.getValue().isJsonObject()) {
                    merge(matrix, role.getKey(), role.getValue().getAsJsonObject());
                }
            }
            return new JsonPrimitive(true);
        } else if (path.equals("/sys/approve/example/pageList")) {
            // waiting: the instances at a node the user approves; applied: those the user submitted
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject example : mine(collection("/sys/approve/example"), user)) {
                boolean waiting = "waitReviewPageList".equals(text(fields.get("approveExampleQuery")));
                if (waiting ? approvers(example).contains(text(users.get(user).get("userId")))
                        : text(users.get(user).get("userId")).equals(text(example.get("appliedUserId")))) {
                    listed.add(example);
                }
            }
            Collections.reverse(listed); // newest first
            return page(search(listed, fields), fields);
        } else if (path.equals("/sys/approve/example/approval") || path.equals("/sys/approve/example/refuse")) {
            // each instance the user approves at its node: approved, it goes on to the flow's next node or, at the last,
            // approves its order; refused, it and its order are refused with the reason
            for (JsonElement id : fields.getAsJsonArray("exampleIdList")) {
                JsonObject example = find(collection("/sys/approve/example"), id.getAsString());
                if (example == null || !approvers(example).contains(text(users.get(user).get("userId")))) {
                    throw new IllegalArgumentException("not an approver of " + id.getAsString());
                }
                JsonObject order = find(collection("/order/" + text(example.get("bizType"))), text(example.get("bizId")));
                JsonArray nodes = order.getAsJsonObject("approveNodeAndLog").getAsJsonArray("approveNodeVOS");
                String state = path.endsWith("/refuse") ? "refuse" : nodes.size() > 2 ? "underReview" : "approval";
                if (state.equals("underReview")) {
                    nodes.remove(1);
                    example.add("nowNodeId", nodes.get(1).getAsJsonObject().get("level"));
                    example.addProperty("islast", nodes.size() == 2);
                }
                example.addProperty("state", state);
                example.add("remark", fields.get("remark"));
                example.add("operationUser", users.get(user).get("name"));
                example.addProperty("approvedDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                order.addProperty("state", state);
                order.addProperty("approveState", state);
            }
            return new JsonObject();
        } else if (path.equals("/sys/approveFlow/auth")) {
            return users.get(user).getAsJsonObject("ownerVO").getAsJsonObject("valueAddedServiceVO").get("approvalFlag");
        } else if (path.matches("/crm/owner/settings/info/\\d+/get")) {
            String branch = path.split("/")[5];
            JsonObject info = find(collection("/crm/owner/settings/info"),
                    branch.equals("0") ? text(users.get(user).getAsJsonObject("ownerVO").get("branchId")) : branch).deepCopy();
            info.add("approveFlowVOList", toArray(mine(flows, user)));
            return info;
        } else if (path.equals("/sys/approveOrderType/update")) {
            String branch = text(users.get(user).getAsJsonObject("ownerVO").get("branchId"));
            find(collection("/crm/owner/settings/info"), branch).add("approveOrderTypeVOList", body);
            return new JsonPrimitive(true);
        } else if (path.equals("/sys/approveFlow/update")) {
            store(flows, fields, text(fields.get("id")));
            return new JsonPrimitive(true);
        } else if (path.equals("/sys/approveFlow/available/update")) {
            flow.add("available", fields.get("available"));
            return new JsonPrimitive(true);
        } else if (path.equals("/sys/approveFlow/common/update")) {
            for (JsonObject each : flows) {
                if (text(fields.get("bizType")).equals(text(each.get("bizType")))) {
                    each.addProperty("commonFlag", each == flow);
                }
            }
            return new JsonPrimitive(true);
        } else if (path.equals("/sys/approveFlow/delete")) {
            return new JsonPrimitive(flows.remove(flow));
        } else if (path.equals("/sys/approveFlow/exist/check")) {
            return new JsonPrimitive(!mine(flows, user).isEmpty());
        } else if (path.matches("/sys/approveFlow/\\d+/data/check")) {
            boolean held = false;
            for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
                for (JsonObject order : kind.getKey().startsWith("/order/") ? kind.getValue() : new ArrayList<JsonObject>()) {
                    held |= path.split("/")[3].equals(text(order.get("flowId")));
                }
            }
            return new JsonPrimitive(held);
        } else if (path.equals("/sys/msg/count")) {
            int unread = 0;
            for (JsonObject message : collection("/sys/msg")) {
                unread += "N".equals(text(message.get("flag"))) ? 1 : 0;
            }
            return new JsonPrimitive(unread);
        }
        return null;
    }

    /**
     * Payments and what clients owe. Every payment line (an order's payment, a receipt's line, a payment made alone)
     * is a record of /payment that names its order and client (pay). A receipt (/payment/orderPaymentAmt/save) gets its
     * number (SK to receive, FK to pay) and keeps its lines (orderPaymentAmtId); its detail (query by id) lists them
     * with their orders' amounts, each row under the receipt's number and amount. A client's unpaid orders, its fund list (its receipts, and each payment made outside
     * one), the payments of an order, a receipt's delete and the figures of a client or of all clients (ledger).
     */
    private JsonElement payments(String path, JsonObject fields, String user) {
        List<JsonObject> receipts = collection("/payment/orderPaymentAmt");
        if (path.equals("/payment/orderPaymentAmt/save")) {
            JsonArray lines = fields.getAsJsonArray("paymentProxyVOList");
            for (String key : new String[]{"payDate", "payWayId", "remark"}) {
                // a batch receipt sends its date, pay way and remark once, beside its lines
                for (JsonElement line : fields.has(key) && !fields.get(key).isJsonNull() ? lines : new JsonArray()) {
                    orDefault(line.getAsJsonObject(), key, fields.get(key));
                }
            }
            JsonObject first = lines.get(0).getAsJsonObject();
            JsonObject client = find(collection("/crm/client"), text(first.get("clientId")));
            String id = text(first.get("id"));
            collection("/payment").removeAll(linesOf("orderPaymentAmtId", id));
            JsonObject receipt = id == null || find(receipts, id) == null ? new JsonObject() : find(receipts, id);
            boolean receive = client == null || "customer".equals(text(client.get("clientType")));
            JsonObject prefix = new JsonObject();
            prefix.addProperty("prefix", receive ? "SK" : "FK");
            orDefault(receipt, "orderNumber", new JsonPrimitive(number(prefix)));
            for (String key : new String[]{"clientId", "payDate", "payWayId", "remark", "payChannel", "payStatus", "masterBranchId"}) {
                receipt.add(key, first.get(key));
            }
            // made at the branch its line names, else at the user's
            orDefault(receipt, "masterBranchId", users.get(user).getAsJsonObject("ownerVO").get("branchId"));
            // an online receipt waits for the client's payment, which no payment service here makes; any other is received
            orDefault(receipt, "payStatus", new JsonPrimitive("online".equals(text(first.get("payChannel"))) ? "waitPay" : "finish"));
            receipt.add("name", client == null ? null : client.get("name"));
            receipt.add("payWay", payWayName(text(first.get("payWayId"))));
            receipt.add("fileInfoIds", fields.get("fileInfoIds"));
            // an advance (the screen's prepaid switch, "advance") is kept as one; any other is received or paid on orders
            typeReceipt(receipt, receive, "advance".equals(text(first.get("checkValue"))));
            receipt.addProperty("printCount", 0);
            receipt = held("/payment/orderPaymentAmt", store(receipts, receipt, id), user);
            JsonObject onReceipt = new JsonObject();
            onReceipt.add("orderPaymentAmtId", receipt.get("id"));
            double total = 0;
            for (JsonElement line : pay(lines, onReceipt, true)) {
                total += ReportPages.paid(line.getAsJsonObject());
            }
            // "use pre receive" on ("writeOff", or "none" when nothing was written off): each line carries the receipt's excess
            // over what was owed (advanceAmt) and its write-off of the client's pre-received, kept once, on the receipt
            for (String key : new String[]{"advanceAmt", "writeoffPrepaidAmt"}) {
                receipt.add(key, Arrays.asList("writeOff", "none").contains(text(first.get("checkValue"))) ? first.get(key) : null);
            }
            total += amount(receipt, "advanceAmt") - amount(receipt, "writeoffPrepaidAmt");
            receipt.addProperty("paidAmt", total);
            receipt.addProperty("payAmt", total);
            return receipt;
        } else if (path.matches("/payment/alone/(save|update|batchSave)")) {
            return pay(fields.getAsJsonArray("paymentProxyVOList"), new JsonObject(), path.endsWith("/save"));
        } else if (path.equals("/payment/alone/delete") || path.matches("/payment/\\d+/\\w+/delete")) {
            // lone payments by id ({paymentOrderIdList}), or a receipt with its lines: the removed lines are the answer
            List<JsonObject> gone = new ArrayList<>();
            if (path.endsWith("/alone/delete")) {
                for (JsonElement id : fields.getAsJsonArray("paymentOrderIdList")) {
                    gone.addAll(linesOf("id", id.getAsString()));
                }
            } else {
                receipts.remove(find(receipts, path.split("/")[2]));
                gone.addAll(linesOf("orderPaymentAmtId", path.split("/")[2]));
                gone.addAll(linesOf("id", path.split("/")[2]));
            }
            collection("/payment").removeAll(gone);
            for (JsonObject line : gone) {
                JsonObject order = order(text(line.get("orderId")));
                if (order != null) {
                    settle(order);
                }
            }
            return path.endsWith("/alone/delete") ? toArray(gone) : new JsonPrimitive(true);
        } else if (path.matches("/order/(sales/collection|purchase/payment|process/payment)/\\d+/list")) {
            return toArray(linesOf("orderId", path.split("/")[4]));
        } else if (path.equals("/payment/orderPaymentAmt/query") && fields.has("id")) {
            String id = text(fields.get("id"));
            JsonObject receipt = find(receipts, id);
            List<JsonObject> lines = receipt != null ? linesOf("orderPaymentAmtId", id) : linesOf("id", id);
            JsonObject detail = new JsonObject();
            detail.addProperty("id", id);
            // as the receipt screen's own save is answered: its files ("" for none), each line's remark ("" for none)
            detail.addProperty("fileInfoIds", receipt == null || text(receipt.get("fileInfoIds")) == null ? "" : text(receipt.get("fileInfoIds")));
            detail.add("printCount", receipt == null ? new JsonPrimitive(0) : receipt.get("printCount"));
            JsonArray rows = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject row = orderRow(order(text(line.get("orderId"))));
                for (Map.Entry<String, JsonElement> e : line.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                row.add("receiptPaymentAmount", line.get("amt"));
                orDefault(row, "remark", new JsonPrimitive(""));
                row.add("payWay", payWayName(text(line.get("payWayId"))));
                // each row shows its order's number and names its line; the receipt's number and amount head the screen
                row.add("unpaidOrderNumber", line.get("orderNumber"));
                row.add("orderPaymentAmtDetailId", line.get("id"));
                row.add("orderNumber", receipt == null ? line.get("orderNumber") : receipt.get("orderNumber"));
                row.add("payAmt", receipt == null ? line.get("amt") : receipt.get("payAmt"));
                rows.add(row);
            }
            detail.add("orderListVOS", rows);
            return detail;
        } else if (path.equals("/crm/client/order/pageUnpaidList") || path.equals("/payment/orderPaymentAmt/query")) {
            // a client's orders with something left to pay (sales for a customer, purchases for a vendor)
            String type = "vendor".equals(text(fields.get("clientType"))) ? "purchase" : "sales";
            JsonArray rows = new JsonArray();
            JsonObject client = find(collection("/crm/client"), text(fields.get("clientId")));
            if (client != null && amount(client, "initialArrears") - openingPaid(text(client.get("id"))) > 0) {
                // the opening arrears, under the label the app knows them by, as an order of the client's own id
                JsonObject opening = new JsonObject();
                opening.add("orderId", client.get("id"));
                opening.addProperty("orderType", "periodOrder");
                opening.addProperty("orderNumber", "\u671f\u521d\u6b20\u6b3e");
                opening.add("clientId", client.get("id"));
                opening.add("clientName", client.get("name"));
                opening.add("contractAmt", client.get("initialArrears"));
                opening.add("orderAmt", client.get("initialArrears"));
                opening.addProperty("paidAmt", openingPaid(text(client.get("id"))));
                opening.addProperty("unpaidAmt", amount(client, "initialArrears") - openingPaid(text(client.get("id"))));
                rows.add(opening);
            }
            for (JsonObject order : mine(collection("/order/" + type), user)) {
                if (String.valueOf(text(order.get("clientId"))).equals(text(fields.get("clientId"))) && amount(order, "unpaidAmt") > 0) {
                    rows.add(orderRow(order));
                }
            }
            JsonObject unpaid = new JsonObject();
            unpaid.add("orderListVOS", rows);
            return unpaid;
        } else if (path.equals("/crm/client/fund/pageList")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject receipt : mine(receipts, user)) {
                rows.add(receipt);
            }
            for (JsonObject line : collection("/payment")) {
                if (!line.has("orderPaymentAmtId") && line.has("clientId")) {
                    JsonObject row = line.deepCopy();
                    row.add("name", line.get("clientName"));
                    row.add("paidAmt", line.get("amt"));
                    row.add("payWay", payWayName(text(line.get("payWayId"))));
                    // a payment made on an order (a bill's receipt) is of its kind: a return's is a refund, else received or paid as its client
                    JsonObject client = find(collection("/crm/client"), text(line.get("clientId")));
                    row.addProperty("orderPaymentAmtType", String.valueOf(text(line.get("orderType"))).endsWith("Refund") ? "refundAmt"
                            : client == null || "customer".equals(text(client.get("clientType"))) ? "rawReceiveAmt" : "rawPayAmt");
                    // its channel (offline unless sent) and status, as a receipt's
                    orDefault(row, "payChannel", new JsonPrimitive("offline"));
                    orDefault(row, "payStatus", new JsonPrimitive("online".equals(text(row.get("payChannel"))) ? "waitPay" : "finish"));
                    rows.add(row);
                }
            }
            // the amount range (beginDeldAmt..endDeldAmt) keeps the rows whose amount lies in it
            for (JsonObject row : new ArrayList<>(rows)) {
                if (fields.has("beginDeldAmt") && !fields.get("beginDeldAmt").isJsonNull() && amount(row, "paidAmt") < fields.get("beginDeldAmt").getAsDouble()
                        || fields.has("endDeldAmt") && !fields.get("endDeldAmt").isJsonNull() && amount(row, "paidAmt") > fields.get("endDeldAmt").getAsDouble()) {
                    rows.remove(row);
                }
            }
            return page(search(rows, fields), fields);
        } else if (path.equals("/crm/client/order/pageList")) {
            // a client's orders of the types asked (its detail's sales or purchase records, returns with them)
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
                for (JsonObject order : isOrders(kind.getKey()) ? mine(kind.getValue(), user) : new ArrayList<JsonObject>()) {
                    if (String.valueOf(text(order.get("clientId"))).equals(text(fields.get("clientId")))) {
                        JsonObject row = orderRow(order);
                        row.add("id", order.get("id")); // a record opens its order (ClientInfoPageVO: its id, and a sales order's type)
                        row.add("type", order.get("type"));
                        rows.add(row);
                    }
                }
            }
            return page(search(rows, fields), fields);
        } else if (path.equals("/crm/client/statistics/amt/get")) {
            return ledger(find(collection("/crm/client"), text(fields.get("clientId"))), user);
        } else if (path.equals("/crm/client/statistics/amts/get")) {
            JsonObject sums = new JsonObject();
            for (JsonObject client : search(mine(collection("/crm/client"), user), fields)) {
                for (Map.Entry<String, JsonElement> figure : ledger(client, user).entrySet()) {
                    sums.addProperty(figure.getKey(), amount(sums, figure.getKey()) + figure.getValue().getAsDouble());
                }
            }
            return sums;
        } else if (path.equals("/order/printCfg/update")) {
            // an order's print settings ({id, print}) are kept on it
            JsonObject order = order(text(fields.get("id")));
            if (order != null) {
                order.add("print", fields.get("print"));
            }
            return new JsonPrimitive(order != null);
        } else if (path.equals("/order/print/count/increase")) {
            // a print of an order ({orderType, orderId}) raises its print count (printCount)
            JsonObject order = order(text(fields.get("orderId")));
            if (order != null) {
                order.addProperty("printCount", (long) amount(order, "printCount") + 1);
            }
            return new JsonPrimitive(order != null);
        } else if (path.matches("/order/recycle/\\d+/restore")) {
            // taken out of the bin: the order as it was deleted, with its client, to be made again (its number may have
            // been taken since)
            JsonObject binned = find(collection("/order/recycle"), path.split("/")[3]);
            collection("/order/recycle").remove(binned);
            JsonObject order = binned.getAsJsonObject("order").deepCopy();
            JsonObject client = find(collection("/crm/client"), text(order.get("clientId")));
            if (client != null) {
                order.add("client", withLedger(Collections.singletonList(client), user).get(0));
            }
            boolean taken = false;
            for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
                for (JsonObject other : isOrders(kind.getKey()) ? kind.getValue() : new ArrayList<JsonObject>()) {
                    taken |= text(order.get("orderNumber")).equals(text(other.get("orderNumber")));
                }
            }
            JsonObject restore = new JsonObject();
            restore.add("order", order);
            restore.addProperty("orderNumberIsRepeated", taken);
            restore.add("trashedOrderNumber", order.get("orderNumber"));
            return restore;
        } else if (path.matches("/crm/client/\\d+/initialArrears/get") || path.matches("/payment/periodOrder/\\d+/\\d+/get")) {
            // a client's opening arrears at the user's branch and what was received on them, or the receipts behind that
            String clientId = path.split("/")[3];
            JsonObject client = find(collection("/crm/client"), clientId);
            JsonObject owner = userToken(user).getAsJsonObject("ownerVO"); // its branch's details as its record holds them
            if (path.startsWith("/crm/")) {
                JsonObject branch = new JsonObject();
                branch.add("branchId", owner.get("branchId"));
                branch.add("branchName", owner.getAsJsonObject("enterpriseInfoVO").get("name"));
                branch.add("initialArrears", client.get("initialArrears"));
                branch.addProperty("paidAmt", openingPaid(clientId));
                branch.addProperty("writeOffAmt", 0);
                JsonArray branches = new JsonArray();
                branches.add(branch);
                return branches;
            }
            JsonArray behind = new JsonArray();
            for (JsonObject line : linesOf("clientId", clientId)) {
                if ("periodOrder".equals(text(line.get("orderType")))) {
                    JsonObject receipt = find(receipts, text(line.get("orderPaymentAmtId")));
                    JsonObject record = new JsonObject();
                    record.add("orderNumber", receipt != null ? receipt.get("orderNumber") : line.get("orderNumber"));
                    record.addProperty("paidAmt", text(line.get("amt")));
                    behind.add(record);
                }
            }
            JsonObject period = new JsonObject();
            period.add("paymentOrders", behind);
            period.add("writeOffOrders", new JsonArray());
            return period;
        } else if (path.equals("/report/flow/batchGetOrderAmt")) {
            // the amounts to receive (or pay) on the orders picked in a flow report (salesOrderIds, refundOrderIds), one
            // payment each for what the order still owes
            JsonObject batch = new JsonObject();
            JsonArray lines = new JsonArray();
            double contract = 0;
            double paid = 0;
            Set<String> clients = new java.util.LinkedHashSet<>();
            for (String ids : new String[]{"salesOrderIds", "refundOrderIds"}) {
                for (JsonElement id : fields.get(ids) instanceof JsonArray ? fields.getAsJsonArray(ids) : new JsonArray()) {
                    JsonObject order = order(id.getAsString());
                    if (order == null) {
                        continue;
                    }
                    clients.add(text(order.get("clientName")));
                    contract += amount(order, "contractAmt");
                    paid += amount(order, "paidAmt");
                    if (amount(order, "unpaidAmt") != 0) {
                        JsonObject line = orderRow(order);
                        line.add("amt", order.get("unpaidAmt"));
                        line.add("payAmt", order.get("unpaidAmt"));
                        lines.add(line);
                    }
                    batch.addProperty(ids.equals("salesOrderIds") ? "salesOrderCount" : "refundOrderCount",
                            amount(batch, ids.equals("salesOrderIds") ? "salesOrderCount" : "refundOrderCount") + 1);
                }
            }
            batch.addProperty("clientNames", String.join(", ", clients));
            batch.addProperty("orderContractAmt", contract);
            batch.addProperty("orderPaidAmt", paid);
            batch.addProperty("orderUnpaidAmt", contract - paid);
            batch.addProperty("payAmt", contract - paid);
            batch.add("branchId", users.get(user).getAsJsonObject("ownerVO").get("branchId"));
            batch.add("paymentProxyVOList", lines);
            return batch;
        } else if (path.equals("/payment/periodOrder/checkRecoi")) {
            // a client's opening arrears changed ({clientId, amt}): true when receipts were already set against them
            return new JsonPrimitive(openingPaid(text(fields.get("clientId"))) != 0);
        } else if (path.equals("/sys/payWay/available/update")) {
            // a pay way disabled or enabled ({id, available}): kept on the way
            find(mine(collection("/sys/payWay"), user), text(fields.get("id"))).addProperty("available", Boolean.parseBoolean(text(fields.get("available"))));
            return new JsonPrimitive(true);
        } else if (path.matches("/sys/payWay/\\d+/offline/defaultPayWay")) {
            for (JsonObject way : mine(collection("/sys/payWay"), user)) {
                if (!"false".equals(text(way.get("available")))) {
                    return way;
                }
            }
            return JsonNull.INSTANCE;
        }
        return null;
    }

    /** What was received (or paid) against a client's opening arrears. */
    private double openingPaid(String clientId) {
        double paid = 0;
        for (JsonObject line : linesOf("clientId", clientId)) {
            paid += "periodOrder".equals(text(line.get("orderType"))) ? amount(line, "amt") : 0;
        }
        return paid;
    }

    /** The clients, each with what it stands at (a copy: the figures are worked out, not kept). */
    private List<JsonObject> withLedger(List<JsonObject> clients, String user) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject client : clients) {
            JsonObject copy = client.deepCopy();
            for (Map.Entry<String, JsonElement> figure : ledger(client, user).entrySet()) {
                copy.add(figure.getKey(), figure.getValue());
            }
            shown.add(copy);
        }
        return shown;
    }

    /**
     * Product types as the server lists them: each with the owner's client classes (clientClassifies; a vendors' class
     * aside), those it names (clientClassifyIds), or all where it takes all (canAllClientClassify), selected.
     */
    private List<JsonObject> withClasses(List<JsonObject> types, String user) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject type : types) {
            JsonObject copy = type.deepCopy();
            JsonArray classes = new JsonArray();
            for (JsonObject each : mine(collection("/crm/client/classify"), user)) {
                if ("vendor".equals(text(each.get("clientType")))) {
                    continue;
                }
                JsonObject item = each.deepCopy();
                boolean named = "true".equals(text(type.get("canAllClientClassify")));
                for (JsonElement id : type.get("clientClassifyIds") instanceof JsonArray ? type.getAsJsonArray("clientClassifyIds") : new JsonArray()) {
                    named |= text(id).equals(text(each.get("id")));
                }
                item.addProperty("selectFlag", named);
                classes.add(item);
            }
            copy.add("clientClassifies", classes);
            shown.add(copy);
        }
        return shown;
    }

    /**
     * The pay ways, each with its balance: its opening balance, plus what came in through it, less what went out, as the
     * capital flow lists them (receipts, payments, fees, interchanges); and each with the list's total, the balances of the ways in use.
     */
    private List<JsonObject> withBalance(List<JsonObject> ways, String user) {
        JsonObject flow = reports.answer("/report/account/capitalFlow/pageList", new JsonObject(), user,
                text(users.get(user).get("ownerId"))).getAsJsonObject();
        List<JsonObject> shown = new ArrayList<>();
        double sum = 0;
        for (JsonObject way : ways) {
            JsonObject copy = way.deepCopy();
            double balance = amount(way, "initBalance");
            for (JsonElement day : flow.getAsJsonArray("dateVOs")) {
                for (JsonElement row : day.getAsJsonObject().getAsJsonArray("detailVOs")) {
                    if (text(way.get("id")).equals(text(row.getAsJsonObject().get("payWayId")))) {
                        balance += amount(row.getAsJsonObject(), "income") - amount(row.getAsJsonObject(), "expense");
                    }
                }
            }
            copy.addProperty("accountBalance", balance);
            sum += "false".equals(text(way.get("available"))) ? 0 : balance;
            shown.add(copy);
        }
        for (JsonObject way : shown) {
            way.addProperty("accountSumBalance", sum); // the list's total, which each way carries
        }
        return shown;
    }

    /** A row of an order as the payment screens read it (ClientPaymentVO). */
    private JsonObject orderRow(JsonObject order) {
        JsonObject row = new JsonObject();
        if (order == null) {
            return row;
        }
        for (String key : new String[]{"orderNumber", "orderType", "orderDate", "clientId", "clientName", "contractAmt",
                "paidAmt", "unpaidAmt", "deldAmt", "cheapAmt", "discountRate", "orderPaidStatus", "orderStatus", "createByName"}) {
            row.add(key, order.get(key));
        }
        row.add("orderId", order.get("id"));
        row.add("unpaidOrderNumber", order.get("orderNumber")); // the number a receipt's row shows
        row.add("orderAmt", order.get("contractAmt"));
        row.addProperty("originalContractAmt", amount(order, "contractAmt") + amount(order, "cheapAmt")); // the order amount, before its rounding off
        return row;
    }

    /**
     * What a client stands at (ClientStatisticsVO): its orders' contract and delivered amounts (sales for a customer,
     * purchases for a vendor), what was paid on them (less what was paid back on returns), and what it still owes: its opening arrears
     * and the orders, less returns and payments; its advance (a receipt's excess too), less what orders and receipts wrote off of it.
     */
    private JsonObject ledger(JsonObject client, String user) {
        boolean vendor = client != null && "vendor".equals(text(client.get("clientType")));
        double contract = 0;
        double delivered = 0;
        double returned = 0;
        double paid = 0;
        double writtenOff = 0;
        for (String type : new String[]{vendor ? "/order/purchase" : "/order/sales", vendor ? "/order/refund/purchase" : "/order/refund/sales"}) {
            boolean refund = type.contains("refund");
            for (JsonObject order : mine(collection(type), user)) {
                if (client != null && text(client.get("id")).equals(text(order.get("clientId")))) {
                    contract += refund ? 0 : amount(order, "contractAmt");
                    delivered += refund ? 0 : amount(order, "deldAmt");
                    returned += refund ? amount(order, "contractAmt") : 0;
                    writtenOff += refund ? 0 : writtenOff(order);
                    for (JsonObject line : linesOf("orderId", text(order.get("id")))) {
                        // paid on an order; paid back on a return
                        paid += refund ? -amount(line, "amt") : amount(line, "amt");
                    }
                }
            }
        }
        paid += writtenOff + (client == null ? 0 : openingPaid(text(client.get("id"))));
        double advance = 0 - writtenOff; // 0.0, not -0.0, when nothing was written off
        for (JsonObject line : client == null ? new ArrayList<JsonObject>() : linesOf("clientId", text(client.get("id")))) {
            advance += ReportPages.paid(line) - amount(line, "amt"); // paid in advance (pre-received from a customer)
        }
        for (JsonObject receipt : client == null ? new ArrayList<JsonObject>() : collection("/payment/orderPaymentAmt")) {
            if (text(client.get("id")).equals(text(receipt.get("clientId")))) {
                advance += amount(receipt, "advanceAmt") - amount(receipt, "writeoffPrepaidAmt"); // a receipt's excess, less its write-off
            }
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("contractAmt", contract);
        figures.addProperty("paidAmt", paid);
        figures.addProperty("refundAmt", returned);
        figures.addProperty("unpaidAmt", (client == null ? 0 : amount(client, "initialArrears")) + contract - returned - paid);
        figures.addProperty("advanceAmt", advance);
        figures.addProperty("deldAmt", delivered);
        return figures;
    }

    /** The name of the pay way with this id, or null. */
    private JsonElement payWayName(String id) {
        JsonObject way = id == null ? null : find(collection("/sys/payWay"), id);
        return way == null ? JsonNull.INSTANCE : way.get("name");
    }

    /** Merges the fields into the owner's part of that name (made when missing); answers the part. */
    private static JsonObject merge(JsonObject owner, String name, JsonObject fields) {
        if (!(owner.get(name) instanceof JsonObject)) {
            owner.add(name, new JsonObject());
        }
        JsonObject part = owner.getAsJsonObject(name);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            part.add(e.getKey(), e.getValue());
        }
        return part;
    }

    private JsonElement answer(String path, Map<String, String> query, JsonElement body, String user) {
        for (String unpaid : UNPAID) {
            if (path.startsWith(unpaid)) {
                if (path.endsWith("/check/buy")) {
                    // the branch purchase check reads an object (BranchCheckBuyReturnVO): not bought
                    JsonObject bought = new JsonObject();
                    bought.addProperty("flag", false);
                    return bought;
                }
                return new JsonPrimitive(false);
            }
        }
        if (path.equals("/logout")) {
            tokens.values().remove(user);
            return new JsonPrimitive(true);
        }
        JsonElement owner = owner(path, body, user);
        if (owner != null) {
            return owner;
        }
        JsonElement staff = staff(path, body, user);
        if (staff != null) {
            return staff;
        }
        JsonElement payment = payments(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), user);
        if (payment != null) {
            return payment;
        }
        if (path.equals("/crm/cloudshop/browseCount") || path.equals("/crm/cloudshop/browseDetail")) {
            return visitors(path.endsWith("/browseDetail"), body.getAsJsonObject(), user);
        }
        if (path.equals("/crm/cloudshop/prodViewCount")) {
            return productViews(body.getAsJsonObject(), user);
        }
        if (path.equals("/sys/user/pwd/update")) {
            // a password change ({user:{password, oldPassword}}): only with the user's own old password
            JsonObject change = body.getAsJsonObject().getAsJsonObject("user");
            boolean right = passwords.get(user).equals(text(change.get("oldPassword")));
            if (right) {
                passwords.put(user, text(change.get("password")));
            }
            return new JsonPrimitive(right);
        }
        if (path.equals("/sys/common/passowrd/check")) {
            // the settings screens' password check ({password}): the signed-in user's own password
            return new JsonPrimitive(passwords.get(user).equals(text(body.getAsJsonObject().get("password"))));
        }
        if (path.startsWith("/sys/msg/pageList") || path.equals("/sys/msg/status/read/update")) {
            // the messages by type ({list:[{messageType, count, messageVOs}]}), of the asked flag (N unread, Y read) and
            // type ("all": every type), the centre's (NoPaging) every type with a message, counting those of the flag;
            // marking read: the unread of one type, or of all with no type
            JsonObject fields = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String type = "all".equals(text(fields.get("messageType"))) ? null : text(fields.get("messageType"));
            String flag = fields.has("flag") && !path.endsWith("/update") ? text(fields.get("flag")) : "N";
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject message : collection("/sys/msg")) {
                String of = text(message.get("messageType"));
                boolean asked = flag.equals(text(message.get("flag")));
                if ((!asked && !path.endsWith("NoPaging")) || (type != null && !type.equals(of))) {
                    continue;
                }
                if (path.endsWith("/update")) {
                    message.addProperty("flag", "Y");
                    continue;
                }
                JsonObject group = groups.computeIfAbsent(of, k -> new JsonObject());
                group.addProperty("messageType", of);
                group.addProperty("count", (group.has("count") ? group.get("count").getAsInt() : 0) + (asked ? 1 : 0));
                if (!group.has("messageVOs")) {
                    group.add("messageVOs", new JsonArray());
                }
                if (asked) {
                    group.getAsJsonArray("messageVOs").add(message);
                }
            }
            if (path.endsWith("/update")) {
                return new JsonPrimitive(true);
            }
            JsonObject centre = new JsonObject();
            centre.add("list", toArray(new ArrayList<>(groups.values())));
            return centre;
        }
        if (path.equals("/sys/msgCfg/pageList") || path.equals("/sys/msgCfg/update")) {
            // the message settings: read as one list; saved as {messageCfgVOS:[...], globalDelayedTime}, each setting by its
            // id, the timed ones with the global push time; the devices that play a reminder are sent as a list
            // ("computer,phone") and kept as each device's switch ("computer:1,phone:1")
            List<JsonObject> settings = collection("/sys/msgCfg");
            if (path.endsWith("/update")) {
                for (JsonElement e : body.getAsJsonObject().getAsJsonArray("messageCfgVOS")) {
                    JsonObject setting = e.getAsJsonObject();
                    if (setting.has("playDevice") || "cloudShopRemind".equals(text(setting.get("messageType")))) {
                        List<String> devices = Arrays.asList(String.valueOf(text(setting.get("playDevice"))).split(","));
                        setting.addProperty("playDevice", "computer:" + (devices.contains("computer") ? 1 : 0) + ",phone:" + (devices.contains("phone") ? 1 : 0));
                    }
                    if ("Timing".equals(text(setting.get("timimgType")))) {
                        setting.add("globalDelayedTime", body.getAsJsonObject().get("globalDelayedTime"));
                    }
                    JsonObject kept = store(settings, setting, text(setting.get("id")));
                    if (text(setting.get("stockQtyType")) != null && kept.get("displayStockQtyTypes") instanceof JsonArray) {
                        // the stock reminder's kind chosen is the one its list marks checked
                        for (JsonElement kind : kept.getAsJsonArray("displayStockQtyTypes")) {
                            kind.getAsJsonObject().addProperty("checked", text(setting.get("stockQtyType")).equals(text(kind.getAsJsonObject().get("key"))));
                        }
                    }
                }
            }
            return toArray(settings);
        }
        if (path.equals("/sys/mail/attachment/create")) {
            // the server renders the attachments of a mail: a file record for the PDF (and the Excel sheet when one is asked)
            JsonObject fields = body.getAsJsonObject();
            JsonObject files = new JsonObject();
            for (String kind : fields.has("excelUrl") ? new String[]{"pdf", "xls"} : new String[]{"pdf"}) {
                JsonObject file = new JsonObject();
                file.addProperty("showName", text(fields.get("orderNumber")) + "." + kind);
                files.add(kind.equals("pdf") ? "pdfInfoId" : "excelId", held("/sys/common/file/info", store(collection("/sys/common/file/info"), file, null), user).get("id"));
            }
            return files;
        }
        if (path.equals("/sys/common/file/info/pageList") && body.isJsonObject()
                && (text(body.getAsJsonObject().get("fileIds")) == null || text(body.getAsJsonObject().get("fileIds")).isEmpty())) {
            // the files are asked by their ids: a bill without files asks none (no fileIds) and lists none
            return page(new ArrayList<>(), body.getAsJsonObject());
        }
        if (path.equals("/sys/common/number/get")) {
            return new JsonPrimitive(number(body));
        }
        if (path.matches("/order/refund/from(Sales|Purchase)/get|/order/purchase/fromPurchaseApply/get") && body.isJsonObject() && user != null) {
            // a return made from a sales (purchase) order, or a purchase from a branch's purchase apply: its client and lines,
            // each with what is left to return (buy: the line less what the order's kept returns, or purchases, took), under
            // the new order's type and linked to the order
            JsonObject ask = body.getAsJsonObject();
            String from = text(ask.get("fromOrderType"));
            String made = path.startsWith("/order/refund/") ? "/order/refund/" + from : "/order/purchase";
            JsonObject source = find(mine(collection("/order/" + from), user), text(ask.get("orderId")));
            if (source == null) {
                throw new IllegalArgumentException("no record /order/" + from + "/" + text(ask.get("orderId")));
            }
            JsonObject refund = withClient(source.deepCopy(), user);
            refund.remove("id");
            refund.remove("paymentSaveList");
            refund.addProperty("orderType", text(ask.get("toOrderType")));
            refund.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())); // made today
            refund.add(from + "OrderId", ask.get("orderId"));
            if (from.equals("purchaseApply")) {
                refund.remove("orderNumber"); // a new purchase, whose number the app asks for
            }
            for (JsonElement e : refund.has("details") ? refund.getAsJsonArray("details") : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                double left = line.has("displayQty") ? line.get("displayQty").getAsDouble() : line.get("qty").getAsDouble();
                for (JsonObject kept : mine(collection(made), user)) {
                    for (JsonElement taken : text(ask.get("orderId")).equals(text(kept.get(from + "OrderId"))) && kept.has("details")
                            ? kept.getAsJsonArray("details") : new JsonArray()) {
                        if (text(line.get("prodId")).equals(text(taken.getAsJsonObject().get("prodId")))) {
                            left -= taken.getAsJsonObject().has("displayQty") ? taken.getAsJsonObject().get("displayQty").getAsDouble()
                                    : taken.getAsJsonObject().get("qty").getAsDouble();
                        }
                    }
                }
                line.remove("id");
                line.addProperty("displayQty", left);
                if (from.equals("purchaseApply")) { // priced as a new purchase line of the product is, for the supplier picked
                    JsonObject priced = new JsonObject();
                    priced.addProperty("orderType", "purchase");
                    priced.add("prodId", line.get("prodId"));
                    priced.add("clientId", ask.get("clientId"));
                    JsonArray asked = new JsonArray();
                    asked.add(priced);
                    priced = answer("/order/intelligentRecord/list", query, asked, user).getAsJsonArray().get(0).getAsJsonObject();
                    for (String key : new String[]{"unitPrice", "originalPrice", "discount"}) {
                        line.add(key, priced.get(key));
                    }
                }
            }
            return refund;
        }
        if (path.matches("/order/purchaseApply/(\\d+/version/[^/]+/check|\\d+/approval|refuse|mainBranch/update)") && user != null) {
            // a branch's purchase apply: whether it is still at the version the app read ({version}/check); accepted by the
            // main branch (approval: checkSuccess) or refused (refuse: {orderId}); sent out by the main branch
            // (mainBranch/update: each line's deliveryDisplayQtyNow added to what it sent before, deliveryDisplayQty), and
            // then all, partly or not sent; each change a new version
            JsonObject sent = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String id = path.matches("/order/purchaseApply/\\d+/.*") ? path.split("/")[3] : text(sent.has("orderId") ? sent.get("orderId") : sent.get("id"));
            JsonObject apply = find(mine(collection("/order/purchaseApply"), user), String.valueOf(id));
            if (apply == null) {
                throw new IllegalArgumentException("no record /order/purchaseApply/" + id);
            }
            if (path.endsWith("/check")) {
                return new JsonPrimitive(path.split("/")[5].equals(String.valueOf(text(apply.get("version")))));
            }
            apply.addProperty("version", (long) amount(apply, "version") + 1);
            if (!path.endsWith("/update")) {
                apply.addProperty("orderApplyStatus", path.endsWith("/approval") ? "checkSuccess" : "refused");
                return new JsonPrimitive(true);
            }
            boolean all = true;
            boolean some = false;
            for (JsonElement e : apply.get("details") instanceof JsonArray ? apply.getAsJsonArray("details") : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                for (JsonElement now : sent.get("details") instanceof JsonArray ? sent.getAsJsonArray("details") : new JsonArray()) {
                    if (text(line.get("id")).equals(text(now.getAsJsonObject().get("id")))) {
                        line.addProperty("deliveryDisplayQty", amount(line, "deliveryDisplayQty") + amount(now.getAsJsonObject(), "deliveryDisplayQtyNow"));
                    }
                }
                all &= Math.abs(amount(line, "deliveryDisplayQty")) >= Math.abs(amount(line, "displayQty"));
                some |= amount(line, "deliveryDisplayQty") != 0;
            }
            apply.addProperty("deliveryStatus", (all ? "all" : some ? "partial" : "un") + "Delivered");
            apply.add("orderStatus", apply.get("deliveryStatus")); // the list row's state
            return withClient(apply, user);
        }
        if (path.matches("/order/cloudshop/\\d+/[^/]+/get")) {
            // a cloud-shop order by its id (cloudShopOrderId, as the cloud store report hands it; the bill list hands its
            // sales order's) and its buyer's code: the sales order it came as, read as any order
            return answer("/order/sales/" + cloudShopSales(path.split("/")[3], user) + "/get", query, body, user);
        }
        if (path.matches("/prod/(processInfo|disassemblyInfo|packageInfo)/list") && body.isJsonObject() && user != null) {
            return composed(path, body.getAsJsonObject(), user);
        }
        if (path.matches("/order/cloudshop/save(/submit|/approval)?") && body.isJsonObject() && user != null) {
            // a cloud-shop order taken ({id}: saved, or applied for or approved under approval) is its sales order, no
            // longer waiting: cloudStatus received (as the app's waitReceive is waiting), answered as the order
            String id = cloudShopSales(text(body.getAsJsonObject().get("id")), user); // the id the order was opened with
            find(mine(collection("/order/sales"), user), id).addProperty("cloudStatus", "received");
            return answer("/order/sales/" + id + "/get", query, body, user);
        }
        if (path.matches("/order/ocr/\\d+/get") && user != null) {
            // a photo (OCR) order as it was read: its sales order with the owner's settings, by which the app makes it an order
            JsonObject read = answer("/order/sales/" + path.split("/")[3] + "/get", query, body, user).getAsJsonObject();
            read.add("ownerVO", userToken(user).get("ownerVO"));
            return read;
        }
        if (path.matches("/order/(ocr|cloudshop)/reject|/order/ocr/cancel") && body.isJsonObject() && user != null) {
            // a photo (OCR) or cloud-shop order sent back ({id} and the reason: refusedRemark; refuseReason with the buyer's
            // userCodeId4XS), or an OCR order's reading undone ({id, backRemark}: an unread photo order again): its sales
            // order keeps what was sent
            String id = text(body.getAsJsonObject().get("id"));
            id = path.startsWith("/order/cloudshop/") ? cloudShopSales(id, user) : id; // a cloud-shop order by the id it was opened with
            JsonObject order = find(mine(collection("/order/sales"), user), String.valueOf(id));
            if (order == null) {
                throw new IllegalArgumentException("no record /order/sales/" + id);
            }
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("id")) {
                    order.add(e.getKey(), e.getValue());
                }
            }
            if (path.endsWith("/cancel")) {
                order.addProperty("type", "enclosure");
            }
            if (path.startsWith("/order/cloudshop/")) {
                order.addProperty("cloudStatus", "refused"); // sent back: no longer waiting (refused, as a refused purchase apply)
            }
            return new JsonPrimitive(true);
        }
        if (path.matches("/order/ocr/\\d+/confirm/\\d+") && user != null) {
            // a photo (OCR) order passed as it was read, under no approval ({flowId}: 0; under one the app asks .../submit
            // or .../approval): its sales order is a normal one, each line at the quantity the photo read (qty), as the app
            // shows the reading, and its price and amount (unitPrice, rawTotalAmt); answered as an OcrProdVO with no tip
            JsonObject order = find(mine(collection("/order/sales"), user), path.split("/")[3]);
            if (order == null) {
                throw new IllegalArgumentException("no record /order/sales/" + path.split("/")[3]);
            }
            order.addProperty("type", "normal");
            for (JsonElement e : order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                line.add("displayQty", line.get("qty"));
                line.add("localUseQty", line.get("qty"));
            }
            return new JsonObject();
        }
        if (path.equals("/crm/thirdPrinterCfg/bind/update")) { // a printer bound or unbound ({id, available}) is the kept printer
            return answer("/crm/thirdPrinterCfg/update", query, body, user);
        }
        if (path.equals("/cloud/print/third") && body.isJsonObject() && user != null) {
            // the printing service (the printers are devices) takes the page at printUrl for each printer named
            // (thirdPrinterIds) that is bound to the owner, and refuses a printer that is not
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("thirdPrinterIds")) {
                JsonObject printer = find(mine(collection("/crm/thirdPrinterCfg"), user), text(id));
                if (printer == null || !"true".equals(text(printer.get("available")))) {
                    throw new IllegalArgumentException("printer " + text(id) + " is not bound");
                }
            }
            return new JsonPrimitive(true);
        }
        if (path.equals("/order/purchase/receiving/check") && body.isJsonObject() && user != null) {
            // the receive check before an order is saved (ReceiveCheckVO): a receipt is to be confirmed together when the
            // order's kept deliveries still wait for payment; the tip names them
            List<String> waiting = new ArrayList<>();
            for (JsonObject delivery : mine(collection("/order/delivery"), user)) {
                if (String.valueOf(text(delivery.get("salesOrderId"))).equals(text(body.getAsJsonObject().get("id")))
                        && delivery.has("unpaidAmt") && delivery.get("unpaidAmt").getAsDouble() > 0) {
                    waiting.add(text(delivery.get("orderNumber")));
                }
            }
            JsonObject check = new JsonObject();
            check.add("orderNumber", body.getAsJsonObject().get("orderNumber"));
            check.addProperty("receiveFlag", !waiting.isEmpty());
            check.addProperty("receiveTip", waiting.isEmpty() ? null : String.join(", ", waiting));
            return check;
        }
        if (path.equals("/sys/common/prodOrderData/check") || path.equals("/prod/initProdData/process")) {
            // a yards setting change ({ownerOperation}) meets existing data: true while the account holds products or orders;
            // a serial-number, shelf-life or parallel-unit change (InitProdDataMessageVO) is told the same and the product count
            boolean held = !collection("/prod").isEmpty();
            for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
                held |= kind.getKey().startsWith("/order/") && !kind.getValue().isEmpty();
            }
            JsonObject init = new JsonObject();
            init.addProperty("relatedOrderOrProdFlag", held);
            init.addProperty("amount", user == null ? 0 : mine(collection("/prod"), user).size());
            return path.startsWith("/prod/") ? init : new JsonPrimitive(held);
        }
        JsonElement report = user == null ? null : reports.answer(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                user, text(users.get(user).get("ownerId")));
        if (report != null) {
            return report;
        }
        for (Map.Entry<String, JsonElement> e : body.isJsonObject() ? body.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            // an object seeded as "path?field=value" answers the requests of that path whose body has that value
            String variant = path + "?" + e.getKey() + "=" + (e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "");
            if (objects.containsKey(variant)) {
                return objects.get(variant);
            }
        }
        if (objects.containsKey(path)) {
            return objects.get(path);
        }
        if (path.matches("/crm/owner/settings/searchCfg/\\w+/get")) {
            // an order type's search settings: the seed's search fields, under that order type
            JsonObject searchCfg = objects.get("/crm/owner/settings/searchCfg/get").getAsJsonObject().deepCopy();
            searchCfg.addProperty("orderType", path.replaceAll(".*/searchCfg/(\\w+)/get", "$1"));
            return searchCfg;
        }
        if (path.matches("/prod/inventory/(pageList|getTotalNum|getTotal)")) {
            // a stock query answers its page of stock rows inside an InventoryResultVO, with the rows' sums (all, and the
            // rows above and below zero: quantity, and value at the rows' average cost; also per unit, which an owner
            // with parallel units reads); the sums alone without the page; getTotal the number of rows
            JsonObject fields = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            if (fields.has("invId")) {
                // one stock row asked (its related orders' figures): the product's id under id, the row's under invId
                fields = fields.deepCopy();
                fields.add("prodId", fields.remove("id"));
                fields.add("id", fields.remove("invId"));
            }
            List<JsonObject> rows = search(mine(collection("/prod/inventory"), user), fields);
            // the quantity switches (a row above 0, at or below 0; neither on: every row) and the product's on/off sale
            boolean above = "true".equals(text(fields.get("showPositiveQty"))), below = "true".equals(text(fields.get("showNegativeAndZeroQty")));
            JsonElement onSale = fields.get("prodAvailable");
            rows.removeIf(row -> {
                JsonObject prod = find(collection("/prod"), String.valueOf(text(row.get("prodId"))));
                return (above || below) && (amount(row, "qty") > 0 ? !above : !below) || prod != null && !matches(prod, "available", onSale);
            });
            rows.replaceAll(JsonObject::deepCopy);
            for (JsonObject row : rows) {
                // what is available (the stock less what unfinished sales still have to send) and in transit (what unfinished
                // purchases still bring): the orders that the row's related-order lists show
                JsonObject item = new JsonObject();
                item.add("prodId", row.get("prodId"));
                item.add("prodSpecId", row.get("specId"));
                item.add("prodColorId", row.get("colorId"));
                item.add("prodWHId", new JsonArray());
                item.getAsJsonArray("prodWHId").add(row.get("prodWHId"));
                double available = amount(row, "qty") - amount(answer("/order/sales/inv/pageList", query, item, user).getAsJsonObject(), "unDelyQty");
                double coming = amount(answer("/order/purchase/inv/pageList", query, item, user).getAsJsonObject(), "unDelyQty");
                row.addProperty("availableQty", available);
                row.addProperty("showAvailableQty", quantity(available));
                row.addProperty("transportationQty", coming);
                row.addProperty("showTransportationQty", quantity(coming));
                // its average cost, which the stock page reads without parallel units, as the sums value it (shown as the reports round it)
                row.addProperty("showAvgCost", ReportPages.plain(amount(row, "avgCost")));
            }
            JsonObject group = fields.has("specLabelId") ? find(collection("/prod/spec/template"), text(fields.get("specLabelId"))) : null;
            if (group != null) {
                // the size table (a label group asked): a row a product in a warehouse, with its stock under each size of the
                // group (the stored rows whose spec is that size)
                Map<String, JsonObject> lines = new LinkedHashMap<>();
                for (JsonObject row : rows) {
                    JsonObject line = lines.get(text(row.get("prodId")) + "/" + text(row.get("prodWHId")));
                    if (line == null) {
                        line = row.deepCopy();
                        line.addProperty("qty", 0);
                        JsonArray sizes = new JsonArray();
                        for (JsonElement size : group.getAsJsonArray("prodSpecTmplVOs")) {
                            JsonObject cell = new JsonObject();
                            cell.add("specTmplId", size.getAsJsonObject().get("id"));
                            cell.add("specName", size.getAsJsonObject().get("name"));
                            sizes.add(cell);
                        }
                        line.add("inventorySpecTmplVOs", sizes);
                        lines.put(text(row.get("prodId")) + "/" + text(row.get("prodWHId")), line);
                    }
                    line.addProperty("qty", amount(line, "qty") + amount(row, "qty"));
                    line.addProperty("showQty", quantity(amount(line, "qty")));
                    for (JsonElement each : line.getAsJsonArray("inventorySpecTmplVOs")) {
                        JsonObject cell = each.getAsJsonObject();
                        double qty = amount(cell, "qty") + (text(cell.get("specName")).equals(text(row.get("specName"))) ? amount(row, "qty") : 0);
                        for (String kind : new String[]{"qty", "availableQty"}) {
                            cell.addProperty(kind, qty);
                            cell.addProperty("show" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), quantity(qty));
                        }
                        cell.addProperty("showTransportationQty", "0");
                    }
                }
                rows = new ArrayList<>(lines.values());
            }
            if (path.endsWith("/getTotal")) {
                return new JsonPrimitive(rows.size());
            }
            JsonObject result = new JsonObject();
            if (path.endsWith("/pageList")) {
                result.add("inventoryPageVo", page(rows, fields));
            }
            String[] sums = {"inventorySumVO", "plusInventorySumVO", "minusInventorySumVO"};
            for (int sign = 0; sign < sums.length; sign++) {
                JsonObject sum = new JsonObject();
                Map<String, JsonObject> units = new LinkedHashMap<>();
                for (JsonObject row : rows) {
                    double qty = amount(row, "qty");
                    JsonObject prod = find(collection("/prod"), String.valueOf(text(row.get("prodId"))));
                    if (sign == 0 || (sign == 1 ? qty > 0 : qty < 0)) {
                        JsonObject unit = units.computeIfAbsent(String.valueOf(text(row.get("prodUnitName"))), name -> new JsonObject());
                        unit.add("unitName", row.get("prodUnitName"));
                        if (sign == 0) {
                            // the row's own stock per unit (it keeps its product's main unit), which an owner with parallel
                            // units counts on the stock page: read as inventoryUnitList (with the row's sale price, its main unit's, which
                            // the page shows there), sent back through inventoryExtVOS (at its cost)
                            JsonObject own = new JsonObject();
                            own.add("unitName", row.get("prodUnitName"));
                            for (JsonElement dim : prod != null && prod.get("prodDimList") instanceof JsonArray ? prod.getAsJsonArray("prodDimList") : new JsonArray()) {
                                for (JsonElement each : dim.getAsJsonObject().getAsJsonArray("prodDimUnitList")) {
                                    own.add("unitId", String.valueOf(text(each.getAsJsonObject().get("name"))).equals(text(row.get("prodUnitName"))) ? each.getAsJsonObject().get("unitId") : own.get("unitId"));
                                }
                            }
                            own.addProperty("qty", qty);
                            own.add("availableQty", row.get("availableQty"));
                            own.add("transportationQty", row.get("transportationQty"));
                            own.addProperty("avgCost", new java.math.BigDecimal(ReportPages.plain(amount(row, "avgCost"))));
                            own.add("showSalePrice", row.get("showSalePrice"));
                            row.add("inventoryUnitList", new JsonArray());
                            row.getAsJsonArray("inventoryUnitList").add(own);
                            JsonObject ext = own.deepCopy(); // InventoryExtVO counts available and coming stock whole (int): a fraction there fails the page
                            ext.remove("availableQty");
                            ext.remove("transportationQty");
                            row.add("inventoryExtVOS", new JsonArray());
                            row.getAsJsonArray("inventoryExtVOS").add(ext);
                        }
                        for (JsonObject each : new JsonObject[]{sum, unit}) {
                            each.addProperty("totalNum", amount(each, "totalNum") + qty);
                            each.addProperty("inventoryAmount", amount(each, "inventoryAmount") + qty * amount(row, "avgCost"));
                            each.addProperty("totalAvailableQty", amount(each, "totalNum"));
                        }
                    }
                }
                JsonArray perUnit = new JsonArray();
                units.values().forEach(perUnit::add);
                sum.add("inventorySumVOList", perUnit);
                result.add(sums[sign], sum);
            }
            return result;
        }
        if (path.matches("/prod/inventory/(attr/)?list") && body.isJsonArray() && user != null) {
            // a line's attributes (ProdAttrVO) for each product dimension asked ({prodId, specId, colorId, prodWHId, row}),
            // in the order asked: its row, the product's dimension and units with their prices, the spec and colour of
            // those ids, and the stock kept for the product in that warehouse (rows naming a spec or colour count for
            // that one only); the stock list answers the same
            JsonArray attrs = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject dim = e.getAsJsonObject();
                JsonObject prod = find(mine(collection("/prod"), user), String.valueOf(text(dim.get("prodId"))));
                JsonObject attr = new JsonObject();
                attr.add("row", dim.get("row"));
                double qty = 0;
                for (JsonObject row : mine(collection("/prod/inventory"), user)) {
                    boolean same = String.valueOf(text(row.get("prodId"))).equals(text(dim.get("prodId")))
                            && (amount(dim, "prodWHId") == 0 || amount(dim, "prodWHId") == amount(row, "prodWHId"));
                    for (String kind : new String[]{"specId", "colorId"}) {
                        same &= amount(row, kind) == 0 || amount(row, kind) == amount(dim, kind);
                    }
                    qty += same ? amount(row, "qty") : 0;
                }
                attr.addProperty("qty", qty);
                attr.addProperty("availableQty", qty);
                JsonArray dims = prod == null || !(prod.get("prodDimList") instanceof JsonArray) ? new JsonArray() : prod.getAsJsonArray("prodDimList");
                JsonObject prodDim = dims.size() == 0 ? new JsonObject() : dims.get(0).getAsJsonObject();
                JsonArray units = prodDim.get("prodDimUnitList") instanceof JsonArray ? prodDim.getAsJsonArray("prodDimUnitList") : new JsonArray();
                attr.add("id", prodDim.get("id"));
                attr.add("prodDimensionUnitVOList", units);
                for (JsonElement unit : units) {
                    // the main unit: flagged so, or the one unit of the phone's product form (sent unflagged); its name
                    // (mainContainer) is the unit a new line takes
                    if (units.size() == 1 || unit.getAsJsonObject().has("mainUnitFlag") && unit.getAsJsonObject().get("mainUnitFlag").getAsBoolean()) {
                        attr.add("unitId", unit.getAsJsonObject().get("unitId"));
                        attr.add("mainContainer", unit.getAsJsonObject().get("name"));
                        attr.add("prodSalePriceVOList", unit.getAsJsonObject().get("prodSalePriceVOList"));
                        attr.add("prodPurchasePriceVOList", unit.getAsJsonObject().get("prodPurchasePriceVOList"));
                    }
                }
                attr.add("multiUnitFlag", prod == null ? null : prod.get("multiUnitFlag"));
                for (String kind : new String[]{"spec", "color"}) {
                    JsonElement list = prod == null ? null : prod.get(kind + "List");
                    for (JsonElement each : list instanceof JsonArray ? list.getAsJsonArray() : new JsonArray()) {
                        if (amount(dim, kind + "Id") != 0 && amount(dim, kind + "Id") == amount(each.getAsJsonObject(), "id")) {
                            attr.add(kind.equals("spec") ? "prodSpecVO" : "prodColorVO", each);
                        }
                    }
                }
                attrs.add(attr);
            }
            return attrs;
        }
        if (path.equals("/prod/price/update") && body.isJsonObject() && user != null) {
            // the batch price task: each chosen product's unit prices of each setting sent take the price, or rise or fall
            // by the fraction sent (a parallel unit's only its own); the product's listed prices follow
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("prodIdList")) {
                JsonObject prod = find(mine(collection("/prod"), user), text(id));
                for (JsonElement change : body.getAsJsonObject().getAsJsonArray("priceUpdateVOList")) {
                    JsonObject set = change.getAsJsonObject();
                    JsonArray units = set.get("parallelList") instanceof JsonArray && set.getAsJsonArray("parallelList").size() > 0
                            ? set.getAsJsonArray("parallelList") : null;
                    for (JsonElement dim : prod.getAsJsonArray("prodDimList")) {
                        for (JsonElement unit : dim.getAsJsonObject().getAsJsonArray("prodDimUnitList")) {
                            JsonObject sent = units == null ? set : null;
                            for (JsonElement parallel : units == null ? new JsonArray() : units) {
                                sent = text(parallel.getAsJsonObject().get("unitId")).equals(text(unit.getAsJsonObject().get("unitId")))
                                        ? parallel.getAsJsonObject() : sent;
                            }
                            for (String list : new String[]{"prodSalePriceVOList", "prodPurchasePriceVOList"}) {
                                JsonElement prices = unit.getAsJsonObject().get(list);
                                for (JsonElement price : sent == null || !(prices instanceof JsonArray) ? new JsonArray() : prices.getAsJsonArray()) {
                                    if (text(set.get("priceCfgId")).equals(text(price.getAsJsonObject().get("priceCfgId")))) {
                                        double value = amount(sent, "priceOrDiscount"), old = amount(price.getAsJsonObject(), "price");
                                        String type = text(set.get("priceUpdateType"));
                                        price.getAsJsonObject().addProperty("price", "increase".equals(type) ? old * (1 + value)
                                                : "reduce".equals(type) ? old * (1 - value) : value);
                                    }
                                }
                            }
                        }
                    }
                }
                JsonElement created = prod.get("createDate");
                held("/prod", prod, user);
                if (created == null) { // a change is no new product: the list keeps its place
                    prod.remove("createDate");
                }
            }
            return new JsonObject();
        }
        if (path.equals("/prod/tag/query/prodTagByBarcode") && body.isJsonObject() && user != null) {
            // a scanned code ({barcode, barcodeSource}): asked as a serial number, the kept serial numbers of that number
            // (scanCodeSnVOs, source snNumber); else the owner's products with that barcode (prodVOs, source merchant)
            String code = text(body.getAsJsonObject().get("barcode"));
            JsonObject found = new JsonObject();
            JsonArray matches = new JsonArray();
            boolean serial = "snNumber".equals(text(body.getAsJsonObject().get("barcodeSource")));
            for (JsonObject record : mine(collection(serial ? "/prod/inventory/sn" : "/prod"), user)) {
                if (!String.valueOf(code).equals(text(record.get(serial ? "number" : "barcode")))) {
                    continue;
                }
                JsonObject prod = serial ? find(collection("/prod"), String.valueOf(text(record.get("prodId")))) : record;
                JsonObject house = serial ? find(collection("/prod/warehouse"), String.valueOf(text(record.get("whId")))) : null;
                JsonObject sn = new JsonObject();
                for (String key : new String[]{"id", "prodId", "whId", "prodSpecId", "prodColorId"}) {
                    sn.add(key, record.get(key));
                }
                sn.addProperty("available", true);
                sn.addProperty("dimAvailable", true);
                sn.add("prodName", prod == null ? null : prod.get("name"));
                sn.add("sku", prod == null ? null : prod.get("sku"));
                sn.add("whName", house == null ? null : house.get("name"));
                sn.add("inventorySnVO", record);
                matches.add(serial ? sn : record);
            }
            found.addProperty("barcodeSource", serial ? "snNumber" : "merchant");
            found.add(serial ? "scanCodeSnVOs" : "prodVOs", matches);
            return found;
        }
        if (path.equals("/prod/inventory/sn/pageList") && body.isJsonObject() && user != null) {
            // a product's serial numbers in stock (InventorySnResultVO): the kept ones of that product and warehouse whose
            // number holds the search, a page of them with the page count, and the stock they hold together
            JsonObject fields = body.getAsJsonObject();
            List<JsonObject> rows = new ArrayList<>();
            String search = text(fields.get("number")) == null ? "" : text(fields.get("number"));
            double stock = 0;
            for (JsonObject sn : mine(collection("/prod/inventory/sn"), user)) {
                if (String.valueOf(text(sn.get("prodId"))).equals(text(fields.get("prodId")))
                        && (amount(fields, "prodWHId") == 0 || amount(fields, "prodWHId") == amount(sn, "whId"))
                        && String.valueOf(text(sn.get("number"))).contains(search) && amount(sn, "qty") > 0) {
                    JsonObject row = new JsonObject();
                    row.add("snId", sn.get("id"));
                    row.add("snNumber", sn.get("number"));
                    row.add("stockQty", sn.get("qty"));
                    row.add("availableQty", sn.get("qty"));
                    rows.add(row);
                    stock += amount(sn, "qty");
                }
            }
            JsonObject snPage = page(rows, fields);
            JsonObject result = new JsonObject();
            result.add("invSnList", snPage.get("list"));
            result.addProperty("totalPageNum", (rows.size() + snPage.get("pageSize").getAsInt() - 1) / snPage.get("pageSize").getAsInt());
            for (String key : new String[]{"stockQty", "availableQty"}) {
                result.addProperty(key, stock);
            }
            result.addProperty("destStockQty", 0);
            result.addProperty("transportationQty", 0);
            return result;
        }
        if (path.equals("/prod/inventory/sn/batchCreateOrGet") && body.isJsonArray() && user != null) {
            // serial numbers typed or scanned on a line ({prodId, prodWHId, pageInvSnList: [{snNumber}]}): each the
            // product's kept serial number of that number, else a new one kept without stock; an InventorySnResultVO
            JsonArray rows = new JsonArray();
            for (JsonElement item : body.getAsJsonArray()) {
                JsonObject asked = item.getAsJsonObject();
                for (JsonElement typed : asked.getAsJsonArray("pageInvSnList")) {
                    String number = text(typed.getAsJsonObject().get("snNumber"));
                    JsonObject sn = null;
                    for (JsonObject kept : mine(collection("/prod/inventory/sn"), user)) {
                        if (String.valueOf(number).equals(text(kept.get("number")))
                                && String.valueOf(text(kept.get("prodId"))).equals(text(asked.get("prodId")))) {
                            sn = kept;
                        }
                    }
                    if (sn == null) {
                        JsonObject fields = new JsonObject();
                        fields.add("prodId", asked.get("prodId"));
                        fields.add("whId", asked.get("prodWHId"));
                        fields.addProperty("number", number);
                        fields.addProperty("initQty", 0);
                        fields.addProperty("qty", 0);
                        sn = held("/prod/inventory/sn", store(collection("/prod/inventory/sn"), fields, null), user);
                    }
                    JsonObject row = new JsonObject();
                    row.add("snId", sn.get("id"));
                    row.add("snNumber", sn.get("number"));
                    row.add("stockQty", sn.get("qty"));
                    row.add("availableQty", sn.get("qty"));
                    rows.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("invSnList", rows);
            result.addProperty("totalPageNum", 1);
            return result;
        }
        if (path.equals("/prod/inventory/update") && body.isJsonObject()) {
            // a stock count ({id, qty, remark}): the stock row takes the counted quantity, its log the count; the count screen reads a Boolean
            JsonObject row = find(mine(collection("/prod/inventory"), user), text(body.getAsJsonObject().get("id")));
            double qty = amount(body.getAsJsonObject(), "qty");
            JsonElement perUnit = body.getAsJsonObject().get("inventoryExtVOList");
            for (JsonElement unit : perUnit instanceof JsonArray ? perUnit.getAsJsonArray() : new JsonArray()) {
                // with parallel units the count comes per unit (marked parallel): the row keeps its unit's
                qty = unit.getAsJsonObject().has("parallel") && unit.getAsJsonObject().get("parallel").getAsBoolean() ? amount(unit.getAsJsonObject(), "qty") : qty;
            }
            if (row != null) {
                // the count moves the row by the difference, a row of its stock log as an order's move is
                JsonObject move = new JsonObject();
                move.add("invId", row.get("id"));
                move.add("prodId", row.get("prodId"));
                move.add("prodName", row.get("prodName"));
                move.addProperty("eventType", "inventory");
                move.addProperty("showEventType", "Stock count");
                move.addProperty("eventDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())); // as the tablet's log reads it
                move.addProperty("qty", qty - amount(row, "qty"));
                move.addProperty("stockQty", qty);
                move.addProperty("showStockQty", quantity(qty));
                move.addProperty("ioType", qty < amount(row, "qty") ? "out" : "in");
                move.addProperty("showStockAvgCost", ReportPages.plain(amount(row, "avgCost"))); // the stock row's cost, which a count keeps
                move.add("showUnitName", row.get("prodUnitName"));
                move.add("createByName", users.get(user).get("name"));
                move.add("remark", body.getAsJsonObject().get("remark"));
                store(collection("/prod/inventory/log"), move, null);
                row.addProperty("qty", qty);
                row.addProperty("showQty", quantity(amount(row, "qty")));
            }
            return new JsonPrimitive(row != null);
        }
        if (path.equals("/prod/inventory/canBeDeleted/check") && body.isJsonObject()) {
            // a stock row ({id, prodWHId}) may be deleted while it is kept (its delete is the list's delete)
            return new JsonPrimitive(find(mine(collection("/prod/inventory"), user), text(body.getAsJsonObject().get("id"))) != null);
        }
        if (path.equals("/prod/inventory/log/disable/list") && body.isJsonObject()) {
            // a product's closed stock records, a page as the close history reads them
            return page(search(mine(collection("/prod/inventory/log/disable"), user), body.getAsJsonObject()), body.getAsJsonObject());
        }
        if (path.matches("/order/(sales|purchase)/inv/pageList") && body.isJsonObject()) {
            // an item's related orders (OrderListOutVO): the sales orders not all delivered (purchases not all received)
            // with a line of the item asked (product, spec, colour, warehouses), each with its line's quantity still to go
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            String kind = path.split("/")[2];
            for (JsonObject order : mine(collection("/order/" + kind), user)) {
                for (JsonElement each : order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray()) {
                    JsonObject line = each.getAsJsonObject();
                    if (text(order.get("orderStatus")).startsWith("all") || search(Collections.singletonList(line), body.getAsJsonObject()).isEmpty()) {
                        continue;
                    }
                    JsonObject related = new JsonObject();
                    related.add("clientName", order.get("clientName"));
                    related.add("orderDate", order.get("orderDate"));
                    related.add("delyDate", order.get("delyDate"));
                    related.addProperty("unDelyQty", amount(line, "qty") - amount(line, "deldQty"));
                    related.addProperty("relatedOrderType", kind);
                    related.addProperty("relevanceId", text(order.get("id")));
                    related.add("relevanceNumber", order.get("orderNumber"));
                    out.addProperty("unDelyQty", amount(out, "unDelyQty") + amount(related, "unDelyQty"));
                    list.add(related);
                }
            }
            out.addProperty("unDelyShowQty", quantity(amount(out, "unDelyQty")));
            out.add("list", list);
            out.addProperty("total", list.size());
            return out;
        }
        if (path.equals("/afterSalesService/getOrderNum")) {
            // a new after-sales order's number: SH, the day and the day's next, as the seed's request reads
            JsonObject prefix = new JsonObject();
            prefix.addProperty("prefix", "SH");
            return new JsonPrimitive(number(prefix));
        }
        if (path.endsWith("/sequence/get")) {
            // the next sequence number of the collection the path names (e.g. /prod/sequence/get: products)
            return new JsonPrimitive(String.valueOf(collection(path.replace("/sequence/get", "")).size() + 1));
        }
        if (path.contains("/direct/")) {
            JsonElement account = account(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            if (account != null) {
                return account;
            }
        }
        JsonElement purchase = purchase(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        if (purchase != null) {
            return purchase;
        }
        if (path.equals("/order/logistic/customer/check") && body.isJsonArray()) {
            // a booking to be made a sales order ([ids]): the owner's client that is its receiver (name and phone), else
            // those of the receiver's name or phone to pick from
            JsonObject booked = find(collection("/order/logistic"), text(body.getAsJsonArray().get(0)));
            JsonArray same = new JsonArray();
            JsonArray like = new JsonArray();
            for (JsonObject client : mine(collection("/crm/client"), user)) {
                boolean name = String.valueOf(text(client.get("name"))).equals(text(booked.get("consignee")));
                boolean phone = String.valueOf(text(client.get("telephone"))).equals(text(booked.get("consigneeContactNo")));
                (name && phone ? same : name || phone ? like : new JsonArray()).add(client);
            }
            JsonObject check = new JsonObject();
            check.addProperty("exist", same.size() > 0);
            check.add("clientInfo", same.size() > 0 ? same : like);
            return check;
        }
        JsonElement booking = logistics(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), user);
        if (booking != null) {
            return booking;
        }
        if (path.equals("/wms/xs/sys/dict")) {
            // a cloud warehouse dictionary ({dictValue, descCN}): the seed's entries of the one the query names (dictName)
            JsonObject asked = new JsonObject();
            asked.addProperty("dictName", query.get("dictName"));
            return toArray(search(collection("/wms/xs/sys/dict"), asked));
        }
        JsonElement wmsPay = wmsPayment(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), user);
        if (wmsPay != null) {
            return wmsPay;
        }
        if (path.endsWith("/import") && body.isJsonArray()) {
            // an import (/crm/client/import: contacts as clients) stores each element in the collection, answers them
            List<JsonObject> into = collection(path.substring(0, path.length() - "/import".length()));
            JsonArray imported = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                imported.add(store(into, e.getAsJsonObject(), null));
            }
            return imported;
        }
        if (path.endsWith("/name/check") && body.isJsonObject()) {
            // a type name check ({addList|updateList:[{amtTypeName, id}]}): flag says another record of the collection has it
            JsonObject fields = body.getAsJsonObject();
            JsonObject item = (fields.has("addList") ? fields.getAsJsonArray("addList") : fields.getAsJsonArray("updateList")).get(0).getAsJsonObject();
            boolean taken = false;
            for (JsonObject record : collection(path.substring(0, path.length() - "/name/check".length()))) {
                taken |= text(item.get("amtTypeName")).equals(text(record.get("amtTypeName"))) && !text(record.get("id")).equals(text(item.get("id")));
            }
            JsonObject check = new JsonObject();
            check.addProperty("flag", taken);
            check.addProperty("tips", text(item.get("amtTypeName")));
            return check;
        }
        if (path.equals("/order/intelligentRecord/list") && body.isJsonArray()) {
            // the price a new line takes: where the client has a price level (its class bound to one of the owner's sales
            // prices) the product's price of that level, else that of the latest line of the product on the client's orders
            // of the type but a gift's, else the product's own (its purchase price on purchases, its sale price on the rest)
            JsonArray answered = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject ask = e.getAsJsonObject();
                String type = text(ask.get("orderType"));
                JsonObject prod = find(mine(collection("/prod"), user), text(ask.get("prodId")));
                JsonElement price = prod == null ? null : prod.get(type != null && type.startsWith("purchase") ? "purchasePrice" : "salePrice");
                for (JsonObject order : mine(collection("/order/" + type), user)) {
                    for (JsonElement line : order.get("details") instanceof JsonArray && String.valueOf(text(order.get("clientId"))).equals(text(ask.get("clientId")))
                            ? order.getAsJsonArray("details") : new JsonArray()) {
                        // the line's price before its discount
                        price = String.valueOf(text(line.getAsJsonObject().get("prodId"))).equals(text(ask.get("prodId"))) && !"true".equals(text(line.getAsJsonObject().get("gift")))
                                ? line.getAsJsonObject().get(line.getAsJsonObject().get("originalPrice") instanceof JsonPrimitive ? "originalPrice" : "unitPrice") : price;
                    }
                }
                JsonObject client = ask.has("clientId") ? find(mine(collection("/crm/client"), user), text(ask.get("clientId"))) : null;
                String level = null;
                for (JsonElement cfg : client == null || !"sales".equals(type) ? new JsonArray() : users.get(user).getAsJsonObject("ownerVO").getAsJsonObject("priceVO").getAsJsonArray("salesPriceList")) {
                    JsonElement bound = cfg.getAsJsonObject().get("clientClassifyList");
                    for (JsonElement each : bound instanceof JsonArray ? bound.getAsJsonArray() : new JsonArray()) {
                        level = client.get("clientClassifyVO") instanceof JsonObject && text(each.getAsJsonObject().get("clientClassifyId"))
                                .equals(text(client.getAsJsonObject("clientClassifyVO").get("id"))) ? text(cfg.getAsJsonObject().get("priceCfgId")) : level;
                    }
                }
                JsonElement dims = prod == null ? null : prod.get("prodDimList");
                for (JsonElement unit : level == null || !(dims instanceof JsonArray) || dims.getAsJsonArray().size() == 0 ? new JsonArray()
                        : dims.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("prodDimUnitList")) {
                    boolean main = dims.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("prodDimUnitList").size() == 1 // the form's one unit
                            || unit.getAsJsonObject().has("mainUnitFlag") && unit.getAsJsonObject().get("mainUnitFlag").getAsBoolean();
                    for (JsonElement each : main && unit.getAsJsonObject().get("prodSalePriceVOList") instanceof JsonArray ? unit.getAsJsonObject().getAsJsonArray("prodSalePriceVOList") : new JsonArray()) {
                        price = level.equals(text(each.getAsJsonObject().get("priceCfgId"))) ? each.getAsJsonObject().get("price") : price;
                    }
                }
                // the product's discount for the client's class where it takes discounts by class (its sale discounts, its
                // purchase discounts on purchases)
                String side = type != null && type.startsWith("purchase") ? "Pur" : "";
                JsonElement rates = prod == null || !"true".equals(text(prod.get("discountFlag" + side))) ? null : prod.get("Pur".equals(side) ? "discountPurList" : "discountList");
                JsonElement discount = null;
                for (JsonElement each : client != null && client.get("clientClassifyVO") instanceof JsonObject && rates instanceof JsonArray ? rates.getAsJsonArray() : new JsonArray()) {
                    discount = each.getAsJsonObject().get("rate") instanceof JsonPrimitive && text(each.getAsJsonObject().get("clientClassifyId"))
                            .equals(text(client.getAsJsonObject("clientClassifyVO").get("id"))) ? each.getAsJsonObject().get("rate") : discount;
                }
                JsonObject line = new JsonObject();
                line.add("prodId", ask.get("prodId"));
                line.add("unitPrice", discount == null || !(price instanceof JsonPrimitive) ? price : new JsonPrimitive(price.getAsBigDecimal().multiply(discount.getAsBigDecimal())));
                line.add("originalPrice", price);
                // the count a carton of the product holds (its dimension's box), which a line in cartons takes
                JsonElement box = dims instanceof JsonArray && dims.getAsJsonArray().size() > 0 ? dims.getAsJsonArray().get(0).getAsJsonObject().get("prodDimBox") : null;
                line.add("eachCarton", box instanceof JsonObject ? box.getAsJsonObject().get("eachCarton") : null);
                line.add("discount", discount);
                // its cost: the average cost of the product's stock row (of the warehouse, spec and colour asked), else its purchase price
                JsonElement cost = prod == null ? null : prod.get("purchasePrice");
                for (JsonObject row : mine(collection("/prod/inventory"), user)) {
                    boolean same = String.valueOf(text(row.get("prodId"))).equals(text(ask.get("prodId")));
                    for (String kind : new String[]{"prodWHId", "specId", "colorId"}) {
                        same &= amount(ask, kind) == 0 || amount(ask, kind) == amount(row, kind);
                    }
                    cost = same ? row.get("avgCost") : cost;
                }
                line.add("purchasePrice", cost);
                answered.add(line);
            }
            return answered;
        }
        if (path.equals("/prod/facade/subprod/attr/list") && body.isJsonArray() && user != null) {
            // a quick scan's line in one answer (SubProdAttrVO): each query's attributes as the attribute list answers
            // them, with the price and cost a new line takes
            JsonArray attrs = answer("/prod/inventory/attr/list", query, body, user).getAsJsonArray();
            JsonArray prices = answer("/order/intelligentRecord/list", query, body, user).getAsJsonArray();
            for (int i = 0; i < attrs.size(); i++) {
                attrs.get(i).getAsJsonObject().add("prodId", prices.get(i).getAsJsonObject().get("prodId"));
                attrs.get(i).getAsJsonObject().add("unitPrice", prices.get(i).getAsJsonObject().get("unitPrice"));
                attrs.get(i).getAsJsonObject().add("originalPrice", prices.get(i).getAsJsonObject().get("originalPrice"));
                attrs.get(i).getAsJsonObject().add("eachCarton", prices.get(i).getAsJsonObject().get("eachCarton"));
                attrs.get(i).getAsJsonObject().add("discount", prices.get(i).getAsJsonObject().get("discount"));
                attrs.get(i).getAsJsonObject().add("purchasePrice", prices.get(i).getAsJsonObject().get("purchasePrice"));
            }
            return attrs;
        }
        if (path.matches("/prod/status/usable/\\d+/update")) {
            // a product disabled (enabled) from the product list: its status turns
            JsonObject prod = find(mine(collection("/prod"), user), path.split("/")[4]);
            prod.addProperty("available", "false".equals(text(prod.get("available"))));
            return new JsonPrimitive(true);
        }
        if (path.equals("/prod/deleteOrDisableBatch") && body.isJsonObject() && user != null) {
            // products deleted in a batch ({prodIdList}): one in use (as its used check finds it) is disabled, the others deleted
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("prodIdList")) {
                JsonObject prod = find(mine(collection("/prod"), user), text(id));
                if (prod != null && usedBy("prodId", text(id), "/prod")) {
                    prod.addProperty("available", false);
                } else {
                    collection("/prod").remove(prod);
                }
            }
            return new JsonPrimitive(true);
        }
        if (path.equals("/prod/label/matrix/create") && body.isJsonObject() && user != null) {
            // labels given to products in a batch ({lables, prodIds}): each product lists each label it lacks
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("prodIds")) {
                JsonObject prod = find(mine(collection("/prod"), user), text(id));
                JsonArray labels = prod.get("labelList") instanceof JsonArray ? prod.getAsJsonArray("labelList") : new JsonArray();
                for (JsonElement name : body.getAsJsonObject().getAsJsonArray("lables")) {
                    if (!labels.toString().contains("\"name\":" + name)) {
                        JsonObject label = new JsonObject();
                        label.addProperty("id", nextId++);
                        label.add("prodId", prod.get("id"));
                        label.add("name", name);
                        labels.add(label);
                    }
                }
                prod.add("labelList", labels);
            }
            return new JsonPrimitive(true);
        }
        if (path.equals("/prod/type/matrix/create") && body.isJsonObject() && user != null) {
            // a type given to products in a batch ({prodIds, typeId}): each product takes the type; the page reads a Boolean
            JsonObject type = find(mine(collection("/prod/type"), user), String.valueOf(text(body.getAsJsonObject().get("typeId"))));
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("prodIds")) {
                JsonObject prod = find(mine(collection("/prod"), user), text(id));
                prod.add("prodTypeId", body.getAsJsonObject().get("typeId"));
                prod.add("prodTypeName", type == null ? null : type.get("name"));
            }
            return new JsonPrimitive(true);
        }
        if (path.equals("/prod/update") && body.isJsonObject() && find(collection("/prod"), String.valueOf(text(body.getAsJsonObject().get("id")))) != null) {
            // a spec or colour that the product no longer lists and that another record (an order line) names is disabled,
            // not deleted: it is kept apart (/prod/specColor), among the product's disabled ones
            JsonObject before = find(collection("/prod"), text(body.getAsJsonObject().get("id")));
            for (String type : new String[]{"spec", "color"}) {
                String listed = String.valueOf(body.getAsJsonObject().get(type + "List"));
                for (JsonElement each : before.get(type + "List") instanceof JsonArray ? before.getAsJsonArray(type + "List") : new JsonArray()) {
                    String id = text(each.getAsJsonObject().get("id"));
                    if (!listed.matches("(?s).*\"id\":" + id + "[,}].*") && usedBy(type + "Id|prod" + (type.equals("spec") ? "Spec" : "Color") + "Id", id, "/prod")) {
                        store(collection("/prod/specColor"), each.getAsJsonObject(), id).addProperty("available", false);
                    }
                }
            }
            for (JsonObject row : collection("/prod/inventory")) { // its stock rows take its name, as they did when made
                if (text(before.get("id")).equals(text(row.get("prodId"))) && body.getAsJsonObject().has("name")) {
                    row.add("prodName", body.getAsJsonObject().get("name"));
                }
            }
        }
        if (path.matches("/prod/(spec|color)/\\d+/(enable|disable)")) {
            // a spec or colour enabled (disabled) is kept so, one enabled back among its product's own; its product notes
            // whether any of its own is disabled
            JsonObject kept = find(collection("/prod/specColor"), path.split("/")[3]);
            JsonObject prod = kept == null ? null : find(collection("/prod"), text(kept.get("prodId")));
            if (kept != null) {
                kept.addProperty("available", path.endsWith("/enable"));
            }
            if (prod != null && path.endsWith("/enable")) {
                orDefault(prod, path.split("/")[2] + "List", new JsonArray());
                prod.getAsJsonArray(path.split("/")[2] + "List").add(kept.deepCopy());
            }
            if (prod != null) {
                noteDisabledSpecs(prod);
            }
            return new JsonPrimitive(kept != null);
        }
        if (path.equals("/prod/specColor/list")) {
            // the specs and colours asked for (a line's picker, the disabled ones ...): those kept apart (/prod/specColor) and
            // those the products are kept with, searched by the request's fields but its own id, each with the number of
            // order lines that name it
            JsonObject fields = body.getAsJsonObject().deepCopy();
            fields.remove("id");
            Map<String, JsonObject> all = new LinkedHashMap<>();
            for (JsonObject prod : collection("/prod")) {
                for (String type : new String[]{"specList", "colorList"}) {
                    for (JsonElement each : prod.get(type) instanceof JsonArray ? prod.getAsJsonArray(type) : new JsonArray()) {
                        all.put(text(each.getAsJsonObject().get("id")), each.getAsJsonObject());
                    }
                }
            }
            for (JsonObject kept : collection("/prod/specColor")) {
                all.put(text(kept.get("id")), kept);
            }
            JsonArray listed = new JsonArray();
            for (JsonObject each : search(new ArrayList<>(all.values()), fields)) {
                JsonObject entry = each.deepCopy();
                long used = 0;
                for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
                    for (JsonObject order : isOrders(kind.getKey()) ? kind.getValue() : new ArrayList<JsonObject>()) {
                        for (JsonElement line : order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray()) {
                            used += String.valueOf(text(entry.get("id"))).equals(text(line.getAsJsonObject().get(text(entry.get("type")) + "Id"))) ? 1 : 0;
                        }
                    }
                }
                entry.addProperty("useCount", used);
                listed.add(entry);
            }
            return listed;
        }
        if (path.matches("/prod/(spec|color)/template/save")) {
            // the label groups as the size (colour) picker sends them are kept, a new entry given its id; answered as kept
            String kind = path.split("/")[2];
            String list = kind + "TmplLabelGroupVOList";
            String items = kind.equals("spec") ? "prodSpecTmplVOs" : "prodColorTmplVOs";
            JsonObject fields = body.getAsJsonObject();
            JsonArray kept = new JsonArray();
            for (JsonElement group : fields.get(list) instanceof JsonArray ? fields.getAsJsonArray(list) : new JsonArray()) {
                for (JsonElement item : group.getAsJsonObject().get(items) instanceof JsonArray ? group.getAsJsonObject().getAsJsonArray(items) : new JsonArray()) {
                    if (text(item.getAsJsonObject().get("id")) == null || "0".equals(text(item.getAsJsonObject().get("id")))) {
                        item.getAsJsonObject().addProperty("id", nextId++);
                    }
                    item.getAsJsonObject().remove("checked"); // the product's pick, not the group's
                }
                String id = text(group.getAsJsonObject().get("id"));
                kept.add(held("/prod/" + kind + "/template", store(collection("/prod/" + kind + "/template"), group.getAsJsonObject(), "0".equals(id) ? null : id), user));
            }
            JsonObject answer = new JsonObject();
            answer.add("prodId", fields.get("prodId"));
            answer.add(list, kept);
            return answer;
        }
        if (path.matches("/prod/branch/\\d+/get")) {
            // the product in each of the owner's branches it names (branchIds; every one where it names none): the branch
            // with the product's warehouse, discounts, customer SKUs, labels, remark and dimensions (opening stock, prices)
            JsonObject prod = find(mine(collection("/prod"), user), path.split("/")[3]);
            JsonArray branches = new JsonArray();
            for (JsonObject branch : prod == null ? new ArrayList<JsonObject>() : mine(collection("/crm/owner/branch"), user)) {
                JsonElement named = prod.get("branchIds");
                boolean sold = !(named instanceof JsonArray) || named.getAsJsonArray().size() == 0;
                for (JsonElement id : named instanceof JsonArray ? named.getAsJsonArray() : new JsonArray()) {
                    sold |= text(id).equals(text(branch.get("id")));
                }
                JsonObject each = new JsonObject();
                each.add("branchId", branch.get("id"));
                each.add("branchName", branch.get("shortName"));
                for (String key : new String[]{"prodWHId", "prodWarehouseName", "discountFlag", "discountList", "defaultDiscount", "customerSkuList", "labelList", "remark", "prodDimList"}) {
                    each.add(key, prod.get(key));
                }
                if (sold) {
                    branches.add(each);
                }
            }
            return branches;
        }
        if (path.matches("/prod/\\d+/unrelatedOwnerSetting/get")) {
            // the product as kept, whatever the owner's settings (the order line screen reads it)
            return find(mine(collection("/prod"), user), path.split("/")[2]);
        }
        if (path.matches("/(prod/product|prod/warehouse|sys/payWay)/\\d+/used/check")
                || path.matches("/(prod/status|sys/cashFlow/category|sys/nonprodamt/type)/used/check")) {
            // in use when a kept record (or one of its lines) other than the thing's own names it: a product by prodId, a
            // warehouse as a line's or transfer's warehouse, a pay way as a payment's or fee's, a spec or colour, a cash flow category or its detail, an
            // other-amount type; the category check answers {status: free to delete, message}
            JsonObject fields = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String[] by = path.startsWith("/prod/product/") ? new String[]{"prodId", path.split("/")[3], "/prod"}
                    : path.startsWith("/prod/warehouse/") ? new String[]{"prodWHId|srcWHId|destWHId", path.split("/")[3], "/prod/warehouse"}
                    : path.startsWith("/sys/payWay/") ? new String[]{"payWayId|inPayWayId", path.split("/")[3], "/sys/payWay"}
                    : path.startsWith("/prod/status/") ? new String[]{fields.has("specId") ? "specId|prodSpecId" : "colorId|prodColorId",
                            text(fields.get(fields.has("specId") ? "specId" : "colorId")), "/prod"}
                    : path.startsWith("/sys/cashFlow/") ? new String[]{fields.has("cashFlowDetailId") ? "detailId" : "categoryId",
                            text(fields.get(fields.has("cashFlowDetailId") ? "cashFlowDetailId" : "cashFlowCategoryId")), "/sys/cashFlow/category"}
                    : new String[]{"amtTypeId", text(fields.get("amtTypeId")), "/sys/nonprodamt/type"};
            boolean used = usedBy(by[0], by[1], by[2]);
            if (!path.startsWith("/sys/cashFlow/")) {
                return new JsonPrimitive(used);
            }
            JsonObject check = new JsonObject();
            check.addProperty("status", !used);
            check.addProperty("message", used ? "The category is used by income or expense records" : "");
            return check;
        }
        if (path.equals("/wmscrm/xs/client/application/create")) {
            // an application for a cloud warehouse service is kept; the caller reads a Boolean. A package change (a new
            // volume for a subscription) waits on the subscription's next month (applyDataVO, status 1)
            JsonObject applied = held("/wmscrm/xs/client/application", store(collection("/wmscrm/xs/client/application"), body.getAsJsonObject(), null), user);
            applied.addProperty("status", 1);
            applied.addProperty("effectiveMonth", java.time.YearMonth.now().plusMonths(1).toString()); // the month it takes effect
            for (JsonObject set : collection("/wmscrm/xs/client/subscribe/set")) {
                if (String.valueOf(text(set.get("subscribeId"))).equals(text(applied.get("subscribeId")))) {
                    set.getAsJsonObject("packageGroupVO").getAsJsonObject("nextMonthPackageVO").add("applyDataVO", applied);
                }
            }
            return new JsonPrimitive(true);
        }
        if (path.equals("/wmscrm/xs/client/application/withdraw") && body.isJsonObject()) {
            // a package change taken back ({applicationId}): the application is withdrawn (status 2)
            JsonObject applied = find(collection("/wmscrm/xs/client/application"), String.valueOf(text(body.getAsJsonObject().get("applicationId"))));
            if (applied != null) {
                applied.addProperty("status", 2);
            }
            return new JsonPrimitive(applied != null);
        }
        if (path.equals("/wmscrm/xs/client/subscribe/set") && body.isJsonObject()) {
            // the cloud warehouse packages of an owner in a month ({date, xsOwnerId}): its subscriptions begun by then,
            // each dated that month (its package) and the next (the package it changes to)
            JsonArray sets = new JsonArray();
            String month = String.valueOf(text(body.getAsJsonObject().get("date")));
            for (JsonObject set : collection("/wmscrm/xs/client/subscribe/set")) {
                if (String.valueOf(text(set.get("xsOwnerId"))).equals(text(body.getAsJsonObject().get("xsOwnerId")))
                        && String.valueOf(text(set.get("beginDate"))).compareTo(month) <= 0) {
                    JsonObject dated = set.deepCopy();
                    dated.addProperty("date", month);
                    dated.getAsJsonObject("packageGroupVO").getAsJsonObject("packageVO").addProperty("date", month);
                    if (dated.getAsJsonObject("packageGroupVO").get("nextMonthPackageVO") instanceof JsonObject) {
                        dated.getAsJsonObject("packageGroupVO").getAsJsonObject("nextMonthPackageVO")
                                .addProperty("date", java.time.YearMonth.parse(month).plusMonths(1).toString());
                    }
                    sets.add(dated);
                }
            }
            return sets;
        }
        if (path.equals("/wmscrm/xs/marketing/sales/set/detail") && body.isJsonObject()) {
            // a package set's volumes and prices (BssSetResultVO), as kept
            return find(collection("/wmscrm/xs/marketing/sales/set"), String.valueOf(text(body.getAsJsonObject().get("setId"))));
        }
        if (path.startsWith("/wmscrm/xs/client/application/exist/upgradeSet/")) {
            // a package can be changed while the owner has a subscription
            boolean subscribed = false;
            for (JsonObject set : collection("/wmscrm/xs/client/subscribe/set")) {
                subscribed |= path.substring(path.lastIndexOf('/') + 1).equals(text(set.get("xsOwnerId")));
            }
            return new JsonPrimitive(subscribed);
        }
        if (path.equals("/wmscrm/xs/client/application/log/pageList") && body.isJsonObject()) {
            // the package change log (ShipperApplicationLogVO): the kept log and each package change applied for, the latest first
            List<JsonObject> logs = new ArrayList<>(mine(collection("/wmscrm/xs/client/application/log"), user));
            for (JsonObject applied : mine(collection("/wmscrm/xs/client/application"), user)) {
                JsonObject log = new JsonObject();
                log.addProperty("logType", 11); // a volume change; an amount package's (rental type 8) is 31
                for (JsonObject set : collection("/wmscrm/xs/client/subscribe/set")) {
                    if (String.valueOf(text(set.get("subscribeId"))).equals(text(applied.get("subscribeId")))) {
                        log.add("wmsWarehouseName", set.get("wmsWarehouseName"));
                        log.add("oldVolume", set.getAsJsonObject("packageGroupVO").getAsJsonObject("packageVO").get("monthlySetVolume"));
                        log.addProperty("logType", amount(set, "rentalType") == 8 ? 31 : 11);
                    }
                }
                log.add("logDate", applied.get("createDate"));
                log.add("effectiveMonth", applied.get("effectiveMonth"));
                log.add("operator", applied.get("operator"));
                log.add("newVolume", applied.get("newVolume"));
                log.add("remark", applied.get("remark"));
                logs.add(log);
            }
            Collections.reverse(logs); // the latest first
            return page(logs, body.getAsJsonObject());
        }
        if (path.equals("/afterSalesService/customer/feedback/create")) {
            // a feedback ticket from the service tab is kept; the caller reads a Boolean
            store(collection("/afterSalesService/customer/feedback"), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), null);
            return new JsonPrimitive(true);
        }
        if (path.equals("/afterSalesService/save") && body.isJsonObject()) {
            // an after-sales request: a new one (sent with id 0) is kept dated the day it is applied for, a kept one updated
            JsonObject request = body.getAsJsonObject();
            JsonObject kept = find(mine(collection("/afterSalesService"), user), String.valueOf(text(request.get("id"))));
            if (kept == null) {
                request.remove("id");
                request.addProperty("applyDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            }
            return held("/afterSalesService", store(collection("/afterSalesService"), request, kept == null ? null : text(kept.get("id"))), user);
        }
        if (path.equals("/afterSalesService/evaluation") && body.isJsonObject()) {
            // a finished request assessed ({orderNum, assessStatus, content}): the assessment is kept and the request shows it
            for (JsonObject kept : mine(collection("/afterSalesService"), user)) {
                if (text(body.getAsJsonObject().get("orderNum")).equals(text(kept.get("orderNum"))) && "finished".equals(text(kept.get("orderStatus")))) {
                    store(collection("/afterSalesService/evaluation"), body.getAsJsonObject(), null);
                    kept.add("assessStatus", body.getAsJsonObject().get("assessStatus"));
                    kept.add("content", body.getAsJsonObject().get("content"));
                    return new JsonPrimitive(true);
                }
            }
            return new JsonPrimitive(false);
        }
        if (path.startsWith("/afterSalesService/detail/")) { // a request by its number
            for (JsonObject kept : mine(collection("/afterSalesService"), user)) {
                if (path.substring(26).equals(text(kept.get("orderNum")))) {
                    return kept;
                }
            }
            return JsonNull.INSTANCE;
        }
        if (path.matches("/order/(purchase|process)/sync/delivery|/report/remind/(product/)?receive/sync/delivery")) {
            // the check for a linked delivery to sync, before a save or goods received from a reminder: a stand-in order has
            // none, so no message stops it
            JsonObject sync = new JsonObject();
            sync.addProperty("message", "");
            sync.addProperty("syncDeliveryFlag", false);
            return sync;
        }
        if (path.matches("/order/(delivery|receive)/receiving/check")) {
            // the check before goods are delivered (or received) from a reminder: no order is split, nothing waits
            JsonObject check = new JsonObject();
            check.addProperty("receiveFlag", false);
            check.addProperty("dividedMessageFlag", false);
            return check;
        }
        if (path.matches("/report/remind/(product/)?(delivery|receive)/update") && body.isJsonObject()) {
            // goods delivered (or received) from the reminder, picked by product ({details: [{orderId, detailId, qty}]}) or
            // on one order's view ({orderId, detailVOs: [{orderDetailId, delyQtyNow}]}): each order's picked lines are delivered
            JsonObject fields = body.getAsJsonObject();
            boolean byProduct = path.contains("/product/");
            Map<String, Map<String, Double>> picked = new LinkedHashMap<>();
            JsonElement lines = fields.get(byProduct ? "details" : "detailVOs");
            for (JsonElement e : lines instanceof JsonArray ? lines.getAsJsonArray() : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject order = byProduct || text(line.get("delyQtyNow")) != null ? null : order(text(fields.get("orderId")));
                for (JsonElement kept : order != null && order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray()) {
                    // a cloud warehouse (WMS) line comes with its plan alone (wmsPlanQty), and one the warehouse confirmed
                    // with none: the plan, or what is left on the line, is delivered
                    if (text(kept.getAsJsonObject().get("id")).equals(text(line.get("orderDetailId")))) {
                        line.addProperty("delyQtyNow", text(line.get("wmsPlanQty")) != null ? amount(line, "wmsPlanQty")
                                : amount(kept.getAsJsonObject(), "qty") - amount(kept.getAsJsonObject(), "deldQty"));
                        // a parallel-unit owner's line comes with what is sent per unit (parallelUnitList): its own unit's
                        JsonElement own = kept.getAsJsonObject().get(text(kept.getAsJsonObject().get("valuationUnitId")) != null ? "valuationUnitId" : "unitId");
                        for (JsonElement unit : line.get("parallelUnitList") instanceof JsonArray ? line.getAsJsonArray("parallelUnitList") : new JsonArray()) {
                            if (text(unit.getAsJsonObject().get("unitId")).equals(text(own))) {
                                line.add("delyQtyNow", unit.getAsJsonObject().get("delyQtyNow"));
                            }
                        }
                    }
                }
                picked.computeIfAbsent(text((byProduct ? line : fields).get("orderId")), k -> new HashMap<>())
                        .put(text(line.get(byProduct ? "detailId" : "orderDetailId")), amount(line, byProduct ? "qty" : "delyQtyNow"));
            }
            for (Map.Entry<String, Map<String, Double>> each : picked.entrySet()) {
                JsonObject order = order(each.getKey());
                if (order != null) {
                    deliver(order, each.getValue(), fields, user);
                }
            }
            JsonObject done = new JsonObject();
            done.addProperty("success", true);
            return done;
        }
        List<String> segments = new ArrayList<>(Arrays.asList(path.substring(1).split("/")));
        int verbAt = -1;
        for (int i = segments.size() - 1; i >= 0 && verbAt < 0; i--) {
            if (VERBS.contains(segments.get(i))) {
                verbAt = i;
            }
        }
        if (verbAt < 0 && segments.get(segments.size() - 1).matches("enable|disable")) {
            // a switch named by the path (/prod/spec/{id}/enable ...) is done
            return new JsonPrimitive(true);
        }
        if (verbAt < 0) {
            return JsonNull.INSTANCE;
        }
        String verb = segments.get(verbAt);
        StringBuilder name = new StringBuilder();
        String id = query.get("id");
        for (String segment : segments.subList(0, verbAt)) {
            if (segment.matches("\\d+")) {
                id = segment;
            } else {
                name.append('/').append(segment);
            }
        }
        JsonObject fields = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (id == null && fields.has("id") && !fields.get("id").isJsonNull()) {
            id = fields.get("id").getAsString();
        }
        if (id == null && name.toString().equals("/crm/owner/branch") && text(fields.get("branchId")) != null) {
            id = text(fields.get("branchId")); // a branch is named by its branchId (BranchInfoVO has no id)
        }
        List<JsonObject> records = collection(name.toString());
        if (name.toString().equals("/order/refund")) {
            // the returns list asks for sales and purchase returns together (its orderType list tells them apart)
            records = new ArrayList<>(collection("/order/refund/sales"));
            records.addAll(collection("/order/refund/purchase"));
        }
        List<JsonObject> mine = name.toString().equals("/crm/client") ? withLedger(mine(records, user), user)
                : name.toString().equals("/sys/payWay") ? withBalance(mine(records, user), user)
                : name.toString().equals("/prod/type") ? withClasses(mine(records, user), user) : mine(records, user);
        if (verb.equals("save") && fields.has("create") && fields.get("create").isJsonArray()) {
            // a batch save ({create:[], update:[], delete:[ids]}) answers the whole list after it; a created record takes a new id
            for (String part : new String[]{"create", "update"}) {
                for (JsonElement e : fields.has(part) && fields.get(part).isJsonArray() ? fields.getAsJsonArray(part) : new JsonArray()) {
                    JsonObject record = e.getAsJsonObject();
                    store(records, record, part.equals("update") && record.has("id") && !record.get("id").isJsonNull() ? record.get("id").getAsString() : null);
                }
            }
            for (JsonElement e : fields.has("delete") && fields.get("delete").isJsonArray() ? fields.getAsJsonArray("delete") : new JsonArray()) {
                records.remove(find(records, e.getAsString()));
            }
            return toArray(records);
        }
        if (verb.equals("save") && (fields.has("addList") || fields.has("updateList") || fields.has("delList"))) {
            // a batch save in the other form ({addList:[], updateList:[], delList:[{id}]}) answers the whole list after it
            for (String part : new String[]{"addList", "updateList"}) {
                for (JsonElement e : fields.has(part) && fields.get(part).isJsonArray() ? fields.getAsJsonArray(part) : new JsonArray()) {
                    store(records, e.getAsJsonObject(), text(e.getAsJsonObject().get("id")));
                }
            }
            for (JsonElement e : fields.has("delList") && fields.get("delList").isJsonArray() ? fields.getAsJsonArray("delList") : new JsonArray()) {
                records.remove(find(records, text(e.getAsJsonObject().get("id"))));
            }
            return toArray(records);
        }
        switch (verb) {
            case "create":
            case "save":
            case "update":
                if (body.isJsonNull()) {
                    // nothing to store: a switch named by the path (a status update, its number a type or an id) is done
                    return new JsonPrimitive(true);
                }
                if (body.isJsonArray()) {
                    // a list of records (addresses ...): each is stored, the list of stored records is the answer
                    JsonArray saved = new JsonArray();
                    for (JsonElement e : body.getAsJsonArray()) {
                        if (e.isJsonObject()) {
                            saved.add(held(name.toString(), store(records, e.getAsJsonObject(), text(e.getAsJsonObject().get("id"))), user));
                        }
                    }
                    return saved;
                }
                if (verb.equals("create") && name.toString().equals("/sys/payWay")) {
                    fields.addProperty("available", true); // a new pay way is in use (its form has no switch and sends false)
                }
                if (verb.equals("create") && name.toString().equals("/prod")) {
                    return openingStock(held(name.toString(), store(records, fields, id), user));
                }
                return held(name.toString(), store(records, fields, id), user);
            case "createOrUpdate":
                store(records, fields, id);
                return new JsonPrimitive(true);
            case "delete":
            case "batchDelete":
                Set<String> ids = new HashSet<>();
                if (id != null) {
                    ids.add(id);
                }
                if (body.isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray()) {
                        ids.add(e.isJsonObject() ? text(e.getAsJsonObject().get("id")) : e.getAsString());
                    }
                }
                boolean removed = false;
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (ids.contains(text(records.get(i).get("id")))) {
                        JsonObject gone = records.remove(i);
                        removed = true;
                        if (isOrders(name.toString())) {
                            // a deleted order goes to the recycle bin; its payments and stock moves go with it
                            collection("/payment").removeAll(linesOf("orderId", text(gone.get("id"))));
                            moveStock(gone, true);
                            JsonObject binned = new JsonObject();
                            for (String key : new String[]{"orderType", "clientName", "orderNumber", "contractAmt"}) {
                                binned.add(key, gone.get(key));
                            }
                            binned.add("orderCreateDate", gone.get("createDate"));
                            binned.add("orderCreateBy", gone.get("createByName"));
                            binned.add("createBy", users.get(user).get("name"));
                            binned.add("order", gone);
                            held("/order/recycle", store(collection("/order/recycle"), binned, null), user);
                        }
                    }
                }
                return new JsonPrimitive(removed);
            case "get":
            case "query":
                if (verb.equals("query") && (fields.has("pageNum") || fields.has("pageSize"))) {
                    // a query that pages is a page of the list (the cloud warehouse's in and out records, whose warehouse
                    // facet asks their warehouseId as wareHouseIdList)
                    if (fields.has("wareHouseIdList")) {
                        fields.add("warehouseIdList", fields.remove("wareHouseIdList"));
                    }
                    return page(search(mine, fields), fields);
                }
                if (id != null) {
                    JsonObject found = find(mine, id);
                    found = found == null && name.toString().equals("/order/sales") ? find(mine, cloudShopSales(id, user)) : found; // a cloud-shop order by the id it was opened with
                    if (found == null) {
                        throw new IllegalArgumentException("no record " + name + "/" + id);
                    }
                    if (name.toString().equals("/crm/client")) {
                        // a client as its edit screen reads it: what was received (and written off) on its opening arrears
                        found.addProperty("paidAmt", openingPaid(id));
                        found.addProperty("writeOffAmt", 0);
                    }
                    if (name.toString().equals("/sys/cashFlow")) {
                        // a fee as its detail reads it: the balances of its pay ways as they stand
                        for (JsonObject way : withBalance(mine(collection("/sys/payWay"), user), user)) {
                            if (text(way.get("id")).equals(text(found.get("payWayId")))) {
                                found.add("payWayBalance", way.get("accountBalance"));
                            }
                            if (text(way.get("id")).equals(text(found.get("inPayWayId")))) {
                                found.add("inPayWayBalance", way.get("accountBalance"));
                            }
                        }
                    }
                    return isOrders(name.toString()) ? withClient(found, user) : found;
                }
                return mine.isEmpty() ? new JsonObject() : mine.get(0);
            case "count":
                return new JsonPrimitive(records.size());
            case "cacheList":
                if (!name.toString().equals("/prod")) {
                    return toArray(search(mine, fields));
                }
                // the product cache (ProdCacheListVO) answers as a versioned cache does
            case "cacheListByVersion":
                JsonObject cache = new JsonObject();
                cache.addProperty("clientVersion", nextId);
                cache.addProperty("prodVersion", nextId);
                cache.add("fullList", toArray(search(mine, fields)));
                cache.add("newList", new JsonArray());
                cache.add("updateList", new JsonArray());
                cache.add("deleteList", new JsonArray());
                cache.addProperty("isPartial", false);
                cache.add("type", fields.get("type"));
                return cache;
            case "pageList":
            case "traditionalList":
                List<JsonObject> listed = new ArrayList<>(mine);
                if (isOrders(name.toString()) && !(fields.get("sortList") instanceof JsonArray && fields.getAsJsonArray("sortList").size() > 0)) {
                    // an order list the caller asks no order of: newest first (the last kept first)
                    Collections.reverse(listed);
                }
                if (isOrders(name.toString()) && user != null) {
                    // an order saved without a branch is the owner's main branch's
                    JsonObject main = new JsonObject();
                    main.add("branchId", users.get(user).getAsJsonObject("ownerVO").get("mainBranchId"));
                    listed.removeIf(order -> !order.has("branchId") && !matches(main, "branchIdList", fields.get("branchIdList")));
                }
                JsonObject listPage = page(search(listed, fields), fields);
                JsonArray rows = listPage.getAsJsonArray("list");
                for (int i = 0; i < rows.size(); i++) {
                    if ("waitReceive".equals(text(rows.get(i).getAsJsonObject().get("cloudStatus")))) {
                        // a cloud-shop order not yet taken lists as one, which its row opens to be taken or sent back
                        JsonObject waiting = rows.get(i).getAsJsonObject().deepCopy();
                        waiting.addProperty("orderType", "cloudShop");
                        rows.set(i, waiting);
                    }
                }
                return listPage;
            default:
                return toArray(search(mine, fields));
        }
    }

    /**
     * What the server sets on a record it keeps, by collection: every record names its owner (see the lists), but a seed
     * record that names none stays every owner's; a staff
     * member ({user, userInfo}) lists with its id (also as userInfoId), name, username and branch; a client lists with the name and telephone of its
     * userInfoVO, which takes the client's id, and with its salespeople (clientSalesList: the staff of its clientSalesIds); a branch lists with the name, short name, number and phone of its enterpriseInfoVO; a product's new specs and colours get their ids (and its variants
     * named by them), a product is usable, its discount switches off, a warehouse too and not the default, unless they say so; an
     * order (under /order/, but a booking) gets its type, date, waiting status, client name, maker and print settings (the owner's
     * for its type when it brings
     * none), its payments (paymentSaveList: those added kept in /payment, those edited changed, those deleted removed;
     * answered as the list's edit list) with the paid amount, unpaid rest and paid status they leave, and its stock
     * moves; it is answered with its client; a fee (/sys/cashFlow) names its pay ways and its handler.
     */
    private JsonObject held(String name, JsonObject record, String user) {
        if (user != null && !shared.contains(record)) {
            record.addProperty("ownerId", ownerOf(user));
        }
        orDefault(record, "createDate", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
        if (name.equals("/sys/user") && record.get("user") instanceof JsonObject) {
            record.getAsJsonObject("user").add("id", record.get("id"));
            record.add("userid", record.get("id"));
            record.add("userId", record.get("id"));
            record.add("userInfoId", record.get("id"));
            record.add("name", record.getAsJsonObject("userInfo").get("name"));
            record.add("username", record.getAsJsonObject("user").get("username"));
            record.add("branchId", record.getAsJsonObject("user").get("branchId"));
        }
        if (name.equals("/crm/client") && record.get("userInfoVO") instanceof JsonObject) {
            orDefault(record.getAsJsonObject("userInfoVO"), "id", record.get("id"));
            for (String key : new String[]{"name", "telephone"}) {
                record.add(key, record.getAsJsonObject("userInfoVO").get(key));
            }
        }
        if (name.equals("/crm/owner/branch") && record.get("enterpriseInfoVO") instanceof JsonObject) {
            for (String key : new String[]{"name", "shortName", "seq", "contactNo"}) { // as the branch list shows them
                record.add(key, record.getAsJsonObject("enterpriseInfoVO").get(key));
            }
        }
        if (name.equals("/crm/client") && record.get("clientSalesIds") instanceof JsonArray) {
            JsonArray sales = new JsonArray();
            for (JsonElement staffId : record.getAsJsonArray("clientSalesIds")) {
                JsonObject staff = find(collection("/sys/user"), text(staffId));
                if (staff != null) {
                    JsonObject sale = staff.getAsJsonObject("user").deepCopy();
                    sale.addProperty("locked", "N"); // no staff member here is disabled
                    sales.add(sale);
                }
            }
            record.add("clientSalesList", sales);
        }
        if (name.equals("/prod")) {
            noteDisabledSpecs(record);
            // a new spec (colour) gets its id, and the product's variants named by it its id
            for (String type : new String[]{"spec", "color"}) {
                for (JsonElement each : record.get(type + "List") instanceof JsonArray ? record.getAsJsonArray(type + "List") : new JsonArray()) {
                    JsonObject dimension = each.getAsJsonObject();
                    if (amount(dimension, "id") == 0) {
                        dimension.addProperty("id", nextId++);
                    }
                    dimension.add("prodId", record.get("id"));
                    dimension.addProperty("type", type);
                    for (JsonElement dim : record.get("prodDimList") instanceof JsonArray ? record.getAsJsonArray("prodDimList") : new JsonArray()) {
                        if (amount(dim.getAsJsonObject(), type + "Id") == 0 && String.valueOf(text(dimension.get("name"))).equals(text(dim.getAsJsonObject().get(type)))) {
                            dim.getAsJsonObject().add(type + "Id", dimension.get("id"));
                        }
                    }
                }
            }
            orDefault(record, "available", new JsonPrimitive(true));
            orDefault(record, "canSale", new JsonPrimitive(true));
            orDefault(record, "canPurchase", new JsonPrimitive(true));
            orDefault(record, "discountFlag", new JsonPrimitive(false));
            orDefault(record, "discountFlagPur", new JsonPrimitive(false));
            if (record.get("mainContainerName") instanceof JsonPrimitive) { // listed under its main unit's name, which names its lines and stock rows
                record.add("unit", record.get("mainContainerName"));
                record.add("mainUnitName", record.get("mainContainerName"));
            }
            // the app names a unit's prices by their setting (priceCfgId) alone: each takes the owner's key and name for
            // it; a unit's first sale and purchase prices are its own, the first unit's sale (purchase) price the product's (listed)
            JsonObject settings = user == null ? null : users.get(user).getAsJsonObject("ownerVO").getAsJsonObject("priceVO");
            JsonElement prodPrice = null;
            JsonElement prodCost = null;
            for (JsonElement dim : record.get("prodDimList") instanceof JsonArray ? record.getAsJsonArray("prodDimList") : new JsonArray()) {
                JsonElement units = dim.getAsJsonObject().get("prodDimUnitList");
                for (JsonElement unit : units instanceof JsonArray ? units.getAsJsonArray() : new JsonArray()) {
                    for (String[] kind : new String[][]{{"salePrice", "prodSalePriceVOList", "salesPriceList"},
                            {"purchasePrice", "prodPurchasePriceVOList", "purchasePriceList"}}) {
                        JsonElement prices = unit.getAsJsonObject().get(kind[1]);
                        JsonElement owned = settings == null ? null : settings.get(kind[2]);
                        for (JsonElement price : prices instanceof JsonArray ? prices.getAsJsonArray() : new JsonArray()) {
                            for (JsonElement setting : owned instanceof JsonArray ? owned.getAsJsonArray() : new JsonArray()) {
                                if (String.valueOf(text(setting.getAsJsonObject().get("priceCfgId"))).equals(text(price.getAsJsonObject().get("priceCfgId")))) {
                                    orDefault(price.getAsJsonObject(), "keyName", setting.getAsJsonObject().get("keyName"));
                                    orDefault(price.getAsJsonObject(), "showName", setting.getAsJsonObject().get("showName"));
                                }
                            }
                        }
                        if (prices instanceof JsonArray && prices.getAsJsonArray().size() > 0 && prices.getAsJsonArray().get(0).getAsJsonObject().has("price")) {
                            unit.getAsJsonObject().add(kind[0], prices.getAsJsonArray().get(0).getAsJsonObject().get("price"));
                        }
                    }
                    prodPrice = prodPrice == null ? unit.getAsJsonObject().get("salePrice") : prodPrice;
                    prodCost = prodCost == null ? unit.getAsJsonObject().get("purchasePrice") : prodCost;
                    boolean main = units.getAsJsonArray().size() == 1 || "true".equals(text(unit.getAsJsonObject().get("mainUnitFlag")));
                    if (main) { // the parallel-unit form sends no mainContainerName: its main unit names its lines and stock rows
                        orDefault(record, "mainUnitName", unit.getAsJsonObject().get("name"));
                    }
                    for (JsonObject row : main ? collection("/prod/inventory") : new ArrayList<JsonObject>()) {
                        // the dimension's stock rows read its main unit's (flagged so, or a product form's one unit, sent unflagged) sale price as last saved, as its opening stock did
                        if (text(record.get("id")).equals(text(row.get("prodId"))) && amount(dim.getAsJsonObject(), "specId") == amount(row, "specId")
                                && amount(dim.getAsJsonObject(), "colorId") == amount(row, "colorId")) {
                            row.addProperty("showSalePrice", quantity(amount(unit.getAsJsonObject(), "salePrice")));
                        }
                    }
                }
            }
            if (prodPrice != null) {
                record.add("salePrice", prodPrice);
            }
            if (prodCost != null) {
                record.add("purchasePrice", prodCost); // a new stock row's cost starts at it
            }
        }
        if (name.equals("/prod/warehouse")) {
            orDefault(record, "commonFlag", new JsonPrimitive(false));
            orDefault(record, "available", new JsonPrimitive(true));
            // its shops and keepers (wareHouseAdminList: a branch and its users) by name, as the list and the edit read them
            List<String> shops = new ArrayList<>();
            List<String> keepers = new ArrayList<>();
            JsonObject userMap = new JsonObject();
            for (JsonElement admin : record.get("wareHouseAdminList") instanceof JsonArray ? record.getAsJsonArray("wareHouseAdminList") : new JsonArray()) {
                JsonObject branch = find(collection("/crm/owner/branch"), String.valueOf(text(admin.getAsJsonObject().get("branchId"))));
                if (branch != null) {
                    shops.add(text(branch.get("shortName")));
                }
                JsonElement ids = admin.getAsJsonObject().get("userIdList");
                for (JsonElement id : ids instanceof JsonArray ? ids.getAsJsonArray() : new JsonArray()) {
                    JsonObject member = find(collection("/sys/user"), text(id));
                    if (member != null) {
                        keepers.add(text(member.get("name")));
                        userMap.add(text(id), member.get("name"));
                    }
                }
            }
            record.addProperty("branchNames", String.join(",", shops));
            record.addProperty("adminNames", String.join(",", keepers));
            record.add("userMap", userMap);
        }
        if (name.equals("/sys/cashFlow")) {
            record.add("payWay", payWayName(text(record.get("payWayId"))));
            record.add("inPayWay", payWayName(text(record.get("inPayWayId"))));
            String userId = text(record.get("userId"));
            JsonObject handler = userId == null ? null : find(collection("/sys/user"), userId);
            if (handler != null) {
                record.add("userName", handler.get("name"));
            }
        }
        if (!isOrders(name)) {
            return record;
        }
        String[] type = name.substring(7).split("/");
        JsonObject maker = users.get(user);
        orDefault(record, "orderType", new JsonPrimitive(type.length > 1 ? type[1] + "Refund" : type[0]));
        orDefault(record, "orderDate", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())));
        String kind = text(record.get("orderType"));
        if (kind.equals("sales") || kind.equals("purchase")) {
            // a new sales or purchase order waits for its goods until they are delivered or received
            orDefault(record, "orderStatus", new JsonPrimitive(kind.equals("sales") ? "unDelivered" : "unReceived"));
        }
        if (kind.equals("purchaseApply")) {
            // a branch's new purchase apply waits for the main branch to take it; nothing is sent or received yet
            orDefault(record, "orderApplyStatus", new JsonPrimitive("waitReceive"));
            orDefault(record, "deliveryStatus", new JsonPrimitive("unDelivered"));
            orDefault(record, "orderStatus", record.get("deliveryStatus")); // as the list row shows its state
            orDefault(record, "receiveStatus", new JsonPrimitive("unReceived"));
            record.addProperty("version", (long) amount(record, "version") + 1); // each save is a new version, checked before a change
            JsonObject branch = find(collection("/crm/owner/branch"), String.valueOf(text(maker.getAsJsonObject("ownerVO").get("branchId"))));
            orDefault(record, "clientName", branch == null ? null : branch.get("shortName")); // the applying branch, as the list row names it
            orDefault(record, "branchShortName", branch == null ? null : branch.get("shortName")); // and as the main branch's detail names it, with its maker's phone
            JsonObject staff = find(collection("/sys/user"), text(maker.get("userId")));
            orDefault(record, "createByContactNo", staff == null ? maker.get("telephone") : staff.getAsJsonObject("userInfo").get("telephone"));
        }
        orDefault(record, "createBy", maker.get("userId"));
        orDefault(record, "createByName", maker.get("name"));
        orDefault(record, "costAmtList", new JsonArray()); // the fees' payments (sent only with fees): none
        JsonObject client = record.has("clientId") ? find(collection("/crm/client"), text(record.get("clientId"))) : null;
        if (client != null) {
            record.add("clientName", client.get("name"));
        }
        nameWarehouses(record);
        JsonObject saveList = record.get("paymentSaveList") instanceof JsonObject ? record.getAsJsonObject("paymentSaveList") : new JsonObject();
        JsonObject onOrder = new JsonObject();
        onOrder.add("orderId", record.get("id"));
        // the bill's receipt is typed as the receipt screen types one: a sales order's (or its return's) received from a
        // customer, a purchase's (its return's, a processing order's) paid to a vendor
        typeReceipt(onOrder, !kind.matches("purchase.*|process"), false);
        for (String part : new String[]{"paymentOrderVOAddList", "paymentOrderVOEditList"}) {
            pay(saveList.get(part) instanceof JsonArray ? saveList.getAsJsonArray(part) : new JsonArray(), onOrder, part.contains("Add"));
        }
        JsonElement deleted = saveList.get("paymentOrderVODelList");
        for (JsonElement id : deleted instanceof JsonArray ? deleted.getAsJsonArray() : new JsonArray()) {
            collection("/payment").remove(find(collection("/payment"), id.getAsString()));
        }
        JsonObject prints = prints(user);
        if (prints.get(text(record.get("orderType"))) instanceof JsonObject) {
            orDefault(record, "print", prints.getAsJsonObject(text(record.get("orderType"))).get("ownerPrintVO"));
        }
        record.remove("paymentSaveList");
        for (JsonElement booked : record.get("salesLogisticOrderList") instanceof JsonArray ? record.getAsJsonArray("salesLogisticOrderList") : new JsonArray()) {
            // a booking made a sales order (or booked for it) names the order
            JsonObject booking = find(collection("/order/logistic"), text(booked.getAsJsonObject().get("id")));
            if (booking != null) {
                booking.add("relateOrderId", record.get("id"));
                booking.add("relateOrderNo", record.get("orderNumber"));
            }
        }
        moveStock(record, false);
        approvalOf(record, user);
        settle(record);
        if (kind.equals("sales") || kind.equals("purchase")) {
            // each line keeps an id and what was delivered (received) before; the goods sent (received) with the save are
            // then delivered as from a reminder
            Map<String, Double> now = new HashMap<>();
            for (JsonElement e : record.get("details") instanceof JsonArray ? record.getAsJsonArray("details") : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                orDefault(line, "id", new JsonPrimitive(nextId++));
                line.addProperty("deldQty", amount(line, "displayDeldQty"));
                now.put(text(line.get("id")), amount(line, "displayDelyQtyNow"));
                line.remove("displayDelyQtyNow");
            }
            deliver(record, now, record, user);
        }
        return withClient(record, user);
    }

    /**
     * Goods delivered (received) on a sales (purchase) order: each picked line's quantity (by line id) is added to the
     * line's delivered quantity, the order is then all or partly delivered (received) with the amount delivered, and a
     * delivery (receipt) order keeps the lines sent with their amount and time and names the order it serves; its number
     * and time are those asked (orderLogisticsNumber, orderLogisticsDelyDate: the save's delivery dialog), else new.
     */
    private void deliver(JsonObject order, Map<String, Double> picked, JsonObject asked, String user) {
        boolean delivery = !"purchase".equals(text(order.get("orderType")));
        JsonObject goods = new JsonObject();
        JsonObject prefix = new JsonObject();
        prefix.addProperty("prefix", delivery ? "SH" : "SR");
        goods.addProperty("orderNumber", text(asked.get("orderLogisticsNumber")) != null ? text(asked.get("orderLogisticsNumber")) : number(prefix));
        for (String key : new String[]{"clientId", "clientName", "prodWHId"}) {
            goods.add(key, order.get(key));
        }
        goods.add("relevanceId", order.get("id"));
        goods.add("relevanceNumber", order.get("orderNumber"));
        JsonArray sent = new JsonArray();
        double sentAmt = 0;
        double deldAmt = 0;
        boolean all = true;
        Map<String, Double> serials = new HashMap<>(); // the serial numbers picked in a reminder (snList on its lines), by snId
        for (JsonElement e : asked.get("detailVOs") instanceof JsonArray ? asked.getAsJsonArray("detailVOs") : new JsonArray()) {
            for (JsonElement sn : e.getAsJsonObject().get("snList") instanceof JsonArray ? e.getAsJsonObject().getAsJsonArray("snList") : new JsonArray()) {
                serials.put(text(sn.getAsJsonObject().get("snId")), amount(sn.getAsJsonObject(), "delyQtyNow"));
            }
        }
        for (JsonElement each : order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray()) {
            JsonObject line = each.getAsJsonObject();
            double qty = picked.getOrDefault(text(line.get("id")), 0.0);
            if (qty != 0) {
                line.addProperty("deldQty", amount(line, "deldQty") + qty);
                for (JsonElement s : line.get("snList") instanceof JsonArray ? line.getAsJsonArray("snList") : new JsonArray()) {
                    // its serial numbers sent now (picked in the reminder, else sent with the save) are delivered too
                    JsonObject sn = s.getAsJsonObject();
                    sn.addProperty("displayDeldQty", amount(sn, "displayDeldQty")
                            + (asked == order ? amount(sn, "displayDelyQtyNow") : serials.getOrDefault(text(sn.get("snId")), 0.0)));
                    sn.remove("displayDelyQtyNow");
                }
                JsonObject kept = line.deepCopy();
                kept.remove("id");
                kept.remove("deldQty");
                kept.remove("displayDeldQty");
                kept.addProperty("qty", qty);
                kept.addProperty("displayQty", qty);
                kept.addProperty("rawTotalAmt", qty * amount(line, "unitPrice"));
                sent.add(kept);
                sentAmt += qty * amount(line, "unitPrice");
            }
            line.add("displayDeldQty", line.get("deldQty"));
            // a parallel-unit owner's line: its own unit's delivered quantity too (the phone reads it per unit)
            JsonElement own = line.get(text(line.get("valuationUnitId")) != null ? "valuationUnitId" : "unitId");
            for (JsonElement unit : line.get("parallelUnitList") instanceof JsonArray ? line.getAsJsonArray("parallelUnitList") : new JsonArray()) {
                if (text(unit.getAsJsonObject().get("unitId")).equals(text(own))) {
                    unit.getAsJsonObject().add("displayDeldQty", line.get("deldQty"));
                }
            }
            deldAmt += amount(line, "deldQty") * amount(line, "unitPrice");
            all &= amount(line, "deldQty") >= amount(line, text(line.get("qty")) != null ? "qty" : text(line.get("displayQty")) != null ? "displayQty" : "localUseQty");
            for (JsonElement s : line.get("snList") instanceof JsonArray ? line.getAsJsonArray("snList") : new JsonArray()) {
                // each of its serial numbers is in stock as it was kept, plus what purchases received of it, less what sales delivered
                JsonObject serial = find(collection("/prod/inventory/sn"), String.valueOf(text(s.getAsJsonObject().get("snId"))));
                double stock = serial == null ? 0 : amount(serial, "initQty");
                for (String kind : new String[]{"purchase", "sales"}) {
                    for (JsonObject other : collection("/order/" + kind)) {
                        for (JsonElement e : other.get("details") instanceof JsonArray ? other.getAsJsonArray("details") : new JsonArray()) {
                            for (JsonElement sn : e.getAsJsonObject().get("snList") instanceof JsonArray ? e.getAsJsonObject().getAsJsonArray("snList") : new JsonArray()) {
                                stock += String.valueOf(text(sn.getAsJsonObject().get("snId"))).equals(text(s.getAsJsonObject().get("snId")))
                                        ? (kind.equals("sales") ? -1 : 1) * amount(sn.getAsJsonObject(), "displayDeldQty") : 0;
                            }
                        }
                    }
                }
                if (serial != null) {
                    serial.addProperty("qty", stock);
                }
            }
        }
        order.addProperty("deldAmt", deldAmt); // at the lines' prices now, also where a save sends nothing new
        if (sent.size() == 0) {
            return;
        }
        order.addProperty("orderStatus", (all ? "all" : "partial") + (delivery ? "Delivered" : "Received"));
        goods.add("details", sent);
        goods.addProperty("deldAmt", sentAmt);
        String at = text(asked.get("orderLogisticsDelyDate")); // the dialog's time, to the minute, is kept with its seconds
        goods.addProperty("delyDate", at != null ? (at.length() == 16 ? at + ":00" : at)
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        String kind = "/order/" + (delivery ? "delivery" : "receive");
        held(kind, store(collection(kind), goods, null), user);
    }

    /** Names an order's warehouses (the app sends a warehouse's id only; a transfer's are srcWH and destWH; its list reads their Name). */
    private void nameWarehouses(JsonObject order) {
        for (String house : new String[]{"prodWH", "deliveryWH", "receiveWH", "srcWH", "destWH"}) {
            JsonObject named = amount(order, house + "Id") != 0 ? find(collection("/prod/warehouse"), text(order.get(house + "Id"))) : null;
            if (named != null) {
                order.add(house + "Descr", named.get("name"));
                order.add(house + "Name", named.get("name"));
            }
        }
    }

    /**
     * An order as it is answered: with its payments (as the list's edit list), its client (and what the client stands at)
     * and each line's product, name and unit (and its spec and colour).
     */
    private JsonObject withClient(JsonObject order, String user) {
        JsonObject answered = order.deepCopy();
        if (!(answered.get("details") instanceof JsonArray) && (answered.get("inDetails") instanceof JsonArray || answered.get("outDetails") instanceof JsonArray)) {
            // a process order's lines, taken in and sent out, are also its one list of lines (details)
            JsonArray all = new JsonArray();
            for (String side : new String[]{"inDetails", "outDetails"}) {
                all.addAll(answered.get(side) instanceof JsonArray ? answered.getAsJsonArray(side) : new JsonArray());
            }
            answered.add("details", all);
        }
        JsonObject payments = new JsonObject();
        payments.add("paymentOrderVOAddList", new JsonArray());
        payments.add("paymentOrderVOEditList", toArray(linesOf("orderId", text(order.get("id")))));
        payments.add("paymentOrderVODelList", new JsonArray());
        answered.add("paymentSaveList", payments);
        if ("sales".equals(text(order.get("orderType")))) {
            JsonArray bookings = new JsonArray(); // the deliveries booked for the order (a booking names it by relateOrderId)
            for (JsonObject booking : collection("/order/logistic")) {
                if (text(order.get("id")).equals(text(booking.get("relateOrderId")))) {
                    bookings.add(booking.get("id"));
                }
            }
            answered.add("logisticOrderIds", bookings);
        }
        for (JsonElement line : answered.get("details") instanceof JsonArray ? answered.getAsJsonArray("details") : new JsonArray()) {
            JsonObject prod = find(collection("/prod"), text(line.getAsJsonObject().get("prodId")));
            // the phone's line (OrderDetailVO) reads its spec and colour as prodSpecId and prodColorId, its gift mark as isGift
            orDefault(line.getAsJsonObject(), "prodSpecId", line.getAsJsonObject().get("specId"));
            orDefault(line.getAsJsonObject(), "prodColorId", line.getAsJsonObject().get("colorId"));
            orDefault(line.getAsJsonObject(), "isGift", line.getAsJsonObject().get("gift"));
            JsonObject dim = line.getAsJsonObject().get("prodDimUnitVO") instanceof JsonObject ? line.getAsJsonObject().getAsJsonObject("prodDimUnitVO") : new JsonObject();
            if (prod != null && !dim.has("prodDimAttrVO")) {
                JsonObject attr = new JsonObject();
                attr.add("prodId", prod.get("id"));
                attr.add("prodName", prod.get("name"));
                attr.add("prodSku", prod.get("sku"));
                attr.add("prodPhotoIdList", new JsonArray());
                for (String kind : new String[]{"spec", "color"}) {
                    // a variant's line names its spec and colour (a disabled one is kept apart), which name the line
                    List<JsonObject> named = new ArrayList<>(collection("/prod/specColor"));
                    for (JsonElement each : prod.get(kind + "List") instanceof JsonArray ? prod.getAsJsonArray(kind + "List") : new JsonArray()) {
                        named.add(each.getAsJsonObject());
                    }
                    JsonObject picked = find(named, String.valueOf(text(line.getAsJsonObject().get(kind + "Id"))));
                    attr.add(kind + "Id", line.getAsJsonObject().get(kind + "Id"));
                    attr.add(kind + "Name", picked == null ? null : picked.get("name"));
                    if (kind.equals("color") && picked != null) {
                        attr.add("colorNumber", picked.get("colorNumber"));
                    }
                }
                dim.add("prodDimAttrVO", attr);
                dim.add("unitName", prod.get("mainUnitName"));
                dim.add("mainUnitName", prod.get("mainUnitName"));
                line.getAsJsonObject().add("prodDimUnitVO", dim);
                line.getAsJsonObject().add("product", prod);
            }
        }
        JsonObject client = find(collection("/crm/client"), String.valueOf(text(order.get("clientId"))));
        if (client == null) {
            return answered;
        }
        answered.add("client", withLedger(Collections.singletonList(client), user).get(0));
        return answered;
    }

    /**
     * A machining order's one-key lines for its other side (/prod/processInfo|disassemblyInfo|packageInfo/list: the lines
     * of one side as orderDetails), from the products' sub-products (prodBomPartList, as the product's sub-product tab
     * keeps them: subProdId, its unit, partRate per product, lossRate): processed, each line's sub-products with their loss
     * (qty x partRate / (1 - lossRate)), a product without any as itself, under the line's groupNo (from the lines sent out,
     * ioType out: the products whose sub-products they are, qty x (1 - lossRate) / partRate, or themselves); split, each line's
     * sub-products (qty x partRate); assembled, each product whose sub-products are all among the lines, as many as they make.
     */
    private JsonArray composed(String path, JsonObject query, String user) {
        List<JsonObject> prods = mine(collection("/prod"), user);
        JsonArray lines = query.get("orderDetails") instanceof JsonArray ? query.getAsJsonArray("orderDetails") : new JsonArray();
        JsonArray made = new JsonArray();
        Map<String, Double> onLines = new HashMap<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            // a parallel-unit owner's line typed in another unit alone (displayQty 0, as on a yards owner's side sent out):
            // its quantity is that unit's
            for (JsonElement unit : line.get("parallelUnitList") instanceof JsonArray ? line.getAsJsonArray("parallelUnitList") : new JsonArray()) {
                line.addProperty("displayQty", amount(line, "displayQty") == 0 ? amount(unit.getAsJsonObject(), "displayQty") : amount(line, "displayQty"));
            }
            onLines.merge(text(line.get("prodId")), amount(line, "displayQty"), Double::sum);
            JsonObject prod = find(prods, text(line.get("prodId")));
            JsonArray parts = prod != null && prod.get("prodBomPartList") instanceof JsonArray ? prod.getAsJsonArray("prodBomPartList") : new JsonArray();
            if ("out".equals(text(query.get("ioType"))) && path.contains("process")) { // processed from the lines sent out: what they make
                parts = new JsonArray();
                for (JsonObject whole : prods) {
                    for (JsonElement part : whole.get("prodBomPartList") instanceof JsonArray ? whole.getAsJsonArray("prodBomPartList") : new JsonArray()) {
                        if (text(line.get("prodId")).equals(text(part.getAsJsonObject().get("subProdId")))) {
                            JsonObject product = new JsonObject(); // as many as the line makes, less the part's loss
                            product.add("subProdId", whole.get("id"));
                            product.add("subProdUnitId", whole.get("unitId"));
                            product.addProperty("partRate", (1 - amount(part.getAsJsonObject(), "lossRate")) / amount(part.getAsJsonObject(), "partRate"));
                            parts.add(product);
                        }
                    }
                }
            }
            if (parts.size() == 0 && path.contains("process")) {
                JsonObject self = new JsonObject(); // processed as itself
                self.add("subProdId", line.get("prodId"));
                self.add("subProdSpecId", line.get("specId"));
                self.add("subProdColorId", line.get("colorId"));
                self.add("subProdUnitId", line.get("unitId"));
                self.addProperty("partRate", 1);
                parts.add(self);
            }
            for (JsonElement part : path.contains("package") ? new JsonArray() : parts) {
                JsonObject p = part.getAsJsonObject();
                double qty = amount(line, "displayQty") * amount(p, "partRate") / (path.contains("process") ? 1 - amount(p, "lossRate") : 1);
                made.add(madeLine(p, qty, path.contains("process") ? line.get("groupNo") : null, query, line));
            }
        }
        for (JsonObject prod : path.contains("package") ? prods : new ArrayList<JsonObject>()) {
            JsonArray parts = prod.get("prodBomPartList") instanceof JsonArray ? prod.getAsJsonArray("prodBomPartList") : new JsonArray();
            double can = parts.size() == 0 ? 0 : Double.MAX_VALUE;
            for (JsonElement part : parts) {
                Double qty = onLines.get(text(part.getAsJsonObject().get("subProdId")));
                can = Math.min(can, qty == null ? 0 : Math.floor(qty / amount(part.getAsJsonObject(), "partRate")));
            }
            if (can > 0) {
                JsonObject whole = new JsonObject();
                whole.add("subProdId", prod.get("id"));
                whole.add("subProdUnitId", prod.get("unitId"));
                made.add(madeLine(whole, can, null, query, lines.get(0).getAsJsonObject()));
            }
        }
        JsonObject order = new JsonObject();
        order.add("details", made);
        return withClient(order, user).getAsJsonArray("details"); // each line named as an order's
    }

    /**
     * A one-key line of the part's product (its spec, colour, unit and rates) and quantity, in the asked warehouse; with
     * parallel units, the units of the line it comes from (an assembled product's: the first line's), its quantities per
     * unit in the same proportion, and the made quantity in a unit that line holds none of (typed in pcs, it holds no kg,
     * which a yards owner's side sent out reads).
     */
    private static JsonObject madeLine(JsonObject part, double qty, JsonElement groupNo, JsonObject query, JsonObject from) {
        JsonObject line = new JsonObject();
        line.add("prodId", part.get("subProdId"));
        line.add("specId", part.get("subProdSpecId"));
        line.add("colorId", part.get("subProdColorId"));
        line.add("unitId", part.get("subProdUnitId"));
        line.add("partRate", part.get("partRate"));
        line.add("lossRate", part.get("lossRate"));
        line.addProperty("qty", Math.round(qty * 1000000) / 1000000.0);
        line.add("displayQty", line.get("qty"));
        line.add("localUseQty", line.get("qty"));
        line.addProperty("pieceQty", qty == 0 ? 0 : 1); // a quantity without yards counts one piece, as a typed line's
        JsonArray units = new JsonArray();
        for (JsonElement e : from.get("parallelUnitList") instanceof JsonArray ? from.getAsJsonArray("parallelUnitList") : new JsonArray()) {
            JsonObject unit = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"qty", "displayQty", "expectedOutboundQty"}) {
                unit.addProperty(key, Math.round((amount(unit, key) == 0 ? qty : amount(unit, key) * qty / amount(from, "displayQty")) * 1000000) / 1000000.0);
            }
            units.add(unit);
        }
        line.add("parallelUnitList", units);
        line.add("valuationUnitId", from.get("valuationUnitId"));
        line.add("displayValuationUnitId", from.get("displayValuationUnitId"));
        line.add("groupNo", groupNo);
        line.add("prodWHId", query.get("prodWHId"));
        return line;
    }

    /**
     * Stock follows the orders: each save of an order takes its earlier moves back and moves its lines again (sales and
     * purchase returns out, purchases and sales returns in, a transfer from its source to its destination warehouse, a
     * machining order's materials out and its products in); a deleted order's moves are only taken back. Each move is a
     * row of /prod/inventory/log (invId, qty, stockQty) on its stock row (/prod/inventory: a product, or its variant (spec, colour), in a warehouse,
     * the order's owner's or a shared seed one, made when missing), which keeps the quantity and its average cost (avgCost:
     * its product's purchase price as made; a purchase's line into it at its price blends in, (q0 x c0 + q x p) / (q0 + q),
     * or makes it p where the row held nothing, and leaves it again as the purchase is taken back; other moves keep it).
     */
    private void moveStock(JsonObject order, boolean gone) {
        List<JsonObject> stock = collection("/prod/inventory");
        List<JsonObject> log = collection("/prod/inventory/log");
        JsonObject loaded = seedOrders.remove(order);
        if (loaded != null) { // a seed order's first save or delete: its lines as loaded, which the seed's stock stands after, are logged unmoved and taken back below
            loaded.addProperty("stood", true);
            moveStock(loaded, false);
        }
        for (JsonObject move : new ArrayList<>(log)) {
            if (text(order.get("id")).equals(text(move.get("orderId")))) {
                JsonObject row = find(stock, text(move.get("invId")));
                double left = amount(row, "qty") - amount(move, "qty");
                if (move.has("price") && left > 0) { // a purchase's line taken back: its price leaves the average
                    row.addProperty("avgCost", (amount(row, "qty") * amount(row, "avgCost") - amount(move, "qty") * amount(move, "price")) / left);
                }
                row.addProperty("qty", left);
                row.addProperty("showQty", quantity(amount(row, "qty")));
                log.remove(move);
            }
        }
        String type = text(order.get("orderType"));
        String[][] moves = {{"sales", "details", "-1", "prodWHId"}, {"salesRefund", "details", "1", "prodWHId"},
                {"purchase", "details", "1", "prodWHId"}, {"purchaseRefund", "details", "-1", "prodWHId"},
                {"transfer", "details", "-1", "srcWHId"}, {"transfer", "details", "1", "destWHId"},
                {"process", "outDetails", "-1", "prodWHId"}, {"process", "inDetails", "1", "prodWHId"}};
        for (String[] way : gone ? new String[0][] : moves) {
            for (JsonElement e : way[0].equals(type) && order.get(way[1]) instanceof JsonArray ? order.getAsJsonArray(way[1]) : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                double qty = Integer.parseInt(way[2]) * amount(line, line.has("qty") ? "qty" : line.has("localUseQty") ? "localUseQty" : "displayQty");
                String warehouse = way[3].equals("prodWHId") && amount(line, "prodWHId") != 0 ? text(line.get("prodWHId"))
                        : amount(order, way[3]) != 0 ? text(order.get(way[3])) : "1";
                JsonObject row = null;
                for (JsonObject each : stock) {
                    boolean same = text(line.get("prodId")).equals(text(each.get("prodId"))) && warehouse.equals(text(each.get("prodWHId")))
                            && amount(line, "specId") == amount(each, "specId") && amount(line, "colorId") == amount(each, "colorId")
                            && (!each.has("ownerId") || text(each.get("ownerId")).equals(text(order.get("ownerId")))); // the order owner's row, or a shared one
                    row = same ? each : row;
                }
                if (row == null) {
                    JsonObject prod = find(collection("/prod"), text(line.get("prodId")));
                    JsonObject house = find(collection("/prod/warehouse"), warehouse);
                    row = new JsonObject();
                    row.add("prodId", line.get("prodId"));
                    for (String key : new String[]{"name", "sku", "barcode", "prodTypeName"}) {
                        row.add(key.equals("name") ? "prodName" : key, prod == null ? null : prod.get(key));
                    }
                    row.add("prodUnitName", prod == null ? null : prod.get("mainUnitName"));
                    row.addProperty("showSalePrice", quantity(prod == null ? 0 : amount(prod, "salePrice"))); // the product's (its main unit's) sale price, as an opening stock's row
                    row.addProperty("avgCost", prod == null ? 0 : amount(prod, "purchasePrice"));
                    row.addProperty("prodWHId", Long.parseLong(warehouse));
                    row.add("prodWHName", house == null ? null : house.get("name"));
                    for (String dimension : new String[]{"spec", "color"}) { // a variant's row: its spec and colour
                        String key = dimension + "Id";
                        row.add(key, line.get(key));
                        for (JsonElement each : prod != null && prod.get(dimension + "List") instanceof JsonArray ? prod.getAsJsonArray(dimension + "List") : new JsonArray()) {
                            if (amount(line, key) != 0 && amount(line, key) == amount(each.getAsJsonObject(), "id")) {
                                row.add(dimension + "Name", each.getAsJsonObject().get("name"));
                            }
                        }
                    }
                    if (order.has("ownerId")) { // the order's owner's row (a shared seed order's stays shared)
                        row.add("ownerId", order.get("ownerId"));
                    }
                    row = store(stock, row, null);
                }
                JsonObject move = new JsonObject();
                if (type.equals("purchase") && qty > 0) { // a purchase's line at its price blends into the row's average cost (a seed order's as loaded stands in it)
                    move.add("price", line.get("unitPrice"));
                    row.addProperty("avgCost", order.has("stood") ? amount(row, "avgCost") : amount(row, "qty") <= 0 ? amount(line, "unitPrice")
                            : (amount(row, "qty") * amount(row, "avgCost") + qty * amount(line, "unitPrice")) / (amount(row, "qty") + qty));
                }
                row.addProperty("qty", amount(row, "qty") + (order.has("stood") ? 0 : qty));
                row.addProperty("showQty", quantity(amount(row, "qty")));
                row.add("lastUpdateDate", order.get("orderDate"));
                move.add("invId", row.get("id"));
                move.add("prodId", row.get("prodId"));
                move.add("prodName", row.get("prodName"));
                move.add("orderId", order.get("id"));
                move.add("orderNumber", order.get("orderNumber"));
                move.addProperty("orderType", type);
                move.addProperty("eventType", type);
                // the event's name (salesRefund: "Sales refund"), and its date with a time as the tablet's log reads it (a tablet
                // bill's date is a bare day: the time of the move)
                move.addProperty("showEventType", Character.toUpperCase(type.charAt(0)) + type.substring(1).replaceAll("([A-Z])", " $1").toLowerCase(Locale.ROOT));
                String day = String.valueOf(text(order.get("orderDate")));
                move.addProperty("eventDate", day.length() > 10 ? day : day + new SimpleDateFormat(" HH:mm:ss", Locale.ROOT).format(new Date()));
                move.addProperty("qty", qty);
                move.add("stockQty", row.get("qty"));
                move.add("showStockQty", row.get("showQty"));
                move.addProperty("ioType", qty < 0 ? "out" : "in");
                move.addProperty("showStockAvgCost", ReportPages.plain(amount(row, "avgCost"))); // the stock row's cost after the move
                move.add("showUnitName", row.get("prodUnitName"));
                move.add("createByName", order.get("createByName"));
                // the moved and remaining quantities by unit, as the log shows them with parallel units
                JsonObject byUnit = new JsonObject();
                byUnit.add("unitName", row.get("prodUnitName"));
                byUnit.addProperty("qty", qty);
                byUnit.add("stockQty", row.get("qty"));
                JsonArray units = new JsonArray();
                units.add(byUnit);
                move.add("inventoryLogDetailVOList", units);
                store(log, move, null);
            }
        }
    }

    /**
     * A new product's opening stock: each of its dimensions typed with a quantity (initQty) makes its stock row in the
     * product's warehouse (the row of a dimension's spec or colour names it; the product's owner's), as the stock page lists them.
     */
    private JsonObject openingStock(JsonObject prod) {
        for (JsonElement e : prod.get("prodDimList") instanceof JsonArray ? prod.getAsJsonArray("prodDimList") : new JsonArray()) {
            JsonObject dim = e.getAsJsonObject();
            double qty = amount(dim, "initQty");
            double price = amount(prod, "salePrice"); // the main unit's sale price, as the stock list shows it
            JsonArray units = dim.get("prodDimUnitList") instanceof JsonArray ? dim.getAsJsonArray("prodDimUnitList") : new JsonArray();
            for (JsonElement unit : units) { // with parallel units it is typed on each unit (warehouseVO): the row's is its main unit's (flagged, or the one unit)
                boolean main = units.size() == 1 || "true".equals(text(unit.getAsJsonObject().get("mainUnitFlag")));
                qty = qty == 0 && main && unit.getAsJsonObject().get("warehouseVO") instanceof JsonObject ? amount(unit.getAsJsonObject().getAsJsonObject("warehouseVO"), "initQty") : qty;
                price = "true".equals(text(unit.getAsJsonObject().get("mainUnitFlag"))) ? amount(unit.getAsJsonObject(), "salePrice") : price;
            }
            if (qty == 0) {
                continue;
            }
            String warehouse = amount(prod, "prodWHId") != 0 ? text(prod.get("prodWHId")) : "1";
            JsonObject house = find(collection("/prod/warehouse"), warehouse);
            JsonObject row = new JsonObject();
            row.add("prodId", prod.get("id"));
            for (String key : new String[]{"name", "sku", "barcode", "prodTypeName"}) {
                row.add(key.equals("name") ? "prodName" : key, prod.get(key));
            }
            for (String key : new String[]{"spec", "color"}) { // the form's dimension names its spec and colour (spec, color)
                row.add(key + "Id", dim.get(key + "Id"));
                row.add(key + "Name", dim.get(key));
            }
            row.add("prodUnitName", prod.get("mainUnitName"));
            row.addProperty("prodWHId", Long.parseLong(warehouse));
            row.add("prodWHName", house == null ? null : house.get("name"));
            row.addProperty("qty", qty);
            row.addProperty("showQty", quantity(qty));
            row.addProperty("showSalePrice", quantity(price));
            row.addProperty("avgCost", amount(prod, "purchasePrice"));
            row.addProperty("lastUpdateDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            if (prod.has("ownerId")) { // the product's owner's row
                row.add("ownerId", prod.get("ownerId"));
            }
            store(collection("/prod/inventory"), row, null);
        }
        return prod;
    }

    /** A quantity as the stock screens show it: without a fraction when it has none. */
    private static String quantity(double qty) {
        return qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
    }

    /** Whether a kept record outside the collection (or one of its lines) names the thing under one of the keys ("a|b"). */
    private boolean usedBy(String keys, String id, String except) {
        boolean used = false;
        for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
            used |= !kind.getKey().equals(except) && toArray(kind.getValue()).toString()
                    .matches("(?s).*\"(" + keys + ")\":\"?" + java.util.regex.Pattern.quote(id) + "\"?[,}].*");
        }
        return used;
    }

    /** Notes on a product whether any of its specs or colours (/prod/specColor) is disabled. */
    private void noteDisabledSpecs(JsonObject prod) {
        boolean disabled = false;
        for (JsonObject each : collection("/prod/specColor")) {
            disabled |= text(prod.get("id")).equals(text(each.get("prodId"))) && "false".equals(text(each.get("available")));
        }
        prod.addProperty("specColorDisableFlag", disabled);
    }

    /** Whether the collection holds orders (those under /order/ that the bill screens save; bookings are not). */
    private static boolean isOrders(String name) {
        return name.matches("/order/(refund/)?[a-zA-Z]+") && !name.equals("/order/logistic");
    }

    /** The order with this id, of any type, or null. */
    private JsonObject order(String id) {
        for (Map.Entry<String, List<JsonObject>> kind : collections.entrySet()) {
            JsonObject order = isOrders(kind.getKey()) && id != null ? find(kind.getValue(), id) : null;
            if (order != null) {
                return order;
            }
        }
        return null;
    }

    /**
     * Keeps payment lines in /payment (a new one, or the one of its id): each with the fields given and what its order
     * (orderId) tells of it, and settles their orders; answers the lines kept.
     */
    private JsonArray pay(JsonArray lines, JsonObject fields, boolean added) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                line.add(field.getKey(), field.getValue());
            }
            // a line against the opening arrears names its client where an order's id would be
            JsonObject order = "periodOrder".equals(text(line.get("orderType"))) ? null : order(text(line.get("orderId")));
            for (String key : new String[]{"orderType", "orderNumber", "clientId", "clientName"}) {
                if (order != null && (!key.equals("orderNumber") || text(line.get(key)) == null)) {
                    line.add(key, order.get(key)); // a line's own number (a bill's receipt's SK) is kept
                }
            }
            JsonObject client = line.has("clientId") ? find(collection("/crm/client"), text(line.get("clientId"))) : null;
            line.add("clientName", client != null ? client.get("name") : line.get("clientName"));
            line.remove("orderPaymentAmtDetailId");
            JsonObject stored = store(collection("/payment"), line, added ? null : text(line.get("id")));
            stored.add("orderPaymentAmtDetailId", stored.get("id"));
            kept.add(stored);
            if (order != null) {
                settle(order);
            }
        }
        return kept;
    }

    /** A receipt's client type and kind: received from a customer or paid to a vendor, in advance or on orders. */
    private static void typeReceipt(JsonObject receipt, boolean receive, boolean advance) {
        receipt.addProperty("clientType", receive ? "customer" : "vendor");
        receipt.addProperty("orderPaymentAmtType", receive ? (advance ? "advanceReceiveAmt" : "rawReceiveAmt") : advance ? "advancePayAmt" : "rawPayAmt");
    }

    /** The payment lines whose field has that value. */
    private List<JsonObject> linesOf(String field, String value) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : collection("/payment")) {
            if (value != null && value.equals(text(line.get(field)))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * An order's paid amount is the sum of its payment lines; a sales, purchase or processing order's unpaid rest and status
     * follow (a processing order is paid as a purchase is), a return's amount and refund status (paid back or not).
     */
    private void settle(JsonObject order) {
        double paid = 0;
        for (JsonObject line : linesOf("orderId", text(order.get("id")))) {
            paid += amount(line, "amt");
        }
        String type = text(order.get("orderType"));
        if ("sales".equals(type) || "purchase".equals(type) || "process".equals(type)) {
            paid += writtenOff(order); // the client's advance used on it pays it too
            double contract = amount(order, "contractAmt");
            order.addProperty("paidAmt", paid);
            order.addProperty("unpaidAmt", contract - paid);
            order.addProperty("orderPaidStatus", (paid == 0 ? "no" : paid < contract ? "some" : paid == contract ? "all" : "overcharge")
                    + (type.equals("sales") ? "SalesPaid" : "PurchasePaid"));
        } else if (type != null && type.endsWith("Refund")) {
            order.addProperty("refundAmt", amount(order, "contractAmt"));
            order.addProperty("refundStatus", paid == 0 ? "notRefund" : "refund");
        }
    }

    /** The client's advance written off on an order (its "use pre receive" switch on: writeoffPrepaidAmt). */
    private static double writtenOff(JsonObject order) {
        return "true".equals(text(order.get("writeoffPrepaidFlag"))) ? amount(order, "writeoffPrepaidAmt") : 0;
    }

    /**
     * The cloud shop's registered visitors, from the looks that the web shop logs (/crm/cloudshop/viewLog: a buyer, the
     * product and its category, the time) in the asked days (beginCreateDate..endCreateDate): the visitors with how often
     * each looked (a page of {userId, userName, viewNum}, sorted as asked), or one visitor's ({userId}) detail: name,
     * phone, looks today, yesterday and in the last 7 days, and by day the products and categories looked at.
     */
    private JsonObject visitors(boolean detail, JsonObject fields, String user) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, JsonObject> days = new java.util.TreeMap<>(Collections.reverseOrder());
        JsonObject visitor = new JsonObject();
        int[] counts = new int[3];
        for (JsonObject look : mine(collection("/crm/cloudshop/viewLog"), user)) {
            String day = text(look.get("viewDate")).substring(0, 10);
            if (!look.has("userId")) { // a tourist's look (no buyer signed in) names no registered visitor
                continue;
            }
            if (detail && !text(look.get("userId")).equals(text(fields.get("userId")))) {
                continue;
            }
            long ago = (java.time.LocalDate.parse(today).toEpochDay() - java.time.LocalDate.parse(day).toEpochDay());
            counts[0] += ago == 0 ? 1 : 0;
            counts[1] += ago == 1 ? 1 : 0;
            counts[2] += ago >= 0 && ago < 7 ? 1 : 0;
            visitor.add("userName", look.get("userName"));
            visitor.add("telePhone", look.get("telePhone"));
            if (day.compareTo(String.valueOf(text(fields.get("beginCreateDate")))) < 0
                    || day.compareTo(String.valueOf(text(fields.get("endCreateDate")))) > 0) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(text(look.get("userId")), k -> new JsonObject());
            row.add("userId", look.get("userId"));
            row.add("userName", look.get("userName"));
            row.addProperty("viewNum", row.has("viewNum") ? row.get("viewNum").getAsInt() + 1 : 1);
            row.addProperty("haveCloudUserFlag", true);
            JsonObject date = days.computeIfAbsent(day, k -> new JsonObject());
            date.addProperty("viewDate", day);
            JsonObject product = new JsonObject();
            product.add("prodName", look.get("prodName"));
            JsonArray products = date.has("viewLogWithProdCommands") ? date.getAsJsonArray("viewLogWithProdCommands") : new JsonArray();
            if (!products.contains(product)) {
                products.add(product);
            }
            date.add("viewLogWithProdCommands", products);
            JsonArray levels = date.has("viewLogWithProdTypeLevelCommands") ? date.getAsJsonArray("viewLogWithProdTypeLevelCommands") : new JsonArray();
            JsonObject level = null;
            for (JsonElement each : levels) {
                level = text(each.getAsJsonObject().get("prodTypeLevel")).equals(text(look.get("prodTypeLevel"))) ? each.getAsJsonObject() : level;
            }
            if (level == null) {
                level = new JsonObject();
                level.add("prodTypeLevel", look.get("prodTypeLevel"));
                level.add("viewDetailLogListCommands", new JsonArray());
                levels.add(level);
            }
            JsonObject category = new JsonObject();
            category.add("prodTypeName", look.get("prodTypeName"));
            if (!level.getAsJsonArray("viewDetailLogListCommands").contains(category)) {
                level.getAsJsonArray("viewDetailLogListCommands").add(category);
            }
            date.add("viewLogWithProdTypeLevelCommands", levels);
        }
        if (!detail) {
            return page(new ArrayList<>(rows.values()), fields);
        }
        visitor.addProperty("todayViewNum", String.valueOf(counts[0]));
        visitor.addProperty("yesterdayNum", String.valueOf(counts[1]));
        visitor.addProperty("last7dayViewNum", String.valueOf(counts[2]));
        visitor.add("viewDateCommands", toArray(new ArrayList<>(days.values())));
        return page(Collections.singletonList(visitor), new JsonObject());
    }

    /**
     * The products looked at in the cloud shop in the asked days (beginCreateDate..endCreateDate), from the same looks:
     * those of registered visitors ({regFlag} true) or of tourists (looks without a buyer), each product, or with a
     * prodTypeLevel each category of that level, with how often it was looked at (a page of {prodName, viewNum}, sorted as asked).
     */
    private JsonObject productViews(JsonObject fields, String user) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        String level = text(fields.get("prodTypeLevel"));
        for (JsonObject look : mine(collection("/crm/cloudshop/viewLog"), user)) {
            String day = text(look.get("viewDate")).substring(0, 10);
            if (look.has("userId") != Boolean.parseBoolean(text(fields.get("regFlag"))) || (level != null && !level.equals(text(look.get("prodTypeLevel"))))
                    || day.compareTo(String.valueOf(text(fields.get("beginCreateDate")))) < 0
                    || day.compareTo(String.valueOf(text(fields.get("endCreateDate")))) > 0) {
                continue;
            }
            JsonElement name = look.get(level == null ? "prodName" : "prodTypeName");
            JsonObject row = rows.computeIfAbsent(text(name), k -> new JsonObject());
            row.add("prodName", name);
            row.addProperty("viewNum", row.has("viewNum") ? row.get("viewNum").getAsInt() + 1 : 1);
        }
        return page(new ArrayList<>(rows.values()), fields);
    }

    /** The records the user's owner sees: a record that names an owner is that owner's alone. */
    private List<JsonObject> mine(List<JsonObject> records, String user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : records) {
            if (!record.has("ownerId") || text(record.get("ownerId")).equals(ownerOf(user))) {
                mine.add(record);
            }
        }
        return mine;
    }

    /** A cloud-shop order's sales order id: by its cloudShopOrderId (as the cloud store report hands it), or its own. */
    private String cloudShopSales(String id, String user) {
        for (JsonObject order : mine(collection("/order/sales"), user)) {
            id = id.equals(text(order.get("cloudShopOrderId"))) ? text(order.get("id")) : id;
        }
        return id;
    }

    /** The print settings of the user's owner, its own: the seed's (/crm/owner/settings/ALL/print/list) as it first reads them. */
    private JsonObject prints(String user) {
        return (JsonObject) objects.computeIfAbsent("/crm/owner/settings/ALL/print/list/" + ownerOf(user),
                k -> objects.get("/crm/owner/settings/ALL/print/list").deepCopy());
    }

    /** The id of the user's owner (null without a user). */
    private String ownerOf(String user) {
        return user == null ? null : text(users.get(user).get("ownerId"));
    }

    /** Sets a field that a record lacks (or holds as null). */
    private static void orDefault(JsonObject record, String key, JsonElement value) {
        if (!record.has(key) || record.get(key).isJsonNull()) {
            record.add(key, value);
        }
    }

    /** The account calls that need no sign-in: validation codes, account checks, registration, password reset. */
    private JsonElement account(String path, JsonObject fields) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        String username = text(fields.get("username"));
        JsonObject user = username == null ? null : users.get(username);
        if (path.matches("/direct/sys/common/validcode/(sms|email)/send/?")) {
            String key = path.contains("/sms/") ? "telephone" : "email";
            String address = text(fields.get(key.equals("telephone") ? "phone" : "email"));
            if (address == null && user != null) {
                address = text(user.get(key));
            }
            if (address == null) {
                return new JsonPrimitive(false);
            }
            sentCodes.put(address, String.format(Locale.ROOT, "%04d", random.nextInt(10000)));
            // the message as the person's phone or mailbox would show it
            System.out.println("DevServer " + (key.equals("telephone") ? "SMS" : "mail") + " to " + address
                    + ": your validation code is " + sentCodes.get(address));
            return new JsonPrimitive(true);
        }
        if (path.matches("/direct/sys/common/validcode/(sms|email)/check/?")) {
            String address = text(fields.get(path.contains("/sms/") ? "phone" : "email"));
            JsonObject result = new JsonObject();
            if (address == null || !String.valueOf(sentCodes.get(address)).equals(text(fields.get("validcode")))) {
                throw new IllegalArgumentException(WRONG_CODE);
            }
            String checked = UUID.randomUUID().toString();
            checkedCodes.put(checked, address);
            result.addProperty("success", true);
            result.addProperty("validateCode", checked);
            return result;
        }
        if (path.equals("/direct/sys/common/thirdLogin/getConfigInfo")) {
            // the signed request that the Alipay app takes to ask the person for a sign-in code
            JsonObject config = new JsonObject();
            config.addProperty("authInfo", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_name=mc"
                    + "&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id="
                    + UUID.randomUUID().toString().replace("-", ""));
            return config;
        }
        if (path.equals("/direct/sys/user/third/login/bindingStatus")) {
            // a third-party account has one refresh token, bound once a sign-in bound it; no provider answers here, so a
            // sign-in code names its account itself: the code up to its last "." (each sign-in's code differs after it)
            String code = text(fields.get("authCode"));
            String refresh = thirdParty.computeIfAbsent(text(fields.get("bindingThirdLoginType")) + ":"
                    + code.replaceAll("\\.[^.]*$", ""), k -> UUID.randomUUID().toString());
            JsonObject status = new JsonObject();
            status.addProperty("refreshToken", refresh);
            status.addProperty("thirdLoginBindingStatusType", refreshTokens.containsKey(refresh) ? "binded" : "unbind");
            return status;
        }
        if (path.startsWith("/direct/sys/user/reg/check/")) {
            if (findUser(last) != null) { // an address an account has is refused as the app reads it (its error code)
                throw new Refusal("201221:401", last + " is already registered");
            }
            return new JsonPrimitive(false);
        }
        if (path.startsWith("/direct/sys/user/exist/check/")) {
            // the app reads true as "no such user" (it then says so) and false as "go on"
            return new JsonPrimitive(!users.containsKey(last));
        }
        if (path.equals("/direct/sys/user/phone/get")) {
            if (user == null) {
                throw new IllegalArgumentException("no user " + username);
            }
            return user.get(text(user.get("telephone")) != null ? "telephone" : "email");
        }
        if (path.startsWith("/direct/sys/user/pwd/reset")) {
            String code = text(fields.get("validcode"));
            boolean reset = user != null && code != null && (code.equals(sentCodes.get(text(user.get("telephone"))))
                    || code.equals(sentCodes.get(text(user.get("email")))));
            if (!reset) {
                throw new IllegalArgumentException(WRONG_CODE);
            }
            passwords.put(username, text(fields.get("newPwd")));
            return new JsonPrimitive(true);
        }
        if (path.equals("/crm/owner/direct/reg")) {
            String address = text(fields.get(fields.has("telephone") ? "telephone" : "email"));
            String password = text(fields.get("password"));
            // the code checked: the token its sms/email check answered (the registration's second step), or the code sent
            // to the address (a third-party account's registration sends the code typed)
            String code = text(fields.get("tragetValue"));
            if (username == null || password == null || users.containsKey(username) || address == null || findUser(address) != null
                    || !(address.equals(checkedCodes.remove(code)) || code != null && code.equals(sentCodes.get(address)))) {
                return new JsonPrimitive(false);
            }
            JsonObject token = users.values().iterator().next().deepCopy();
            long id = nextId++;
            for (String key : new String[]{"userId", "id", "ownerId"}) {
                token.addProperty(key, id);
            }
            token.addProperty("username", username);
            token.addProperty("name", username);
            token.addProperty("userDetailName", username);
            token.addProperty("telephone", fields.has("telephone") ? address : null);
            token.addProperty("email", fields.has("email") ? address : null);
            JsonObject owner = token.getAsJsonObject("ownerVO");
            owner.addProperty("ownerId", id);
            owner.addProperty("id", id);
            owner.add("enterpriseInfoVO", new JsonObject());
            users.put(username, token);
            passwords.put(username, password);
            if (text(fields.get("refreshToken")) != null) { // a third-party account registered with it is bound to it
                refreshTokens.put(text(fields.get("refreshToken")), username);
            }
            return new JsonPrimitive(true);
        }
        return null;
    }

    /**
     * A purchase's steps: the order gets its code and lists the products bought, its payment record (and an online payment) its pay number, both
     * stay "notpaid"; the sign and QR calls answer the text that the payment app or the QR code carries for a known
     * pay number (no payment provider is reached, so nothing is signed for real and nothing is ever paid here).
     */
    private JsonElement purchase(String path, JsonObject fields) {
        if (path.equals("/bss/account/coupon/update")) { // a coupon would lengthen the paid term: every code is refused
            throw new IllegalArgumentException("The coupon code is not valid");
        }
        if (path.equals("/bss/account/order/create") || path.equals("/bss/account/order/pay/create")
                || path.equals("/online/pay/create")) {
            JsonObject record = fields.deepCopy();
            JsonObject prefix = new JsonObject();
            prefix.addProperty("prefix", path.startsWith("/bss/account/order/create") ? "AO" : "PAY");
            record.addProperty(path.equals("/bss/account/order/create") ? "orderCode" : "orderPayNo", number(prefix));
            record.addProperty("payStatus", "notpaid");
            if (path.equals("/bss/account/order/create")) { // the order lists the products bought
                JsonArray bought = new JsonArray();
                for (JsonElement detail : record.has("productDetailList") ? record.getAsJsonArray("productDetailList") : new JsonArray()) {
                    JsonObject product = find(collection("/bss/account/product"), String.valueOf(text(detail.getAsJsonObject().get("id"))));
                    JsonObject line = product == null ? new JsonObject() : product.deepCopy();
                    line.add("buyTime", detail.getAsJsonObject().get("buyTime"));
                    bought.add(line);
                }
                record.add("accountProducts", bought);
            }
            return store(collection(path.substring(0, path.length() - 7)), record, null);
        }
        if (!path.equals("/bss/account/order/pay/sign/get") && !path.equals("/bss/account/order/pay/qrcode/get")) {
            return null;
        }
        String payNo = text(fields.get("orderPayNo"));
        JsonObject pay = null;
        for (String name : new String[]{"/bss/account/order/pay", "/online/pay", "/bss/account/order"}) {
            for (JsonObject record : collection(name)) {
                if (payNo != null && (payNo.equals(text(record.get("orderPayNo"))) || payNo.equals(text(record.get("orderCode"))))) {
                    pay = record;
                }
            }
        }
        if (pay == null) {
            throw new IllegalArgumentException("no payment " + payNo);
        }
        String amount = text(pay.get(pay.has("totalAmt") ? "totalAmt" : "amt"));
        String order = "orderPayNo=" + payNo + "&payWay=" + text(fields.get("payWay")) + "&totalAmt=" + amount;
        JsonObject answer = new JsonObject();
        if (path.endsWith("/qrcode/get")) {
            answer.addProperty("qrCode", order);
            answer.addProperty("effectiveTime", "120");
            answer.addProperty("expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + 120 * 60000L)));
            return answer;
        }
        answer.addProperty("paySign", order);
        answer.addProperty("sign", order);
        answer.addProperty("prepay_id", payNo);
        answer.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        return answer;
    }

    /**
     * The cloud warehouse's bills and their payment: the bills (/wms/xs/charging/billing) are listed a page at a time and
     * read one by one, a payment entry's detail from /xs/order/payment;
     * a payment order gets its pay and batch numbers and stays "PAYING" (no payment provider is reached, so nothing is
     * paid here: only a test's own setPaid of the signed-in user makes its status "PAID"); the sign answers the text the
     * payment app carries; a shipper's advance balance at a warehouse is the seed's /wms/xs/payment/advance record of
     * the pair, else none.
     */
    private JsonElement wmsPayment(String path, JsonObject fields, String user) {
        String at = "/wms/xs/payment/";
        if (path.equals("/wms/xs/warehouse")) {
            // the owner's cloud warehouses
            return toArray(mine(collection("/wms/xs/warehouse"), user));
        }
        if (path.matches("/wms/xs/order/(out|in)") && !fields.entrySet().isEmpty()) {
            // a cloud out (in) bill made from an order: kept with its goods (cargoList; wmsCargoDetailVOList coming in), its
            // code, warehouse, new status and the order it serves, which then names it among its cloud bills (wmsOrderIds)
            boolean out = path.endsWith("/out");
            JsonObject bill = fields.deepCopy();
            JsonObject prefix = new JsonObject();
            prefix.addProperty("prefix", out ? "CK" : "RK");
            bill.addProperty("orderCode", number(prefix));
            bill.addProperty("orderStatus", 1);
            JsonObject house = find(collection("/wms/xs/warehouse"), String.valueOf(text(fields.get("warehouseId"))));
            bill.add("wareHouseName", house == null ? null : house.get("name"));
            bill.add(out ? "planFinishDate" : "arrivalDate", fields.get(out ? "planFinishDate" : "planArrivalDate"));
            bill.add("createBy", users.get(user).get("name"));
            bill = held("/wms/xs/order/" + (out ? "out" : "in"), store(collection("/wms/xs/order/" + (out ? "out" : "in")), bill, null), user);
            JsonObject served = order(text(fields.get("xsOrderId")));
            if (served != null) {
                JsonArray ids = served.get("wmsOrderIds") instanceof JsonArray ? served.getAsJsonArray("wmsOrderIds") : new JsonArray();
                ids.add(bill.get("id"));
                served.add("wmsOrderIds", ids);
            }
            return bill;
        }
        if (path.equals("/wms/xs/left/stock")) {
            // after a cloud out bill ({orderId}): a warning when a good it sends out leaves less than nothing in stock
            JsonObject bill = find(collection("/wms/xs/order/out"), String.valueOf(text(fields.get("orderId"))));
            boolean wanting = false;
            for (JsonElement line : bill != null && bill.get("cargoList") instanceof JsonArray ? bill.getAsJsonArray("cargoList") : new JsonArray()) {
                JsonObject cargo = find(collection("/wms/xs/cargo"), String.valueOf(text(line.getAsJsonObject().get("id"))));
                wanting |= cargo != null && amount(cargo, "currentQty") < amount(line.getAsJsonObject(), "cargoQty");
            }
            JsonObject left = new JsonObject();
            left.addProperty("restWarnFlag", wanting);
            return left;
        }
        if (path.matches("/wms/xs/prod(/summary|/\\d+)?|/wms/xs/log")) {
            // the cloud stock by product: the owner's cloud goods in the warehouses asked (warehouseIdList), each under the
            // product its description names, make that product's row (StockInventoryProdVO): their quantity and cartons, what
            // new out bills hold of them (occupiedQty), the rest (availableQty) and the first good's measures; a page of
            // the rows (those in stock if showStorageQty is 1), their sums (summary), a product's goods by warehouse
            // (skuStorageList) or the log records of its goods (prodId)
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            Map<String, List<JsonObject>> goods = new HashMap<>();
            for (JsonObject cargo : mine(collection("/wms/xs/cargo"), user)) {
                for (JsonObject prod : mine(collection("/prod"), user)) {
                    if (String.valueOf(text(cargo.get("description"))).equals(text(prod.get("name")))
                            && matches(cargo, "warehouseIdList", fields.get("warehouseIdList"))) {
                        JsonObject row = rows.computeIfAbsent(text(prod.get("id")), k -> new JsonObject());
                        if (row.size() == 0) {
                            row.add("prodId", prod.get("id"));
                            row.add("prodName", prod.get("name"));
                            row.add("prodSku", prod.get("sku"));
                            row.add("prodBarCode", prod.get("barcode"));
                            for (String key : new String[]{"extent", "width", "height", "volume", "weight"}) {
                                row.add(key, cargo.get(key));
                            }
                        }
                        double held = 0;
                        for (JsonObject bill : mine(collection("/wms/xs/order/out"), user)) {
                            for (JsonElement line : amount(bill, "orderStatus") == 1 && bill.get("cargoList") instanceof JsonArray
                                    ? bill.getAsJsonArray("cargoList") : new JsonArray()) {
                                held += text(cargo.get("id")).equals(text(line.getAsJsonObject().get("id"))) ? amount(line.getAsJsonObject(), "cargoQty") : 0;
                            }
                        }
                        row.addProperty("totalQty", amount(row, "totalQty") + amount(cargo, "currentQty"));
                        row.addProperty("inventoryCartons", amount(row, "inventoryCartons") + amount(cargo, "currentCartons"));
                        row.addProperty("occupiedQty", amount(row, "occupiedQty") + held);
                        row.addProperty("availableQty", amount(row, "totalQty") - amount(row, "occupiedQty"));
                        goods.computeIfAbsent(text(prod.get("id")), k -> new ArrayList<>()).add(cargo);
                    }
                }
            }
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (amount(fields, "showStorageQty") != 1 || amount(row, "totalQty") > 0) {
                    listed.add(row);
                }
            }
            listed = search(listed, fields);
            if (path.endsWith("/summary")) {
                JsonObject sum = new JsonObject();
                for (String key : new String[]{"totalQty", "inventoryCartons"}) {
                    double total = 0;
                    for (JsonObject row : listed) {
                        total += amount(row, key);
                    }
                    sum.addProperty(key.equals("totalQty") ? key : "totalCartons", total);
                }
                return sum;
            }
            String prodId = path.equals("/wms/xs/log") ? text(fields.get("prodId")) : path.replaceAll("\\D", "");
            List<JsonObject> logs = new ArrayList<>();
            JsonArray storage = new JsonArray();
            for (JsonObject cargo : goods.getOrDefault(prodId, new ArrayList<>())) {
                JsonObject place = new JsonObject();
                place.add("warehouseName", cargo.get("warehouseName"));
                place.add("storageQty", cargo.get("currentQty"));
                place.add("storageCartons", cargo.get("currentCartons"));
                for (String key : new String[]{"eachCarton", "extent", "width", "height", "volume", "weight"}) {
                    place.add(key, cargo.get(key));
                }
                storage.add(place);
                for (JsonObject log : mine(collection("/wms/xs/cargo/log"), user)) {
                    if (text(cargo.get("id")).equals(text(log.get("cargoId")))) {
                        JsonObject entry = log.deepCopy();
                        entry.add("orderNo", log.get("orderCode"));
                        entry.add("prodSku", rows.get(prodId).get("prodSku"));
                        entry.add("eachCarton", cargo.get("eachCarton"));
                        logs.add(entry);
                    }
                }
            }
            if (path.matches("/wms/xs/prod/\\d+")) {
                JsonObject detail = new JsonObject();
                detail.add("skuStorageList", storage);
                return detail;
            }
            return page(path.equals("/wms/xs/log") ? logs : listed, fields);
        }
        if (path.startsWith("/wmscrm/xs/shipper/billingPeriodStatus/")) {
            // a shipper's billing period (ShipperBillingPeriodStatusVO): 1 while a bill of an earlier month is unpaid (the
            // information names them), else 0
            String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
            List<String> unpaid = new ArrayList<>();
            for (JsonObject bill : collection("/wms/xs/charging/billing")) {
                if (path.substring(path.lastIndexOf('/') + 1).equals(text(bill.get("shipperId"))) && amount(bill, "payStatus") == 0
                        && String.valueOf(text(bill.get("chargeDate"))).compareTo(month) < 0) {
                    unpaid.add(text(bill.get("billingCode")) + " (" + text(bill.get("chargeDate")) + ")");
                }
            }
            JsonObject period = new JsonObject();
            period.addProperty("billingPeriodStatus", unpaid.isEmpty() ? 0 : 1);
            period.addProperty("information", unpaid.isEmpty() ? "" : "Unpaid cloud warehouse bills: " + String.join(", ", unpaid));
            return period;
        }
        if (path.equals("/wms/xs/charging/billing/page/query")) {
            return page(search(mine(collection("/wms/xs/charging/billing"), user), fields), fields);
        }
        if (path.matches("/wms/xs/charging/billing/group/\\d+/\\d+/get")) {
            // a bill's detail ({billingId}/{amtType}): the bill with its amount before the discount (originalAmt) and what
            // was paid on it (payAmt), the warehouses' charges of its month (monthlyDetailList: the kept charging lines of
            // the bill) and the in and out orders it charges (operateDetail: those of its warehouse and month); no payment
            // logs yet
            JsonObject found = find(collection("/wms/xs/charging/billing"), path.split("/")[6]);
            JsonObject result = found == null ? null : found.deepCopy();
            if (result != null) {
                result.addProperty("originalAmt", amount(result, "billingAmt") + amount(result, "cheapAmt"));
                result.addProperty("payAmt", amount(result, "billingAmt") - amount(result, "balanceAmt"));
            }
            JsonArray monthly = new JsonArray();
            for (JsonObject line : collection("/wms/xs/charging/billing/monthly")) {
                if (path.split("/")[6].equals(text(line.get("billingId")))) {
                    monthly.add(line);
                }
            }
            JsonObject operate = new JsonObject();
            for (String side : new String[]{"in", "out"}) {
                JsonArray orders = new JsonArray();
                for (JsonObject order : result == null ? new ArrayList<JsonObject>() : collection("/wms/xs/order/" + side)) {
                    if (String.valueOf(text(order.get("wareHouseName"))).equals(text(result.get("warehouseName")))
                            && String.valueOf(text(order.get("createDate"))).startsWith(String.valueOf(text(result.get("chargeDate"))))) {
                        JsonObject row = new JsonObject();
                        row.add("stockOrderCode", order.get("orderCode"));
                        row.add("xsOrderNumber", order.get("orderNumber"));
                        row.add(side.equals("in") ? "arrivalDate" : "delyDate", order.get(side.equals("in") ? "arrivalDate" : "planFinishDate"));
                        row.add("chargingAmt", order.get("chargingAmt"));
                        row.add("billingItemOrderVOList", new JsonArray());
                        orders.add(row);
                    }
                }
                operate.add(side.equals("in") ? "orderInList" : "orderOutList", orders);
            }
            JsonObject bill = new JsonObject();
            bill.add("chargingBillingResultVO", result);
            bill.add("billingLogList", new JsonArray());
            bill.add("monthlyDetailList", monthly);
            bill.add("operateDetail", operate);
            return bill;
        }
        if (path.startsWith("/xs/order/payment/")) {
            // a payment entry's detail (get/{id}) and its logs ({id}/get: none yet)
            return path.startsWith("/xs/order/payment/get/") ? find(collection("/xs/order/payment"), path.substring(22)) : new JsonArray();
        }
        if (path.equals(at + "order/create")) {
            JsonObject order = fields.deepCopy();
            JsonObject prefix = new JsonObject();
            prefix.addProperty("prefix", "WP");
            order.addProperty("orderPayNo", number(prefix));
            order.addProperty("sourceBatchNo", number(prefix));
            order.addProperty("payStatus", "PAYING");
            JsonObject stored = store(collection(at + "order"), order, null);
            stored.add("paymentId", stored.get("id"));
            return stored;
        }
        if (path.startsWith(at + "advanceAmount/")) {
            String[] pair = path.substring((at + "advanceAmount/").length()).split("/");
            for (JsonObject advance : collection(at + "advance")) {
                if (pair[0].equals(text(advance.get("shipperId"))) && pair.length > 1 && pair[1].equals(text(advance.get("tenantId")))) {
                    return advance.get("amount");
                }
            }
            return JsonNull.INSTANCE;
        }
        if (!path.equals(at + "sign") && !path.equals(at + "status/get")) {
            return null;
        }
        JsonObject order = null;
        for (JsonObject record : collection(at + "order")) {
            if (text(record.get("orderPayNo")) != null && text(record.get("orderPayNo")).equals(text(fields.get("orderPayNo")))) {
                order = record;
            }
        }
        if (order == null) {
            throw new IllegalArgumentException("no payment " + text(fields.get("orderPayNo")));
        }
        if (path.endsWith("/status/get")) {
            return new JsonPrimitive(paidUsers.contains(user) ? "PAID" : text(order.get("payStatus")));
        }
        String text = "orderPayNo=" + text(order.get("orderPayNo")) + "&payWay=" + text(fields.get("payWay"))
                + "&totalAmount=" + text(order.get("totalAmount"));
        JsonObject sign = new JsonObject();
        sign.addProperty("paySign", text);
        sign.addProperty("sign", text);
        sign.addProperty("prepay_id", text(order.get("orderPayNo")));
        sign.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        sign.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        return sign;
    }

    /**
     * Booking a delivery: the defaults of a new booking are those of the owner's last one (and of the last one for the
     * same client); the freight lines are those the seed holds (/order/logistic/specialline: each provider's line, its
     * unloading points and its rates), and a line's fee is the goods' weight and volume at its rates, at least its
     * lowest fee.
     */
    private JsonElement logistics(String path, JsonObject fields, String user) {
        if (path.equals("/order/logistic/create/init")) {
            JsonObject defaults = new JsonObject();
            for (JsonObject order : mine(collection("/order/logistic"), user)) {
                JsonObject detail = order.has("detailVO") && order.get("detailVO").isJsonObject() ? order.getAsJsonObject("detailVO") : new JsonObject();
                defaults.add("defaultConsignor", detail.get("consignor"));
                defaults.add("defaultConsignorContactNo", detail.get("consignorContactNo"));
                defaults.add("defaultDelyAddress", detail.get("delyAddressVO"));
                defaults.add("preOrderGoodsName", detail.get("goodsName"));
                defaults.add("consignorDefault", detail.get("consignorDefault"));
                defaults.add("consignorContactNoDefault", detail.get("consignorContactNoDefault"));
                if (text(fields.get("clientId")) != null && text(fields.get("clientId")).equals(text(order.get("clientId")))) {
                    defaults.add("defaultConsignee", detail.get("consignee"));
                    defaults.add("defaultConsigneeContactNo", detail.get("consigneeContactNo"));
                }
            }
            JsonObject route = fields.deepCopy();
            if (!route.has("fromAddressVO") || route.get("fromAddressVO").isJsonNull()) {
                // without a sender address the lines are those from the default one
                route.add("fromAddressVO", defaults.get("defaultDelyAddress"));
            }
            defaults.add("speciallineMatchVOList", freightLines(route));
            return defaults;
        }
        if (path.equals("/order/logistic/create")) {
            // a new booking waits for the provider and is unpaid: the freight at the line's fee less the discount,
            // and the balance to pay with the amount paid on the goods' behalf
            JsonObject order = fields.deepCopy();
            double formula = amount(order, "estimateAmtByFormula");
            double discount = amount(order, "discountAmt");
            double proxy = amount(order, "proxyAmt");
            order.addProperty("orderStatus", "wait");
            order.addProperty("paymentStatus", "unpaid");
            order.addProperty("estimateAmt", formula - discount);
            order.addProperty("balanceAmt", formula - discount + proxy);
            order.addProperty("payAmt", 0);
            order.addProperty("ownerId", ownerOf(user));
            // listed with its line's provider, its day and its receiver (the list's rows read them at the top)
            for (JsonObject line : collection("/order/logistic/specialline")) {
                if (text(line.get("enterpriseSpeciallineId")).equals(text(order.get("enterpriseSpeciallineId")))) {
                    order.add("enterpriseName", line.get("name"));
                }
            }
            order.addProperty("orderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            JsonObject detail = order.get("detailVO") instanceof JsonObject ? order.getAsJsonObject("detailVO") : new JsonObject();
            order.add("consignee", detail.get("consignee"));
            order.add("consigneeContactNo", detail.get("consigneeContactNo"));
            return store(collection("/order/logistic"), order, null);
        }
        if (path.equals("/order/logistic/calcUnpaid/xs")) {
            // what the owner still owes: each unpaid booking with its balance, their sum; the wallet balance may go against it
            JsonArray unpaidOrders = new JsonArray();
            double debt = 0;
            for (JsonObject order : collection("/order/logistic")) {
                if ("unpaid".equals(text(order.get("paymentStatus")))) {
                    JsonObject item = new JsonObject();
                    item.add("logisticOrderId", order.get("id"));
                    item.add("logisticCompName", order.get("enterpriseName"));
                    item.add("balanceAmt", order.get("balanceAmt"));
                    unpaidOrders.add(item);
                    debt += amount(order, "balanceAmt");
                }
            }
            JsonObject unpaid = new JsonObject();
            unpaid.add("unpaidOrderIdList", unpaidOrders);
            unpaid.addProperty("debtAmt", debt);
            unpaid.add("canDubAmt", objects.get("/bss/account/wallet/balance/get"));
            return unpaid;
        }
        if (path.equals("/order/logistic/specialline/match") || path.equals("/order/logistic/speciallineAndFee/query")) {
            return freightLines(fields);
        }
        if (path.equals("/order/logistic/fee/query")) {
            // the named line's fee; with none named, the fees of the lines serving the addresses: the lowest, up to the highest
            List<Double> costs = new ArrayList<>();
            for (JsonElement line : freightLines(fields)) {
                if (text(line.getAsJsonObject().get("enterpriseSpeciallineId")).equals(text(fields.get("enterpriseSpeciallineId")))) {
                    return line.getAsJsonObject().get("logisticFeeVO");
                }
                costs.add(amount(line.getAsJsonObject().getAsJsonObject("logisticFeeVO"), "cost"));
            }
            if (text(fields.get("enterpriseSpeciallineId")) == null && !costs.isEmpty()) {
                JsonObject fee = new JsonObject();
                fee.addProperty("cost", Collections.min(costs));
                fee.addProperty("minCost", Collections.min(costs));
                fee.addProperty("maxCost", Collections.max(costs));
                fee.addProperty("range", !Collections.min(costs).equals(Collections.max(costs)));
                return fee;
            }
            throw new IllegalArgumentException("no freight line " + text(fields.get("enterpriseSpeciallineId")));
        }
        if (path.equals("/sys/address/address/search")) {
            // the market's logistics addresses (the seed's) that hold what each condition asks: the company, the
            // destination (direct or transit), the address and the station's phone; a page of them
            JsonObject asked = fields.get("conditionVO") instanceof JsonObject ? fields.getAsJsonObject("conditionVO") : new JsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject address : collection("/sys/address/address")) {
                boolean all = true;
                for (String[] condition : new String[][]{{"logisticsCompany", "logisticsCompany"},
                        {"destination", "directDestination", "transitDestination"}, {"addressDetail", "addressDetail"}, {"unloadAddressPhone", "stationContactNo"}}) {
                    String want = String.valueOf(text(asked.get(condition[0])));
                    boolean held = "null".equals(want) || want.isEmpty();
                    for (int i = 1; i < condition.length; i++) {
                        held |= String.valueOf(text(address.get(condition[i]))).contains(want);
                    }
                    all &= held;
                }
                if (all) {
                    found.add(address);
                }
            }
            return page(found, fields);
        }
        if (path.equals("/prod/createByName")) {
            // a product named on a bill's line (ProdNameVO: name, warehouse, sales or purchase side) is made, usable, sold and
            // bought, and its owner's (as a product made on its form)
            JsonObject prod = fields.deepCopy();
            prod.addProperty("available", true);
            prod.addProperty("canSale", true);
            prod.addProperty("canPurchase", true);
            return held("/prod", store(collection("/prod"), prod, null), user);
        }
        return null;
    }

    /** The seed's freight lines, each with its fee for the goods asked about (none without both addresses). */
    private JsonArray freightLines(JsonObject query) {
        JsonArray lines = new JsonArray();
        if (query.get("fromAddressVO") == null || query.get("fromAddressVO").isJsonNull() || query.get("toAddressVO") == null
                || query.get("toAddressVO").isJsonNull()) {
            return lines;
        }
        for (JsonObject seeded : collection("/order/logistic/specialline")) {
            JsonObject line = seeded.deepCopy();
            double weight = amount(query, "goodsWeight");
            double volume = amount(query, "goodsVolume");
            double minCost = line.get("minCost").getAsDouble();
            double cost = Math.max(minCost, weight * line.remove("weightPrice").getAsDouble() + volume * line.remove("volumePrice").getAsDouble());
            JsonObject fee = new JsonObject();
            fee.addProperty("cost", Math.round(cost * 100) / 100.0);
            fee.addProperty("minCost", minCost);
            fee.addProperty("maxCost", Math.round(cost * 100) / 100.0);
            line.add("logisticFeeVO", fee);
            lines.add(line);
        }
        return lines;
    }

    /**
     * A sales order kept under an approval flow (flowId, which the app sends while approval is on for sales orders) and
     * not yet in one gets its approval instance (/sys/approve/example): waiting ("underReview") at the flow's first
     * node, applied by its maker; the order carries its state, the instance and its nodes (the submitted flow, then
     * the nodes still to approve, the current one first).
     */
    private void approvalOf(JsonObject order, String user) {
        JsonObject flow = amount(order, "flowId") == 0 ? null : find(collection("/sys/approveFlow"), text(order.get("flowId")));
        if (flow == null || !"sales".equals(text(order.get("orderType"))) || amount(order, "exampleId") != 0
                || !(flow.get("nodeList") instanceof JsonArray) || flow.getAsJsonArray("nodeList").size() == 0) {
            return;
        }
        JsonArray nodes = new JsonArray();
        JsonObject submitted = new JsonObject();
        submitted.add("flowId", flow.get("id"));
        submitted.add("flowName", flow.get("flowName"));
        nodes.add(submitted);
        for (JsonElement node : flow.getAsJsonArray("nodeList")) {
            JsonObject step = node.getAsJsonObject().deepCopy();
            step.add("flowId", flow.get("id"));
            step.add("flowName", flow.get("flowName"));
            nodes.add(step);
        }
        JsonObject nodeAndLog = new JsonObject();
        nodeAndLog.add("approveNodeVOS", nodes);
        JsonObject example = new JsonObject();
        for (String key : new String[]{"orderNumber", "contractAmt", "clientName", "flowId"}) {
            example.add(key, order.get(key));
        }
        example.add("bizId", order.get("id"));
        example.add("bizType", order.get("orderType"));
        example.addProperty("state", "underReview");
        example.add("nowNodeId", nodes.get(1).getAsJsonObject().get("level"));
        example.addProperty("islast", nodes.size() == 2);
        StringBuilder names = new StringBuilder(); // who approves it now
        for (JsonElement approver : nodes.get(1).getAsJsonObject().get("approveUserVOList") instanceof JsonArray
                ? nodes.get(1).getAsJsonObject().getAsJsonArray("approveUserVOList") : new JsonArray()) {
            names.append(names.length() == 0 ? "" : ",").append(text(approver.getAsJsonObject().get("name")));
        }
        example.addProperty("operationUser", names.toString());
        example.add("appliedUserId", users.get(user).get("userId"));
        example.add("appliedUser", users.get(user).get("name"));
        example.add("createBy", users.get(user).get("userId"));
        example.add("ownBy", users.get(user).get("userId"));
        example.addProperty("appliedDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        held("/sys/approve/example", store(collection("/sys/approve/example"), example, null), user);
        order.add("exampleId", example.get("id"));
        order.addProperty("state", "underReview");
        order.addProperty("approveState", "underReview");
        order.add("approveNodeAndLog", nodeAndLog);
    }

    /** The user ids that approve an instance now: those of its order's current node, while it waits. */
    private List<String> approvers(JsonObject example) {
        List<String> ids = new ArrayList<>();
        JsonObject order = find(collection("/order/" + text(example.get("bizType"))), text(example.get("bizId")));
        if (order == null || !"underReview".equals(text(example.get("state"))) || !(order.get("approveNodeAndLog") instanceof JsonObject)) {
            return ids;
        }
        JsonArray nodes = order.getAsJsonObject("approveNodeAndLog").getAsJsonArray("approveNodeVOS");
        JsonElement current = nodes.size() > 1 ? nodes.get(1).getAsJsonObject().get("approveUserVOList") : null;
        for (JsonElement approver : current instanceof JsonArray ? current.getAsJsonArray() : new JsonArray()) {
            ids.add(text(approver.getAsJsonObject().get("userId")));
        }
        return ids;
    }

    /** The user with this name, phone number or e-mail address, or null. */
    private JsonObject findUser(String account) {
        for (JsonObject user : users.values()) {
            if (account.equals(text(user.get("username"))) || account.equals(text(user.get("telephone")))
                    || account.equals(text(user.get("email")))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject store(List<JsonObject> records, JsonObject fields, String id) {
        JsonObject record = id == null ? null : find(records, id);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", id == null ? nextId++ : Long.parseLong(id));
            records.add(record);
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) {
                record.add(e.getKey(), e.getValue());
            }
        }
        return record;
    }

    private static JsonObject find(List<JsonObject> records, String id) {
        for (JsonObject record : records) {
            if (id.equals(text(record.get("id")))) {
                return record;
            }
        }
        return null;
    }

    /** The records that every search field of the request matches; fields a record does not have are ignored. */
    private static List<JsonObject> search(List<JsonObject> records, JsonObject fields) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : records) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (match && !PAGING.contains(e.getKey())) {
                    match = matches(record, e.getKey(), e.getValue());
                }
            }
            if (match) {
                result.add(record);
            }
        }
        return result;
    }

    private static boolean matches(JsonObject record, String key, JsonElement wanted) {
        if (wanted == null || wanted.isJsonNull() || wanted.isJsonObject()
                || (wanted.isJsonPrimitive() && wanted.getAsString().isEmpty())
                || (wanted.isJsonArray() && wanted.getAsJsonArray().size() == 0)) {
            return true;
        }
        if (key.equals("type") && wanted.isJsonPrimitive() && wanted.getAsString().equals("both")) {
            // "both" asks for every type (specs and colours together)
            return true;
        }
        if (FREE_SEARCH.contains(key)) {
            String text = wanted.getAsString().toLowerCase(Locale.ROOT);
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    return true;
                }
            }
            return false;
        }
        if (HAS_AMOUNT.contains(key) && wanted.isJsonPrimitive() && wanted.getAsJsonPrimitive().isNumber() && wanted.getAsDouble() == 0) {
            return amount(record, key) > 0;
        }
        if (key.matches("(begin|end)[A-Z]\\w*Date") && wanted.isJsonPrimitive() && wanted.getAsJsonPrimitive().isString()) {
            // a date range (beginOrderDate..endOrderDate) is met by the record's date of that name (orderDate), to the day
            int at = key.startsWith("begin") ? 5 : 3;
            String date = text(record.get(Character.toLowerCase(key.charAt(at)) + key.substring(at + 1)));
            int order = date == null ? 0 : date.replaceAll(" .*", "").compareTo(wanted.getAsString().replaceAll(" .*", ""));
            return at == 5 ? order >= 0 : order <= 0;
        }
        if (key.equals("unfinishedQuery") && wanted.getAsBoolean()) {
            // an order not both all paid and all delivered (received)
            return !(String.valueOf(text(record.get("orderPaidStatus"))).matches("(all|overcharge)\\w+")
                    && String.valueOf(text(record.get("orderStatus"))).startsWith("all"));
        }
        if (key.equals("hasPrint") && wanted.isJsonArray()) {
            // printed or not ("1", "0"): whether the record's print count is above 0
            return wanted.getAsJsonArray().contains(new JsonPrimitive(amount(record, "printCount") > 0 ? "1" : "0"));
        }
        if (key.equals("fileIds") && wanted.isJsonPrimitive()) {
            // the files asked by their ids, in one string ("12,34,")
            return Arrays.asList(wanted.getAsString().split(",")).contains(text(record.get("id")));
        }
        String field = key;
        if (key.startsWith("eq") && key.length() > 2 && Character.isUpperCase(key.charAt(2))) {
            field = Character.toLowerCase(key.charAt(2)) + key.substring(3);
        } else if (wanted.isJsonArray() && (key.endsWith("List") || key.endsWith("Types") || key.endsWith("Ids"))) {
            // a list of values names the field with "List", or in the plural (cashFlowTypes, prodWHIds)
            field = key.substring(0, key.length() - (key.endsWith("List") ? 4 : 1));
        } else if (wanted.isJsonArray() && key.endsWith("StatusName")) {
            // a list of status codes (a client's records' orderStatusName, orderPaidStatusName) names the status
            field = key.substring(0, key.length() - 4);
        } else if (wanted.isJsonArray() && key.equals("userInfoId")) {
            field = "createBy"; // the makers asked (their staff ids) are met by who made the record
        }
        if (!record.has(field) || record.get(field).isJsonNull()) {
            return true;
        }
        String value = text(record.get(field));
        if (wanted.isJsonArray()) {
            for (JsonElement e : wanted.getAsJsonArray()) {
                if (value.equals(text(e))) {
                    return true;
                }
            }
            return false;
        }
        if (wanted.isJsonPrimitive() && wanted.getAsJsonPrimitive().isString() && !key.equals(field)) {
            return value.equals(wanted.getAsString());
        }
        return wanted.getAsJsonPrimitive().isString() ? value.toLowerCase(Locale.ROOT).contains(wanted.getAsString()
                .toLowerCase(Locale.ROOT)) : value.equals(text(wanted));
    }

    /** One page ({list, total, pageNum, pageSize}); pageNum counts from 0, without pageSize (or with 0) the whole list. */
    private static JsonObject page(List<JsonObject> records, JsonObject fields) {
        records = sorted(records, fields.get("sortList"));
        int pageNum = fields.has("pageNum") ? fields.get("pageNum").getAsInt() : 0;
        int pageSize = fields.has("pageSize") && fields.get("pageSize").getAsInt() > 0 ? fields.get("pageSize").getAsInt()
                : Math.max(records.size(), 1);
        int from = Math.min(records.size(), Math.max(pageNum, 0) * pageSize);
        from = fields.has("pageSize") ? from : 0; // no page size: the whole list is the one page, whatever pageNum asks
        JsonObject page = new JsonObject();
        page.add("list", toArray(records.subList(from, Math.min(records.size(), from + pageSize))));
        page.addProperty("total", records.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        return page;
    }

    /** The records in the order a sortList ([{sortColumn, sortOrder: asc|desc}]) asks for: numbers as numbers. */
    private static List<JsonObject> sorted(List<JsonObject> records, JsonElement sortList) {
        List<JsonObject> sorted = new ArrayList<>(records);
        List<JsonElement> keys = new ArrayList<>();
        for (JsonElement key : sortList instanceof JsonArray ? sortList.getAsJsonArray() : new JsonArray()) {
            keys.add(0, key);
        }
        for (JsonElement key : keys) {
            String column = text(key.getAsJsonObject().get("sortColumn"));
            java.util.Comparator<JsonObject> order = (a, b) -> {
                String x = String.valueOf(text(a.get(column)));
                String y = String.valueOf(text(b.get(column)));
                boolean numbers = x.matches("-?[\\d.]+") && y.matches("-?[\\d.]+");
                return numbers ? Double.compare(Double.parseDouble(x), Double.parseDouble(y)) : x.compareTo(y);
            };
            sorted.sort("desc".equals(text(key.getAsJsonObject().get("sortOrder"))) ? order.reversed() : order);
        }
        return sorted;
    }

    /**
     * A document number: the prefix, the date and a running number of the requested length, the next after the highest
     * that a kept record holds under that prefix and date (each prefix counts on its own; a number asked for and not
     * kept is given again).
     */
    private String number(JsonElement body) {
        JsonObject fields = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String prefix = fields.has("prefix") ? fields.get("prefix").getAsString() : "";
        int length = fields.has("length") ? Integer.parseInt(fields.get("length").getAsString()) : 4;
        String head = prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        int last = 0;
        for (List<JsonObject> records : collections.values()) {
            for (JsonObject record : records) {
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                    if (value.startsWith(head) && value.substring(head.length()).matches("\\d{1,9}")) {
                        last = Math.max(last, Integer.parseInt(value.substring(head.length())));
                    }
                }
            }
        }
        String count = String.valueOf(last + 1);
        while (count.length() < length) {
            count = "0" + count;
        }
        return head + count;
    }

    private List<JsonObject> collection(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    private String ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.addProperty("errorCode", 0);
        envelope.add("errorMsg", JsonNull.INSTANCE);
        envelope.add("data", data);
        return gson.toJson(envelope);
    }

    private String error(String code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("errorCode", code);
        envelope.addProperty("errorMsg", message);
        return gson.toJson(envelope);
    }

    /** A refusal that the app tells by its error code (answered as a 500 whose errorCode is that code). */
    private static final class Refusal extends IllegalArgumentException {
        private final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    /** A number field of a body, 0 when it is missing or null. */
    private static double amount(JsonObject fields, String key) {
        String value = text(fields.get(key));
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonElement parse(String body) {
        try {
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            return e == null ? JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /**
     * The print page (page/print/printHtml.jsp?reportName=..&orderId=..&orderType=..&printType=pdf): a one-page PDF
     * of the order that the query names (record orderId of collection /order/orderType: its number and lines), with
     * the report's name as its title; without such an order, the report's name and order type alone.
     */
    private void answerPdf(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<String> lines = new ArrayList<>();
        String title = query.get("reportName") + " " + query.get("orderType");
        lines.add(title);
        boolean signedIn;
        synchronized (this) {
            signedIn = tokens.containsKey(query.get("access_token"));
            for (JsonObject order : collection("/order/" + query.get("orderType"))) {
                if (String.valueOf(query.get("orderId")).equals(text(order.get("id")))) {
                    lines.add(text(order.get("orderNumber")));
                    JsonElement details = order.get("details");
                    for (JsonElement d : details != null && details.isJsonArray() ? details.getAsJsonArray() : new JsonArray()) {
                        JsonObject line = d.getAsJsonObject();
                        String name = line.has("prodName") ? text(line.get("prodName")) : text(line.get("prodId"));
                        lines.add(name + "  " + text(line.get("localUseQty")) + " x " + text(line.get("unitPrice")));
                    }
                }
            }
        }
        sendPdf(exchange, signedIn, title, lines);
    }

    /**
     * A statement's print (custom/print/report[/{template}]/CustomerStatement|VendorStatement/{query}, the query the
     * statement screen asks for as JSON in base64 with "/", "+" and "=" written "_a", "_b" and "_c"): a PDF of the
     * statement that the query gives, its client and period, each order by day with its contract amount, and the
     * arrears before and after.
     */
    private void answerStatement(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String[] parts = path.split("/");
        String encoded = parts[parts.length - 1].replace("_a", "/").replace("_b", "+").replace("_c", "=");
        JsonObject asked = parse(new String(java.util.Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> lines = new ArrayList<>();
        String user;
        synchronized (this) {
            user = tokens.get(query.get("access_token"));
            JsonObject client = text(asked.get("clientId")) == null ? null : find(collection("/crm/client"), text(asked.get("clientId")));
            lines.add(parts[parts.length - 2] + (client == null ? "" : " " + text(client.get("name"))));
            lines.add(text(asked.get("beginDate")) + " ~ " + text(asked.get("endDate")));
            JsonObject page = user == null ? new JsonObject() : reports.answer("/report/account/statement/pageList", asked, user,
                    text(users.get(user).get("ownerId"))).getAsJsonObject();
            lines.add("Unpaid before: " + text(page.get("priorUnPaidAmt")));
            for (JsonElement day : page.has("dateVOs") ? page.getAsJsonArray("dateVOs") : new JsonArray()) {
                JsonObject vo = day.getAsJsonObject();
                for (JsonElement row : vo.getAsJsonArray(vo.has("orderVOs") ? "orderVOs" : "statementSumVOs")) {
                    lines.add(text(vo.get("date")) + "  " + text(row.getAsJsonObject().get("orderNumber")) + "  "
                            + text(row.getAsJsonObject().get("contractAmt")));
                }
            }
            if (page.has("sumStatementTotal")) {
                lines.add("Unpaid: " + text(page.getAsJsonObject("sumStatementTotal").get("unPaidAmtSum")));
            }
        }
        sendPdf(exchange, user != null, lines.get(0), lines);
    }

    /** The PDF of the lines to a signed-in caller, else the envelope of a 401. */
    private void sendPdf(HttpExchange exchange, boolean signedIn, String title, List<String> lines) throws IOException {
        byte[] bytes = signedIn ? pdf(title, lines) : error("401", "Unauthorized").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", signedIn ? "application/pdf" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(signedIn ? 200 : 401, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PDF 1.4 file of one A4 page that shows the lines in Helvetica, and the title in its information entries. */
    private static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(pdfText(line)).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title (" + pdfText(title) + ") /Producer (DevServer) >>"};
        StringBuilder file = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", file.length()));
            file.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = file.length();
        file.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return file.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Text for a PDF string: ASCII, with the string's delimiters and backslash escaped. */
    private static String pdfText(String s) {
        return String.valueOf(s).replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1");
    }
}
