/*
 * Unwraps each published APMEvent and hands its APMLog to the subclass's handleAPMLog, so
 * subclasses only ever deal with the log.
 */
package club.pritetro.apm.event;

import club.pritetro.apm.APMLog;

import org.springframework.context.ApplicationListener;

public abstract class APMEventListener implements ApplicationListener<APMEvent> {

	@Override
	public void onApplicationEvent(APMEvent event) {
		handleAPMLog(event.getApmLog());
	}

	public abstract void handleAPMLog(APMLog log);
}
