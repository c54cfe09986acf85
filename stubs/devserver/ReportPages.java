package devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server ({@link DevServer}): the report pages that the app reads, summed from the records the
 * server keeps: orders (/order/sales, /order/purchase: their lines, contract, paid and unpaid amounts, maker and
 * status), payment lines (/payment: on an order, or on a receipt of /payment/orderPaymentAmt) and fees (/sys/cashFlow).
 * Each page takes the owner's records of the request's date range (beginDate..endDate), client, search text, type
 * and filter drawer's facets, and groups and totals them as the page's bean reads them; lists are paged by pageNum and pageSize. A composite
 * line's parts are those it was saved with (decompdDetail). The user's
 * saved page settings (/sys/user/page/property/save: the report order of the data tab) are read back by
 * /sys/user/page/property/get.
 */
final class ReportPages {
    /** Statuses of an order that waits for nothing more to be delivered or received. */
    private static final Set<String> DONE = new LinkedHashSet<>(java.util.Arrays.asList("allDelivered", "allReceived", "stop"));

    private final Map<String, List<JsonObject>> collections;
    private final Map<String, JsonElement> objects;
    /** The users' tokens, by user name (their owner's settings, ownerVO). */
    private final Map<String, JsonObject> users;
    /** Each user's saved page settings, by page name. */
    private final Map<String, JsonObject> pages = new HashMap<>();

    ReportPages(Map<String, List<JsonObject>> collections, Map<String, JsonElement> objects, Map<String, JsonObject> users) {
        this.collections = collections;
        this.objects = objects;
        this.users = users;
    }

    /** The answer to a report (or page settings) request, or null when the path is none of them or a save. */
    JsonElement answer(String path, JsonObject query, String user, String owner) {
        switch (path) {
            case "/report/flow/sales/pageList":
            case "/report/flow/purchase/pageList":
                return flow(orders(path.split("/")[3], query, owner), query);
            case "/report/flow/purchaseApply/pageList":
            case "/report/flow/purchaseApply/total":
                return applyFlow(orders("purchaseApply", query, owner), query);
            case "/report/summary/salesPerformance/queryMakeOrderUserList":
            case "/report/summary/salesPerformance/querySaleOrderList":
            case "/report/summary/salesPerformance/querySaleOrderDetail":
                return performance(path.substring(path.lastIndexOf('/') + 1), orders("sales", query, owner), query);
            case "/report/summary/productSales/pageList":
                return productSales(orders("sales", query, owner), query);
            case "/report/remind/delivery/pageList":
            case "/report/remind/delivery/basedOnProd/pageList":
            case "/report/remind/receive/pageList":
            case "/report/remind/receive/basedOnProd/pageList":
                return remind(orders(path.contains("/delivery/") ? "sales" : "purchase", query, owner), query, path.contains("basedOnProd"),
                        users.get(user).get("ownerVO"));
            case "/report/account/salesArrears/pageList":
            case "/report/account/purchasePay/pageList":
                return arrears(orders(path.contains("sales") ? "sales" : "purchase", query, owner), query);
            case "/report/account/statement/pageList":
            case "/report/account/statement/sumStatementTotal":
                return statement(query, owner, path.endsWith("/sumStatementTotal"));
            case "/report/account/income/pageList":
            case "/report/account/expense/pageList":
                return capital(path.contains("/income/"), query, owner);
            case "/report/flow/refund/pageList":
                return refundFlow(orders("purchaseRefund".equals(text(query.get("type"))) ? "refund/purchase" : "refund/sales", query, owner), query);
            case "/report/summary/clientSales/pageList":
            case "/report/summary/vendorPurchase/pageList":
                return clientSales(orders(path.contains("clientSales") ? "sales" : "purchase", query, owner));
            case "/report/account/netProfits/pageList":
                return netProfits(query, owner);
            case "/report/account/capitalFlow/pageList":
                return capitalFlow(query, owner);
            case "/report/account/annualBalance/list":
            case "/report/account/annualBalance/matrix/list":
                return annualBalance(query, owner, path.contains("/matrix/"));
            case "/report/flow/delivery/pageList":
            case "/report/flow/receive/pageList":
                return goodsFlow(orders(path.contains("/delivery/") ? "delivery" : "receive", query, owner), query, owner);
            case "/report/flow/orderProcess/pageList":
                return processFlow(orders("process", query, owner), query);
            case "/report/cloudShop/productAnalysis/listProductAnalysisProduct":
            case "/report/cloudShop/productAnalysis/listProductAnalysisDetail":
            case "/report/cloudShop/productAnalysis/totalProductAnalysis":
                return cloudShop(orders("sales", query, owner), query);
            case "/order/decompdDetals/list":
                return parts(query, owner, users.get(user).get("ownerVO"));
            case "/sys/user/page/property/save":
                // the page's settings ({pageName, propertyJson}) are the user's until the next save; the save itself is
                // kept and answered as any other
                pages.computeIfAbsent(user, k -> new JsonObject()).add(text(query.get("pageName")), query.get("propertyJson"));
                return null;
            case "/sys/user/page/property/get":
                // the seed's page settings, with the user's saved pages over them
                JsonArray seeded = objects.get(path) instanceof JsonArray ? objects.get(path).getAsJsonArray().deepCopy() : new JsonArray();
                if (seeded.size() == 0) {
                    seeded.add(new JsonObject());
                }
                for (Map.Entry<String, JsonElement> page : pages.getOrDefault(user, new JsonObject()).entrySet()) {
                    seeded.get(0).getAsJsonObject().add(page.getKey(), page.getValue());
                }
                return seeded;
            default:
                return null;
        }
    }

