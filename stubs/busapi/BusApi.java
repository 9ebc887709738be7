// Stand-in for the bus-station web API that FetchThread asks, written from the app's own calls.
// It answers GET ?key=…&station=<city> from stubs/stations.txt (city, name, phone, address, tab-separated)
// with JSON in the form that MessageHandler reads; the key is not checked.
package busapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BusApi
{
	public static String start() throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/query", exchange ->
		{
			String city = "";
			for(String pair : exchange.getRequestURI().getRawQuery().split("&"))
			{
				if(pair.startsWith("station="))
				{
					city = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
				}
			}
			StringBuilder list = new StringBuilder();
			for(String line : Files.readAllLines(Paths.get("stubs/stations.txt")))
			{
				String[] field = line.split("\t");
				if(field[0].equals(city))
				{
					list.append(list.length() == 0 ? "" : ",");
					list.append(String.format("{\"name\":\"%s\",\"tel\":\"%s\",\"adds\":\"%s\"}", field[1], field[2], field[3]));
				}
			}
			String json = list.length() == 0 ? "{\"reason\":\"没有该城市的车站\"}"
				: "{\"reason\":\"查询成功\",\"result\":{\"title\":\"" + city + "汽车站\",\"list\":[" + list + "]}}";
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/query";
	}
}
