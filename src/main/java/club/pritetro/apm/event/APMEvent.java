package club.pritetro.apm.event;

import club.pritetro.apm.APMLog;

import org.springframework.context.ApplicationEvent;

/**
 * APM事件
 */
public class APMEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	APMLog log;

	/**
	 * Create a new {@link ApplicationEvent}.
	 *
	 * @param source the object on which the event initially occurred or with which the event is associated
	 *               (never {@code null})
	 */
	public APMEvent(APMLog source) {
		super(source);
		// Kept typed so listeners avoid casting getSource(); ApplicationEvent rejects a null
		// source with IllegalArgumentException.
		this.log = source;
	}

	public static APMEvent build(APMLog source) {
		return new APMEvent(source);
	}

	public APMLog getApmLog() {
		return log;
	}

}
