// Stand-in for the app's configuration server, which can't be had here: it answers every GET or
// POST with the configuration file it was given. Run it from the project root with
//   java stubs/server/com/talvilin/stub/ConfigServer.java [port] [file]
// and point the app at it with -Dkrishnaleela.configUrl=http://localhost:<port>/
package com.talvilin.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

	/** Serves file on the loopback address; port 0 takes a free port. */
	public static HttpServer start(int port, Path file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/krishnaleelaconfig.json");
		HttpServer server = start(port, file);
		System.out.println("Serving " + file + " at http://localhost:" + server.getAddress().getPort() + "/");
	}
}
