package standin.appserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.Call;

/**
 * Stand-in server part: the profit server's user accounts. Each user keeps coins, cash in fen (a
 * new user starts with the 50 fen of the first withdrawal), a daily sign-in streak, reward video
 * tasks (one every 3 minutes, at most 10 a day), an invite code and the coin and cash records.
 */
final class ProfitRoutes {
    static final int NEW_USER_CASH = 50;
    static final int VIDEO_COINS = 30;
    static final int INVITE_COINS = 100;
    static final int DAILY_VIDEOS = 10;
    static final long VIDEO_INTERVAL_MS = 3 * 60 * 1000;

    /** One user's account on the profit server. */
    private static final class Profit {
        int coin;
        int totalCoin;
        int cash;
        int totalCash;
        String inviteCode;
        String referrer;
        LocalDate lastWithdrawal;
        LocalDate lastSign;
        int signCon;
        int signSum;
        LocalDate videoDay;
        int videosToday;
        long lastVideo;
        final Map<String, String> reserved = new HashMap<>();
        final List<Map<String, Object>> coinRecords = new ArrayList<>();
        final List<Map<String, Object>> cashRecords = new ArrayList<>();
    }

    private final AppServer server;
    private final Map<String, Profit> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> tokenByInviteCode = new ConcurrentHashMap<>();

    ProfitRoutes(AppServer server) {
        this.server = server;
        server.route("GET", "/api/user/{token}/{mobile}/{appName}/{deviceId}", this::userProfit);
        server.route("GET", "/api/user/{token}/{mobile}/{appName}", this::userProfit);
        server.route("GET", "/api/coin/{token}", call -> records(call, true));
        server.route("GET", "/api/cash/{token}", call -> records(call, false));
        server.route("PUT", "/api/user/recommend", this::recommend);
        server.route("POST", "/api/sign/{token}", this::sign);
        server.route("POST", "/api/cash/withdrawal", this::withdraw);
        server.route("GET", "/api/task/getLimited/{token}/{code}", call -> {
            Profit profit = profit(call.param("token"));
            return profit == null ? invalid() : AppServer.ok(videoLimited(profit) ? 1 : 0);
        });
        server.route("GET", "/api/task/reserve/{token}/{code}", this::reserveTask);
        server.route("GET", "/api/task/getGain/{token}/{code}/{taskId}", this::claimTask);
    }

    /** The profit account of the token, made on first use; null for an unknown token. */
    private synchronized Profit profit(String token) {
        AppServer.Account account = server.account(token);
        if (account == null) {
            return null;
        }
        Profit profit = byToken.get(token);
        if (profit == null) {
            profit = new Profit();
            do {
                profit.inviteCode = server.randomDigits(6);
            } while (tokenByInviteCode.containsKey(profit.inviteCode));
            tokenByInviteCode.put(profit.inviteCode, token);
            byToken.put(token, profit);
            credit(profit, false, NEW_USER_CASH, "新人提现");
        }
        return profit;
    }

    private static Map<String, Object> invalid() {
        return AppServer.fail("401", "token invalid");
    }

    private Object userProfit(Call call) {
        Profit profit = profit(call.param("token"));
        if (profit == null) {
            return invalid();
        }
        synchronized (profit) {
            Map<String, Object> info = new HashMap<>();
            info.put("coin", profit.coin);
            info.put("totalCoin", profit.totalCoin);
            info.put("currentCash", profit.cash);
            info.put("totalCash", profit.totalCash);
            info.put("mobile", server.account(call.param("token")).mobile);
            info.put("referrer", profit.referrer);
            info.put("inviteCode", profit.inviteCode);
            info.put("code", call.param("token"));
            info.put("hasWithdrawal", profit.lastWithdrawal == null ? 0 : 1);
            info.put("hasWithdrawalToday", LocalDate.now().equals(profit.lastWithdrawal) ? 1 : 0);
            return AppServer.ok(info);
        }
    }

    /** One page of coin or cash records, newest first when the sort asks for it. */
    private Object records(Call call, boolean coin) {
        Profit profit = profit(call.param("token"));
        if (profit == null) {
            return invalid();
        }
        List<Map<String, Object>> all;
        synchronized (profit) {
            all = new ArrayList<>(coin ? profit.coinRecords : profit.cashRecords);
        }
        if (String.valueOf(call.param("sort")).endsWith(",desc")) {
            Collections.reverse(all);
        }
        return AppServer.ok(AppServer.page(all, call, "content"));
    }

