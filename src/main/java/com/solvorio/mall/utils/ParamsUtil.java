/*
 * Copies the input into a TreeMap, so keys come out in ascending String order. It then builds the
 * joined string, adds "sign" to the same sorted copy and returns that copy, leaving the caller's
 * map as it was.
 */
package com.solvorio.mall.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: "sign" is the MD5 (hex) of the parameters sorted by key and joined as
 * key=value pairs with "&".
 */
public class ParamsUtil {

    public static Map<String, String> getMD5ParamsMap(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // The separator goes only between pairs, so {b=2, a=1} gives "a=1&b=2".
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(StringUtils.checkEmpty(entry.getValue()));
        }
        // "sign" is added after the string is built, so it is not part of the signed text; an
        // input key "sign" would be signed and then overwritten.
        sorted.put("sign", md5(sb.toString()));
        return sorted;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a positive number, and %032x pads it with leading zeros to
            // 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
