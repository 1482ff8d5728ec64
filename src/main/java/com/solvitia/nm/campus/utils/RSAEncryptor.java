/*
 * Encrypts strings with one built-in RSA public key and returns Base64 text. getInstance builds a
 * single shared instance on first use, which parses the X.509-encoded key. encryptWithBase64 then
 * encrypts the string's bytes with PKCS#1 v1.5 padding and Base64-encodes the result.
 */
package com.solvitia.nm.campus.utils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncryptor {
    private static RSAEncryptor rsaEncryptor;
    private RSAPublicKey publicKey; //加密用的公钥

    private RSAEncryptor (String publicKey) throws Exception {
        loadPublicKey(publicKey);
    }

    /**
     * The instance is created once and reused, so the key is parsed only on the first call;
     * parsing errors propagate as exceptions.
     */
    public static RSAEncryptor getInstance() throws Exception {
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDOAszWpyqiAH3QrzxBhg3zW3MY+B1GmJJJtAgsaT4SOHkQitgvn1q3fZg7qqcuX5ukRq4gOua0cKKUHVVK8SzneFcdlg5h5iPDmyUR70mUY3oESMS3hM0LpHT6UtWq2v9ESFS6B5qk+CLB6W6WtQIu/VlmR03V3oSFkpSg8ZwXWwIDAQAB";
        if(rsaEncryptor==null){
            rsaEncryptor =  new RSAEncryptor(publicKey);
        }
        return rsaEncryptor;
    }

    public  String encryptWithBase64(String data) throws Exception {
        // The input, in the platform default charset, must be at most the key's modulus length in
        // bytes minus 11, or doFinal throws.
        return Base64Encoder.encode(encrypt(getPublicKey(), data.getBytes()));
    }


    /**
     * 加载公钥
     *
     * @param publicKeyContent 需要加载的base64编码的公钥
     */
    public  void loadPublicKey(String publicKeyContent) throws Exception {
        byte[] contentBytes = Base64Decoder.decodeToBytes(publicKeyContent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(contentBytes);
        // The Base64 text is decoded to DER bytes and parsed as an X.509 SubjectPublicKeyInfo; a
        // different key type would make the cast fail.
        this.publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    /**
     * 公钥加密
     * @param publicKey 加密用的公钥
     */
    public  byte[] encrypt(RSAPublicKey publicKey, byte[] data) throws Exception {
        // PKCS#1 padding is randomized, so encrypting the same data twice gives different
        // ciphertexts.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE,publicKey);
        return cipher.doFinal(data);
    }

    public  RSAPublicKey getPublicKey() {
        return publicKey;
    }
}
