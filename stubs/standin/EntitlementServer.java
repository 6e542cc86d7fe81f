// Stand-in for the publisher's entitlement (sign-in) server, which EntitlementService talks to. The
// real server is outside this viewer; this one is a small HTTP server on localhost, built on the
// JDK's HttpServer, that serves the accounts and entitlements of the file it is started with.
//
// Accounts file, one record a line ('#' starts a comment):
//   account <user name> <password>
//   entitlement <user name> <product id> <type> [<subscriber id> [<subscriber type>]]
//
// POST /signIn with the form fields username and password answers <signIn><token>..</token></signIn>,
// or 401 for wrong credentials. GET /entitlements?token=.. answers the token's account's
// <entitlements><entitlement productId="" type="" subscriberId="" subscriberType=""/></entitlements>,
// or 401 for an unknown token.
//
// Run: java -cp target/classes standin.EntitlementServer <accounts file> [port, default 8765]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EntitlementServer {

	private final Map<String, String> _passwords = new HashMap<String, String>();
	private final Map<String, List<String[]>> _entitlements = new HashMap<String, List<String[]>>();
	private final Map<String, String> _tokens = new ConcurrentHashMap<String, String>();
	private final HttpServer _server;

	public EntitlementServer(File accounts, int port) throws IOException {
		for (String line : Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8)) {
			final String[] fields = line.trim().split("\\s+");
			if (fields[0].isEmpty() || fields[0].startsWith("#")) continue;
			if ("account".equals(fields[0]) && fields.length == 3) {
				_passwords.put(fields[1], fields[2]);
				if (!_entitlements.containsKey(fields[1])) _entitlements.put(fields[1], new ArrayList<String[]>());
			} else if ("entitlement".equals(fields[0]) && fields.length >= 4 && _entitlements.containsKey(fields[1])) {
				_entitlements.get(fields[1]).add(new String[] { fields[2], fields[3],
					fields.length > 4 ? fields[4] : "", fields.length > 5 ? fields[5] : "" });
			} else {
				throw new IOException("Bad line in " + accounts + ": " + line);
			}
		}
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/signIn", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				final Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
				final String user = form.get("username");
				final String password = _passwords.get(user);
				if (password == null || !password.equals(form.get("password"))) {
					answer(exchange, 401, "<error>Invalid credentials</error>");
					return;
				}
				final String token = UUID.randomUUID().toString();
				_tokens.put(token, user);
				answer(exchange, 200, "<signIn><token>" + token + "</token></signIn>");
			}
		});
		_server.createContext("/entitlements", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				final String query = exchange.getRequestURI().getRawQuery();
				final String user = _tokens.get(String.valueOf(parse(query == null ? "" : query).get("token")));
				if (user == null) {
					answer(exchange, 401, "<error>Unknown token</error>");
					return;
				}
				final StringBuilder xml = new StringBuilder("<entitlements>");
				for (String[] e : _entitlements.get(user)) {
					xml.append("<entitlement productId=\"").append(escape(e[0])).append("\" type=\"").append(escape(e[1]))
						.append("\" subscriberId=\"").append(escape(e[2])).append("\" subscriberType=\"").append(escape(e[3])).append("\"/>");
				}
				answer(exchange, 200, xml.append("</entitlements>").toString());
			}
		});
	}

	public void start() {
		_server.start();
	}

	public void stop() {
		_server.stop(0);
	}

	public int getPort() {
		return _server.getAddress().getPort();
	}

	private static Map<String, String> parse(String form) throws IOException {
		final Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0) fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
		}
		return fields;
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		final EntitlementServer server = new EntitlementServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
		server.start();
		System.out.println("Entitlement server on http://localhost:" + server.getPort());
	}
}
