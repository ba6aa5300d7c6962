// Stand-in for GlobePhoto's feedback server (http://feedback.example/suggestions.php), which can't be had here:
// it keeps each posted suggestion, prints it and answers with its number (1, 2, ...).
package feedbackstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackServer {
	public final List<Map<String, String>> suggestions = new ArrayList<>();
	public final HttpServer server;

	public FeedbackServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/suggestions.php", this::handle);
		server.start();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		// The app's form is encoded in ISO-8859-1.
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1").split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "ISO-8859-1"), kv.length > 1 ? URLDecoder.decode(kv[1], "ISO-8859-1") : "");
		}
		suggestions.add(form);
		System.out.println("suggestion " + suggestions.size() + ": " + form);
		byte[] reply = String.valueOf(suggestions.size()).getBytes();
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		FeedbackServer stub = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("feedback stand-in on port " + stub.server.getAddress().getPort());
	}
}
