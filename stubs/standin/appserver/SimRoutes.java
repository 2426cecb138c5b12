package standin.appserver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.Call;
import standin.server.Reply;
import standin.server.StandInServer;

/**
 * Stand-in server part: the 4G device's SIM card (one card, not yet opened), its data plans, the
 * free activation and the Alipay orders. An order stays unpaid until the payment service's notify
 * call marks it paid; its plan is then added to the card.
 */
final class SimRoutes {
    /** The plans on offer: plan number, name, price in yuan, data in kb. */
    private static final String[][] PLANS = {
            {"P1", "月包 10GB", "20.00", "10485760"},
            {"P2", "季包 30GB", "50.00", "31457280"},
    };
    private static final String FREE_PLAN_KB = "1048576";

    private final Map<String, Object> card = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> services = new ArrayList<>();
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    SimRoutes(AppServer server) {
        card.put("cardStatus", "STOCK");
        card.put("iccid", "8986" + server.randomDigits(16));
        card.put("msisdn", "1" + server.randomDigits(10));
        card.put("usedFlow", "0");
        card.put("totalFlow", "0");
        server.route("GET", "/card/plan", call -> {
            List<Map<String, Object>> plans = new ArrayList<>();
            for (int i = 0; i < PLANS.length; i++) {
                Map<String, Object> plan = new HashMap<>();
                plan.put("id", String.valueOf(i + 1));
                plan.put("planNo", PLANS[i][0]);
                plan.put("name", PLANS[i][1]);
                plan.put("facePrice", PLANS[i][2]);
                plans.add(plan);
            }
            return AppServer.ok(plans);
        });
        server.route("GET", "/card/info", call -> {
            synchronized (card) {
                Map<String, Object> info = new HashMap<>(card);
                info.put("serviceInfos", new ArrayList<>(services));
                return AppServer.ok(StandInServer.GSON.toJson(info));
            }
        });
        server.route("POST", "/card/activatePlan", call -> {
            synchronized (card) {
                if (server.account(call.param("userToken")) == null) {
                    return AppServer.fail("401", "token invalid");
                }
                if (!"STOCK".equals(card.get("cardStatus"))) {
                    return AppServer.fail("1", "该卡已开通");
                }
                addService("免费体验套餐", FREE_PLAN_KB);
                return AppServer.ok(null);
            }
        });
        server.route("POST", "/card/orderByAlipay", call -> {
            String[] plan = plan(call.param("planId"), call.param("planNo"));
            if (plan == null) {
                return AppServer.fail("1", "套餐不存在");
            }
            String orderNo = server.randomDigits(16);
            Map<String, Object> order = new HashMap<>();
            order.put("orderNo", orderNo);
            order.put("planNo", plan[0]);
            order.put("planStatus", "WAITPAY");
            order.put("payStatus", "WAITPAY");
            orders.put(orderNo, order);
            return AppServer.ok("out_trade_no=" + orderNo + "&total_amount=" + plan[2]
                    + "&subject=" + URLEncoder.encode(plan[1], "UTF-8")
                    + "&notify_url=" + URLEncoder.encode(server.baseUrl() + "/card/alipayNotify", "UTF-8"));
        });
        server.route("GET", "/card/order", call -> {
            Map<String, Object> order = orders.get(String.valueOf(call.param("orderNo")));
            return order == null ? AppServer.fail("1", "订单不存在") : AppServer.ok(order);
        });
        server.route("POST", "/card/alipayNotify", this::paid);
    }

    /** The payment service's word that an order is paid: the order's plan is added to the card. */
    private Object paid(Call call) {
        Map<String, Object> order = orders.get(String.valueOf(call.param("out_trade_no")));
        if (order == null || !"TRADE_SUCCESS".equals(call.param("trade_status"))) {
            return Reply.text(200, "text/plain", "fail");
        }
        synchronized (card) {
            if ("WAITPAY".equals(order.get("payStatus"))) {
                order.put("payStatus", "PAID");
                String[] plan = plan(null, (String) order.get("planNo"));
                addService(plan[1], plan[3]);
                order.put("planStatus", "SUCCESS");
            }
        }
        return Reply.text(200, "text/plain", "success");
    }

    /** The plan of the id, or of the plan number when the id is null. */
    private static String[] plan(String id, String planNo) {
        for (int i = 0; i < PLANS.length; i++) {
            if (PLANS[i][0].equals(planNo) && (id == null || id.equals(String.valueOf(i + 1)))) {
                return PLANS[i];
            }
        }
        return null;
    }

    private void addService(String name, String kb) {
        Map<String, Object> service = new HashMap<>();
        service.put("serviceId", String.valueOf(services.size() + 1));
        service.put("serviceName", name);
        service.put("serviceStatus", "USING");
        service.put("serviceStartTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        service.put("total", kb);
        service.put("left", kb);
        services.add(service);
        card.put("cardStatus", "USING");
        card.put("totalFlow", String.valueOf(Long.parseLong((String) card.get("totalFlow")) + Long.parseLong(kb)));
    }
}
