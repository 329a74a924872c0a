// Stands in for the app's backend server: its state (seeded from seed.json) and one handler per /app endpoint.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

class Api {
    interface Handler { JsonObject run(JsonObject r, JsonObject me) throws Refuse; }

    static class Refuse extends Exception {
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    private static final String[] USER = {"customerId", "name", "realName", "mobile", "mobileAuth", "email", "idType", "idNo",
            "idAuth", "sex", "birthday", "annualSalary", "occupationCode", "province", "city", "address", "zip", "headimgurl",
            "validType", "validEndDate"};
    private static final long DAY = 86400000L;
    final JsonObject seed, set;
    private final JsonArray customers, policies, orders, accepts, prizes, notices, trades, products;
    private final Map<String, Handler> open = new HashMap<>(), auth = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Random rnd = new SecureRandom();
    private int seq = 1000;
    private String base = "";

    Api(JsonObject seed) {
        this.seed = seed;
        set = seed.getAsJsonObject("settings");
        customers = seed.getAsJsonArray("customers");
        policies = seed.getAsJsonArray("policies");
        orders = seed.getAsJsonArray("orders");
        accepts = seed.getAsJsonArray("acceptances");
        prizes = seed.getAsJsonArray("prizes");
        notices = seed.getAsJsonArray("notices");
        trades = seed.getAsJsonArray("trades");
        products = seed.getAsJsonArray("products");
        walk(seed, v -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("today([+-]\\d+)?(.*)").matcher(v);
            return m.matches() ? fmt("yyyy-MM-dd", System.currentTimeMillis() + (m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""))) * DAY) + m.group(2) : v;
        });
        for (JsonObject c : all(customers)) {
            for (String k : new String[]{"thirds", "cards"}) if (!c.has(k)) c.add(k, new JsonArray());
            JsonArray ms = new JsonArray();
            for (JsonElement d : c.getAsJsonArray("signins")) ms.add(day0(System.currentTimeMillis()) - d.getAsInt() * DAY + 8 * 3600000L);
            c.add("signins", ms);
        }
        seed.add("feedbacks", new JsonArray());
        open.put("LoginUrl", this::login);
        open.put("addRelationThirdCustomer", this::third);
        open.put("RegistUrl", this::register);
        open.put("SendVerificationCodeUrl", this::sendCode);
        open.put("GetIsMobileAuthUrl", (r, me) -> o("mobileAuthFlag", byMobile(s(r, "mobile")) != null ? "1" : "0"));
        open.put("appForgetPasswordUrl", this::forgetPassword);
        open.put("checkToken", (r, me) -> o("resultStatus", tokens.containsKey(s(r, "token")) ? "1" : "0"));
        open.put("checkVersion", this::checkVersion);
        open.put("PushContent", this::pushContent);
        open.put("noticeContent", (r, me) -> o("data", arr(sorted(all(notices), "createDate"), m -> msg(m, "", "2"))));
        open.put("GetAppActivityListUrl", this::activities);
        open.put("getItemChannel", (r, me) -> o("itemChannelList", seed.get("channels")));
        open.put("GetAppWebsiteProductListUrl", this::productList);
        open.put("getProductIntroductionUrl", this::productInfo);
        open.put("getProductShareInfo", this::share);
        open.put("GetCarouselPicture", (r, me) -> o("pictureUrlList", arr(all(seed.getAsJsonArray("carousel")), x -> link(x, "linkUrl"))));
        open.put("getQuickEntrance", this::entrances);
        open.put("GetInterestRateYear", (r, me) -> o("yearList", distinct(x -> s(x, "rateDate").substring(0, 4))));
        // the products with settlement rates (the loan rates "借贷利率" belong to no product)
        open.put("GetProductDetail", (r, me) -> o("yearList", distinct(x -> where(products, p -> s(p, "productCode").equals(s(x, "rateProductId"))).isEmpty() ? null : s(x, "productName"))));
        open.put("GetRateProduct", (r, me) -> rates(x -> s(r, "productName").isEmpty() || s(r, "productName").equals(s(x, "productName"))));
        open.put("GetPolicyQueryCodeUrl", this::queryCode);
        open.put("GetPolicyQueryInfo", this::queryInfo);
        auth.put("QueryUserInfo", this::queryUser);
        auth.put("changePasswordUrl", this::changePassword);
        auth.put("ExistsPayPasswordFlagUrl", (r, me) -> s(me, "payPassword").isEmpty() ? o("resultCode", "0", "resultMessage", "未设置支付密码")
                : o("resultCode", "1", "resultMessage", "已设置支付密码"));
        auth.put("ValidateAccountSecurityUrl", (r, me) -> s(me, "payPassword").equals(s(r, "payPassword")) && !s(r, "payPassword").isEmpty()
                ? o("resultCode", 1, "resultMessage", "验证通过") : o("resultCode", 0, "resultMessage", "支付密码错误"));
        auth.put("SetPayPasswordUrl", this::setPayPassword);
        auth.put("checkVerificationCode", (r, me) -> valid(s(r, "mobile"), s(r, "verificationCode"))
                ? o("result", "1", "resultMessage", "验证成功") : o("result", "0", "resultMessage", "验证码错误或已过期"));
        auth.put("mobileAuth", this::mobileAuth);
        auth.put("editAccountInfoUrl", this::editAccount);
        auth.put("editAccountHeadInfoUrl", this::editHead);
        auth.put("GetCustomerHomeInfo", this::home);
        auth.put("RealNameSendVerificationCode", this::realNameCode);
        auth.put("RealNameAuthentication", this::realName);
        auth.put("getCertifyUploadStatus", (r, me) -> {
            review(me);
            JsonObject c = me.getAsJsonObject("certify");
            return c == null ? o("result", "", "resultMessage", "", "inspectTime", "") : pick(c, "result", "resultMessage", "inspectTime");
        });
        auth.put("GetSignIn", (r, me) -> o("ebizSignin", ebiz(me)));
        auth.put("DoSignIn", this::signIn);
        auth.put("GetSignInRecord", this::signRecords);
        auth.put("GetMyPoints", (r, me) -> o("goldCoin", String.valueOf(points(me)), "goldBead", s(me, "goldBead"),
                "freezeCoin", s(me, "freezeCoin"), "freezeBead", s(me, "freezeBead")));
        auth.put("GetMyPointsDetial", (r, me) -> o("data", page(map(sorted(all(me.getAsJsonArray("points")), "tradeTime"), x -> o("reason", s(x, "reason"),
                "tradeTime", s(x, "tradeTime"), "incAmount", (int) num(s(x, "incAmount")), "decAmount", (int) num(s(x, "decAmount")))), r)));
        auth.put("addPoint", this::addPoint);
        auth.put("getTaskListStatus", (r, me) -> o("signStatus", signedToday(me) ? "1" : "0",
                "loginStatus", today().equals(s(me, "lastLogin")) ? "1" : "0",
                "authStatus", "1".equals(s(me, "idAuth")) ? "1" : "01".equals(s(me, "idAuth")) ? "2" : "0",
                "queryPolicyStatus", me.has("awards") && today().equals(s(me.getAsJsonObject("awards"), "5")) ? "1" : "0"));
        auth.put("GetMyPrize", (r, me) -> o("activityPrizeList", page(map(sorted(mine(prizes, me), "createdDate"), p -> prize(p, false)), r)));
        auth.put("GetMyPrizeDetail", (r, me) -> o("activityPrizeList", list(prize(gift(r, me), true))));
        auth.put("AcceptMyPrize", this::acceptPrize);
        auth.put("tradeContent", (r, me) -> o("data", arr(sorted(mine(trades, me), "createDate"), m -> msg(m, s(me, "customerId"), s(m, "type")))));
        auth.put("GetPolicyListUrl", (r, me) -> o("contList", page(map(sorted(where(policies, p -> own(p, me)
                && (s(r, "contStatus").isEmpty() || s(r, "contStatus").equals(s(p, "contStatus")))), "vlidDate"), this::contRow), r)));
        auth.put("GetPolicyInfoUrl", (r, me) -> s(r, "riskCode").isEmpty() ? detail(policy(me, r))
                : o("riskColumnList", risk(policy(me, r), s(r, "riskCode"))));
        auth.put("queryRevisitInfo", this::revisitInfo);
        auth.put("doRevisit", this::revisit);
        auth.put("GetRefundInfoUrl", this::refundInfo);
        auth.put("GetRefundCalUrl", (r, me) -> refundCal(policy(me, r), r));
        auth.put("ConfirmRefundUrl", this::confirmRefund);
        auth.put("GetAcceptList", (r, me) -> o("acceptList", page(sorted(where(accepts, a -> own(a, me)
                && (s(r, "contNo").isEmpty() || s(r, "contNo").equals(s(a, "contNo")))
                && (s(r, "beginDate").isEmpty() || s(a, "applyDate").compareTo(s(r, "beginDate")) >= 0)
                && (s(r, "endDate").isEmpty() || s(a, "applyDate").compareTo(s(r, "endDate")) <= 0)), "applyDate"), r)));
        auth.put("GetOrderListUrl", (r, me) -> o("orderList", page(map(sorted(where(orders, x -> own(x, me)
                && (s(r, "orderStatusType").isEmpty() || s(r, "orderStatusType").equals(s(x, "orderStatus")))), "createDate"), this::orderRow), r)));
        auth.put("GetMyMoney", this::assets);
        auth.put("GetMyMoneyDetial", (r, me) -> o("contList", page(map(where(policies, p -> own(p, me) && "00".equals(s(p, "contStatus"))
                && s(r, "cateCode").equals(s(product(s(p, "itemCode")), "productCateCode"))), this::contRow), r)));
        auth.put("GetCustomerList", (r, me) -> o("customerList", arr(mergeable(me), c -> o("id", s(c, "customerId"),
                "name", s(c, "realName").isEmpty() ? s(c, "name") : s(c, "realName"), "customerSource", s(c, "customerSource"),
                "contNum", String.valueOf(mine(policies, c).size()), "mobile", mask(s(c, "mobile")), "idno", s(c, "idNo")))));
        auth.put("GetMergedUserList", (r, me) -> o("mergedUserList", page(map(where(customers, c -> s(me, "customerId").equals(s(c, "mergedInto"))),
                c -> o("name", s(c, "realName"), "customerSource", s(c, "customerSource"), "mobile", mask(s(c, "mobile")),
                        "idno", s(c, "idNo"), "contNum", s(c, "mergedContNum"), "mergeDate", s(c, "mergeDate"))), r)));
        auth.put("ExecuteMerge", this::merge);
        auth.put("GetOrderDetailUrl", this::orderDetail);
        auth.put("GetBindCardListUrl", (r, me) -> o("bindCardList", arr(all(me.getAsJsonArray("cards")), k -> o("id", s(k, "id"),
                "bankCode", s(k, "bankCode"), "bankName", s(k, "bankName"), "cardBookCode", s(k, "cardNo").replaceAll("^(\\d{4})\\d*(\\d{4})$", "$1 **** **** $2")))));
        auth.put("DeleteBindCardUrl", (r, me) -> {
            if (!me.getAsJsonArray("cards").remove(card(me, s(r, "cardId")))) throw new Refuse(0, "银行卡不存在");
            return o("resultMessage", "删除成功");
        });
        auth.put("FeedbackUrl", (r, me) -> {
            if (s(r, "content").trim().isEmpty()) throw new Refuse(0, "请输入反馈内容");
            seed.getAsJsonArray("feedbacks").add(o("customerId", s(me, "customerId"), "content", s(r, "content"),
                    "time", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())));
            return o("resultMessage", "感谢您的反馈");
        });
    }

    synchronized JsonObject call(String name, JsonObject env, String base) {
        this.base = base;
        JsonObject r = env.get("requestObject") instanceof JsonObject ? env.getAsJsonObject("requestObject") : new JsonObject();
        Handler h = open.get(name);
        JsonObject me = null;
        if (h == null && (h = auth.get(name)) != null) {
            me = customer(tokens.get(s(env, "token")));
            if (me == null) return answer(-1, "请先登录", null);
        }
        if (h == null) return answer(0, "未知接口: " + name, null);
        try {
            return answer(1, "", h.run(r, me));
        } catch (Refuse e) {
            return answer(e.code, e.getMessage(), o("resultCode", "0", "resultMessage", e.getMessage()));
        }
    }

    private JsonObject answer(int code, String msg, JsonObject obj) {
        String inner = code == 1 && obj != null ? s(obj, "resultMessage") : "";
        JsonObject a = o("resultCode", code, "resultMessage", code != 1 ? msg : inner.isEmpty() ? "成功" : inner, "errorMessage", code == 1 ? "" : msg);
        a.add("responseObject", obj == null ? JsonNull.INSTANCE : abs(obj.deepCopy()));
        return a;
    }

    /** Server-relative links of images and downloads become absolute on this server. */
    private JsonElement abs(JsonElement e) {
        return walk(e, v -> v.matches("/(img|download|files)/.*") ? base + v : v);
    }

    /** A copy of x whose server-relative page link (key k) points at this server's H5 pages. */
    private JsonObject link(JsonObject x, String k) {
        JsonObject j = x.deepCopy();
        if (s(x, k).startsWith("/")) j.addProperty(k, base + s(x, k));
        return j;
    }

    private static JsonElement walk(JsonElement e, java.util.function.UnaryOperator<String> f) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(walk(x.getValue(), f));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, walk(e.getAsJsonArray().get(i), f));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(f.apply(e.getAsString()));
        return e;
    }

    // ---- accounts ----

    private JsonObject login(JsonObject r, JsonObject me) {
        String user = s(r, "user");
        JsonObject c = byUser(user);
        String err = null;
        if ("2".equals(s(r, "loginType"))) {
            if (c == null || !user.equals(s(c, "mobile"))) err = "该手机号未注册";
            else if (!valid(user, s(r, "verificationCode"))) err = "验证码错误或已过期";
        } else if (c == null || !s(c, "password").equals(s(r, "password"))) err = "用户名或密码错误";
        if (c == null && !where(customers, x -> !active(x) && (user.equals(s(x, "mobile")) || user.equals(s(x, "name")))).isEmpty())
            err = "该账户已合并至主账户，请使用主账户登录";
        return err != null ? o("loginResult", "0", "resultMessage", err) : session(c, "loginResult");
    }

    private JsonObject third(JsonObject r, JsonObject me) throws Refuse {
        String type = s(r, "thirdUserType"), id = s(r, "thirdUserId");
        if (type.isEmpty() || id.isEmpty()) throw new Refuse(0, "第三方账号信息不完整");
        JsonObject c = null;
        for (JsonObject x : where(customers, this::active))
            for (JsonObject t : all(x.getAsJsonArray("thirds"))) if (type.equals(s(t, "type")) && id.equals(s(t, "openId"))) c = x;
        if (c == null) {
            if (!s(r, "user").isEmpty()) {
                c = byUser(s(r, "user"));
                if (c == null || !s(c, "password").equals(s(r, "password"))) return o("relatedResult", "0", "resultMessage", "用户名或密码错误");
            } else {
                c = newCustomer("", s(r, "thirdUserName").isEmpty() ? type.toLowerCase() + "_" + id.substring(Math.max(0, id.length() - 6)) : s(r, "thirdUserName"), "");
            }
            c.getAsJsonArray("thirds").add(o("type", type, "openId", id));
        }
        JsonObject a = session(c, "relatedResult");
        a.getAsJsonObject("userInfo").addProperty("thirdUserType", type);
        a.getAsJsonObject("userInfo").addProperty("openId", id);
        return a;
    }

    private JsonObject session(JsonObject c, String flag) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(c, "customerId"));
        c.addProperty("lastLogin", today());
        JsonObject u = userInfo(c);
        u.addProperty("token", t);
        return o(flag, "1", "resultMessage", "登录成功", "token", t, "userInfo", u);
    }

    private JsonObject register(JsonObject r, JsonObject me) {
        JsonObject u = r.get("userInfo") instanceof JsonObject ? r.getAsJsonObject("userInfo") : r;
        String m = s(u, "mobile"), err = byMobile(m) != null ? "该手机号已注册" : !valid(m, s(u, "verificationCode")) ? "验证码错误或已过期"
                : s(u, "password").length() < 6 ? "密码不能少于6位" : null;
        if (err != null) return o("registerResult", "0", "resultMessage", err);
        JsonObject c = newCustomer(m, m, s(u, "password"));
        c.addProperty("mobileAuth", "1");
        return o("registerResult", "1", "resultMessage", "注册成功", "userInfo", userInfo(c));
    }

    private JsonObject newCustomer(String mobile, String name, String password) {
        JsonObject c = new JsonObject();
        for (String k : USER) c.addProperty(k, "");
        c.addProperty("customerId", "C" + (++seq));
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("password", password);
        c.addProperty("payPassword", "");
        c.addProperty("idAuth", "0");
        c.addProperty("customerSource", "APP");
        for (String k : new String[]{"goldBead", "freezeCoin", "freezeBead"}) c.addProperty(k, "0");
        for (String k : new String[]{"signins", "points", "thirds", "cards"}) c.add(k, new JsonArray());
        customers.add(c);
        return c;
    }

    private JsonObject sendCode(JsonObject r, JsonObject me) throws Refuse {
        String m = s(r, "mobile"), t = s(r, "operateType");
        JsonObject c = byMobile(m);
        if ("7".equals(t) && c != null) throw new Refuse(0, "该手机号已注册");
        if ("4".equals(t) && c == null) throw new Refuse(0, "该手机号未注册");
        if ("2".equals(t) && c != null && !s(c, "customerId").equals(s(r, "customerId"))) throw new Refuse(0, "该手机号已被其他账户使用");
        return o("verificationCode", issue(m), "resultMessage", "验证码已发送");
    }

    private JsonObject forgetPassword(JsonObject r, JsonObject me) throws Refuse {
        JsonObject c = byMobile(s(r, "mobile"));
        if (c == null) throw new Refuse(0, "该手机号未注册");
        if (!valid(s(r, "mobile"), s(r, "verificationCode"))) throw new Refuse(0, "验证码错误或已过期");
        if (s(r, "password").length() < 6) throw new Refuse(0, "密码不能少于6位");
        c.addProperty("password", s(r, "password"));
        return o("resultMessage", "密码重置成功，请重新登录");
    }

    private JsonObject changePassword(JsonObject r, JsonObject me) {
        if (!s(me, "password").equals(s(r, "formerPassword"))) return o("operationResult", "0", "resultMessage", "原密码错误");
        if (s(r, "newPassword").length() < 6) return o("operationResult", "0", "resultMessage", "新密码的长度不得少于6位");
        me.addProperty("password", s(r, "newPassword"));
        return o("operationResult", "1", "resultMessage", "密码修改成功");
    }

    /** Sets the pay password: first time freely, later with the old pay password or an SMS code sent to the account's mobile. */
    private JsonObject setPayPassword(JsonObject r, JsonObject me) throws Refuse {
        String p = s(r, "payPassword"), old = s(me, "payPassword");
        if (!p.matches("\\d{6}")) throw new Refuse(0, "支付密码需为6位数字");
        if (!old.isEmpty() && !old.equals(s(r, "oldPayPassword")) && !valid(s(me, "mobile"), s(r, "verificationCode")))
            throw new Refuse(0, s(r, "verificationCode").isEmpty() ? "原支付密码错误" : "验证码错误或已过期");
        me.addProperty("payPassword", p);
        return o("resultCode", "1", "resultMessage", "支付密码设置成功");
    }

    private JsonObject mobileAuth(JsonObject r, JsonObject me) {
        String m = s(r, "mobile");
        JsonObject c = byMobile(m);
        String err = c != null && c != me ? "该手机号已被其他账户使用" : !valid(m, s(r, "verificationCode")) ? "验证码错误或已过期" : null;
        if (err != null) return o("verifyResult", "0", "resultMessage", err);
        me.addProperty("mobile", m);
        me.addProperty("mobileAuth", "1");
        return o("verifyResult", "1", "resultMessage", "手机认证成功");
    }

    private JsonObject queryUser(JsonObject r, JsonObject me) throws Refuse {
        String type = s(r, "thirdUserType"), code = s(r, "code");
        boolean third = "WX".equals(type) || "ALIPAY".equals(type);
        boolean ok = false;
        for (JsonObject t : all(me.getAsJsonArray("thirds"))) ok |= third && type.equals(s(t, "type")) && code.equals(s(t, "openId"));
        if (!ok && !code.equals(s(me, "customerId"))) throw new Refuse(0, "用户信息不存在");
        JsonObject u = userInfo(me);
        if (third) {
            u.addProperty("thirdUserType", type);
            u.addProperty("openId", code);
        }
        return o("userInfo", u);
    }

    private JsonObject editAccount(JsonObject r, JsonObject me) {
        boolean locked = "1".equals(s(me, "idAuth")) || "01".equals(s(me, "idAuth"));
        String id = s(r, "idNo"), m = s(r, "mobile"), err = null;
        if (locked && (r.has("realName") && !s(r, "realName").equals(s(me, "realName")) || r.has("idNo") && !id.equals(s(me, "idNo"))))
            err = "已实名认证，姓名和证件号码不能修改";
        else if (!id.isEmpty() && !idValid(id)) err = "身份证号码格式不对";
        else if (!m.isEmpty() && byMobile(m) != null && byMobile(m) != me) err = "该手机号已被其他账户使用";
        if (err != null) return o("updateResult", "0", "resultMessage", err);
        String[] keys = {"realName", "idType", "idNo", "email", "mobile", "province", "city", "address", "zipCode", "annualSalary", "occupationCode", "sex"};
        if (r.has("mobile") && !m.equals(s(me, "mobile"))) me.addProperty("mobileAuth", "0");
        for (String k : keys) if (r.has(k)) me.addProperty("zipCode".equals(k) ? "zip" : k, s(r, k));
        if (!id.isEmpty()) identity(me, s(me, "realName"), id);
        return o("updateResult", "1", "resultMessage", "修改成功");
    }

    private JsonObject editHead(JsonObject r, JsonObject me) {
        if (s(r, "headimgurl").isEmpty()) return o("updateResult", "0", "resultMessage", "头像地址为空");
        me.addProperty("headimgurl", s(r, "headimgurl"));
        return o("updateResult", "1", "resultMessage", "头像修改成功");
    }

    private JsonObject home(JsonObject r, JsonObject me) {
        double total = 0;
        for (JsonObject p : where(policies, p -> own(p, me) && "00".equals(s(p, "contStatus")))) total += num(s(p, "accountValue"));
        JsonObject e = ebiz(me);
        return o("contNum", String.valueOf(mine(policies, me).size()), "signinDays", e == null ? "0" : s(e, "runningDays"),
                "totalAsset", money(total), "totalPoint", String.valueOf(points(me)),
                "wiatPayOrderNum", String.valueOf(where(orders, x -> own(x, me) && "1".equals(s(x, "orderStatus"))).size()),
                "headImage", s(me, "headimgurl"), "userInfo", userInfo(me));
    }

    private JsonObject userInfo(JsonObject c) {
        review(c);
        JsonObject u = new JsonObject();
        for (String k : USER) u.addProperty(k, s(c, k));
        boolean phone = "1".equals(s(c, "mobileAuth"));
        u.addProperty("contNum", String.valueOf(mine(policies, c).size()));
        u.addProperty("idAuthWay", "01".equals(s(c, "idAuth")) ? "" : phone ? "0" : "1");
        u.addProperty("haveExchange", where(prizes, p -> own(p, c) && !s(p, "giftCodeStatus").isEmpty() && s(p, "giftStatus").isEmpty()).isEmpty() ? "0" : "1");
        u.addProperty("loginResult", !phone ? "3" : "1".equals(s(c, "idAuth")) && !mergeable(c).isEmpty() ? "2" : "1");
        return u;
    }

    // ---- real name ----

    private JsonObject realNameCode(JsonObject r, JsonObject me) throws Refuse {
        checkIdentity(me, s(r, "name"), s(r, "idNo"), true);
        return o("verificationCode", issue(s(me, "mobile")), "resultMessage", "验证码已发送");
    }

    private void checkIdentity(JsonObject me, String name, String id, boolean fast) throws Refuse {
        if (!"1".equals(s(me, "mobileAuth"))) throw new Refuse(2, "您的手机号码尚未认证，请先进行手机认证");
        if (name.isEmpty() || !idValid(id)) throw new Refuse(0, "请输入正确的姓名和身份证号码");
        if (!where(customers, c -> c != me && active(c) && "1".equals(s(c, "idAuth")) && id.equalsIgnoreCase(s(c, "idNo"))).isEmpty())
            throw new Refuse(0, "该证件号码已被其他账户认证");
        if (!fast) return;
        boolean known = false;
        for (JsonObject p : all(policies))
            for (String k : new String[]{"appnt", "insured"})
                known |= name.equals(s(p.getAsJsonObject(k), "name")) && id.equalsIgnoreCase(s(p.getAsJsonObject(k), "idNo"));
        if (!known) throw new Refuse(3, "未查询到您名下的保单信息，无法快捷认证，请使用普通认证");
    }

    private JsonObject realName(JsonObject r, JsonObject me) throws Refuse {
        String name = s(r, "name"), id = s(r, "idNo");
        boolean fast = !"1".equals(s(r, "authenticationType"));
        checkIdentity(me, name, id, fast);
        if (fast) {
            if (!valid(s(me, "mobile"), s(r, "verificationCode"))) throw new Refuse(0, "验证码错误或已过期");
            identity(me, name, id);
            me.addProperty("idAuth", "1");
            me.remove("certify");
            trade(me, "实名认证成功", "您已通过快捷实名认证。");
            return o("authResult", "1", "resultMessage", "实名认证成功");
        }
        if (s(r, "idImg1").isEmpty() || s(r, "idImg2").isEmpty()) throw new Refuse(0, "请上传身份证正反面照片");
        identity(me, name, id);
        me.addProperty("validType", s(r, "validType"));
        me.addProperty("validEndDate", s(r, "validDate"));
        me.addProperty("idAuth", "01");
        me.add("certify", o("result", "2", "resultMessage", "审核中", "inspectTime", "", "submitTime", System.currentTimeMillis(),
                "idImg1", s(r, "idImg1"), "idImg2", s(r, "idImg2")));
        return o("authResult", "2", "resultMessage", "已提交审核，请耐心等待");
    }

    /** The ID-card review ends settings.reviewSeconds after the upload: passed when the number and validity check out. */
    private void review(JsonObject c) {
        JsonObject cert = c.getAsJsonObject("certify");
        if (cert == null || !"2".equals(s(cert, "result"))
                || System.currentTimeMillis() - cert.get("submitTime").getAsLong() < set.get("reviewSeconds").getAsLong() * 1000) return;
        String err = !idValid(s(c, "idNo")) ? "身份证号码校验未通过" : "2".equals(s(c, "validType")) || s(c, "validEndDate").compareTo(today()) >= 0 ? null
                : "身份证已过有效期，请上传有效证件";
        boolean ok = err == null;
        cert.addProperty("result", ok ? "1" : "0");
        cert.addProperty("resultMessage", ok ? "审核通过" : err);
        cert.addProperty("inspectTime", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        c.addProperty("idAuth", ok ? "1" : "03");
        trade(c, ok ? "实名认证审核通过" : "实名认证审核未通过", s(cert, "resultMessage"));
    }

    private static void identity(JsonObject c, String name, String id) {
        c.addProperty("realName", name);
        c.addProperty("idNo", id);
        c.addProperty("idType", "0");
        if (id.length() == 18) {
            c.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "0" : "1");
            c.addProperty("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        }
    }

    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- sign-in, points, tasks, prizes ----

    private boolean signedToday(JsonObject c) {
        for (JsonElement e : c.getAsJsonArray("signins")) if (day0(e.getAsLong()) == day0(System.currentTimeMillis())) return true;
        return false;
    }

    private JsonObject ebiz(JsonObject c) {
        JsonArray a = c.getAsJsonArray("signins");
        if (a.size() == 0) return null;
        Set<Long> days = new LinkedHashSet<>();
        long last = 0;
        for (JsonElement e : a) {
            days.add(day0(e.getAsLong()));
            last = Math.max(last, e.getAsLong());
        }
        long d = day0(System.currentTimeMillis());
        if (!days.contains(d)) d -= DAY;
        int run = 0;
        for (; days.contains(d); d -= DAY) run++;
        int rank = 0;
        if (signedToday(c)) for (JsonObject x : all(customers))
            for (JsonElement e : x.getAsJsonArray("signins")) if (day0(e.getAsLong()) == day0(last) && e.getAsLong() <= last) rank++;
        return o("signDate", last, "runningDays", String.valueOf(run), "rankToday", String.valueOf(rank), "totalDays", String.valueOf(days.size()));
    }

    private JsonObject signIn(JsonObject r, JsonObject me) throws Refuse {
        if (signedToday(me)) throw new Refuse(0, "今天已经签到过了");
        me.getAsJsonArray("signins").add(System.currentTimeMillis());
        int n = set.get("signPoints").getAsInt();
        point(me, "每日签到", n);
        return o("ebizSignin", ebiz(me), "resultMessage", "签到成功，积分+" + n);
    }

    private JsonObject signRecords(JsonObject r, JsonObject me) {
        String month = (s(r, "signDate").length() >= 7 ? s(r, "signDate") : today()).substring(0, 7);
        JsonArray a = new JsonArray();
        for (JsonElement e : me.getAsJsonArray("signins")) if (fmt("yyyy-MM", e.getAsLong()).equals(month)) a.add(o("signDate", e.getAsLong()));
        return o("ebizSigninDetailList", a);
    }

    private static int points(JsonObject c) {
        int n = 0;
        for (JsonObject p : all(c.getAsJsonArray("points"))) n += (int) (num(s(p, "incAmount")) - num(s(p, "decAmount")));
        return n;
    }

    private static void point(JsonObject c, String reason, int n) {
        c.getAsJsonArray("points").add(o("reason", reason, "tradeTime", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()),
                "incAmount", String.valueOf(Math.max(n, 0)), "decAmount", String.valueOf(Math.max(-n, 0))));
    }

    private JsonObject addPoint(JsonObject r, JsonObject me) throws Refuse {
        String code = s(r, "activityCode");
        JsonObject rules = set.getAsJsonObject("pointRules");
        if (!rules.has(code)) throw new Refuse(0, "无效的积分活动");
        if (!me.has("awards")) me.add("awards", new JsonObject());
        JsonObject aw = me.getAsJsonObject("awards");
        if (today().equals(s(aw, code))) throw new Refuse(0, "今日已获得该积分");
        aw.addProperty(code, today());
        int n = rules.get(code).getAsInt();
        point(me, "4".equals(code) ? "每日登录" : "查询保单", n);
        return o("resultMessage", "积分+" + n, "point", String.valueOf(n));
    }

    private JsonObject gift(JsonObject r, JsonObject me) throws Refuse {
        for (JsonObject p : mine(prizes, me)) if ((int) num(s(r, "giftId")) == p.get("giftId").getAsInt()) return p;
        throw new Refuse(0, "奖品不存在");
    }

    private static JsonObject prize(JsonObject p, boolean detail) {
        JsonObject j = p.deepCopy();
        j.remove("customerId");
        if (!detail || !"1".equals(s(p, "giftStatus"))) j.addProperty("cardKey", "");
        if (detail && p.has("claimDate")) j.addProperty("createdDate", s(p, "claimDate"));
        return j;
    }

    private JsonObject acceptPrize(JsonObject r, JsonObject me) throws Refuse {
        JsonObject p = gift(r, me);
        if ("1".equals(s(p, "giftStatus"))) throw new Refuse(0, "奖品已领取");
        if (s(p, "giftCodeStatus").isEmpty() || !s(p, "giftCode").equals(s(r, "giftCode"))) throw new Refuse(0, "兑换码无效");
        p.addProperty("giftStatus", "1");
        p.addProperty("claimDate", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        if (s(p, "cardKey").isEmpty()) p.addProperty("cardKey", String.format("%04d-%04d-%04d", rnd.nextInt(10000), rnd.nextInt(10000), rnd.nextInt(10000)));
        trade(me, "奖品领取成功", "您已领取奖品：" + s(p, "giftName"));
        return o("activityPrizeList", list(prize(p, true)));
    }

    // ---- activities, messages ----

    private JsonObject activities(JsonObject r, JsonObject me) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject a : all(seed.getAsJsonArray("activities"))) {
            JsonObject j = link(a, "activity_url");
            j.addProperty("status", today().compareTo(s(a, "startDate")) < 0 ? "0" : today().compareTo(s(a, "endDate")) > 0 ? "2" : "1");
            groups.computeIfAbsent(s(a, "group"), g -> new JsonArray()).add(j);
        }
        JsonArray out = new JsonArray();
        groups.forEach((g, l) -> out.add(o("activityType", g, "activity_List", l)));
        return o("activity", out);
    }

    private static JsonObject msg(JsonObject m, String account, String type) {
        JsonObject j = pick(m, "id", "title", "content", "messageType", "imageUrl", "url");
        long t = millis(s(m, "createDate"));
        j.addProperty("account", account);
        j.addProperty("type", type);
        j.addProperty("flag", "1");
        j.addProperty("createDate", t);
        j.addProperty("modifiedDate", t);
        return j;
    }

    private JsonObject pushContent(JsonObject r, JsonObject me) throws Refuse {
        for (JsonObject m : all(notices)) if (s(m, "id").equals(s(r, "id"))) return msg(m, "", "2");
        for (JsonObject m : all(trades)) if (s(m, "id").equals(s(r, "id"))) return msg(m, s(m, "customerId"), s(m, "type"));
        throw new Refuse(0, "消息不存在");
    }

    private void trade(JsonObject c, String title, String content) {
        trades.add(o("id", "T" + (++seq), "customerId", s(c, "customerId"), "title", title, "content", content,
                "createDate", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()), "type", "1", "messageType", "1", "imageUrl", "", "url", ""));
    }

    // ---- policies, orders, assets, surrender, merge ----

    JsonObject product(String itemCode) {
        for (JsonObject p : all(products)) if (s(p, "itemCode").equals(itemCode)) return p;
        return new JsonObject();
    }

    private JsonObject policy(JsonObject me, JsonObject r) throws Refuse {
        for (JsonObject p : mine(policies, me)) if (s(p, "contNo").equals(s(r, "contNo"))) return p;
        throw new Refuse(0, "未找到该保单");
    }

    private JsonObject policyByNo(String contNo) {
        for (JsonObject p : all(policies)) if (s(p, "contNo").equals(contNo)) return p;
        return null;
    }

    private boolean hesitating(JsonObject p) {
        return "00".equals(s(p, "contStatus")) && System.currentTimeMillis() - millis(s(p, "vlidDate")) < set.get("hesitationDays").getAsLong() * DAY;
    }

    private static String canRevisit(JsonObject p) {
        return "00".equals(s(p, "contStatus")) && !"1".equals(s(p, "revisited")) ? "1" : "0";
    }

    private static String state(JsonObject p) {
        return "00".equals(s(p, "contStatus")) ? "有效" : "终止";
    }

    private JsonObject contRow(JsonObject p) {
        JsonObject pr = product(s(p, "itemCode"));
        String v = money(num(s(p, "accountValue")));
        return o("contNo", s(p, "contNo"), "mainRiskName", s(pr, "itemName"), "contStatus", s(p, "contStatus"), "contStatusName", state(p),
                "vlidDate", s(p, "vlidDate"), "surrenderDate", s(p, "surrenderDate"), "contValue", v, "insuAccBala", v,
                "productType", s(pr, "productType"), "canRevisit", canRevisit(p), "isSurrenderRseceive", "00".equals(s(p, "contStatus")) ? "1" : "0",
                "orderNo", s(p, "orderNo"), "orderAmount", money(num(s(p, "premium"))), "orderType", s(p, "orderType"), "orderTypeLabel", s(p, "orderTypeLabel"),
                "contType", s(p, "contType"), "resale", s(p, "resale"), "appntName", s(p.getAsJsonObject("appnt"), "name"));
    }

    private static JsonObject item(String label, String value, String type) {
        return o("itemLabelName", label, "itemValue", value, "itemType", type);
    }

    private static JsonObject column(String code, String name, JsonArray items) {
        return o("columnCode", code, "columnDisplayName", name, "columnOrder", code, "columnDesc", "", "itemCode", "", "itemList", items);
    }

    private JsonObject detail(JsonObject p) {
        JsonObject pr = product(s(p, "itemCode")), a = p.getAsJsonObject("appnt"), i = p.getAsJsonObject("insured");
        JsonArray cols = new JsonArray(), risks = new JsonArray();
        cols.add(column("01", "保单信息", list(item("保单号", s(p, "contNo"), "01"), item("险种名称", s(pr, "itemName"), "01"),
                item("保单状态", state(p), "01"), item("生效日期", s(p, "vlidDate"), "01"), item("保险期间", s(pr, "insurePeriod"), "01"),
                item("缴费方式", s(p, "payMode"), "01"), item("保费", money(num(s(p, "premium"))) + "元", "01"),
                item("账户价值", money(num(s(p, "accountValue"))) + "元", "01"))));
        cols.add(column("02", "投保人信息", list(item("姓名", s(a, "name"), "01"), item("证件号码", maskId(s(a, "idNo")), "01"),
                item("手机号码", mask(s(a, "mobile")), "01"))));
        cols.add(column("03", "被保人信息", list(item("姓名", s(i, "name"), "01"), item("与投保人关系", s(i, "relation"), "01"),
                item("证件号码", maskId(s(i, "idNo")), "01"))));
        for (JsonObject k : all(p.getAsJsonArray("risks")))
            risks.add(item(s(k, "riskName"), "/app/GetPolicyInfoUrl&contNo=" + s(p, "contNo") + "&riskCode=" + s(k, "riskCode"), "02"));
        cols.add(column("04", "险种信息", risks));
        return o("resultCode", "1", "contInfo", o("contNo", s(p, "contNo"), "polState", state(p), "idNo", s(a, "idNo"),
                "canRevisit", canRevisit(p), "appntName", s(a, "name")), "contColumnList", cols);
    }

    private static JsonArray risk(JsonObject p, String code) throws Refuse {
        for (JsonObject k : all(p.getAsJsonArray("risks")))
            if (s(k, "riskCode").equals(code)) return list(column("01", s(k, "riskName"), list(item("险种名称", s(k, "riskName"), "01"),
                    item("险种代码", code, "01"), item("保险金额", s(k, "amnt") + "元", "01"), item("保费", s(k, "prem") + "元", "01"),
                    item("保险期间", s(k, "insuYear"), "01"))));
        throw new Refuse(0, "未找到该险种");
    }

    private JsonObject queryCode(JsonObject r, JsonObject me) throws Refuse {
        JsonObject p = policyByNo(s(r, "contNo"));
        String id = s(r, "cardIdNo");
        if (p == null || id.isEmpty() || !id.equalsIgnoreCase(s(p.getAsJsonObject("appnt"), "idNo")) && !id.equalsIgnoreCase(s(p.getAsJsonObject("insured"), "idNo")))
            return o("resultCode", "0", "resultMessage", "保单号与证件号码不匹配");
        String m = s(p.getAsJsonObject("appnt"), "mobile");
        return o("resultCode", "1", "resultMessage", "验证码已发送至投保人手机" + mask(m), "verificationCode", issue(m));
    }

    private JsonObject queryInfo(JsonObject r, JsonObject me) {
        JsonObject p = policyByNo(s(r, "contNo"));
        if (p == null || !valid(s(p.getAsJsonObject("appnt"), "mobile"), s(r, "verificationCode")))
            return o("resultCode", "0", "resultMessage", "验证码错误或已过期");
        return detail(p);
    }

    private JsonObject revisitInfo(JsonObject r, JsonObject me) {
        JsonObject p = policyByNo(s(r, "contNo"));
        if (p == null || !own(p, me)) return o("resultCode", "0", "resultMessage", "未找到该保单");
        JsonArray qs = new JsonArray();
        for (JsonElement q : seed.getAsJsonArray("revisitQuestions")) qs.add(o("questionCode", "Q" + (qs.size() + 1), "content", q.getAsString()));
        return o("resultCode", "1", "resultMessage", "", "canRevisit", canRevisit(p), "revisitDetailList", qs);
    }

    private JsonObject revisit(JsonObject r, JsonObject me) throws Refuse {
        JsonObject p = policy(me, r);
        if (!"1".equals(canRevisit(p))) throw new Refuse(0, "该保单当前不能回访");
        if (!"1".equals(s(r, "revisitResult"))) throw new Refuse(0, "回访未通过，请联系客服");
        p.addProperty("revisited", "1");
        p.addProperty("revisitDate", s(r, "revisitDate").isEmpty() ? today() : s(r, "revisitDate"));
        trade(me, "保单回访成功", "您的保单" + s(p, "contNo") + "已完成回访。");
        return o("resultCode", "1", "resultMessage", "回访成功，感谢您的配合");
    }

    private double feeRate(JsonObject p) {
        JsonObject pr = product(s(p, "itemCode"));
        boolean inFee = System.currentTimeMillis() - millis(s(p, "vlidDate")) < num(s(pr, "feeYears")) * 365 * DAY;
        return hesitating(p) || !inFee ? 0 : num(s(pr, "feeRate"));
    }

    private double value(JsonObject p) {
        return hesitating(p) ? num(s(p, "premium")) : num(s(p, "accountValue"));
    }

    private JsonObject refundInfo(JsonObject r, JsonObject me) throws Refuse {
        JsonObject p = policy(me, r), pr = product(s(p, "itemCode")), a = p.getAsJsonObject("appnt");
        if (!"00".equals(s(p, "contStatus"))) throw new Refuse(0, "该保单已终止，不能退保");
        boolean h = hesitating(p);
        double v = value(p);
        String no = "R" + System.currentTimeMillis();
        p.addProperty("refundOrderNo", no);
        return o("contNo", s(p, "contNo"), "orderNo", no, "mainRiskName", s(pr, "itemName"), "productType", s(pr, "productType"),
                "isPartWithdraw", h ? "0" : s(pr, "isPartWithdraw"), "isHesitation", h ? "1" : "0", "isMustCancel", h ? "1" : "0",
                "availableMoney", money(v * (1 - feeRate(p))), "contValue", money(v), "poliyValue", money(v),
                "accountType", s(p, "bankName"), "accountNo", s(p, "accountNo"), "name", s(a, "name"), "customerMobile", s(a, "mobile"));
    }

    private JsonObject refundCal(JsonObject p, JsonObject r) {
        double v = value(p), w = num(s(r, "withdrawMoney"));
        boolean full = "1".equals(s(r, "isWithdrawAll")) || "1".equals(s(r, "isCancelPolicy")) || hesitating(p)
                || !"1".equals(s(product(s(p, "itemCode")), "isPartWithdraw"));
        if (full) w = v;
        if (!"00".equals(s(p, "contStatus")) || w <= 0) return o("resultCode", "0", "resultMessage", "请输入正确的金额");
        if (w > v + 0.005) return o("resultCode", "0", "resultMessage", "领取金额不能超过账户价值" + money(v) + "元");
        double fee = w * feeRate(p);
        return o("resultCode", "1", "resultMessage", "", "withdrawMoney", money(w), "availableMoney", money(w - fee), "fee", money(fee),
                "isWithdrawAll", full ? "1" : "0", "orderNo", s(r, "orderNo"));
    }

    private JsonObject confirmRefund(JsonObject r, JsonObject me) throws Refuse {
        JsonObject p = policy(me, r);
        if (!s(r, "orderNo").equals(s(p, "refundOrderNo"))) return o("operationResult", "0", "resultMessage", "退保申请已失效，请重新申请");
        if (!valid(s(p.getAsJsonObject("appnt"), "mobile"), s(r, "verificationCode"))) return o("operationResult", "0", "resultMessage", "验证码错误或已过期");
        JsonObject c = refundCal(p, r);
        if (!"1".equals(s(c, "resultCode"))) return o("operationResult", "0", "resultMessage", s(c, "resultMessage"));
        boolean full = "1".equals(s(c, "isWithdrawAll"));
        p.addProperty("accountValue", full ? 0 : num(s(p, "accountValue")) - num(s(c, "withdrawMoney")));
        if (full) {
            p.addProperty("contStatus", "01");
            p.addProperty("surrenderDate", today());
        }
        p.remove("refundOrderNo");
        String edor = "E" + System.currentTimeMillis(), amount = s(c, "availableMoney");
        accepts.add(o("customerId", s(me, "customerId"), "contNo", s(p, "contNo"), "edorNo", edor, "acceptType", full ? "退保" : "部分领取",
                "channel", "APP", "applyDate", today(), "status", "已受理", "withdrawMoney", amount));
        trade(me, full ? "退保申请已受理" : "部分领取申请已受理", "保单" + s(p, "contNo") + "申请金额" + amount + "元，将退至您尾号"
                + s(p, "accountNo").substring(Math.max(0, s(p, "accountNo").length() - 4)) + "的银行账户。");
        return o("operationResult", "1", "resultMessage", "申请已受理，受理号" + edor, "edorNo", edor, "transAmount", amount);
    }

    private JsonObject orderRow(JsonObject x) {
        JsonObject pr = product(s(x, "itemCode"));
        return o("orderNo", s(x, "orderNo"), "orderStatus", s(x, "orderStatus"), "orderStatusLabel", orderState(x),
                "itemCode", s(x, "itemCode"), "itemName", s(pr, "itemName"), "itemPicUrl", s(pr, "itemPicUrl"), "orderAmount", s(x, "orderAmount"),
                "createDate", s(x, "createDate"), "contNo", s(x, "contNo"), "insurePeriod", s(pr, "insurePeriod"));
    }

    private static String orderState(JsonObject x) {
        return "1".equals(s(x, "orderStatus")) ? "待支付" : "2".equals(s(x, "orderStatus")) ? "已支付" : "已取消";
    }

    private JsonObject orderDetail(JsonObject r, JsonObject me) throws Refuse {
        for (JsonObject x : mine(orders, me)) {
            if (!s(x, "orderNo").equals(s(r, "orderNo"))) continue;
            JsonObject pr = product(s(x, "itemCode")), p = policyByNo(s(x, "contNo"));
            JsonObject a = p != null ? p.getAsJsonObject("appnt") : o("name", s(me, "realName"), "idType", s(me, "idType"), "idNo", s(me, "idNo"), "mobile", s(me, "mobile"));
            boolean unpaid = "1".equals(s(x, "orderStatus"));
            return o("orderNo", s(x, "orderNo"), "respectiveSums", s(x, "orderAmount") + "元", "insuranceProduct", s(pr, "itemName"),
                    "effectiveDate", p != null ? s(p, "vlidDate") : "支付成功次日生效", "userName", s(a, "name"), "documentType", "0".equals(s(a, "idType")) ? "身份证" : "其他证件",
                    "identificationNumber", maskId(s(a, "idNo")), "phoneCode", mask(s(a, "mobile")),
                    "insuranceName", p != null ? s(p.getAsJsonObject("insured"), "name") : s(a, "name"), "protectionPeriod", s(pr, "insurePeriod"),
                    "paymentMethods", p != null ? s(p, "payMode") : "趸交", "insurance", (p != null ? s(all(p.getAsJsonArray("risks")).get(0), "amnt") : s(x, "orderAmount")) + "元",
                    "detailList", list(o("title", "订单状态", "content", orderState(x)), o("title", "下单时间", "content", s(x, "createDate")),
                            o("title", "保单号", "content", s(x, "contNo").isEmpty() ? "—" : s(x, "contNo"))),
                    "payUrl", unpaid ? "/mobile/order/pay.action?action=submitPay" : "", "payParams", unpaid ? o("orderNo", s(x, "orderNo")).toString() : "");
        }
        throw new Refuse(0, "订单不存在");
    }

    /** The H5 pay page (action=submitPay): an order waiting for payment becomes paid and its policy is issued. */
    synchronized String pay(String orderNo) {
        for (JsonObject x : all(orders)) {
            JsonObject c = customer(s(x, "customerId")), pr = product(s(x, "itemCode"));
            if (!s(x, "orderNo").equals(orderNo) || c == null) continue;
            if (!"1".equals(s(x, "orderStatus"))) return "订单当前状态不可支付";
            List<JsonObject> cards = all(c.getAsJsonArray("cards"));
            JsonObject card = cards.isEmpty() ? new JsonObject() : cards.get(0);
            String contNo = "P" + System.currentTimeMillis(), amount = money(num(s(x, "orderAmount")));
            JsonObject person = o("name", s(c, "realName"), "idType", s(c, "idType"), "idNo", s(c, "idNo"), "mobile", s(c, "mobile"), "relation", "本人");
            policies.add(o("contNo", contNo, "customerId", s(c, "customerId"), "itemCode", s(x, "itemCode"), "orderNo", orderNo, "contStatus", "00",
                    "vlidDate", fmt("yyyy-MM-dd", System.currentTimeMillis() + DAY), "surrenderDate", "", "premium", num(amount), "accountValue", num(amount),
                    "payMode", "趸交", "bankName", s(card, "bankName"), "accountNo", s(card, "cardNo"), "revisited", "0", "appnt", person, "insured", person,
                    "orderType", "1", "orderTypeLabel", "新契约", "contType", "个人保单", "resale", "0",
                    "risks", list(o("riskCode", "R" + s(pr, "productCode").replaceAll("\\D", ""), "riskName", s(pr, "itemName"), "amnt", amount,
                            "prem", amount, "insuYear", s(pr, "insurePeriod")))));
            x.addProperty("orderStatus", "2");
            x.addProperty("contNo", contNo);
            trade(c, "支付成功", "订单" + orderNo + "支付成功，保单号" + contNo + "。");
            return "支付成功，保单号" + contNo;
        }
        return "订单不存在";
    }

    private static JsonObject card(JsonObject me, String id) {
        for (JsonObject k : all(me.getAsJsonArray("cards"))) if (s(k, "id").equals(id)) return k;
        return null;
    }

    private JsonObject assets(JsonObject r, JsonObject me) {
        double total = 0, earn = 0;
        Map<String, Double> kinds = new HashMap<>();
        JsonArray list = new JsonArray();
        for (JsonObject cat : all(seed.getAsJsonArray("categories"))) {
            double v = 0, e = 0, last = 0;
            List<JsonObject> ps = where(policies, p -> own(p, me) && "00".equals(s(p, "contStatus"))
                    && s(cat, "productCateCode").equals(s(product(s(p, "itemCode")), "productCateCode")));
            for (JsonObject p : ps) {
                double av = num(s(p, "accountValue"));
                v += av;
                e += av - num(s(p, "premium"));
                last += av * num(s(product(s(p, "itemCode")), "billRate")) / 100 / 365;
            }
            if (ps.isEmpty()) continue;
            total += v;
            earn += e;
            kinds.merge(s(cat, "kind"), v, Double::sum);
            list.add(o("productCateCode", s(cat, "productCateCode"), "productCateName", s(cat, "productCateName"),
                    "productAccValue", money(v), "productTotalEarning", money(e), "productLastEarning", money(last)));
        }
        return o("curAccValue", money(total), "totalEarning", money(earn), "shortProduct", money(kinds.getOrDefault("short", 0.0)),
                "mlProduct", money(kinds.getOrDefault("ml", 0.0)), "assetDetailList", list);
    }

    private List<JsonObject> mergeable(JsonObject me) {
        return where(customers, c -> c != me && active(c) && !s(me, "idNo").isEmpty() && s(me, "idNo").equalsIgnoreCase(s(c, "idNo")));
    }

    private JsonObject merge(JsonObject r, JsonObject me) throws Refuse {
        if (!"1".equals(s(me, "idAuth"))) throw new Refuse(0, "尚未实名认证，无法进行账户合并");
        List<JsonObject> subs = new ArrayList<>(), ok = mergeable(me);
        for (String id : s(r, "subIds").split(",")) {
            JsonObject c = customer(id.trim());
            if (c == null || !ok.contains(c)) throw new Refuse(0, "账户" + id + "不能合并");
            subs.add(c);
        }
        String mid = s(me, "customerId");
        for (JsonObject c : subs) {
            c.addProperty("mergedContNum", String.valueOf(mine(policies, c).size()));
            for (JsonArray a : new JsonArray[]{policies, orders, accepts, prizes, trades})
                for (JsonObject x : mine(a, c)) x.addProperty("customerId", mid);
            if (points(c) > 0) point(me, "账户合并转入", points(c));
            c.addProperty("mergedInto", mid);
            c.addProperty("mergeDate", today());
            tokens.values().removeIf(s(c, "customerId")::equals);
        }
        trade(me, "账户合并成功", "已合并" + subs.size() + "个账户。");
        return o("mergeResult", "1", "resultMessage", "合并成功");
    }

    // ---- products, rates, app ----

    private JsonObject productList(JsonObject r, JsonObject me) {
        Set<String> cls = new LinkedHashSet<>();
        if (r.get("paramList") instanceof JsonArray) for (JsonObject p : all(r.getAsJsonArray("paramList"))) cls.add(s(p, "className"));
        return o("itemList", arr(where(products, p -> (cls.isEmpty() || cls.contains(s(p, "channel")) || cls.contains("hotProduct") && "1".equals(s(p, "isHot")))
                && (s(r, "itemCode").isEmpty() || s(r, "itemCode").equals(s(p, "itemCode")))
                && s(p, "itemName").contains(s(r, "itemName"))), p -> p));
    }

    private JsonArray shareList(JsonObject p) {
        return list(o("type", "1", "title", s(p, "itemName"), "shareDesc", s(p, "itemDesc"), "imgUrl", s(p, "itemPicUrl"),
                "dataUrl", base + "/mobile/item/item.action?action=getItemInfo&itemCode=" + s(p, "itemCode")));
    }

    private JsonObject productInfo(JsonObject r, JsonObject me) throws Refuse {
        JsonObject p = product(s(r, "itemCode"));
        if (p.size() == 0) throw new Refuse(0, "产品不存在");
        JsonObject j = p.deepCopy();
        String[][] as = {{"productName", "itemName"}, {"assureRate", "sureRate"}, {"price", "itemPrice"}, {"rate", "billRate"},
                {"productPicUrl", "itemPicUrl"}, {"producInfoPicUrl", "itemPicUrl"}, {"productAbstract", "itemDesc"}, {"productSummary", "itemDesc"}};
        for (String[] a : as) j.addProperty(a[0], s(p, a[1]));
        j.addProperty("descriptionUrl", base + "/mobile/item/item.action?action=getItemInfo&itemCode=" + s(p, "itemCode"));
        j.add("shareList", shareList(p));
        return o("productInfo", j);
    }

    private JsonObject share(JsonObject r, JsonObject me) {
        JsonObject p = product(s(r, "itemCode"));
        // pages that are no product (the invitation) have their own share content
        JsonArray l = p.size() > 0 ? shareList(p) : arr(where(seed.getAsJsonArray("shares"), x -> s(x, "itemCode").equals(s(r, "itemCode"))), x -> link(x, "dataUrl"));
        return l.size() == 0 ? o("resultCode", "0", "resultMessage", "无分享内容") : o("resultCode", "1", "resultMessage", "", "productShareList", l);
    }

    private JsonObject entrances(JsonObject r, JsonObject me) {
        java.util.function.BiFunction<JsonObject, String, JsonObject> pic = (x, size) -> {
            JsonObject j = pick(x, "title", "linkUrl", "linkType", "isLogined", "orderNo");
            j.addProperty("pictureUrl", "/img/" + s(x, "picture") + s(r, size) + ".png");
            j.addProperty("cornerPicUrl", s(x, "corner").isEmpty() ? "" : "/img/" + s(x, "corner") + s(r, "cornerPicSize") + ".png");
            return j;
        };
        JsonObject pop = seed.getAsJsonObject("popup");
        boolean on = pop != null && today().compareTo(s(pop, "startDate")) >= 0 && today().compareTo(s(pop, "endDate")) <= 0;
        return o("popup", on ? pic.apply(pop, "popupPicSize") : null, "entranceList", arr(all(seed.getAsJsonArray("entrances")), x -> pic.apply(x, "pictureSize")));
    }

    private JsonArray distinct(java.util.function.Function<JsonObject, String> f) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject x : sorted(all(seed.getAsJsonArray("rates")), "rateDate")) out.add(f.apply(x));
        out.remove(null);
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    private JsonObject rates(Predicate<JsonObject> p) {
        List<JsonObject> l = sorted(where(seed.getAsJsonArray("rates"), p), "rateDate");
        return o("list", arr(l, x -> {
            JsonObject j = x.deepCopy();
            j.addProperty("month", s(x, "rateDate").substring(0, 7));
            j.addProperty("rateTime", s(x, "rateDate"));
            j.addProperty("rateDateId", s(x, "rateProductId") + "-" + s(x, "rateDate"));
            return j;
        }), "yearList", l.isEmpty() ? "" : s(l.get(0), "yearRate"), "interestRateDTO", l.isEmpty() ? "" : s(l.get(0), "dayRate"));
    }

    private JsonObject checkVersion(JsonObject r, JsonObject me) {
        JsonObject app = set.getAsJsonObject("app");
        double mine = num(s(r, "version"));
        return o("currentVersion", s(app, "currentVersion"), "versionName", s(app, "versionName"),
                "downloadUrl", num(s(app, "currentVersion")) > mine ? "/download/app.apk" : "",
                "mustUpdate", mine < num(s(app, "minVersion")) ? "1" : "0", "resultMessage", s(app, "notes"));
    }

    // ---- helpers: customers, SMS codes, JSON, paging, dates ----

    private JsonObject customer(String id) {
        for (JsonObject c : all(customers)) if (s(c, "customerId").equals(id) && active(c)) return c;
        return null;
    }

    private boolean active(JsonObject c) {
        return s(c, "mergedInto").isEmpty();
    }

    private JsonObject byMobile(String m) {
        for (JsonObject c : where(customers, this::active)) if (!m.isEmpty() && m.equals(s(c, "mobile"))) return c;
        return null;
    }

    private JsonObject byUser(String u) {
        JsonObject c = byMobile(u);
        for (JsonObject x : where(customers, this::active)) if (c == null && !u.isEmpty() && u.equals(s(x, "name"))) c = x;
        return c;
    }

    private static boolean own(JsonObject x, JsonObject me) {
        return s(x, "customerId").equals(s(me, "customerId"));
    }

    private static List<JsonObject> mine(JsonArray a, JsonObject me) {
        return where(a, x -> own(x, me));
    }

    private String issue(String mobile) throws Refuse {
        if (!mobile.matches("1\\d{10}")) throw new Refuse(0, "手机号格式不对");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[sms] " + mobile + " " + code);
        return code;
    }

    private boolean valid(String mobile, String code) {
        String[] c = codes.get(mobile);
        return c != null && c[0].equals(code) && System.currentTimeMillis() - Long.parseLong(c[1]) < set.get("smsMinutes").getAsLong() * 60000;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) j.addProperty(k, s(src, k));
        return j;
    }

    static List<JsonObject> all(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> where(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = all(a);
        l.removeIf(p.negate());
        return l;
    }

    private static List<JsonObject> map(List<JsonObject> l, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) out.add(f.apply(x));
        return out;
    }

    private static JsonArray arr(List<JsonObject> l, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(f.apply(x));
        return a;
    }

    private static JsonArray list(JsonObject... xs) {
        JsonArray a = new JsonArray();
        for (JsonObject x : xs) a.add(x);
        return a;
    }

    /** Newest first by the given date field. */
    private static List<JsonObject> sorted(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, key)).reversed());
        return l;
    }

    /** One page of l as pageParams {currentPage (from 1), pageSize, queryAll} ask. */
    private static JsonArray page(List<JsonObject> l, JsonObject r) {
        JsonObject p = r.get("pageParams") instanceof JsonObject ? r.getAsJsonObject("pageParams") : null;
        int cur = p == null ? 1 : Math.max(1, (int) num(s(p, "currentPage"))), size = p == null ? 0 : (int) num(s(p, "pageSize"));
        if (p == null || "true".equals(s(p, "queryAll")) || size <= 0) return arr(l, x -> x);
        return arr(l.subList(Math.min(l.size(), (cur - 1) * size), Math.min(l.size(), cur * size)), x -> x);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String mask(String m) {
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    private static String maskId(String id) {
        return id.length() > 10 ? id.substring(0, 6) + "********" + id.substring(id.length() - 4) : id;
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(t);
    }

    static String today() {
        return fmt("yyyy-MM-dd", System.currentTimeMillis());
    }

    private static long day0(long t) {
        return millis(fmt("yyyy-MM-dd", t));
    }

    private static long millis(String d) {
        try {
            return new SimpleDateFormat(d.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(d).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
