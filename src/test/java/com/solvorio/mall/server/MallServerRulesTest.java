package com.solvorio.mall.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvorio.mall.utils.ParamsUtil;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the mall server stand-in that the app's screens don't show: sort over pages, sign and red-packet checks. */
public class MallServerRulesTest {

    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("api_base_url\">([^<]+)").matcher(strings);
        assertTrue(m.find());
        base = m.group(1);
        MallServer.start(new URL(base).getPort());
    }

    private static JsonObject post(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static JsonObject form(String path, String body) throws Exception {
        return post(path, "application/x-www-form-urlencoded", body);
    }

    @Test
    public void homePagesOneRegionSortedAcrossPages() throws Exception {
        double last = 0;
        int count = 0;
        for (int page = 1; page <= 3; page++) {
            JsonArray list = form("api/home/index", "region=2&sort=shop_price&order=ASC&page=" + page)
                    .getAsJsonObject("data").getAsJsonArray("goods_list");
            assertEquals(page < 3 ? 6 : 2, list.size());
            for (JsonElement e : list) {
                JsonObject g = e.getAsJsonObject();
                assertEquals("韩国", g.get("country").getAsString());
                assertTrue(g.get("shop_price").getAsDouble() >= last);
                last = g.get("shop_price").getAsDouble();
                count++;
            }
        }
        assertEquals(14, count);
    }

    @Test
    public void redPacketSignIsChecked() throws Exception {
        // signed as the red packet screen does; the null goods_id is signed as "" and left out of the JSON
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("user_id", "1");
        params.put("page", "1");
        params.put("status", "1");
        params.put("goods_id", null);
        String body = new Gson().toJson(ParamsUtil.getMD5ParamsMap(params));
        JsonObject ok = post("api/user/redPacket", "application/json", body);
        assertEquals(200, ok.get("code").getAsInt());
        assertEquals("4", ok.getAsJsonObject("data").get("unuse_total").getAsString());
        JsonObject bad = post("api/user/redPacket", "application/json", body.replace("\"status\":\"1\"", "\"status\":\"2\""));
        assertEquals("签名错误", bad.get("msg").getAsString());
    }

    @Test
    public void confirmRefusesTooManyOrForeignPackets() throws Exception {
        String json = "{\"user_id\":\"1\",\"goods_id\":\"%s\",\"bonus_list\":[{\"bonus_type_id\":\"%s\",\"bonus_count\":\"%s\"}]}";
        JsonObject fine = post("api/order/confirmPre", "application/json", String.format(json, "101", "501", "2"));
        assertEquals(148.0, fine.getAsJsonObject("data").get("total").getAsDouble(), 0.001);
        assertEquals(-1, post("api/order/confirmPre", "application/json", String.format(json, "101", "501", "3")).get("code").getAsInt());
        assertEquals(-1, post("api/order/confirmPre", "application/json", String.format(json, "102", "502", "1")).get("code").getAsInt());
    }
}
