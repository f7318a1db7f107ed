package club.pritetro.apm;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * APM日志, carried by APMEvent to its listeners.
 */
@Data
@Accessors(chain = true)
public class APMLog {

	String ip;

	String application;

	boolean exception;

	String type;

	String url;

	Date actionTime;

	String user;

	String message;
}
