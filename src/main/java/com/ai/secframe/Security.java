package com.ai.secframe;

import com.ai.appframe2.common.ServiceManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log-in token that lets a user of another BOSS page come in through LoginFilter
 * ("bossForCspSecurityCoder" parameter) without typing a password.
 * <p>
 * SecFrameAction.getSecCode builds the plain text "00|&lt;user code&gt;|R|&lt;milliseconds&gt;" and
 * {@link #getEnCode(String)} encrypts it; {@link #UnCodeCheck(String)} tells whether a token is
 * genuine and still fresh, and {@link #getRealStr(String)} gives back the plain text, whose
 * field 1 (split on "|") is the user code.
 * <p>
 * The cipher is AES-128/GCM from the JDK: a token that was altered or made with another key does
 * not decrypt. The key is derived (SHA-256, first 16 bytes) from the setting "security.key", so
 * any text serves as a key. A token is URL-safe Base64 without padding, so it travels in a URL
 * parameter unchanged. How long a token stays valid is the setting "security.token.validSeconds"
 * (default 600).
 */
public class Security
{
    private static final String KEY_SETTING = "security.key";

    private static final String VALIDITY_SETTING = "security.token.validSeconds";

    private static final long DEFAULT_VALID_SECONDS = 600;

    /** Allowed clock difference for a token stamped slightly in the future. */
    private static final long CLOCK_SKEW_MILLIS = 60 * 1000L;

    private static final String CIPHER = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    public Security()
    {
    }

    /**
     * Encrypts the plain text with the configured key and returns it as URL-safe Base64 text.
     */
    public String getEnCode(String str) throws Exception
    {
        if (str == null)
            throw new IllegalArgumentException("nothing to encode");
        byte[] data = encrypt(str.getBytes(StandardCharsets.UTF_8), configuredKey());
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /**
     * True when the token decrypts with the configured key, has the shape
     * "kind|user code|flag|milliseconds" with a user code, and its time is not older than the
     * validity setting (nor more than a minute in the future). Any bad token gives false; a
     * missing key setting throws.
     */
    public boolean UnCodeCheck(String code) throws Exception
    {
        if (code == null || code.trim().length() == 0)
            return false;
        byte[] key = configuredKey();
        String real;
        try
        {
            real = decode(code.trim(), key);
        }
        catch (Exception e)
        {
            return false;
        }
        String[] fields = real.split("\\|");
        if (fields.length < 4 || fields[1].trim().length() == 0)
            return false;
        long time;
        try
        {
            time = Long.parseLong(fields[3].trim());
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        long now = System.currentTimeMillis();
        long validMillis = validSeconds() * 1000L;
        if (time > now + CLOCK_SKEW_MILLIS)
            return false;
        return now - time <= validMillis;
    }

    /**
     * The plain text of a token made by {@link #getEnCode(String)}. Throws when the token does
     * not decrypt with the configured key.
     */
    public String getRealStr(String code) throws Exception
    {
        if (code == null || code.trim().length() == 0)
            throw new IllegalArgumentException("empty log-in token");
        return decode(code.trim(), configuredKey());
    }

    /**
     * AES/GCM encryption of src with a key derived from the given key bytes (any length). The
     * result is a fresh 12-byte IV followed by the cipher text and its tag.
     */
    public static byte[] encrypt(byte[] src, byte[] key) throws Exception
    {
        if (src == null || key == null)
            throw new IllegalArgumentException("source and key are required");
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(TAG_BITS, iv));
        byte[] body = cipher.doFinal(src);
        byte[] out = new byte[IV_LENGTH + body.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    /**
     * Reverses {@link #encrypt(byte[], byte[])} with the same key bytes. Throws when the data was
     * altered or made with another key.
     */
    public static byte[] decrypt(byte[] src, byte[] key) throws Exception
    {
        if (src == null || key == null)
            throw new IllegalArgumentException("source and key are required");
        if (src.length < IV_LENGTH + TAG_BITS / 8)
            throw new IllegalArgumentException("encrypted data too short");
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new GCMParameterSpec(TAG_BITS, src, 0, IV_LENGTH));
        return cipher.doFinal(src, IV_LENGTH, src.length - IV_LENGTH);
    }

    private static String decode(String code, byte[] key) throws Exception
    {
        byte[] data = Base64.getUrlDecoder().decode(code);
        return new String(decrypt(data, key), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec aesKey(byte[] key) throws Exception
    {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    private static byte[] configuredKey() throws Exception
    {
        String key = ServiceManager.getSetting(KEY_SETTING, null);
        if (key == null || key.length() == 0)
            throw new Exception("setting " + KEY_SETTING + " is not configured");
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static long validSeconds()
    {
        String s = ServiceManager.getSetting(VALIDITY_SETTING, null);
        if (s == null || s.trim().length() == 0)
            return DEFAULT_VALID_SECONDS;
        try
        {
            return Long.parseLong(s.trim());
        }
        catch (NumberFormatException e)
        {
            return DEFAULT_VALID_SECONDS;
        }
    }
}
