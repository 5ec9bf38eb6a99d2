/*
 * Stands in for the school's API server, which can't be had; written for this project.
 * The pictures that the data names, served at the server's own address.
 */
package com.pingan.project.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A GET of a picture's path (.jpg, .jpeg, .png, .gif) answers a plain placeholder image of one
 * solid colour, the same for the same path; anything else is not found.
 */
class PictureApi {

    private static final int SIZE = 120;

    private final CampusStore store;

    PictureApi(CampusStore store) {
        this.store = store;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = null;
        if ("GET".equals(exchange.getRequestMethod()) && path.matches(".*\\.(jpg|jpeg|png|gif)")) {
            bytes = placeholder(path);
        }
        System.out.println(CampusServer.LOG + exchange.getRequestMethod() + " " + path + " -> " + (bytes == null ? 404 : 200));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of one colour taken from the path, each channel kept mid-bright so pictures tell apart. */
    private static byte[] placeholder(String path) throws IOException {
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