    /** Binds the inviter's code once; unknown and own codes are refused. Data is the coins gained. */
    private Object recommend(Call call) {
        Profit profit = profit(call.param("code"));
        if (profit == null) {
            return invalid();
        }
        String inviter = tokenByInviteCode.get(String.valueOf(call.param("referrer")));
        synchronized (profit) {
            if (inviter == null || inviter.equals(call.param("code"))) {
                return AppServer.fail("1", "邀请码无效");
            }
            if (profit.referrer != null) {
                return AppServer.fail("1", "已填写过邀请码");
            }
            profit.referrer = call.param("referrer");
            credit(profit, true, INVITE_COINS, "填写邀请码");
        }
        return AppServer.ok(INVITE_COINS);
    }

    /** One sign-in a day; a sign-in the day after the last one extends the streak. */
    private Object sign(Call call) {
        Profit profit = profit(call.param("token"));
        if (profit == null) {
            return invalid();
        }
        LocalDate today = LocalDate.now();
        synchronized (profit) {
            if (today.equals(profit.lastSign)) {
                return AppServer.fail("1", "今日已签到");
            }
            profit.signCon = today.minusDays(1).equals(profit.lastSign) ? profit.signCon + 1 : 1;
            profit.signSum++;
            profit.lastSign = today;
            int coins = 10 * Math.min(profit.signCon, 7);
            credit(profit, true, coins, "签到");
            Map<String, Object> info = new HashMap<>();
            info.put("signCon", profit.signCon);
            info.put("signSum", profit.signSum);
            info.put("status", 1);
            info.put("coin", coins);
            return AppServer.ok(info);
        }
    }

    /** Withdraws amount fen of the cash to the named Alipay account; more than the cash is refused. */
    private Object withdraw(Call call) {
        Profit profit = profit(call.param("userToken"));
        if (profit == null) {
            return invalid();
        }
        String realName = call.param("realname");
        int amount = Integer.parseInt(String.valueOf(call.param("amount")));
        synchronized (profit) {
            if (realName == null || realName.trim().isEmpty() || call.param("account") == null
                    || call.param("account").isEmpty()) {
                return AppServer.fail("1", "请填写支付宝账号和实名姓名");
            }
            if (amount <= 0 || amount > profit.cash) {
                return AppServer.fail("1", "余额不足");
            }
            profit.cash -= amount;
            profit.lastWithdrawal = LocalDate.now();
            profit.cashRecords.add(record(-amount, "提现"));
        }
        return AppServer.ok(null);
    }

    private Object reserveTask(Call call) {
        Profit profit = profit(call.param("token"));
        if (profit == null) {
            return invalid();
        }
        synchronized (profit) {
            if (videoLimited(profit)) {
                return AppServer.fail("1", "未到时间，待会儿再来");
            }
            String taskId = server.randomDigits(12);
            profit.reserved.put(call.param("code"), taskId);
            Map<String, Object> task = new HashMap<>();
            task.put("taskId", taskId);
            return AppServer.ok(task);
        }
    }

    /** Claims a reserved task once; data is the coins gained. */
    private Object claimTask(Call call) {
        Profit profit = profit(call.param("token"));
        if (profit == null) {
            return invalid();
        }
        synchronized (profit) {
            if (!call.param("taskId").equals(profit.reserved.get(call.param("code")))) {
                return AppServer.fail("1", "任务不存在");
            }
            profit.reserved.remove(call.param("code"));
            LocalDate today = LocalDate.now();
            profit.videosToday = today.equals(profit.videoDay) ? profit.videosToday + 1 : 1;
            profit.videoDay = today;
            profit.lastVideo = System.currentTimeMillis();
            credit(profit, true, VIDEO_COINS, "看视频");
        }
        return AppServer.ok(VIDEO_COINS);
    }

    /** True while the last video is under 3 minutes old or today's videos are used up. */
    private static boolean videoLimited(Profit profit) {
        return System.currentTimeMillis() - profit.lastVideo < VIDEO_INTERVAL_MS
                || (LocalDate.now().equals(profit.videoDay) && profit.videosToday >= DAILY_VIDEOS);
    }

    private static void credit(Profit profit, boolean coin, int amount, String title) {
        if (coin) {
            profit.coin += amount;
            profit.totalCoin += amount;
            profit.coinRecords.add(record(amount, title));
        } else {
            profit.cash += amount;
            profit.totalCash += amount;
            profit.cashRecords.add(record(amount, title));
        }
    }

    /** A record as ProfitRecordBean reads it: type 1 is an income, 2 a spending. */
    private static Map<String, Object> record(int amount, String title) {
        Map<String, Object> record = new HashMap<>();
        record.put("quantity", Math.abs(amount));
        record.put("taskTitle", title);
        record.put("type", amount >= 0 ? 1 : 2);
        record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return record;
    }
}
