// Stand-in for the app's server, which cannot be had here. It answers the calls the app makes
// (GET <base>/<Ctrl>/<Method>?reqmsg=<JSON> with a Sign header, a form POST where a password goes,
// and two POST uploads) for every host the app names, from state in memory loaded from a seed file:
// http on 127.0.0.1:80 and https on 127.0.0.1:443, the API on https only. stubs/hosts maps the
// app's hosts to this machine.
// Arguments: <seed.json path> <keystore path (storepass changeit)> [log file path]
package stubserver;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public final class Main {
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: stubserver.Main <seed.json> <keystore> [log file]");
			System.exit(2);
		}
		System.setProperty("java.awt.headless", "true");
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance(new File(args[1]), password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);

		Store store = new Store(Path.of(args[0]), args.length > 2 ? args[2] : null);
		Router router = new Router(store);
		String ip = System.getProperty("stub.ip", "127.0.0.1");
		HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", router);
			server.setExecutor(Executors.newFixedThreadPool(8));
			server.start();
		}
		store.log("serving http on " + ip + ":80 and https on " + ip + ":443");
	}
}