    /**
     * The owner's orders of a type (sales, purchase) dated in the request's range, of its client, those whose number,
     * client or product name holds its search text, only unpaid ones when it asks so, and as its facets leave them
     * ({@link #picked}); oldest first.
     */
    private List<JsonObject> orders(String type, JsonObject query, String owner) {
        String client = text(query.get("clientId"));
        String only = text(query.get("orderId")); // an order's own view (the reminder's order)
        String search = text(query.get("mobileSearch"));
        boolean unpaid = "true".equals(text(query.get("orderUnpaidAmtNotZeroFlag")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : mine("/order/" + type, owner)) {
            JsonObject picked = picked(order, query, owner);
            if (inRange(text(order.get("orderDate")), query) && (client == null || client.equals(text(order.get("clientId"))))
                    && (only == null || only.equals(text(order.get("id"))))
                    && (search == null || searched(order, search.toLowerCase(Locale.ROOT)))
                    && (!unpaid || unpaid(order) != 0) && picked != null) {
                found.add(picked);
            }
        }
        found.sort(Comparator.comparing(o -> String.valueOf(text(o.get("orderDate")))));
        return found;
    }

    /**
     * The order as the request's facets (as the reports' filter drawers send them) leave it, else null: by its maker
     * (createByName, login names) and salesman (ownByName: its ownBy, else its maker), its branch (branchIds; an order
     * saved without one is the owner's main branch's), its client's class (clientClassifyIds), its paid status
     * (orderPaidStatuses; a return's refundStatuses) and its status (orderStatuses); with those of its lines of the
     * warehouses asked (prodWHIds: the line's, else the order's), gifts (isGift true) and the product types asked
     * (prodTypeIds); none left, none (an order without lines is judged as one empty line).
     */
    private JsonObject picked(JsonObject order, JsonObject query, String owner) {
        JsonObject maker = find(mine("/sys/user", null), text(order.get("createBy")));
        String makerName = maker == null ? null : text(maker.get("username"));
        JsonObject client = find(mine("/crm/client", null), text(order.get("clientId")));
        String branch = text(order.get("branchId"));
        for (JsonObject each : branch == null ? mine("/crm/owner/branch", owner) : new ArrayList<JsonObject>()) {
            branch = "true".equals(text(each.get("mainFlag"))) ? text(each.get("branchId")) : branch;
        }
        String paid = String.valueOf(text(order.get("orderType"))).endsWith("Refund") ? "refundStatus" : "orderPaidStatus";
        if (!in(query, "createByName", makerName) || !in(query, "ownByName", text(order.get("ownBy")) != null ? text(order.get("ownBy")) : makerName)
                || !in(query, "branchIds", branch) || !in(query, paid + "es", text(order.get(paid)))
                || !in(query, "clientClassifyIds", client == null || !client.has("clientClassifyVO") ? null
                        : text(client.getAsJsonObject("clientClassifyVO").get("id"))) || !in(query, "orderStatuses", text(order.get("orderStatus")))) {
            return null;
        }
        JsonArray details = order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray();
        JsonArray kept = new JsonArray();
        int position = 0;
        for (int i = 0; i < Math.max(1, details.size()); i++) {
            JsonObject line = details.size() == 0 ? new JsonObject() : details.get(i).getAsJsonObject().deepCopy();
            if (!line.has("id")) {
                line.addProperty("id", order.get("id").getAsLong() * 1000 + ++position); // as lines() numbers it
            }
            JsonObject product = find(mine("/prod", null), text(line.get("prodId")));
            if (in(query, "prodWHIds", text(line.get("prodWHId")) != null ? text(line.get("prodWHId")) : text(order.get("prodWHId")))
                    && (!"true".equals(text(query.get("isGift"))) || "true".equals(text(line.get("gift"))))
                    && in(query, "prodTypeIds", product == null ? null : text(product.get("prodTypeId")))) {
                kept.add(line);
            }
        }
        JsonObject picked = kept.size() == 0 ? null : kept.size() == Math.max(1, details.size()) ? order : order.deepCopy();
        if (picked != null && picked != order) {
            picked.add("details", kept);
        }
        return picked;
    }

    /** Whether a value is among those the request's facet lists; an empty or absent facet passes every value. */
    private static boolean in(JsonObject query, String facet, String value) {
        JsonArray wanted = query.get(facet) instanceof JsonArray ? query.getAsJsonArray(facet) : new JsonArray();
        for (JsonElement each : wanted) {
            if (each.getAsString().equals(value)) {
                return true;
            }
        }
        return wanted.size() == 0;
    }

    private boolean searched(JsonObject order, String search) {
        StringBuilder words = new StringBuilder(text(order.get("orderNumber")) + " " + text(order.get("clientName")));
        for (JsonObject line : lines(order)) {
            words.append(' ').append(text(line.get("productName")));
        }
        return words.toString().toLowerCase(Locale.ROOT).contains(search);
    }

    /** The sales or purchase flow: the orders by day (newest first unless the sort asks otherwise), each with its lines. */
    private JsonObject flow(List<JsonObject> orders, JsonObject query) {
        JsonObject page = new JsonObject();
        page.add("total", sum(orders));
        page.add("branchTotalList", new JsonArray());
        page.add("dateVOs", byDate(orders, query, false, "orderVOs"));
        page.addProperty("totalRows", orders.size());
        return page;
    }

    /** The purchase (or branch) applications as the flow; the total also holds their cost (the lines' amount) and no fees. */
    private JsonObject applyFlow(List<JsonObject> orders, JsonObject query) {
        JsonObject page = flow(orders, query);
        page.getAsJsonObject("total").add("cost", page.getAsJsonObject("total").get("rawTotalAmt"));
        page.getAsJsonObject("total").addProperty("expense", money(0));
        return page;
    }

    /** The quantity, amount and gross profit of the orders' lines ({displayQty, rawTotalAmt, rawGrossProfitAmt}). */
    private JsonObject sum(List<JsonObject> orders) {
        double qty = 0;
        double amount = 0;
        double profit = 0;
        for (JsonObject order : orders) {
            for (JsonObject line : lines(order)) {
                qty += num(line, "qty");
                amount += num(line, "rawTotalAmt");
                profit += num(line, "rawGrossProfitAmt");
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("displayQty", plain(qty));
        sum.addProperty("rawTotalAmt", money(amount));
        sum.addProperty("rawGrossProfitAmt", money(profit));
        return sum;
    }

    /** One page of the orders (as {@link #order}), grouped by their date under the given list name. */
    private JsonArray byDate(List<JsonObject> orders, JsonObject query, boolean oldestFirst, String listName) {
        List<JsonObject> sorted = new ArrayList<>(orders);
        if (!oldestFirst(query, oldestFirst)) {
            java.util.Collections.reverse(sorted);
        }
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject order : page(sorted, query)) {
            JsonObject day = days.computeIfAbsent(date(order.get("orderDate")), d -> {
                JsonObject vo = new JsonObject();
                vo.addProperty("date", d);
                vo.add(listName, new JsonArray());
                return vo;
            });
            day.getAsJsonArray(listName).add(order(order));
        }
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        return list;
    }

    /**
     * An order as the report beans read it (flow, statement, reminder and performance orders): its number, type, date,
     * client, amounts ({contractAmt, paidAmt, unPaidAmt}, and its fund figures as sumFundVO), its lines and their sum.
     */
    private JsonObject order(JsonObject order) {
        JsonObject vo = new JsonObject();
        vo.add("id", order.get("id"));
        vo.add("orderId", order.get("id"));
        vo.add("orderNumber", order.get("orderNumber"));
        vo.add("orderType", order.get("orderType"));
        vo.addProperty("bizType", text(order.get("orderType")) + "Order");
        vo.add("orderStatus", order.get("orderStatus"));
        vo.add("wmsConfirmStatus", order.get("wmsConfirmStatus"));
        vo.addProperty("date", date(order.get("orderDate")));
        vo.add("clientId", order.get("clientId"));
        vo.add("clientName", order.get("clientName"));
        vo.add("branchName", order.get("branchName"));
        vo.add("planDelyDate", order.get("delyDate"));
        vo.addProperty("totalAmt", money(num(order, "contractAmt")));
        vo.addProperty("contractAmt", money(num(order, "contractAmt")));
        vo.addProperty("netAmt", money(num(order, "contractAmt")));
        vo.addProperty("paidAmt", money(num(order, "paidAmt")));
        vo.addProperty("noPaidAmt", money(unpaid(order)));
        vo.addProperty("unPaidAmt", money(unpaid(order)));
        JsonObject fund = new JsonObject();
        fund.add("orderId", order.get("id"));
        fund.addProperty("contractAmt", money(num(order, "contractAmt")));
        fund.addProperty("deldAmt", money(num(order, "deldAmt")));
        fund.addProperty("paidAmt", money(num(order, "paidAmt")));
        fund.addProperty("unPaidAmt", money(unpaid(order)));
        fund.addProperty("partnerExpensesAmt", money(num(order, "partnerExpensesAmt")));
        vo.add("sumFundVO", fund);
        List<JsonObject> orders = new ArrayList<>();
        orders.add(order);
        JsonObject sum = sum(orders);
        sum.add("orderType", order.get("orderType"));
        sum.addProperty("unpaidAmt", money(unpaid(order)));
        sum.addProperty("orderUnpaidAmt", money(unpaid(order)));
        sum.addProperty("taxAmt", money(num(order, "taxAmt")));
        sum.addProperty("cheapAmt", money(num(order, "cheapAmt")));
        vo.add("sum", sum);
        vo.add("totalRawGrossProfitAmt", sum.get("rawGrossProfitAmt"));
        JsonArray lines = new JsonArray();
        lines(order).forEach(lines::add);
        vo.add("detailVOs", lines);
        vo.add("detailVOList", lines);
        return vo;
    }

    /**
     * The order's lines as the report beans read them: the product (named from /prod), warehouse (the line's, else the
     * order's, named from /prod/warehouse), spec, colour, unit, gift mark (its gift, as isGift and gift), price,
     * quantity (qty, else displayQty, else localUseQty), amount (rawTotalAmt, else quantity x price), gross profit (the
     * amount less quantity x the line's cost, its purchasePrice, else its stock row's) and what is left to deliver (quantity
     * less deldQty); a line without an id is numbered after its order.
     */
    private List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        JsonElement details = order.get("details");
        int position = 0;
        for (JsonElement e : details instanceof JsonArray ? details.getAsJsonArray() : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = find(mine("/prod", null), text(line.get("prodId")));
            double qty = line.has("qty") && !line.get("qty").isJsonNull() ? num(line, "qty")
                    : line.has("displayQty") && !line.get("displayQty").isJsonNull() ? num(line, "displayQty") : num(line, "localUseQty");
            double delivered = num(line, "deldQty");
            JsonObject vo = new JsonObject();
            long id = line.has("id") ? line.get("id").getAsLong() : order.get("id").getAsLong() * 1000 + ++position;
            vo.addProperty("id", id);
            vo.addProperty("orderDetailId", id);
            vo.add("orderId", order.get("id"));
            vo.add("orderNumber", order.get("orderNumber"));
            vo.add("orderType", order.get("orderType"));
            vo.addProperty("bizType", text(order.get("orderType")) + "Order");
            vo.addProperty("date", date(order.get("orderDate")));
            vo.addProperty("orderDate", date(order.get("orderDate")));
            vo.add("clientId", order.get("clientId"));
            vo.add("clientName", order.get("clientName"));
            vo.add("productId", line.get("prodId"));
            String name = product != null ? text(product.get("name")) : text(line.get("prodName"));
            vo.addProperty("productName", name);
            vo.addProperty("fullProductName", name);
            vo.add("sku", product != null ? product.get("sku") : null);
            vo.add("unitName", product != null ? product.get("unit") : null);
            vo.add("unitId", line.has("unitId") || product == null ? line.get("unitId") : product.get("unitId"));
            vo.add("valuationUnitId", line.has("valuationUnitId") ? line.get("valuationUnitId") : vo.get("unitId"));
            vo.add("isBom", line.get("bom"));
            vo.add("isGift", line.get("gift"));
            vo.add("gift", line.get("gift"));
            vo.add("prodSpecName", line.get("prodSpecName"));
            vo.add("prodColorName", line.get("prodColorName"));
            vo.add("prodSpecId", line.get("prodSpecId"));
            vo.add("prodColorId", line.get("prodColorId"));
            vo.add("remark", line.get("remark"));
            vo.add("lossQty", line.get("lossQty"));
            vo.add("prodWHId", text(line.get("prodWHId")) != null ? line.get("prodWHId") : order.get("prodWHId"));
            JsonObject warehouse = text(vo.get("prodWHId")) == null ? null : find(mine("/prod/warehouse", null), text(vo.get("prodWHId")));
            vo.add("prodWHName", warehouse != null ? warehouse.get("name") : null);
            vo.add("prodWmsWHId", warehouse != null ? warehouse.get("wmsWHId") : null); // a cloud (WMS) warehouse's
            vo.addProperty("displayQtyNew", plain(qty - delivered)); // what is left, to plan with the cloud warehouse
            vo.addProperty("delyQtyNow", 0); // what is sent now: none until picked
            vo.addProperty("unitPrice", plain(num(line, "unitPrice")));
            vo.addProperty("qty", plain(qty));
            vo.addProperty("displayQty", plain(qty));
            vo.add("pieceQty", line.get("pieceQty"));
            vo.addProperty("deldQty", plain(delivered));
            vo.addProperty("displayDeldQty", plain(delivered));
            vo.addProperty("noDeldQty", plain(qty - delivered));
            vo.addProperty("displayNoDeldQty", plain(qty - delivered));
            vo.addProperty("fastNoDeldQty", plain(qty - delivered));
            // the line's serial numbers (its snList), each with its quantity, what is delivered and what is left
            JsonArray serials = new JsonArray();
            for (JsonElement s : line.get("snList") instanceof JsonArray ? line.getAsJsonArray("snList") : new JsonArray()) {
                JsonObject sn = s.getAsJsonObject();
                JsonObject serial = new JsonObject();
                for (String key : new String[]{"snId", "sequence", "snNumber"}) {
                    serial.add(key, sn.get(key));
                }
                serial.addProperty("subQty", plain(num(sn, "displayQty")));
                serial.addProperty("subDeldQty", plain(num(sn, "displayDeldQty")));
                serial.addProperty("subNoDeldQty", plain(num(sn, "displayQty") - num(sn, "displayDeldQty")));
                serial.addProperty("delyQtyNow", 0);
                serials.add(serial);
            }
            vo.add("deliveryRemindSnDetailVOList", serials);
            // the quantity, what is delivered and what is left by parallel unit (as a parallel-unit owner's reminder shows
            // and fills them): in the line's own unit
            double[] byUnit = {qty, delivered, qty - delivered};
            String[] kinds = {"Qty", "DeldQty", "NoDeldQty"};
            for (int i = 0; i < kinds.length; i++) {
                JsonObject units = new JsonObject();
                units.add("parallelQtyUintId1", vo.get("valuationUnitId"));
                units.add("parallelQtyUintName1", line.has("unitName") ? line.get("unitName") : vo.get("unitName"));
                units.addProperty("parallelQty1", plain(byUnit[i]));
                vo.add("parallelMultiUnitDisplay" + kinds[i], units);
            }
            double amount = line.has("rawTotalAmt") && !line.get("rawTotalAmt").isJsonNull() ? num(line, "rawTotalAmt")
                    : qty * num(line, "unitPrice");
            vo.addProperty("rawTotalAmt", money(amount));
            // its cost: its own purchasePrice, else its stock row's average cost (the product's row of its spec and colour, in
            // its warehouse where it names one; the order owner's or a shared one), else its product's purchase price
            double cost = product == null ? 0 : num(product, "purchasePrice");
            for (JsonObject row : mine("/prod/inventory", String.valueOf(text(order.get("ownerId"))))) {
                cost = String.valueOf(text(row.get("prodId"))).equals(text(line.get("prodId"))) && num(row, "specId") == num(line, "specId")
                        && num(row, "colorId") == num(line, "colorId") && (num(vo, "prodWHId") == 0 || num(vo, "prodWHId") == num(row, "prodWHId")) ? num(row, "avgCost") : cost;
            }
            cost = line.has("purchasePrice") && !line.get("purchasePrice").isJsonNull() ? num(line, "purchasePrice") : cost;
            vo.addProperty("purchasePrice", plain(cost));
            vo.addProperty("rawGrossProfitAmt", money(amount - qty * cost));
            lines.add(vo);
        }
        return lines;
    }

    /**
     * The parts of an order's composite (BOM) line ({details, ownerCfg}): the line that the request names (orderDetailId,
     * numbered as in {@link #lines}) keeps them as decompdDetail; each is named from /prod, with its quantity as sent.
     */
    private JsonObject parts(JsonObject query, String owner, JsonElement ownerVO) {
        JsonArray details = new JsonArray();
        for (String type : new String[]{"sales", "purchase"}) {
            for (JsonObject order : mine("/order/" + type, owner)) {
                int position = 0;
                for (JsonElement e : order.get("details") instanceof JsonArray ? order.getAsJsonArray("details") : new JsonArray()) {
                    JsonObject line = e.getAsJsonObject();
                    long id = line.has("id") ? line.get("id").getAsLong() : order.get("id").getAsLong() * 1000 + ++position;
                    if (!String.valueOf(id).equals(text(query.get("orderDetailId"))) || !(line.get("decompdDetail") instanceof JsonArray)) {
                        continue;
                    }
                    for (JsonElement each : line.getAsJsonArray("decompdDetail")) {
                        JsonObject part = each.getAsJsonObject().deepCopy();
                        JsonObject product = find(mine("/prod", null), text(part.get("prodId")));
                        JsonObject attr = new JsonObject();
                        attr.add("prodId", part.get("prodId"));
                        attr.add("prodName", product != null ? product.get("name") : null);
                        JsonObject dim = new JsonObject();
                        dim.add("prodDimAttrVO", attr);
                        dim.add("unitName", product != null ? product.get("unit") : null);
                        part.add("prodDimUnitVO", dim);
                        details.add(part);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("details", details);
        answer.add("ownerCfg", ownerVO);
        return answer;
    }

    /**
     * The sales performance: the sales orders by their maker (createBy; contract, net, paid and unpaid amounts, gross
     * profit), one maker's orders (userInfoId), or one order's lines (orderId).
     */
    private JsonArray performance(String part, List<JsonObject> orders, JsonObject query) {
        JsonArray answer = new JsonArray();
        if (part.equals("querySaleOrderDetail")) {
            JsonObject order = find(orders, text(query.get("orderId")));
            if (order != null) {
                lines(order).forEach(answer::add);
            }
            return answer;
        }
        Map<String, JsonObject> makers = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            if (part.equals("querySaleOrderList")) {
                if (text(order.get("createBy")) != null && text(order.get("createBy")).equals(text(query.get("userInfoId")))) {
                    JsonObject vo = order(order);
                    vo.remove("detailVOs");
                    answer.add(vo);
                }
                continue;
            }
            JsonObject maker = makers.computeIfAbsent(String.valueOf(text(order.get("createBy"))), k -> {
                JsonObject vo = new JsonObject();
                vo.add("userId", order.get("createBy"));
                vo.add("username", order.get("createByName"));
                vo.add("branchName", order.get("branchName"));
                vo.add("orderVOs", new JsonArray());
                return vo;
            });
            for (String[] field : new String[][]{{"contractAmt", "contractAmt"}, {"netAmt", "contractAmt"}, {"paidAmt", "paidAmt"}}) {
                maker.addProperty(field[0], money(num(maker, field[0]) + num(order, field[1])));
            }
            maker.addProperty("noPaidAmt", money(num(maker, "noPaidAmt") + unpaid(order)));
            maker.addProperty("totalRawGrossProfitAmt", money(num(maker, "totalRawGrossProfitAmt")
                    + num(order(order), "totalRawGrossProfitAmt")));
        }
        makers.values().forEach(answer::add);
        return answer;
    }

    /**
     * The product sales: the sales lines by product, spec and colour (quantity, amount, average cost, number of clients, and
     * with a gift line its gift mark and the gift lines' quantity); paged.
     */
    private JsonObject productSales(List<JsonObject> orders, JsonObject query) {
        Map<String, JsonObject> products = new LinkedHashMap<>();
        Map<String, Set<String>> clients = new HashMap<>();
        for (JsonObject order : orders) {
            for (JsonObject line : lines(order)) {
                String key = text(line.get("productId")) + "/" + text(line.get("prodSpecId")) + "/" + text(line.get("prodColorId"));
                JsonObject vo = products.computeIfAbsent(key, k -> {
                    JsonObject product = new JsonObject();
                    for (String field : new String[]{"productId", "productName", "sku", "prodSpecId", "prodSpecName", "prodColorId",
                            "prodColorName"}) {
                        product.add(field, line.get(field));
                    }
                    return product;
                });
                vo.addProperty("displayQty", plain(num(vo, "displayQty") + num(line, "qty")));
                vo.addProperty("rawTotalAmt", money(num(vo, "rawTotalAmt") + num(line, "rawTotalAmt")));
                vo.addProperty("rawGrossProfitAmt", money(num(vo, "rawGrossProfitAmt") + num(line, "rawGrossProfitAmt")));
                // its average cost: the lines' cost (amount less gross profit) by its quantity
                vo.addProperty("avgCostPrice", plain(num(vo, "displayQty") == 0 ? 0 : (num(vo, "rawTotalAmt") - num(vo, "rawGrossProfitAmt")) / num(vo, "displayQty")));
                // what was delivered of it, and its amount at the lines' prices
                vo.addProperty("deldQty", plain(num(vo, "deldQty") + num(line, "deldQty")));
                vo.add("actualDeldQty", vo.get("deldQty"));
                vo.addProperty("rawDeldAmt", money(num(vo, "rawDeldAmt") + num(line, "deldQty") * num(line, "unitPrice")));
                clients.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(text(order.get("clientId")));
                vo.addProperty("salesClientCount", String.valueOf(clients.get(key).size()));
                if ("true".equals(text(line.get("isGift")))) {
                    vo.addProperty("isGift", true);
                    vo.addProperty("giftCount", plain(num(vo, "giftCount") + num(line, "qty")));
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>(products.values());
        JsonObject page = new JsonObject();
        page.add("list", toArray(page(rows, query)));
        page.addProperty("total", rows.size());
        page.add("pageNum", query.get("pageNum"));
        page.add("pageSize", query.get("pageSize"));
        return page;
    }

    /** The sales (or purchase) refund flow: the refund orders as the flow, each order, line and total with its refund amount. */
    private JsonObject refundFlow(List<JsonObject> orders, JsonObject query) {
        JsonObject page = flow(orders, query);
        page.getAsJsonObject("total").add("refundAmt", page.getAsJsonObject("total").get("rawTotalAmt"));
        for (JsonElement day : page.getAsJsonArray("dateVOs")) {
            for (JsonElement order : day.getAsJsonObject().getAsJsonArray("orderVOs")) {
                JsonObject vo = order.getAsJsonObject();
                vo.add("refundAmt", vo.getAsJsonObject("sum").get("rawTotalAmt"));
                vo.getAsJsonObject("sum").add("refundAmt", vo.get("refundAmt"));
                for (JsonElement line : vo.getAsJsonArray("detailVOs")) {
                    line.getAsJsonObject().add("refundAmt", line.getAsJsonObject().get("rawTotalAmt"));
                }
            }
        }
        return page;
    }

    /**
     * The client sales (or vendor purchase): by client, its products, and under each its specs and colours with their
     * lines by day; each with its quantity and amount (a day's price is its amount over its quantity).
     */
    private JsonObject clientSales(List<JsonObject> orders) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray clients = new JsonArray();
        JsonObject total = new JsonObject();
        for (JsonObject order : orders) {
            for (JsonObject line : lines(order)) {
                String key = text(order.get("clientId"));
                JsonObject client = group(groups, key, clients, line, "productVOs", "clientName");
                JsonObject product = group(groups, key += "/" + text(line.get("productId")), client.getAsJsonArray("productVOs"), line,
                        "dimensionVOS", "productName");
                JsonObject dimension = group(groups, key += "/" + text(line.get("prodSpecId")) + "/" + text(line.get("prodColorId")),
                        product.getAsJsonArray("dimensionVOS"), line, "dateVOs", "productName", "prodSpecName", "prodColorName");
                JsonObject day = group(groups, key + "/" + text(line.get("date")), dimension.getAsJsonArray("dateVOs"), line, null, "date");
                for (JsonObject sum : new JsonObject[]{total, client.getAsJsonObject("totalByUser"), product.getAsJsonObject("sum"),
                        dimension.getAsJsonObject("sum"), day}) {
                    sum.addProperty("displayQty", plain(num(sum, "displayQty") + num(line, "qty")));
                    sum.addProperty("rawTotalAmt", money(num(sum, "rawTotalAmt") + num(line, "rawTotalAmt")));
                }
                day.addProperty("unitPrice", plain(round(num(day, "rawTotalAmt") / num(day, "displayQty"))));
            }
        }
        JsonObject page = new JsonObject();
        page.add("total", total);
        page.add("branchTotal", new JsonArray());
        page.add("clientVOs", clients);
        return page;
    }

    /** The group of the key, added to the list with the line's fields, a sum (sum, totalByUser) and an empty sub-list the first time. */
    private static JsonObject group(Map<String, JsonObject> groups, String key, JsonArray list, JsonObject line, String subList,
                                    String... fields) {
        return groups.computeIfAbsent(key, k -> {
            JsonObject group = new JsonObject();
            for (String field : fields) {
                group.add(field, line.get(field));
            }
            if (subList != null) {
                group.add("productVOs".equals(subList) ? "totalByUser" : "sum", new JsonObject());
                group.add(subList, new JsonArray());
            }
            list.add(group);
            return group;
        });
    }

    /**
     * The net profit by day: the sales orders' amount, their cost (quantity x the lines' cost), tax, the sales profit
     * (amount less cost and tax), fee income and fees paid (/sys/cashFlow) and the net profit (sales profit and fee
     * income less fees paid); the records hold no stock gains or losses (inventoryAmt 0). Newest day first.
     */
    private JsonObject netProfits(JsonObject query, String owner) {
        Map<String, double[]> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject order : orders("sales", query, owner)) {
            double[] day = days.computeIfAbsent(date(order.get("orderDate")), d -> new double[5]);
            for (JsonObject line : lines(order)) {
                day[0] += num(line, "rawTotalAmt");
                day[1] += num(line, "rawTotalAmt") - num(line, "rawGrossProfitAmt");
            }
            day[2] += num(order, "taxAmt");
        }
        for (JsonObject cash : mine("/sys/cashFlow", owner)) {
            String type = text(cash.get("cashFlowType"));
            if (("feeIncome".equals(type) || "expensePayment".equals(type)) && inRange(text(cash.get("orderDate")), query)) {
                days.computeIfAbsent(date(cash.get("orderDate")), d -> new double[5])["feeIncome".equals(type) ? 3 : 4] += num(cash, "amt");
            }
        }
        double[] sums = new double[5];
        JsonArray detail = new JsonArray();
        for (Map.Entry<String, double[]> day : days.entrySet()) {
            detail.add(profits(day.getKey(), day.getValue()));
            for (int i = 0; i < sums.length; i++) {
                sums[i] += day.getValue()[i];
            }
        }
        JsonObject page = new JsonObject();
        page.add("sumVO", profits(null, sums));
        page.add("detailVOs", detail);
        return page;
    }

    private static JsonObject profits(String day, double[] sums) {
        JsonObject vo = new JsonObject();
        vo.addProperty("date", day);
        String[] names = {"salesAmt", "salesCost", "taxAmt", "feeIncome", "expensePayment"};
        for (int i = 0; i < names.length; i++) {
            vo.addProperty(names[i], money(sums[i]));
        }
        vo.addProperty("salesProfits", money(sums[0] - sums[1] - sums[2]));
        vo.addProperty("inventoryAmt", money(0));
        vo.addProperty("netProfits", money(sums[0] - sums[1] - sums[2] + sums[3] - sums[4]));
        vo.add("branchDetailVOs", new JsonArray());
        return vo;
    }

    /**
     * The capital flow: the income and expense payments of the range (as {@link #capital} lists them; a receipt with its
     * lines) and its transfers between pay ways, of the capital types asked (income, expense, Interturn), each (a receipt's lines too) with its income or expense and the balance after it, newest first unless the
     * sort asks otherwise, under their days; the total holds the range's income, expense and balance.
     */
    private JsonObject capitalFlow(JsonObject query, String owner) {
        List<JsonObject> rows = new ArrayList<>();
        String types = query.has("capitalTypes") ? String.valueOf(query.get("capitalTypes")) : "[\"income\",\"expense\",\"Interturn\"]";
        for (boolean income : new boolean[]{true, false}) {
            for (JsonObject row : types.contains(income ? "\"income\"" : "\"expense\"") ? capitalRows(income, owner) : new ArrayList<JsonObject>()) {
                if (inRange(text(row.get("date")), query)) {
                    for (JsonElement each : row.has("batchs") ? row.getAsJsonArray("batchs") : new JsonArray()) {
                        each.getAsJsonObject().add(income ? "income" : "expense", each.getAsJsonObject().get("amt"));
                        each.getAsJsonObject().addProperty(income ? "expense" : "income", money(0));
                    }
                    row.add(income ? "income" : "expense", row.get("amt"));
                    row.addProperty(income ? "expense" : "income", money(0));
                    rows.add(row);
                }
            }
        }
        for (JsonObject cash : types.contains("\"Interturn\"") ? mine("/sys/cashFlow", owner) : new ArrayList<JsonObject>()) {
            // a transfer between pay ways: out of one ("Return", an expense), into the other ("Inte", an income)
            if ("Interturn".equals(text(cash.get("cashFlowType"))) && inRange(text(cash.get("orderDate")), query)) {
                for (boolean in : new boolean[]{false, true}) {
                    JsonObject row = capitalRow(in ? "Inte" : "Return", cash.get("id"), cash.get("orderNumber"), null, cash.get("userName"),
                            cash.get(in ? "inPayWayId" : "payWayId"), text(cash.get("orderDate")), num(cash, "amt"), cash.get("remark"));
                    row.add(in ? "income" : "expense", row.get("amt"));
                    row.addProperty(in ? "expense" : "income", money(0));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparing(row -> row.get("date").getAsString()));
        double balance = 0;
        double in = 0;
        for (JsonObject row : rows) {
            in += num(row, "income");
            double after = balance;
            for (JsonElement each : row.has("batchs") ? row.getAsJsonArray("batchs") : new JsonArray()) {
                // a receipt's lines, each with the balance after it
                after += num(each.getAsJsonObject(), "income") - num(each.getAsJsonObject(), "expense");
                each.getAsJsonObject().addProperty("balance", money(after));
            }
            balance += num(row, "income") - num(row, "expense");
            row.addProperty("balance", money(balance));
        }
        if (!oldestFirst(query, false)) {
            java.util.Collections.reverse(rows);
        }
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject row : page(rows, query)) {
            JsonObject day = days.computeIfAbsent(row.get("date").getAsString(), d -> {
                JsonObject vo = new JsonObject();
                vo.add("detailVOs", new JsonArray());
                return vo;
            });
            day.getAsJsonArray("detailVOs").add(row);
            day.addProperty("amt", money(num(day, "amt") + num(row, "amt")));
            day.add("totalAmt", day.get("amt"));
        }
        JsonObject total = new JsonObject();
        total.addProperty("amt", money(balance));
        total.addProperty("income", money(in));
        total.addProperty("expense", money(in - balance));
        total.addProperty("balance", money(balance));
        JsonObject page = new JsonObject();
        page.add("total", total);
        page.add("branchTotalList", new JsonArray());
        page.add("dateVOs", toArray(new ArrayList<>(days.values())));
        page.addProperty("totalRows", rows.size());
        return page;
    }

    /**
     * The annual balance: the income and expense payments of the year (year, "yyyy") by month ("1".."12", months with
     * payments only), with the month's balance and the balance so far; or, for the matrix of a month (month,
     * "yyyy-MM"), its income and expense by pay way and category and each pay way's share of the month's balance (pie).
     */
    private JsonObject annualBalance(JsonObject query, String owner, boolean matrix) {
        String period = text(query.get(matrix ? "month" : "year"));
        Map<String, double[]> months = new java.util.TreeMap<>(Comparator.comparingInt(Integer::parseInt));
        Map<String, JsonObject> ways = new LinkedHashMap<>();
        JsonObject answer = new JsonObject();
        JsonArray[] lists = {new JsonArray(), new JsonArray()};
        double[] totals = new double[2];
        for (boolean income : new boolean[]{true, false}) {
            for (JsonObject row : capitalRows(income, owner)) {
                String day = row.get("date").getAsString();
                if (period == null || !day.startsWith(period)) {
                    continue;
                }
                int side = income ? 0 : 1;
                months.computeIfAbsent(String.valueOf(Integer.parseInt(day.substring(5, 7))), m -> new double[2])[side] += num(row, "amt");
                totals[side] += num(row, "amt");
                String kind = income ? "income" : "expense";
                JsonObject byWay = group(ways, kind + "/" + text(row.get("payWay")) + "/" + text(row.get("category")), lists[side], row, null,
                        "payWay", "category");
                byWay.addProperty(kind, money(num(byWay, kind) + num(row, "amt")));
                JsonObject pie = group(ways, "pie/" + text(row.get("payWay")), new JsonArray(), row, null, "payWay");
                pie.addProperty("monthBalance", money(num(pie, "monthBalance") + (income ? 1 : -1) * num(row, "amt")));
            }
        }
        if (matrix) {
            JsonArray pie = new JsonArray();
            double all = 0;
            for (Map.Entry<String, JsonObject> way : ways.entrySet()) {
                all += way.getKey().startsWith("pie/") ? Math.abs(num(way.getValue(), "monthBalance")) : 0;
            }
            for (Map.Entry<String, JsonObject> way : ways.entrySet()) {
                if (way.getKey().startsWith("pie/")) {
                    way.getValue().addProperty("ratio", all == 0 ? 0 : round(Math.abs(num(way.getValue(), "monthBalance")) * 100 / all));
                    pie.add(way.getValue());
                }
            }
            answer.addProperty("total", round(totals[0] - totals[1]));
            answer.addProperty("incomeTotal", round(totals[0]));
            answer.addProperty("expenseTotal", round(totals[1]));
            answer.add("incomes", lists[0]);
            answer.add("expenses", lists[1]);
            answer.add("pie", pie);
            return answer;
        }
        JsonArray details = new JsonArray();
        double balance = 0;
        for (Map.Entry<String, double[]> month : months.entrySet()) {
            balance += month.getValue()[0] - month.getValue()[1];
            JsonObject vo = new JsonObject();
            vo.addProperty("month", month.getKey());
            vo.addProperty("income", money(month.getValue()[0]));
            vo.addProperty("expense", money(month.getValue()[1]));
            vo.addProperty("monthBalance", money(month.getValue()[0] - month.getValue()[1]));
            vo.addProperty("cumulativeBalance", money(balance));
            vo.add("annualBalancePayWayVOs", new JsonArray());
            details.add(vo);
        }
        answer.add("annualBalanceDetailsVOs", details);
        return answer;
    }

    /**
     * The delivery (or receiving) flow: the delivery (receipt) orders made from the reminders as the flow, each naming
     * the sales (purchase) order it serves (relevanceVOs).
     */
    private JsonObject goodsFlow(List<JsonObject> orders, JsonObject query, String owner) {
        JsonObject page = flow(orders, query);
        for (JsonElement day : page.getAsJsonArray("dateVOs")) {
            for (JsonElement each : day.getAsJsonObject().getAsJsonArray("orderVOs")) {
                JsonObject vo = each.getAsJsonObject();
                JsonObject goods = find(orders, text(vo.get("id")));
                JsonObject served = order(String.valueOf(text(goods.get("relevanceId"))), owner);
                JsonArray relevance = new JsonArray();
                if (served != null) {
                    JsonObject link = new JsonObject();
                    link.add("id", served.get("id"));
                    link.add("relevanceId", served.get("id"));
                    link.add("relevanceNumber", served.get("orderNumber"));
                    link.addProperty("relevanceBizType", text(served.get("orderType")) + "Order");
                    link.add("relevanceCreateBy", served.get("createByName"));
                    relevance.add(link);
                }
                vo.add("relevanceVOs", relevance);
            }
        }
        return page;
    }

    /** The owner's sales or purchase order of that id, or null. */
    private JsonObject order(String id, String owner) {
        JsonObject sales = find(mine("/order/sales", owner), id);
        return sales != null ? sales : find(mine("/order/purchase", owner), id);
    }

    /**
     * The process flow: the process orders by day (newest first unless the sort asks otherwise), each with its lines,
     * what was sent out (outDetails: displayOutQty, with the expected loss lossQty) and what was taken in (inDetails:
     * displayInQty), their sum (not yet in: out less loss less in) and its fund (contract, paid, unpaid); the page's sum
     * and fund total every order of the range.
     */
    private JsonObject processFlow(List<JsonObject> orders, JsonObject query) {
        JsonObject sum = new JsonObject();
        JsonObject fund = new JsonObject();
        Map<String, JsonObject> days = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(orders);
        if (!oldestFirst(query, false)) {
            java.util.Collections.reverse(sorted);
        }
        for (JsonObject order : sorted) {
            JsonObject vo = new JsonObject();
            for (String field : new String[]{"id", "orderNumber", "clientName", "remark", "processStepName"}) {
                vo.add(field, order.get(field));
            }
            vo.add("orderId", order.get("id"));
            vo.addProperty("orderDate", date(order.get("orderDate")));
            vo.addProperty("bizType", "process");
            JsonObject orderSum = new JsonObject();
            JsonArray rows = new JsonArray();
            for (String[] side : new String[][]{{"outDetails", "Out", "out"}, {"inDetails", "In", "in"}}) {
                JsonObject part = new JsonObject();
                part.add("id", order.get("id"));
                part.add("details", order.get(side[0]));
                for (JsonObject line : lines(part)) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"productName", "remark", "unitPrice", "rawTotalAmt"}) {
                        row.add(field, line.get(field));
                    }
                    row.add("display" + side[1] + "Qty", line.get("qty"));
                    row.add(side[2] + "ProdSpecName", line.get("prodSpecName"));
                    row.add(side[2] + "ProdColorName", line.get("prodColorName"));
                    row.addProperty("lossQty", plain(num(line, "lossQty")));
                    rows.add(row);
                    for (JsonObject total : new JsonObject[]{orderSum, sum}) {
                        total.addProperty("display" + side[1] + "Qty", plain(num(total, "display" + side[1] + "Qty") + num(line, "qty")));
                        total.addProperty("lossQty", plain(num(total, "lossQty") + num(line, "lossQty")));
                        total.addProperty("displayNoInQty", plain(num(total, "displayOutQty") - num(total, "lossQty") - num(total, "displayInQty")));
                    }
                }
            }
            vo.add("sum", orderSum);
            vo.add("processFlowDetailVOS", rows);
            JsonObject orderFund = new JsonObject();
            for (JsonObject total : new JsonObject[]{orderFund, fund}) {
                for (String field : new String[]{"contractAmt", "paidAmt", "deldAmt", "partnerExpensesAmt"}) {
                    total.addProperty(field, money(num(total, field) + num(order, field)));
                }
                total.addProperty("unpaidAmt", money(num(total, "unpaidAmt") + unpaid(order)));
            }
            vo.add("fund", orderFund);
            days.computeIfAbsent(vo.get("orderDate").getAsString(), d -> {
                JsonObject day = new JsonObject();
                day.addProperty("orderDate", d);
                day.add("processFlowOrderVOS", new JsonArray());
                return day;
            }).getAsJsonArray("processFlowOrderVOS").add(vo);
        }
        JsonObject page = new JsonObject();
        page.add("dateVOs", toArray(new ArrayList<>(days.values())));
        page.add("sum", sum);
        page.add("fund", fund);
        return page;
    }

    /**
     * The cloud shop's product analysis: the lines of the sales orders that came from the cloud shop (source cloudShop)
     * by product, each with its quantity and pieces and its lines (with the shop order's id, number, status, buyer's code and times); one product's
     * (productId) for its detail page.
     */
    private JsonObject cloudShop(List<JsonObject> orders, JsonObject query) {
        String product = text(query.get("productId"));
        Map<String, JsonObject> products = new LinkedHashMap<>();
        JsonObject total = new JsonObject();
        for (JsonObject order : orders) {
            for (JsonObject line : "cloudShop".equals(text(order.get("source"))) ? lines(order) : new ArrayList<JsonObject>()) {
                if (product != null && !"0".equals(product) && !product.equals(text(line.get("productId")))) {
                    continue;
                }
                JsonObject vo = group(products, text(line.get("productId")), new JsonArray(), line, "detailVOList", "productId", "productName");
                line.add("cloudShopOrderId", order.get("cloudShopOrderId"));
                line.add("cloudShopOrderNumber", order.get("cloudShopOrderNumber"));
                line.add("cloudStatus", order.get("cloudStatus"));
                line.add("userCodeId4XS", order.get("userCodeId4XS")); // the buyer's code, by which a waiting order opens
                line.add("createDate", order.get("createDate"));
                line.addProperty("orderDate", text(line.get("orderDate")) + " 00:00:00"); // the day with its time, as the detail reads it
                vo.getAsJsonArray("detailVOList").add(line);
                for (JsonObject sum : new JsonObject[]{total, vo.getAsJsonObject("sum")}) {
                    sum.addProperty("displayQty", plain(num(sum, "displayQty") + num(line, "qty")));
                    sum.addProperty("pieceQty", plain(num(sum, "pieceQty") + num(line, "pieceQty")));
                }
            }
        }
        JsonObject page = new JsonObject();
        page.add("total", total);
        page.add("branchTotalList", new JsonArray());
        page.add("productVOList", toArray(new ArrayList<>(products.values())));
        return page;
    }

    /**
     * The delivery (sales) or receiving (purchase) reminder: the orders that still wait for goods (not all delivered,
     * received or stopped, with a line left to deliver), with the quantities ordered, delivered and left; by order, or
     * by product (the waiting lines by day, as orderVOsAPP); each order and line with the owner's settings (ownerVO).
     */
    private JsonObject remind(List<JsonObject> orders, JsonObject query, boolean byProduct, JsonElement ownerVO) {
        List<JsonObject> waiting = new ArrayList<>();
        double[] totals = new double[2];
        for (JsonObject order : orders) {
            boolean left = false;
            for (JsonObject line : lines(order)) {
                left |= num(line, "noDeldQty") > 0;
            }
            if (left && !DONE.contains(text(order.get("orderStatus")))) {
                waiting.add(order);
                for (JsonObject line : lines(order)) {
                    totals[0] += num(line, "qty");
                    totals[1] += num(line, "deldQty");
                }
            }
        }
        JsonObject remind = new JsonObject();
        JsonArray pageOrders = new JsonArray();
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject order : page(waiting, query)) {
            JsonObject vo = order(order);
            vo.add("ownerVO", ownerVO);
            pageOrders.add(vo);
            JsonObject day = days.computeIfAbsent(vo.get("date").getAsString(), d -> {
                JsonObject group = new JsonObject();
                group.addProperty("date", d);
                group.add("detailVOList", new JsonArray());
                return group;
            });
            for (JsonElement line : vo.getAsJsonArray("detailVOs")) {
                if (num(line.getAsJsonObject(), "noDeldQty") > 0) {
                    // the line's planned delivery date (the order's, else its date) with its time
                    line.getAsJsonObject().addProperty("delyDates", (text(order.get("delyDate")) != null ? date(order.get("delyDate"))
                            : vo.get("date").getAsString()) + " 00:00:00");
                    line.getAsJsonObject().add("ownerVO", ownerVO);
                    day.getAsJsonArray("detailVOList").add(line);
                }
            }
        }
        JsonArray byDay = new JsonArray();
        days.values().forEach(byDay::add);
        remind.add("orderVOs", byProduct ? new JsonArray() : pageOrders);
        remind.add("orderVOsAPP", byProduct ? byDay : new JsonArray());
        remind.addProperty("totalRows", waiting.size());
        JsonObject total = new JsonObject();
        total.addProperty("qty", plain(totals[0]));
        total.addProperty("displayQty", plain(totals[0]));
        total.addProperty("displayDeldQty", plain(totals[1]));
        total.addProperty("displayNoDeldQty", plain(totals[0] - totals[1]));
        remind.add("total", total);
        remind.add("branchTotal", new JsonArray());
        return remind;
    }

    /**
     * The sales arrears or purchase pay report: by client, the contract, paid and unpaid amounts of its orders and its
     * share of all that is unpaid (ratio, in percent); clients with nothing unpaid are left out; the most owed first.
     */
    private JsonObject arrears(List<JsonObject> orders, JsonObject query) {
        Map<String, JsonObject> clients = new LinkedHashMap<>();
        double owed = 0;
        for (JsonObject order : orders) {
            JsonObject vo = clients.computeIfAbsent(String.valueOf(text(order.get("clientId"))), k -> {
                JsonObject client = new JsonObject();
                JsonObject record = find(mine("/crm/client", null), k);
                client.add("id", order.get("clientId"));
                client.add("clientId", order.get("clientId"));
                client.add("clientName", order.get("clientName"));
                client.add("clientPhone", record != null ? record.get("telephone") : null);
                return client;
            });
            vo.addProperty("contractAmt", money(num(vo, "contractAmt") + num(order, "contractAmt")));
            vo.addProperty("paidAmt", money(num(vo, "paidAmt") + num(order, "paidAmt")));
            vo.addProperty("unPaidAmt", money(num(vo, "unPaidAmt") + unpaid(order)));
            owed += unpaid(order);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject vo : clients.values()) {
            if (num(vo, "unPaidAmt") != 0) {
                vo.addProperty("ratio", owed == 0 ? 0 : round(num(vo, "unPaidAmt") * 100 / owed));
                rows.add(vo);
            }
        }
        rows.sort(Comparator.comparingDouble(vo -> -num(vo, "unPaidAmt")));
        JsonObject report = new JsonObject();
        report.addProperty("sumAmt", round(owed));
        report.addProperty("sumUnPaidAmt", round(owed));
        report.add("detailVOs", toArray(page(rows, query)));
        report.add("pie", toArray(rows));
        report.add("salesArrearsTotalVOList", new JsonArray());
        return report;
    }

    /**
     * A client's (or every client's) statement, of customers (sales orders) or vendors (purchase orders, clientType
     * "vendor" or a vendor's clientId): what was unpaid before the range (priorUnPaidAmt), the range's contract,
     * delivered, paid and unpaid amounts (totalFundVO) and the arrears they add and take away (sumStatementTotal); the
     * page lists the orders by day with their lines (detailStatement) or, as a sum statement, each order's and each
     * receipt's effect on the arrears, a receipt with the orders it paid (batchs). The totals alone for sumStatementTotal.
     */
    private JsonObject statement(JsonObject query, String owner, boolean totalsOnly) {
        JsonObject client = text(query.get("clientId")) == null ? null : find(mine("/crm/client", null), text(query.get("clientId")));
        String clientType = text(query.get("clientType")) != null || client == null ? text(query.get("clientType"))
                : text(client.get("clientType"));
        boolean vendor = "vendor".equals(clientType);
        String type = vendor ? "purchase" : "sales";
        List<JsonObject> orders = orders(type, query, owner);
        JsonObject before = query.deepCopy();
        before.remove("beginDate");
        double prior = 0;
        for (JsonObject order : text(query.get("beginDate")) == null ? new ArrayList<JsonObject>() : orders(type, before, owner)) {
            prior += date(order.get("orderDate")).compareTo(text(query.get("beginDate"))) < 0 ? unpaid(order) : 0;
        }
        double contract = 0;
        double paid = 0;
        double delivered = 0;
        double expenses = 0;
        for (JsonObject order : orders) {
            contract += num(order, "contractAmt");
            paid += num(order, "paidAmt");
            delivered += num(order, "deldAmt");
            expenses += num(order, "partnerExpensesAmt");
        }
        JsonObject page = new JsonObject();
        page.addProperty("priorUnPaidAmt", money(prior));
        JsonObject fund = new JsonObject();
        fund.addProperty("contractAmt", money(contract));
        fund.addProperty("deldAmt", money(delivered));
        fund.addProperty("paidAmt", money(paid));
        fund.addProperty("unPaidAmt", money(contract - paid));
        fund.addProperty("partnerExpensesAmt", money(expenses));
        page.add("totalFundVO", fund);
        JsonObject sums = new JsonObject();
        sums.addProperty("contractAmt", money(contract));
        sums.addProperty("deldAmt", money(delivered));
        sums.addProperty("unPaidAmtAdd", money(contract));
        sums.addProperty("unPaidAmtReduce", money(paid));
        sums.addProperty("unPaidAmtSum", money(prior + contract - paid));
        page.add("sumStatementTotal", sums);
        page.add("branchSumStatementTotalList", new JsonArray());
        if (totalsOnly) {
            return page;
        }
        page.add("total", sum(orders));
        page.add("branchTotalList", new JsonArray());
        if (!"sumStatement".equals(text(query.get("statementType")))) {
            page.add("dateVOs", byDate(orders, query, true, "orderVOs"));
            page.addProperty("totalRows", orders.size());
            return page;
        }
        // the sum statement: each order adds its contract and takes away what was paid on it; each receipt of the
        // client (or side) in the range takes away its lines, which name the orders it paid
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject row = sumRow(order, type);
            double onOrder = 0;
            for (JsonObject line : mine("/payment", owner)) {
                onOrder += text(order.get("id")).equals(text(line.get("orderId"))) && !line.has("orderPaymentAmtId") ? num(line, "amt") : 0;
            }
            row.addProperty("unPaidAmtReduce", money(onOrder));
            rows.add(row);
        }
        for (JsonObject receipt : mine("/payment/orderPaymentAmt", owner)) {
            JsonObject payer = find(mine("/crm/client", null), String.valueOf(text(receipt.get("clientId"))));
            boolean ofVendor = payer != null && "vendor".equals(text(payer.get("clientType")));
            if (ofVendor != vendor || !inRange(text(receipt.get("payDate")), query)
                    || (text(query.get("clientId")) != null && !text(query.get("clientId")).equals(text(receipt.get("clientId"))))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "orderNumber", "clientId", "remark"}) {
                row.add(field, receipt.get(field));
            }
            row.add("orderId", receipt.get("id"));
            row.add("clientName", payer != null ? payer.get("name") : receipt.get("name"));
            row.addProperty("bizType", vendor ? "orderPayPaymentAmt" : "orderReceivePaymentAmt");
            row.addProperty("date", date(receipt.get("payDate")));
            double total = 0;
            JsonArray batch = new JsonArray();
            for (JsonObject line : mine("/payment", owner)) {
                if (text(receipt.get("id")).equals(text(line.get("orderPaymentAmtId")))) {
                    total += num(line, "amt");
                    JsonObject order = find(mine("/order/" + type, owner), String.valueOf(text(line.get("orderId"))));
                    if (order != null) {
                        batch.add(sumRow(order, type));
                    }
                }
            }
            row.addProperty("contractAmt", money(total));
            row.addProperty("unPaidAmtReduce", money(total));
            if (batch.size() > 0) {
                row.add("batchNo", receipt.get("orderNumber"));
                row.add("batchs", batch);
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing(row -> row.get("date").getAsString()));
        double balance = prior;
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            balance += num(row, "unPaidAmtAdd") - num(row, "unPaidAmtReduce");
            row.addProperty("unPaidAmtSum", money(balance));
        }
        if (!oldestFirst(query, true)) {
            java.util.Collections.reverse(rows);
        }
        for (JsonObject row : page(rows, query)) {
            days.computeIfAbsent(row.get("date").getAsString(), d -> {
                JsonObject day = new JsonObject();
                day.addProperty("date", d);
                day.add("statementSumVOs", new JsonArray());
                return day;
            }).getAsJsonArray("statementSumVOs").add(row);
        }
        JsonArray dateVOs = new JsonArray();
        days.values().forEach(dateVOs::add);
        page.add("dateVOs", dateVOs);
        page.addProperty("totalRows", rows.size());
        return page;
    }

