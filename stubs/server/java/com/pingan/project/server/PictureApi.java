/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The pictures that the data names, served at the server's own address, and Qiniu's form upload,
 * which stands in for Qiniu's storage cloud (a server that can't be had): the app's Qiniu SDK is
 * pointed at this server by the campus.server setting.
 */
package com.pingan.project.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * A GET of an uploaded key's path answers the bytes uploaded; of another picture's path (.jpg,
 * .jpeg, .png, .gif) a plain placeholder image of one solid colour, the same for the same path;
 * anything else is not found. A multipart POST is Qiniu's form upload {token, key, file}: with a
 * token that Com/get_qiniu_uploadToken issued, the file's bytes are kept under the key and the
 * reply is Qiniu's {key, hash}; another token is refused.
 */
public class PictureApi {

    private static final int SIZE = 120;

    private final CampusStore store;

    PictureApi(CampusStore store) {
        this.store = store;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            upload(exchange);
            return;
        }
        byte[] bytes = store.upload(path.substring(1));
        if (bytes == null && path.matches(".*\\.(jpg|jpeg|png|gif)")) {
            bytes = placeholder(path);
        } else if (bytes == null && path.equals("/public/so/so.zip")) {
            bytes = CameraApi.decoderZip();
        }
        System.out.println(CampusServer.LOG + exchange.getRequestMethod() + " " + path + " -> " + (bytes == null ? 404 : 200));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".zip") ? "application/zip" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        CampusServer.Request request = new CampusServer.Request(exchange.getRequestURI().getPath(),
                exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
        String key = request.param("key");
        byte[] bytes = request.files.isEmpty() ? null : request.files.get(0).bytes;
        JsonObject reply = new JsonObject();
        int code = 200;
        if (!store.isUploadToken(request.param("token"))) {
            code = 401;
            reply.addProperty("error", "bad token");
        } else if (key.isEmpty() || bytes == null) {
            code = 400;
            reply.addProperty("error", "file or key missing");
        } else {
            store.saveUpload(key, bytes);
            reply.addProperty("key", key);
            reply.addProperty("hash", CampusServer.md5(Base64.getEncoder().encodeToString(bytes)));
        }
        System.out.println(CampusServer.LOG + "Qiniu upload " + key + " -> " + code);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", CampusServer.md5(key + System.nanoTime()));
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of one colour taken from the path, each channel kept mid-bright so pictures tell apart. */
    public static byte[] placeholder(String path) throws IOException {
        int hash = path.hashCode();
        int rgb = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            rgb |= (64 + ((hash >>> shift) & 0xff) * 160 / 255) << shift;
        }
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
