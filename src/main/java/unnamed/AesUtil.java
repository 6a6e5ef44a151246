package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the server's encrypted fields: AES/CBC/PKCS5Padding with the key AppConstants.SECRET_KEY
 * (32 characters, AES-256) and the given IV (AppConstants.SECRET_IV, 16 characters), Base64 text.
 * A null or empty value stands for an empty field and decrypts to "".
 */
public class AesUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String decrypt(String cipherText, String iv) throws Exception {
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getDecoder().decode(cipherText.trim()));
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static String encrypt(String plainText, String iv) throws Exception {
        if (plainText == null || plainText.isEmpty()) {
            return "";
        }
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    private static Cipher cipher(int mode, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(AppConstants.SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
