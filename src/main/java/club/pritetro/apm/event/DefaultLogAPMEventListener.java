/*
 * Stamps each APM log with this host's address and the configured application name, then writes
 * the log as JSON at debug level.
 */
package club.pritetro.apm.event;

import club.pritetro.apm.APMLog;

import jakarta.annotation.PostConstruct;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.nutz.json.Json;
import org.nutz.lang.Lang;
import org.nutz.log.Logs;
import org.springframework.beans.factory.annotation.Value;

public class DefaultLogAPMEventListener extends APMEventListener {

	@Value("${spring.application.name}")
	String application;
	String ip;

	@PostConstruct
	public void init() {
		try {
			// Resolved once after injection; a lookup failure is rethrown unchecked, so the bean
			// fails to initialise.
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			throw Lang.wrapThrow(e);
		}
	}

	@Override
	public void handleAPMLog(APMLog log) {
		log.setIp(ip).setApplication(application);
		Logs.get().debug(Json.toJson(log));
	}
}