    /** An order as a sum statement's row: its contract adds to the arrears. */
    private JsonObject sumRow(JsonObject order, String type) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"orderNumber", "clientId", "clientName", "orderStatus", "remark", "branchName"}) {
            row.add(field, order.get(field));
        }
        row.add("id", order.get("id"));
        row.add("orderId", order.get("id"));
        row.addProperty("bizType", type);
        row.addProperty("date", date(order.get("orderDate")));
        row.addProperty("contractAmt", money(num(order, "contractAmt")));
        row.addProperty("unPaidAmtAdd", money(num(order, "contractAmt")));
        row.addProperty("deldAmt", money(num(order, "deldAmt")));
        return row;
    }

    /**
     * The income or expense report: the payments of the range (of the pay ways, makers, fee categories and types asked: a
     * fee's "cashFlow", else "businessModule"), newest first. Income: what was paid on sales orders
     * (salesOrder), the customers' receipts (orderReceivePaymentAmt) and fee income (feeIncome); expense: what was
     * paid on purchase orders (purchaseOrder), the payments to vendors (orderPayPaymentAmt) and fees paid
     * (expensePayment). A payment line of a receipt counts once, as its receipt.
     */
    private JsonObject capital(boolean income, JsonObject query, String owner) {
        List<JsonObject> rows = capitalRows(income, owner);
        List<JsonObject> inRange = new ArrayList<>();
        double total = 0;
        for (JsonObject row : rows) {
            boolean fee = text(row.get("bizType")).equals(income ? "feeIncome" : "expensePayment");
            if (inRange(text(row.get("date")), query) && in(query, "payWayIds", text(row.get("payWayId")))
                    && in(query, "userInfoIds", text(row.get("createBy"))) && in(query, "categoryIds", text(row.get("categoryId")))
                    && in(query, "capitalTypes", fee ? "cashFlow" : "businessModule")) {
                inRange.add(row);
                total += num(row, "amt");
            }
        }
        inRange.sort(Comparator.comparing(row -> row.get("date").getAsString()));
        java.util.Collections.reverse(inRange);
        List<JsonObject> page = page(inRange, query);
        JsonObject report = new JsonObject();
        report.add("detailVOs", toArray(page));
        report.add("branchTotalList", new JsonArray());
        report.addProperty("amt", money(total));
        report.addProperty("totalAmt", money(total));
        report.addProperty("lastPage", page.isEmpty() || page.get(page.size() - 1) == inRange.get(inRange.size() - 1));
        return report;
    }

    /** The income (or expense) payments of all dates, as {@link #capital} lists them; a receipt with its lines (batchs). */
    private List<JsonObject> capitalRows(boolean income, String owner) {
        List<JsonObject> rows = new ArrayList<>();
        String side = income ? "sales" : "purchase";
        for (JsonObject line : mine("/payment", owner)) {
            JsonObject order = line.has("orderPaymentAmtId") ? null
                    : find(mine("/order/" + side, owner), String.valueOf(text(line.get("orderId"))));
            if (order != null) {
                String day = text(line.get("payDate")) != null ? text(line.get("payDate")) : text(order.get("orderDate"));
                rows.add(capitalRow(side + "Order", order.get("id"), order.get("orderNumber"), order.get("clientId"),
                        order.get("clientName"), line.get("payWayId"), day, num(line, "amt"), line.get("remark")));
                rows.get(rows.size() - 1).add("createBy", order.get("createBy"));
                rows.get(rows.size() - 1).add("payChannel", line.get("payChannel"));
            }
        }
        for (JsonObject receipt : mine("/payment/orderPaymentAmt", owner)) {
            JsonObject payer = find(mine("/crm/client", null), String.valueOf(text(receipt.get("clientId"))));
            if ((payer != null && "vendor".equals(text(payer.get("clientType")))) != !income) {
                continue;
            }
            double total = 0;
            JsonArray batch = new JsonArray();
            for (JsonObject line : mine("/payment", owner)) {
                if (text(receipt.get("id")).equals(text(line.get("orderPaymentAmtId")))) {
                    total += paid(line);
                    // each line opens its order, as the order's own payments do (a line on the opening arrears opens none)
                    String type = "periodOrder".equals(text(line.get("orderType"))) ? "periodOrder" : side + "Order";
                    batch.add(capitalRow(type, line.get("orderId"), line.get("orderNumber"), line.get("clientId"), line.get("clientName"),
                            line.get("payWayId"), text(line.get("payDate")), paid(line), line.get("remark")));
                }
            }
            total += num(receipt, "advanceAmt") - num(receipt, "writeoffPrepaidAmt"); // its excess, less its write-off, as its amount
            rows.add(capitalRow(income ? "orderReceivePaymentAmt" : "orderPayPaymentAmt", receipt.get("id"), receipt.get("orderNumber"),
                    receipt.get("clientId"), payer != null ? payer.get("name") : receipt.get("name"), receipt.get("payWayId"),
                    text(receipt.get("payDate")), total, receipt.get("remark")));
            rows.get(rows.size() - 1).add("batchNumber", receipt.get("orderNumber"));
            rows.get(rows.size() - 1).add("payChannel", receipt.get("payChannel"));
            rows.get(rows.size() - 1).add("batchs", batch);
        }
        String fee = income ? "feeIncome" : "expensePayment";
        for (JsonObject cash : mine("/sys/cashFlow", owner)) {
            if (fee.equals(text(cash.get("cashFlowType")))) {
                JsonObject row = capitalRow(fee, cash.get("id"), cash.get("orderNumber"), null, cash.get("userName"), cash.get("payWayId"),
                        text(cash.get("orderDate")), num(cash, "amt"), cash.get("remark"));
                row.add("category", cash.get("categoryName"));
                row.add("categoryId", cash.get("categoryId"));
                row.add("createBy", cash.get("userId"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** What a payment line moved: its amount on its order, and an advance's (the prepaid switch, "advance": amt 0, advanceAmt). */
    static double paid(JsonObject line) {
        return num(line, "amt") + ("advance".equals(text(line.get("checkValue"))) ? num(line, "advanceAmt") : 0);
    }

    private JsonObject capitalRow(String bizType, JsonElement id, JsonElement number, JsonElement clientId, JsonElement clientName,
                                  JsonElement payWayId, String day, double amount, JsonElement remark) {
        JsonObject row = new JsonObject();
        JsonObject payWay = payWayId == null ? null : find(mine("/sys/payWay", null), String.valueOf(text(payWayId)));
        row.addProperty("bizType", bizType);
        row.addProperty("orderId", text(id));
        row.add("orderNumber", number);
        row.add("clientId", clientId);
        row.add("clientName", clientName);
        row.add("payWay", payWay != null ? payWay.get("name") : null);
        row.addProperty("payWayId", text(payWayId));
        row.addProperty("date", date(day == null ? null : new JsonPrimitive(day)));
        row.addProperty("amt", money(amount));
        row.add("remark", remark);
        return row;
    }

    /** The records of a collection that the owner sees: a record that names an owner is that owner's alone. */
    private List<JsonObject> mine(String name, String owner) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : collections.getOrDefault(name, new ArrayList<>())) {
            if (owner == null || !record.has("ownerId") || owner.equals(text(record.get("ownerId")))) {
                mine.add(record);
            }
        }
        return mine;
    }

    /** What is left to pay of an order: its unpaidAmt, else its contract less what was paid. */
    private static double unpaid(JsonObject order) {
        return order.has("unpaidAmt") && !order.get("unpaidAmt").isJsonNull() ? num(order, "unpaidAmt")
                : num(order, "contractAmt") - num(order, "paidAmt");
    }

    /** True when the day (yyyy-MM-dd, maybe with a time) is within the request's beginDate and endDate. */
    private static boolean inRange(String day, JsonObject query) {
        String begin = text(query.get("beginDate"));
        String end = text(query.get("endDate"));
        String date = day == null ? "" : day.length() > 10 ? day.substring(0, 10) : day;
        return (begin == null || begin.isEmpty() || date.compareTo(begin) >= 0) && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
    }

    /** Whether the request's sort ({sortColumn: "date", sortOrder}) puts the oldest first; without one, the default. */
    private static boolean oldestFirst(JsonObject query, boolean byDefault) {
        if (query.get("sortList") instanceof JsonArray) {
            for (JsonElement sort : query.getAsJsonArray("sortList")) {
                if ("date".equals(text(sort.getAsJsonObject().get("sortColumn")))) {
                    return "asc".equals(text(sort.getAsJsonObject().get("sortOrder")));
                }
            }
        }
        return byDefault;
    }

    /** The request's page (pageNum from 0, pageSize; without a size, all). */
    private static List<JsonObject> page(List<JsonObject> rows, JsonObject query) {
        int size = query.has("pageSize") && !query.get("pageSize").isJsonNull() ? query.get("pageSize").getAsInt() : 0;
        int from = size <= 0 ? 0 : Math.min(rows.size(), Math.max(0, query.has("pageNum") ? query.get("pageNum").getAsInt() : 0) * size);
        return rows.subList(from, size <= 0 ? rows.size() : Math.min(rows.size(), from + size));
    }

    private static JsonObject find(List<JsonObject> records, String id) {
        for (JsonObject record : records) {
            if (id != null && id.equals(text(record.get("id")))) {
                return record;
            }
        }
        return null;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static String date(JsonElement day) {
        String text = text(day);
        return text == null ? "" : text.length() > 10 ? text.substring(0, 10) : text;
    }

    /** A number field, 0 when missing, null or empty. */
    private static double num(JsonObject fields, String key) {
        String value = text(fields.get(key));
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static double round(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as the beans' amount texts show it ("12.50"). */
    private static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A quantity without trailing zeros ("3", "2.5"). */
    static String plain(double qty) {
        return BigDecimal.valueOf(qty).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
