/*
 * Turns strings into Base64 digests (MD5, SHA1 and their HMAC forms), into uppercase hex DES or
 * AES ciphertext keyed from a seed string, into XOR-masked hex, or into plain Base64. Hashes and
 * HMACs go through a lazily built shared instance, while the ciphers, hex conversion and Base64
 * helpers are static. The mutable statics charsetName, desSeedMode and aesKeySize are read on
 * every call, so an encrypt and its decrypt must run with the same values. Exceptions in the
 * digest and cipher helpers are printed and become a null result.
 */
package unnamed;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    public static CryptoHelper sInstance;

    public final static String ALGORITHM_MD5 = "MD5";

    public final static String ALGORITHM_SHA1 = "SHA1";

    public final static String ALGORITHM_HMAC_MD5 = "HmacMD5";

    public final static String ALGORITHM_HMAC_SHA1 = "HmacSHA1";

    public final static String ALGORITHM_DES = "DES";

    public final static String ALGORITHM_AES = "AES";

    public static String charsetName = "utf-8";

    /**
     * Passed as the DES key size; its default 0 makes cipherCrypt seed the key generator without
     * giving a size.
     */
    public static int desSeedMode;

    public static int aesKeySize = 128;

    private CryptoHelper() {

    }

    public static CryptoHelper getInstance() {
        // The outer test skips locking once built; the inner one stops a thread that waited on the
        // lock from creating a second instance.
        if (sInstance == null) {
            synchronized (CryptoHelper.class) {
                if (sInstance == null) {
                    sInstance = new CryptoHelper();
                }
            }
        }
        return sInstance;
    }

    private String hashDigest(String content, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // When charsetName is null the platform default charset encodes the text.
            byte[] hash = md.digest(charsetName == null ? content.getBytes() : content.getBytes(charsetName));
            return toBase64(hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String hmacDigest(String content, String algorithm, String key) {
        try {
            SecretKey k = null;
            if (key == null) {
                // Thrown inside the try, so a null key is printed and yields null like any other
                // failure.
                throw new IllegalArgumentException("key == null");
            } else {
                byte[] bytesKey = (charsetName == null ? key.getBytes() : key.getBytes(charsetName));
                k = new SecretKeySpec(bytesKey, algorithm);
            }
            Mac mac = Mac.getInstance(algorithm);
            mac.init(k);
            // Key bytes follow charsetName while the content bytes use the platform default
            // charset.
            return toBase64(mac.doFinal(content.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encryption returns uppercase hex and decryption expects that hex; both rebuild the key from
     * the seed, so decrypting needs the same seed and static settings.
     */
    private static String cipherCrypt(String content, String algorithm, String seed, int seedOrKeySize, boolean isEnCrypt) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(algorithm);
            // 为 0 时只用种子初始化密钥生成器，否则按指定密钥长度初始化
            if (seedOrKeySize == 0) {
                // With a null seed in this branch getBytes throws and the call returns null.
                byte[] bytes = (charsetName == null ? seed.getBytes() : seed.getBytes(charsetName));
                SecureRandom random = new SecureRandom(bytes);
                generator.init(random);
            } else {
                if (seed == null) {
                    // Without a seed the key stays random, so each call gets a fresh key.
                    generator.init(seedOrKeySize);
                } else {
                    byte[] bytes = (charsetName == null ? seed.getBytes() : seed.getBytes(charsetName));
                    SecureRandom random = new SecureRandom(bytes);
                    generator.init(seedOrKeySize, random);
                }
            }
            SecretKey key = generator.generateKey();
            byte[] keyBytes = key.getEncoded();
            // A seed replaces the generated key with SHA-256 of the seed cut to the generated
            // length, e.g. 16 bytes for AES at 128 bits, so the generator only fixes the length.
            if (seed != null) {
                byte[] seedBytes = (charsetName == null ? seed.getBytes() : seed.getBytes(charsetName));
                keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seedBytes), keyBytes.length);
            }
            SecretKeySpec skc = new SecretKeySpec(keyBytes, algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            if (isEnCrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, skc);
                byte[] result = cipher.doFinal(charsetName == null ? content.getBytes() : content.getBytes(charsetName));
                return bytesToHex(result);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, skc);
                byte[] result = cipher.doFinal(hexToBytes(content));
                // The plaintext is decoded with the platform default charset, not charsetName.
                return new String(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String toBase64(byte[] b) {
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成两位大写16进制并连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                // Maps signed bytes to 0..255, e.g. -1 becomes 255 and prints "FF"; values under
                // 16 get a leading zero, so 10 prints "0A".
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital).toUpperCase());
        }
        return md5str.toString();
    }

    public static byte[] hexToBytes(String content) {
        if (content.length() < 1)
            return null;
        // Each digit pair gives one byte as high times 16 plus low, e.g. "7F" gives 127; an odd
        // trailing digit is dropped and a non-hex digit throws.
        byte[] result = new byte[content.length() / 2];
        for (int i = 0; i < content.length() / 2; i++) {
            int high = Integer.parseInt(content.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(content.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public String md5(String content) {
        return hashDigest(content, ALGORITHM_MD5);
    }

    public String hmacMd5(String content, String key) {
        return hmacDigest(content, ALGORITHM_HMAC_MD5, key);
    }

    public String sha1(String content) {
        return hashDigest(content, ALGORITHM_SHA1);
    }

    public String hmacSha1(String content, String key) {
        return hmacDigest(content, ALGORITHM_HMAC_SHA1, key);
    }

    public static String desEncrypt(String content, String seed) {
        return cipherCrypt(content, ALGORITHM_DES, seed, desSeedMode, true);
    }

    public static String desDecrypt(String content, String seed) {
        return cipherCrypt(content, ALGORITHM_DES, seed, desSeedMode, false);
    }

    public static String aesEncrypt(String content, String seed) {
        return cipherCrypt(content, ALGORITHM_AES, seed, aesKeySize, true);
    }

    public static String aesDecrypt(String content, String seed) {
        return cipherCrypt(content, ALGORITHM_AES, seed, aesKeySize, false);
    }

    public String xorEncrypt(String content, String key) {
        byte[] contentBytes = content.getBytes();
        for (int i = 0; i < contentBytes.length; i++) {
            // The cast keeps the low 8 bits of the key's hashCode, so repeating the XOR with the
            // same key restores the bytes.
            contentBytes[i] = (byte) (contentBytes[i] ^ key.hashCode());
        }
        return bytesToHex(contentBytes);
    }

    public String xorDecrypt(String content, String key) {
        byte[] contentBytes = hexToBytes(content);
        // Empty input makes hexToBytes return null, mapped here to an empty string.
        if (contentBytes == null) {
            return "";
        }
        for (int i = 0; i < contentBytes.length; i++) {
            contentBytes[i] = (byte) (contentBytes[i] ^ key.hashCode());
        }
        return new String(contentBytes);
    }

    public int xorHash(int content, String key) {
        // XOR with the key's hashCode undoes itself: a second call with the same key returns the
        // original int.
        return content ^ key.hashCode();
    }

    public static String base64Encode(String text) {
        // Base64.DEFAULT wraps long output and ends it with a newline.
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    public static String base64Decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT));
    }
}
