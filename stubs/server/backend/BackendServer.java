/*
 * Stand-in for the FoodChoice backend at LinkService.URL_API, which can't be had here: a small
 * server on the JDK's HttpServer, listening on 127.0.0.1, that answers the app's form posts
 * (cm=newuser, loaddata_sort, savedata) from the request and the products in data.json beside it.
 * It keeps what it registered, every request's fields and the decoded photos, for tests to read.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {

	/** Device fields registered by newuser, by the token given for them. */
	public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new HashMap<>());
	/** The fields of every request, in the order they came. */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
	/** Photos decoded from savedata, by barcode. */
	public final Map<String, List<byte[]>> images = Collections.synchronizedMap(new HashMap<>());

	private final JSONObject data;
	private final HttpServer server;

	/** Starts on the given port of 127.0.0.1; 0 takes a free one. */
	public BackendServer(int port) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/backend/data.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/foodchoice/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] answer;
		try {
			Map<String, String> fields = parseForm(exchange.getRequestBody());
			requests.add(fields);
			answer = answer(fields).toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			answer = e.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private JSONObject answer(Map<String, String> f) throws JSONException {
		String cm = f.getOrDefault("cm", "");
		if (cm.equals("newuser")) {
			String token = UUID.randomUUID().toString().replace("-", "");
			users.put(token, f);
			return reply("1", "ok", token);
		} else if (cm.equals("loaddata_sort")) {
			return loadDataSort(f.getOrDefault("barcode", ""), f.getOrDefault("sort", ""), f.getOrDefault("advice", ""));
		} else if (cm.equals("savedata")) {
			List<byte[]> kept = new ArrayList<>();
			for (int i = 1; i <= 4; i++) {
				String img = f.getOrDefault("img" + i, "");
				if (!img.isEmpty()) kept.add(Base64.getDecoder().decode(img));
			}
			images.put(f.getOrDefault("barcode", ""), kept);
			return reply("1", "done", "");
		}
		return reply("0", "unknown command", "");
	}

	private JSONObject loadDataSort(String barcode, String sort, String advice) throws JSONException {
		JSONObject product = find(barcode);
		if (product == null) {
			return reply("0", "notfound", new JSONObject().put("name", data.getJSONObject("named").optString(barcode, "")));
		}
		JSONObject out = describe(product, sort);
		out.put("sort_type", sort);
		out.put("groupid", product.getString("groupid"));
		List<JSONObject> relate = new ArrayList<>();
		JSONArray products = data.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject other = products.getJSONObject(i);
			if (other != product && other.getString("groupid").equals(product.getString("groupid"))) {
				relate.add(other);
			}
		}
		// Fewest first by the requested nutrient; a code that no product carries keeps the file's order.
		relate.sort((a, b) -> Double.compare(amount(a, sort), amount(b, sort)));
		JSONArray related = new JSONArray();
		for (JSONObject other : relate) related.put(describe(other, sort));
		out.put("relate", related);
		JSONArray advices = new JSONArray();
		for (String code : advice.split(",")) {
			JSONObject a = data.getJSONObject("advice").optJSONObject(code.trim());
			if (a != null) advices.put(a);
		}
		out.put("advice", advices);
		return reply("1", "done", out);
	}

	private JSONObject find(String barcode) throws JSONException {
		JSONArray products = data.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getString("barcode_id").equals(barcode)) return products.getJSONObject(i);
		}
		return null;
	}

	/** The product's value of the nutrient with this code, or 0 when it has none. */
	private static double amount(JSONObject product, String code) {
		JSONArray values = product.optJSONArray("data_value");
		for (int i = 0; i < values.length(); i++) {
			JSONArray v = values.optJSONArray(i);
			if (v.optString(0).equals(code)) return v.optDouble(1);
		}
		return 0;
	}

	/** The product as the app reads it, each nutrient with its level text, colour and percent. */
	private JSONObject describe(JSONObject product, String sort) throws JSONException {
		JSONObject out = new JSONObject();
		out.put("barcode_id", product.getString("barcode_id"));
		out.put("name", product.getString("name"));
		out.put("portion", product.getString("portion"));
		out.put("suga_calunit", amount(product, "SU") / 4 + " teaspoons");
		JSONArray values = product.getJSONArray("data_value");
		JSONArray described = new JSONArray();
		for (int i = 0; i < values.length(); i++) {
			JSONArray v = values.getJSONArray(i);
			JSONObject nutrient = data.getJSONObject("nutrients").getJSONObject(v.getString(0));
			int level = v.getInt(2);
			described.put(new JSONObject()
					.put("name", nutrient.getString("name"))
					.put("type", data.getJSONArray("levels").getString(level))
					.put("value", v.getString(1))
					.put("color", String.valueOf(3 - level))
					.put("percent", Math.round(v.getDouble(1) * 100 / nutrient.getDouble("dv")) + "%")
					.put("unit", nutrient.getString("unit"))
					.put("type_sort", v.getString(0).equals(sort) ? "1" : "0")
					.put("type_eng", v.getString(0)));
		}
		out.put("data_value", described);
		return out;
	}

	private static JSONObject reply(String success, String status, Object data) throws JSONException {
		return new JSONObject().put("success", success).put("status", status).put("data", data);
	}
}
