/*
 * Encrypts with an RSA public key and decrypts with a private key, using OAEP padding with SHA-1
 * and MGF1. Plain strings travel as UTF-8, while ciphertext and keys are Base64 text handled
 * through Base64Codec. The public key is parsed as X.509 SubjectPublicKeyInfo and the private key
 * as PKCS#8.
 */
package q70;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    // 加密
    public static String encryptWithPublicKey(String src, String publicKey) throws Exception {
        PublicKey pubKey = parsePublicKey(publicKey);
        Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // A single doFinal call means the input must fit one RSA block; with OAEP and SHA-1 the
        // limit is the key size in bytes minus 42, e.g. 256 - 42 = 214 bytes for a 2048-bit key.
        byte[] values = cipher.doFinal(src.getBytes("UTF-8"));
        return Base64Codec.encoder().encodeToString(values);
    }

    // 解密
    public static String decryptWithPrivateKey(String src, String privateKey) throws Exception {
        // 获取私钥（二进制密钥）
        PrivateKey privKey = parsePrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA1AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privKey);
        // Input must be the Base64 text produced by encryptWithPublicKey; a wrong key or altered
        // ciphertext makes doFinal throw.
        byte[] values = cipher.doFinal(Base64Codec.decoder().decode(src));
        return new String(values, "UTF-8");
    }

    // 构造私钥（把私钥转换为二进制密钥）
    public static PrivateKey parsePrivateKey(String privateKey) throws Exception {
        // The key text is converted with the platform default charset, which is enough for ASCII
        // Base64.
        byte[] values = Base64Codec.decoder().decode(privateKey.getBytes());
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(values);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePrivate(spec);
    }

    // 构造公钥（把公钥转换为二进制密钥）
    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        byte[] values = Base64Codec.decoder().decode(publicKey.getBytes());
        X509EncodedKeySpec spec = new X509EncodedKeySpec(values);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(spec);
    }
}
