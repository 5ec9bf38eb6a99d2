/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The login crypto, the server's side of lib_comm's RSAUtil, AESUtil and MD5Util.
 */
package com.pingan.project.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A fresh RSA key pair per server start. The app encrypts a random AES key string with the public
 * key (RSA/ECB/PKCS1Padding, Base64) and sends it as enaeskey; the fields it protects are
 * AES/CBC/PKCS5Padding Base64 with that key and, as IV, the first 16 characters of the key's
 * lowercase-hex MD5.
 */
public class LoginCrypto {

    private final KeyPair keyPair;

    LoginCrypto() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key as PEM (X.509 SubjectPublicKeyInfo), what Com/get_rsa_pubkey hands out. */
    public String publicKeyPem() {
        String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(keyPair.getPublic().getEncoded());
        return "-----BEGIN PUBLIC KEY-----\n" + body + "\n-----END PUBLIC KEY-----";
    }

    /** The AES key string inside an enaeskey. */
    public String aesKey(String enaeskey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(enaeskey)), StandardCharsets.UTF_8);
    }

    /** A field the app encrypted with AESUtil.Encrypt(plain, aesKey, iv). */
    public String decrypt(String field, String aesKey) throws Exception {
        String iv = CampusServer.md5(aesKey).substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(field)), StandardCharsets.UTF_8);
    }
}
